/*
 * Binds the StockDispatchNewActivity layout's views to the activity's fields and routes clicks
 * from three views to its single onClick method, reversing both in unbind. The one-argument
 * constructor searches the activity window's decor view; the two-argument form searches any root
 * passed in. Every lookup is required, so an absent id or an unexpected view type throws while
 * binding. Only cvBarCode is both a field and a click source; cvBatchNumber and imageLogOut get
 * listeners but no field on the target.
 */
package com.ap.anganwadi.awc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.button.MaterialButton;

public class StockDispatchNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null after unbind, which makes a second unbind throw.
   */
  private StockDispatchNewActivity target;

  /**
   * The three click sources are held here so unbind can remove their listeners, including the two
   * views that have no field on the target.
   */
  private View cvBarCodeView;

  private View cvBatchNumberView;

  private View imageLogOutView;

  public StockDispatchNewActivity_ViewBinding(StockDispatchNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockDispatchNewActivity_ViewBinding(final StockDispatchNewActivity target, View source) {
    this.target = target;

    View view;
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    target.cvPacketType = Utils.findRequiredViewAsType(source, R.id.cvPacketType, "field 'cvPacketType'", CardView.class);
    target.tvPacketType = Utils.findRequiredViewAsType(source, R.id.tvPacketType, "field 'tvPacketType'", TextView.class);
    target.cvQuantityType = Utils.findRequiredViewAsType(source, R.id.cvQuantityType, "field 'cvQuantityType'", CardView.class);
    target.tvQuantityType = Utils.findRequiredViewAsType(source, R.id.tvQuantityType, "field 'tvQuantityType'", TextView.class);
    target.cvNoOfPackets = Utils.findRequiredViewAsType(source, R.id.cvNoOfPackets, "field 'cvNoOfPackets'", CardView.class);
    target.etNoOfPackets = Utils.findRequiredViewAsType(source, R.id.etNoOfPackets, "field 'etNoOfPackets'", EditText.class);
    target.cvNoOfLiters = Utils.findRequiredViewAsType(source, R.id.cvNoOfLiters, "field 'cvNoOfLiters'", CardView.class);
    target.tvNoOfLiters = Utils.findRequiredViewAsType(source, R.id.tvNoOfLiters, "field 'tvNoOfLiters'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvBarCode, "field 'cvBarCode' and method 'onClick'");
    target.cvBarCode = Utils.castView(view, R.id.cvBarCode, "field 'cvBarCode'", CardView.class);
    cvBarCodeView = view;
    // Debounced, so a second tap arriving before the listener re-enables on the main thread is
    // ignored; onClick receives the tapped view and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as TextView, while etNoOfPackets above is bound as EditText; the target can reach
    // etBarCode and etBatchNumber only through the TextView API.
    target.etBarCode = Utils.findRequiredViewAsType(source, R.id.etBarCode, "field 'etBarCode'", TextView.class);
    target.tvBalanceMilk = Utils.findRequiredViewAsType(source, R.id.tvBalanceMilk, "field 'tvBalanceMilk'", TextView.class);
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.etBatchNumber, "field 'etBatchNumber'", TextView.class);
    target.tvAvailablePackets = Utils.findRequiredViewAsType(source, R.id.tvAvailablePackets, "field 'tvAvailablePackets'", TextView.class);
    target.tvAvailableStock = Utils.findRequiredViewAsType(source, R.id.tvAvailableStock, "field 'tvAvailableStock'", TextView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    // The message names only the method because no target field receives this view; it is kept
    // only in cvBatchNumberView for listener removal.
    view = Utils.findRequiredView(source, R.id.cvBatchNumber, "method 'onClick'");
    cvBatchNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as cvBatchNumber: imageLogOut is a click source with no target field.
    view = Utils.findRequiredView(source, R.id.imageLogOut, "method 'onClick'");
    imageLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockDispatchNewActivity target = this.target;
    // Single-use guard: this.target is cleared next, so any later call fails here instead of
    // touching an unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity release its views; reads after unbind return null.
    target.btnSubmit = null;
    target.cvPacketType = null;
    target.tvPacketType = null;
    target.cvQuantityType = null;
    target.tvQuantityType = null;
    target.cvNoOfPackets = null;
    target.etNoOfPackets = null;
    target.cvNoOfLiters = null;
    target.tvNoOfLiters = null;
    target.cvBarCode = null;
    target.etBarCode = null;
    target.tvBalanceMilk = null;
    target.etBatchNumber = null;
    target.tvAvailablePackets = null;
    target.tvAvailableStock = null;
    target.tvStockPoint = null;

    // These views cannot be null here, since the constructor either stored all three or threw
    // before returning.
    cvBarCodeView.setOnClickListener(null);
    cvBarCodeView = null;
    cvBatchNumberView.setOnClickListener(null);
    cvBatchNumberView = null;
    imageLogOutView.setOnClickListener(null);
    imageLogOutView = null;
  }
}
