/*
 * Shows each AdapterItem's text in a one-line dropdown row, through toString. The filter returns
 * the same list for any typed text and only notifies the view. When a row is picked,
 * convertResultToString supplies replaceText, so the inserted text can differ from the shown
 * label. getSuggestion reads by position from the same list the adapter displays.
 */
package androidjs.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

/**
 * The suggestions JS sends for the chat input (mentions and the like). JS has already matched
 * them against the typed text, so the filter keeps the whole list.
 */
public class ChatAutoCompleteTextViewAdapter extends ArrayAdapter<ChatAutoCompleteTextViewAdapter.AdapterItem> {

    public static class AdapterItem {
        public String text = "";
        public String type = "";
        public String replaceText = "";
        public ReadableMap content;

        @Override
        public String toString() {
            return text;
        }
    }

    private final ArrayList<AdapterItem> suggestions;

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The constraint is ignored, so every suggestion is kept whatever the user typed.
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This value is what the text view inserts for the chosen item.
            return ((AdapterItem) resultValue).replaceText;
        }
    };

    public ChatAutoCompleteTextViewAdapter(Context context, ArrayList<AdapterItem> suggestions) {
        super(context, android.R.layout.simple_dropdown_item_1line, suggestions);
        this.suggestions = suggestions;
    }

    public AdapterItem getSuggestion(int position) {
        return suggestions.get(position);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
