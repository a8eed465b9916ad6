/*
 * Shows a focusable multiple-choice popup for filtering files by type, with a "show all" row
 * followed by three type rows. Row n from 1 to 3 maps to stored filter index n - 1 under the given
 * key in AppPreferences, and the FilterListener receives that index too. Tapping a type row flips
 * its stored flag, reports it, then checks "show all" only if no flag is left on; tapping "show
 * all" clears all three flags. The constructor restores the checks from the stored flags, so
 * reopening the popup shows the last state.
 */
package viewer.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pdf.reader.viewer.scanner.R;

import java.util.ArrayList;
import java.util.List;

import util.AppPreferences;

public class FileTypeFilterPopup extends PopupWindow {
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private Context context;
    private FilterListener listener;
    /**
     * Passed to every AppPreferences filter call, so each key keeps its own set of three flags.
     */
    private String key;
    private View contentView;

    public interface FilterListener {
        void onFilterChanged(int filter, boolean flag);
    }

    public void setListener (FilterListener listener) {
        this.listener = listener;
    }

    public FileTypeFilterPopup (final Context context, View anchorView, String key) {
        super(context);
        setFocusable(true);
        this.context = context;
        this.key = key;
        List<String> fileTypeOptions = new ArrayList();
        fileTypeOptions.add(context.getResources().getString(R.string.file_type_show_all));
        fileTypeOptions.add(context.getResources().getString(R.string.file_type_pdf));
        fileTypeOptions.add(context.getResources().getString(R.string.file_type_docx));
        fileTypeOptions.add(context.getResources().getString(R.string.file_type_image));

        LayoutInflater inflater = LayoutInflater.from(context);
         contentView = inflater.inflate(R.layout.dialog_file_type_filter, null);

        adapter = new ArrayAdapter<>(this.context, R.layout.dialog_file_type_filter_item, R.id.file_type_text_view, fileTypeOptions);
        listView = (ListView) contentView.findViewById(R.id.fragment_file_type_filter_list_view);

        setContentView(contentView);
        listView.setAdapter(adapter);
        listView.getItemAtPosition(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (position == 0) {
                    // In multiple-choice mode the ListView toggles the tapped row before this
                    // handler runs, so tapping an already checked "show all" would uncheck it;
                    // forcing it on keeps that row checked while the type flags are cleared.
                    setFilterChecked(0, true);
                    refresh();
                } else {
                    // The new state comes from the stored flag, not the list's toggle; for
                    // example, tapping the third row (position 2) while flag index 1 is false
                    // gives isChecked true, which is stored, reported as onFilterChanged(1, true),
                    // and then leaves "show all" unchecked.
                    boolean isChecked = !AppPreferences.getFileTypeFilter(view.getContext(), position - 1, key);
                    setFilterChecked(position, isChecked);
                    AppPreferences.setFileTypeFilter(FileTypeFilterPopup.this.context, position - 1, key, isChecked);
                    if (listener != null) {
                        listener.onFilterChanged(position - 1, isChecked);
                    }
                    // Must follow the write above, because updateAllItem reads the stored flags
                    // rather than the list.
                    updateAllItem();
                    refresh();
                }
            }
        });
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // The popup width is the larger of the widest measured row and the first row measured
        // against the ListView, plus 100 pixels; rows of 120, 200, 210 and 190 pixels give a
        // 310-pixel popup.
        int list_max_length = measureContentWidth(adapter);
        int check_view_width_max = 0;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View firstRowView = adapter.getView(0, null, listView);
        firstRowView.measure(widthMeasureSpec, heightMeasureSpec);
        check_view_width_max = firstRowView.getMeasuredWidth();
        list_max_length = Math.max(check_view_width_max, list_max_length);
        list_max_length = list_max_length + 100;
        setWidth(list_max_length);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Multiple choice has to be set before the restore calls below, as setItemChecked does
        // nothing in CHOICE_MODE_NONE.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Stored flag index i checks row i + 1; rows whose flag is off stay unchecked.
        if (AppPreferences.getFileTypeFilter(context, 0, key)) {
            listView.setItemChecked(1, true);
        }
        if (AppPreferences.getFileTypeFilter(context, 1, key)) {
            listView.setItemChecked(2, true);
        }
        if (AppPreferences.getFileTypeFilter(context, 2, key)) {
            listView.setItemChecked(3, true);
        }

        // Runs after the restore so "show all" starts checked exactly when none of the three flags
        // is on.
        updateAllItem();

        Log.i("FILTER", "List view item at 0: " + listView.getItemAtPosition(0).toString());
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only a request to check row 0 has side effects: it first unchecks rows 1 to 3, writes false
     * to flags 0 to 2 and reports each as onFilterChanged(i - 1, false) when a listener is set.
     * For any other row only the list changes, so the caller has to store the flag itself.
     */
    public void setFilterChecked(int filter, boolean flag) {
        if (filter == 0 && flag) {
            for (int i = 1; i < listView.getCount(); i++) {
                listView.setItemChecked(i, false);
                AppPreferences.setFileTypeFilter(contentView.getContext(), i - 1, key, false);
                if (listener != null) {
                    listener.onFilterChanged(i - 1, false);
                }
            }
        }
        listView.setItemChecked(filter, flag);
    }

    /**
     * Measures every adapter row with unspecified specs, reusing a row view while the view type
     * stays the same, and returns the largest width, or 0 for an empty adapter.
     */
    private int measureContentWidth(ListAdapter listAdapter) {
        ViewGroup mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = listAdapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(context);
            }
            itemView = listAdapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }
        return maxWidth;
    }

    // "Show all" is checked only when no single file type filter is active
    private void updateAllItem() {
        boolean flag = !AppPreferences.getFileTypeFilter(context, 0, key);
        flag = flag && !AppPreferences.getFileTypeFilter(context, 1, key);
        flag = flag && !AppPreferences.getFileTypeFilter(context, 2, key);
        listView.setItemChecked(0, flag);
    }

    /**
     * Reports the list's check state for a row position, 0 being "show all".
     */
    public boolean isItemChecked(int item_id) {
        return listView.isItemChecked(item_id);
    }

}
