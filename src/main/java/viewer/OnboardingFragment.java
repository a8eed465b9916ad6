/*
 * Runs a first-launch walkthrough as a full-screen dialog whose pages are built once in
 * onCreateView, kept in one list, and handed to a ViewPager adapter in onViewCreated. The page
 * order, dot indices and the position counted as "final" all flip when rtl is set, so the final
 * page is the highest index normally and index 0 otherwise. Page changes drive the dot indicator
 * and toolbar layout. The dialog ends through the grant button, the skip/done button or a swipe
 * past the final page. On dismiss it logs the outcome and reports af.j() and the granted flag to
 * the callback.
 */
package viewer;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.p;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.AnalyticsTracker;
import util.AppPreferences;
import util.DeviceUtils;
import util.UsageTracker;

/**
 * Not cancelable once its view exists, so it closes only through its own dismiss paths; the
 * host-fragment hooks all do nothing and pass back and key events on by returning false.
 */
public class OnboardingFragment extends DialogFragment implements CompleteReaderMainActivity.HostedFragment {

    /**
     * Called from onDismiss; the second argument is true only if the grant button was pressed.
     */
    public interface OnboardingCallback {
        void onFinished(boolean isPermissionScreen, boolean permissionsEnabled);
    }

    /**
     * Set only when the permission page is built, and stays null otherwise, so both orientation
     * swaps test it first.
     */
    private ImageView permissionImage = null;
    private View dotContainer;
    private LinearLayout toolbar;
    private ImageButton nextButton;
    private Button skipButton;
    private View nextButtonLayout;
    private Button grantButton;

    /**
     * Indexed by pager position, not by child order in the dot layout; when rtl is set the two run
     * in opposite directions.
     */
    private ImageView[] dots;
    private View toolbarBorder;

    /**
     * Read from af.d once in onCreateView; every position check in this class branches on it.
     */
    private boolean rtl;

    /**
     * The same list object is shared with the pager adapter, so the adapter, dots and toolbar all
     * see one page count: five, or six when af.j() adds the last page.
     */
    private List<View> pages;
    private ViewPager pager;

    /**
     * Index of the dot shown as selected; a selected dot is marked by being disabled.
     */
    private int currentDot;

    private OnboardingCallback callback;

    /**
     * Set only when skip is pressed before the final page, so a "done" press on the final page
     * still counts as completed.
     */
    private boolean skipped = false;
    private boolean granted = false;

    /**
     * Always stores page 0, so onViewCreated takes its rtl branch and starts rtl users on the
     * highest index.
     */
    public static OnboardingFragment newInstance() {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt("current_page", 0);
        fragment.setArguments(args);

        return fragment;
    }

