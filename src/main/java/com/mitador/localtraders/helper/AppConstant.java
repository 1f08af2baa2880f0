package com.mitador.localtraders.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.LatLng;
import com.mitador.localtraders.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide constants: preference keys, request codes, configuration values and the full URL of
 * every server endpoint, plus a few static helpers for dates, connectivity, the keyboard and
 * full-screen fragments.
 */
public class AppConstant {

    /**
     * Server root, read from the system property localtraders.server when the class loads. Every
     * endpoint below is BASE_URL + "api/" + its own name in lower case.
     */
    public static final String BASE_URL = System.getProperty("localtraders.server", "http://localhost:8089/");

    public static final String HOME = BASE_URL + "api/home";
    public static final String END_USER_MASTER = BASE_URL + "api/end_user_master";
    public static final String DEFAULT_APP_LISTING = BASE_URL + "api/default_app_listing";
    public static final String DELETE_USER = BASE_URL + "api/delete_user";
    public static final String GET_GUEST_API = BASE_URL + "api/get_guest_api";
    /**
     * Called with GET; the caller appends the query string.
     */
    public static final String EVENT_TICKET = BASE_URL + "api/event_ticket";
    public static final String JOIN_MAILING_LIST = BASE_URL + "api/join_mailing_list";
    public static final String GENERATE_PAYMENT_INTENT = BASE_URL + "api/generate_payment_intent";
    public static final String GENERATE_CLIENT_SECRET = BASE_URL + "api/generate_client_secret";
    public static final String SUBSCRIPTION_MASTER_ORDER = BASE_URL + "api/subscription_master_order";
    public static final String SUBSCRIPTION_MASTER_PLAN = BASE_URL + "api/subscription_master_plan";
    public static final String RSVP_API = BASE_URL + "api/rsvp_api";
    public static final String PLACE_RESTAURANT_ORDER = BASE_URL + "api/place_restaurant_order";
    public static final String PLACE_SHOP_ORDER = BASE_URL + "api/place_shop_order";
    public static final String EVENT_ORDER = BASE_URL + "api/event_order";
    public static final String PRODUCT_ORDER_API = BASE_URL + "api/product_order_api";
    public static final String ORDER_HISTORY = BASE_URL + "api/order_history";
    public static final String GET_MERCHANDISE_ITEM = BASE_URL + "api/get_merchandise_item";
    public static final String GET_MESSAGE_API = BASE_URL + "api/get_message_api";
    public static final String SEND_MESSAGE_API = BASE_URL + "api/send_message_api";
    public static final String LOGIN = BASE_URL + "api/login";
    public static final String GET_NOTIFICATION = BASE_URL + "api/get_notification";
    public static final String CATEGORY_LIST = BASE_URL + "api/category_list";

    /**
     * Sent as reseller_id, and also saved under RESELLER_ID, so it is kept as text.
     */
    public static final String RESELLER_ID_VALUE = "26";
    /**
     * Play product id of the one-time "remove ads" purchase.
     */
    public static final String IN_APP_PURCHASE_KEY = "remove_ads";
    /**
     * The key sent with the Google Places and Geocoding web-service calls.
     */
    public static final String GOOGLE_API_KEY = "AIzaPlaceholderKeyForLocalBuild00000000";
    /**
     * Root of the Google Places and Geocoding web services ("api/place/...", "api/geocode/..."),
     * read from the system property localtraders.places; by default the stand-in server's "maps/".
     */
    public static final String PLACES_BASE_URL = System.getProperty("localtraders.places", BASE_URL + "maps/");

    public static final int CAMERA_REQESTCODE = 101;
    public static final int REQUEST_PICK = 102;

    /**
     * In memory only: true once the remove-ads purchase is known in this process.
     */
    public static boolean is_purchase = false;
    /**
     * True while a chat screen is open.
     */
    public static boolean IS_CHAT = false;

    // Preference keys
    public static final String USER_ID = "USER_ID";
    public static final String ID = "ID";
    public static final String RESELLER_ID = "RESELLER_ID";
    public static final String LOGO = "LOGO";
    public static final String USER_NAME = "USER_NAME";
    public static final String CONTACT_NUMBER = "CONTACT_NUMBER";
    public static final String CONTACT_EMAIL = "CONTACT_EMAIL";
    public static final String USER_ADDRESS = "USER_ADDRESS";
    public static final String APPLIST_MODEL = "APPLIST_MODEL";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESS = "ADDRESS";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String BUTTON_VISIBILITY = "BUTTON_VISIBILITY";
    public static final String BACK_BUTTON_VISIBILITY = "BACK_BUTTON_VISIBILITY";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String LOGIN_USER_ID = "LOGIN_USER_ID";
    public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String PP = "PP";
    public static final String TC = "TC";
    public static final String IS_DIALOG_SHOW = "IS_DIALOG_SHOW";
    public static final String APP_COLOR = "APP_COLOR";
    public static final String THEME_COLOR = "THEME_COLOR";
    public static final String SECRET_KEY = "SECRET_KEY";
    public static final String PUBLISHABLE_KEY = "PUBLISHABLE_KEY";

    /**
     * Date texts from the server: "yyyy-MM-dd HH:mm:ss", or the event form "dd-MM-yyyy HH:mm"
     * that SliderInnerDataModel reads.
     */
    private static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm"};

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * The point of a latitude and longitude stored as text, or null when either one is missing or
     * not a number.
     */
    @Nullable
    public static LatLng getLatLng(String latitude, String longitude) {
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Same as MainActivity.loadFullFragment: adds the screen over frame_full, with a back stack
     * entry.
     */
    public static void loadFullFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager
                .beginTransaction()
                .add(R.id.frame_full, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Chat time stamp, e.g. "05 Mar 2024, 02:30 PM".
     */
    public static String getFormatDate(String createdAt) {
        return formatServerDate(createdAt, "dd MMM yyyy, hh:mm a");
    }

    /**
     * Day and month, e.g. "05 Mar".
     */
    public static String getddmmDate(String date) {
        return formatServerDate(date, "dd MMM");
    }

    /**
     * Time of day, e.g. "02:30 PM".
     */
    public static String getTime(String date) {
        return formatServerDate(date, "hh:mm a");
    }

    /**
     * Full event start, e.g. "Tue, 05 Mar 2024 02:30 PM".
     */
    public static String changeDateFormat(String date) {
        return formatServerDate(date, "EEE, dd MMM yyyy hh:mm a");
    }

    /**
     * Text that matches none of the server forms is returned unchanged.
     */
    private static String formatServerDate(String date, String outputPattern) {
        if (date == null) {
            return "";
        }
        for (String pattern : SERVER_DATE_FORMATS) {
            SimpleDateFormat input = new SimpleDateFormat(pattern, Locale.ENGLISH);
            input.setLenient(false);
            try {
                Date parsed = input.parse(date.trim());
                return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
            } catch (Exception e) {
                // try the next form
            }
        }
        return date;
    }

    /**
     * Loads each img of an Html text with Glide and redraws the TextView once the picture is in.
     */
    public static class URLImageParser implements Html.ImageGetter {
        private final TextView textView;
        private final Context context;

        public URLImageParser(TextView textView, Context context) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();
            Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    resource.setBounds(0, 0, width, height);
                    urlDrawable.setBounds(0, 0, width, height);
                    urlDrawable.drawable = resource;
                    // Setting the same text again lays the spans out with the new size.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return urlDrawable;
        }
    }

    /**
     * Empty until Glide hands over the picture; then draws it.
     */
    static class URLDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
