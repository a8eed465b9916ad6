package viewer.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import servers.Servers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DictionaryTranslatorDialogTest {

    @Test
    public void lookupWithoutAKeyShowsTheDictionaryError() throws Exception {
        Servers.startAll();
        Servers.lookup().addDefinition("tide", "noun", "The rise and fall of the sea.");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DictionaryTranslatorDialog dialog = new DictionaryTranslatorDialog(activity, activity, "tide", true, null, "", "en");
        dialog.show();
        TextView body = (TextView) dialog.findViewById(R.id.dialog_dictionary_translator_text_body);
        for (int i = 0; i < 200 && body.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.dictionary_error_general), body.getText().toString());
        assertEquals(activity.getString(R.string.dictionary_translator_error_title),
                ((TextView) dialog.findViewById(R.id.dialog_dictionary_translator_word)).getText().toString());
    }
}
