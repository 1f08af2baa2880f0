/*
 * Builds the contact list from data the sidebar entry already holds, without a request. initView
 * reads contactList from the entry's details and hands it to a ContactAdapter. Each row's tap
 * passes a ContactFragment for that row to AppConstant.loadFullFragment. The header uses the app
 * color from preferences, and lin_back pops the parent manager's back stack.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.List;

/**
 * Lists one sidebar item's contacts with image, name and address. Tapping a row opens that
 * contact in a ContactFragment.
 */
public class ContactListFragment extends BaseFragment {
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rvContact)
    RecyclerView rvContact;

    /**
     * Entry given at construction; it supplies both the title and the contacts.
     */
    SidebarModel global_model;
    /**
     * Set in initView from the entry's details; the adapter reads this field, so the details and
     * their data must be non-null before the list is shown.
     */
    List<SliderInnerDataModel> contactList;

    public ContactListFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(global_model.getSidebarName());
        // Selecting the title lets it scroll when its layout uses marquee ellipsizing.
        txt_title.setSelected(true);
        contactList = global_model.getSidebarDetailsModel().getData();
        rvContact.setLayoutManager(new LinearLayoutManager(activity));
        rvContact.setAdapter(new ContactAdapter());
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_contact_list, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // Final, so each row's click listener captures the contact bound at that position.
            final SliderInnerDataModel model = contactList.get(position);
            // A contact's name is its first header line, as on the ContactFragment screen.
            holder.txtName.setText(model.getHeaderTextLine1());
            holder.txtAddress.setText(model.getAddress());
            Glide.with(activity)
                    .load(model.getImage())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.img_logo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap makes a new ContactFragment for the tapped contact, with the tag
                    // "ContactFragment".
                    AppConstant.loadFullFragment(getParentFragmentManager(),
                            new ContactFragment(model), "ContactFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the entry's list, read through the field.
            return contactList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_logo)
            ImageView img_logo;
            @BindView(R.id.txtName)
            TextView txtName;
            @BindView(R.id.txtAddress)
            TextView txtAddress;

            public ItemHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the row binding; each id must exist in
                // item_contact_list.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
