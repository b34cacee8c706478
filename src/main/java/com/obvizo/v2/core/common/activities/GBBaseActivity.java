package com.obvizo.v2.core.common.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.GBApplication;

/**
 * Base of the app's screens; counts the screens in the foreground for GBApplication.
 */
public abstract class GBBaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        GBApplication.incrementCounter();
    }

    @Override
    protected void onStop() {
        GBApplication.decrementCounter();
        super.onStop();
    }
}
