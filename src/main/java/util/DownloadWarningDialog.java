/*
 * Asks the user to confirm a large download over mobile data and reports the choice through a
 * callback. show either answers at once with true, or builds a non-cancelable dialog whose OK and
 * Cancel buttons answer true and false. Ticking the checkbox before OK turns the warning off in
 * AppPreferences for later calls.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

public class DownloadWarningDialog {

    public interface DownloadCallback {
        void onResult(boolean proceed);
    }

    public static void show(final Activity activity, final long size, final DownloadCallback callback) {
        // With no usable Activity the method returns without invoking the callback at all, so
        // callers must not wait on it in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean shouldWarn = AppPreferences.getShowDataWarning(activity);
        // The warning applies only at 8 * 1024 * 1024 = 8388608 bytes or more. For example, a 5
        // MiB file, any size when isMobileDataConnection is false, or any size once the warning is
        // switched off goes straight to onResult(true).
        if (shouldWarn && DeviceUtils.isMobileDataConnection(activity) && size >= 8 * 1024 * 1024) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String sizeText = af.a(size, false);
            // Not cancelable, so a back press cannot dismiss it without a result; the answer comes
            // through one of the two buttons.
            builder.setCancelable(false);

            LayoutInflater inflater = LayoutInflater.from(activity);
            final View view = inflater.inflate(R.layout.dialog_download_warning, null);
            builder.setView(view);
            TextView messageTextView = view.findViewById(R.id.dialog_download_warn_message);
            messageTextView.setText(Html.fromHtml(activity.getString(R.string.download_size_warning, sizeText)));

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The checkbox is read only on OK, so ticking it and then pressing Cancel
                    // leaves the warning on.
                    CheckBox dontShowCheckBox = view.findViewById(R.id.dontShow_checkBox);
                    if (dontShowCheckBox.isChecked()) {
                        AppPreferences.setShowDataWarning(activity, false);
                    }

                    callback.onResult(true);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onResult(false);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            callback.onResult(true);
        }
    }
}
