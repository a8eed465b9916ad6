/*
 * Robolectric tests of the local folder, all-files and favorites lists, each running inside a bare
 * host activity. A test creates empty files with chosen modification times in a fresh folder on
 * external storage. show then builds a new activity, adds the fragment and lays its RecyclerView
 * out so rows exist. The tests drive the UI through info dialogs, drag or swipe callbacks, sort
 * and filter popups or scrolling. They then read the rows back by name or check the FavoriteFiles
 * store, which setUp empties first along with the recent files.
 */
package viewer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.reorder.DragCallback;
import app.reorder.ItemMoveListener;
import adapter.FavoriteFileAdapter;
import util.FavoriteFiles;
import util.RecentFilesManager;
import viewer.callbacks.DocumentActionListener;
import widget.StickyHeader;
import widget.recyclerview.DragSwipeCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileViewsTest {

    /**
     * Hosts the fragments under test: it supplies the container that show adds them to and answers
     * DocumentActionListener, keeping only the URIs passed to openFile.
     */
    public static class HostActivity extends AppCompatActivity implements DocumentActionListener {
        final List<String> opened = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is in place for every view the activity and
            // its fragments inflate.
            setTheme(R.style.CustomAppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_content);
            setContentView(container);
        }

        @Override public void openFile(String fileUri) { opened.add(fileUri); }
        @Override public void shareFile(String fileUri) { }
        @Override public void shareFileWith(String fileUri, String appName) { }
        @Override public void removeFile(String fileUri) { }
        @Override public void exportFile(File folder, String fileUri) { }
        @Override public void moveFile(String oldFileUrl, String newFileUrl) { }
        @Override public void importUri(Uri uri) { }
        @Override public void renameDocument(c_2 item, String relPath) { }
        @Override public void exportDocument(c_2 item, String relPath) { }
    }

    private File folder;

    @Before
    public void setUp() throws IOException {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        RecentFilesManager.getInstance().clear(app);
        FavoriteFiles.getInstance().clear(app);
        // A nanoTime suffix gives each test its own empty folder, so files made by another test
        // never show in its lists.
        folder = new File(Environment.getExternalStorageDirectory(), "docs" + System.nanoTime());
        folder.mkdirs();
    }

    /**
     * Makes an empty file and sets its modification time, which orders the folder list newest
     * first: in the sort test, times 3000, 2000 and 1000 give a.txt, c.png, b.pdf.
     */
    private File file(String name, long modified) throws IOException {
        File file = new File(folder, name);
        new FileOutputStream(file).close();
        file.setLastModified(modified);
        return file;
    }

    /**
     * The latest activity built by show; each call replaces it, so a test that shows a second
     * fragment destroys the first activity itself.
     */
    private ActivityController<HostActivity> controller;

    private <F extends Fragment> F show(F fragment) {
        // Builds a new activity per call, and commitNow adds the fragment at once rather than on a
        // later looper pass.
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_content, fragment).commitNow();
        // Any work left on the main looper during creation runs before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // RecyclerView creates child rows only in a layout pass, so the list is measured and laid
        // out at a fixed 480 by 800 pixels; without this, names would return nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return fragment;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Reads the names of the attached child rows in screen order, so only rows inside the 800
     * pixel viewport are seen.
     */
    private static List<String> names(Fragment fragment) {
        RecyclerView list = list(fragment);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.file_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** The info button's dialog adds or removes the row's file as favorite. */
    private static void toggleFavorite(Fragment fragment, int position) {
        // The position is an index among attached children, which matches the adapter position
        // only while the list is not scrolled.
        list(fragment).getChildAt(position).findViewById(R.id.info_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the confirm click left on the main looper before the test reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favoriteAddedReorderedByDragAndRemoved() throws IOException {
        file("a.pdf", 1000);
        file("b.pdf", 2000);
        LocalFolderViewFragment local = show(LocalFolderViewFragment.newInstance(folder));
        toggleFavorite(local, 1); // a.pdf (sorted newest first)
        toggleFavorite(local, 0); // b.pdf
        controller.pause().stop().destroy();

        FavoritesViewFragment favorites = show(FavoritesViewFragment.newInstance());
        // Although a.pdf was favorited first, the favorites view is expected to list b.pdf first.
        assertEquals(java.util.Arrays.asList("b.pdf", "a.pdf"), names(favorites));

        RecyclerView list = list(favorites);
        // The callback is called directly instead of through touches: onMove moves row 0 onto row
        // 1, and clearView ends the drag.
        DragCallback drag = new DragSwipeCallback((FavoriteFileAdapter) list.getAdapter(), 1, true, false);
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        drag.onMove(list, first, list.getChildViewHolder(list.getChildAt(1)));
        drag.clearView(list, first);
        // The store is read before the looper idles, so the new order must be saved by the time
        // clearView returns.
        List<c_2> stored = FavoriteFiles.getInstance().loadItems(controller.get());
        assertEquals("a.pdf", stored.get(0).getName());
        assertEquals("b.pdf", stored.get(1).getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("a.pdf", "b.pdf"), names(favorites));

        // Row 0 is now a.pdf, so removing it leaves only b.pdf.
        toggleFavorite(favorites, 0);
        assertEquals(1, FavoriteFiles.getInstance().loadItems(controller.get()).size());
        assertEquals("b.pdf", FavoriteFiles.getInstance().loadItems(controller.get()).get(0).getName());
    }

    @Test
    public void rowSwipedSidewaysWhenSwipeIsOn() throws IOException {
        file("a.pdf", 1000);
        RecyclerView list = list(show(LocalFolderViewFragment.newInstance(folder)));
        final List<Integer> swiped = new ArrayList<>();
        // An ItemTouchHelper attached to the list turns real touch events into calls on this
        // callback; only onItemSwiped records anything.
        new ItemTouchHelper(new DragCallback(new ItemMoveListener() {
            @Override public boolean onItemMove(int from, int to) { return false; }
            @Override public void onItemMoved(int from, int to) { }
            @Override public void onItemSwiped(int position) { swiped.add(position); }
        }, 1, false, true)).attachToRecyclerView(list);
        // Every event uses the vertical middle of row 0 so the gesture stays on that row.
        float y = list.getChildAt(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at x 20, makes ten moves from 60 to 420 in 40 pixel steps and
        // lifts at 420, a 400 pixel drag right across a 480 pixel row, with rising event times.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 60; x <= 420; x += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 420, y, 0));
        // ItemTouchHelper reports a swipe only after the row's release animation ends, so the
        // looper runs through a second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(java.util.Arrays.asList(0), swiped);
    }

    @Test
    public void sortAndTypeFilterChangeTheList() throws IOException {
        file("b.pdf", 1000);
        file("c.png", 2000);
        file("a.txt", 3000);
        LocalFolderViewFragment local = show(LocalFolderViewFragment.newInstance(folder));
        assertEquals(java.util.Arrays.asList("a.txt", "c.png", "b.pdf"), names(local));

        // The sort item opens a popup; item 2 of its list is file name order, which turns a.txt,
        // c.png, b.pdf into a.txt, b.pdf, c.png.
        local.onOptionsItemSelected(new RoboMenuItem(R.id.action_file_sort));
        PopupWindow sort = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sortList = sort.getContentView().findViewById(R.id.fragment_file_sort_list_view);
        sortList.performItemClick(sortList, 2, 2); // File Name
        shadowOf(Looper.getMainLooper()).idle();
        // A new layout pass is needed for the list's children to show the changed data, as nothing
        // in the test triggers one.
        list(local).layout(0, 0, 480, 800);
        assertEquals(java.util.Arrays.asList("a.txt", "b.pdf", "c.png"), names(local));

        local.onOptionsItemSelected(new RoboMenuItem(R.id.action_file_filter));
        PopupWindow filter = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView filterList = filter.getContentView().findViewById(R.id.fragment_file_type_filter_list_view);
        // Item 1 of the type filter keeps PDF files only, so b.pdf alone remains.
        filterList.performItemClick(filterList, 1, 1); // PDF
        shadowOf(Looper.getMainLooper()).idle();
        list(local).layout(0, 0, 480, 800);
        assertEquals(java.util.Arrays.asList("b.pdf"), names(local));
    }

    @Test
    public void allFilesHeaderFollowsTheFolderScrolledTo() throws IOException {
        file("a.pdf", 1000);
        File more = new File(folder, "more");
        more.mkdirs();
        // Thirty empty files give the subfolder a long group, so after scrolling 600 pixels the
        // sticky header is expected to name that subfolder by its absolute path.
        for (int i = 0; i < 30; i++) {
            new FileOutputStream(new File(more, "f" + i + ".pdf")).close();
        }
        LocalFileViewFragment all = show(LocalFileViewFragment.newInstance());
        list(all).scrollBy(0, 600);
        StickyHeader sticky = all.getView().findViewById(R.id.sticky_header);
        TextView title = sticky.findViewById(R.id.header_view).findViewById(android.support.v4.R.id.title);
        assertEquals(more.getAbsolutePath(), title.getText().toString());
    }

    @Test
    public void emptyFolderShowsEmptyState() {
        // No file is created, so the folder is empty; the list should show the empty message and
        // no rows.
        LocalFolderViewFragment local = show(LocalFolderViewFragment.newInstance(folder));
        TextView empty = local.getView().findViewById(R.id.empty_text_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(local.getString(R.string.textview_empty_file_list), empty.getText().toString());
        assertTrue(names(local).isEmpty());
    }
}
