/*
 * A five-star rating dialog that sends the user either to the store listing or to an e-mail
 * chooser, then finishes the host activity in both cases. The layout and star views are found by
 * resource name through ModUtils. A "RATE" flag in the private RATE_APP preferences counts as true
 * until openRate sets it false. isShowRate reads that flag, so callers can stop offering the
 * dialog once the store has been opened.
 */
package com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class DialogRateApp extends Dialog implements View.OnClickListener  {

    private Activity mActivity;
    private Context mContext;
    /**
     * Static and reassigned by both openRate and isShowRate, so it holds whichever preferences
     * object was fetched last.
     */
    public static SharedPreferences sharedpreferences;
    public static String DIALOG_RATE = "RATE_APP";

    public DialogRateApp(Activity context) {
        super(context);
        this.mContext = context;
        setContentView(ModUtils.getIdLayout(mContext, "dialog_5_star"));
        findViews();
        mActivity = context;
    }

    public DialogRateApp(Activity context, boolean isBack) {
        super(context);
        this.mContext = context;
        setContentView(ModUtils.getIdLayout(mContext, "dialog_5_star"));
        findViews();
        mActivity = context;
    }
    /**
     * All five stars share this dialog as their click listener, and onClick tells them apart by
     * comparing the clicked view.
     */
    private void findViews() {
        findViewById(ModUtils.findViewId(mContext, "star_1")).setOnClickListener(this);
        findViewById(ModUtils.findViewId(mContext, "star_2")).setOnClickListener(this);
        findViewById(ModUtils.findViewId(mContext, "star_3")).setOnClickListener(this);
        findViewById(ModUtils.findViewId(mContext, "star_4")).setOnClickListener(this);
        findViewById(ModUtils.findViewId(mContext, "star_5")).setOnClickListener(this);
    }

    /**
     * Runs for stars one to three. The "RATE" flag is left untouched, so isShowRate still returns
     * true afterwards.
     */
    public void exitRate() {


        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "feedback@reviews.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Review For PDF Reader");

        mActivity.startActivity(Intent.createChooser(emailIntent, null));
        dismiss();
        // Finishing after dismiss closes the host activity as well as the dialog.
        mActivity.finish();

    }

    public void openRate() {
        Utils.launcherMarket(getContext(), getContext().getPackageName());


        sharedpreferences = mContext.getSharedPreferences(DIALOG_RATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("RATE", false);
        // commit writes the flag synchronously, before the activity is finished.
        editor.commit();


        dismiss();
        mActivity.finish();
    }

    public static void showRateBackPressed(Activity activity) {
        final DialogRateApp dialogRate = new DialogRateApp(activity, true);
        dialogRate.show();
    }

    public static boolean isShowRate(Context context) {
        sharedpreferences = context.getSharedPreferences(DIALOG_RATE, Context.MODE_PRIVATE);
        // Defaults to true when the key has never been written, so the dialog counts as due until
        // openRate runs.
        if (sharedpreferences.getBoolean("RATE", true)) {
            return true;
        }
        return false;
    }

    // Four or five stars open the store page; fewer stars open an e-mail to the developer
    @Override
    public void onClick(View view) {

        // For example, tapping star_3 matches neither view, so exitRate runs.
        if (view == findViewById(ModUtils.findViewId(mContext, "star_4"))
            || view == findViewById(ModUtils.findViewId(mContext, "star_5"))
        ) {
            openRate();
        } else {
            exitRate();
        }
    }
}
