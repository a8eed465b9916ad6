/*
 * Shows a focusable popup with three sort choices and remembers the last one picked. The
 * constructor builds the row labels from the name argument, sizes the popup to its widest row, and
 * checks the row that matches the sort key stored in AppPreferences. Tapping a row reports its
 * position, 0 to 2, to the SortListener and writes the matching key back, to the annotation sort
 * or the chat sort depending on name. The listener is called without a null check, so setListener
 * has to run before a row can be tapped.
 */
package viewer.dialog;

import android.content.Context;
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

public class FileSortPopup extends PopupWindow {
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private Context context;
    private SortListener listener;

    public interface SortListener {
        void onSortSelected(int filter);
    }

    public void setListener (SortListener listener) {
        this.listener = listener;
    }

    public FileSortPopup (final Context context, final String name) {
        super(context);
        setFocusable(true);
        this.context = context;
        List<String> fileSortOptions = new ArrayList();
        // Only an exact, case-sensitive match with "Annotation" selects the annotation labels and
        // preference; any other non-null name gets the file labels. The click handler captures
        // this flag, so one choice governs both what is shown and which preference is written.
        boolean isAnnotation = name.equals("Annotation");
        if (isAnnotation) {
            fileSortOptions.add("Message Activity Date");
            fileSortOptions.add("Annotation Creation Date");
            fileSortOptions.add("Page Order");
        } else {
            fileSortOptions.add("Recent Activity");
            fileSortOptions.add("Date Added");
            fileSortOptions.add("File Name");
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        final View contentView = inflater.inflate(R.layout.dialog_file_sort, null);

        adapter = new ArrayAdapter<>(this.context, R.layout.dialog_file_sort_item, R.id.file_sort_text_view, fileSortOptions);
        listView = (ListView) contentView.findViewById(R.id.fragment_file_sort_list_view);

        setContentView(contentView);
        listView.setAdapter(adapter);
        listView.getItemAtPosition(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Each branch passes the row position itself to the listener and stores a fixed
                // key for it; for example, tapping "Date Added" outside annotation mode calls
                // onSortSelected(1) and stores "created_date", which the restore step below maps
                // back to row 1.
                if (position == 0) {
                    listener.onSortSelected(0);
                    if (isAnnotation) {
                        AppPreferences.setAnnotationSort(contentView.getContext(), "annotation_activity_date");
                    } else {
                        AppPreferences.setChatSort(contentView.getContext(), "activity_date");
                    }
                } else if (position == 1){
                    listener.onSortSelected(1);
                    if (isAnnotation) {
                        AppPreferences.setAnnotationSort(contentView.getContext(), "annotation_created_date");
                    } else {
                        AppPreferences.setChatSort(contentView.getContext(), "created_date");
                    }
                } else {
                    listener.onSortSelected(2);
                    if (isAnnotation) {
                        AppPreferences.setAnnotationSort(contentView.getContext(), "annotation_page_order");
                    } else {
                        AppPreferences.setChatSort(contentView.getContext(), "file_name");
                    }
                }
                // The single-choice ListView has already checked the tapped row before this
                // handler runs; this redraws the rows so the new check shows at once.
                adapter.notifyDataSetChanged();
            }
        });
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // The popup width is the widest row at its natural size, compared again with the first row
        // measured against the ListView, plus 100 pixels; for rows of 180, 240 and 150 pixels the
        // popup becomes 340 pixels wide.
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

        // Single choice has to be set before setItemChecked, which has no effect while a ListView
        // is in CHOICE_MODE_NONE; it also makes each check clear the other rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Maps the stored key back to a row: "annotation_created_date" or "created_date" checks
        // row 1, "annotation_page_order" or "file_name" checks row 2, and any other value, such as
        // the activity-date keys, checks row 0.
        if (isAnnotation) {
            if (AppPreferences.getAnnotationSort(context).equals("annotation_created_date")) {
                listView.setItemChecked(1, true);
            }
            else if (AppPreferences.getAnnotationSort(context).equals("annotation_page_order")) {
                listView.setItemChecked(2, true);
            }
            else {
                listView.setItemChecked(0, true);
            }
        } else {
            if (AppPreferences.getChatSort(context).equals("created_date")) {
                listView.setItemChecked(1, true);
            }
            else if (AppPreferences.getChatSort(context).equals("file_name")) {
                listView.setItemChecked(2, true);
            }
            else {
                listView.setItemChecked(0, true);
            }
        }
    }

    /**
     * Measures every adapter row with unspecified width and height specs and returns the largest
     * measured width, or 0 for an empty adapter.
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
            // A row view is reused only while the view type stays the same; a new type passes null
            // so getView inflates a fresh view.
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

    /**
     * Reports the ListView's check state for a row position, 0 to 2 in the option order.
     */
    public boolean isItemChecked(int item_id) {
        return listView.isItemChecked(item_id);
    }

}
