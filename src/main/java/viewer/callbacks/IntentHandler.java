/*
 * Single-method callback that takes an Intent, passed in as data.
 */
package viewer.callbacks;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent data);
}
