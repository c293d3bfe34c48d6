/*
 * Connects BeneficiariesListActivity's annotated fields to views found by id under a root view,
 * and routes clicks on the month card and the logout image to the activity's onClick. The
 * constructor does all the lookups and keeps the two clickable views. unbind reverses this: it
 * nulls the activity's fields and removes the listeners.
 */
package com.ap.anganwadi.awc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.card.MaterialCardView;

public class BeneficiariesListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and that null marks the binding as already
   * released.
   */
  private BeneficiariesListActivity target;

  private View viewCvStockMonth;

  private View viewImageLogOut;

  @UiThread
  public BeneficiariesListActivity_ViewBinding(BeneficiariesListActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneficiariesListActivity_ViewBinding(final BeneficiariesListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.rvBeneficiariesList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvBeneficiariesList'", RecyclerView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    target.tvStockReceivedCount = Utils.findRequiredViewAsType(source, R.id.tvStockReceivedCount, "field 'tvStockReceivedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvStockMonth, "field 'cvStockMonth' and method 'onClick'");
    target.cvStockMonth = Utils.castView(view, R.id.cvStockMonth, "field 'cvStockMonth'", MaterialCardView.class);
    viewCvStockMonth = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStockMonth = Utils.findRequiredViewAsType(source, R.id.tvStockMonth, "field 'tvStockMonth'", TextView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageLogOut, "field 'imageLogOut' and method 'onClick'");
    target.imageLogOut = Utils.castView(view, R.id.imageLogOut, "field 'imageLogOut'", ImageView.class);
    viewImageLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeneficiariesListActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBeneficiariesList = null;
    target.tvStockPoint = null;
    target.tvStockReceivedCount = null;
    target.cvStockMonth = null;
    target.tvStockMonth = null;
    target.llNoDataFound = null;
    target.imageLogOut = null;

    // Clearing the listeners stops the views from keeping the activity reachable through their
    // click handlers.
    viewCvStockMonth.setOnClickListener(null);
    viewCvStockMonth = null;
    viewImageLogOut.setOnClickListener(null);
    viewImageLogOut = null;
  }
}
