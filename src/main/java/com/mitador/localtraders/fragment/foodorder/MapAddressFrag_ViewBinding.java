/*
 * Attaches MapAddressFrag's view fields and click handlers to its layout, and detaches them on
 * unbind. Nine fields are filled by id, among them a MapView, the search EditText, a progress bar
 * and the address list. Four views get debounced click listeners that call the fragment's methods:
 * onDoneClick, openVoiceSearch, onCloseClick and onCurrentLocationClick.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.mitador.localtraders.R;

public class MapAddressFrag_ViewBinding implements Unbinder {
  private MapAddressFrag target;

  /**
   * References to every clicked view, kept only so unbind can clear their listeners. card_close
   * and lin_current_location have no field in the fragment, so these are their only references.
   */
  private View btnSaveAddressView;

  private View linearVoiceSearchView;

  private View cardCloseView;

  private View linCurrentLocationView;

  public MapAddressFrag_ViewBinding(final MapAddressFrag target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // The save button is both a field and a click target: it is looked up once, cast to Button,
    // and given the listener that calls onDoneClick.
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'onDoneClick'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    btnSaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The field name differs from the id: recyclerView is bound to R.id.rvAddress.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'recyclerView'", RecyclerView.class);
    // The voice-search container is cast to LinearLayout for its field, and the same view gets the
    // listener that calls openVoiceSearch.
    view = Utils.findRequiredView(source, R.id.linear_voice_search, "field 'linear_voice_search' and method 'openVoiceSearch'");
    target.linear_voice_search = Utils.castView(view, R.id.linear_voice_search, "field 'linear_voice_search'", LinearLayout.class);
    linearVoiceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVoiceSearch();
      }
    });
    target.rel_search_address = Utils.findRequiredViewAsType(source, R.id.rel_search_address, "field 'rel_search_address'", RelativeLayout.class);
    target.card_current_location = Utils.findRequiredViewAsType(source, R.id.card_current_location, "field 'card_current_location'", CardView.class);
    // Method-only binding: the view is looked up just to attach onCloseClick, and findRequiredView
    // throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.card_close, "method 'onCloseClick'");
    cardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // Also method-only. A tap on lin_current_location calls onCurrentLocationClick, while
    // card_current_location is bound separately as a field without a listener.
    view = Utils.findRequiredView(source, R.id.lin_current_location, "method 'onCurrentLocationClick'");
    linCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentLocationClick();
      }
    });
  }

  /**
   * Nulling target first makes a repeated unbind throw. The fields are then cleared, and each
   * stored view's listener is removed so no click listener keeps the fragment reachable.
   */
  @Override
  public void unbind() {
    MapAddressFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.txt_address = null;
    target.btnSaveAddress = null;
    target.edt_search = null;
    target.progress_bar = null;
    target.recyclerView = null;
    target.linear_voice_search = null;
    target.rel_search_address = null;
    target.card_current_location = null;

    btnSaveAddressView.setOnClickListener(null);
    btnSaveAddressView = null;
    linearVoiceSearchView.setOnClickListener(null);
    linearVoiceSearchView = null;
    cardCloseView.setOnClickListener(null);
    cardCloseView = null;
    linCurrentLocationView.setOnClickListener(null);
    linCurrentLocationView = null;
  }
}
