package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.mitador.localtraders.model.PlanModel;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Like PlanFragment, but the plans come from the server. Purchase opens a PlanFormFragment, which
 * takes the payment-intent path while a fragment tagged "NewPlanFragment" is present.
 */
public class NewPlanFragment extends BaseFragment {

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.rvPlan)
    RecyclerView rvPlan;

    List<PlanModel> planList = new ArrayList<>();
    SidebarModel sidebarModel;
    PlanAdapter planAdapter;

    public NewPlanFragment(SidebarModel sidebarModel) {
        this.sidebarModel = sidebarModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_plan, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(R.string.plan_purchase);
        rvPlan.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        planAdapter = new PlanAdapter();
        rvPlan.setAdapter(planAdapter);
        if (AppConstant.isOnline(activity)) {
            getPlansAPI();
        }
    }

    void getPlansAPI() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", sidebarModel.getId());

        WebApiHelper.callPostApi(activity, AppConstant.SUBSCRIPTION_MASTER_PLAN, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                    if (statusModel.getStatus()) {
                        if (statusModel.getPlan_list() != null) {
                            planList = statusModel.getPlan_list();
                        }
                        planAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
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

    class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_plan, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            PlanModel planModel = planList.get(position);
            holder.txtPlanTitle.setText(planModel.getName());
            holder.txtPlanPrice.setText(getString(R.string.currency) + planModel.getPrice());
            holder.txtPlanDescription.setText(Html.fromHtml(planModel.getDescription()));
            holder.btnPurchasePlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFragmentFull(getParentFragmentManager(), new PlanFormFragment(planModel, sidebarModel), "PlanFormFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return planList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView txtPlanTitle;
            TextView txtPlanPrice;
            TextView txtPlanDescription;
            Button btnPurchasePlan;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                txtPlanTitle = itemView.findViewById(R.id.txtPlanTitle);
                txtPlanPrice = itemView.findViewById(R.id.txtPlanPrice);
                txtPlanDescription = itemView.findViewById(R.id.txtPlanDescription);
                btnPurchasePlan = itemView.findViewById(R.id.btnPurchasePlan);
            }
        }
    }
}
