/*
 * Shows a titled list of SliderInnerDataModel entries in a RecyclerView and opens a
 * WebViewFragment for an entry when its row is tapped. onCreateView inflates the layout, binds the
 * annotated fields and then calls initView. initView must come after binding, because it uses
 * those fields to colour the header, set the title and attach the adapter. The adapter reads the
 * list and sidebar model passed to the constructor, so every row shows the item's name beside one
 * shared icon. The back control pops the parent fragment manager's back stack.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.text.Html;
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
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.List;

public class WebviewListFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rvInfoTier2)
    RecyclerView rvInfoTier2;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    /**
     * Stored by reference from the constructor. The adapter reports its size as the row count and
     * reads items from it by position.
     */
    List<SliderInnerDataModel> global_model_list;
    SidebarModel sidebarModel;

    public WebviewListFragment(List<SliderInnerDataModel> global_model_list,SidebarModel sidebarModel) {
        this.global_model_list=global_model_list;
        this.sidebarModel=sidebarModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_of_url_info_tier2, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        // The header takes the app colour saved in preferences, the same value used for each row's
        // icon.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(getString(R.string.webview_list));
        rvInfoTier2.setLayoutManager(new LinearLayoutManager(activity));
        rvInfoTier2.setAdapter(new WebviewAdapter());

    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // Returns to whatever fragment the parent manager showed before this one.
        getParentFragmentManager().popBackStack();
    }

    class WebviewAdapter extends RecyclerView.Adapter<WebviewAdapter.ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.raw_webview, parent, false);
            return new WebviewAdapter.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            SliderInnerDataModel item = global_model_list.get(position);

            // Every row shows the same icon, taken from sidebarModel rather than the item. The host
            // activity must be a MainActivity, or the cast throws.
            holder.txt_awesome.setTypeface(((MainActivity) activity).getCustomTypeface(sidebarModel.getSidebarIcon()));
            // The unicode string is parsed as HTML, so character entities in it become the
            // characters they encode.
            holder.txt_awesome.setText(Html.fromHtml(sidebarModel.getUnicode()));
            holder.txt_awesome.setTextColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));

            holder.txtName.setText(item.getName());
            holder.lin_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-null, non-empty URL opens the web view. An item whose url is null
                    // or "" shows a short toast and stays on this list.
                    if(global_model_list.get(position).getUrl()!=null && !global_model_list.get(position).getUrl().isEmpty()){
                        // The clicked item goes into a new WebViewFragment, which is passed with
                        // the parent fragment manager and the tag WebViewFragment to
                        // AppConstant.loadFullFragment.
                        AppConstant.loadFullFragment(getParentFragmentManager(), new WebViewFragment(global_model_list.get(position)), "WebViewFragment");
                    }else{
                        Toast.makeText(activity,getResources().getString(R.string.msg_website_url_not_found),Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return global_model_list.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_awesome)
            TextView txt_awesome;
            @BindView(R.id.txtName)
            TextView txtName;
            @BindView(R.id.lin_row)
            LinearLayout lin_row;

            public ItemHolder(View itemView) {
                super(itemView);
                // Fills the three fields above through the ItemHolder binding. A row layout
                // missing any of their ids throws here.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
