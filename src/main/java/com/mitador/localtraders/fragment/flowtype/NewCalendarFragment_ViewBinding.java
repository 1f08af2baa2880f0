/*
 * Connects a NewCalendarFragment to its layout. The constructor assigns the title, header, event
 * list and main container fields from the source view. It then makes clicks on the back area call
 * onBack through a debouncing listener that drops rapid repeat taps. unbind nulls those fields and
 * removes the listener, and a second call throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class NewCalendarFragment_ViewBinding implements Unbinder {
  private NewCalendarFragment target;

  /**
   * Kept so that unbind can detach the listener set in the constructor.
   */
  private View linBack;

  public NewCalendarFragment_ViewBinding(final NewCalendarFragment target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewCalendarFragment target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.rel_top = null;
    target.rvEvents = null;
    target.linMain = null;

    linBack.setOnClickListener(null);
    linBack = null;
  }
}
