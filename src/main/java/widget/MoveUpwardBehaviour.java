/*
 * Moves the attached view up to stay above a Snackbar while it slides in, shows and slides out.
 */
package widget;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;

public class MoveUpwardBehaviour extends CoordinatorLayout.Behavior<View> {
    private static final boolean hasTranslationSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if(hasTranslationSupport && dependency instanceof Snackbar.SnackbarLayout) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Snackbar translation minus its height, capped at 0: a 48px snackbar at rest (0) lifts
        // the child to -48, and halfway out (24) to -24.
        float translationY = Math.min(0, dependency.getTranslationY() - (float)dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
