/*
 * Runs a scanner view while the screen is in the foreground and hands the first code it reads back
 * to the caller.
 */
package com.ap.anganwadi.awc;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ap.anganwadi.R;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.LanguagePreferences;

import de.evtevio.scanner.ScannerView;

/**
 * Scans one barcode for the dispatch screens, which start it for a result: the decoded text comes
 * back as extra "result" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class BarcodeScanActivity extends AppCompatActivity {

    private ScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appLanguageValue = LanguagePreferences.getAppLanguage(this, "APP_LANGUAGE", "");
        HFAUtils.loadText(this, appLanguageValue);
        setContentView(R.layout.activity_barcode_scan);
        scannerView = findViewById(R.id.scannerView);
        scannerView.setScannerViewEventListener(new ScannerView.ScannerViewEventListener() {
            @Override
            public void onCodeScanned(String data) {
                Intent returnIntent = new Intent();
                // Only the first scan counts, since finish closes the screen right after the
                // result is set.
                returnIntent.putExtra("result", data);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning starts on every resume and is stopped in onPause before super, so it runs only
        // while the screen is showing.
        scannerView.startScanner();
    }

    @Override
    protected void onPause() {
        scannerView.stopScanner();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
