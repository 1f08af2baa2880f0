/*
 * Connects a WebviewListFragment to its inflated layout. It stores the required list, title and
 * header views in the fragment's fields, and sends clicks on the lin_back view to onBack through a
 * listener that ignores repeated clicks in quick succession. unbind nulls those fields and removes
 * the listener. Because unbind clears target first, a second call throws IllegalStateException.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class WebviewListFragment_ViewBinding implements Unbinder {
  private WebviewListFragment target;

  /**
   * Held so that unbind can detach the back listener. It is the only view here that gets a
   * listener.
   */
  private View linBackView;

  public WebviewListFragment_ViewBinding(final WebviewListFragment target, View source) {
    this.target = target;

    View view;
    target.rvInfoTier2 = Utils.findRequiredViewAsType(source, R.id.rvInfoTier2, "field 'rvInfoTier2'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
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
    WebviewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfoTier2 = null;
    target.txt_title = null;
    target.rel_top = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