    public void setCallback(OnboardingCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both dismiss paths end here, so the logging and the callback run once for each dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        UsageTracker.getInstance().logActionWithValue(
                3,
                "Onboarding: " + (skipped ? "skipped" : "success"),
                10012);

        String analyticScreen = "Onboarding Fragment " + (skipped ? "(skipped)" : "(completed)");
        AnalyticsTracker.getInstance().sendScreenViewDimension(1, skipped ? "Skipped" : "Completed", analyticScreen);
        AnalyticsTracker.getInstance().sendScreenViewMetric(1, 1, analyticScreen);

        if (callback != null) {
            callback.onFinished(af.j(), granted);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomAppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be read before the loop, which uses it to choose the direction pages are added.
        rtl = af.d(getContext());

        // Load up the pages we need
        pages = new ArrayList<>();
        // Walks the page numbers 0 to 5, or 5 down to 0 when rtl, so with rtl the list is stored
        // reversed and its first entry is the last page.
        for (int i = (rtl ? 5 : 0); (rtl ? (i >= 0) : (i < 6)); i += (rtl ? -1 : 1)) {
            switch (i) {
                default:
                    break;
                case 0:
                    View v = inflater.inflate(R.layout.fragment_onboarding_page1, null);

                    // The first page swaps its swipe hint text for a separate rtl string.
                    if (rtl) {
                        TextView text = (TextView) v.findViewById(R.id.onboarding_swipe_prompt);
                        text.setText(R.string.onboarding_slide1_continue_rtl);
                    }
                    pages.add(v);
                    break;
                case 1:
                    v = inflater.inflate(R.layout.fragment_onboarding_page2, null);
                    loadScreenshots(v, 2);
                    pages.add(v);
                    break;
                case 2:
                    v = inflater.inflate(R.layout.fragment_onboarding_page3, null);
                    loadScreenshots(v, 3);
                    pages.add(v);
                    break;
                case 3:
                    v = inflater.inflate(R.layout.fragment_onboarding_page4, null);
                    loadScreenshots(v, 4);
                    pages.add(v);
                    break;
                case 4:
                    v = inflater.inflate(R.layout.fragment_onboarding_page5, null);
                    loadScreenshots(v, 5);
                    pages.add(v);
                    break;
                case 5:
                    // When af.j() is false this page is skipped, leaving five pages; the toolbar,
                    // skip button and swipe listener all branch on the same call.
                    if (af.j()) {
                        View onboardingPermissionLayout = inflater.inflate(R.layout.fragment_critical_permission_dialog_onboard, null);
                        pages.add(onboardingPermissionLayout);

                        TextView message = (TextView) onboardingPermissionLayout.findViewById(R.id.permission_body);
                        TextView title   = (TextView) onboardingPermissionLayout.findViewById(R.id.permission_title);

                        String titleMsg = getResources().getString(R.string.permission_screen_title);
                        SpannableStringBuilder ssbtitle = new SpannableStringBuilder();
                        // Html.fromHtml lets the resource strings carry markup that is shown as
                        // styled text.
                        ssbtitle.append(Html.fromHtml("" + titleMsg));
                        title.setText(ssbtitle);

                        String bodyMsg =  getResources().getString(R.string.permission_screen_body);
                        SpannableStringBuilder ssbbody = new SpannableStringBuilder();
                        ssbbody.append(Html.fromHtml("" + bodyMsg));
                        message.setText(ssbbody);

                        permissionImage = ((ImageView)onboardingPermissionLayout.findViewById(R.id.permission_image));
                    }
                    break;
            }
        }

        // Only the outer layout holding the pager is returned; the pages built above are attached
        // to it in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        return view;
    }

    private void loadScreenshots(View page, int pageNum) {
        // Load the page's screenshot into the phone ("screenshot") and/or
        // tablet ("screenshot_tablet") image view, whichever the layout has.

        ImageView screenshot = (ImageView) page.findViewById(R.id.screenshot);
        if (screenshot != null) {
            int shot = 0;
            switch (pageNum) {
                case 2:
                    shot = R.drawable.onboarding1s;
                    break;
                case 3:
                    shot = R.drawable.onboarding2s;
                    break;
                case 4:
                    shot = R.drawable.onboarding3s;
                    break;
                case 5:
                    shot = R.drawable.onboarding4s;
                    break;
            }
            // Page numbers outside 2 to 5 leave shot at 0 and nothing is loaded.
            if (shot != 0) {
                loadImage(shot, screenshot);
            }
        }

        ImageView screenshotTablet = (ImageView) page.findViewById(R.id.screenshot_tablet);
        if (screenshotTablet != null) {
            int shot = 0;
            switch (pageNum) {
                case 2:
                    shot = R.drawable.onboarding1s_tablet;
                    break;
                case 3:
                    shot = R.drawable.onboarding2s_tablet;
                    break;
                case 4:
                    shot = R.drawable.onboarding3s_tablet;
                    break;
                case 5:
                    shot = R.drawable.onboarding4s_tablet;
                    break;
            }
            if (shot != 0) {
                loadImage(shot, screenshotTablet);
            }
        }
    }

    /**
     * Uses the thread pool executor so the screenshot decodes can run at the same time rather than
     * one after another.
     */
    public void loadImage(int image, ImageView imageView) {
        ImageLoadTask task = new ImageLoadTask(imageView);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, image);
    }

    class ImageLoadTask extends AsyncTask <Integer, Void, Bitmap> {

        // Load the image in a background thread and display
        // it when it's ready using the weak reference.
        private final WeakReference<ImageView> imageRef;
        /**
         * Filled from getHalfScreenHeight, so despite its name it already holds half the display
         * height; both this and resources are read in the constructor on the main thread, before
         * the background work starts.
         */
        private int screenHeight;
        private Resources resources;
        private int page = 0;

        public ImageLoadTask(ImageView imageView) {
            imageRef = new WeakReference<>(imageView);
            screenHeight = getHalfScreenHeight();
            resources = getResources();
        }

