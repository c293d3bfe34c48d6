/*
 * Wires a DeviceSelection activity to its layout in a single pass. The two-argument constructor
 * resolves every bound id under source, casts the view, and stores it in the activity's field. For
 * the ten buttons it also keeps the view in this object and attaches a listener that forwards to
 * target.onClick. unbind undoes this in two stages: it first nulls each activity field, then
 * detaches and drops the ten listeners, and it can run once only. The activity's fields stay null
 * until this binding is created.
 */
package com.ap.anganwadi.rdservices;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.anganwadi.R;

/**
 * Butter Knife binding for DeviceSelection. It fills the activity's view fields and sends clicks on
 * the ten action buttons to target.onClick(View). The finger and eye check boxes call their
 * handlers through android:onClick in the layout, not through this binding.
 */
public class DeviceSelection_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and cleared first in unbind, so a null
   * here marks a binding already released.
   */
  private DeviceSelection target;

  /**
   * Kept only so unbind can detach its listener; each *ClickView field below follows the same
   * pattern, one per button that forwards clicks.
   */
  private View btnCaptureClickView;

  private View faceDetectClickView;

  private View btnResetClickView;

  private View btnDeviceInfoClickView;

  private View btnBiometricClickView;

  private View btnIrishClickView;

  private View btnCaptureIrisClickView;

  private View btnResetIrisClickView;

  private View btnDummyClickView;

  private View btn_km_authClickView;

  public DeviceSelection_ViewBinding(DeviceSelection target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the bound ids. Lookups run in the order written, so
   * the first missing id aborts the constructor after the earlier fields on target have already
   * been assigned.
   */
  public DeviceSelection_ViewBinding(final DeviceSelection target, View source) {
    this.target = target;

    // Reused for each button; it holds the found view across the lookup, the cast and the listener
    // registration.
    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing from
    // the layout or the view is not of the declared type.
    view = Utils.findRequiredView(source, R.id.btnDummy, "field 'btnDummy' and method 'onClick'");
    target.btnDummy = Utils.castView(view, R.id.btnDummy, "field 'btnDummy'", Button.class);
    // The uncast View is enough here, since unbind only calls setOnClickListener on it.
    btnDummyClickView = view;
    // Butter Knife's debouncing listener ignores any further click on a bound view until the main
    // thread runs its posted reset, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every button passes its own view, so DeviceSelection.onClick must tell the ten apart
        // from the view it receives.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for every view
    // that gets no listener.
    target.linearSelectPosition = Utils.findRequiredViewAsType(source, R.id.linearSelectPosition, "field 'linearSelectPosition'", LinearLayout.class);
    target.tv_scroll = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'tv_scroll'", TextView.class);
    // The layout id is btCapture while the field is btnCapture, so renaming either one means
    // editing this line too.
    view = Utils.findRequiredView(source, R.id.btCapture, "field 'btnCapture' and method 'onClick'");
    target.btnCapture = Utils.castView(view, R.id.btCapture, "field 'btnCapture'", Button.class);
    btnCaptureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBiometric, "field 'btnBiometric' and method 'onClick'");
    target.btnBiometric = Utils.castView(view, R.id.btnBiometric, "field 'btnBiometric'", Button.class);
    btnBiometricClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIrish, "field 'btnIrish' and method 'onClick'");
    target.btnIrish = Utils.castView(view, R.id.btnIrish, "field 'btnIrish'", Button.class);
    btnIrishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_km_auth, "field 'btn_km_auth' and method 'onClick'");
    target.btn_km_auth = Utils.castView(view, R.id.btn_km_auth, "field 'btn_km_auth'", Button.class);
    btn_km_authClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btDeviceInfo, "field 'btnDeviceInfo' and method 'onClick'");
    target.btnDeviceInfo = Utils.castView(view, R.id.btDeviceInfo, "field 'btnDeviceInfo'", Button.class);
    btnDeviceInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btReset, "field 'btnReset'", Button.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btResetIris, "field 'btnResetIris' and method 'onClick'");
    target.btnResetIris = Utils.castView(view, R.id.btResetIris, "field 'btnResetIris'", Button.class);
    btnResetIrisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id is spelled btCaptureIrish but the field is btnCaptureIris; the message string follows
    // the field, so an error names the field, not the id.
    view = Utils.findRequiredView(source, R.id.btCaptureIrish, "field 'btnCaptureIris' and method 'onClick'");
    target.btnCaptureIris = Utils.castView(view, R.id.btCaptureIrish, "field 'btnCaptureIris'", Button.class);
    btnCaptureIrisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The footer field is bound from id footer1.
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer1, "field 'footer'", LinearLayout.class);
    // None of these check boxes is stored in a *ClickView field, so unbind only nulls them and
    // detaches no listener.
    target.chbxLeftIndex = Utils.findRequiredViewAsType(source, R.id.chbxLeftIndex, "field 'chbxLeftIndex'", CheckBox.class);
    target.chbxLeftMiddle = Utils.findRequiredViewAsType(source, R.id.chbxLeftMiddle, "field 'chbxLeftMiddle'", CheckBox.class);
    target.chbxLeftRing = Utils.findRequiredViewAsType(source, R.id.chbxLeftRing, "field 'chbxLeftRing'", CheckBox.class);
    target.chbxLeftSmall = Utils.findRequiredViewAsType(source, R.id.chbxLeftSmall, "field 'chbxLeftSmall'", CheckBox.class);
    target.chbxLeftThumb = Utils.findRequiredViewAsType(source, R.id.chbxLeftThumb, "field 'chbxLeftThumb'", CheckBox.class);
    target.chbxRightIndex = Utils.findRequiredViewAsType(source, R.id.chbxRightIndex, "field 'chbxRightIndex'", CheckBox.class);
    target.chbxRightMiddle = Utils.findRequiredViewAsType(source, R.id.chbxRightMiddle, "field 'chbxRightMiddle'", CheckBox.class);
    target.chbxRightRing = Utils.findRequiredViewAsType(source, R.id.chbxRightRing, "field 'chbxRightRing'", CheckBox.class);
    target.chbxRightSmall = Utils.findRequiredViewAsType(source, R.id.chbxRightSmall, "field 'chbxRightSmall'", CheckBox.class);
    target.chk_bio_consent = Utils.findRequiredViewAsType(source, R.id.chk_bio_consent, "field 'chk_bio_consent'", CheckBox.class);
    target.chbxRightThumb = Utils.findRequiredViewAsType(source, R.id.chbxRightThumb, "field 'chbxRightThumb'", CheckBox.class);
    // The iris boxes use ids leftIris and rightIrish but are bound to the fields chbxLeft and
    // chbxRight.
    target.chbxLeft = Utils.findRequiredViewAsType(source, R.id.leftIris, "field 'chbxLeft'", CheckBox.class);
    target.chbxRight = Utils.findRequiredViewAsType(source, R.id.rightIrish, "field 'chbxRight'", CheckBox.class);
    // The two count labels come from ids selectedCountBio and selectedCountIrish, whose names
    // differ from the fields.
    target.totalFingerCount = Utils.findRequiredViewAsType(source, R.id.selectedCountBio, "field 'totalFingerCount'", TextView.class);
    target.totalIrishCount = Utils.findRequiredViewAsType(source, R.id.selectedCountIrish, "field 'totalIrishCount'", TextView.class);
    target.bioLayout = Utils.findRequiredViewAsType(source, R.id.bioLayout, "field 'bioLayout'", LinearLayout.class);
    target.irisLayout = Utils.findRequiredViewAsType(source, R.id.irisLayout, "field 'irisLayout'", LinearLayout.class);
    // faceDetect is the tenth forwarding button; binding it after the layouts does not change how
    // its clicks are routed.
    view = Utils.findRequiredView(source, R.id.faceDetect, "field 'faceDetect' and method 'onClick'");
    target.faceDetect = Utils.castView(view, R.id.faceDetect, "field 'faceDetect'", Button.class);
    faceDetectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_eye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'll_eye'", LinearLayout.class);
    target.ll_fingers = Utils.findRequiredViewAsType(source, R.id.ll_fingers, "field 'll_fingers'", LinearLayout.class);
    // aadhaarEdt is typed as TextView, so any TextView subclass in the layout passes the cast.
    target.aadhaarEdt = Utils.findRequiredViewAsType(source, R.id.aadhaarEdt, "field 'aadhaarEdt'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any other step, so a second
    // unbind, even after one that failed midway, finds null and throws instead of running again.
    DeviceSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirty-three view fields set in the constructor is cleared here; a field added
    // to the constructor needs a matching line here, or the activity keeps referencing that view.
    target.btnDummy = null;
    target.linearSelectPosition = null;
    target.tv_scroll = null;
    target.btnCapture = null;
    target.btnBiometric = null;
    target.btnIrish = null;
    target.btn_km_auth = null;
    target.btnDeviceInfo = null;
    target.btnReset = null;
    target.btnResetIris = null;
    target.btnCaptureIris = null;
    target.footer = null;
    target.chbxLeftIndex = null;
    target.chbxLeftMiddle = null;
    target.chbxLeftRing = null;
    target.chbxLeftSmall = null;
    target.chbxLeftThumb = null;
    target.chbxRightIndex = null;
    target.chbxRightMiddle = null;
    target.chbxRightRing = null;
    target.chbxRightSmall = null;
    target.chk_bio_consent = null;
    target.chbxRightThumb = null;
    target.chbxLeft = null;
    target.chbxRight = null;
    target.totalFingerCount = null;
    target.totalIrishCount = null;
    target.bioLayout = null;
    target.irisLayout = null;
    target.faceDetect = null;
    target.ll_eye = null;
    target.ll_fingers = null;
    target.aadhaarEdt = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    btnCaptureClickView.setOnClickListener(null);
    // Once all ten are cleared, a click on any of these buttons calls nothing, because the
    // listener is gone.
    btnCaptureClickView = null;
    faceDetectClickView.setOnClickListener(null);
    faceDetectClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnDeviceInfoClickView.setOnClickListener(null);
    btnDeviceInfoClickView = null;
    btnBiometricClickView.setOnClickListener(null);
    btnBiometricClickView = null;
    btnIrishClickView.setOnClickListener(null);
    btnIrishClickView = null;
    btnCaptureIrisClickView.setOnClickListener(null);
    btnCaptureIrisClickView = null;
    btnResetIrisClickView.setOnClickListener(null);
    btnResetIrisClickView = null;
    btnDummyClickView.setOnClickListener(null);
    btnDummyClickView = null;
    btn_km_authClickView.setOnClickListener(null);
    btn_km_authClickView = null;
  }
}
