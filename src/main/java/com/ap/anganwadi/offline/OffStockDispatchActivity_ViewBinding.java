/*
 * Connects OffStockDispatchActivity's view fields to its layout and sends clicks on two cards to
 * the activity. The constructor looks up each view by id, stores it in the activity's field and
 * attaches debounced listeners that call the activity's onClick. unbind reverses this by nulling
 * the fields and detaching those listeners, and it may run only once.
 */
package com.ap.anganwadi.offline;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.button.MaterialButton;

public class OffStockDispatchActivity_ViewBinding implements Unbinder {
  private OffStockDispatchActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View barCodeClickView;

  private View batchNumberClickView;

  public OffStockDispatchActivity_ViewBinding(OffStockDispatchActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated or
    // the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OffStockDispatchActivity_ViewBinding(final OffStockDispatchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so layout and field types must stay in step.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    target.cvPacketType = Utils.findRequiredViewAsType(source, R.id.cvPacketType, "field 'cvPacketType'", CardView.class);
    target.tvPacketType = Utils.findRequiredViewAsType(source, R.id.tvPacketType, "field 'tvPacketType'", TextView.class);
    target.cvQuantityType = Utils.findRequiredViewAsType(source, R.id.cvQuantityType, "field 'cvQuantityType'", CardView.class);
    target.tvQuantityType = Utils.findRequiredViewAsType(source, R.id.tvQuantityType, "field 'tvQuantityType'", TextView.class);
    target.cvNoOfPackets = Utils.findRequiredViewAsType(source, R.id.cvNoOfPackets, "field 'cvNoOfPackets'", CardView.class);
    target.etNoOfPackets = Utils.findRequiredViewAsType(source, R.id.etNoOfPackets, "field 'etNoOfPackets'", EditText.class);
    target.cvNoOfLiters = Utils.findRequiredViewAsType(source, R.id.cvNoOfLiters, "field 'cvNoOfLiters'", CardView.class);
    target.tvNoOfLiters = Utils.findRequiredViewAsType(source, R.id.tvNoOfLiters, "field 'tvNoOfLiters'", TextView.class);
    // The view is fetched once, then cast into cvBarCode and given a listener, so the field and
    // the click source are the same object.
    view = Utils.findRequiredView(source, R.id.cvBarCode, "field 'cvBarCode' and method 'onClick'");
    target.cvBarCode = Utils.castView(view, R.id.cvBarCode, "field 'cvBarCode'", CardView.class);
    barCodeClickView = view;
    // The debouncing listener ignores further clicks until the next frame, so a double tap calls
    // onClick once; because both cards share onClick, it must tell them apart from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBarCode = Utils.findRequiredViewAsType(source, R.id.etBarCode, "field 'etBarCode'", TextView.class);
    target.tvBalanceMilk = Utils.findRequiredViewAsType(source, R.id.tvBalanceMilk, "field 'tvBalanceMilk'", TextView.class);
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.etBatchNumber, "field 'etBatchNumber'", TextView.class);
    target.tvAvailablePackets = Utils.findRequiredViewAsType(source, R.id.tvAvailablePackets, "field 'tvAvailablePackets'", TextView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    // cvBatchNumber has no activity field; this listener and batchNumberClickView are the only
    // references kept here.
    view = Utils.findRequiredView(source, R.id.cvBatchNumber, "method 'onClick'");
    batchNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OffStockDispatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvStockPoint = null;

    // Detaching the listeners drops the references to the activity that the anonymous classes
    // captured; nulling the fields alone would leave those references behind.
    barCodeClickView.setOnClickListener(null);
    barCodeClickView = null;
    batchNumberClickView.setOnClickListener(null);
    batchNumberClickView = null;
  }
}
