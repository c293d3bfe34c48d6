/*
 * Shows and hides one app-wide, non-cancelable loading dialog kept in a static field. Each show
 * call first dismisses any dialog still open, so at most one is referenced at a time.
 */
package com.ap.anganwadi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class SPSProgressDialog {

    private static CustomProgressDialog mProgressDialog;

    // To show progress dialog
    public static void showProgressDialog(Activity activity) {
        SPSProgressDialog.dismissProgressDialog();
        mProgressDialog = new CustomProgressDialog(activity);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCancelable(false);
        // Removes the dimming of the screen behind the dialog.
        mProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mProgressDialog.show();
    }

    // To show progress dialog
    public static void showProgressDialog(Context context) {
        SPSProgressDialog.dismissProgressDialog();
        mProgressDialog = new CustomProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mProgressDialog.show();
    }

    // To Hide progress dialog
    public static void dismissProgressDialog() {
        // If dismiss throws, the exception is printed and the field keeps its old dialog.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
