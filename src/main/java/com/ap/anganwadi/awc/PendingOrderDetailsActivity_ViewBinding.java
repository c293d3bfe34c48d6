/*
 * Connects the views of PendingOrderDetailsActivity's layout to that activity's fields and sends
 * taps on four of them to its onClick(View). The second constructor looks up every view by id,
 * casts it and stores it in the target. It also keeps each clickable view so that unbind() can
 * detach its listener later. unbind() must run at most once. It nulls the target's view fields and
 * removes the listeners so nothing left on the views still points at the activity.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class PendingOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is cleared at the start of unbind(), and that null value is how a
   * second unbind() is detected.
   */
  private PendingOrderDetailsActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the other three click-view
   * fields serve the same purpose.
   */
  private View cvMonthClickView;

  private View cvStockMonthClickView;

  private View imageLogOutClickView;

  private View btnSubmitClickView;

  public PendingOrderDetailsActivity_ViewBinding(PendingOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PendingOrderDetailsActivity_ViewBinding(final PendingOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in that error. The rvList id fills the rvPromotersList field.
    target.rvPromotersList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvPromotersList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cvMonth, "field 'cvMonth' and method 'onClick'");
    target.cvMonth = Utils.castView(view, R.id.cvMonth, "field 'cvMonth'", CardView.class);
    cvMonthClickView = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the previous tap's
    // re-enable has been posted, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same target method, so onClick must tell them apart by the
        // id of the view it receives.
        target.onClick(clicked);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    target.tvStockReceivedCount = Utils.findRequiredViewAsType(source, R.id.tvStockReceivedCount, "field 'tvStockReceivedCount'", TextView.class);
    target.tvSatisfiedCount = Utils.findRequiredViewAsType(source, R.id.tvSatisfiedCount, "field 'tvSatisfiedCount'", TextView.class);
    target.tvDamagedCount = Utils.findRequiredViewAsType(source, R.id.tvDamagedCount, "field 'tvDamagedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvStockMonth, "field 'cvStockMonth' and method 'onClick'");
    target.cvStockMonth = Utils.castView(view, R.id.cvStockMonth, "field 'cvStockMonth'", MaterialCardView.class);
    cvStockMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStockMonth = Utils.findRequiredViewAsType(source, R.id.tvStockMonth, "field 'tvStockMonth'", TextView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.addStock = Utils.findRequiredViewAsType(source, R.id.addStock, "field 'addStock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageLogOut, "field 'imageLogOut' and method 'onClick'");
    target.imageLogOut = Utils.castView(view, R.id.imageLogOut, "field 'imageLogOut'", ImageView.class);
    imageLogOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PendingOrderDetailsActivity target = this.target;
    // A second unbind() ends here with an exception and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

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
    target.btnSubmit = null;

    // Removing the listener drops the anonymous listener and its captured reference to the
    // activity.
    cvMonthClickView.setOnClickListener(null);
    cvMonthClickView = null;
    cvStockMonthClickView.setOnClickListener(null);
    cvStockMonthClickView = null;
    imageLogOutClickView.setOnClickListener(null);
    imageLogOutClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
