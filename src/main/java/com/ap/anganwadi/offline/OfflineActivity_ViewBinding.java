/*
 * Connects OfflineActivity's views to its layout: two lists, their empty-state and container
 * layouts, stock labels and four clickable views. The constructor looks up each view by id and
 * stores it in the activity's field. The four clickable views get debounced listeners that all
 * call the activity's single onClick. unbind nulls every field, detaches those four listeners and
 * marks the binding spent, so a second call fails.
 */
package com.ap.anganwadi.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.google.android.material.card.MaterialCardView;

public class OfflineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as already unbound.
   */
  private OfflineActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View stockMonthClickView;

  private View logOutClickView;

  private View offlineRecordsClickView;

  private View stockDistributionClickView;

  public OfflineActivity_ViewBinding(OfflineActivity target) {
    // Searches from the window's decor view, so the activity must have set its content before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineActivity_ViewBinding(final OfflineActivity target, View source) {
    this.target = target;

    View view;
    // The layout id rvBenList differs from the field name rvBeneficiariesList, so renaming either
    // one means editing this line; a missing id or a wrong view type throws IllegalStateException
    // naming the quoted field.
    target.rvBeneficiariesList = Utils.findRequiredViewAsType(source, R.id.rvBenList, "field 'rvBeneficiariesList'", RecyclerView.class);
    target.rvOfflineRecordsList = Utils.findRequiredViewAsType(source, R.id.rvOfflineRecordsList, "field 'rvOfflineRecordsList'", RecyclerView.class);
    target.tvStockPoint = Utils.findRequiredViewAsType(source, R.id.tvStockPoint, "field 'tvStockPoint'", TextView.class);
    target.tvStockReceivedCount = Utils.findRequiredViewAsType(source, R.id.tvStockReceivedCount, "field 'tvStockReceivedCount'", TextView.class);
    // Fetches the view once and uses it both for the cvStockMonth field and as the click source.
    view = Utils.findRequiredView(source, R.id.cvStockMonth, "field 'cvStockMonth' and method 'onClick'");
    target.cvStockMonth = Utils.castView(view, R.id.cvStockMonth, "field 'cvStockMonth'", MaterialCardView.class);
    stockMonthClickView = view;
    // Clicks arriving before the next frame are ignored, which keeps a double tap from running
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStockMonth = Utils.findRequiredViewAsType(source, R.id.tvStockMonth, "field 'tvStockMonth'", TextView.class);
    target.llNoBeneficiaries = Utils.findRequiredViewAsType(source, R.id.llNoBeneficiaries, "field 'llNoBeneficiaries'", LinearLayout.class);
    target.llNoOfflineRecords = Utils.findRequiredViewAsType(source, R.id.llNoOfflineRecords, "field 'llNoOfflineRecords'", LinearLayout.class);
    target.svBeneficiaries = Utils.findRequiredViewAsType(source, R.id.svBeneficiaries, "field 'svBeneficiaries'", ConstraintLayout.class);
    target.svOfflineRecords = Utils.findRequiredViewAsType(source, R.id.svOfflineRecords, "field 'svOfflineRecords'", ConstraintLayout.class);
    // The log-out image, offline-records card and stock-distribution card follow the same pattern,
    // so onClick receives four different views and must branch on which one it gets.
    view = Utils.findRequiredView(source, R.id.imageLogOut, "field 'imageLogOut' and method 'onClick'");
    target.imageLogOut = Utils.castView(view, R.id.imageLogOut, "field 'imageLogOut'", ImageView.class);
    logOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvOfflineRecords, "field 'cvOfflineRecords' and method 'onClick'");
    target.cvOfflineRecords = Utils.castView(view, R.id.cvOfflineRecords, "field 'cvOfflineRecords'", CardView.class);
    offlineRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvStockDistribution, "field 'cvStockDistribution' and method 'onClick'");
    target.cvStockDistribution = Utils.castView(view, R.id.cvStockDistribution, "field 'cvStockDistribution'", CardView.class);
    stockDistributionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup throws partway through, the fields assigned before it stay set and the later
    // ones stay unassigned.
    target.tvStockDistribution = Utils.findRequiredViewAsType(source, R.id.tvStockDistribution, "field 'tvStockDistribution'", TextView.class);
    target.llOrderLabels = Utils.findRequiredViewAsType(source, R.id.llOrderLabels, "field 'llOrderLabels'", LinearLayout.class);
    target.tvOfflineRecords = Utils.findRequiredViewAsType(source, R.id.tvOfflineRecords, "field 'tvOfflineRecords'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineActivity target = this.target;
    // A repeated unbind throws instead of running again, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBeneficiariesList = null;
    target.rvOfflineRecordsList = null;
    target.tvStockPoint = null;
    target.tvStockReceivedCount = null;
    target.cvStockMonth = null;
    target.tvStockMonth = null;
    target.llNoBeneficiaries = null;
    target.llNoOfflineRecords = null;
    target.svBeneficiaries = null;
    target.svOfflineRecords = null;
    target.imageLogOut = null;
    target.cvOfflineRecords = null;
    target.cvStockDistribution = null;
    target.tvStockDistribution = null;
    target.llOrderLabels = null;
    target.tvOfflineRecords = null;

    // Removing each listener releases the captured activity reference held by its anonymous class.
    stockMonthClickView.setOnClickListener(null);
    stockMonthClickView = null;
    logOutClickView.setOnClickListener(null);
    logOutClickView = null;
    offlineRecordsClickView.setOnClickListener(null);
    offlineRecordsClickView = null;
    stockDistributionClickView.setOnClickListener(null);
    stockDistributionClickView = null;
  }
}
