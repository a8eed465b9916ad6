/*
 * Shows a cancelable, blank progress dialog while an ad loads, and closes it again from ad
 * listener callbacks. victory must run first: it stores the activity, registers the default ad
 * settings and installs the listener. Each of the listener's onDismissed, onError and onLoaded
 * dismisses the shared static progressDialog. loadAndShowAdsFull uses the stored activity and does
 * nothing if victory was never called, while loadAndShowLoading takes its activity as an argument.
 */
package com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.facebook.ads.AdSettings;

import siro.lish.AdConfig;
import siro.lish.AdsListener;
import siro.lish.App;
import siro.lish.RequestListener;
import siro.pub.XReceiver;

public class AdsFull {
    /**
     * Shared by both loaders and the listener. Each load call replaces it, so callbacks dismiss
     * only the dialog from the latest call.
     */
    public static ProgressDialog progressDialog;
    /**
     * Set only by victory and null until then; loadAndShowAdsFull checks it before use.
     */
    public static Activity activity;

    public static void loadAndShowLoading(String adsId, Activity context) {
        try {
            // Any exception from showing the dialog or starting the load is printed and swallowed,
            // so the caller gets no failure signal.
            progressDialog = ProgressDialog.show(context, "", "");
            progressDialog.setCancelable(true);
            Log.e("ads_debug", "loadAndShowLoading");
            AdConfig.loadAndShowAds(adsId, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void loadAndShowAdsFull(String adId) {

        try {
            if(activity!=null) {


                progressDialog = ProgressDialog.show(activity, "", "");
                progressDialog.setCancelable(true);
                Log.e("ads_debug", "loadAndShowLoading"+adId);
                AdConfig.loadAndShowAds(adId,activity );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void victory(Activity context) {
        activity = context;
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        XReceiver.start(context);
        AdConfig.setDefaultAds(context,
                "fb",
                "YOUR_PLACEMENT_ID",
                1, 1, 0, 0, 0, 0
        );
        // This listener is the only shown code that dismisses progressDialog.
        AdConfig.setAdListener(new ADConfigCustom());
        App.start(context, 111, new RequestListener() {
            @Override
            public void onFinish(int code, String label) {
                Log.e("ads_debug", "onFinish");

            }
        });
    }

    static class ADConfigCustom implements AdsListener {


        @Override
        public void onDismissed(String mPlacement) {
            Log.e("ads_debug", "onDismissed");
            try {
                // If no load has run yet, progressDialog is null and dismiss throws a
                // NullPointerException, which is caught here.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String mPlacement, String mError) {
            Log.e("ads_debug", "onError");

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoaded(String mPlacement) {
            Log.e("ads_debug", "onLoaded");

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