        // Decode the bitmap in the background
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Holds the drawable resource id passed from loadImage, not a page number.
            page = params[0];
            Bitmap bitmap;
            try {
                p pool = p.a();
                // For a 1920-pixel-tall display, screenHeight is 960, so the call receives 480 and
                // 960.
                bitmap = pool.a(resources, page, screenHeight/2, screenHeight);
            } catch (OutOfMemoryError e) {
                DeviceUtils.handleOutOfMemory(getContext());
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        // Show the bitmap on the image view
        protected void showBitmap(Bitmap bitmap) {
            // The image view may have been collected while decoding, so get() can return null and
            // is checked before use.
            if (imageRef != null && bitmap != null) {
                final ImageView imageView = imageRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Repeats the orientation choice made in onViewCreated so the permission image follows later
     * rotations.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (permissionImage != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape
                permissionImage.setImageResource(R.drawable.permissions_land);
            } else {
                // Portrait
                permissionImage.setImageResource(R.drawable.permissions);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = (ViewPager) view.findViewById(R.id.view_pager);
        // The adapter wraps the prebuilt views, so paging only attaches and detaches them and
        // never inflates new ones.
        pager.setAdapter(new OnboardingPagerAdapter(pages));
        pager.setOnPageChangeListener(new PageChangeListener());
        // The transformer does nothing to the pages; passing true asks ViewPager to draw the pages
        // in reverse order.
        pager.setPageTransformer(true, new EmptyPageTransformer());
        pager.setOnTouchListener(new SwipeDismissListener());

        setupDots((LinearLayout) view.findViewById(R.id.dot_layout));
        dotContainer = view.findViewById(R.id.dot_layout_layout);

        toolbar = (LinearLayout) view.findViewById(R.id.onboarding_toolbar);
        toolbarBorder = view.findViewById(R.id.onboarding_toolbar_border);
        nextButtonLayout = view.findViewById(R.id.next_button_layout);
        skipButton = (Button) view.findViewById(R.id.skip_button);
        nextButton = (ImageButton) view.findViewById(R.id.next_button);
        grantButton = (Button) view.findViewById(R.id.grant_button);

        // This is the only place granted becomes true.
        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                granted = true;
                dismiss();
            }
        });

        // Detached at first; updateToolbar adds it back only on the final page when af.j() is
        // true.
        toolbar.removeView(grantButton);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks a skip only when pressed away from the final position, which is the
                // highest index normally and index 0 when rtl.
                if ((!rtl && (pager.getCurrentItem() < pages.size() - 1)) || (rtl && (pager.getCurrentItem() > 0))) {
                    skipped = true;
                }
                // When af.j() is false, skip ends the dialog at once; otherwise it jumps to the
                // final page so the permission page is still shown.
                if (!af.j()){
                    dismissAllowingStateLoss();
                } else {
                    pager.setCurrentItem(rtl ? 0 : pages.size() - 1);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one step toward the final page and does nothing once there.
                if ((!rtl && (pager.getCurrentItem() + 1) < pages.size()) ||
                        (rtl && (pager.getCurrentItem() > 0))) {
                    pager.setCurrentItem(pager.getCurrentItem() + (rtl ? -1 : 1));
                }
            }
        });

        // A stored page above 0 takes priority; otherwise rtl users start at the highest index,
        // which holds the first page.
        if (getArguments().getInt("current_page") > 0) {
            pager.setCurrentItem(getArguments().getInt("current_page"));
        } else if (rtl) {// start on last page for rtl
            pager.setCurrentItem(pages.size() - 1);
        }

