package com.mitador.localtraders.fragment.foodorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.OrderDataModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the logged-in user's past orders of one sidebar entry and order type, as the server
 * returns them.
 */
public class OrderHistoryFragment extends BaseFragment {

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.rvOrders)
    RecyclerView rvOrders;

    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;

    long sidebarId;
    String type;
    List<OrderDataModel> orderList = new ArrayList<>();
    OrderAdapter orderAdapter;

    public OrderHistoryFragment(long sidebarId, String type) {
        this.sidebarId = sidebarId;
        this.type = type;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(R.string.order_history_title);
        rvOrders.setLayoutManager(new LinearLayoutManager(activity));
        orderAdapter = new OrderAdapter();
        rvOrders.setAdapter(orderAdapter);
        if (AppConstant.isOnline(activity)) {
            getOrderHistoryAPI();
        }
    }

    void getOrderHistoryAPI() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));
        params.put("sidebar_id", sidebarId);
        params.put("type", type);

        WebApiHelper.callPostApi(activity, AppConstant.ORDER_HISTORY, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                    if (statusModel.getStatus()) {
                        if (statusModel.getOrderData() != null) {
                            orderList = statusModel.getOrderData();
                        }
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (orderList.size() == 0) {
                        rvOrders.setVisibility(View.GONE);
                        lin_no_data.setVisibility(View.VISIBLE);
                    } else {
                        lin_no_data.setVisibility(View.GONE);
                        rvOrders.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_history, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            OrderDataModel order = orderList.get(position);
            holder.txtOrderNumber.setText(getString(R.string.order_history_number, "" + order.getOrder_number()));
            holder.txtOrderDate.setText(order.getCreated_at());
            holder.txtOrderTotal.setText(getString(R.string.currency) + order.getTotal());
            holder.txtOrderStatus.setText("" + order.getStatus());
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView txtOrderNumber;
            TextView txtOrderDate;
            TextView txtOrderTotal;
            TextView txtOrderStatus;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
                txtOrderDate = itemView.findViewById(R.id.txtOrderDate);
                txtOrderTotal = itemView.findViewById(R.id.txtOrderTotal);
                txtOrderStatus = itemView.findViewById(R.id.txtOrderStatus);
            }
        }
    }
}
