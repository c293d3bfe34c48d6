package com.ap.anganwadi.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog that SPSProgressDialog shows while a request runs.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setMessage("Loading");
        setIndeterminate(true);
    }
}
