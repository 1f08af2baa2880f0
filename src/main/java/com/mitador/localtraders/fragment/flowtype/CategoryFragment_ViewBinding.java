/*
 * Connects ten CategoryFragment view fields to the views in its layout and wires three click
 * targets. imgSwitch calls onSwitchClick, while both lin_back and btn_back call onBack. The three
 * clicked views are also kept on this object so unbind can detach their listeners after clearing
 * the fragment's fields. unbind may run once; a second call throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * These three View fields hold the clicked views so unbind can clear their listeners; lin_back
   * and btn_back have no fragment field of their own.
   */
  private View imgSwitchView;

  private View linBackView;

  private View btnBackView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rv_beaches = Utils.findRequiredViewAsType(source, R.id.rv_beaches, "field 'rv_beaches'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txtSwitch = Utils.findRequiredViewAsType(source, R.id.txtSwitch, "field 'txtSwitch'", TextView.class);
    // imgSwitch is both a field and a click target. It is looked up once as a plain View, cast to
    // ImageView for the field, and reused for the listener; the description names both uses in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch' and method 'onSwitchClick'");
    target.imgSwitch = Utils.castView(view, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // A second view also leads to onBack, so the fragment closes from either lin_back or btn_back.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // Nulling target first means a repeated unbind throws here, before any field or listener is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_beaches = null;
    target.txt_title = null;
    target.img_category = null;
    target.linMain = null;
    target.lin_no_data = null;
    target.txt_no_data = null;
    target.txt_category = null;
    target.rel_top = null;
    target.txtSwitch = null;
    target.imgSwitch = null;

    // Each anonymous listener holds the fragment, so removing them stops the views from keeping
    // the fragment reachable after unbind.
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
