package com.zalratec.android.gms.common.api.internal2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Work that lives as long as an activity: its LifecycleFragment passes on the activity's
 * lifecycle, the results of activities started through it, and keeps its saved state.
 */
public class LifecycleCallback {
    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        this.mLifecycleFragment = fragment;
    }

    public Activity getActivity() {
        return this.mLifecycleFragment.getActivity();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
