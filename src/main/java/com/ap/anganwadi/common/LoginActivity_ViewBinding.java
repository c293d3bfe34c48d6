/*
 * Links LoginActivity's view fields to the views under a source view and routes clicks on the
 * login card to LoginActivity.onClick. unbind undoes both and may run only once per binding.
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
import com.google.android.material.card.MaterialCardView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a0173;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.imgCaptcha = Utils.findRequiredViewAsType(source, R.id.imgCaptcha, "field 'imgCaptcha'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialCardView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", MaterialCardView.class);
    // Kept so unbind can remove the click listener from the same view.
    view7f0a0173 = view;
    // The debouncing listener drops a click that comes too quickly after another, so one tap does
    // not start two login checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.tvVersion = null;
    target.etCaptcha = null;
    target.imgCaptcha = null;
    target.refresh = null;
    target.login = null;

    view7f0a0173.setOnClickListener(null);
    view7f0a0173 = null;
  }
}
