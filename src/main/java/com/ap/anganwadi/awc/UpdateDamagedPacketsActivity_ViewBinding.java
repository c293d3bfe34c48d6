/*
 * Binds the UpdateDamagedPacketsActivity layout's views to the activity's fields and forwards
 * clicks on two views to its onClick method, clearing both in unbind. The one-argument constructor
 * looks inside the activity window's decor view, the two-argument form inside the given root. Each
 * lookup is required and type-checked, so a missing id or wrong view type throws during binding.
 * Neither clickable view, cvBatchNumber or imageLogOut, is stored on the target; each is held here
 * only so its listener can be removed.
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

public class UpdateDamagedPacketsActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind, which turns a repeat call into an exception.
   */
  private UpdateDamagedPacketsActivity target;

  /**
   * The click sources are held so unbind can detach listeners that the target has no field for.
   */
  private View cvBatchNumberView;

  private View imageLogOutView;

  public UpdateDamagedPacketsActivity_ViewBinding(UpdateDamagedPacketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDamagedPacketsActivity_ViewBinding(final UpdateDamagedPacketsActivity target,
      View source) {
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
    // Bound as TextView, unlike etNoOfPackets, which is bound as EditText.
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.etBatchNumber, "field 'etBatchNumber'", TextView.class);
    target.tvAvailablePackets = Utils.findRequiredViewAsType(source, R.id.tvAvailablePackets, "field 'tvAvailablePackets'", TextView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    // Debounced, so rapid repeat taps reach onClick once, and onClick has to branch on the view it
    // is given.
    view = Utils.findRequiredView(source, R.id.cvBatchNumber, "method 'onClick'");
    cvBatchNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    UpdateDamagedPacketsActivity target = this.target;
    // The target is nulled just after this check, so unbind works once and throws on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references; reads after unbind return null.
    target.btnSubmit = null;
    target.cvPacketType = null;
    target.tvPacketType = null;
    target.cvQuantityType = null;
    target.tvQuantityType = null;
    target.cvNoOfPackets = null;
    target.etNoOfPackets = null;
    target.cvNoOfLiters = null;
    target.tvNoOfLiters = null;
    target.etBatchNumber = null;
    target.tvAvailablePackets = null;
    target.tvStockPoint = null;

    // The listeners capture the target, so removing them stops late clicks from reaching an
    // unbound activity.
    cvBatchNumberView.setOnClickListener(null);
    cvBatchNumberView = null;
    imageLogOutView.setOnClickListener(null);
    imageLogOutView = null;
  }
}
