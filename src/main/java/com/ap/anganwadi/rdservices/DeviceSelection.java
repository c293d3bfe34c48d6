/*
 * Runs an Aadhaar biometric check inside an activity: the user picks fingers or an eye, an
 * external RD capture app returns device info and an encrypted PID block, and the block is wrapped
 * with device, location and device-id values in a SOAP envelope sent on a worker thread. onCreate
 * reads the Aadhaar number and mode flags from the launching intent. onClick starts the INFO
 * request, and onActivityResult chains INFO to CAPTURE to one of the two
 * encryptRequestAndSendToRDServices methods. The parse methods then finish with RESULT_OK or
 * report the failure. Location and device id go into Preferences first, because the envelope
 * builders read them from there.
 */
package com.ap.anganwadi.rdservices;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.rdservices.model.Mem;
import com.ap.anganwadi.rdservices.model.Opts;
import com.ap.anganwadi.rdservices.model.PidOptions;
import com.ap.anganwadi.rdservices.model.rd.DatafromRDServer;
import com.ap.anganwadi.rdservices.model.rd.Param1;
import com.ap.anganwadi.rdservices.model.rdnewresponse.Piddata1;
import com.ap.anganwadi.rdservices.model.rd.PiddataSingle;
import com.ap.anganwadi.rdservices.model.rd.Voiddata;
import com.ap.anganwadi.rdservices.model.rdnewresponse.Deviceinfo;
import com.ap.anganwadi.rdservices.model.rdnewresponse.Deviceinfo1;
import com.ap.anganwadi.rdservices.model.rdnewresponse.RdPidResponse;
import com.ap.anganwadi.rdservices.model.rdnewresponse.RdPidResponse1;
import com.ap.anganwadi.utils.AnimUtils;
import com.ap.anganwadi.utils.ChangeTransformationMethod;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.Helper;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.utils.SPSProgressDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The views bound by ButterKnife, the request codes and the flag fields are shared state across
 * lifecycle callbacks and activity results. The activity itself owns the progress dialog and the
 * result it hands back to its caller.
 */
public class DeviceSelection extends AppCompatActivity {

    private static final String TAG = DeviceSelection.class.getSimpleName();
    /**
     * Created in onCreate and used by getDeviceLocation for a one-result reverse lookup of the
     * current position.
     */
    Geocoder geocoder;
    /**
     * Holds the result of the last reverse geocode. It is only read for logging, and keeps its old
     * value when a lookup throws IOException.
     */
    List<Address> addresses;
    /**
     * Registered for signal-strength updates in onCreate and unregistered in onDestroy, so it must
     * be the same instance both times.
     */
    MyPhoneStateListener psListener;
    TelephonyManager telephonyManager;
    private Dialog dialog;
    /**
     * positions holds the finger names chosen through onCheckboxClicked and becomes the posh
     * attribute of the fingerprint PID options. positionsIrish holds the eye checkbox labels.
     * Neither list holds duplicates.
     */
    private ArrayList<String> positions, positionsIrish;
    /**
     * Device serial number taken from the DEVICE_INFO result. When it is non-empty, both envelope
     * builders prefer it over the serial inside the PID response.
     */
    private String srnum;
    private String student_uid;
    private String clusterid;
    private String transid;
    private String depttransid;
    private String bentransid;
    private String volunteerid;
    /**
     * Keeps the Aadhaar number from the launching intent, so btCapture can restore aadhaarNo to it
     * before each capture.
     */
    private String aadhaarNoBRideGroom;
    private String uhid;
    private String arogyasriclusterid;
    private boolean attendanceType;
    private boolean arogyasritype;

    private boolean servicetype;
    private String Remarks;
    private String HH_DETAILS;
    LatLng currentLatLng;
    @BindView(R.id.btnDummy)
    Button btnDummy;
    @BindView(R.id.linearSelectPosition)
    LinearLayout linearSelectPosition;
    @BindView(R.id.tv_scroll)
    TextView tv_scroll;
    String imei = "";
    @BindView(R.id.btCapture)
    Button btnCapture;
    @BindView(R.id.btnBiometric)
    Button btnBiometric;
    @BindView(R.id.btnIrish)
    Button btnIrish;
    @BindView(R.id.btn_km_auth)
    Button btn_km_auth;
    @BindView(R.id.btDeviceInfo)
    Button btnDeviceInfo;
    @BindView(R.id.btReset)
    Button btnReset;
    @BindView(R.id.btResetIris)
    Button btnResetIris;
    @BindView(R.id.btCaptureIrish)
    Button btnCaptureIris;
    @BindView(R.id.footer1)
    LinearLayout footer;
    @BindView(R.id.chbxLeftIndex)
    CheckBox chbxLeftIndex;
    @BindView(R.id.chbxLeftMiddle)
    CheckBox chbxLeftMiddle;
    @BindView(R.id.chbxLeftRing)
    CheckBox chbxLeftRing;
    @BindView(R.id.chbxLeftSmall)
    CheckBox chbxLeftSmall;
    @BindView(R.id.chbxLeftThumb)
    CheckBox chbxLeftThumb;
    @BindView(R.id.chbxRightIndex)
    CheckBox chbxRightIndex;
    @BindView(R.id.chbxRightMiddle)
    CheckBox chbxRightMiddle;
    @BindView(R.id.chbxRightRing)
    CheckBox chbxRightRing;
    @BindView(R.id.chbxRightSmall)
    CheckBox chbxRightSmall;
    @BindView(R.id.chk_bio_consent)
    CheckBox chk_bio_consent;
    @BindView(R.id.chbxRightThumb)
    CheckBox chbxRightThumb;
    @BindView(R.id.leftIris)
    CheckBox chbxLeft;
    @BindView(R.id.rightIrish)
    CheckBox chbxRight;
    @BindView(R.id.selectedCountBio)
    TextView totalFingerCount;
    @BindView(R.id.selectedCountIrish)
    TextView totalIrishCount;
    @BindView(R.id.bioLayout)
    LinearLayout bioLayout;
    @BindView(R.id.irisLayout)
    LinearLayout irisLayout;
    @BindView(R.id.faceDetect)
    Button faceDetect;
    @BindView(R.id.ll_eye)
    LinearLayout ll_eye;
    @BindView(R.id.ll_fingers)
    LinearLayout ll_fingers;
    DeviceSelection activity;
    @BindView(R.id.aadhaarEdt)
    TextView aadhaarEdt;
    Button biauth, irish;
    ImageView cancel;
    private Dialog otp_dialog, locationNotFoundDialog;
    private EditText etOTP, etAadhaarNumber;
    private Button btOtp, btResend;
    private String geoAddress = "";
    private String aadhaarNo;
    private String aadhaarNumberBipass;
    private LinearLayout ll_otp;
    String lat = "",lng="";
    private boolean checkDependenciesAndExit = true;
    /**
     * DEVICE_INFO and CAPTURE_INFO are chained request codes: the INFO result handler starts the
     * capture with CAPTURE_INFO. The iris flow uses the literal code 6566 instead.
     */
    private static final int DEVICE_INFO = 1;
    private static final int CAPTURE_INFO = 2;
    private static final int DEVICE_INFO_IRISH = 3;
    /**
     * Changes by one on every finger checkbox click and is reset to zero by onResetClicked.
     * btCapture and btn_km_auth need it above zero, and getPIDOptions sends it as the finger
     * count.
     */
    private int fingerCount = 0;
    private int irisCount = 0;
    AnimUtils animUtils = new AnimUtils();
    private String latitude1;
    private String longitude1;
    private Location mLastKnownLocation;
    private LocationCallback locationCallback;
    LocationManager locationManager;
    private int retryCount = 0;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    /**
     * All three flags start false, which selects the eKYC service. Launch extras and the capture
     * buttons switch between them. isIrish is tested first when the service name is chosen, and
     * isBioAuth first when the envelope and dispatch target are chosen.
     */
    private boolean isAgeConcern = false, isBioAuth = false, isIrish = false;
    /**
     * Stays "0" until getPIDOptions runs outside bio-auth mode and sets it to "1" or "2". It is
     * sent only in the eKYC envelope.
     */
    String ekycOption = "0";
    private String signalStrengthCalculated;
    /**
     * Serial parsed from the last DEVICE_INFO result. It is not cleared between results, so if
     * both parse attempts fail, a serial from an earlier result is used again.
     */
    private String display = "";
    private String bioAuthType;
    private boolean isBrideGroom = false;
    /**
     * Counts eKYC failures in parseDataOfEkyc. The third one ends the activity with
     * RESULT_CANCELED.
     */
    private int failureCount = 0;
    private boolean ageMoreThan69 = false;
    private boolean vamsi = false;
    private double latitude;
    private double longitude;
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;

