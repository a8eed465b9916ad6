/*
 * Binds LookupClient.Language entries to a single-text row, unpadded in the closed view and padded
 * in the drop-down list, and maps between language codes and list positions.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import app.lookup.LookupClient;

import java.util.List;

public class LanguageAdapter extends ArrayAdapter<LookupClient.Language> {

    private Context context;
    private int layoutResId;
    /**
     * The same list handed to the superclass, read here for row text and code lookups.
     */
    private List<LookupClient.Language> items;

    public LanguageAdapter(Context context, int layoutResId, List<LookupClient.Language> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A recycled row is reused; a new one is inflated without a parent, so the root's XML
            // layout parameters are not applied.
            convertView = inflater.inflate(layoutResId, null);
        }

        TextView textView = convertView.findViewById(R.id.translator_language_row_item_text);
        textView.setText(items.get(position).getName());
        // Zero padding keeps the closed view compact; getDropDownView sets padding_medium on the
        // same text view.
        textView.setPadding(0, 0, 0, 0);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutResId, null);
        }

        TextView textView = convertView.findViewById(R.id.translator_language_row_item_text);
        textView.setText(items.get(position).getName());
        // getDimension yields pixels as a float, and the cast truncates it.
        int padding = (int) context.getResources().getDimension(R.dimen.padding_medium);
        textView.setPadding(padding, padding, padding, padding);

        return convertView;
    }

    public int indexOfCode(String languageCode) {
        // Gives the first position whose code equals languageCode, or -1 for null, empty or
        // unmatched codes.
        int index = -1;
        if (languageCode != null && !languageCode.equals("")) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getCode().equals(languageCode)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public String getCodeAt(int index) {
        // Out-of-range indexes, including -1 from indexOfCode, give null.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getCode();
        }
        return null;
    }
}
