/*
 * Checkout screen that turns the stored cart for one category into an order on the server.
 * initView reads the cart from DbHelper and fills the cart, order type and payment option lists
 * shown by the inner adapters, while setTotal keeps the payable amount in totalPrice. Pressing
 * proceed runs validate, then either posts the order at once or, for a card option, opens
 * AddCardBottomFragment. With a card widget, payWithCard asks the server for a payment intent and
 * confirms it with Stripe; when onActivityResult reports success, the order is posted with the
 * intent id. The order type chosen in TypeAdapter drives the visible fields, the validation and
 * the delivery charge.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.fragment.LoginFragment;
import com.mitador.localtraders.fragment.flowtype.AddCardBottomFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.MerchandiseItem;
import com.mitador.localtraders.model.PaymentTypeModel;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;
import com.mitador.localtraders.model.TypeModel;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProceedFragment extends BaseFragment {
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.rvTypes)
    RecyclerView rvTypes;
    @BindView(R.id.rvCart)
    RecyclerView rvCart;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtDiscountPrice)
    TextView txtDiscountPrice;
    @BindView(R.id.txtTotalPayableAmount)
    TextView txtTotalPayableAmount;
    @BindView(R.id.txtTotalItems)
    TextView txtTotalItems;
    @BindView(R.id.check_copy)
    CheckBox check_copy;
    @BindView(R.id.linDeliveryCharges)
    LinearLayout linDeliveryCharges;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txtDeliveryCharges)
    TextView txtDeliveryCharges;
    @BindView(R.id.edtNote)
    EditText edtNote;
    @BindView(R.id.linOrderType)
    LinearLayout linOrderType;
    @BindView(R.id.btnPayAtShop)
    Button btnPayAtShop;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.edt_address_1)
    EditText edt_address_1;
    @BindView(R.id.edt_address_2)
    EditText edt_address_2;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.edt_pincode)
    EditText edt_pincode;
    @BindView(R.id.edt_table_number)
    EditText edt_table_number;
    @BindView(R.id.linear_optional)
    LinearLayout linear_optional;
    @BindView(R.id.edt_address_11)
    EditText edt_address_11;
    @BindView(R.id.edt_address_22)
    EditText edt_address_22;
    @BindView(R.id.edt_city_2)
    EditText edt_city_2;
    @BindView(R.id.edt_pincode_2)
    EditText edt_pincode_2;
    /**
     * Cart rows for category_type, reloaded from DbHelper on every setTotal call; CartAdapter
     * reads this list directly and callOrderAPI sends it as the product list.
     */
    List<MerchandiseItem> cartList;
    CartAdapter cartAdapter;
    @BindView(R.id.rvPaymentType)
    RecyclerView rvPaymentType;
    /**
     * Payment options taken from sidebarModel; initView checks the first entry and
     * PaymentTypeAdapter's click handler keeps one checked at a time.
     */
    List<PaymentTypeModel> paymentTypeList;

    Stripe stripe;
    CardMultilineWidget cardInputWidget;
    ProgressDialog progressDialog;
    /**
     * Order types, created only for the food, restaurant_order and shop_order categories, so
     * TypeAdapter is attached only for those.
     */
    List<TypeModel> typeList;
    /**
     * Payable amount: the cart sum plus, for delivery, the delivery charge. It is sent both as the
     * order total and as the payment intent amount.
     */
    double totalPrice = 0;
    double discount_price = 0;
    long total_item = 0;
    DbHelper dbHelper;
    String bookingAddress = "";
    double bookingLatitude = 0;
    double bookingLongitude = 0;
    /**
     * Selected order type, empty until TypeAdapter binds a checked row; it is compared ignoring
     * case against eat_in, pick_up and delivery.
     */
    String type = "";
    String category_type = "";
    String payment_type = "";
    /**
     * Set from the server's payment intent response and used to confirm that intent with Stripe.
     */
    String client_secret;
    String payment_method_id;
    SidebarModel sidebarModel;


    long sidebar_id = 0;
    String distance = "";
    public ProceedFragment() {
        // Required empty public constructor
    }

    /**
     * sidebar_id and category_type choose the cart, the order endpoint and the options. initView
     * dereferences sidebarModel for every category, so it must be set before the view is created.
     */
    public ProceedFragment(long sidebar_id, String category_type, SidebarModel sidebarModel) {
        this.category_type = category_type;
        this.sidebar_id = sidebar_id;
        this.sidebarModel = sidebarModel;

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_proceed, container, false);
        // Views are bound before initView because initView touches them immediately.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

        // A stored colour of 0 leaves the layout's own colours; any other value tints the header
        // and the proceed button.
        if (SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR) != 0) {
            rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
            btnProceed.setBackgroundTintList(ColorStateList.valueOf(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR)));
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.pls_wait));
        progressDialog.setCancelable(false);

        // Relies on PaymentConfiguration having been initialised with a publishable key
        // beforehand; getInstance throws otherwise.
        stripe = new Stripe(activity, PaymentConfiguration.getInstance(activity).getPublishableKey());

        dbHelper = new DbHelper(activity);

        cartList = new ArrayList<>();


        // Only these three categories show the order type section.
        if (category_type.equalsIgnoreCase("food")
                || category_type.equalsIgnoreCase("restaurant_order")
                || category_type.equalsIgnoreCase("shop_order")) {
            linOrderType.setVisibility(View.VISIBLE);
        } else {
            linOrderType.setVisibility(View.GONE);
        }

        // Runs before any order type is bound, so type is still empty and no delivery charge is
        // added. TypeAdapter calls setTotal again once it binds the checked type.
        setTotal();


        if (category_type.equalsIgnoreCase("food") || category_type.equalsIgnoreCase("restaurant_order") || category_type.equalsIgnoreCase("shop_order")) {
            typeList = new ArrayList<>();

            for (int i = 0; i < sidebarModel.getSidebarDetailsModel().getType().size(); i++) {
                typeList.add(new TypeModel(sidebarModel.getSidebarDetailsModel().getType().get(i)));
            }
        }


        paymentTypeList = new ArrayList<>();

        if (category_type.equalsIgnoreCase("ticket")) {
            for (int i = 0; i < sidebarModel.getSidebarDetailsModel().getPaymentOption().size(); i++) {
                paymentTypeList.add(new PaymentTypeModel(sidebarModel.getSidebarDetailsModel().getPaymentOption().get(i)));
            }
        } else {
            for (int i = 0; i < sidebarModel.getSidebarDetailsModel().getPaymentOption().size(); i++) {
                paymentTypeList.add(new PaymentTypeModel(sidebarModel.getSidebarDetailsModel().getPaymentOption().get(i)));
            }
        }


        if (category_type.equalsIgnoreCase("food") || category_type.equalsIgnoreCase("restaurant_order")
                || category_type.equalsIgnoreCase("shop_order")) {
            // Needs at least one order type. The first is preselected, and binding it sets type.
            typeList.get(0).setIs_checked(true);
            rvTypes.setLayoutManager(new LinearLayoutManager(activity));
            TypeAdapter typeAdapter = new TypeAdapter();
            rvTypes.setAdapter(typeAdapter);
        }

        // Likewise needs at least one payment option, and the first one is preselected.
        paymentTypeList.get(0).setIs_checked(true);
        rvPaymentType.setLayoutManager(new LinearLayoutManager(activity));
        PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter();
        rvPaymentType.setAdapter(paymentTypeAdapter);

        rvCart.setLayoutManager(new LinearLayoutManager(activity));
        cartAdapter = new CartAdapter();
        rvCart.setAdapter(cartAdapter);

        // A one-off copy: ticking the box copies the billing address into the delivery fields.
        // Later edits are not mirrored, and unticking leaves the copied text in place.
        check_copy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    edt_address_11.setText(edt_address_1.getText().toString());
                    edt_address_22.setText(edt_address_2.getText().toString());
                    edt_city_2.setText(edt_city.getText().toString());
                    edt_pincode_2.setText(edt_pincode.getText().toString());
                }
            }
        });

    }

    /**
     * Receives the outcome of stripe.confirmPayment through onActivityResult. The context is held
     * weakly so the pending callback does not keep it alive. If the context has been collected,
     * the result is dropped without a toast or an order.
     */
    private class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        private WeakReference<Context> activityRef;

        public PaymentResultCallback(@NonNull Context context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onError(@NonNull Exception e) {
            // Hides the dialog before the context check, so a failed confirmation does not leave
            // it showing; the exception message is then toasted.
            hideDialog();

            final Context context = activityRef.get();
            if (context == null) {
                return;
            }

            Toast.makeText(
                    getActivity(),
                    "" + e.getMessage(),
                    Toast.LENGTH_LONG
            ).show();
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            final Context context = activityRef.get();
            if (context == null) {
                return;
            }
            hideDialog();

            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            // Only a succeeded intent places the order, passing the intent id as transaction_id.
            // RequiresPaymentMethod clears the card fields for another attempt, and any other
            // status only hides the dialog.
            if (status == StripeIntent.Status.Succeeded) {
                callOrderAPI(paymentIntent.getId());
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                cardInputWidget.clear();
            }
        }
    }

    /**
     * Rebuilds totalPrice from the database cart: each row adds itemQty times its price string
     * parsed as a double, and delivery then adds the charge. Example: 2 at "3.50" plus 1 at "1.00"
     * gives 8.00; with type delivery and a charge of "2.50", the payable text becomes the currency
     * plus 10.50. A price that does not parse throws NumberFormatException.
     */
    private void setTotal() {
        totalPrice = 0;
        cartList = dbHelper.getCartList(category_type);

        for (int i = 0; i < cartList.size(); i++) {
            totalPrice = totalPrice + cartList.get(i).itemQty * Double.parseDouble(cartList.get(i).getPrice());
            total_item = total_item + cartList.get(i).itemQty;
        }

        // Counts distinct cart rows, not the summed quantity.
        txtTotalItems.setText(getString(R.string.total_price) + " ( " + cartList.size() + getString(R.string.items) + "  )");
        // The subtotal is shown before delivery is added, so this and txtTotalPayableAmount differ
        // only for delivery. Locale.US keeps a dot as the decimal separator.
        txtTotalAmount.setText(getResources().getString(R.string.currency) + String.format(Locale.US, "%.2f", totalPrice));


        if (type.equalsIgnoreCase("delivery")) {
            txtDeliveryCharges.setText(sidebarModel.getSidebarDetailsModel().getDelivery_charge());
            totalPrice =  totalPrice + Double.parseDouble(sidebarModel.getSidebarDetailsModel().getDelivery_charge());
        }

        txtTotalPayableAmount.setText(getResources().getString(R.string.currency) + String.format(Locale.US, "%.2f", totalPrice));

    }

    /**
     * Lower-cases the text and upper-cases the first letter of each space-separated word, so "pick
     * up" becomes "Pick Up".
     */
    private String getCapsSentences(String tagName) {
        String[] splits = tagName.toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < splits.length; i++) {
            String eachWord = splits[i];
            if (i > 0 && eachWord.length() > 0) {
                sb.append(" ");
            }
            String cap = eachWord.substring(0, 1).toUpperCase() + eachWord.substring(1);
            sb.append(cap);
        }
        return sb.toString();
    }

    @OnClick(R.id.btnPayAtShop)
    public void onPayAtShopClick() {
    }

    @OnClick(R.id.btnProceed)
    public void onPlaceOrderClick() {
        // Validation comes first, so a logged-out user is sent to login only once the form is
        // complete.
        if (validate()) {

            if (SecurePreferences.getBooleanPreference(activity, AppConstant.IS_LOGIN)) {
                // Acts on the first checked payment option only; break stops the search there.
                for (int i = 0; i < paymentTypeList.size(); i++) {
                    if (paymentTypeList.get(i).isIs_checked()) {

                        // A type containing card or Card goes through the card sheet with the
                        // formatted total, e.g. 10.5 becomes "10.50". Other options post the order
                        // at once with an empty transaction id.
                        if (paymentTypeList.get(i).getType().contains("card") || paymentTypeList.get(i).getType().contains("Card")) {
                            AddCardBottomFragment cardBottomFragment = new AddCardBottomFragment(String.format(Locale.US, "%.2f", totalPrice));
                            cardBottomFragment.show(getParentFragmentManager(), "AddCardBottomFragment");
                        } else {
                            callOrderAPI("");
                        }
                        break;
                    }
                }
            } else {
                loadFragmentFull(getParentFragmentManager(), new LoginFragment(), "LoginFragment");
            }
        }
    }

    /**
     * Entry point once card details have been entered. The widget is stored before the payment
     * intent request because the response reads card parameters from it, and the form is validated
     * again.
     */
    public void payWithCard(CardMultilineWidget cardInputWidget) {
        this.cardInputWidget = cardInputWidget;


        if (validate()) {
            generateMerchandisePayment();
        }
    }

    boolean validate() {
        if (edt_address_1.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_address_1), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_city.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_city), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_pincode.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_pincode), Toast.LENGTH_SHORT).show();
            return false;
        } else {

            if (type.equalsIgnoreCase("eat_in")) {
                if (edt_table_number.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, getResources().getString(R.string.msg_table_number), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (type.equalsIgnoreCase("delivery")) {
                if (edt_address_11.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, getResources().getString(R.string.msg_address_11), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (edt_city_2.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, getResources().getString(R.string.msg_city_2), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (edt_pincode_2.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, getResources().getString(R.string.msg_postal_code_2), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (!AppConstant.isOnline(activity)) {
                Toast.makeText(activity, getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return true;
    }

    /**
     * Builds the order request and posts it to an endpoint chosen by category_type. transaction_id
     * is the Stripe payment intent id after a card payment and empty otherwise, while
     * payment_status is always sent as success.
     */
    void callOrderAPI(String transaction_id) {
        RequestParams params = new RequestParams();
        try {
            // product is a JSON array string whose elements hold item_id, quantity and optional,
            // where optional is the text {} rather than a nested object.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < cartList.size(); i++) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("item_id", cartList.get(i).getId());
                itemObject.put("quantity", cartList.get(i).itemQty);
                itemObject.put("optional", "{}");
                jsonArray.put(itemObject);
            }

            params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
            params.put("sidebar_id", sidebar_id);
            params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));
            params.put("product", jsonArray.toString());
            params.put("total", totalPrice);
            params.put("address_line_1", edt_address_1.getText().toString());
            params.put("address_line_2", edt_address_2.getText().toString());
            params.put("city", edt_city.getText().toString());
            params.put("transaction_id", transaction_id);
            params.put("payment_status", "success");
            params.put("postcode", edt_pincode.getText().toString());
            params.put("note", edtNote.getText().toString());

            String paymentType = "";
            // Keeps the last checked option; since PaymentTypeAdapter leaves one row checked, this
            // is the selected one.
            for (int i = 0; i < paymentTypeList.size(); i++) {
                if (paymentTypeList.get(i).isIs_checked()) {
                    paymentType = paymentTypeList.get(i).getType();
                }
            }

            params.put("payment_type", paymentType);
            params.put("type", type);
            // Delivery fields are sent only for delivery and the table number only for eat_in,
            // matching what validate checks.
            if (type.equalsIgnoreCase("delivery")) {
                params.put("delivery_charge", sidebarModel.getSidebarDetailsModel().getDelivery_charge());
                params.put("delivery_address_line_1", edt_address_11.getText().toString());
                params.put("delivery_address_line_2", edt_address_22.getText().toString());
                params.put("delivery_postcode", edt_pincode_2.getText().toString());
                params.put("delivery_city", edt_city_2.getText().toString());
            }
            if (type.equalsIgnoreCase("eat_in")) {
                params.put("table_number", edt_table_number.getText().toString());
            }

            String url = "";

            // food, and any other category not listed, uses PRODUCT_ORDER_API.
            if (category_type.equalsIgnoreCase("restaurant_order")) {
                url = AppConstant.PLACE_RESTAURANT_ORDER;
            } else if (category_type.equalsIgnoreCase("shop_order")) {
                url = AppConstant.PLACE_SHOP_ORDER;
            } else if (category_type.equalsIgnoreCase("ticket")) {
                url = AppConstant.EVENT_ORDER;
            } else {
                url = AppConstant.PRODUCT_ORDER_API;
            }
            WebApiHelper.callPostApi(activity, url, params, true, new CallBack() {
                @Override
                public void onResponse(String string) {
                    try {
                        StatusModel statusModel = new Gson().fromJson(string, StatusModel.class);
                        // On success, the stored cart for this category is deleted,
                        // MainActivity.clearAll runs and the screen is popped; the cast requires
                        // the host to be MainActivity. On failure only the server message is
                        // shown. A response Gson cannot parse is only logged.
                        if (statusModel.getStatus()) {
                            Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                            dbHelper.deleteCartRecord(category_type);

                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.clearAll();

                            onBack();
                        } else {
                            Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a payment intent for totalPrice, then confirms it with the card entered
     * in cardInputWidget using the returned client_secret. The result does not come back here:
     * Stripe delivers it to onActivityResult.
     */
    void generateMerchandisePayment() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", sidebar_id);
        params.put("amount", totalPrice);
        WebApiHelper.callPostApi(activity, AppConstant.GENERATE_PAYMENT_INTENT, params, true, new CallBack() {
            @Override
            public void onResponse(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    boolean status = jsonObject.getBoolean("status");

                    // A true status must come with a payment_intent object holding client_secret;
                    // a false status toasts the server message. Malformed JSON is only logged.
                    if (status) {
                        JSONObject object = jsonObject.getJSONObject("payment_intent");

                        client_secret = object.getString("client_secret");

                        PaymentMethodCreateParams paymentMethodCreateParams = cardInputWidget.getPaymentMethodCreateParams();

                        // The widget returns null for incomplete card details, in which case
                        // nothing is confirmed and no dialog appears.
                        if (paymentMethodCreateParams != null) {
                            ConfirmPaymentIntentParams confirmParams =
                                    ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethodCreateParams, client_secret
                                    );

                            stripe.confirmPayment(activity, confirmParams);
                            // shown only while a confirmation is under way; its result hides it
                            showDialog();

                        }
                    } else {
                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to Stripe, which checks the request code before invoking
        // PaymentResultCallback. The application context is passed so the callback holds no
        // activity.
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(getActivity().getApplicationContext()));
    }

    @OnClick(R.id.btnChange)
    public void onChangeAddressClick() {
        loadFragmentFull(getParentFragmentManager(), new MapAddressFrag(), "MapAddressFrag");
    }

    /**
     * Fills the billing address fields, replacing whatever city and postcode were typed. It keeps
     * the coordinates in fields and saves the address, latitude and longitude to preferences as
     * strings, e.g. 51.5 saved as "51.5".
     */
    public void setAddress(String address_str, double latitude, double longitude, String city, String postcode) {
        edt_address_1.setText(address_str);
        edt_city.setText(city);
        edt_pincode.setText(postcode);
        this.bookingAddress = address_str;
        this.bookingLatitude = latitude;
        this.bookingLongitude = longitude;
        SecurePreferences.savePreferences(activity, AppConstant.ADDRESS, address_str);
        SecurePreferences.savePreferences(activity, AppConstant.LATITUDE, "" + latitude);
        SecurePreferences.savePreferences(activity, AppConstant.LONGITUDE, "" + longitude);
    }

    @OnClick(R.id.imgBack)
    @Override
    public void onBack() {

        // Also used after a successful order to leave checkout.
        getParentFragmentManager().popBackStack();
    }


    void showDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * hide keeps the dialog instance, so showDialog can show it again for a later payment.
     */
    void hideDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.hide();
            }
        }
    }

    /**
     * Lists cart rows with name, quantity and the raw price string. The divider view is hidden on
     * the last row so that none trails the list.
     */
    class CartAdapter extends RecyclerView.Adapter<CartAdapter.ItemHolder> {

        @NonNull
        @Override
        public CartAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_proceed_cart,
                    parent, false);
            return new CartAdapter.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CartAdapter.ItemHolder holder, int position) {
            MerchandiseItem merchandiseItem = cartList.get(position);

            holder.txtName.setText(merchandiseItem.getName());
            holder.txtQty.setText("" + merchandiseItem.getItemQty());
            holder.txtPrice.setText(getResources().getString(R.string.currency) + merchandiseItem.getPrice());

            if (position == cartList.size() - 1) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return cartList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtName)
            TextView txtName;
            @BindView(R.id.txtQty)
            TextView txtQty;
            @BindView(R.id.txtPrice)
            TextView txtPrice;
            @BindView(R.id.view)
            View view;


            public ItemHolder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Single-choice list of payment options. Each bind sets the radio button from the model rather
     * than from its own state, so the click handler's clear-all, check-one and
     * notifyDataSetChanged sequence is what moves the selection.
     */
    class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ItemHolder> {

        @NonNull
        @Override
        public PaymentTypeAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_type,
                    parent, false);
            return new PaymentTypeAdapter.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentTypeAdapter.ItemHolder holder, int position) {
            final PaymentTypeModel model = paymentTypeList.get(position);

            if (model.isIs_checked()) {
                holder.imgChecked.setChecked(true);
            } else {
                holder.imgChecked.setChecked(false);
            }

            holder.txtOrderType.setText(model.getType());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < paymentTypeList.size(); i++) {
                        paymentTypeList.get(i).setIs_checked(false);
                    }
                    model.setIs_checked(true);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return paymentTypeList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtOrderType)
            TextView txtOrderType;
            @BindView(R.id.imgChecked)
            RadioButton imgChecked;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Single-choice list of order types that also drives the screen. Binding the checked row
     * copies its type into the fragment's type field. eat_in shows the table number, delivery
     * shows the delivery address and charge, and both are hidden otherwise; setTotal then runs
     * again.
     */
    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ItemHolder> {

        @NonNull
        @Override
        public TypeAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_type,
                    parent, false);
            return new TypeAdapter.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeAdapter.ItemHolder holder, int position) {
            final TypeModel model = typeList.get(position);

            // Because this runs on every bind, a click that calls notifyDataSetChanged updates
            // type and the totals when the newly checked row is rebound.
            if (model.isIs_checked()) {
                holder.imgChecked.setChecked(true);
                type = model.getType();

                if (type.equalsIgnoreCase("eat_in")) {
                    edt_table_number.setVisibility(View.VISIBLE);
                    linear_optional.setVisibility(View.GONE);
                    linDeliveryCharges.setVisibility(View.GONE);
                    setTotal();
                } else if (type.equalsIgnoreCase("pick_up")) {
                    edt_table_number.setVisibility(View.GONE);
                    linear_optional.setVisibility(View.GONE);
                    linDeliveryCharges.setVisibility(View.GONE);
                    setTotal();
                } else if (type.equalsIgnoreCase("delivery")) {
                    edt_table_number.setVisibility(View.GONE);
                    linear_optional.setVisibility(View.VISIBLE);
                    linDeliveryCharges.setVisibility(View.VISIBLE);
                    txtDeliveryCharges.setText(sidebarModel.getSidebarDetailsModel().getDelivery_charge());
                    setTotal();
                }
            } else {
                holder.imgChecked.setChecked(false);
            }


            // A row with a null or empty type is hidden. Others show the type with underscores
            // turned into spaces and each word capitalised, e.g. eat_in as Eat In.
            if (model.getType() != null && !model.getType().isEmpty()) {
                holder.txtOrderType.setVisibility(View.VISIBLE);
                holder.imgChecked.setVisibility(View.VISIBLE);
                holder.txtOrderType.setText(getCapsSentences(model.getType().replace("_", " ")));
            } else {
                holder.txtOrderType.setVisibility(View.GONE);
                holder.imgChecked.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < typeList.size(); i++) {
                        typeList.get(i).setIs_checked(false);
                    }
                    model.setIs_checked(true);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return typeList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtOrderType)
            TextView txtOrderType;
            @BindView(R.id.imgChecked)
            RadioButton imgChecked;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
