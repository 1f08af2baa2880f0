/*
 * Shows a titled list of entries from the SidebarModel given to the constructor, each row with an
 * icon glyph and a tab name. A tapped row opens a WebViewFragment when its URL is present.
 * onCreateView inflates the layout, binds the annotated views, then calls initView, which must run
 * after binding because it writes to rel_top, txt_title and rvInfoTier2. The nested adapter reads
 * the fragment's infoTier2List and activity directly, so the list is assigned before the adapter
 * is attached. The back control pops the parent fragment manager's back stack.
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

import java.util.ArrayList;
import java.util.List;

public class ListOfUrlInfoTier2 extends BaseFragment {

    @BindView(R.id.rvInfoTier2)
    RecyclerView rvInfoTier2;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txt_title)
    TextView txt_title;

    /**
     * Supplied by the constructor; initView reads its name and detail data without a null check,
     * so it must not be null.
     */
    SidebarModel global_model;
    List<SliderInnerDataModel> infoTier2List;

    public ListOfUrlInfoTier2(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_of_url_info_tier2, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;

    }

    @Override
    public void initView() {

        // The header color is an int read from preferences under APP_COLOR; the same value tints
        // each row's icon glyph.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(global_model.getSidebarName());

        infoTier2List = new ArrayList<>();
        // getItemCount reads this list's size, so getData must not return null; an empty list
        // shows no rows.
        infoTier2List = global_model.getSidebarDetailsModel().getData();

        rvInfoTier2.setLayoutManager(new LinearLayoutManager(activity));
        rvInfoTier2.setAdapter(new Info2Adapter());

    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // If the parent manager's back stack is empty, popBackStack does nothing and this screen
        // stays.
        getParentFragmentManager().popBackStack();
    }

    class Info2Adapter extends RecyclerView.Adapter<Info2Adapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.raw_info_tier_2, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final SliderInnerDataModel model = infoTier2List.get(position);

            // The cast requires the hosting activity to be a MainActivity; getIcon selects the
            // typeface, and getUnicode is parsed as HTML before it is shown in that typeface.
            holder.txt_awesome.setTypeface(((MainActivity) activity).getCustomTypeface(model.getIcon()));
            holder.txt_awesome.setText(Html.fromHtml(model.getUnicode()));

            holder.txt_awesome.setTextColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
            holder.txtUrl.setText(model.getTabName());

            // A new listener is set on every bind, replacing the one from the holder's previous
            // position, so a recycled row always opens its current model.
            holder.lin_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Null and empty URLs both fall through to the toast; for example, a model
                    // whose URL is empty shows msg_website_url_not_found instead of opening a web
                    // view.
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
            return infoTier2List.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin_row)
            LinearLayout lin_row;
            @BindView(R.id.txt_awesome)
            TextView txt_awesome;
            @BindView(R.id.txtUrl)
            TextView txtUrl;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
