/*
 * Shows the activity_sample layout when created; it binds no views and handles no input.
 */
package com.ap.anganwadi.awc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ap.anganwadi.R;

public class SampleActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
    }

}
