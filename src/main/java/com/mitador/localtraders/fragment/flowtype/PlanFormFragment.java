/*
 * Shows a subscription form whose visible and required fields come from the sidebar detail
 * configuration, checks it, and then takes a card payment through Stripe before recording the
 * order on the backend. Buy Now validates the form and opens a card sheet; that sheet calls
 * payWithCard, which fetches a client secret from one of two backend endpoints and confirms it
 * with Stripe. Stripe reports back through onActivityResult to PaymentResultCallback, and a
 * succeeded payment leads to callPaySubscription, which posts the order with every form value. The
 * request callbacks and the result callback share the fields client_secret, cardInputWidget,
 * stripe and progressDialog. The fragment must be built with the two-argument constructor, because
 * initView and the request builders read the models it stores.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mitador.localtraders.model.SidebarDetailModel;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanFormFragment extends BaseFragment {

    /**
     * Header bar, tinted in initView with the colour stored in preferences.
     */
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txt_title)
    TextView txt_title;

    /**
     * initView only ever sets the form fields to VISIBLE and never hides them. Their starting
     * visibility therefore comes from the layout.
     */
    @BindView(R.id.edt_title)
    EditText edt_title;

    @BindView(R.id.edt_first_name)
    EditText edt_first_name;

    @BindView(R.id.edt_last_name)
    EditText edt_last_name;

    @BindView(R.id.edt_mobile_number)
    EditText edt_mobile_number;

    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.edt_birthday)
    EditText edt_birthday;

    @BindView(R.id.edt_address_1)
    EditText edt_address_1;

    @BindView(R.id.edt_address_2)
    EditText edt_address_2;

    @BindView(R.id.edt_city)
    EditText edt_city;

    @BindView(R.id.edt_post_code)
    EditText edt_post_code;

    @BindView(R.id.edt_country)
    EditText edt_country;

    @BindView(R.id.edt_emergency_number)
    EditText edt_emergency_number;

    /**
     * Tapping these images flips is_first_checked and is_second_checked. Those flags, not the
     * drawables, are what validate reads.
     */
    @BindView(R.id.imgCheck1)
    ImageView imgCheck1;

    @BindView(R.id.imgCheck2)
    ImageView imgCheck2;

    @BindView(R.id.txtCheckBox1)
    TextView txtCheckBox1;

    @BindView(R.id.txtCheckBox2)
    TextView txtCheckBox2;

    /**
     * Created in initView and not cancelable. It is shown once a Stripe confirmation starts and
     * hidden in PaymentResultCallback.
     */
    ProgressDialog progressDialog;

    boolean is_first_checked = false;
    boolean is_second_checked = false;

    /**
     * Its id is sent in each backend request, and it is the source of sidebarDetailModel.
     */
    SidebarModel sidebarModel;
    /**
     * Supplies the field lists read in initView and the terms and privacy URLs used by the two
     * text links.
     */
    SidebarDetailModel sidebarDetailModel;
    /**
     * Supplies the price shown on the card sheet and sent to the backend, plus the id and JSON
     * body used in the order.
     */
    PlanModel planModel;
    /**
     * Kept as a field so validate can check membership after initView has used it to mark fields.
     */
    List<String> required_list;

    /**
     * Leaves all three models null. initView dereferences sidebarDetailModel, so only the other
     * constructor produces a working form.
     */
    public PlanFormFragment() {

    }

    /**
     * sidebarModel must be non-null, because its details are read right away to fill
     * sidebarDetailModel.
     */
    public PlanFormFragment(PlanModel planModel, SidebarModel sidebarModel) {

        this.sidebarModel = sidebarModel;
        this.sidebarDetailModel = this.sidebarModel.getSidebarDetailsModel();
        this.planModel = planModel;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_plan_form, container, false);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

        // The Stripe client takes its publishable key from PaymentConfiguration, so that singleton
        // has to be initialised before this form opens.
        stripe = new Stripe(getActivity(),
                PaymentConfiguration.getInstance(getActivity()).getPublishableKey());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(getResources().getString(R.string.str_subscription));
        required_list = sidebarDetailModel.getRequired_fieldsList();
        List<String> fields_list = sidebarDetailModel.getFieldsList();
        // First pass: each required name shows its field and adds an asterisk to the hint.
        // Matching ignores case, so "EMAIL" and "Email" both reach edt_email. Names that match no
        // field are skipped.
        for (int i = 0; i < required_list.size(); i++) {

            if (required_list.get(i).equalsIgnoreCase("Title")) {

                edt_title.setHint("Title*");
                edt_title.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("First Name")) {

                edt_first_name.setHint("First Name*");
                edt_first_name.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Last Name")) {

                edt_last_name.setHint("Last Name*");
                edt_last_name.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Mobile")) {

                edt_mobile_number.setHint("Phone Number*");
                edt_mobile_number.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Email")) {

                edt_email.setHint("Email Address*");
                edt_email.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Birth Date")) {

                edt_birthday.setHint("Date of Birth*");
                edt_birthday.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Address Line 1")) {

                edt_address_1.setHint("Address Line 1*");
                edt_address_1.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Address Line 2")) {

                edt_address_2.setHint("Address line 2*");
                edt_address_2.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Postcode")) {

                edt_post_code.setHint("Post Code*");
                edt_post_code.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Country")) {

                edt_country.setHint("Country*");
                edt_country.setVisibility(View.VISIBLE);
            }

            if (required_list.get(i).equalsIgnoreCase("Emergency Contact")) {

                edt_emergency_number.setHint("Emergency Number*");
                edt_emergency_number.setVisibility(View.VISIBLE);
            }

            // equalsIgnoreCase lets the lower-case "city" match any capitalisation from the
            // configuration.
            if (required_list.get(i).equalsIgnoreCase("city")) {

                edt_city.setHint("City*");
                edt_city.setVisibility(View.VISIBLE);
            }
        }

        // Second pass: optional fields are shown with their layout hint. A name in both lists
        // keeps the asterisk hint from the first pass, because this loop only changes visibility.
        for (int i = 0; i < fields_list.size(); i++) {

            if (fields_list.get(i).equalsIgnoreCase("Title")) {

                edt_title.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("First Name")) {

                edt_first_name.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Last Name")) {

                edt_last_name.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Mobile")) {

                edt_mobile_number.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Email")) {

                edt_email.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Birth Date")) {

                edt_birthday.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Address Line 1")) {

                edt_address_1.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Address Line 2")) {

                edt_address_2.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Postcode")) {

                edt_post_code.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Country")) {

                edt_country.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("Emergency Contact")) {

                edt_emergency_number.setVisibility(View.VISIBLE);
            }

            if (fields_list.get(i).equalsIgnoreCase("city")) {

                edt_city.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the configured terms page full-screen in a WebViewFragment, using a
     * SliderInnerDataModel to carry the title and URL.
     */
    @OnClick(R.id.txtCheckBox1)
    public void onTermsClick() {

        SliderInnerDataModel model = new SliderInnerDataModel();
        model.setName("Terms and Condition");
        model.setUrl(sidebarDetailModel.getTerms_and_conditions_url());
        loadFragmentFull(getParentFragmentManager(), new WebViewFragment(model), "WebViewFragment");
    }

    @OnClick(R.id.txtCheckBox2)
    public void onPrivacyClick() {

        SliderInnerDataModel model = new SliderInnerDataModel();
        model.setName("Privacy Policy");
        model.setUrl(sidebarDetailModel.getPrivacy_policy_url());
        loadFragmentFull(getParentFragmentManager(), new WebViewFragment(model), "WebViewFragment");
    }

    /**
     * The picker opens on today's date. Calendar.MONTH is zero-based, which matches what
     * DatePickerDialog expects.
     */
    @OnClick(R.id.imgCalendar)
    public void onCalendarClick() {

        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // The picker reports the month zero-based, so 1 is added before formatting. Month
                // and day are then padded to two digits. For example, 5 March 1990 arrives as
                // month 2, becomes 3, and is written as "05/03/1990" (day/month/year).
                month = month + 1;
                String date_month = "";
                String date_day = "";
                if (month < 10) {

                    date_month = "0" + month;
                } else {

                    date_month = "" + month;
                }

                if (day < 10) {

                    date_day = "0" + day;
                } else {

                    date_day = "" + day;
                }

                edt_birthday.setText(date_day + "/" + date_month + "/" + year);
            }
        }, year, month, day);

        picker.show();
        picker.getDatePicker();
    }

    /**
     * Toggles the first consent flag and swaps the icon to match. Each tap reverses the previous
     * state.
     */
    @OnClick(R.id.imgCheck1)
    public void onFirstCheckClick() {

        if (is_first_checked) {

            is_first_checked = false;
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
        } else {

            is_first_checked = true;
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    /**
     * Same toggle as onFirstCheckClick, for the second consent flag.
     */
    @OnClick(R.id.imgCheck2)
    public void onSecondCheckClick() {

        if (is_second_checked) {

            is_second_checked = false;
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
        } else {

            is_second_checked = true;
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    /**
     * A field fails only when all three hold: it is visible, its text is empty, and its exact name
     * is in required_list. Checks run in a fixed order and return at the first failure with a
     * toast for that field, so the user sees one message at a time. Text made of spaces is not
     * empty and passes.
     */
    boolean validate() {

        if (edt_title.getVisibility() == View.VISIBLE &&
                edt_title.getText().toString().isEmpty() && required_list.contains("Title")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_title), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_first_name.getVisibility() == View.VISIBLE &&
                edt_first_name.getText().toString().isEmpty() && required_list.contains("First Name")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_first_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_last_name.getVisibility() == View.VISIBLE &&
                edt_last_name.getText().toString().isEmpty() && required_list.contains("Last Name")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_last_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_mobile_number.getVisibility() == View.VISIBLE &&
                edt_mobile_number.getText().toString().isEmpty() && required_list.contains("Mobile")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_mobile_number), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_email.getVisibility() == View.VISIBLE &&
                edt_email.getText().toString().isEmpty() && required_list.contains("Email")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_email), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_birthday.getVisibility() == View.VISIBLE &&
                edt_birthday.getText().toString().isEmpty() && required_list.contains("Birth Date")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_birthday), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_address_1.getVisibility() == View.VISIBLE &&
                edt_address_1.getText().toString().isEmpty() && required_list.contains("Address Line 1")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_address_1), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_address_2.getVisibility() == View.VISIBLE &&
                edt_address_2.getText().toString().isEmpty() && required_list.contains("Address Line 2")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_address_2), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_post_code.getVisibility() == View.VISIBLE &&
                edt_post_code.getText().toString().isEmpty() && required_list.contains("Postcode")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_postal_code), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_country.getVisibility() == View.VISIBLE &&
                edt_country.getText().toString().isEmpty() && required_list.contains("Country")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_country), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_emergency_number.getVisibility() == View.VISIBLE &&
                edt_emergency_number.getText().toString().isEmpty() && required_list.contains("Emergency Contact")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_emergency), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (edt_city.getVisibility() == View.VISIBLE &&
                edt_city.getText().toString().isEmpty() && required_list.contains("city")) {

            Toast.makeText(activity, getResources().getString(R.string.msg_city), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both consent boxes must be ticked. One message covers either box being unticked.
        if (!is_first_checked || !is_second_checked) {

            Toast.makeText(activity, getResources().getString(R.string.msg_check_box_1), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The last check is connectivity. When offline, this method returns false without a toast
        // of its own.
        if (!AppConstant.isOnline(activity)) {

            return false;
        }

        return true;
    }

    /**
     * Pops one back stack entry, leaving the form without paying.
     */
    @OnClick(R.id.img_back)
    @Override
    public void onBack() {

        getParentFragmentManager().popBackStack();
    }

    /**
     * Buy Now only opens the card sheet for the plan price. Charging starts later, when the sheet
     * calls back into payWithCard.
     */
    @OnClick(R.id.txt_buy_now)
    void buyNow() {

        // Validation runs here and runs again in payWithCard, so the form can still be rejected
        // after the card sheet has been filled.
        if (validate()) {

            // The sheet receives the plan price as the string from PlanModel.
            AddCardBottomFragment cardBottomFragment = new AddCardBottomFragment(planModel.getPrice());
            cardBottomFragment.show(getParentFragmentManager(), "AddCardBottomFragment");
        }
    }

    /**
     * Shared between the request callbacks and PaymentResultCallback. client_secret holds
     * whichever secret the latest backend response returned.
     */
    String payment_method_id;
    String client_secret;
    Stripe stripe;
    /**
     * Held so the network callbacks can read card details after the request returns, and so a
     * payment that needs a new method can clear the card.
     */
    CardMultilineWidget cardInputWidget;

    /**
     * The widget is stored before validation, so later callbacks always see the latest card entry.
     * If a fragment tagged "NewPlanFragment" is in the parent manager, a payment intent is
     * requested for the plan price; otherwise the secret comes from the endpoint that receives the
     * whole plan.
     */
    void payWithCard(CardMultilineWidget cardInputWidget) {

        this.cardInputWidget = cardInputWidget;

        if (validate()) {

            if (getParentFragmentManager().findFragmentByTag("NewPlanFragment") != null) {

                generatePaymentIntent(planModel.getPrice());
            } else {

                generateClientSecret(planModel.getPrice());
            }
        }
    }

    /**
     * Posts the app id, sidebar id and amount. When status is true, it reads
     * payment_intent.client_secret and confirms it with the card's create parameters. If the
     * widget returns null parameters, nothing further happens and no dialog is shown. Any parse
     * exception is caught with no message to the user.
     */
    private void generatePaymentIntent(String amount) {

        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", sidebarModel.getId());
        params.put("amount", amount);

        WebApiHelper.callPostApi(activity, AppConstant.GENERATE_PAYMENT_INTENT, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject mainObject = new JSONObject(response);
                    // getBoolean throws if "status" is missing or not a boolean. The catch below
                    // then ends the flow silently.
                    if (mainObject.getBoolean("status")) {

                        JSONObject jsonObject = mainObject.getJSONObject("payment_intent");
                        client_secret = jsonObject.getString("client_secret");
                        PaymentMethodCreateParams paymentMethodCreateParams = cardInputWidget.getPaymentMethodCreateParams();
                        if (paymentMethodCreateParams != null) {

                            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethodCreateParams, client_secret);
                            // The result arrives later through onActivityResult, not from this
                            // call.
                            stripe.confirmPayment(activity, confirmParams);
                            // The progress dialog is shown only once a confirmation is under way.
                            // It is hidden in PaymentResultCallback.
                            showDialog();
                        }
                    } else {

                        Toast.makeText(getActivity(), mainObject.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts the user id, app id and sidebar id, along with the whole PlanModel serialised by Gson.
     * When status is true, it reads setup_intent.client_secret and runs the same
     * confirm-and-show-dialog path as generatePaymentIntent. A false status toasts the server
     * message.
     */
    private void generateClientSecret(String amount) {

        RequestParams params = new RequestParams();
        params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", sidebarModel.getId());

        params.put("plan", new Gson().toJson(planModel));

        WebApiHelper.callPostApi(activity, AppConstant.GENERATE_CLIENT_SECRET, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject mainObject = new JSONObject(response);
                    if (mainObject.getBoolean("status")) {

                        JSONObject jsonObject = mainObject.getJSONObject("setup_intent");
                        client_secret = jsonObject.getString("client_secret");
                        PaymentMethodCreateParams paymentMethodCreateParams = cardInputWidget.getPaymentMethodCreateParams();
                        if (paymentMethodCreateParams != null) {

                            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethodCreateParams, client_secret);
                            stripe.confirmPayment(activity, confirmParams);
                            showDialog();
                        }
                    } else {

                        Toast.makeText(getActivity(), mainObject.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Every activity result is passed to Stripe, which handles only the results of its own
     * confirmations. The callback receives the application context rather than the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(
                requestCode, data, new PaymentResultCallback(getActivity().getApplicationContext()));
    }

    /**
     * Holds its context only weakly, so a pending Stripe result does not keep the context alive.
     * Fragment members such as cardInputWidget are reached through the enclosing instance.
     */
    private class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        private WeakReference<Context> activityRef;

        public PaymentResultCallback(Context context) {
            activityRef = new WeakReference<>(context);
        }

        /**
         * If the context has already been collected, this returns before hiding the dialog. On
         * Succeeded, the PaymentIntent id becomes the transaction id of the order. On
         * RequiresPaymentMethod, the card entry is cleared for another try. Any other status only
         * hides the dialog.
         */
        @Override
        public void onSuccess(PaymentIntentResult result) {
            final Context context = activityRef.get();
            if (context == null) {
                return;
            }

            hideDialog();
            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            if (status == StripeIntent.Status.Succeeded) {
                // Payment completed successfully
                callPaySubscription(paymentIntent.getId());
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                // Payment failed - allow retrying using a different payment method
                cardInputWidget.clear();
            }
        }

        /**
         * Unlike onSuccess, the dialog is hidden before the context check, so it closes even when
         * the context is gone. The "" prefix turns a null exception message into the text "null"
         * instead of passing null to the toast.
         */
        @Override
        public void onError(Exception e) {
            hideDialog();
            // Payment request failed - allow retrying using the same payment method
            final Context context = activityRef.get();
            if (context == null) {
                return;
            }
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the order after Stripe reports success. The product is a JSON array with one entry,
     * for example [{"item_id":"<plan id>","quantity":"1","optional":"{}"}], and all three values
     * are sent as strings. If building that array throws, the product is left out and the request
     * is still sent. payment_status is always "success", and the total is the plan price.
     */
    private void callPaySubscription(String transactionId) {

        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", sidebarModel.getId());
        params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));

        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("item_id", planModel.getId());
            object.put("quantity", "1");
            object.put("optional", "{}");

            array.put(object);
            params.put("product", array.toString());
        } catch (Exception e) {

        }
        params.put("payment_status", "success");
        params.put("total", planModel.getPrice());
        params.put("transaction_id", transactionId);

        // All form values are sent even for hidden fields, which send their current text (empty
        // unless filled).
        params.put("title", edt_title.getText().toString());
        // Each field is sent under a fixed key whether or not it is visible, so the backend always
        // receives every key.
        params.put("first_name", edt_first_name.getText().toString());
        params.put("last_name", edt_last_name.getText().toString());
        params.put("mobile", edt_mobile_number.getText().toString());
        params.put("email", edt_email.getText().toString());
        params.put("birth_date", edt_birthday.getText().toString());
        params.put("address_line_1", edt_address_1.getText().toString());
        params.put("address_line_2", edt_address_2.getText().toString());
        params.put("city", edt_city.getText().toString());
        params.put("postcode", edt_post_code.getText().toString());
        params.put("country", edt_country.getText().toString());
        params.put("emergency_contact", edt_emergency_number.getText().toString());
        params.put("payment_type", "card");

        WebApiHelper.callPostApi(activity, AppConstant.SUBSCRIPTION_MASTER_ORDER, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject mainObject = new JSONObject(response);
                    if (mainObject.getBoolean("status")) {

                        // Two back stack entries are popped on success: this form and the screen
                        // it was opened from. The message is then toasted.
                        getParentFragmentManager().popBackStack();
                        getParentFragmentManager().popBackStack();
                        Toast.makeText(getActivity(), mainObject.getString("message"), Toast.LENGTH_LONG).show();
                    } else {

                        // When status is false, the form stays open and the server message is
                        // shown.
                        Toast.makeText(getActivity(), mainObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The null check covers a call made before initView has created the dialog.
     */
    void showDialog() {

        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * hide() keeps the dialog object, so the same instance can be shown again on a retry.
     */
    void hideDialog() {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
    }
}
