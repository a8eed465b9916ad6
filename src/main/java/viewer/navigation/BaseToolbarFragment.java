/*
 * Gives fragments a toolbar set-up that follows the fragment lifecycle. onCreate picks one helper
 * for the host activity through ToolbarHelperFactory.create. onViewCreated hands the inflated view
 * to that helper, which finds the app bar, toolbar and content views by id. onActivityCreated then
 * makes the found toolbar the activity's support action bar. The order matters because
 * setupToolbar reads the toolbar field that setupViews filled. The result of af.i() selects
 * between a helper that requests window insets for the view and one that draws a drop shadow over
 * the content.
 */
package viewer.navigation;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

public abstract class BaseToolbarFragment extends Fragment {

    /**
     * Holds the helper chosen in onCreate; the later lifecycle callbacks only delegate to it.
     */
    private ToolbarHelperFactory helper;

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper keeps this activity reference and uses it for the action bar and for loading
        // drawables.
        helper = ToolbarHelperFactory.create(getActivity());
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != helper) {
            helper.setupViews(view, savedInstanceState);
        }
    }

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != helper) {
            helper.setupToolbar(savedInstanceState);
        }
    }

    /**
     * Serves as both the base type and the factory: create returns one of the two private helpers,
     * and callers see only setupViews and setupToolbar.
     */
    public abstract static class ToolbarHelperFactory {

        public static ToolbarHelperFactory create(FragmentActivity baseActivity) {
            // When af.i() returns true the insets helper is used; otherwise the shadow helper.
            if (af.i()) {
                return new InsetsToolbarHelper(baseActivity);
            }
            return new ShadowToolbarHelper(baseActivity);
        }

        public abstract void setupViews(@Nullable View view, @Nullable Bundle savedInstanceState);

        public abstract void setupToolbar(@Nullable Bundle savedInstanceState);
    }

    private static abstract class ToolbarHelper extends ToolbarHelperFactory {

        FragmentActivity activity;
        /**
         * Filled by setupViews; each stays null if the layout lacks that id, and setupToolbar then
         * passes a null toolbar on.
         */
        LinearLayout appBar;
        Toolbar toolbar;
        View contentView;

        ToolbarHelper(FragmentActivity baseActivity) {
            activity = baseActivity;
        }

        @Override
        public void setupViews(@Nullable View view, @Nullable Bundle savedInstanceState) {
            if (null != view) {
                appBar = view.findViewById(R.id.fragment_app_bar);
                toolbar = view.findViewById(R.id.fragment_toolbar);
                contentView = view.findViewById(R.id.fragment_content);
            }
        }

        @Override
        public void setupToolbar(@Nullable Bundle savedInstanceState) {
            FragmentActivity baseActivity = getHostActivity();
            // Only an AppCompatActivity has a support action bar, so any other host is left
            // untouched.
            if (baseActivity instanceof AppCompatActivity) {
                ((AppCompatActivity) baseActivity).setSupportActionBar(toolbar);
            }
        }

        public FragmentActivity getHostActivity() {
            return activity;
        }
    }

    private static class ShadowToolbarHelper extends ToolbarHelper {

        ShadowToolbarHelper(FragmentActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void setupViews(@Nullable View view, @Nullable Bundle savedInstanceState) {
            super.setupViews(view, savedInstanceState);
            // The shadow is drawn only when some bar sits above the content and there is a content
            // view to draw it on.
            if ((null != appBar || null != toolbar) && null != contentView) {
                // Only FrameLayout and b_2 content views are handled; for any other type nothing
                // is drawn. The drawable becomes the foreground at the top, stretched across the
                // width, so it overlays the top edge of the content.
                if (contentView instanceof FrameLayout) {
                    ((FrameLayout) contentView).setForeground(ContextCompat.getDrawable(getHostActivity(), R.drawable.controls_toolbar_dropshadow));
                    ((FrameLayout) contentView).setForegroundGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);
                } else if (contentView instanceof com.soldebex.pdf.widget.b_2) {
                    ((com.soldebex.pdf.widget.b_2) contentView).setForeground(ContextCompat.getDrawable(getHostActivity(), R.drawable.controls_toolbar_dropshadow));
                    ((com.soldebex.pdf.widget.b_2) contentView).setForegroundGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);
                }
            }
        }
    }

    private static class InsetsToolbarHelper extends ToolbarHelper implements View.OnAttachStateChangeListener {

        InsetsToolbarHelper(FragmentActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void setupViews(@Nullable View view, @Nullable Bundle savedInstanceState) {
            super.setupViews(view, savedInstanceState);
            if (null != view) {
                // requestApplyInsets only takes effect for an attached view, so a detached view
                // waits for attachment and asks then.
                if (ViewCompat.isAttachedToWindow(view)) {
                    ViewCompat.requestApplyInsets(view);
                } else {
                    view.addOnAttachStateChangeListener(this);
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            ViewCompat.requestApplyInsets(view);
            // Removing itself makes the request one-shot per setupViews call; later re-attachments
            // do not request insets again.
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // empty
        }
    }
}
