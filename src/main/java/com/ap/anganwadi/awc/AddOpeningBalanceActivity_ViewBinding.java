/*
 * Binds ten views of the opening-balance activity to its fields with ButterKnife, looking each up
 * by id in a root view. Unlike the dashboard binding, no click listeners are set, so unbind only
 * nulls the fields. The content view must be set first, and unbind may run only once.
 */
package com.ap.anganwadi.awc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class AddOpeningBalanceActivity_ViewBinding implements Unbinder {
  private AddOpeningBalanceActivity target;

  @UiThread
  public AddOpeningBalanceActivity_ViewBinding(AddOpeningBalanceActivity target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOpeningBalanceActivity_ViewBinding(AddOpeningBalanceActivity target, View source) {
    this.target = target;

    target.etNumberOfPackets = Utils.findRequiredViewAsType(source, R.id.etNumberOfPackets, "field 'etNumberOfPackets'", EditText.class);
    target.etNumberOfLeater = Utils.findRequiredViewAsType(source, R.id.etNumberOfLeater, "field 'etNumberOfLeater'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    target.cvPacketType = Utils.findRequiredViewAsType(source, R.id.cvPacketType, "field 'cvPacketType'", CardView.class);
    target.tvPacketType = Utils.findRequiredViewAsType(source, R.id.tvPacketType, "field 'tvPacketType'", TextView.class);
    // The field names differ from the ids here: cvPacketQuantity and tvPacketQuantity take the
    // views cvQuantityType and tvQuantityType.
    target.cvPacketQuantity = Utils.findRequiredViewAsType(source, R.id.cvQuantityType, "field 'cvPacketQuantity'", CardView.class);
    target.tvPacketQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantityType, "field 'tvPacketQuantity'", TextView.class);
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.etBatchNumber, "field 'etBatchNumber'", TextView.class);
    target.cvStockMonth = Utils.findRequiredViewAsType(source, R.id.cvStockMonth, "field 'cvStockMonth'", MaterialCardView.class);
    target.tvStockMonth = Utils.findRequiredViewAsType(source, R.id.tvStockMonth, "field 'tvStockMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOpeningBalanceActivity target = this.target;
    // Throws on a second call; the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumberOfPackets = null;
    target.etNumberOfLeater = null;
    target.btnSubmit = null;
    target.cvPacketType = null;
    target.tvPacketType = null;
    target.cvPacketQuantity = null;
    target.tvPacketQuantity = null;
    target.etBatchNumber = null;
    target.cvStockMonth = null;
    target.tvStockMonth = null;
  }
}
