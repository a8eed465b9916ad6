/*
 * Shows a dialog with three tabs for bookmarks, outline and annotations, and keeps the toolbar
 * title and tab icon opacity in step with the selected tab. The caller configures it through setup
 * and the chained setters. onCreateView then reads those fields to build the tab layout, adds the
 * tabs in a fixed order and selects the starting one. Tab changes call updateTabs through
 * onTabSelected. On dismissal the selected position is reported to an optional
 * TabPositionListener.
 */
package com.soldebex.pdf.b;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.controls.AnnotationListFragment;
import com.soldebex.pdf.controls.BookmarkListFragment;
import com.soldebex.pdf.controls.BookmarksFragmentTabLayout;
import com.soldebex.pdf.controls.OutlineFragment;
import com.soldebex.pdf.tools.R;

public class BookmarksDialogFragment extends DialogFragment implements TabLayout.OnTabSelectedListener {

    private PDFViewCtrl pdfViewCtrl;
    private Bookmark bookmark;
    /**
     * Tab index in add order: 0 bookmarks, 1 outline, 2 annotations. onCreateView resets values
     * above 2 to 0.
     */
    protected int initialTab;
    protected Toolbar toolbar;
    protected BookmarksFragmentTabLayout tabLayout;
    private boolean readOnly;
    /**
     * Kept here so a listener set before the view exists can be applied once onCreateView creates
     * tabLayout.
     */
    BookmarksFragmentTabLayout.BookmarksTabListener bookmarksListener = null;

    private TabLayout.Tab bookmarkTab;
    private TabLayout.Tab outlineTab;
    private TabLayout.Tab annotationTab;

    private String filter = null;
    private String title = null;
    /**
     * Class instantiated for the annotation tab. In this class it only ever holds
     * AnnotationListFragment.
     */
    private Class<?> annotationListClass = AnnotationListFragment.class;
    private TabPositionListener tabPositionListener = null;

    /**
     * Callback interface that reports the selected tab position when the dialog is dismissed
     */
    public interface TabPositionListener {
        /**
         * Callback with the tab position selected at the time of dismissal
         *
         * @param initialTab The selected tab position
         */
        void onTabPositionSaved(int initialTab);
    }

    public static BookmarksDialogFragment newInstance() {
        return new BookmarksDialogFragment();
    }

    public BookmarksDialogFragment() {
    }

    /**
     * Must run before onCreateView, which hands these values to the tab layout. They are plain
     * fields and are not saved in instance state.
     */
    public BookmarksDialogFragment setup(PDFViewCtrl pdfViewCtrl, int initialTab, Bookmark bookmark) {
        this.pdfViewCtrl = pdfViewCtrl;
        this.initialTab = initialTab;
        this.bookmark = bookmark;
        return this;
    }

    /**
     * Set the filter string passed to the tab layout
     *
     * @param filter The filter string
     * @return The {@link BookmarksDialogFragment}
     */
    public BookmarksDialogFragment setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    /**
     * Set the subtitle of the dialog's toolbar, such as the document's cloud service and name
     *
     * @param title The title
     * @return The {@link BookmarksDialogFragment}
     */
    public BookmarksDialogFragment a(String title) {
        // Stored only. The toolbar subtitle is set from it in onCreateView, so later calls do not
        // change a dialog already shown.
        this.title = title;
        return this;
    }

    public BookmarksDialogFragment setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation from saved state, setup has not run again and pdfViewCtrl is null, so
        // the dialog closes instead of building tabs without a view control.
        if (null != savedInstanceState && pdfViewCtrl == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bookmarks_dialog, null);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setSubtitle(title);

        tabLayout = (BookmarksFragmentTabLayout) v.findViewById(R.id.tabhost);
        tabLayout.a(getActivity(), getChildFragmentManager(), R.id.realtabcontent, pdfViewCtrl, bookmark, filter);
        tabLayout.setReadOnly(readOnly);

