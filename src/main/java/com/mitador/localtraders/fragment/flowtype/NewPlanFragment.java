/*
 * Fills the inherited plan list from a server request. initView runs the parent's setup first,
 * then, when online, posts app_id and the entry's id to the subscription plan endpoint. A
 * successful response replaces planList when it carries one and refreshes rvPlan's adapter; a
 * false status shows the server message.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;

/**
 * PlanFragment whose plans come from the server. Purchase opens a PlanFormFragment, which takes
 * the payment-intent path while a fragment tagged "NewPlanFragment" is present.
 */
public class NewPlanFragment extends PlanFragment {

    /**
     * Stores the entry in the field inherited from PlanFragment; its id is sent with the plan
     * request.
     */
    public NewPlanFragment(SidebarModel sidebarModel) {
        this.sidebarModel = sidebarModel;
    }

    @Override
    public void initView() {
        super.initView();
        // Offline, no request is made and the list keeps what the parent's setup gave it.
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
                        // A missing list keeps the current planList, but the adapter is still told
                        // to refresh.
                        if (statusModel.getPlan_list() != null) {
                            planList = statusModel.getPlan_list();
                        }
                        rvPlan.getAdapter().notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse and view errors are only printed, and the list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }
}
