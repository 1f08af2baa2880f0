/*
 * Builds the home screen of one chosen app from its server reply and routes the user to every
 * detail screen from it. initView restores cached app details from secure preferences, posts to
 * the home endpoint, and loadData renders the background, header, centre image and text, four
 * configurable buttons, a looping ticker and a sidebar drawer. Each detail screen is added as a
 * fragment over this layout through loadFullFragment, and sidebar types that need a login open
 * LoginFragment instead. A billing client connects at start, and once the in-app product is found
 * owned or is bought, AppConstant.is_purchase turns on and checkAds stops showing ads. Navigation
 * requested by intents or records waits in sidebar_id and global_url until checkActionPending can
 * act on it.
 */
package com.mitador.localtraders.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.AdAdmob;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.LoginFragment;
import com.mitador.localtraders.fragment.PasswordSetFragment;
import com.mitador.localtraders.fragment.chat.ChatFragment;
import com.mitador.localtraders.fragment.chat.GroupChatFragment;
import com.mitador.localtraders.fragment.flowtype.AdvertiseFragment;
import com.mitador.localtraders.fragment.flowtype.AroundMapFragment;
import com.mitador.localtraders.fragment.flowtype.BookmarkFragment;
import com.mitador.localtraders.fragment.flowtype.CalendarFragment;
import com.mitador.localtraders.fragment.flowtype.CategoryFragment;
import com.mitador.localtraders.fragment.flowtype.ContactFragment;
import com.mitador.localtraders.fragment.flowtype.ContactListFragment;
import com.mitador.localtraders.fragment.flowtype.EmailPhotoFragment;
import com.mitador.localtraders.fragment.flowtype.GuestFragment;
import com.mitador.localtraders.fragment.flowtype.ImageGallaryFragment;
import com.mitador.localtraders.fragment.flowtype.JoinMailFragment;
import com.mitador.localtraders.fragment.flowtype.ListOfUrlInfoTier2;
import com.mitador.localtraders.fragment.flowtype.ListOfUrlsFragment;
import com.mitador.localtraders.fragment.flowtype.LocationFragment;
import com.mitador.localtraders.fragment.flowtype.NewCalendarFragment;
import com.mitador.localtraders.fragment.flowtype.NewPlanFragment;
import com.mitador.localtraders.fragment.flowtype.NotificationFragment;
import com.mitador.localtraders.fragment.flowtype.PdfFragment;
import com.mitador.localtraders.fragment.flowtype.PlanFragment;
import com.mitador.localtraders.fragment.flowtype.RsvpFragment;
import com.mitador.localtraders.fragment.flowtype.TicketListFragment;
import com.mitador.localtraders.fragment.flowtype.ViewQRCodeFragment;
import com.mitador.localtraders.fragment.flowtype.WebViewFragment;
import com.mitador.localtraders.fragment.flowtype.WebviewListFragment;
import com.mitador.localtraders.fragment.foodorder.NewProductListFragment;
import com.mitador.localtraders.fragment.foodorder.ProductListFragment;
import com.mitador.localtraders.fragment.setting.SettingFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.FontCache;
import com.mitador.localtraders.helper.RecyclerItemClickListener;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.Utils;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.AdvertisementModel;
import com.mitador.localtraders.model.AppButtonDataModel;
import com.mitador.localtraders.model.AppListModel;
import com.mitador.localtraders.model.DataModel;
import com.mitador.localtraders.model.HomePageModel;
import com.mitador.localtraders.model.RecordModel;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;
import com.mitador.localtraders.model.StatusModel;
import com.mitador.localtraders.model.TickerTapeModel;
import com.stripe.android.PaymentConfiguration;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with the billing client in setBillingFlow, so purchase results from the sheet opened
 * by showBilling come back through onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.linear_header)
    LinearLayout linear_header;
    @BindView(R.id.relative_banner_ads)
    RelativeLayout relative_banner_ads;
    @BindView(R.id.imgAd)
    ImageView imgAd;
    @BindView(R.id.imgSetting)
    ImageView imgSetting;
    @BindView(R.id.lin_setting)
    LinearLayout lin_setting;
    @BindView(R.id.imgHeart)
    ImageView imgHeart;
    @BindView(R.id.lin_bookmark)
    LinearLayout lin_bookmark;
    /**
     * Horizontal ticker. Its layout is suppressed whenever LoginFragment is opened and re-enabled
     * by resumeTicker, which runs on Back and on each home reload.
     */
    @BindView(R.id.rvTicker)
    RecyclerView rvTicker;
    /**
     * Background filled with the APP_COLOR value that setHomeData stores, so it always matches the
     * colour saved for the other screens.
     */
    @BindView(R.id.viewMain)
    View viewMain;
    @BindView(R.id.btn_1)
    Button btn_1;
    @BindView(R.id.btn_2)
    Button btn_2;
    @BindView(R.id.btn_3)
    Button btn_3;
    @BindView(R.id.lin_button)
    LinearLayout lin_button;
    @BindView(R.id.txt_header)
    TextView txt_header;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.txt_center)
    TextView txt_center;
    @BindView(R.id.img_center)
    ImageView img_center;
    @BindView(R.id.btnAppAction)
    Button btnAppAction;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.img_background)
    ImageView img_background;
    @BindView(R.id.rv_nav_drawer)
    RecyclerView rv_nav_drawer;
    @BindView(R.id.nav_drawer)
    DrawerLayout nav_drawer;
    @BindView(R.id.img_nav_image)
    ImageView img_nav_image;
    @BindView(R.id.txt_nav_name)
    TextView txt_nav_name;
    @BindView(R.id.txt_nav_mobile)
    TextView txt_nav_mobile;
    @BindView(R.id.btn_nav_login)
    Button btn_nav_login;
    @BindView(R.id.relative_user)
    RelativeLayout relative_user;
    /**
     * Shows the stored login user name, set only when the user is logged in and that name is
     * non-empty.
     */
    @BindView(R.id.txt_nav_login_user)
    TextView txt_nav_login_user;

    /**
     * Data part of the last successful home reply, null until loadData succeeds. The btn_1, btn_2
     * and share-link handlers read it directly, so they rely on a home reply having arrived first.
     */
    DataModel datamodel;
    TickerAdapter tickerAdapter;
    LinearLayoutManager linearLayoutManager;
    NavItemAdapter navItemAdapter;
    /**
     * Sidebar entries from the latest home reply. NavItemAdapter binds rows from this field and
     * openSidebarItem searches it by id.
     */
    List<SidebarModel> sidebarList;
    /**
     * tickerList is the ticker's source and is replaced by each home reply; TickerAdapter and the
     * ticker tap listener read the field, so both follow the newest list.
     */
    List<TickerTapeModel> tickerList, tempList;
    List<AppListModel> bookMarkList;

    /**
     * True once the current app id is in the bookmark table; loadData inserts the app the first
     * time it finds it missing.
     */
    boolean is_bookmark = false;

    /**
     * Targets captured by setHomeData for the click handlers: number is dialled by btn_1,
     * button_2_link is opened by btn_2, button_3_link is the full share text of btn_3, and
     * buttonType with appActionURL decide what btnAppAction does.
     */
    String number = "", button_2_link = "", button_3_link = "", buttonType, appActionURL;
    /**
     * Restored from the JSON cached under APPLIST_MODEL, then replaced by app_details from each
     * home reply; used for the contact number and for the bookmark row.
     */
    AppListModel appListModel;

    DbHelper dbHelper;
    int scrollCount = 0;
    /**
     * timer, timerTask and position belong to runAutoScrollBanner and stopAutoScrollBanner. The
     * two objects are created together and cleared together, and position is a large virtual
     * ticker index.
     */
    Timer timer;
    TimerTask timerTask;
    int position;
    /**
     * Advertisement part of the latest home reply. loadData checks whether it is still null to
     * decide whether checkAds has yet to run.
     */
    private AdvertisementModel advertisementModel;
    /**
     * Target PDF chosen by onDocDownloadClick and shared with openFile and DownloadAsync, so it
     * must be set before either of them runs.
     */
    File file;

    // in-app purchase
    public boolean mServiceConnected;
    /**
     * Created and connected in setBillingFlow. mServiceConnected mirrors its connection state and
     * gates every query.
     */
    private BillingClient billingClient;

    /**
     * Parallel arrays from resources: the font name at index i is loaded from the font file at the
     * same index i (see setCustomFonts).
     */
    String[] font_name, font_file;
    /**
     * global_url and title hold a pending URL action from an intent or record; checkActionPending
     * opens it and clears global_url.
     */
    String global_url, title;
    /**
     * sidebar_id is a pending sidebar id where 0 means none; action_sidebar_id is the id that the
     * action button jumps to.
     */
    int sidebar_id, action_sidebar_id;
    /**
     * Set from the product details each time showBilling gets them, as a dot-separated price
     * string and its currency code.
     */
    String in_app_price, in_app_currency;

    /**
     * ButterKnife.bind has to follow setContentView so the bound views exist before initView uses
     * them. Billing setup starts first, but its callback arrives later and on its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens get their data from this activity when they open, so they are not restored by the system:
        // after a process restore the chosen app's home screen loads again.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Forces the light theme for this app whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setBillingFlow();
        initView();
    }

    /**
     * Builds the client with this activity as the purchase listener and starts connecting. When
     * setup reports OK, purchaseCheck runs, so a product bought earlier is recognised again on
     * each launch.
     */
    private void setBillingFlow() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // While false, showBilling and purchaseCheck return without doing anything.
                mServiceConnected = false;
            }

            @Override
            public void onBillingSetupFinished(@NonNull @NotNull BillingResult billingResult) {
                // Any setup result other than OK leaves mServiceConnected false, so no purchase
                // query or billing flow happens.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    mServiceConnected = true;
                    purchaseCheck();
                }
            }
        });

    }

    /**
     * Asks for details of the single product AppConstant.IN_APP_PURCHASE_KEY and opens the
     * purchase sheet for it. The outcome of the purchase arrives in onPurchasesUpdated, not here,
     * and nothing happens when the client is not connected.
     */
    public void showBilling(){
        if (mServiceConnected) {
            ImmutableList<QueryProductDetailsParams.Product> productList =
                    ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().
                            setProductId(AppConstant.IN_APP_PURCHASE_KEY).
                            setProductType(BillingClient.ProductType.INAPP).
                            build());


            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();



            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull @NotNull BillingResult billingResult, @Nullable @org.jetbrains.annotations.Nullable List<ProductDetails> list) {
                    // Only the first entry is used; the query names one product, so the list holds
                    // at most that product.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
                        DecimalFormat decimalFormat = new DecimalFormat("##.##");
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        symbols.setDecimalSeparator('.');
                        decimalFormat.setDecimalFormatSymbols(symbols);

                        // Converts micros to units and formats them with at most two decimals and
                        // a '.' separator in every locale: 1990000 micros gives 1.99 and "1.99",
                        // and 2500000 gives 2.5 and "2.5" because '#' drops trailing zeros.
                        in_app_price = decimalFormat.format((list.get(0).getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000.00));
                        in_app_currency = list.get(0).getOneTimePurchaseOfferDetails().getPriceCurrencyCode();

                        // One ProductDetailsParams entry for the queried product; the billing flow
                        // below buys just this item.
                        ImmutableList productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                // product details returned by queryProductDetailsAsync()
                                                .setProductDetails(list.get(0))
                                                .setOfferToken("")
                                                .build()
                                );

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                        // Launch the billing flow
                        BillingResult billingResult1 = billingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
                        // The immediate result of launchBillingFlow can already report ownership.
                        // Successful and cancelled purchases come back later through
                        // onPurchasesUpdated.
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                            Toast.makeText(getApplicationContext(), getString(R.string.already_purchased), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Lists owned in-app purchases. The first one in the PURCHASED state sets the process-wide
     * AppConstant.is_purchase and re-runs checkAds. Pending purchases do not count, and nothing
     * here sets the flag back to false.
     */
    public void purchaseCheck(){
        if (mServiceConnected){
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();

            billingClient.queryPurchasesAsync(queryPurchasesParams,
                    (billingResult, list) -> {
                        boolean purchased = false;
                        if (list != null) {
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    purchased = true;
                                    break;
                                }
                            }
                        }
                        if (purchased){
                            AppConstant.is_purchase = true;
                            checkAds();
                        }
                    });
        }
    }

    /**
     * Shows ads only while no purchase is recorded and a home reply has supplied
     * advertisementModel. Popup and banner are handled separately: each needs its visibility on
     * and a type equal to "popup" or "banner" ignoring case, and each is posted 2000 ms later. A
     * source of "google" goes to AdAdmob; any other source uses the model's own image or fragment.
     */
    public void checkAds() {
        if (!AppConstant.is_purchase){
            if (advertisementModel != null) {
                if (advertisementModel.getPopupModel().isVisibility() && advertisementModel.getPopupModel().getType() != null && advertisementModel.getPopupModel().getType().equalsIgnoreCase("popup")) {
                    // The delayed Runnable reads advertisementModel when it runs, so a newer home
                    // reply arriving within the 2000 ms decides what gets shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!advertisementModel.getPopupModel().getSource().equalsIgnoreCase("google")) {
                                // The custom popup opens as a full-screen AdvertiseFragment on the
                                // back stack, so Back closes it.
                                loadFullFragment(getSupportFragmentManager(), new AdvertiseFragment(advertisementModel.getPopupModel()), "AdvertiseFragment");
                            } else {
                                AdAdmob adAdmob = new AdAdmob(MainActivity.this);
                                adAdmob.FullscreenAd(MainActivity.this);
                            }
                        }
                    }, 2000);
                }
                if (advertisementModel.getBannerModel().isVisibility() && advertisementModel.getBannerModel().getType() != null && advertisementModel.getBannerModel().getType().equalsIgnoreCase("banner")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The container is made visible before either branch fills it, for the
                            // image banner and for the AdAdmob banner alike.
                            relative_banner_ads.setVisibility(View.VISIBLE);
                            if (!advertisementModel.getBannerModel().getSource().equalsIgnoreCase("google")) {
                                imgAd.setVisibility(View.VISIBLE);
                                Glide.with(MainActivity.this)
                                        .load(advertisementModel.getBannerModel().getImage())
                                        .placeholder(R.drawable.placeholder)
                                        .into(imgAd);
                            } else {
                                AdAdmob adAdmob = new AdAdmob(MainActivity.this);
                                adAdmob.BannerAd(relative_banner_ads, MainActivity.this);
                            }
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Sets the drawer's login state, handles any launch intent, then fills the drawer header from
     * cached preferences so it shows before the network replies. callEndUserMasterAPI sends device
     * details, and callHomeAPI(true) loads the home page that loadData renders.
     */
    public void initView() {
        // Logged in: the button reads logout and the user block shows the stored name. Logged out:
        // the button reads login and the user block is hidden.
        if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
            btn_nav_login.setText(getString(R.string.logout));
            relative_user.setVisibility(View.VISIBLE);
            String txtUser = SecurePreferences.getStringPreference(MainActivity.this, AppConstant.LOGIN_USER_NAME);
            if (txtUser != null && !txtUser.isEmpty()) {
                txt_nav_login_user.setText(SecurePreferences.getStringPreference(MainActivity.this, AppConstant.LOGIN_USER_NAME));
            }
        } else {
            btn_nav_login.setVisibility(View.VISIBLE);
            relative_user.setVisibility(View.GONE);
            btn_nav_login.setText(getString(R.string.login));
        }
        // Runs before the home call, so a sidebar id from the intent waits in sidebar_id until
        // loadData has built navItemAdapter, while a URL opens at once.
        handleIntent(getIntent());
        generateFirebaseToken();
        bookMarkList = new ArrayList<>();
        tickerList = new ArrayList<>();
        tempList = new ArrayList<>();
        Gson gson = new Gson();
        String jsonSTring = SecurePreferences.getStringPreference(MainActivity.this, AppConstant.APPLIST_MODEL);
        // Gson returns null for a null string, so appListModel stays null until a home reply sets
        // it when nothing was cached.
        appListModel = gson.fromJson(jsonSTring, AppListModel.class);
        dbHelper = new DbHelper(MainActivity.this);
        // Replaces the empty list created above with the rows stored in the database.
        bookMarkList = dbHelper.getBookMarkList();
        font_name = getResources().getStringArray(R.array.font_name);
        font_file = getResources().getStringArray(R.array.font_file);
        setIcon();
        Glide.with(this).load(SecurePreferences.getStringPreference(MainActivity.this, AppConstant.LOGO)).into(img_nav_image);
        txt_nav_name.setText(SecurePreferences.getStringPreference(MainActivity.this, AppConstant.USER_NAME));
        txt_nav_mobile.setText("" + SecurePreferences.getStringPreference(MainActivity.this, AppConstant.CONTACT_NUMBER));
        // Fire-and-forget registration of this device; its reply is parsed but does not change the
        // screen.
        callEndUserMasterAPI();
        callHomeAPI(true);
    }

    /**
     * Opens the banner link in an in-app WebViewFragment only when the link contains "http:" or
     * "https:"; a link without a scheme, or no banner model at all, makes the tap do nothing.
     */
    @OnClick({R.id.imgAd, R.id.relative_banner_ads})
    void imageAdClick() {
        if (advertisementModel != null && advertisementModel.getBannerModel() != null && advertisementModel.getBannerModel().getLink() != null && !advertisementModel.getBannerModel().getLink().isEmpty() && (advertisementModel.getBannerModel().getLink().contains("http:") || advertisementModel.getBannerModel().getLink().contains("https:"))) {
            SliderInnerDataModel sliderInnerDataModel = new SliderInnerDataModel();
            sliderInnerDataModel.setName("");
            sliderInnerDataModel.setUrl(advertisementModel.getBannerModel().getLink());
            loadFullFragment(getSupportFragmentManager(), new WebViewFragment(sliderInnerDataModel), "WebViewFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Intents delivered to the running instance go through the same pending-action path as the
     * launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Reads SIDEBAR_ID (0 when missing, which means none), GLOBAL_URL and TITLE, and only when the
     * intent carries extras.
     */
    void handleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            sidebar_id = intent.getIntExtra("SIDEBAR_ID", 0);
            global_url = intent.getStringExtra("GLOBAL_URL");
            title = intent.getStringExtra("TITLE");
            // Clearing the extras means a later read of the same intent finds none and does not
            // repeat the navigation.
            intent.replaceExtras((Bundle) null);
            checkActionPending();
        }
    }

    /**
     * Always sets the filled heart, because loadData bookmarks the current app automatically.
     */
    public void setIcon() {
        imgHeart.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
    }

    /**
     * Posts the stored reseller id, app id, app password and login user id; WebApiHelper passes
     * the reply string to loadData. is_loader is handed to WebApiHelper unchanged, and the method
     * is public so the home page can be loaded again.
     */
    public void callHomeAPI(boolean is_loader) {
        RequestParams params = new RequestParams();
        params.put("reseller_id", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.RESELLER_ID));
        params.put("app_id", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.USER_ID));
        params.put("password", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.USER_PASSWORD));
        params.put("user_id", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.LOGIN_USER_ID));

        WebApiHelper.callPostApi(MainActivity.this, AppConstant.HOME, params, is_loader, new CallBack() {
            @Override
            public void onResponse(String res) {
                loadData(res);
            }
        });
    }

    /**
     * Applies the home reply. A true status with data refreshes cached branding, ticker, sidebar,
     * home layout, ads and bookmark. A false status either asks for an app password or wipes
     * preferences and returns to StartActivity. Any exception, such as a parse failure or a
     * missing field, is only printed, and everything after the failing step is skipped.
     */
    private void loadData(String res) {
        try {
            Gson gson = new Gson();
            StatusModel statusModel = gson.fromJson(res, StatusModel.class);
            if (statusModel.getStatus()) {
                datamodel = statusModel.getDataModel();
                if (datamodel != null) {
                    // app_details from this reply replaces the copy restored from preferences in
                    // initView.
                    appListModel = statusModel.getDataModel().getApp_details();
                    // Cached so the drawer header can be filled on the next launch before the
                    // network replies.
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.LOGO, datamodel.getApp_details().getLogo());
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.USER_NAME, datamodel.getApp_details().getName());
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.CONTACT_NUMBER, datamodel.getApp_details().getAppContactNo());
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.PP, datamodel.getApp_details().getPrivacy_policy());
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.TC, datamodel.getApp_details().getTerms_condition());
                    Glide.with(this).load(SecurePreferences.getStringPreference(MainActivity.this, AppConstant.LOGO)).into(img_nav_image);
                    txt_nav_name.setText(SecurePreferences.getStringPreference(MainActivity.this, AppConstant.USER_NAME));
                    txt_nav_mobile.setText("" + SecurePreferences.getStringPreference(MainActivity.this, AppConstant.CONTACT_NUMBER));

                    // The new list is replaced at once by the sidebar list from the reply.
                    sidebarList = new ArrayList<>();
                    sidebarList = datamodel.getSidebarDetails();

                    // The field is reassigned on every reply, but the adapter, touch listener and
                    // autoScroll are created only once, and only when the list is non-empty.
                    tickerList = datamodel.getTickerTape();
                    // A reload (after a login) keeps the ticker's one touch listener and scroll.
                    if (tickerList.size() > 0 && tickerAdapter == null) {
                        linearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        rvTicker.setLayoutManager(linearLayoutManager);
                        tickerAdapter = new TickerAdapter();
                        rvTicker.setAdapter(tickerAdapter);
                        // Re-enables layout in case it was suppressed while a login screen was
                        // open.
                        rvTicker.suppressLayout(false);
                        rvTicker.addOnItemTouchListener(new RecyclerItemClickListener(MainActivity.this, rvTicker, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Positions are virtual, so the modulo finds the real entry: with
                                // 3 entries, tapped position 7 maps to entry 7 % 3 = 1. Entries
                                // without a URL ignore taps.
                                if (tickerList.get(position % tickerList.size()).getUrl() != null && !tickerList.get(position % tickerList.size()).getUrl().isEmpty()) {
                                    SliderInnerDataModel sliderInnerDataModel = new SliderInnerDataModel();
                                    sliderInnerDataModel.setName(tickerList.get(position % tickerList.size()).getName());
                                    sliderInnerDataModel.setUrl(tickerList.get(position % tickerList.size()).getUrl());
                                    loadFullFragment(getSupportFragmentManager(), new WebViewFragment(sliderInnerDataModel), "WebViewFragment");
                                }
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        }));
                        // Starts the endless ticker scroll once, together with the adapter.
                        autoScroll();
                    }

                    // The drawer adapter is rebuilt for each reply; checkActionPending then serves
                    // a sidebar id that arrived before this list existed.
                    if (sidebarList.size() > 0) {
                        rv_nav_drawer.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        navItemAdapter = new NavItemAdapter();
                        rv_nav_drawer.setAdapter(navItemAdapter);
                        checkActionPending();
                    }

                    // Saved for other screens, which read this flag from preferences.
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.BACK_BUTTON_VISIBILITY, datamodel.isBack_button_visibility());
                    HomePageModel homePageModel = datamodel.getHomepageDetails();
                    // lin_button is shown only when the reply has homepage details.
                    if (homePageModel != null) {
                        lin_button.setVisibility(View.VISIBLE);
                        setHomeData(homePageModel);
                    }

                    // The first reply that carries a model runs checkAds, and later replies only
                    // swap the model: if the first reply finds advertisementModel null, adsShown
                    // is false and checkAds runs, while a reload finds it set and skips.
                    boolean adsShown = advertisementModel != null;
                    advertisementModel = datamodel.getAdvertisement();
                    if (!adsShown) checkAds();

                    // The bookmark is keyed by the stored app id (USER_ID), so each app shown here
                    // is bookmarked the first time and the heart is filled.
                    is_bookmark = dbHelper.isBookmarked(SecurePreferences.getStringPreference(getApplicationContext(), AppConstant.USER_ID));
                    if (!is_bookmark) {
                        dbHelper.insertBookMark(appListModel);
                        imgHeart.setImageResource(R.drawable.ic_heart_fill);
                        is_bookmark = true;
                    }

                }

            } else {
                // For a protected app, IS_DIALOG_SHOW is saved and a non-cancelable
                // PasswordSetFragment asks for the password. Otherwise all preferences are cleared
                // and StartActivity opens, which forgets the chosen app.
                if (statusModel.getPasswordProtected()) {
                    SecurePreferences.savePreferences(MainActivity.this, AppConstant.IS_DIALOG_SHOW, true);
                    PasswordSetFragment fragment = new PasswordSetFragment();
                    fragment.setCancelable(false);
                    fragment.show(getSupportFragmentManager(), "PasswordSetFragment");
                } else {
                    SecurePreferences.clearSecurepreference(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, StartActivity.class));
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a record into a pending action. Type "sidebar" parses data as an integer id
     * (Integer.parseInt throws NumberFormatException on non-numeric data); type "url" stores data
     * as the URL and its title. Any other type only clears both fields.
     */
    public void setActionPending(RecordModel model) {
        // Clears both pending fields first, so an earlier unserved action cannot fire together
        // with the new one.
        sidebar_id = 0;
        global_url = "";
        if(model.getType().equalsIgnoreCase("sidebar")) {
            sidebar_id = Integer.parseInt(model.getData());
            checkActionPending();
        }
        if (model.getType().equalsIgnoreCase("url")){
            global_url = model.getData();
            title = model.getTitle();
            checkActionPending();
        }
    }

    /**
     * A pending URL opens immediately in WebViewFragment with title as its tab name. Each field is
     * reset before its screen opens, so calling this again does not open the same target twice.
     */
    private void checkActionPending() {
        // the sidebar action stays pending until the sidebar has been loaded
        if (sidebar_id != 0 && navItemAdapter != null){
            navItemAdapter.openSidebarItem(sidebar_id);
            sidebar_id = 0;
        }
        if (global_url != null && !global_url.isEmpty()){
            SliderInnerDataModel sliderInnerDataModel = new SliderInnerDataModel();
            sliderInnerDataModel.setTabName(title);
            sliderInnerDataModel.setUrl(global_url);
            global_url = "";
            loadFullFragment(getSupportFragmentManager(), new WebViewFragment(sliderInnerDataModel), "WebViewFragment");
        }
    }

    /**
     * Sends this device's id, model, OS release, stored FCM token and app ids to the end-user
     * endpoint without a loader. The reply is parsed and its status read, but nothing depends on
     * it.
     */
    public void callEndUserMasterAPI() {
        RequestParams params = new RequestParams();
        params.put("name", "---");
        params.put("device_type", "Android");
        // ANDROID_ID is the per-device value provided by the platform's secure settings.
        params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("app_version", "1.0");
        params.put("firebase_token", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.FCM_TOKEN));
        params.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("device_os", Build.VERSION.RELEASE);
        params.put("app_id", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.USER_ID));
        params.put("reseller_id", SecurePreferences.getStringPreference(MainActivity.this, AppConstant.RESELLER_ID));

        WebApiHelper.callPostApi(MainActivity.this, AppConstant.END_USER_MASTER, params, false, new CallBack() {
            @Override
            public void onResponse(String res) {
                try {
                    Gson gson = new Gson();
                    StatusModel statusModel = gson.fromJson(res, StatusModel.class);
                    statusModel.getStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Applies the home layout. Colours arrive as strings for Color.parseColor, which throws
     * IllegalArgumentException on a malformed value; loadData catches that exception, so a bad
     * colour stops the remaining layout steps.
     */
    public void setHomeData(HomePageModel homeModel) {
        // With a background image, the colour still sets the status bar; without one, the colour
        // also fills img_background.
        if (homeModel.getAppBackgroundModel().isImgVisibility()) {
            Glide.with(this).load(homeModel.getAppBackgroundModel().getImg()).into(img_background);
            Utils.whiteIconStatusBar(this, Color.parseColor(homeModel.getAppBackgroundModel().getColor()));
        } else {
            img_background.setBackgroundColor(Color.parseColor(homeModel.getAppBackgroundModel().getColor()));
            Utils.whiteIconStatusBar(this, Color.parseColor(homeModel.getAppBackgroundModel().getColor()));

        }
        // Colours are stored as ints so the adapters and other screens can reuse them; viewMain
        // and the icons read back the stored values.
        SecurePreferences.savePreferences(MainActivity.this, AppConstant.APP_COLOR, Color.parseColor(homeModel.getAppBackgroundModel().getColor()));
        SecurePreferences.savePreferences(MainActivity.this, AppConstant.THEME_COLOR, Color.parseColor(homeModel.getAppBackgroundModel().getTheme_color()));
        viewMain.setBackgroundColor(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.APP_COLOR));

        // Menu and setting icons are tinted through a tint list, while heart and notification use
        // a colour filter; both get THEME_COLOR.
        imgMenu.setImageTintList(ColorStateList.valueOf(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.THEME_COLOR)));
        imgSetting.setImageTintList(ColorStateList.valueOf(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.THEME_COLOR)));
        imgHeart.setColorFilter(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.THEME_COLOR));
        imgNotification.setColorFilter(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.THEME_COLOR));

        if (homeModel.getAppCenterImgModel() != null) {
            if (homeModel.getAppCenterImgModel().isVisibility()) {
                img_center.setVisibility(View.VISIBLE);
                Glide.with(this).load(homeModel.getAppCenterImgModel().getUrl()).into(img_center);
                // The position string selects two RelativeLayout rules: "bottom-right" adds
                // ALIGN_PARENT_BOTTOM and ALIGN_PARENT_END, "center-center" adds CENTER_VERTICAL
                // and CENTER_HORIZONTAL. A value matching none of the nine leaves the layout
                // params as they are.
                if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("top-left")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("top-center")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("top-right")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("center-left")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("center-center")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("center-right")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("bottom-left")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("bottom-center")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    img_center.setLayoutParams(params);
                } else if (homeModel.getAppCenterImgModel().getPosition().equalsIgnoreCase("bottom-right")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    img_center.setLayoutParams(params);
                }
            } else {
                img_center.setVisibility(View.GONE);
            }
        } else {
            img_center.setVisibility(View.GONE);
        }

        if (homeModel.getApp_center_text() != null) {
            if (homeModel.getApp_center_text().isVisibility()) {
                txt_center.setVisibility(View.VISIBLE);
                txt_center.setText(homeModel.getApp_center_text().getCenter_text());
                txt_center.setTextColor(Color.parseColor(homeModel.getApp_center_text().getCenter_text_color()));
                txt_center.setTypeface(setCustomFonts(homeModel.getApp_center_text().getCenter_text_fonts()));
                // Centre text uses its own size scale, two steps above the header and buttons (see
                // getFontSizeForCenterText).
                txt_center.setTextSize(getFontSizeForCenterText(homeModel.getApp_center_text().getCenter_text_font_size()));
                // Same nine position names and the same rule pairs as the centre image above.
                if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("top-left")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("top-center")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("top-right")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("center-left")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("center-center")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("center-right")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("bottom-left")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("bottom-center")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    txt_center.setLayoutParams(params);
                } else if (homeModel.getApp_center_text().getPosition().equalsIgnoreCase("bottom-right")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_center.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    txt_center.setLayoutParams(params);
                }
            } else {
                txt_center.setVisibility(View.GONE);
            }
        } else {
            txt_center.setVisibility(View.GONE);
        }


        // A hidden header keeps its view but has its text emptied.
        if (homeModel.getHeaderModel().isVisibility()) {
            txt_header.setText(homeModel.getHeaderModel().getHeaderText());
            txt_header.setTextColor(Color.parseColor(homeModel.getHeaderModel().getHeaderTextColor()));
            txt_header.setTypeface(setCustomFonts(homeModel.getHeaderModel().getHeaderTextFonts()));
            txt_header.setTextSize(getFontSize(homeModel.getHeaderModel().getHeaderTextFontSize()));
        } else {
            txt_header.setText("");
        }

        if (homeModel.getAppBtn1Model().isVisibility()) {
            setButton(btn_1, homeModel.getAppBtn1Model().getBgcolor(), homeModel.getAppBtn1Model().getColor(), homeModel.getAppBtn1Model().getText());
            // A blank phone leaves number empty, so a tap with no list entries opens the dialer
            // with just "tel:".
            if (homeModel.getAppBtn1Model().getPhone() != null && !homeModel.getAppBtn1Model().getPhone().isEmpty()) {
                number = homeModel.getAppBtn1Model().getPhone();
            } else {
                number = "";
            }
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setTypeface(setCustomFonts(homeModel.getAppBtn1Model().getFonts()));
            btn_1.setTextSize(getFontSize(homeModel.getAppBtn1Model().getFontSize()));
        } else {
            btn_1.setVisibility(View.GONE);
        }

        if (homeModel.getAppBtn2Model().isVisibility()) {
            button_2_link = homeModel.getAppBtn2Model().getLink();
            setButton(btn_2, homeModel.getAppBtn2Model().getBgcolor(), homeModel.getAppBtn2Model().getColor(), homeModel.getAppBtn2Model().getText());
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setTypeface(setCustomFonts(homeModel.getAppBtn2Model().getFonts()));
            btn_2.setTextSize(getFontSize(homeModel.getAppBtn2Model().getFontSize()));
        } else {
            btn_2.setVisibility(View.GONE);
        }

        if (homeModel.getAppBtn3Model().isVisibility()) {
            setButton(btn_3, homeModel.getAppBtn3Model().getBgcolor(), homeModel.getAppBtn3Model().getColor(), homeModel.getAppBtn3Model().getText());
            // The share text carries a fixed English prefix; getShareLink returns the bare link
            // instead.
            button_3_link = "Click this link to view this amazing app - " + homeModel.getAppBtn3Model().getLink();
            btn_3.setVisibility(View.VISIBLE);
            btn_3.setTypeface(setCustomFonts(homeModel.getAppBtn3Model().getFonts()));
            btn_3.setTextSize(getFontSize(homeModel.getAppBtn3Model().getFontSize()));
        } else {
            btn_3.setVisibility(View.GONE);
        }

        if (homeModel.getAppActionBtnModel().isVisibility()) {
            // The target id is replaced only when the reply has a non-empty sidebar value,
            // otherwise the earlier id (0 at first) stays. A non-numeric value throws
            // NumberFormatException.
            if (homeModel.getAppActionBtnModel().getSidebar() != null && !homeModel.getAppActionBtnModel().getSidebar().isEmpty()) {
                action_sidebar_id = Integer.parseInt(homeModel.getAppActionBtnModel().getSidebar());
            }
            buttonType = homeModel.getAppActionBtnModel().getType();
            appActionURL = homeModel.getAppActionBtnModel().getUrl();
            setButton(btnAppAction, homeModel.getAppActionBtnModel().getBgcolor(), homeModel.getAppActionBtnModel().getColor(), homeModel.getAppActionBtnModel().getText());
            btnAppAction.setVisibility(View.VISIBLE);
            btnAppAction.setTypeface(setCustomFonts(homeModel.getAppActionBtnModel().getFonts()));
            btnAppAction.setTextSize(getFontSize(homeModel.getAppActionBtnModel().getFontSize()));
        } else {
            btnAppAction.setVisibility(View.GONE);
        }
    }

    /**
     * The heart always opens the bookmark list, whatever the current bookmark state.
     */
    @OnClick(R.id.imgHeart)
    public void onHeartClick() {
        loadFullFragment(getSupportFragmentManager(), new BookmarkFragment(), "BookmarkFragment");
    }

    /**
     * When the server lists several call entries, a dialog lets the user pick one (type "call");
     * otherwise the single number from setHomeData is dialled.
     */
    @OnClick(R.id.btn_1)
    public void onButton1Click() {
        if (datamodel.getHomepageDetails().getAppBtn1Model().getButtondata().size() > 0) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dg_direction);
            RecyclerView rv = dialog.findViewById(R.id.rvDialog);
            TextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.which_place_you_like_call_to_msg));
            rv.setLayoutManager(new LinearLayoutManager(this));
            DialogAdapter adapter = new DialogAdapter(datamodel.getHomepageDetails().getAppBtn1Model().getButtondata(), "call", dialog);
            rv.setAdapter(adapter);
            // A transparent window background lets the rounded layout of the dialog show, and a
            // MATCH_PARENT width stretches it across the screen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } else {
            openDialer(number);
        }
    }

    /**
     * Several direction entries open a picker whose rows load their link in WebViewFragment (type
     * "direction"); otherwise button_2_link opens outside the app.
     */
    @OnClick(R.id.btn_2)
    public void onButton2Click() {
        if (datamodel.getHomepageDetails().getAppBtn2Model().getButtondata().size() > 0) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dg_direction);
            RecyclerView rv = dialog.findViewById(R.id.rvDialog);
            TextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.which_location_would_u_like_direction_to));
            rv.setLayoutManager(new LinearLayoutManager(this));
            DialogAdapter adapter = new DialogAdapter(datamodel.getHomepageDetails().getAppBtn2Model().getButtondata(), "direction", dialog);
            rv.setAdapter(adapter);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } else {
            openURL(button_2_link);
        }
    }


    /**
     * Shares button_3_link as plain text through a chooser, with the stored app name as subject.
     */
    @OnClick(R.id.btn_3)
    public void onButton3Click() {
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String sub = SecurePreferences.getStringPreference(MainActivity.this, AppConstant.USER_NAME);
        myIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        myIntent.putExtra(Intent.EXTRA_TEXT, button_3_link);
        startActivity(Intent.createChooser(myIntent, "Share link!"));
    }

    /**
     * Returns the bare share link without the prefix added in setHomeData; needs datamodel from a
     * home reply.
     */
    public String getShareLink() {
        return datamodel.getHomepageDetails().getAppBtn3Model().getLink();
    }

    @OnClick(R.id.btnAppAction)
    public void onBtnAppActionClick() {
        if (buttonType.equalsIgnoreCase("sidebar")) {
            sidebar_id = action_sidebar_id;
            checkActionPending();
        } else if (buttonType.equalsIgnoreCase("URL")) {
            if (appActionURL.contains("http")) {
                openURL(appActionURL);
            } else {
                checkUrl(appActionURL);
            }
        } else if (buttonType.equalsIgnoreCase("back_button")){
            SecurePreferences.clearSecurepreference(MainActivity.this);
            Intent i = new Intent(MainActivity.this, StartActivity.class);
            i.putExtra("FROM","BACK");
            startActivity(i);
            finish();
        }
    }

    /**
     * Dials the contact number of the current app details.
     */
    @OnClick(R.id.imgMobile)
    public void onMobileClick() {
        openDialer(appListModel.getAppContactNo());
    }

    /**
     * ACTION_DIAL only shows the dialer with the number filled in; the user still places the call.
     */
    public void openDialer(String mobileNo) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNo));
        startActivity(callIntent);
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it, in a new task.
     */
    public void openURL(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void checkUrl(String url) {
        Intent i;
        i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www." + url));
        startActivity(i);
    }

    /**
     * The "loc:" query puts a pin at the given latitude and longitude.
     */
    public void openMap(String lat, String lng) {
        String uri = "http://maps.google.com/maps?q=" + "loc:" + lat + "," + lng;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * A mailto: URI opens a mail composer addressed to the given recipient.
     */
    public void openEmail(String to) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + to));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Rows of the picker dialog for btn_1 and btn_2. Type "call" dials the row's telephone; any
     * other type opens its link in-app. The dialog is dismissed first so it does not stay over the
     * new screen.
     */
    class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ItemHolder> {
        List<AppButtonDataModel> buttondata;
        String type;
        Dialog dialog;

        public DialogAdapter(List<AppButtonDataModel> buttondata, String type, Dialog dialog) {
            this.buttondata = buttondata;
            this.type = type;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.row_dialog, parent, false);
            return new DialogAdapter.ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            AppButtonDataModel appButtonDataModel = buttondata.get(position);
            holder.txtName.setText(appButtonDataModel.getName());
            // Rows take the stored app colour so the dialog matches the home screen.
            holder.txtName.setBackgroundColor(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.APP_COLOR));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equalsIgnoreCase("call")) {
                        dialog.dismiss();
                        openDialer(appButtonDataModel.getTelephone());
                    } else {
                        dialog.dismiss();
                        SliderInnerDataModel sliderInnerDataModel = new SliderInnerDataModel();
                        sliderInnerDataModel.setName(appButtonDataModel.getName());
                        sliderInnerDataModel.setUrl(appButtonDataModel.getLink());
                        loadFullFragment(getSupportFragmentManager(), new WebViewFragment(sliderInnerDataModel), "WebViewFragment");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return buttondata.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtName)
            TextView txtName;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Drawer rows. The adapter reads the sidebarList field itself, and loadData builds a new
     * adapter for each reply.
     */
    class NavItemAdapter extends RecyclerView.Adapter<NavItemAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.raw_nav_drawer, parent, false);
            return new NavItemAdapter.ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final SidebarModel model = sidebarList.get(position);
            holder.txt_nav_main.setText(model.getSidebarName());
            // The icon shows only when sidebarIcon is non-empty and not "empty"; INVISIBLE keeps
            // its space, so names stay aligned across rows.
            if (model.getSidebarIcon() != null && !model.getSidebarIcon().equalsIgnoreCase("empty") && !model.getSidebarIcon().equalsIgnoreCase("")) {
                holder.txt_awesome.setVisibility(View.VISIBLE);
                if (model.getSidebarIcon() != null && !model.getSidebarIcon().isEmpty()) {
                    // The icon class string picks an asset font through getCustomTypeface;
                    // Html.fromHtml then turns the unicode value, an HTML character reference,
                    // into the glyph's character.
                    holder.txt_awesome.setTypeface(getCustomTypeface(model.getSidebarIcon()));
                }

                if (model.getUnicode() != null && !model.getUnicode().isEmpty() && !model.getUnicode().equalsIgnoreCase("empty")) {
                    holder.txt_awesome.setText(Html.fromHtml(model.getUnicode()));
                }
                holder.txt_awesome.setTextColor(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.APP_COLOR));
            } else {
                holder.txt_awesome.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the drawer, stores any payment keys of the item, then routes; setKeys
                    // comes first so the opened screen finds the keys in preferences.
                    closeDrawar();
                    setKeys(model);
                    doClickEvent(model);
                }
            });
        }

        /**
         * Each payment key is saved only when present and non-empty, so an item without keys keeps
         * those of an earlier item. The publishable key also initialises Stripe
         * PaymentConfiguration for later payment screens.
         */
        private void setKeys(SidebarModel model) {
            if (model.getSidebarDetailsModel() != null){
                if (model.getSidebarDetailsModel().getKeysModel() != null){
                    String secret_key = model.getSidebarDetailsModel().getKeysModel().getSecret_key();
                    String pub_key = model.getSidebarDetailsModel().getKeysModel().getPublishable_key();
                    if ( secret_key != null && !secret_key.isEmpty()){
                        SecurePreferences.savePreferences(MainActivity.this, AppConstant.SECRET_KEY, secret_key);
                    }
                    if (pub_key != null && !pub_key.isEmpty()){
                        SecurePreferences.savePreferences(MainActivity.this, AppConstant.PUBLISHABLE_KEY, pub_key);
                        PaymentConfiguration.init(getApplicationContext(), pub_key);
                    }
                }
            }
        }

        /**
         * Routes by sidebarType, ignoring case, and unknown types do nothing. Chat, subscription,
         * merchandise, food and order types need IS_LOGIN; without it the ticker is frozen and
         * LoginFragment opens, and the requested item is not remembered.
         */
        private void doClickEvent(SidebarModel model) {
            if (model.getSidebarType().equalsIgnoreCase("category")) {
                loadFullFragment(getSupportFragmentManager(), new CategoryFragment(model), "CategoryFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("webview")) {
                List<SliderInnerDataModel> webModel = model.getSidebarDetailsModel().getData();
                // Web entries: more than one opens a list, exactly one opens directly, none shows
                // a toast.
                if (webModel.size() > 1) {
                    loadFullFragment(getSupportFragmentManager(), new WebviewListFragment(webModel, model), "WebviewListFragment");
                } else if (webModel.size() == 1) {
                    loadFullFragment(getSupportFragmentManager(), new WebViewFragment(webModel.get(0)), "WebViewFragment");
                } else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.msg_website_url_not_found), Toast.LENGTH_SHORT).show();
                }
            } else if (model.getSidebarType().equalsIgnoreCase("contacts") || model.getSidebarType().equalsIgnoreCase("contact")) {
                // Contacts: exactly one entry opens its detail screen; any other count, zero
                // included, opens the list screen.
                if (model.getSidebarDetailsModel().getData().size() == 1) {
                    loadFullFragment(getSupportFragmentManager(), new ContactFragment(model.getSidebarDetailsModel().getData().get(0)), "ContactFragment");
                } else {
                    loadFullFragment(getSupportFragmentManager(), new ContactListFragment(model), "ContactListFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("what3words")) {
                loadFullFragment(getSupportFragmentManager(), new ListOfUrlsFragment(model), "ListOfUrlsFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("location")) {
                loadFullFragment(getSupportFragmentManager(), new LocationFragment(model), "LocationFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("email_a_photo")) {
                loadFullFragment(getSupportFragmentManager(), new EmailPhotoFragment(model), "EmailPhotoFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("image_gallery")) {
                loadFullFragment(getSupportFragmentManager(), new ImageGallaryFragment(model), "ImageGallaryFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("info_tier_1")) {
                SliderInnerDataModel items = new SliderInnerDataModel();
                items.setUrl(model.getSidebarDetailsModel().getUrl());
                items.setName(model.getSidebarName());
                items.setIs_header(false);
                // info_tier_1 opens the item's single URL without a header, through
                // AppConstant.loadFullFragment instead of this activity's method.
                AppConstant.loadFullFragment(getSupportFragmentManager(), new WebViewFragment(items), "WebViewFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("info_tier_2")) {
                // Uses the tag "ListOfUrlsFragment", the same tag as what3words.
                loadFullFragment(getSupportFragmentManager(), new ListOfUrlInfoTier2(model), "ListOfUrlsFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("join_mailing_list")) {
                loadFullFragment(getSupportFragmentManager(), new JoinMailFragment(model), "JoinMailFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("around_us")) {
                loadFullFragment(getSupportFragmentManager(), new AroundMapFragment(model), "AroundMapFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("pdf_file")) {
                loadFullFragment(getSupportFragmentManager(), new PdfFragment(model), "PdfFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("event_calendar")) {
                loadFullFragment(getSupportFragmentManager(), new CalendarFragment(model), "CalendarFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("event")) {
                loadFullFragment(getSupportFragmentManager(), new NewCalendarFragment(model), "NewCalendarFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("one_on_one_chat")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    loadFullFragment(getSupportFragmentManager(), new ChatFragment(model), "ChatFragment");
                } else {
                    // Freezing the ticker while LoginFragment is open; resumeTicker in
                    // onBackPressed or a later home reload undoes it.
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("group_chat")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    loadFullFragment(getSupportFragmentManager(), new GroupChatFragment(model), "GroupChatFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("subscription_master")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    loadFullFragment(getSupportFragmentManager(), new NewPlanFragment(model), "NewPlanFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("subscription")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    loadFullFragment(getSupportFragmentManager(), new PlanFragment(model), "PlanFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("subscription master")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    // "subscription master" with a space opens NewPlanFragment like
                    // "subscription_master", but under the tag "PlanFragment".
                    loadFullFragment(getSupportFragmentManager(), new NewPlanFragment(model), "PlanFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("rsvp")) {
                loadFullFragment(getSupportFragmentManager(), new RsvpFragment(model.getSidebarDetailsModel(), model.getId()), "RsvpFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("guest_list")) {
                loadFullFragment(getSupportFragmentManager(), new GuestFragment(model), "GuestFragment");
            } else if (model.getSidebarType().equalsIgnoreCase("merchandise")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    // The same ProductListFragment runs in "merchandise" or "food" mode;
                    // onBackPressed looks up this tag to re-initialise it.
                    loadFullFragment(getSupportFragmentManager(), new ProductListFragment(model, "merchandise"), "ProductListFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("food_ordering")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    loadFullFragment(getSupportFragmentManager(), new ProductListFragment(model, "food"), "ProductListFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            } else if (model.getSidebarType().equalsIgnoreCase("restaurant_order") || model.getSidebarType().equalsIgnoreCase("shop_order")) {
                if (SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
                    loadFullFragment(getSupportFragmentManager(), new NewProductListFragment(model, model.getSidebarType()), "NewProductListFragment");
                } else {
                    rvTicker.suppressLayout(true);
                    loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
                }
            }
        }

        /**
         * Linear search for the first entry with the id; an unknown id does nothing. Unlike a row
         * tap, it neither closes the drawer nor stores payment keys.
         */
        public void openSidebarItem(int id){
            SidebarModel model = null;
            for (int i = 0; i < sidebarList.size(); i++) {
                if (sidebarList.get(i).getId() == id){
                    model = sidebarList.get(i);
                    break;
                }
            }
            if (model != null){
                doClickEvent(model);
            }
        }

        @Override
        public int getItemCount() {
            return sidebarList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_nav_main)
            TextView txt_nav_main;
            @BindView(R.id.txt_awesome)
            TextView txt_awesome;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Notifications open as a full-screen fragment on the back stack.
     */
    @OnClick(R.id.imgNotification)
    public void onNotificationClick() {
        loadFullFragment(getSupportFragmentManager(), new NotificationFragment(), "NotificationFragment");
    }

    @OnClick(R.id.imgSetting)
    public void onSettingClick() {
        // SettingFragment is looked up by this tag in onBackPressed and handlePurchase.
        loadFullFragment(getSupportFragmentManager(), new SettingFragment(), "SettingFragment");
    }

    @OnClick(R.id.imgMenu)
    public void onMenuClick() {
        nav_drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Logged out: closes the drawer, freezes the ticker and opens LoginFragment. Logged in: acts
     * as logout by clearing IS_LOGIN and hiding the user block; the other stored login values
     * stay.
     */
    @OnClick(R.id.btn_nav_login)
    public void loginClick(){
        if (!SecurePreferences.getBooleanPreference(MainActivity.this, AppConstant.IS_LOGIN)) {
            closeDrawar();
            rvTicker.suppressLayout(true);
            loadFullFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
        } else {
            relative_user.setVisibility(View.GONE);
            btn_nav_login.setText(getString(R.string.login));
            SecurePreferences.savePreferences(MainActivity.this, AppConstant.IS_LOGIN, false);
        }
    }

    /**
     * Closes the drawer only when it is open.
     */
    public void closeDrawar() {
        if (nav_drawer.isDrawerOpen(GravityCompat.START)) {
            nav_drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Adds rather than replaces into frame_full, so the home screen and earlier fragments stay
     * underneath, and each add is a back-stack entry that Back pops in order. commit runs
     * asynchronously and throws IllegalStateException after the activity state is saved.
     */
    public void loadFullFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_full, fragment, tag)
                .addToBackStack(null)
                .commit();
    }


    /**
     * The button background is cast to GradientDrawable, so each button must have a shape
     * background; bg and color must be strings that Color.parseColor accepts.
     */
    public void setButton(Button button, String bg, String color, String text) {
        button.setText(text);
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(Color.parseColor(bg));
        button.setTextColor(Color.parseColor(color));
    }

    /**
     * Fetches the FCM token asynchronously and stores it when the task succeeds; a failed task
     * leaves the stored token unchanged.
     */
    public void generateFirebaseToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                SecurePreferences.savePreferences(MainActivity.this, AppConstant.FCM_TOKEN, token);
            }
        });
    }

    /**
     * Looping ticker: it reports Integer.MAX_VALUE items while the list is non-empty and binds
     * each position modulo the list size.
     */
    class TickerAdapter extends RecyclerView.Adapter<TickerAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.row_item_ticker, parent, false);
            return new TickerAdapter.ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // With 4 entries, position 10 binds entry 10 % 4 = 2, so the entries repeat along the
            // strip.
            TickerTapeModel tickerTapeModel = tickerList.get(position % tickerList.size());
            holder.txtTicker.setText(tickerTapeModel.getName());
            // Single line keeps every chip one row high while the strip scrolls.
            holder.txtTicker.setSingleLine(true);

            holder.linear_row.setBackgroundColor(SecurePreferences.getIntegerPreference(MainActivity.this, AppConstant.APP_COLOR));

        }

        @Override
        public int getItemCount() {
            // Yields 0 for an empty list and Integer.MAX_VALUE otherwise.
            return tickerList.size() != 0 ? tickerList != null ? Integer.MAX_VALUE : 0 : 0;
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtTicker)
            TextView txtTicker;
            @BindView(R.id.linear_row)
            LinearLayout linear_row;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * A self-reposting Runnable with zero delay on the main thread asks for a smooth scroll to the
     * next index each time. count lives in the Runnable and goes back to 0 once it equals the item
     * count.
     */
    public void autoScroll() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                count = (count == tickerAdapter.getItemCount()) ? 0 : count;
                if (count < tickerAdapter.getItemCount()) {
                    rvTicker.smoothScrollToPosition(++count);
                    handler.postDelayed(this, 0);
                }
            }
        }, 0);

    }

    /**
     * Starts only when no timer exists. Every 4000 ms after a 4000 ms delay it advances position
     * on the timer thread, and at Integer.MAX_VALUE it returns to the middle, 2147483647 / 2 =
     * 1073741823.
     */
    private void runAutoScrollBanner() {
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (position == Integer.MAX_VALUE) {
                        position = Integer.MAX_VALUE / 2;
                    } else {
                        position++;
                    }
                }
            };
            timer.schedule(timerTask, 4000, 4000);
        }
    }

    /**
     * Cancels and clears both objects so runAutoScrollBanner can start again, then resyncs
     * position to the first fully visible ticker item, which is RecyclerView.NO_POSITION (-1) when
     * none is.
     */
    private void stopAutoScrollBanner() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
            position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * Every 2000 ms it scrolls to the next index. When scrollCount reaches four below the item
     * count, the list is appended to itself, so 3 entries become 6, and the adapter is refreshed.
     */
    public void autoScrollAnother() {
        scrollCount = 0;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                rvTicker.smoothScrollToPosition(scrollCount++);
                if (scrollCount == tickerAdapter.getItemCount() - 4) {
                    tickerList.addAll(tickerList);
                    tickerAdapter.notifyDataSetChanged();
                }
                handler.postDelayed(this, 2000);
            }
        }, 2000);
    }


    /**
     * With fragments on the stack: a SettingFragment anywhere in the manager handles Back itself
     * without a pop here; otherwise ProductListFragment or TicketListFragment is re-initialised
     * before the pop, else the ticker resumes and the top entry pops. With an empty stack, the
     * default Back runs and then the ticker resumes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            Fragment productFragment;

            Fragment settingFragment = getSupportFragmentManager().findFragmentByTag("SettingFragment");
            // findFragmentByTag searches every added fragment, not just the top one, so these
            // checks fire whenever such a screen is anywhere underneath.
            if (settingFragment != null) {
                ((SettingFragment) settingFragment).onBack();
            } else {
                productFragment = getSupportFragmentManager().findFragmentByTag("ProductListFragment");
                if (productFragment != null) {
                    ((ProductListFragment) productFragment).initView();
                    getSupportFragmentManager().popBackStack();
                } else {
                    // re-initialise TicketListFragment when going back
                    Fragment ticketFragment = getSupportFragmentManager().findFragmentByTag("TicketListFragment");
                    if (ticketFragment != null){
                        ((TicketListFragment) ticketFragment).initView();
                        getSupportFragmentManager().popBackStack();
                    }
                    else {
                        resumeTicker();
                        getSupportFragmentManager().popBackStack();
                    }
                }
            }
        } else {
            super.onBackPressed();
            resumeTicker();
        }
    }

    /**
     * popBackStack is asynchronous, so the count does not drop during the loop; one pop is queued
     * per entry and together they empty the stack.
     */
    public void clearAll() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    /**
     * Undoes the suppressLayout(true) set before opening LoginFragment.
     */
    public void resumeTicker() {
        rvTicker.suppressLayout(false);
    }

    /**
     * Finds fontName ignoring case in font_name and loads the file at the same index from
     * font_file through FontCache: a match at index 2 loads font_file[2]. No match returns null,
     * and setTypeface(null) leaves the default typeface.
     */
    public Typeface setCustomFonts(String fontName) {
        boolean is_find = false;
        Typeface typeface = null;
        int pos = 0;
        for (int i = 0; i < font_name.length; i++) {
            if (font_name[i].equalsIgnoreCase(fontName)) {
                is_find = true;
                pos = i;
                break;
            }
        }
        if (is_find) {
            typeface = FontCache.getTypeface(font_file[pos], MainActivity.this);
        }
        return typeface;
    }

    /**
     * "large" gives _6sdp, "medium" gives _5sdp, and any other value, "small" included, gives
     * _4sdp; getDimension returns the size in pixels.
     */
    public float getFontSize(String type) {
        float size;
        if (type.equalsIgnoreCase("large")) {
            size = getResources().getDimension(R.dimen._6sdp);
        } else if (type.equalsIgnoreCase("medium")) {
            size = getResources().getDimension(R.dimen._5sdp);
        } else {
            size = getResources().getDimension(R.dimen._4sdp);
        }
        return size;
    }


    /**
     * Same three names one step larger per level than getFontSize: _8sdp, _7sdp, and _6sdp for
     * anything else.
     */
    public float getFontSizeForCenterText(String type) {
        float size;
        if (type.equalsIgnoreCase("large")) {
            size = getResources().getDimension(R.dimen._8sdp);
        } else if (type.equalsIgnoreCase("medium")) {
            size = getResources().getDimension(R.dimen._7sdp);
        } else {
            size = getResources().getDimension(R.dimen._6sdp);
        }
        return size;
    }

    /**
     * Maps "100" to "700" to their style resources and "Bold" to font_800; any other string gets
     * font_900.
     */
    public int getFontWeight(String type) {
        int weight;
        if (type.equalsIgnoreCase("100")) {
            weight = R.style.font_100;
        } else if (type.equalsIgnoreCase("200")) {
            weight = R.style.font_200;
        } else if (type.equalsIgnoreCase("300")) {
            weight = R.style.font_300;
        } else if (type.equalsIgnoreCase("400")) {
            weight = R.style.font_400;
        } else if (type.equalsIgnoreCase("500")) {
            weight = R.style.font_500;
        } else if (type.equalsIgnoreCase("600")) {
            weight = R.style.font_600;
        } else if (type.equalsIgnoreCase("700")) {
            weight = R.style.font_700;
        } else if (type.equalsIgnoreCase("Bold")) {
            weight = R.style.font_800;
        } else {
            weight = R.style.font_900;
        }
        return weight;
    }

    /**
     * Picks an asset font by substring, in this order: "fas" or "fa " gives solid, "far" regular,
     * "fal" light, anything else brands. "fa fa-home" gives solid and "far fa-star" gives regular,
     * since it lacks "fa ".
     */
    public Typeface getCustomTypeface(String type) {
        Typeface typeface;
        if (type.contains("fas") || type.contains("fa ")) {
            typeface = Typeface.createFromAsset(getAssets(), "fa-solid-900.ttf");
        } else if (type.contains("far")) {
            typeface = Typeface.createFromAsset(getAssets(), "fa-regular-400.ttf");
        } else if (type.contains("fal")) {
            typeface = Typeface.createFromAsset(getAssets(), "fa-light-300.ttf");
        } else {
            typeface = Typeface.createFromAsset(getAssets(), "fa-brands-400.ttf");
        }

        return typeface;
    }

    /**
     * An empty name becomes app_name plus "_" plus the current millis plus ".pdf"; otherwise
     * "menu" becomes "menu.pdf". Files live in a folder named after the app inside the
     * app-specific external files directory, and an existing file opens without a new download.
     */
    public void onDocDownloadClick(String file_name, String url) {
        String name;
        if (file_name.isEmpty()) {
            name = getResources().getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".pdf";
        } else {
            name = file_name + ".pdf";
        }
        File root = new File(getApplicationContext().getExternalFilesDir(null), getResources().getString(R.string.app_name));
        if (!root.exists()) {
            // mkdir creates only the last folder level; its parent comes from getExternalFilesDir.
            root.mkdir();
        }
        file = new File(root, name);
        if (file.exists()) {
            openFile();
        } else {
            DownloadAsync downloadAsync = new DownloadAsync();
            downloadAsync.execute(url);
        }
    }

    /**
     * Shares file through the FileProvider authority package name + ".provider", with a MIME type
     * guessed from the file name and a read grant. Any failure, such as no app to open it, shows a
     * toast.
     */
    public void openFile() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            intent.setDataAndType(uri, URLConnection.guessContentTypeFromName(file.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Open File"));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads the URL into the shared file field in the background, with a progress dialog shown
     * from before the start until the result arrives.
     */
    class DownloadAsync extends AsyncTask<String, Void, File> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage(getString(R.string.pls_wait));
            progressDialog.show();

        }

        @Override
        protected File doInBackground(String... strings) {
            InputStream is = null;
            OutputStream os = null;
            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();
                is = new BufferedInputStream(url.openStream(), 8192);
                os = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns -1 at the end of the stream; the
                // buffered stream itself reads ahead 8192 bytes.
                byte[] data = new byte[1024];
                int count;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                }
                os.flush();
                os.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A download broken off midway leaves no part file to be reported or opened later.
                try {
                    if (os != null) os.close();
                    if (is != null) is.close();
                } catch (IOException ignored) {
                }
                file.delete();
                return null;
            }

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            progressDialog.dismiss();
            if (file != null && file.exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.download_complete_title);
                builder.setMessage(getString(R.string.file_location) + " " + file.getAbsolutePath() + getString(R.string.view_download_file_msg));
                builder.setPositiveButton(getString(R.string.open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Uri uri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider", file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "application/pdf");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, getString(R.string.no_app_found), Toast.LENGTH_LONG).show();
                        }


                    }
                });
                builder.setNegativeButton("No", null);
                builder.show();
            } else {
                Toast.makeText(MainActivity.this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Forwards every result to each fragment of the support manager, so each fragment must check
     * requestCode itself. Only fragments at the top level are reached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * OK with a list handles each purchase; a cancelled flow or an item already owned shows a
     * toast. Every other response code is ignored.
     */
    @Override
    public void onPurchasesUpdated(@NonNull @NotNull BillingResult billingResult, @Nullable @org.jetbrains.annotations.Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            for (Purchase purchase : list){
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toast.makeText(MainActivity.this, getString(R.string.cancelled_by_user), Toast.LENGTH_LONG).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(MainActivity.this, getString(R.string.user_already_purchased), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acts only on PURCHASED purchases that contain the app's product id, and acknowledges them
     * when not yet acknowledged. The flag and UI update do not wait for the acknowledgement
     * result.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.getSkus().contains(AppConstant.IN_APP_PURCHASE_KEY)) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,  new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(@NonNull @NotNull BillingResult billingResult) {
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(MainActivity.this, getString(R.string.acknowledge_success), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                }
                // Set before any acknowledgement reply, so ads stop at once. runOnUiThread runs
                // the block directly on the main thread or posts it from another thread.
                AppConstant.is_purchase = true;
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkAds();
                        // update the setting screen if it is open
                        Fragment settingFragment = getSupportFragmentManager().findFragmentByTag("SettingFragment");
                        if (settingFragment != null) {
                            ((SettingFragment) settingFragment).hideButton();
                        }
                    }
                });

            }
        }
    }


    /**
     * Closes the drawer and opens the QR code screen as a full-screen fragment.
     */
    @OnClick(R.id.img_scan)
    void showQRCodeScan(){
        closeDrawar();
        ViewQRCodeFragment viewQRCodeFragment = new ViewQRCodeFragment();
        loadFullFragment(getSupportFragmentManager(), viewQRCodeFragment, "ViewQRCodeFragment");
    }
}
