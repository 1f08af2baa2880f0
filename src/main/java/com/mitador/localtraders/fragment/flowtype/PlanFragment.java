/*
 * Shows the plans held by a SidebarModel as a vertical list and opens a PlanFormFragment for the
 * plan whose purchase button is tapped. The plan list is fixed at construction, and the inner
 * adapter reads it directly from this fragment. ButterKnife fills the view fields in onCreateView,
 * which then calls initView, so initView depends on binding having run first.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.PlanModel;
import com.mitador.localtraders.model.SidebarModel;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseFragment {

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.rvPlan)
    RecyclerView rvPlan;

    /**
     * planList starts empty, so an instance built without a model shows zero rows. The adapter
     * calls size on this field, so it must never become null.
     */
    List<PlanModel> planList = new ArrayList<>();
    SidebarModel sidebarModel;

    /**
     * This constructor leaves sidebarModel null and planList empty, so an instance made with it
     * lists no plans. MainActivity keeps the framework from recreating fragments.
     */
    public PlanFragment(){
    }

    public PlanFragment(SidebarModel sidebarModel){
        this.sidebarModel = sidebarModel;
        // This replaces the default empty list with the model's plans. A null details model makes
        // this line throw NullPointerException.
        planList = sidebarModel.getSidebarDetailsModel().getPlansList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_plan,container,false);
        // Binding must come before initView, which dereferences rel_top, txt_title and rvPlan.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity,
                AppConstant.APP_COLOR));
        txt_title.setText(R.string.plan_purchase);
        rvPlan.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // A new adapter is attached each time initView runs. It keeps no list of its own and reads
        // planList on every call.
        rvPlan.setAdapter(new PlanAdapter());
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // Pops the parent manager's back stack, undoing the transaction that showed this fragment.
        getParentFragmentManager().popBackStack();
    }

    class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_plan,parent,false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            PlanModel planModel = planList.get(position);
            holder.txtPlanTitle.setText(planModel.getName());
            // The currency string and the price are joined with no separator. A price of 25
            // therefore appears as the currency string followed directly by 25.
            holder.txtPlanPrice.setText(getString(R.string.currency) + planModel.getPrice());
            // The description is parsed as HTML, so its markup is rendered as styled text rather
            // than shown as tags.
            holder.txtPlanDescription.setText(Html.fromHtml(planModel.getDescription()));
            // A new listener is set on every bind. A recycled holder therefore opens the plan now
            // at its position, not the one it showed before; the new fragment gets this plan and
            // the shared sidebarModel.
            holder.btnPurchasePlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFragmentFull(getParentFragmentManager(), new PlanFormFragment(planModel,sidebarModel), "PlanFormFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return planList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtPlanTitle)
            TextView txtPlanTitle;

            @BindView(R.id.txtPlanPrice)
            TextView txtPlanPrice;

            @BindView(R.id.txtPlanDescription)
            TextView txtPlanDescription;

            @BindView(R.id.btnPurchasePlan)
            Button btnPurchasePlan;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