        if (rtl) {
            nextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_left_white_32dp));
        }

        if (permissionImage != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape
                permissionImage.setImageResource(R.drawable.permissions_land);
            } else {
                // Portrait
                permissionImage.setImageResource(R.drawable.permissions);
            }
        }

        // Both flags are written when the view is created, before the user finishes or skips.
        AppPreferences.setOnboardingRun(getContext(), true);
        AppPreferences.setOnboardingShown(getContext(), true);

        // Blocks back-press and outside-touch dismissal.
        setCancelable(false);
    }

    // Set up the page indicator dots
    // If the layout has more dots than pages, remove the extra ones
    private void setupDots(LinearLayout layout) {
        currentDot = 0;

        dots = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            // With rtl and 6 pages, layout child 0 becomes dots[5], so the dots read in the
            // opposite order to pager positions.
            int dot = (rtl ? (pages.size() - 1 - i) : i);

            dots[dot] = (ImageView) layout.getChildAt(i);
            dots[dot].setEnabled(true);
            dots[dot].setTag(i);
        }

        // The layout is expected to hold at least pages.size() children, since getChildAt returns
        // null for a missing index; extra children, such as the sixth when only five pages exist,
        // are removed from the end.
        if (dots.length != layout.getChildCount()) {
            int childCount = layout.getChildCount();
            for (int i = childCount - 1; i >= dots.length; i--) {
                layout.removeViewAt(i);
            }
        }

        // Marks dot 0 as selected; with rtl the first setCurrentItem call moves the mark to the
        // start page.
        dots[currentDot].setEnabled(false);
    }

    // Update the current position and mark the selected dot
    private void setCurrentDot(int currentPage) {
        // Out-of-range positions and re-selecting the current dot are ignored, so the
        // enable/disable swap only runs on a real change.
        if (currentPage >= 0 && (currentPage <= (pages.size() - 1)) && (currentDot != currentPage)) {
            dots[currentPage].setEnabled(false);
            dots[currentDot].setEnabled(true);
            currentDot = currentPage;
        }
    }

    // Update the toolbar with the skip button if not on last page
    // else show the done or grant button
    private void updateToolbar(int position) {
        // The final page is the last index normally and index 0 when rtl, matching the checks in
        // the skip and next handlers.
        if ((!rtl && (position == pages.size() - 1)) ||
            (rtl && (position == 0))) {
            if (!af.j()) {
                skipButton.setText(R.string.done);
                nextButton.setVisibility(View.INVISIBLE);
                // Children are cleared and re-added to reorder the toolbar; the same
                // nextButtonLayout, dotContainer and button views are reused each time.
                toolbar.removeAllViews();
                toolbar.addView(nextButtonLayout);
                toolbar.addView(dotContainer);
                toolbar.addView(skipButton);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
                toolbar.removeAllViews();
                toolbar.addView(nextButtonLayout);
                toolbar.addView(dotContainer);
                toolbar.addView(grantButton);
                // On the permission page the toolbar gets a solid white background and a border
                // color, while other pages use a transparent toolbar.
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                toolbarBorder.setBackgroundColor(getResources().getColor(R.color.onboarding_toolbar_border));
            }
        } else {
            skipButton.setText(R.string.tools_misc_skip);
            nextButton.setVisibility(View.VISIBLE);
            toolbar.removeAllViews();
            toolbar.addView(skipButton);
            toolbar.addView(dotContainer);
            toolbar.addView(nextButtonLayout);
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
            toolbarBorder.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onFragmentShown() {
        // nothing
    }

    @Override
    public void onFragmentHidden() {
        // nothing
    }

    @Override
    public void onFragmentResumed() {
        // nothing
    }

    @Override
    public boolean handleBackPressed() {
        // nothing
        return false;
    }

    @Override
    public void onFragmentPaused() {
        // nothing
    }

    @Override
    public void onFragmentClosing() {
        // nothing
    }

    @Override
    public boolean handleKeyEvent(int i, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Needs an attached activity; a display 1080 by 1920 returns 960.
     */
    public int getHalfScreenHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y/2;
    }

    /**
     * instantiateItem returns the page view itself as the item object, which is why
     * isViewFromObject compares by identity.
     */
    private class OnboardingPagerAdapter extends PagerAdapter {
        public List<View> pages;

        OnboardingPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem only detaches the view; it stays in the list and is attached again when
            // the user pages back.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // Update the current dot and the toolbar
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // nothing
        }

        @Override
        public void onPageSelected(int i) {
            // Both the dot and the toolbar update here, so every page change, whether from a
            // swipe, a button or setCurrentItem, keeps them in step.
            setCurrentDot(i);
            updateToolbar(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // nothing
        }
    }

    // Swipe past the last page to dismiss
    class SwipeDismissListener implements View.OnTouchListener {
        private float startX = -1;
        private float startY = -1;
        private float endX;
        private float endY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // When af.j() is true the permission page is final and a swipe never dismisses; the
            // grant button ends the dialog instead.
            if (af.j()) {
                return false;
            }
            // Only acts on the final page; returning false everywhere else leaves the touch to the
            // ViewPager, so start points are recorded only while already on that page.
            if ((!af.d(getContext()) && (currentDot < pages.size() - 1)) ||
                (af.d(getContext()) && (currentDot > 0))) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    return false;
                case MotionEvent.ACTION_UP:
                    // The -1 values mean no press was recorded, so an up event without a matching
                    // down is ignored.
                    if (startX == -1 || startY == -1) {
                        return false;
                    }

                    endX = event.getX();
                    endY = event.getY();
                    // Measures the distance moved toward "beyond the end": leftward normally,
                    // rightward when af.d is true.
                    float x = (af.d(getContext()) ? (endX - startX) : (startX - endX));
                    float y = Math.abs(endY - startY);
                    startX = -1;
                    startY = -1;

                    // For example, down at (600, 400) and up at (380, 450) without rtl gives x 220
                    // and y 50, so the dialog closes; the same motion with rtl gives x -220 and
                    // does nothing.
                    if (x >= 185 && y <= 250) {
                        dismiss();
                        return true;
                    }
                    break;
                default:
                    return false;
            }

            return false;
        }
    }

    /**
     * Leaves every page untouched; it exists only to be passed to setPageTransformer.
     */
    public class EmptyPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // nothing
        }
    }
}
