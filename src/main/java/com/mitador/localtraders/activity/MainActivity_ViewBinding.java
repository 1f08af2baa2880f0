/*
 * Links MainActivity's fields to views in activity_main and connects each clickable view to an
 * activity method. The constructor looks up every view under a root, casts it to the declared
 * type, and for clickable ones attaches a listener that calls back into the activity. For each
 * view with a listener, the binder keeps its own reference, so unbind can set the activity's
 * fields to null, remove the listeners and release those views. Binding must happen after the
 * content view is set, and unbind may be called only once.
 */
package com.mitador.localtraders.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds MainActivity's home screen and drawer views and its click handlers to activity_main. Every
 * id is required; the banner and its image both call imageAdClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each field of this type holds a view that has a click listener, so unbind can remove that
   * listener later. imgMobileView is the only one with no matching activity field.
   */
  private View imgMenuView;

  private View relativeBannerAdsView;

  private View imgAdView;

  private View imgSettingView;

  private View imgHeartView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View imgScanView;

  private View btnAppActionView;

  private View imgNotificationView;

  private View btnNavLoginView;

  private View imgMobileView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing, naming both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onMenuClick'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // DebouncingOnClickListener passes a click on to doClick only while clicks are enabled, which
    // damps rapid repeat taps. Each handler then calls the activity method for that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    target.linear_header = Utils.findRequiredViewAsType(source, R.id.linear_header, "field 'linear_header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_banner_ads, "field 'relative_banner_ads' and method 'imageAdClick'");
    target.relative_banner_ads = Utils.castView(view, R.id.relative_banner_ads, "field 'relative_banner_ads'", RelativeLayout.class);
    relativeBannerAdsView = view;
    // The banner container and its image each get their own listener, which lets unbind remove
    // both separately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageAdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAd, "field 'imgAd' and method 'imageAdClick'");
    target.imgAd = Utils.castView(view, R.id.imgAd, "field 'imgAd'", ImageView.class);
    imgAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageAdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onSettingClick'");
    target.imgSetting = Utils.castView(view, R.id.imgSetting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    target.lin_setting = Utils.findRequiredViewAsType(source, R.id.lin_setting, "field 'lin_setting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgHeart, "field 'imgHeart' and method 'onHeartClick'");
    target.imgHeart = Utils.castView(view, R.id.imgHeart, "field 'imgHeart'", ImageView.class);
    imgHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeartClick();
      }
    });
    target.lin_bookmark = Utils.findRequiredViewAsType(source, R.id.lin_bookmark, "field 'lin_bookmark'", LinearLayout.class);
    target.rvTicker = Utils.findRequiredViewAsType(source, R.id.rvTicker, "field 'rvTicker'", RecyclerView.class);
    // viewMain is looked up as a plain View with no cast, so any view class under that id is
    // accepted.
    target.viewMain = Utils.findRequiredView(source, R.id.viewMain, "field 'viewMain'");
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onButton1Click'");
    target.btn_1 = Utils.castView(view, R.id.btn_1, "field 'btn_1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onButton2Click'");
    target.btn_2 = Utils.castView(view, R.id.btn_2, "field 'btn_2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn_3' and method 'onButton3Click'");
    target.btn_3 = Utils.castView(view, R.id.btn_3, "field 'btn_3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton3Click();
      }
    });
    target.lin_button = Utils.findRequiredViewAsType(source, R.id.lin_button, "field 'lin_button'", LinearLayout.class);
    target.txt_header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txt_header'", TextView.class);
    // The scan icon both fills img_scan and opens the QR scan through showQRCodeScan.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'showQRCodeScan'");
    target.img_scan = Utils.castView(view, R.id.img_scan, "field 'img_scan'", ImageView.class);
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQRCodeScan();
      }
    });
    target.txt_center = Utils.findRequiredViewAsType(source, R.id.txt_center, "field 'txt_center'", TextView.class);
    target.img_center = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'img_center'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAppAction, "field 'btnAppAction' and method 'onBtnAppActionClick'");
    target.btnAppAction = Utils.castView(view, R.id.btnAppAction, "field 'btnAppAction'", Button.class);
    btnAppActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAppActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNotification, "field 'imgNotification' and method 'onNotificationClick'");
    target.imgNotification = Utils.castView(view, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    imgNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.rv_nav_drawer = Utils.findRequiredViewAsType(source, R.id.rv_nav_drawer, "field 'rv_nav_drawer'", RecyclerView.class);
    target.nav_drawer = Utils.findRequiredViewAsType(source, R.id.nav_drawer, "field 'nav_drawer'", DrawerLayout.class);
    target.img_nav_image = Utils.findRequiredViewAsType(source, R.id.img_nav_image, "field 'img_nav_image'", ImageView.class);
    target.txt_nav_name = Utils.findRequiredViewAsType(source, R.id.txt_nav_name, "field 'txt_nav_name'", TextView.class);
    target.txt_nav_mobile = Utils.findRequiredViewAsType(source, R.id.txt_nav_mobile, "field 'txt_nav_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_login, "field 'btn_nav_login' and method 'loginClick'");
    target.btn_nav_login = Utils.castView(view, R.id.btn_nav_login, "field 'btn_nav_login'", Button.class);
    btnNavLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.relative_user = Utils.findRequiredViewAsType(source, R.id.relative_user, "field 'relative_user'", RelativeLayout.class);
    target.txt_nav_login_user = Utils.findRequiredViewAsType(source, R.id.txt_nav_login_user, "field 'txt_nav_login_user'", TextView.class);
    // imgMobile is found only to take clicks, because the activity has no field for it. Its only
    // reference is imgMobileView.
    view = Utils.findRequiredView(source, R.id.imgMobile, "method 'onMobileClick'");
    imgMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The activity reference is cleared right after this check, so a second unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null stops the activity from pointing at views that belong to a
    // window it no longer uses.
    target.imgMenu = null;
    target.linear_header = null;
    target.relative_banner_ads = null;
    target.imgAd = null;
    target.imgSetting = null;
    target.lin_setting = null;
    target.imgHeart = null;
    target.lin_bookmark = null;
    target.rvTicker = null;
    target.viewMain = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.lin_button = null;
    target.txt_header = null;
    target.img_scan = null;
    target.txt_center = null;
    target.img_center = null;
    target.btnAppAction = null;
    target.imgNotification = null;
    target.img_background = null;
    target.rv_nav_drawer = null;
    target.nav_drawer = null;
    target.img_nav_image = null;
    target.txt_nav_name = null;
    target.txt_nav_mobile = null;
    target.btn_nav_login = null;
    target.relative_user = null;
    target.txt_nav_login_user = null;

    // Each listener holds the activity through the final target parameter, so removing it breaks
    // the link from the view back to the activity.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    relativeBannerAdsView.setOnClickListener(null);
    relativeBannerAdsView = null;
    imgAdView.setOnClickListener(null);
    imgAdView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    imgHeartView.setOnClickListener(null);
    imgHeartView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    btnAppActionView.setOnClickListener(null);
    btnAppActionView = null;
    imgNotificationView.setOnClickListener(null);
    imgNotificationView = null;
    btnNavLoginView.setOnClickListener(null);
    btnNavLoginView = null;
    imgMobileView.setOnClickListener(null);
    imgMobileView = null;
  }
}
