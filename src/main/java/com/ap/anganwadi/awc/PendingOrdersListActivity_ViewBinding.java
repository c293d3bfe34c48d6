/*
 * Wires the views of a PendingOrdersListActivity layout into that activity's fields and sends
 * clicks on three of them to its onClick method, then undoes both in unbind. The two-argument
 * constructor searches a given root view, while the one-argument form passes the activity window's
 * decor view as that root. Every lookup is required, so a layout missing a listed id, or holding a
 * view of another type, throws during construction. Fields and listeners stay set until unbind,
 * which can succeed only once.
 */
package com.ap.anganwadi.awc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.card.MaterialCardView;

public class PendingOrdersListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it becomes null once unbind runs, which is how a second unbind call is
   * detected.
   */
  private PendingOrdersListActivity target;

  /**
   * Each clickable view is kept here as well as in the target's field, so unbind can still detach
   * its listener after the target fields are nulled.
   */
  private View cvMonthView;

  private View cvStockMonthView;

  private View imageLogOutView;

  public PendingOrdersListActivity_ViewBinding(PendingOrdersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingOrdersListActivity_ViewBinding(final PendingOrdersListActivity target, View source) {
    this.target = target;

    View view;
    // The field name differs from the id: rvPromotersList is filled from R.id.rvList.
    target.rvPromotersList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvPromotersList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cvMonth, "field 'cvMonth' and method 'onClick'");
    target.cvMonth = Utils.castView(view, R.id.cvMonth, "field 'cvMonth'", CardView.class);
    cvMonthView = view;
    // DebouncingOnClickListener drops a repeat click that lands before it re-enables itself on the
    // main thread, so a fast double tap calls onClick once; all three views share the one onClick,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    target.tvStockReceivedCount = Utils.findRequiredViewAsType(source, R.id.tvStockReceivedCount, "field 'tvStockReceivedCount'", TextView.class);
    target.tvSatisfiedCount = Utils.findRequiredViewAsType(source, R.id.tvSatisfiedCount, "field 'tvSatisfiedCount'", TextView.class);
    target.tvDamagedCount = Utils.findRequiredViewAsType(source, R.id.tvDamagedCount, "field 'tvDamagedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvStockMonth, "field 'cvStockMonth' and method 'onClick'");
    // Same pattern as cvMonth, but the view must be a MaterialCardView rather than a plain
    // CardView.
    target.cvStockMonth = Utils.castView(view, R.id.cvStockMonth, "field 'cvStockMonth'", MaterialCardView.class);
    cvStockMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStockMonth = Utils.findRequiredViewAsType(source, R.id.tvStockMonth, "field 'tvStockMonth'", TextView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.addStock = Utils.findRequiredViewAsType(source, R.id.addStock, "field 'addStock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageLogOut, "field 'imageLogOut' and method 'onClick'");
    target.imageLogOut = Utils.castView(view, R.id.imageLogOut, "field 'imageLogOut'", ImageView.class);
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
    PendingOrdersListActivity target = this.target;
    // target is nulled right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy; code that reads
    // them after unbind gets null.
    target.rvPromotersList = null;
    target.cvMonth = null;
    target.tvMonth = null;
    target.tvStockPoint = null;
    target.tvStockReceivedCount = null;
    target.tvSatisfiedCount = null;
    target.tvDamagedCount = null;
    target.cvStockMonth = null;
    target.tvStockMonth = null;
    target.llNoDataFound = null;
    target.addStock = null;
    target.imageLogOut = null;

    // The listener closures capture the target, so they are removed through the stored views;
    // otherwise a later click would still reach onClick on an unbound activity.
    cvMonthView.setOnClickListener(null);
    cvMonthView = null;
    cvStockMonthView.setOnClickListener(null);
    cvStockMonthView = null;
    imageLogOutView.setOnClickListener(null);
    imageLogOutView = null;
  }
}
