/*
 * Links StartActivity's search field, app list, logo, info and search containers and the switch
 * label to views in activity_start. It also gives the switch and clear icons click listeners that
 * call the activity. The binder keeps references to those two icons so unbind can remove their
 * listeners after setting the activity's fields to null. A missing id or a view of the wrong type
 * throws during construction, and a second unbind throws.
 */
package com.mitador.localtraders.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds StartActivity's search bar, app list and location switch to activity_start; the switch
 * icon calls onSwitchClick and the clear icon onCloseClick.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View imgSwitchView;

  private View imgCloseView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Looks views up from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in a single step. Only the two clickable icons below
    // also need the raw view kept for unbind.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rv_app_listing = Utils.findRequiredViewAsType(source, R.id.rv_app_listing, "field 'rv_app_listing'", RecyclerView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_search_main = Utils.findRequiredViewAsType(source, R.id.img_search_main, "field 'img_search_main'", ImageView.class);
    target.lin_txt_info = Utils.findRequiredViewAsType(source, R.id.lin_txt_info, "field 'lin_txt_info'", LinearLayout.class);
    target.lin_search = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
    target.txtSwitch = Utils.findRequiredViewAsType(source, R.id.txtSwitch, "field 'txtSwitch'", TextView.class);
    // imgSwitch is both stored as a field and routed to onSwitchClick, so the same view supplies
    // the activity's reference and the click.
    view = Utils.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch' and method 'onSwitchClick'");
    target.imgSwitch = Utils.castView(view, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onCloseClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // Reading and then clearing target makes unbind work only once. A repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.rv_app_listing = null;
    target.img_logo = null;
    target.img_search_main = null;
    target.lin_txt_info = null;
    target.lin_search = null;
    target.txtSwitch = null;
    target.imgSwitch = null;
    target.imgClose = null;

    // Removing the listeners drops their hold on the activity, which each one keeps through the
    // final target parameter.
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
