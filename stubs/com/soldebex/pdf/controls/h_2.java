// Stand-in for the PDF SDK's tabbed document host (com.soldebex.pdf.controls.h_2): a fragment with a tab
// bar of open documents (each a g_2 tab, closed by its button), the viewer menu, the text search bar, the
// thumbnails, bookmarks and view mode dialogs, and a toolbar that hides itself while reading. With its last
// tab closed it leaves the screen. App hosts override its steps.
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.b.BookmarksDialogFragment;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.af;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public class h_2 extends Fragment implements TabLayout.OnTabSelectedListener,
        BookmarksDialogFragment.TabPositionListener, BookmarksFragmentTabLayout.BookmarksTabListener,
        com.soldebex.pdf.b.b_2.c_2, o.a_3, s.a_3 {

    private static final long HIDE_DELAY_MS = 5000;

    /** The root view. */
    protected View a;
    /** The tab bar. */
    protected d_2 d;
    /** The tag of the document the host was opened with. */
    protected String f = "";
    /** Whether the tab bar is shown. */
    protected boolean g_3 = true;
    /** The thumbnails dialog last shown. */
    protected o h;
    /** The bookmarks dialog, kept for reuse. */
    protected BookmarksDialogFragment i_2;
    /** The bookmarks dialog's tab, kept between showings. */
    protected int j_2;
    /** Whether a document has been opened. */
    protected boolean n;
    /** The search field of the search bar. */
    protected SearchView p;
    /** The search bar. */
    protected View r_2;
    /** Whether the toolbar is shown. */
    protected boolean s_2 = true;
    /** The share item. */
    protected MenuItem t;

    private boolean finishWhenEmpty = true;
    /** The toolbar, the activity's bar while the host shows. */
    private Toolbar toolbar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideToolbar = new Runnable() {
        @Override
        public void run() {
            U();
        }
    };

    /** Whether closing the last tab ends the activity. */
    protected void k(boolean finishWhenEmpty) {
        this.finishWhenEmpty = finishWhenEmpty;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Opaque, as it opens over the host's screen.
        TypedValue background = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        root.setBackgroundColor(background.data);
        root.setClickable(true);
        toolbar = new Toolbar(getContext());
        root.addView(toolbar);
        LinearLayout searchBar = new LinearLayout(getContext());
        p = new SearchView(getContext());
        p.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                g_2 current = B();
                if (current != null && !current.i(query)) {
                    af.a(getContext(), R.string.search_no_matches);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchBar.addView(p);
        searchBar.setVisibility(View.GONE);
        r_2 = searchBar;
        root.addView(searchBar);
        d = new d_2(getContext()) {
            @Override
            protected void a(Fragment fragment) {
                h_2.this.a(fragment);
            }
        };
        d.setVisibility(g_3 ? View.VISIBLE : View.GONE);
        root.addView(d);
        FrameLayout content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        d.a(getContext(), getChildFragmentManager(), content.getId());
        d.addOnTabSelectedListener(this);
        a = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        Bundle args = getArguments();
        if (args != null && args.getString("bundle_tab_tag") != null) {
            f = args.getString("bundle_tab_tag");
            a(null, f, args.getString("bundle_tab_title"), args.getString("bundle_tab_file_extension"),
                    args.getString("bundle_tab_content_uri"), args.getInt("bundle_tab_item_source"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        X();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideToolbar);
        super.onDestroyView();
    }

    /** Runs when the host comes back to the front. */
    protected void X() {
        n();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_tabbed_viewer, menu);
        a(menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        b(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a_(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    /** The menu was made. */
    protected void a(Menu menu) {
        t = menu.findItem(R.id.action_share);
    }

    /** The menu is about to show. */
    protected void b(Menu menu) {
    }

    /** A menu item was chosen; true when it was handled. */
    public boolean a_(int itemId) {
        if (itemId == R.id.action_share) {
            H();
        } else if (itemId == R.id.action_viewmode) {
            I();
        } else if (itemId == R.id.action_search) {
            // the bar stays over the search bar, its menu turned to searching (h(false))
            r_2.setVisibility(View.VISIBLE);
            p.setIconified(false);
            E();
            h(false);
        } else if (itemId == R.id.action_outline) {
            J();
        } else if (itemId == R.id.action_thumbnails) {
            g_2 current = B();
            a("thumbnails", true, current == null || current.t() == null ? null : current.t().getCurrentPage());
        } else {
            return false;
        }
        return true;
    }

    /** The tab fragment of the selected tab, or null. */
    public g_2 B() {
        if (d == null) {
            return null;
        }
        TabLayout.Tab tab = d.getTabAt(d.getSelectedTabPosition());
        if (tab == null) {
            return null;
        }
        Fragment fragment = d.c((String) tab.getTag());
        return fragment instanceof g_2 ? (g_2) fragment : null;
    }

    /** Shows a panel of the current document by name. */
    public void e(String panel) {
        a(panel, false, null);
    }

    /** Shows the panel ("thumbnails", "bookmarks") of the current document, at the page when given. */
    public void a(String panel, boolean transition, Integer page) {
        g_2 current = B();
        if (current == null || current.t() == null) {
            return;
        }
        if ("thumbnails".equals(panel)) {
            h = o.a(0, current.T(), transition);
            h.a(current.t());
            h.a(this);
            if (page != null) {
                h.a(page - 1);
            }
            h.show(getChildFragmentManager(), "thumbnails_fragment");
        } else if ("bookmarks".equals(panel)) {
            J();
        }
    }

    /** Shows the bookmarks dialog of the current document. */
    protected void J() {
        g_2 current = B();
        if (current == null) {
            return;
        }
        current.N();
        if (i_2 == null) {
            i_2 = BookmarksDialogFragment.newInstance();
        } else {
            i_2.dismiss();
        }
        i_2.setup(current.t(), j_2, current.S());
        i_2.setReadOnly(current.T());
        i_2.setTabPositionListener(this);
        i_2.setBookmarksListener(this);
        i_2.show(getChildFragmentManager(), "bookmarks_dialog");
        E();
    }

    @Override
    public void onTabPositionSaved(int initialTab) {
        j_2 = initialTab;
    }

    @Override
    public void onBookmarkPageSelected(int page) {
        g_2 current = B();
        if (current != null && current.t() != null) {
            current.t().a(page);
        }
        if (i_2 != null && i_2.isAdded()) {
            i_2.dismiss();
        }
    }

    /** Shows the view mode picker for the current document. */
    protected void I() {
        g_2 current = B();
        if (current == null) {
            return;
        }
        current.N();
        com.soldebex.pdf.b.b_2 picker = com.soldebex.pdf.b.b_2.a(
                current.t() == null ? 2 : current.t().getPagePresentationMode(), current.aa(), current.W(), current.Y());
        picker.a(this);
        picker.show(getChildFragmentManager(), "view_mode_picker");
        E();
    }

    @Override
    public void a(int presentationMode) {
        g_2 current = B();
        if (current != null) {
            current.a(presentationMode, current.aa(), current.W());
        }
    }

    /** Shares the current document. */
    protected void H() {
        g_2 current = B();
        if (current != null) {
            current.a(false, true, true);
            current.ak();
        }
    }

    /** Draws every tab again in the current colour mode. */
    public void M() {
        for (Fragment fragment : d.getLiveFragments()) {
            if (fragment instanceof g_2) {
                ((g_2) fragment).aB();
            }
        }
    }

    // toolbar

    /** Shows the toolbar; it hides again after a while. */
    protected void n() {
        s_2 = true;
        h(true);
        handler.removeCallbacks(hideToolbar);
        handler.postDelayed(hideToolbar, HIDE_DELAY_MS);
    }

    /** Keeps the toolbar as it is: the pending hide is dropped (a dialog is over the document). */
    protected void E() {
        handler.removeCallbacks(hideToolbar);
    }

    /** Hides the toolbar. */
    protected void U() {
        handler.removeCallbacks(hideToolbar);
        s_2 = false;
        h(false);
    }

    /** Closes the search bar. */
    protected void V() {
        if (r_2 != null) {
            r_2.setVisibility(View.GONE);
        }
        g_2 current = B();
        if (current != null) {
            current.A();
        }
        n();
    }

    /** The toolbar was shown or hidden, or the search bar shown (showing false, the toolbar kept). */
    protected void h(boolean showing) {
        if (getActivity() instanceof android.support.v7.app.AppCompatActivity) {
            android.support.v7.app.ActionBar bar = ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                if (showing) {
                    bar.show();
                } else if (r_2.getVisibility() != View.VISIBLE) {
                    bar.hide();
                }
            }
        }
        if (d != null && g_3) {
            d.setVisibility(showing ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the share item. */
    protected void f(boolean visible) {
        if (t != null) {
            t.setVisible(visible);
        }
    }

    // tabs

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        b(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Fragment fragment = d.c((String) tab.getTag());
        if (fragment instanceof g_2) {
            ((g_2) fragment).a(false, true, true);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** The tab at the position became current. */
    public void b(int position) {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /** Opens a document in a new tab (or selects its tab) and returns the new tab, null when it was open. */
    public TabLayout.Tab a(@Nullable Bundle args, String tag, String title, String extension, String uri, int source) {
        if (args == null) {
            args = g_2.a(tag, title, extension, uri, source);
        }
        TabLayout.Tab tab = a(tag, title, extension, source);
        if (tab != null) {
            d.a(tab, g_2.class, args);
        }
        return tab;
    }

    /** A new tab for the document, or null after selecting its open tab. */
    protected TabLayout.Tab a(String tag, String title, String extension, int source) {
        TabLayout.Tab open = d.e(tag);
        if (open != null) {
            open.select();
            return null;
        }
        TabLayout.Tab tab = d.newTab().setTag(tag).setCustomView(tabView(tag));
        pendingTitle = title;
        c(tag, title, extension, source);
        tab.setText(pendingTitle);
        return tab;
    }

    /** A tab's view: its title and a button that closes it. */
    private View tabView(final String tag) {
        LinearLayout view = new LinearLayout(getContext());
        TextView title = new TextView(getContext());
        title.setId(android.R.id.text1);
        view.addView(title);
        ImageButton close = new ImageButton(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c(tag);
            }
        });
        view.addView(close);
        return view;
    }

    /** Opens the document in a tab and makes it current. */
    public void a(int source, String tag, String title, String extension) {
        TabLayout.Tab tab = a(null, tag, title, extension, null, source);
        if (tab != null) {
            tab.select();
        }
    }

    /** Sets the tab's title from the document's name. */
    protected void c(String tag, String title, String extension, int source) {
        b(title + (extension == null || extension.isEmpty() ? "" : "." + extension), "", tag, source);
    }

    /** Sets the title of the tab with the tag (of the tab being made when it is not added yet). */
    protected void b(String title, String subtitle, String tag, int source) {
        pendingTitle = title;
        TabLayout.Tab tab = d.e(tag);
        if (tab != null) {
            tab.setText(title);
        }
    }

    private String pendingTitle;

    /** The current tab's document was renamed. */
    public void b(String newTabName) {
        TabLayout.Tab tab = d.getTabAt(d.getSelectedTabPosition());
        if (tab != null) {
            tab.setText(newTabName);
        }
    }

    /** Whether documents from the source go to the recent list. */
    protected boolean b_(int source) {
        return true;
    }

    /** A tab's fragment was made. */
    protected void a(Fragment fragment) {
    }

    /** Closes the tab with the tag; with none left the activity ends when the host was told so, else the host leaves the screen. */
    public void c(String tag) {
        if (d == null || tag == null) {
            return;
        }
        d.d(tag);
        if (d.getTabCount() == 0 && finishWhenEmpty && getActivity() != null) {
            getActivity().finish();
        } else if (d.getTabCount() == 0 && getFragmentManager() != null) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /** The title shown for a file name. */
    protected String f(String fileName) {
        return fileName == null ? "" : new File(fileName).getName();
    }

    /** A document failed to open (2: damaged, others: cannot be read); true when its tab was the only one. */
    protected boolean b(int error, String details) {
        Activity activity = getActivity();
        g_2 current = B();
        if (activity == null) {
            return false;
        }
        af.a(activity, error == 2 ? R.string.error_corrupt_file_message : R.string.error_opening_doc_message);
        boolean only = d.getTabCount() <= 1;
        if (current != null) {
            current.aJ();
            c(current.an());
        }
        return only;
    }

    /** True (after telling why) when the current document is not ready to be edited. */
    protected boolean c(int message, boolean orShare) {
        g_2 current = B();
        if (current != null && !current.r()) {
            af.a(getContext(), message);
            return true;
        }
        return false;
    }

    /** True (after telling why) when the current document is not ready to be saved. */
    protected boolean a(int message, boolean orShare, boolean orSave) {
        return c(message, orShare);
    }

    /** The annotation toolbar was opened. */
    public void a(int editorTheme, Annot annot) {
        E();
    }

    // thumbnails

    @Override
    public void a(SparseBooleanArray checked) {
        g_2 current = B();
        if (current != null && current.aw() != null) {
            a(current.aw().getParentFile(), checked);
        }
    }

    /** Writes the checked pages (positions from 0) of the current document into a new file in the folder. */
    public void a(File folder, SparseBooleanArray checked) {
        g_2 current = B();
        if (current == null || current.v() == null || h == null) {
            return;
        }
        File out = new File(folder, current.ao().replaceAll("\\.pdf$", "") + "-pages.pdf");
        for (int i = 1; out.exists(); i++) {
            out = new File(folder, current.ao().replaceAll("\\.pdf$", "") + "-pages (" + i + ").pdf");
        }
        try (OutputStream os = new java.io.FileOutputStream(out)) {
            h.b().a(current.v(), checked, os);
            af.a(getContext(), out.getName(), android.widget.Toast.LENGTH_SHORT);
        } catch (Exception e) {
            out.delete();
            af.a(getContext(), R.string.save_copy_failed);
        }
    }

    /** Writes the checked pages into a new document in the storage folder. */
    public void a(com.soldebex.pdf.c.b_2 folder, SparseBooleanArray checked) {
        g_2 current = B();
        if (current == null || current.v() == null || h == null) {
            return;
        }
        com.soldebex.pdf.c.b_2 out = folder.a("application/pdf", current.ao().replaceAll("\\.pdf$", "") + "-pages.pdf");
        if (out == null) {
            return;
        }
        try (OutputStream os = getContext().getContentResolver().openOutputStream(android.net.Uri.parse(out.getAbsolutePath()))) {
            h.b().a(current.v(), checked, os);
        } catch (Exception e) {
            af.a(getContext(), R.string.save_copy_failed);
        }
    }

    // crop

    @Override
    public void d(int mode) {
        g_2 current = B();
        if (current == null || current.v() == null) {
            return;
        }
        PDFDoc doc = current.v();
        current.t().i();
        try {
            com.soldebex.pdf.Page shown = doc.b(current.t().getCurrentPage());
            for (int n = 1; n <= doc.l(); n++) {
                if (mode == 0) {
                    doc.b(n).e();
                } else if (shown != null) {
                    doc.b(n).a(shown.c());
                }
            }
        } catch (PDFNetException e) {
            af.a(getContext(), e.getMessage(), android.widget.Toast.LENGTH_SHORT);
        } finally {
            current.t().j();
        }
        current.t().s();
    }
}