    private static final int CAPTURE_FACE = 1001;
    private static final int CHECK_DEPENDENCY = 1002;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1234;
    /**
     * Read from the "2584" extra. When it equals "Beneficiary" (ignoring case), a failed bio-auth
     * sets RESULT_OK without showing the error dialog.
     */
    private String authenticationUserType = "";
    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Both lists grow on every appInstalledOrNot call and are never cleared. Only their sizes are
     * logged.
     */
    List<String> installed = new ArrayList<>();
    List<String> notInstalled = new ArrayList<>();
    /**
     * Loaded from R.array.arrayFingers. Each finger checkbox's text is a one-based index into this
     * array.
     */
    private String[] fingerNames;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_selection);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens, since the masked Aadhaar field is
        // display-only here.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = this;

        positions = new ArrayList<>();
        positionsIrish = new ArrayList<>();
        fingerNames = getResources().getStringArray(R.array.arrayFingers);

        // Stores a device identifier under the IMEI preference, which the envelope builders later
        // send as devicemacid. readPhoneStatePermission may overwrite this value with its own
        // getIMEI result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String imei = HFAUtils.getDeviceId(this);
            Preferences.getIns().setIMEI(activity, imei);
        } else {
            String imei = HFAUtils.getIMEI(this);
            Preferences.getIns().setIMEI(activity, imei);
        }

        // Must be created before onResume, which runs after onCreate and calls isShowing on this
        // dialog.
        locationNotFoundDialog = new Dialog(activity, R.style.DialogFullscreen);
        geocoder = new Geocoder(this, Locale.getDefault());
        // Returns false after asking for any missing location or camera permission. In that case
        // the location fetch waits for onRequestPermissionsResult, and the phone-state step is
        // skipped for this launch.
        if (isRequiredPermissionsAdded()) {
            getDeviceLocation();
            readPhoneStatePermission();
        }

        if (getIntent() != null) {
            // A non-empty Aadhaar number is shown masked by Helper.maskString with 'X' between
            // positions 2 and 8, and it enables capture. Without the extra, the field is blank and
            // btCapture stays disabled.
            if (getIntent().hasExtra("AADHAAR_NO") && !TextUtils.isEmpty(getIntent().getStringExtra("AADHAAR_NO"))) {
                try {
                    aadhaarNoBRideGroom = getIntent().getStringExtra("AADHAAR_NO");
                    aadhaarNo = getIntent().getStringExtra("AADHAAR_NO");
                    aadhaarEdt.setText(Helper.maskString(getIntent().getStringExtra("AADHAAR_NO"), 2, 8, 'X'));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aadhaarEdt.addTextChangedListener(new ChangeTransformationMethod());
                btnCapture.setEnabled(true);
            } else {
                aadhaarEdt.addTextChangedListener(new ChangeTransformationMethod());
                aadhaarEdt.setText("");
                btnCapture.setEnabled(false);

            }
            // A launch code of 156 sets only isAgeConcern, and 178 selects fingerprint bio-auth.
            // Any other value clears all three flags, which leads to eKYC. If the extra is absent,
            // the flags keep their false defaults, with the same eKYC effect.
            if (getIntent().hasExtra("1234")) {
                int tag = getIntent().getIntExtra("1234", 0);
                if (tag == 156) {
                    isAgeConcern = true;
                } else if (tag == 178) {
                    isBioAuth = true;
                    isAgeConcern = false;
                    isIrish = false;
                } else {
                    isBioAuth = false;
                    isAgeConcern = false;
                    isIrish = false;
                }
            }

            if (getIntent().hasExtra("bio auth type")) {
                bioAuthType = getIntent().getStringExtra("bio auth type");
            }
            if (getIntent() != null && getIntent().hasExtra("157")) {
                ageMoreThan69 = getIntent().getBooleanExtra("157", false);
            }
            if (getIntent() != null && getIntent().hasExtra("2584")) {
                authenticationUserType = getIntent().getStringExtra("2584");
            }
            if (getIntent().hasExtra("Attendacne type")) {
                attendanceType = getIntent().getBooleanExtra("Attendacne type", false);
            }
            if (getIntent().hasExtra("service_type")) {
                servicetype = getIntent().getBooleanExtra("service_type", false);
            }
            if (getIntent().hasExtra("student uid") && !TextUtils.isEmpty(getIntent().getStringExtra("student uid"))) {
                student_uid = getIntent().getStringExtra("student uid");
            }
            if (getIntent().hasExtra("HH_DETAILS uid") && !TextUtils.isEmpty(getIntent().getStringExtra("HH_DETAILS uid"))) {
                HH_DETAILS = getIntent().getStringExtra("HH_DETAILS uid");
            }
            if (getIntent().hasExtra("cluster_id") && !TextUtils.isEmpty(getIntent().getStringExtra("cluster_id"))) {
                clusterid = getIntent().getStringExtra("cluster_id");
            }
            if (getIntent().hasExtra("trans_id") && !TextUtils.isEmpty(getIntent().getStringExtra("trans_id"))) {
                transid = getIntent().getStringExtra("trans_id");
            }
            if (getIntent().hasExtra("depttrans_id") && !TextUtils.isEmpty(getIntent().getStringExtra("depttrans_id"))) {
                depttransid = getIntent().getStringExtra("depttrans_id");
            }
            if (getIntent().hasExtra("ben_transid") && !TextUtils.isEmpty(getIntent().getStringExtra("ben_transid"))) {
                bentransid = getIntent().getStringExtra("ben_transid");
            }
            if (getIntent().hasExtra("remarks") && !TextUtils.isEmpty(getIntent().getStringExtra("remarks"))) {
                Remarks = getIntent().getStringExtra("remarks");
            }
            if (getIntent().hasExtra("volunteer_uid") && !TextUtils.isEmpty(getIntent().getStringExtra("volunteer_uid"))) {
                volunteerid = getIntent().getStringExtra("volunteer_uid");
            }
            if (getIntent().hasExtra("arpgyasri type")) {
                arogyasritype = getIntent().getBooleanExtra("arpgyasri type", false);
            }
            // These extra keys begin with a space, so the sender must use the exact same key,
            // space included, or the value is never read.
            if (getIntent().hasExtra(" uhid") && !TextUtils.isEmpty(getIntent().getStringExtra(" uhid"))) {
                uhid = getIntent().getStringExtra(" uhid");
            }
            if (getIntent().hasExtra(" arogyasriclusterid") && !TextUtils.isEmpty(getIntent().getStringExtra(" arogyasriclusterid"))) {
                arogyasriclusterid = getIntent().getStringExtra(" arogyasriclusterid");
            }

        }
        // Any failure while starting the banner animation or the signal listener is only logged,
        // so the screen still opens without signal readings.
        try {
            tv_scroll.setSelected(true);
            tv_scroll.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scroll));
            psListener = new MyPhoneStateListener();
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }


    @OnClick({R.id.btCapture, R.id.faceDetect, R.id.btReset, R.id.btDeviceInfo, R.id.btnBiometric, R.id.btnIrish, R.id.btCaptureIrish, R.id.btResetIris, R.id.btnDummy, R.id.btn_km_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only starts the INFO request. The DEVICE_INFO handler still goes on to a fingerprint
            // capture when it finds a serial, using whatever flags are currently set.
            case R.id.btDeviceInfo:
                try {
                    final Intent intent = new Intent();
                    // If no installed app handles this action, startActivityForResult throws. The
                    // exception is only logged and no message reaches the user.
                    intent.setAction("in.gov.uidai.rdservice.fp.INFO");
                    startActivityForResult(intent, DEVICE_INFO);
                } catch (Exception e) {
                    Log.e("Error", e.toString());
                }
                break;

            case R.id.btCapture:
                // Needs at least one finger and the consent box. It then forces fingerprint
                // bio-auth mode, resets aadhaarNo to the launch value, and sends the INFO request.
                // The capture itself starts later, from onActivityResult.
                if (fingerCount > 0) {
                    if (chk_bio_consent.isChecked()) {
                        try {
                            isBioAuth = true;
                            isIrish = false;
                            isAgeConcern = false;
                            aadhaarNo = aadhaarNoBRideGroom;
                            final Intent intent = new Intent();
                            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
                            startActivityForResult(intent, DEVICE_INFO);
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                        }
                    } else {
                        Helper.showShortToast(this, "Please take consent");
                    }

                } else {
                    Helper.showShortToast(this, getResources().getString(R.string.atleast_onefinger));
                }

                break;
            case R.id.btCaptureIrish:
                // The iris flow skips the INFO step. It looks up activities for the iris capture
                // action and calls requestCapture only for the one whose class name matches the
                // fixed name. If none matches, or none exists, a toast appears instead.
                if (irisCount > 0) {
                    try {
                        Log.d(String.valueOf(irisCount), "iriscount");
                        isBioAuth = false;
                        isIrish = true;
                        isAgeConcern = false;
                        Intent intentIris = new Intent("in.gov.uidai.rdservice.iris.CAPTURE");
                        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intentIris, 0);

                        if (resInfo != null && resInfo.size() > 0) {

                            boolean found = false;

                            for (ResolveInfo info : resInfo) {

                                if (info.activityInfo.name.equals("com.iritech.rdservice.irishield.IriShieldRDActivity")) {
                                    requestCapture(info.activityInfo.packageName, info.activityInfo.name);
                                    found = true;
                                    break;
                                }

                            }

                            if (!found) {
                                Toast.makeText(getApplicationContext(), " Can't get RD Service Information", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), " Can't get RD Service Information", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e("Error", e.toString());
                    }
                } else {
                    Helper.showShortToast(this, "Please select atleast one eye index");

                }

                break;
            case R.id.btReset:
                onResetClicked();
                break;
            case R.id.btResetIris:
                onResetIrishClicked();
                break;
            // Returns without any capture. In bio-auth mode it sends RESULT_OK with no data.
            // Otherwise it sends a Mem with an empty dob and the launch Aadhaar number, as JSON
            // under "ekycMemberData", the same key that parseDataOfEkyc fills on success.
            case R.id.btnDummy:
                if (isBioAuth) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Intent intent = getIntent();
                    Mem mem = new Mem();
                    mem.setDob("");
                    mem.setUid(getIntent().getStringExtra("AADHAAR_NO"));
                    intent.putExtra("ekycMemberData", new Gson().toJson(mem));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btnIrish:
                // Shows the install prompt when the iris RD package is missing, but the iris panel
                // is toggled either way.
                checkAppInstalledOrNotIrish();
                if (irisLayout.getVisibility() == View.VISIBLE) {
                    animUtils.collapse(irisLayout);
                } else {
                    animUtils.expand(irisLayout);
                }
                break;
            case R.id.btnBiometric:
                if (bioLayout.getVisibility() == View.VISIBLE) {
                    animUtils.collapse(bioLayout);
                } else {
                    animUtils.expand(bioLayout);
                }
                break;
            // The first tap only opens the fingerprint panel. A later tap with fingers selected
            // sends the INFO request without the consent check and without changing the flags, so
            // the mode set at launch decides which service is called.
            case R.id.btn_km_auth:
                if (bioLayout.getVisibility() == View.VISIBLE) {
                    if (fingerCount > 0) {
                        try {

                            final Intent intent = new Intent();
                            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
                            startActivityForResult(intent, DEVICE_INFO);
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                        }
                    } else {
                        Helper.showShortToast(this, getResources().getString(R.string.atleast_onefinger));
                    }
                } else {
                    animUtils.expand(bioLayout);
                }
                break;
        }
    }

    /**
     * Sends an explicit intent to the matched RD activity, with iris PID options using a 60000 ms
     * timeout and env "P". The result comes back to onActivityResult under request code 6566.
     */
    void requestCapture(String packageName, String rdSvcPkgCls) {


        final int timeout = 60000;
        final String env = "P";
        String pidOptionsXml = createPidOptionsXml(timeout, env);
        Intent capture = new Intent("in.gov.uidai.rdservice.iris.CAPTURE");
        capture.setClassName(packageName, rdSvcPkgCls);
        capture.putExtra("PID_OPTIONS", pidOptionsXml);
        startActivityForResult(capture, 6566);
    }

    /**
     * Locale.ROOT makes %d print ASCII digits whatever the device locale is. For example, (60000,
     * "P") produces timeout="60000" env="P". The template fixes iCount at 1, so exactly one iris
     * is requested no matter how many eyes were ticked.
     */
    public static String createPidOptionsXml(int timeout, String env) {
        final String pidOptionsTemplate = "<PidOptions ver=\"1.0\"><Opts fCount=\"\" fType=\"\" iCount=\"1\" iType=\"0\" pCount=\"\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"%d\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" env=\"%s\"/><CustOpts> </CustOpts></PidOptions>";
        return String.format(Locale.ROOT, pidOptionsTemplate, timeout, env);
    }

    /**
     * Called with the clicked finger checkbox, whose text must be a number from 1 to the length of
     * fingerNames. For example, text "3" selects fingerNames[2]. Text that is not a number makes
     * Integer.valueOf throw.
     */
    public void onCheckboxClicked(View view) {
        CheckBox cb = (CheckBox) view;
        boolean checked = cb.isChecked();
        String components = fingerNames[Integer.valueOf(cb.getText().toString()) - 1];

        if (checked) {
            // The count changes on every click, while the list skips duplicates. So the count and
            // the list stay equal only as long as check and uncheck clicks alternate for each box.
            this.fingerCount++;
            if (!positions.contains(components)) {
                positions.add(fingerNames[Integer.valueOf(cb.getText().toString()) - 1]);
            }
        } else {
            this.fingerCount--;
            if (positions.contains(components)) {
                positions.remove(components);
            }
        }
        totalFingerCount.setText(this.fingerCount + "");
    }

    /**
     * Eye checkboxes use their label text directly as the list entry, with no array lookup.
     */
    public void onCheckboxClickedIris(View view) {
        CheckBox cb = (CheckBox) view;
        boolean checked = cb.isChecked();
        String irishcomponents = cb.getText().toString();

        if (checked) {
            this.irisCount++;
            if (!positionsIrish.contains(irishcomponents)) {
                positionsIrish.add(cb.getText().toString());
            }
        } else {
            this.irisCount--;
            if (positionsIrish.contains(irishcomponents)) {
                positionsIrish.remove(irishcomponents);
            }
        }
        totalIrishCount.setText(this.irisCount + "");
    }

    /**
     * setChecked does not trigger the click handler, so the counter is reset here by hand rather
     * than through onCheckboxClicked.
     */
    public void onResetClicked() {
        fingerCount = 0;
        totalFingerCount.setText(fingerCount + "");
        chbxLeftIndex.setChecked(false);
        chbxLeftMiddle.setChecked(false);
        chbxLeftRing.setChecked(false);
        chbxLeftSmall.setChecked(false);
        chbxLeftThumb.setChecked(false);
        chbxRightIndex.setChecked(false);
        chbxRightMiddle.setChecked(false);
        chbxRightRing.setChecked(false);
        chbxRightSmall.setChecked(false);
        positions.clear();
        positions = new ArrayList<>();
        chbxRightThumb.setChecked(false);
    }

    public void onResetIrishClicked() {
        irisCount = 0;
        totalIrishCount.setText(irisCount + "");
        chbxLeft.setChecked(false);
        chbxRight.setChecked(false);
        positionsIrish.clear();
        positionsIrish = new ArrayList<>();
    }

    /**
     * Builds the fingerprint PID options XML with the Simple XML Persister. Any serialization
     * failure is logged and null is returned, and the caller then skips the capture.
     */
    private String getPIDOptions(int fingerCount, ArrayList<String> positions, boolean isEkyc) {
        try {
            String posh = "UNKNOWN";
            if (positions.size() > 0) {
                // List.toString gives "[A, B]". The brackets are removed, and the character class
                // [\s+] deletes every whitespace and '+' character, giving "A,B". An empty
                // selection leaves the value "UNKNOWN".
                posh = positions.toString().replace("[", "").replace("]", "").replaceAll("[\\s+]", "");
            }
            Opts opts = new Opts();
            // When isEkyc is true, the count goes into iCount with fCount set to 0. The only call,
            // in onActivityResult, passes false, so the selected finger count is sent as fCount.
            if (isEkyc) {
                opts.fCount = "0";
                opts.iCount = String.valueOf(fingerCount);
            } else {
                opts.fCount = String.valueOf(fingerCount);
                opts.iCount = "0";
            }
            opts.fType = String.valueOf(2);
            opts.iType = "0";
            opts.pCount = "0";
            opts.pType = "0";
            opts.format = String.valueOf(0);
            opts.pidVer = "2.0";
            opts.timeout = "5000";
            opts.posh = posh;
            opts.env = "P";
            // The wadh value and ekycOption are set only outside bio-auth mode: "2" with the first
            // value when isEkyc is true, "1" with the second otherwise. Bio-auth requests carry no
            // wadh and leave ekycOption unchanged.
            if (!isBioAuth) {
                if (isEkyc) {
                    opts.wadh = "T9nIfCslZnsX4pR6o1CzBDHp7MUiYne6QySOZvmB3Rk=";
                    ekycOption = "2";
                } else {
                    opts.wadh = "E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=";
                    ekycOption = "1";
                }
            }
            PidOptions pidOptions = new PidOptions();
            pidOptions.ver = "1.0";
            pidOptions.Opts = opts;

            Serializer serializer = new Persister();
            StringWriter writer = new StringWriter();
            serializer.write(pidOptions, writer);
            return writer.toString();
        } catch (Exception e) {
            Log.e("Error", e.toString());
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DEVICE_INFO:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            // The DNC and DNR extras only produce a toast. Processing still
                            // continues with whatever DEVICE_INFO XML the app returned.
                            String deviceNotConnected = data.getStringExtra("DNC");
                            String deviceNotRegistered = data.getStringExtra("DNR");
                            if (deviceNotConnected != null) {
                                Helper.showShortToast(this, this.getResources().getString(R.string.device_notconnected));
                            } else if (deviceNotRegistered != null) {
                                Helper.showShortToast(this, this.getResources().getString(R.string.device_notregistered));

                            }
                            String xml = data.getStringExtra("DEVICE_INFO");
                            if (xml != null) {
                                // org.json turns repeated Param elements into a JSON array and a
                                // single one into an object. That is why Piddata1, with a list, is
                                // tried first and PiddataSingle, with one value, is tried if Gson
                                // rejects the array shape.
                                JSONObject xmlJSONObj = XML.toJSONObject(xml);
                                String jsonPrettyPrintString = xmlJSONObj.toString(4);
                                try {
                                    Piddata1 myInfo = new Gson().fromJson(jsonPrettyPrintString, Piddata1.class);
                                    display = getSerialNumber(myInfo.getDeviceinfo().getAdditionalInfo().getParam());
                                } catch (Exception e) {
                                    try {
                                        PiddataSingle myInfo = new Gson().fromJson(jsonPrettyPrintString, PiddataSingle.class);
                                        display = myInfo.getDeviceinfo().getAdditionalInfo().getParam().getValue();
                                    } catch (Exception ignored) {
                                    }
                                }
                                // An empty serial stops the flow with a toast. Otherwise the
                                // serial is kept in srnum and a CAPTURE request is sent right
                                // away, using the current finger count and positions.
                                if (!TextUtils.isEmpty(display)) {
                                    try {
                                        srnum = display;
                                        String pidOptions = getPIDOptions(fingerCount, positions, false);
                                        if (pidOptions != null) {
                                            Intent intent = new Intent();
                                            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                                            intent.putExtra("PID_OPTIONS", pidOptions);
                                            startActivityForResult(intent, CAPTURE_INFO);
                                        }
                                    } catch (Exception e) {
                                        Log.e("Error", e.toString());
                                    }

                                } else {
                                    Helper.showShortToast(this, this.getResources().getString(R.string.unable_serialnumber));
                                }
                            }


                        } catch (Exception e) {
                            Log.e("Error", "Error while deserialze device info", e);
                        }
                    }
                }

                break;
            case CAPTURE_INFO:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            String deviceNotConnected = data.getStringExtra("DNC");
                            String deviceNotRegistered = data.getStringExtra("DNR");
                            if (deviceNotConnected != null) {
                                Helper.showShortToast(this, this.getResources().getString(R.string.device_notconnected));
                            } else if (deviceNotRegistered != null) {
                                Helper.showShortToast(this, this.getResources().getString(R.string.device_notregistered));
                            }
                            // The fingerprint PID XML is converted to JSON, mapped to
                            // RdPidResponse1, and sent with aadhaarNo. Any parse or build error is
                            // only logged here.
                            String rdPidResponse = data.getStringExtra("PID_DATA");


                            if (rdPidResponse != null) {

                                JSONObject xmlJSONObj = XML.toJSONObject(rdPidResponse);
                                String jsonPrettyPrintString = xmlJSONObj.toString(4);
                                System.out.println(jsonPrettyPrintString);

                                RdPidResponse1 rdPidResponse1 = new Gson().fromJson(jsonPrettyPrintString, RdPidResponse1.class);
                                encryptRequestAndSendToRDServices1(aadhaarNo, rdPidResponse1);
                            }
                        } catch (Exception e) {
                            Log.e("Error", "Error while deserialize pid data", e);
                        }
                    }
                }

                break;
            case 6566:
                if (resultCode == RESULT_OK) {
                    String pidDataXML = data.getStringExtra("PID_DATA");
                    if (pidDataXML != null) {
                        // An empty PID_DATA string means the RD app captured nothing, so only a
                        // toast is shown.
                        if (pidDataXML.isEmpty() || pidDataXML.equals("")) {
                            Toast.makeText(getApplicationContext(), "Capture failed!", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                Log.d(TAG, "response pidDataXML -" + pidDataXML);
                                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                                DocumentBuilder db = dbf.newDocumentBuilder();
                                // never resolve external entities from the RD service response
                                db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                                InputSource is = new InputSource();
                                is.setCharacterStream(new StringReader(pidDataXML));
                                Document doc = db.parse(is);
                                NodeList nodes = doc.getElementsByTagName("PidData");
                                NodeList resps;
                                Log.d(TAG, "response nodes -" + nodes);

                                if (nodes != null) {
                                    resps = doc.getElementsByTagName("Resp");
                                    Log.d(TAG, "response respNode -" + resps);

                                    if (resps != null) {
                                        // The Resp element's errCode must be "0" to go on. Any
                                        // other value shows the code and errInfo. If no Resp
                                        // element exists, item(0) is null, and the resulting
                                        // exception ends in the catch below with the failure
                                        // toast.
                                        Element respElem = (Element) resps.item(0); //get Resp element
                                        String errCode = respElem.getAttribute("errCode"); //get capture status
                                        String errInfo = respElem.getAttribute("errInfo"); //get capture status info text

                                        if (!errCode.equals("0")) {
                                            Toast.makeText(getApplicationContext(), "Capture error: " + errCode + " - " + errInfo, Toast.LENGTH_LONG).show();
                                        } else {

                                            JSONObject xmlJSONObj = XML.toJSONObject(pidDataXML);
                                            String jsonPrettyPrintString = xmlJSONObj.toString(4);
                                            System.out.println(jsonPrettyPrintString);
                                            Log.d(TAG, "jsonPrettyPrintString--" + jsonPrettyPrintString);

                                            // The iris response maps to RdPidResponse, not
                                            // RdPidResponse1, so it goes through the other
                                            // envelope builder, which reads the serial from
                                            // additional_info.
                                            RdPidResponse rdPidResponse = new Gson().fromJson(jsonPrettyPrintString, RdPidResponse.class);
                                            encryptRequestAndSendToRDServices(aadhaarNo, rdPidResponse);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "CAPTURE_REQEST_CODE Error "+e);
                                Toast.makeText(getApplicationContext(), "CAPTURE_REQEST_CODE Process failed!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The SOAP call runs on a new thread because Android does not allow network access on the main
     * thread. Only parsing and UI work are posted back through runOnUiThread.
     */
    private void getEkycResponse(String pidBLOCK) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    SoapApi soapApi = new SoapApi();

                    final GetEkycResponse getEkycResponse = soapApi.callApieKyc(pidBLOCK);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The service reports its own failure as this exact text, so it is
                            // compared ignoring case before any XML parsing is tried.
                            if (!getEkycResponse.result.equalsIgnoreCase("Object reference not set to an instance of an object.")) {
                                try {
                                    Log.i("Data from Server", getEkycResponse.result);
                                    parseDataOfEkyc(getEkycResponse.result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SPSProgressDialog.dismissProgressDialog();
                                }
                            } else {
                                // The service's own server error: nothing to parse.
                                SPSProgressDialog.dismissProgressDialog();
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showServiceFailure(e);
                }
            }
        }).start();
    }

    /**
     * Turns the eKYC reply XML into DatafromRDServer and reads its list of property and value
     * pairs. On success it hands a Mem back to the caller; on failure it counts toward the
     * three-failure limit.
     */
    private void parseDataOfEkyc(String data) {
        boolean res = false;
        Mem memberData = new Mem();
        String errorResponse = "Authentication Failed";
        try {
            // The progress dialog shown by the envelope builder is dismissed first, so it closes
            // whatever the parse outcome.
            SPSProgressDialog.dismissProgressDialog();
            JSONObject xmlJSONObj = XML.toJSONObject(data);
            String jsonPrettyPrintString = xmlJSONObj.toString(4);
            Gson gson = new Gson();
            DatafromRDServer eKycxmlToJson = gson.fromJson(jsonPrettyPrintString, DatafromRDServer.class);
            List<Voiddata> voiddataArrayList = eKycxmlToJson.getJavadata().getObjectdata().getVoiddata();

            if (voiddataArrayList != null) {


                for (Voiddata voiddata : voiddataArrayList) {

                    // res is set again at every auth_status entry. The K-100 check runs only while
                    // res is false, so an auth_err_code that appears after a successful
                    // auth_status is ignored. A K-100 seen while res is still false changes the
                    // toast text to the mismatch message.
                    if (voiddata.getPropertydata().equalsIgnoreCase("auth_status")) {
                        res = voiddata.getStringdata().equalsIgnoreCase("100");
                    }
                    if (!res) {
                        if (voiddata.getPropertydata().equalsIgnoreCase("auth_err_code") && voiddata.getStringdata().equalsIgnoreCase("K-100")) {
                            System.out.println("In Biometric Mismatch");
                            errorResponse = "Biometric Mismatch";
                        }
                    }
                    if (voiddata.getPropertydata().equalsIgnoreCase("dob")) {
                        memberData.setDob(voiddata.getStringdata());
                    }

                    if (voiddata.getPropertydata().equalsIgnoreCase("gender")) {
                        memberData.setGender(voiddata.getStringdata());
                    }
                    if (voiddata.getPropertydata().equalsIgnoreCase("name")) {
                        memberData.setName(voiddata.getStringdata());
                    }
                    if (voiddata.getPropertydata().equalsIgnoreCase("uid")) {
                        memberData.setUid(voiddata.getStringdata());
                    }
                    if (voiddata.getPropertydata().equalsIgnoreCase("phoneNo")) {
                        memberData.setPhoneno(voiddata.getStringdata());
                    }
                }
            }

            // On success, the member data is written as JSON into the launching intent under
            // "ekycMemberData" and returned with RESULT_OK.
            if (res) {
                Toast.makeText(this, "success", Toast.LENGTH_LONG).show();
                Intent intent = getIntent();
                intent.putExtra("ekycMemberData", new Gson().toJson(memberData));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Helper.showShortToast(this, errorResponse);
                // The counter lives as long as the activity. For example, the first and second
                // failures keep the screen open for a retry, and the third finishes with
                // RESULT_CANCELED.
                ++failureCount;
                if (failureCount >= 3) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    failureCount = 0;
                }
            }

            System.out.println(jsonPrettyPrintString);
        } catch (JSONException je) {
            je.printStackTrace();


        }

    }

    /**
     * Checks for the iris RD package. If it is missing, a non-cancelable dialog offers to open its
     * store page, and choosing no simply closes the dialog.
     */
    private void checkAppInstalledOrNotIrish() {

        if (!appInstalledOrNot(Arrays.asList("com.access.iris_RD"))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Installation Required")
                    .setMessage("Please Click on Yes to install the Application from Playstore ")
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.access.iris_RD"));
                            startActivity(intent);
                        }
                    }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which switches the flag
     * back to false. The value returned is for the last name in the list, and an empty list gives
     * false.
     */
    private boolean appInstalledOrNot(List<String> uris) {
        boolean installed = false;
        PackageManager pm = getPackageManager();
        for (int i = 0; i < uris.size(); i++) {
            try {
                installed = true;
                pm.getPackageInfo(uris.get(i), PackageManager.GET_ACTIVITIES);
                this.installed.add(uris.get(i));
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
                notInstalled.add(uris.get(i));
            }
        }
        Log.d("installed", "" + this.installed.size());
        Log.d("not installed", "" + this.notInstalled.size());
        return installed;
    }


    /**
     * Goes through the additional_info params and returns the value of the first one named srno,
     * sysid or serialNo, ignoring case. If none matches it returns "", which the DEVICE_INFO
     * handler treats as no serial.
     */
    private String getSerialNumber(List<Param1> param) {
        String serialno = "";
        for (Param1 param1 : param) {
            if (param1.getName().equalsIgnoreCase("srno") || param1.getName().equalsIgnoreCase("sysid") || param1.getName().equalsIgnoreCase("serialNo")) {
                serialno = param1.getValue();
                break;
            }
        }
        return serialno;
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED explicitly, so the caller can tell a back press apart from a
        // completed authentication.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Reads the last known fused location and, if there is one, saves its latitude and longitude
     * strings to Preferences for the envelopes. onCreate, onResume and onRequestPermissionsResult
     * all call it, and each call gets a new client.
     */
    private void getDeviceLocation() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationProviderClient.getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            mLastKnownLocation = task.getResult();
                            // With no cached location, it asks for high-accuracy updates every 10
                            // s (fastest 5 s). The first update removes this callback and calls
                            // the method again, which then finds a cached location. A null Looper
                            // means callbacks arrive on the calling thread's looper.
                            if (mLastKnownLocation == null) {
                                LocationRequest locationRequest = LocationRequest.create();
                                locationRequest.setInterval(10000);
                                locationRequest.setFastestInterval(5000);
                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                                locationCallback = new LocationCallback() {
                                    @Override
                                    public void onLocationResult(LocationResult locationResult) {
                                        super.onLocationResult(locationResult);
                                        if (locationResult == null) {
                                            return;
                                        }
                                        mLastKnownLocation = locationResult.getLastLocation();
                                        mFusedLocationProviderClient.removeLocationUpdates(this);
                                        getDeviceLocation();
                                    }
                                };

                                mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                            } else {
                                // When no Geocoder backend exists, it returns before saving
                                // anything, so Preferences keep the latitude and longitude from
                                // earlier.
                                if (!Geocoder.isPresent()) {
                                    Toast.makeText(DeviceSelection.this, "No Geo Coder Available", Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    if (mLastKnownLocation != null) {

                                        currentLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
                                        lat = String.valueOf(currentLatLng.latitude);
                                        lng = String.valueOf(currentLatLng.longitude);
                                        Log.d("Latitude", lat);
                                        Log.d("Longitude", lng);
                                        Preferences.getIns().setLatitude(activity, ""+lat);
                                        Preferences.getIns().setLongitude(activity, ""+lng);
                                        try {
                                            // The reverse-geocoded address is only logged. It is
                                            // not part of any request.
                                            addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (addresses != null && addresses.size() > 0) {
                                            String city = addresses.get(0).getLocality();
                                            String state = addresses.get(0).getAdminArea();
                                            String country = addresses.get(0).getCountryName();
                                            String postalCode = addresses.get(0).getPostalCode();
                                            String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                                            Log.d("Geo_Address", knownName + "," + city + "," + state + "," + country + "," + postalCode);
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(DeviceSelection.this, "unable to get last location", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Checks coarse location, fine location and camera. It asks for all missing ones in a single
     * request and returns true only when every one is already granted.
     */
    private boolean isRequiredPermissionsAdded() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
        };
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_MULTIPLE_PERMISSIONS);

            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code from isRequiredPermissionsAdded is handled, and only the location
        // fetch is retried after a grant. The phone-state request code is not handled, so no new
        // device id is read after that permission is granted.
        switch (requestCode) {
            case REQUEST_MULTIPLE_PERMISSIONS:
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is granted.");
                        } else {
                            Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is denied.");
                        }
                    }
                    if (HFAUtils.hasLocationPermission(activity)) {
                        getDeviceLocation();
                    }
                }
                break;
        }
    }


    /**
     * Builds the SOAP envelope from the fingerprint PID response and sends it to the bio-auth,
     * iris or eKYC caller, based on the mode flags. The progress dialog opened here is closed by
     * the parse method or by a failure path.
     */
    public void encryptRequestAndSendToRDServices1(String aadhaarNumber, RdPidResponse1 rdPidResponse) {
        try {
            SPSProgressDialog.showProgressDialog(this);
            String serviceName = "";
            if (isIrish) {
                serviceName = "GetIRISBIOAUTHDATA";
            } else if (isBioAuth && !isIrish) {
                serviceName = "PIDBlockFingerPrintAuthServiceVer2";
            } else {
                serviceName = "getAadhaarDemographicDataBySRDHSecuredeKYVer25";
            }

            Deviceinfo1 deviceinfo = rdPidResponse.getPiddata().getDeviceinfo();

            // A response without deviceinfo means the RD app produced no device data, so the
            // request is dropped with a connectivity toast.
            if (deviceinfo == null) {
                SPSProgressDialog.dismissProgressDialog();
                HFAUtils.showToast(activity, "Please Check Device Connectivity & Try Again");
                return;
            }
            String serialno = "";
            // The serial from the INFO step wins. deviceinfo.getSrNo is the fallback when the INFO
            // step found none.
            if (srnum != null && !srnum.isEmpty()) {
                serialno = srnum;
            } else {
                serialno = deviceinfo.getSrNo();
            }

            String requestXml = "";
            // The bio-auth and iris envelopes differ only in agency code and service name. The
            // eKYC envelope uses camelCase element names, the CPK agency name and the extra
            // ekycoption element. Latitude, longitude and devicemacid come from Preferences, and
            // deviceid repeats the mi value.
            if (isBioAuth) {
                requestXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n" +
                        "   <soapenv:Header/>\n" +
                        "   <soapenv:Body>\n" +
                        "      <tem:" + serviceName + ">\n" +
                        "         <tem:uid_num>" + aadhaarNumber + "</tem:uid_num>\n" +
                        "         <tem:agency_name>RTGS</tem:agency_name>\n" +
                        "         <tem:agency_code>200013</tem:agency_code>\n" +
                        "         <tem:encryptedPid>" + rdPidResponse.getPiddata().getData().getContent() + "</tem:encryptedPid>\n" +
                        "         <tem:encSessionKey>" + rdPidResponse.getPiddata().getSkey().getContent() + "</tem:encSessionKey>\n" +
                        "         <tem:encHmac>" + rdPidResponse.getPiddata().getHmac() + "</tem:encHmac>\n" +
                        "         <tem:certificateIdentifier>" + rdPidResponse.getPiddata().getSkey().getCi() + "</tem:certificateIdentifier>\n" +
                        "         <tem:dataType>" + rdPidResponse.getPiddata().getData().getType() + "</tem:dataType>\n" +
                        "<tem:udc>" + serialno + "</tem:udc>\n" +
                        "<tem:rdsId>" + deviceinfo.getRdsid() + "</tem:rdsId>\n" +
                        "<tem:rdsVer>" + deviceinfo.getRdsver() + "</tem:rdsVer>\n" +
                        "<tem:dpId>" + deviceinfo.getDpid() + "</tem:dpId>\n" +
                        "<tem:dc>" + deviceinfo.getDc() + "</tem:dc>\n" +
                        "<tem:mi>" + deviceinfo.getMi() + "</tem:mi>\n" +
                        "<tem:mc>" + deviceinfo.getMc() + "</tem:mc>\n" +
                        "<tem:latitude>" +Preferences.getIns().getLatitute(activity) + "</tem:latitude>\n" +
                        "<tem:longitude>" + Preferences.getIns().getLongitude(activity)+ "</tem:longitude>\n" +
                        "<tem:devicemacid>" + Preferences.getIns().getIMEI(activity)+ "</tem:devicemacid>\n" +
                        "<tem:deviceid>" + deviceinfo.getMi() + "</tem:deviceid>\n" +
                        "<tem:serialno>" + serialno + "</tem:serialno>\n" +
                        "      </tem:" + serviceName + ">\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";

            } else if (isIrish) {
                requestXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n" +
                        "   <soapenv:Header/>\n" +
                        "   <soapenv:Body>\n" +
                        "      <tem:" + serviceName + ">\n" +
                        "         <tem:uid_num>" + aadhaarNumber + "</tem:uid_num>\n" +
                        "         <tem:agency_name>RTGS</tem:agency_name>\n" +
                        "         <tem:agency_code>200016</tem:agency_code>\n" +
                        "         <tem:encryptedPid>" + rdPidResponse.getPiddata().getData().getContent() + "</tem:encryptedPid>\n" +
                        "         <tem:encSessionKey>" + rdPidResponse.getPiddata().getSkey().getContent() + "</tem:encSessionKey>\n" +
                        "         <tem:encHmac>" + rdPidResponse.getPiddata().getHmac() + "</tem:encHmac>\n" +
                        "         <tem:certificateIdentifier>" + rdPidResponse.getPiddata().getSkey().getCi() + "</tem:certificateIdentifier>\n" +
                        "         <tem:dataType>" + rdPidResponse.getPiddata().getData().getType() + "</tem:dataType>\n" +
                        "<tem:udc>" + serialno + "</tem:udc>\n" +
                        "<tem:rdsId>" + deviceinfo.getRdsid() + "</tem:rdsId>\n" +
                        "<tem:rdsVer>" + deviceinfo.getRdsver() + "</tem:rdsVer>\n" +
                        "<tem:dpId>" + deviceinfo.getDpid() + "</tem:dpId>\n" +
                        "<tem:dc>" + deviceinfo.getDc() + "</tem:dc>\n" +
                        "<tem:mi>" + deviceinfo.getMi() + "</tem:mi>\n" +
                        "<tem:mc>" + deviceinfo.getMc() + "</tem:mc>\n" +
                        "<tem:latitude>" +Preferences.getIns().getLatitute(activity) + "</tem:latitude>\n" +
                        "<tem:longitude>" + Preferences.getIns().getLongitude(activity)+ "</tem:longitude>\n" +
                        "<tem:devicemacid>" + Preferences.getIns().getIMEI(activity)+ "</tem:devicemacid>\n" +
                        "<tem:deviceid>" + deviceinfo.getMi() + "</tem:deviceid>\n" +
                        "<tem:serialno>" + serialno + "</tem:serialno>\n" +
                        "      </tem:" + serviceName + ">\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
            } else {
                requestXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n" +
                        "   <soapenv:Header/>\n" +
                        "   <soapenv:Body>\n" +
                        "      <tem:" + serviceName + ">\n" +
                        "         <tem:encPID>" + rdPidResponse.getPiddata().getData().getContent() + "</tem:encPID>\n" +
                        "         <tem:encSessionKey>" + rdPidResponse.getPiddata().getSkey().getContent() + "</tem:encSessionKey>\n" +
                        "         <tem:encHmac>" + rdPidResponse.getPiddata().getHmac() + "</tem:encHmac>\n" +
                        "         <tem:uidNum>" + aadhaarNumber + "</tem:uidNum>\n" +
                        "         <tem:agencyName>CPK</tem:agencyName>\n" +
                        "         <tem:agencyCode>200016</tem:agencyCode>\n" +
                        "         <tem:certificateIdentifier>" + rdPidResponse.getPiddata().getSkey().getCi() + "</tem:certificateIdentifier>\n" +
                        "<tem:ekycoption>" + ekycOption + "</tem:ekycoption>\n" +
                        "         <tem:dataType>" + rdPidResponse.getPiddata().getData().getType() + "</tem:dataType>\n" +
                        "<tem:udc>" + serialno + "</tem:udc>\n" +
                        "<tem:rdsId>" + deviceinfo.getRdsid() + "</tem:rdsId>\n" +
                        "<tem:rdsVer>" + deviceinfo.getRdsver() + "</tem:rdsVer>\n" +
                        "<tem:dpId>" + deviceinfo.getDpid() + "</tem:dpId>\n" +
                        "<tem:dc>" + deviceinfo.getDc() + "</tem:dc>\n" +
                        "<tem:mi>" + deviceinfo.getMi() + "</tem:mi>\n" +
                        "<tem:mc>" + deviceinfo.getMc() + "</tem:mc>\n" +
                        "<tem:latitude>" +Preferences.getIns().getLatitute(activity) + "</tem:latitude>\n" +
                        "<tem:longitude>" + Preferences.getIns().getLongitude(activity)+ "</tem:longitude>\n" +
                        "<tem:devicemacid>" + Preferences.getIns().getIMEI(activity)+ "</tem:devicemacid>\n" +
                        "<tem:deviceid>" + deviceinfo.getMi() + "</tem:deviceid>\n" +
                        "<tem:serialno>" + serialno + "</tem:serialno>\n" +
                        "      </tem:" + serviceName + ">\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
            }
            System.out.println("Bio-Auth XML...." + requestXml);
            // Dispatch checks the flags in the same order as envelope selection, so the envelope
            // shape always matches the service that receives it.
            if (isBioAuth) {
                getBioAuthData(requestXml);
            } else if (isIrish) {
                getBioAuthDataIrish(requestXml);
            } else {
                getEkycResponse(requestXml);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SPSProgressDialog.dismissProgressDialog();
            HFAUtils.showToast(activity, "Please Check Device Connectivity & Try Again");
        }
    }


    /**
     * Does the same work as the fingerprint variant, but for the iris-shaped RdPidResponse. Here
     * deviceinfo is not checked for null; a missing one throws and ends in the catch with the
     * connectivity toast.
     */
    public void encryptRequestAndSendToRDServices(String aadhaarNumber, RdPidResponse rdPidResponse) {

        try {
            SPSProgressDialog.showProgressDialog(this);
            String serviceName = "";
            if (isIrish) {
                serviceName = "GetIRISBIOAUTHDATA";
            } else if (isBioAuth && !isIrish) {
                serviceName = "PIDBlockFingerPrintAuthServiceVer2";
            } else {
                serviceName = "getAadhaarDemographicDataBySRDHSecuredeKYVer25";
            }
            Deviceinfo deviceinfo = rdPidResponse.getPiddata().getDeviceinfo();
            String serialno = "";
            if (srnum != null && !srnum.isEmpty()) {
                serialno = srnum;
            } else {
                // With no serial from an INFO step, as in the iris flow, the single
                // additional_info param value is used as the serial.
                serialno = deviceinfo.getAdditionalInfo().getParam().getValue();
            }
            String requestXml = "";
            if (isBioAuth) {
                requestXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n" +
                        "   <soapenv:Header/>\n" +
                        "   <soapenv:Body>\n" +
                        "      <tem:" + serviceName + ">\n" +
                        "         <tem:uid_num>" + aadhaarNumber + "</tem:uid_num>\n" +
                        "         <tem:agency_name>RTGS</tem:agency_name>\n" +
                        "         <tem:agency_code>200013</tem:agency_code>\n" +
                        "         <tem:encryptedPid>" + rdPidResponse.getPiddata().getData().getContent() + "</tem:encryptedPid>\n" +
                        "         <tem:encSessionKey>" + rdPidResponse.getPiddata().getSkey().getContent() + "</tem:encSessionKey>\n" +
                        "         <tem:encHmac>" + rdPidResponse.getPiddata().getHmac() + "</tem:encHmac>\n" +
                        "         <tem:certificateIdentifier>" + rdPidResponse.getPiddata().getSkey().getCi() + "</tem:certificateIdentifier>\n" +
                        "         <tem:dataType>" + rdPidResponse.getPiddata().getData().getType() + "</tem:dataType>\n" +
                        "<tem:udc>" + serialno + "</tem:udc>\n" +
                        "<tem:rdsId>" + deviceinfo.getRdsid() + "</tem:rdsId>\n" +
                        "<tem:rdsVer>" + deviceinfo.getRdsver() + "</tem:rdsVer>\n" +
                        "<tem:dpId>" + deviceinfo.getDpid() + "</tem:dpId>\n" +
                        "<tem:dc>" + deviceinfo.getDc() + "</tem:dc>\n" +
                        "<tem:mi>" + deviceinfo.getMi() + "</tem:mi>\n" +
                        "<tem:mc>" + deviceinfo.getMc() + "</tem:mc>\n" +
                        "<tem:latitude>" +Preferences.getIns().getLatitute(activity) + "</tem:latitude>\n" +
                        "<tem:longitude>" + Preferences.getIns().getLongitude(activity)+ "</tem:longitude>\n" +
                        "<tem:devicemacid>" + Preferences.getIns().getIMEI(activity)+ "</tem:devicemacid>\n" +
                        "<tem:deviceid>" + deviceinfo.getMi() + "</tem:deviceid>\n" +
                        "<tem:serialno>" + serialno + "</tem:serialno>\n" +
                        "      </tem:" + serviceName + ">\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";

            } else if (isIrish) {
                requestXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n" +
                        "   <soapenv:Header/>\n" +
                        "   <soapenv:Body>\n" +
                        "      <tem:" + serviceName + ">\n" +
                        "         <tem:uid_num>" + aadhaarNumber + "</tem:uid_num>\n" +
                        "         <tem:agency_name>RTGS</tem:agency_name>\n" +
                        "         <tem:agency_code>200016</tem:agency_code>\n" +
                        "         <tem:encryptedPid>" + rdPidResponse.getPiddata().getData().getContent() + "</tem:encryptedPid>\n" +
                        "         <tem:encSessionKey>" + rdPidResponse.getPiddata().getSkey().getContent() + "</tem:encSessionKey>\n" +
                        "         <tem:encHmac>" + rdPidResponse.getPiddata().getHmac() + "</tem:encHmac>\n" +
                        "         <tem:certificateIdentifier>" + rdPidResponse.getPiddata().getSkey().getCi() + "</tem:certificateIdentifier>\n" +
                        "         <tem:dataType>" + rdPidResponse.getPiddata().getData().getType() + "</tem:dataType>\n" +
                        "<tem:udc>" + serialno + "</tem:udc>\n" +
                        "<tem:rdsId>" + deviceinfo.getRdsid() + "</tem:rdsId>\n" +
                        "<tem:rdsVer>" + deviceinfo.getRdsver() + "</tem:rdsVer>\n" +
                        "<tem:dpId>" + deviceinfo.getDpid() + "</tem:dpId>\n" +
                        "<tem:dc>" + deviceinfo.getDc() + "</tem:dc>\n" +
                        "<tem:mi>" + deviceinfo.getMi() + "</tem:mi>\n" +
                        "<tem:mc>" + deviceinfo.getMc() + "</tem:mc>\n" +
                        "<tem:latitude>" +Preferences.getIns().getLatitute(activity) + "</tem:latitude>\n" +
                        "<tem:longitude>" + Preferences.getIns().getLongitude(activity)+ "</tem:longitude>\n" +
                        "<tem:devicemacid>" + Preferences.getIns().getIMEI(activity)+ "</tem:devicemacid>\n" +
                        "<tem:deviceid>" + deviceinfo.getMi() + "</tem:deviceid>\n" +
                        "<tem:serialno>" + serialno + "</tem:serialno>\n" +
                        "      </tem:" + serviceName + ">\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
            } else {
                requestXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n" +
                        "   <soapenv:Header/>\n" +
                        "   <soapenv:Body>\n" +
                        "      <tem:" + serviceName + ">\n" +
                        "         <tem:encPID>" + rdPidResponse.getPiddata().getData().getContent() + "</tem:encPID>\n" +
                        "         <tem:encSessionKey>" + rdPidResponse.getPiddata().getSkey().getContent() + "</tem:encSessionKey>\n" +
                        "         <tem:encHmac>" + rdPidResponse.getPiddata().getHmac() + "</tem:encHmac>\n" +
                        "         <tem:uidNum>" + aadhaarNumber + "</tem:uidNum>\n" +
                        "         <tem:agencyName>CPK</tem:agencyName>\n" +
                        "         <tem:agencyCode>200016</tem:agencyCode>\n" +
                        "         <tem:certificateIdentifier>" + rdPidResponse.getPiddata().getSkey().getCi() + "</tem:certificateIdentifier>\n" +
                        "<tem:ekycoption>" + ekycOption + "</tem:ekycoption>\n" +
                        "         <tem:dataType>" + rdPidResponse.getPiddata().getData().getType() + "</tem:dataType>\n" +
                        "<tem:udc>" + serialno + "</tem:udc>\n" +
                        "<tem:rdsId>" + deviceinfo.getRdsid() + "</tem:rdsId>\n" +
                        "<tem:rdsVer>" + deviceinfo.getRdsver() + "</tem:rdsVer>\n" +
                        "<tem:dpId>" + deviceinfo.getDpid() + "</tem:dpId>\n" +
                        "<tem:dc>" + deviceinfo.getDc() + "</tem:dc>\n" +
                        "<tem:mi>" + deviceinfo.getMi() + "</tem:mi>\n" +
                        "<tem:mc>" + deviceinfo.getMc() + "</tem:mc>\n" +
                        "<tem:latitude>" +Preferences.getIns().getLatitute(activity) + "</tem:latitude>\n" +
                        "<tem:longitude>" + Preferences.getIns().getLongitude(activity)+ "</tem:longitude>\n" +
                        "<tem:devicemacid>" + Preferences.getIns().getIMEI(activity)+ "</tem:devicemacid>\n" +
                        "<tem:deviceid>" + deviceinfo.getMi() + "</tem:deviceid>\n" +
                        "<tem:serialno>" + serialno + "</tem:serialno>\n" +
                        "      </tem:" + serviceName + ">\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";
            }
            System.out.println("Bio-Auth XML...." + requestXml);
            if (isBioAuth) {
                getBioAuthData(requestXml);
            } else if (isIrish) {
                getBioAuthDataIrish(requestXml);
            } else {
                getEkycResponse(requestXml);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SPSProgressDialog.dismissProgressDialog();
            HFAUtils.showToast(activity, "Please Check Device Connectivity & Try Again");
        }
    }

    /**
     * Sends the envelope on a worker thread and posts the reply to parseData in fingerprint mode.
     * A thrown call ends in showServiceFailure.
     */
    private void getBioAuthData(String pidBLOCK) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    SoapApi soapApi = new SoapApi();

                    final GetBioAuthResponse getBioAuthResponse = soapApi.callApiBioAuth(pidBLOCK);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getBioAuthResponse == null
                                    || !getBioAuthResponse.result.equalsIgnoreCase("Object reference not set to an instance of an object.")) {
                                try {
                                    Log.i("Data from Server", getBioAuthResponse.result);
                                    parseData(getBioAuthResponse.result, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SPSProgressDialog.dismissProgressDialog();

                                }
                            } else {
                                // The service's own server error: nothing to parse.
                                SPSProgressDialog.dismissProgressDialog();
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showServiceFailure(e);
                }
            }
        }).start();
    }

    /** A service call that threw: the progress dialog closes and the failure dialog asks to try again. */
    private void showServiceFailure(Exception e) {
        // This dismissal runs on the calling thread, which is the worker thread in every shown
        // call. Only the dialog is built inside runOnUiThread. A null exception message appears as
        // "null" in the dialog text.
        SPSProgressDialog.dismissProgressDialog();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MaterialAlertDialogBuilder(DeviceSelection.this, R.style.MaterialAlertDialog_Rounded)
                        .setTitle("Response from gsws bio-auth service")
                        .setMessage(e.getMessage() + "\nplease try again...")
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * Reads the auth_status and auth_reason pairs from the bio-auth or iris reply. The first
     * status of "100" finishes with RESULT_OK and a toast that depends on isIris.
     */
    private void parseData(String data, boolean isIris) {
        try {
            SPSProgressDialog.dismissProgressDialog();
            JSONObject xmlJSONObj = XML.toJSONObject(data);
            String jsonPrettyPrintString = xmlJSONObj.toString(4);
            Gson gson = new Gson();
            DatafromRDServer eKycxmlToJson = gson.fromJson(jsonPrettyPrintString, DatafromRDServer.class);
            List<Voiddata> voiddataArrayList = eKycxmlToJson.getJavadata().getObjectdata().getVoiddata();
            boolean res = false;
            String errorResponse = "Authentication Failed.Try again";
            if (voiddataArrayList != null) {
                for (Voiddata voiddata : voiddataArrayList) {
                    // Any other status marks a failure, and the loop continues so that an
                    // auth_reason later in the list can still replace the default message.
                    if (voiddata.getPropertydata().equalsIgnoreCase("auth_status")) {
                        if (voiddata.getStringdata().equalsIgnoreCase("100")) {
                            if(isIris){
                                setResult(Activity.RESULT_OK);
                                HFAUtils.showToast(activity, "IRISH Completed Successfully");
                                finish();
                                return;
                            }
                            else{
                                setResult(Activity.RESULT_OK);
                                HFAUtils.showToast(activity, "Bio-Auth Completed Successfully");
                                finish();
                                return;
                            }

                        } else {
                            res = true;
                        }

                    } else if (voiddata.getPropertydata().equalsIgnoreCase("auth_reason")) {
                        errorResponse = voiddata.getStringdata();
                    }
                }
            }
            // On failure the activity stays open for a retry. Beneficiary users get RESULT_OK set
            // with no dialog, and everyone else gets the error dialog and RESULT_CANCELED. A reply
            // with no auth_status does nothing beyond closing the progress dialog.
            if (res) {
                if (!TextUtils.isEmpty(authenticationUserType) && authenticationUserType.equalsIgnoreCase("Beneficiary")) {
                    setResult(Activity.RESULT_OK);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Response from gsws bio-auth service")
                            .setMessage(errorResponse + "\nplease try again...")
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    setResult(Activity.RESULT_CANCELED);
                }
            }

            System.out.println(jsonPrettyPrintString);
        } catch (JSONException je) {
            je.printStackTrace();
            SPSProgressDialog.dismissProgressDialog();
        }
    }

    /**
     * Same as getBioAuthData but calls the iris endpoint, and parseData gets isIris set to true
     * for the success toast.
     */
    private void getBioAuthDataIrish(String pidBLOCK) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    SoapApi soapApi = new SoapApi();

                    final GetIrisAuthResponse getBioAuthResponse = soapApi.callApiBioAuthIrish(pidBLOCK);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!getBioAuthResponse.result.equalsIgnoreCase("Object reference not set to an instance of an object.")) {
                                try {
                                    Log.i("Data from Server", getBioAuthResponse.result);
                                    parseData(getBioAuthResponse.result, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SPSProgressDialog.dismissProgressDialog();
                                }
                            } else {
                                // The service's own server error: nothing to parse.
                                SPSProgressDialog.dismissProgressDialog();
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showServiceFailure(e);
                }
            }
        }).start();
    }

    /**
     * Builds a non-cancelable chooser. Its buttons show either the finger panel with the footer or
     * the eye panel without it, and the cancel icon closes it without any change.
     */
    private void openDialog() {

        dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setContentView(R.layout.irish_dialog);
        dialog.setCancelable(false);
        dialog.show();


        biauth = (Button) dialog.findViewById(R.id.btnBiometricDialog);
        irish = (Button) dialog.findViewById(R.id.btnIrishDialog);
        cancel = (ImageView) dialog.findViewById(R.id.im_cancel);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });


        biauth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bioLayout.setVisibility(View.VISIBLE);
                irisLayout.setVisibility(View.GONE);
                ll_fingers.setVisibility(View.VISIBLE);
                footer.setVisibility(View.VISIBLE);
                ll_eye.setVisibility(View.GONE);
                dialog.cancel();
            }
        });


        irish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                irisLayout.setVisibility(View.VISIBLE);
                bioLayout.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                ll_fingers.setVisibility(View.GONE);
                ll_eye.setVisibility(View.VISIBLE);
                dialog.cancel();

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationNotFoundDialog();
        } else {
            if (locationNotFoundDialog.isShowing()) {
                locationNotFoundDialog.dismiss();
            }
            // Permissions are asked for once, from onCreate; a denial is not asked again here.
            if (HFAUtils.hasLocationPermission(activity)) {
                getDeviceLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing LISTEN_NONE with the same listener stops signal callbacks after the activity is
        // destroyed.
        if (telephonyManager != null) {
            telephonyManager.listen(psListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * The dialog is non-cancelable, and its OK button opens the location settings without
     * dismissing it. Only onResume dismisses it, once GPS is enabled.
     */
    private void showLocationNotFoundDialog() {
        try {
            locationNotFoundDialog.setContentView(R.layout.dialog_location_not_found);
            locationNotFoundDialog.setCancelable(false);
            TextView tvAlert = (TextView) locationNotFoundDialog.findViewById(R.id.tv_Alert);
            Button btnOk = (Button) locationNotFoundDialog.findViewById(R.id.btnOk);
            locationNotFoundDialog.show();
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    private void readPhoneStatePermission() {
        // It asks only when all three permissions are missing. If any one is granted, getIMEI runs
        // right away and does its own phone-state check.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        } else {
            imei = getIMEI(activity);
            Preferences.getIns().setIMEI(activity, imei);
            Log.d("IMEI_NUMBER", imei);
        }
    }

    /**
     * From Android Q on it returns ANDROID_ID. Below Q it returns the telephony device id only
     * when READ_PHONE_STATE is granted, and "" otherwise.
     */
    public String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
            }
        }
        return deviceId;
    }


    /**
     * Converts each signal update to dBm and stores it as a string in signalStrengthCalculated.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        public int signalStrengthValue;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (signalStrength.isGsm()) {
                // For GSM, the ASU value becomes dBm through 2*ASU - 113; for example, ASU 20
                // gives -73. The value 99 marks an unknown reading and is stored unchanged.
                // Non-GSM networks use the CDMA dBm reading directly.
                if (signalStrength.getGsmSignalStrength() != 99)
                    signalStrengthValue = signalStrength.getGsmSignalStrength() * 2 - 113;
                else
                    signalStrengthValue = signalStrength.getGsmSignalStrength();
            } else {
                signalStrengthValue = signalStrength.getCdmaDbm();
            }
            signalStrengthCalculated = signalStrengthValue + "";
        }
    }

}
