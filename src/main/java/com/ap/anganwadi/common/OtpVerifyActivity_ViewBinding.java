/*
 * Binds the sign-in OTP screen's views to OtpVerifyActivity's fields and sends the verify and
 * resend taps to its onClick. The constructor looks each view up by id under one root view, and
 * unbind later nulls those fields and detaches both listeners. A binding can be unbound only once.
 */
package com.ap.anganwadi.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;
import com.chaos.view.PinView;
import com.google.android.material.card.MaterialCardView;

public class OtpVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark the binding as already
   * cleared.
   */
  private OtpVerifyActivity target;

  /**
   * Kept so unbind can detach the click listeners set below.
   */
  private View verifyOtpClickView;

  private View tvResendOtpClickView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole layout can be
   * found.
   */
  public OtpVerifyActivity_ViewBinding(OtpVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtpVerifyActivity_ViewBinding(final OtpVerifyActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails at once if the layout lacks the id or the view has another type;
    // the quoted text names the field in that error.
    target.firstPinView = Utils.findRequiredViewAsType(source, R.id.firstPinView, "field 'firstPinView'", PinView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    // These views are found and cast in two steps because the plain View is also kept for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.verifyOtp, "field 'verifyOtp' and method 'onClick'");
    target.verifyOtp = Utils.castView(view, R.id.verifyOtp, "field 'verifyOtp'", MaterialCardView.class);
    verifyOtpClickView = view;
    // ButterKnife's debouncing listener drops further taps until the main looper re-enables
    // clicks, so a double tap verifies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both tappable views call the same onClick, which must tell them apart by the clicked
        // view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'onClick'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    tvResendOtpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.imgCaptcha = Utils.findRequiredViewAsType(source, R.id.imgCaptcha, "field 'imgCaptcha'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    OtpVerifyActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPinView = null;
    target.tvVersion = null;
    target.tvMobileNo = null;
    target.verifyOtp = null;
    target.tvResendOtp = null;
    target.etCaptcha = null;
    target.imgCaptcha = null;
    target.refresh = null;

    // The anonymous listeners hold the activity, so a view that outlived the activity would keep
    // it alive unless they are removed here.
    verifyOtpClickView.setOnClickListener(null);
    verifyOtpClickView = null;
    tvResendOtpClickView.setOnClickListener(null);
    tvResendOtpClickView = null;
  }
}
