/*
 * Turns touches on a RecyclerView into tap and long-press callbacks for the item under the finger.
 * onInterceptTouchEvent records the child view and its adapter position in shared fields, then
 * feeds the event to a GestureDetector whose listener reports those fields to the Callback, so
 * they describe the latest intercepted event. Touches landing on no child never reach the
 * detector.
 */
package widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHandler implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    private Callback listener;
    private View currentChild;
    private int currentPosition;

    public interface Callback {
        boolean onTap(View view, int position);

        void onLongPress(View view, int position);
    }

    public ItemTouchHandler(Context context, Callback callback) {
        listener = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning the callback's result lets onInterceptTouchEvent return true for a
                // handled tap, after which RecyclerView sends the gesture's remaining events to
                // onTouchEvent, which is empty here.
                return currentChild != null
                        && listener != null
                        && listener.onTap(currentChild, currentPosition);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (currentChild != null && listener != null) {
                    listener.onLongPress(currentChild, currentPosition);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        currentChild = rv.findChildViewUnder(e.getX(), e.getY());
        currentPosition = rv.getChildAdapterPosition(currentChild);
        // Skipping the detector over empty space keeps callbacks from firing with a null view.
        return currentChild != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
