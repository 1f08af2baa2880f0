/*
 * Lists the named entries in a SidebarModel's detail data. A tapped entry opens a WebViewFragment
 * when it carries a URL; otherwise a short toast appears. onCreateView inflates the layout, binds
 * the annotated views and runs initView, which fills the title and header color and attaches the
 * adapter. The adapter reads innerDataList and activity from the enclosing fragment, so initView
 * must assign the list before setting the adapter. Back taps pop the parent fragment manager's
 * back stack.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.ArrayList;
import java.util.List;

public class ListOfUrlsFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rec_url_list)
    RecyclerView rec_url_list;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    SidebarModel global_model;
    List<SliderInnerDataModel> innerDataList;

    /**
     * The model passed here is the only source of the title and the rows; initView dereferences it
     * without a null check.
     */
    public ListOfUrlsFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating through activity instead of the supplied inflater means activity must already
        // be non-null when onCreateView runs.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_of_urls_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

        txt_title.setText(global_model.getSidebarName());

        innerDataList = new ArrayList<>();
        // getItemCount reads this list's size, so getData must not return null; an empty list
        // shows no rows.
        innerDataList = global_model.getSidebarDetailsModel().getData();

        // The header color comes from the APP_COLOR integer preference, the same value the
        // info-tier list uses.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));

        rec_url_list.setLayoutManager(new LinearLayoutManager(activity));
        rec_url_list.setAdapter(new UrlListAdapter());

    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // With an empty parent back stack, popBackStack does nothing.
        getParentFragmentManager().popBackStack();
    }

    class UrlListAdapter extends RecyclerView.Adapter<UrlListAdapter.UrlViewHolder> {

        @Override
        public UrlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.urls_item_design, parent, false);
            return new UrlViewHolder(view);
        }

        @Override
        public void onBindViewHolder(UrlViewHolder holder, int position) {

            final SliderInnerDataModel model = innerDataList.get(position);

            // Rows show getName, whereas the info-tier list shows getTabName.
            holder.txtUrl.setText(model.getName());

            // Set anew on each bind, so a recycled row opens the model at its current position
            // rather than a stale one.
            holder.lin_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a non-null, non-empty URL opens the web view; any other value shows
                    // msg_website_url_not_found.
                    if (model.getUrl() != null && !model.getUrl().isEmpty()) {

                        AppConstant.loadFullFragment(getParentFragmentManager(),
                                new WebViewFragment(model), "WebViewFragment");

                    } else {
                        Toast.makeText(activity, getResources().getString(R.string.msg_website_url_not_found), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return innerDataList.size();
        }

        public class UrlViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.lin_row)
            LinearLayout lin_row;
            @BindView(R.id.txtUrl)
            TextView txtUrl;

            public UrlViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
