/*
 * Binds the dashboard activity's views with ButterKnife. Each view is looked up by id in a root
 * view and stored in a field of the target activity, and seven of them get a debounced click
 * listener that forwards to the activity's single onClick. The binding keeps the target and every
 * clicked view so that unbind can null the activity's fields and detach the listeners. The content
 * view must already be set when the binding is made, and unbind may run only once.
 */
package com.ap.anganwadi.awc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.card.MaterialCardView;

public class AWCDashBoardActivity_ViewBinding implements Unbinder {
  private AWCDashBoardActivity target;

  private View cvStockMonthClickView;

  private View llReceiveClickView;

  private View llDispatchClickView;

  private View llOfflineRecordsClickView;

  private View tvLanguageClickView;

  private View imageLogOutClickView;

  private View llDamagedClickView;

  @UiThread
  public AWCDashBoardActivity_ViewBinding(AWCDashBoardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; ButterKnife's findRequired calls throw IllegalStateException when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AWCDashBoardActivity_ViewBinding(final AWCDashBoardActivity target, View source) {
    this.target = target;

    View view;
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    // The view is found once, cast into the activity's field, and also kept in
    // cvStockMonthClickView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cvStockMonth, "field 'cvStockMonth' and method 'onClick'");
    target.cvStockMonth = Utils.castView(view, R.id.cvStockMonth, "field 'cvStockMonth'", MaterialCardView.class);
    cvStockMonthClickView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled on the main thread, so a double tap calls onClick once. All seven listeners
    // share target.onClick, which has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStockMonth = Utils.findRequiredViewAsType(source, R.id.tvStockMonth, "field 'tvStockMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llReceive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
    llReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDispatch, "field 'llDispatch' and method 'onClick'");
    target.llDispatch = Utils.castView(view, R.id.llDispatch, "field 'llDispatch'", LinearLayout.class);
    llDispatchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOfflineRecords, "field 'llOfflineRecords' and method 'onClick'");
    target.llOfflineRecords = Utils.castView(view, R.id.llOfflineRecords, "field 'llOfflineRecords'", LinearLayout.class);
    llOfflineRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Stored as a plain View, with no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv200Ml = Utils.findRequiredViewAsType(source, R.id.tv200Ml, "field 'tv200Ml'", TextView.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tvOthers, "field 'tvOthers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onClick'");
    target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    tvLanguageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageLogOut, "field 'imageLogOut' and method 'onClick'");
    target.imageLogOut = Utils.castView(view, R.id.imageLogOut, "field 'imageLogOut'", ImageView.class);
    imageLogOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.svDashboard = Utils.findRequiredViewAsType(source, R.id.svDashboard, "field 'svDashboard'", NestedScrollView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // llDamaged is bound for its click only and has no field in the activity, so
    // llDamagedClickView is its one reference.
    view = Utils.findRequiredView(source, R.id.llDamaged, "method 'onClick'");
    llDamagedClickView = view;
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
    AWCDashBoardActivity target = this.target;
    // A second unbind throws; the binding's own target is cleared before the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.tvStockPoint = null;
    target.cvStockMonth = null;
    target.tvStockMonth = null;
    target.llReceive = null;
    target.llDispatch = null;
    target.llOfflineRecords = null;
    target.view1 = null;
    target.tv200Ml = null;
    target.tvOthers = null;
    target.tvLanguage = null;
    target.imageLogOut = null;
    target.svDashboard = null;
    target.tvTotal = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    cvStockMonthClickView.setOnClickListener(null);
    cvStockMonthClickView = null;
    llReceiveClickView.setOnClickListener(null);
    llReceiveClickView = null;
    llDispatchClickView.setOnClickListener(null);
    llDispatchClickView = null;
    llOfflineRecordsClickView.setOnClickListener(null);
    llOfflineRecordsClickView = null;
    tvLanguageClickView.setOnClickListener(null);
    tvLanguageClickView = null;
    imageLogOutClickView.setOnClickListener(null);
    imageLogOutClickView = null;
    llDamagedClickView.setOnClickListener(null);
    llDamagedClickView = null;
  }
}
