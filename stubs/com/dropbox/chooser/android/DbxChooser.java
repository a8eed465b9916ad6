// Stand-in for the Dropbox Chooser library (not served as a package here): launch() opens this machine's
// stand-in chooser screen (ChooserActivity) for a result, in place of the Dropbox app; Result reads the
// link of the file picked.
package com.dropbox.chooser.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DbxChooser {

    public enum ResultType {
        FILE_CONTENT
    }

    private final String appKey;
    private ResultType resultType;

    public DbxChooser(String appKey) {
        this.appKey = appKey;
    }

    public DbxChooser forResultType(ResultType resultType) {
        this.resultType = resultType;
        return this;
    }

    public void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooserActivity.class);
        intent.putExtra(ChooserActivity.EXTRA_APP_KEY, appKey);
        intent.putExtra(ChooserActivity.EXTRA_RESULT_TYPE, String.valueOf(resultType));
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Result {
        private final Uri link;

        public Result(Intent intent) {
            link = intent.getData();
        }

        public Uri getLink() {
            return link;
        }
    }
}