        bookmarkTab = tabLayout.newTab()
                .setTag("tab-bookmark");
        bookmarkTab.setIcon(getResources().getDrawable(R.drawable.ic_bookmark_white_24dp));
        tabLayout.a(bookmarkTab, BookmarkListFragment.class, null);

        outlineTab = tabLayout.newTab()
                .setTag("tab-outline");
        outlineTab.setIcon(getResources().getDrawable(R.drawable.ic_outline_white_24dp));
        tabLayout.a(outlineTab, OutlineFragment.class, null);

        annotationTab = tabLayout.newTab()
                .setTag("tab-annotation");
        annotationTab.setIcon(getResources().getDrawable(R.drawable.ic_forum_white_24dp));
        Bundle annotationListBundle = null;
        // Optional argument bundle forwarded to the annotation tab. It stays null when the key is
        // absent.
        if (getArguments() != null && getArguments().containsKey("annotation_list_bundle")) {
            annotationListBundle = getArguments().getBundle("annotation_list_bundle");
        }
        tabLayout.a(annotationTab, annotationListClass, annotationListBundle);

        // validate tab
        if (initialTab > 2) {
            initialTab = 0;
        }
        TabLayout.Tab initialTabInstance = tabLayout.getTabAt(initialTab);
        if (initialTabInstance != null) {
            initialTabInstance.select();
            // select() runs before this fragment is registered as the tab listener, so
            // onTabSelected does not fire. Calling updateTabs directly sets the first title and
            // icon opacity.
            updateTabs((String) initialTabInstance.getTag());
        }

        // Covers a listener set before the view existed. setBookmarksListener handles the case
        // where the view already exists.
        if (bookmarksListener != null) {
            tabLayout.setBookmarksFragmentTabLayoutListener(bookmarksListener);
        }


        tabLayout.setOnTabSelectedListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        setHasOptionsMenu(true);

        return v;
    }


    private void updateTabs(String tag) {
        String title = getString(R.string.bookmark_dialog_fragment_bookmark_tab_title);
        // mutate gives each icon its own drawable state, so the setAlpha calls below do not change
        // other users of the same drawable resource.
        outlineTab.getIcon().mutate();
        annotationTab.getIcon().mutate();
        bookmarkTab.getIcon().mutate();
        // A tag outside the three cases keeps the bookmark title and leaves the icon opacity
        // unchanged.
        switch (tag) {
            case "tab-bookmark":
                title = getString(R.string.bookmark_dialog_fragment_bookmark_tab_title);
                // 138 of 255 dims the unselected icons to about 54% opacity, and the selected icon
                // gets full opacity, 255.
                outlineTab.getIcon().setAlpha(138);
                annotationTab.getIcon().setAlpha(138);
                bookmarkTab.getIcon().setAlpha(255);
                break;
            case "tab-outline":
                title = getString(R.string.bookmark_dialog_fragment_outline_tab_title);
                outlineTab.getIcon().setAlpha(255);
                annotationTab.getIcon().setAlpha(138);
                bookmarkTab.getIcon().setAlpha(138);
                break;
            case "tab-annotation":
                title = getString(R.string.bookmark_dialog_fragment_annotation_tab_title);
                outlineTab.getIcon().setAlpha(138);
                annotationTab.getIcon().setAlpha(255);
                bookmarkTab.getIcon().setAlpha(138);
                break;
        }
        toolbar.setTitle(title);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (tabPositionListener != null) {
            // The position is read at dismissal, so a caller can pass it back as initialTab in
            // setup to reopen on the same tab.
            tabPositionListener.onTabPositionSaved(tabLayout.getSelectedTabPosition());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabs((String) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setTabPositionListener(TabPositionListener tabPositionListener) {
        this.tabPositionListener = tabPositionListener;
    }

    public void setBookmarksListener(BookmarksFragmentTabLayout.BookmarksTabListener listener) {
        bookmarksListener = listener;
        // Applies the listener at once when the view already exists. Otherwise onCreateView
        // applies it from the stored field.
        if (tabLayout != null) {
            tabLayout.setBookmarksFragmentTabLayoutListener(bookmarksListener);
        }
    }
}
