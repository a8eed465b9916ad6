// Stand-in for the PDF SDK's short message helper (com.soldebex.pdf.utils.i): a toast built first and
// shown with b().
package com.soldebex.pdf.utils;

import android.content.Context;
import android.widget.Toast;

public class i {

    private final Toast toast;

    private i(Toast toast) {
        this.toast = toast;
    }

    public static i a(Context context, int message) {
        return new i(Toast.makeText(context, message, Toast.LENGTH_SHORT));
    }

    public void b() {
        toast.show();
    }
}
