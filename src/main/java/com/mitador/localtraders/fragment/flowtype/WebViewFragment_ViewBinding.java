/*
 * Connects a WebViewFragment to its inflated layout. The constructor looks up four required views
 * by id, stores them in the fragment's fields, and routes clicks on the linBack view to the
 * fragment's onBack. unbind reverses this by nulling those fields and detaching the click
 * listener. It may run only once per binding, because a second call finds target already cleared
 * and throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View linBackView;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // Throws if the layout has no linBack view, so a missing back control fails at bind time
    // rather than on a click.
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
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.txt_title = null;
    target.rel_top = null;
    target.progress_bar = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
