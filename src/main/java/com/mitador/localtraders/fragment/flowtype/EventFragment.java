/*
 * Shows one event's details from a SliderInnerDataModel. onCreateView inflates the layout and
 * binds it, then initView tints the header parts with the stored app colour and fills or hides
 * each row depending on which event fields are present. Taps on the website row push a
 * WebViewFragment, and taps on the ticket row push a TicketListFragment. The phone and email rows
 * pass their values to MainActivity's openDialer and openEmail, and the back row pops the parent
 * back stack. global_model must come from the two-argument constructor before the view is created.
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

public class EventFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txtEventName)
    TextView txtEventName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtStartDate)
    TextView txtStartDate;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.txtWebsite)
    TextView txtWebsite;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.linEmail)
    LinearLayout linEmail;
    @BindView(R.id.linMobile)
    LinearLayout linMobile;
    @BindView(R.id.linWebsite)
    LinearLayout linWebsite;
    @BindView(R.id.linDescription)
    LinearLayout linDescription;
    @BindView(R.id.txt_title_bold)
    TextView txt_title_bold;
    @BindView(R.id.txtDes)
    TextView txtDes;
    @BindView(R.id.txtVanue)
    TextView txtVanue;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.txtBookTickets)
    TextView txtBookTickets;
    /**
     * Holds every value the screen shows; it is read again on each click as well as in initView.
     */
    SliderInnerDataModel global_model;
    /**
     * Never displayed here; it is only handed on unchanged to TicketListFragment.
     */
    SidebarModel model;

    /**
     * Empty constructor; global_model stays null then, and initView would throw. MainActivity keeps
     * the framework from recreating fragments.
     */
    public EventFragment(){

    }
    public EventFragment(SliderInnerDataModel global_model, SidebarModel model) {
        this.global_model = global_model;
        this.model = model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        // Binding has to happen before initView, which dereferences the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The colour stored under APP_COLOR is read from preferences again for each tinted view,
        // so a changed value appears the next time initView runs.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txtVanue.setTextColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txtDes.setTextColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // When the title is null or empty, no text is set and the layout's own text stays.
        // setSelected(true) is what lets a TextView with marquee ellipsizing scroll.
        if (global_model.getEventTitle() != null && !global_model.getEventTitle().isEmpty()) {
            txt_title.setText(global_model.getEventTitle());
            txt_title_bold.setText(global_model.getEventTitle());
            txt_title.setSelected(true);
        }
        if (global_model.getEventName() != null && !global_model.getEventName().isEmpty()) {
            txtEventName.setVisibility(View.VISIBLE);
            txtEventName.setText(global_model.getEventName());

        } else {
            txtEventName.setVisibility(View.GONE);
        }
        // size() is called without a null check, so getEventTicket must return a list. An empty
        // list hides the booking button.
        if (global_model.getEventTicket().size() > 0) {
            txtBookTickets.setVisibility(View.VISIBLE);
            txtBookTickets.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        } else {
            txtBookTickets.setVisibility(View.GONE);
        }
        view_1.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        view_2.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        if (global_model.getAddress() != null && !global_model.getAddress().isEmpty()) {
            linAddress.setVisibility(View.VISIBLE);
            txtAddress.setText(global_model.getAddress());
        } else {
            linAddress.setVisibility(View.GONE);
        }

        txtStartDate.setText(AppConstant.changeDateFormat(global_model.getEventStart()));

        // The email, phone, website and description rows check only for null, unlike the name and
        // address rows. An empty string therefore still shows the row, with blank text.
        if (global_model.getEventEmail() != null) {
            linEmail.setVisibility(View.VISIBLE);
            txtEmail.setText(global_model.getEventEmail());
        } else {
            linEmail.setVisibility(View.GONE);
        }
        if (global_model.getEventPhone() != null) {
            linMobile.setVisibility(View.VISIBLE);
            txtMobile.setText(global_model.getEventPhone());
        } else {
            linMobile.setVisibility(View.GONE);
        }
        if (global_model.getEventWebsite() != null) {
            linWebsite.setVisibility(View.VISIBLE);
            txtWebsite.setText(global_model.getEventWebsite());
        } else {
            linWebsite.setVisibility(View.GONE);
        }

        if (global_model.getDescription() != null) {
            linDescription.setVisibility(View.VISIBLE);
            // Opening anchor tags and carriage returns are stripped before rendering the HTML
            txtDescription.setText(Html.fromHtml(global_model.getDescription().replaceAll("<a.+?>", "").replaceAll("(\\r\\n|\\r)", ""),
                    new AppConstant.URLImageParser(txtDescription, activity), null));
        } else {
            linDescription.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.linWebsite)
    public void onWebsiteClick() {
        // WebViewFragment takes a SliderInnerDataModel, so a new one is built with the event
        // website as both its name and its url.
        SliderInnerDataModel model = new SliderInnerDataModel();
        model.setName(global_model.getEventWebsite());
        model.setUrl(global_model.getEventWebsite());
        // loadFragmentFull comes from BaseFragment and is given the parent fragment manager, the
        // same one that onBack pops.
        loadFragmentFull(getParentFragmentManager(), new WebViewFragment(model), "WebViewFragment");
    }

    @OnClick(R.id.linMobile)
    public void onCallClick() {
        ((MainActivity) activity).openDialer(global_model.getEventPhone());
    }

    @OnClick(R.id.linEmail)
    public void onEmailClick() {
        ((MainActivity) activity).openEmail(global_model.getEventEmail());
    }

    @OnClick(R.id.txtBookTickets)
    public void onBookTicketClick() {
        // Receives the sidebar model, the event's ticket list and the literal "ticket". The button
        // is reachable only when that list is non-empty, as set in initView.
        loadFragmentFull(getParentFragmentManager(), new TicketListFragment(model, global_model.getEventTicket(), "ticket"), "TicketListFragment");
    }

    @Override
    @OnClick(R.id.lin_back)
    public void onBack() {
        // Overrides BaseFragment's onBack, and also serves as the lin_back click handler through
        // the binding.
        getParentFragmentManager().popBackStack();
    }
}
