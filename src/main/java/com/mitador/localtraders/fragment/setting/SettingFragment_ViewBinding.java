/*
 * Attaches SettingFragment's view fields and click handlers to the inflated layout, and undoes
 * both on unbind. The constructor looks up each id in source. It stores six views into the
 * fragment's fields and puts debounced listeners on six clickable views. It keeps its own
 * reference to each clickable view so unbind can detach the listener. A missing id, or a view of
 * the wrong class, throws during construction.
 */
package com.mitador.localtraders.fragment.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View linBackToAppView;

  private View btnDeleteMyAccountView;

  private View btnRemoveAdsView;

  private View linTermsAndConditionView;

  private View linPrivacyPolicyView;

  private View linBackView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and cast to the field's type.
    // It is also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.linBackToApp, "field 'linBackToApp' and method 'onBackToAppClick'");
    target.linBackToApp = Utils.castView(view, R.id.linBackToApp, "field 'linBackToApp'", LinearLayout.class);
    linBackToAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToAppClick();
      }
    });
    // view_main is declared as a plain View, so it needs no cast. rel_top and txtAppVersion are
    // found and type-checked in one call.
    target.view_main = Utils.findRequiredView(source, R.id.view_main, "field 'view_main'");
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txtAppVersion, "field 'txtAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDeleteMyAccount, "field 'btnDeleteMyAccount' and method 'onDeleteMyAccountClick'");
    target.btnDeleteMyAccount = Utils.castView(view, R.id.btnDeleteMyAccount, "field 'btnDeleteMyAccount'", Button.class);
    btnDeleteMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteMyAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveAds, "field 'btnRemoveAds' and method 'onRemoveAds'");
    target.btnRemoveAds = Utils.castView(view, R.id.btnRemoveAds, "field 'btnRemoveAds'", Button.class);
    btnRemoveAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAds();
      }
    });
    // The terms, privacy and back rows have handlers but no field, so only this class holds
    // references to them.
    view = Utils.findRequiredView(source, R.id.linTermsAndCondition, "method 'onTandCClick'");
    linTermsAndConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTandCClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linPrivacyPolicy, "method 'onPrivacyPolicyClick'");
    linPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    // linBack calls onBack, the same method SettingFragment runs after a successful account
    // deletion.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onBack'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the guard, so the field can be cleared at once. A
    // second unbind then throws instead of repeating the cleanup.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, and using them before the next bind throws
    // NullPointerException.
    target.linBackToApp = null;
    target.view_main = null;
    target.rel_top = null;
    target.txtAppVersion = null;
    target.btnDeleteMyAccount = null;
    target.btnRemoveAds = null;

    // Each listener is removed before its reference is dropped, so clicks on a view that is still
    // attached no longer reach the fragment.
    linBackToAppView.setOnClickListener(null);
    linBackToAppView = null;
    btnDeleteMyAccountView.setOnClickListener(null);
    btnDeleteMyAccountView = null;
    btnRemoveAdsView.setOnClickListener(null);
    btnRemoveAdsView = null;
    linTermsAndConditionView.setOnClickListener(null);
    linTermsAndConditionView = null;
    linPrivacyPolicyView.setOnClickListener(null);
    linPrivacyPolicyView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
