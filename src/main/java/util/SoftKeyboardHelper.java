/*
 * Detects when the soft keyboard appears and disappears over a root layout by watching the root's
 * bottom edge on screen, and reports each change through a KeyboardCallback. The constructor makes
 * the root focusable, hooks every nested EditText and starts WaitThread. The thread sleeps until
 * showKeyboard, or an EditText gaining focus, records the current bottom and wakes it. It then
 * polls until the bottom moves (onShow), waits until the bottom is above the recorded value,
 * checks every 500 ms until it returns (onHide), and finally posts a message that clears the
 * focused view's focus.
 */
package util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoftKeyboardHelper implements View.OnFocusChangeListener {
    public interface KeyboardCallback {
        void onShow();

        void onHide();
    }

    private ViewGroup rootView;
    private InputMethodManager inputMethodManager;
    private boolean keyboardShown;
    /**
     * Buffer reused by getLocationOnScreen, holding x and then y.
     */
    private int[] location;
    /**
     * Bottom edge recorded just before a keyboard is expected; WaitThread compares new readings
     * against it.
     */
    private int bottomY;
    private WaitThread waitThread;
    private View focusedView;
    private List<EditText> editTexts;
    /**
     * Built with the no-argument Handler, so it runs on the Looper of the thread that creates the
     * helper. Message 0 lets WaitThread have clearFocus run there rather than on its own thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0:
                    if (focusedView != null) {
                        focusedView.clearFocus();
                        focusedView = null;
                    }
                    break;
            }
        }
    };

    public SoftKeyboardHelper(ViewGroup rootView, InputMethodManager inputMethodManager) {
        this.rootView = rootView;
        setupFocusable();
        registerEditTexts(rootView);
        this.inputMethodManager = inputMethodManager;
        this.location = new int[2];
        keyboardShown = false;
        waitThread = new WaitThread();
        waitThread.start();
    }

    public void showKeyboard() {
        if (!keyboardShown) {
            bottomY = getBottomY();
            // bottomY is taken before the toggle, so the thread compares against the layout as it
            // was without the keyboard.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            waitThread.wakeUp();
            keyboardShown = true;
        }
    }

    public void setCallback(KeyboardCallback callback) {
        waitThread.setCallback(callback);
    }

    public void cancel() {
        waitThread.stopWaiting();
    }

    private int getBottomY() {
        rootView.getLocationOnScreen(location);
        // Screen y of the root's top plus its height, which is the root's bottom edge on screen.
        return location[1] + rootView.getHeight();
    }

    private void setupFocusable() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    private void registerEditTexts(ViewGroup parent) {
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        }

        // Walks depth-first, recursing into groups, so EditTexts at any depth get this helper as
        // their focus listener.
        for (int i = 0, count = parent.getChildCount(); i <= count - 1; i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ViewGroup) {
                registerEditTexts((ViewGroup) v);
            }
            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                editText.setOnFocusChangeListener(this);
                editText.setCursorVisible(true);
                editTexts.add(editText);
            }
        }
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedView = v;
            // Only a gain of focus matters. It arms the thread just as showKeyboard does, but
            // without toggling the input, and only if no show is already being tracked.
            if (!keyboardShown) {
                bottomY = getBottomY();
                waitThread.wakeUp();
                keyboardShown = true;
            }
        }
    }

    private class WaitThread extends Thread {
        private KeyboardCallback callback;
        private AtomicBoolean running;

        public WaitThread() {
            running = new AtomicBoolean(true);
        }

        public void setCallback(KeyboardCallback callback) {
            this.callback = callback;
        }

        public void run() {
            while (running.get()) {
                synchronized (this) {
                    try {
                        // Blocks until wakeUp or stopWaiting calls notify; an interrupt is
                        // printed, and the loop goes on to measure.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                int bottomY = getBottomY();
                // Polls continuously until the bottom differs from the recorded value at all. If
                // 1920 was recorded and the keyboard brings it to 1200, the loop exits and onShow
                // fires.
                while (bottomY == SoftKeyboardHelper.this.bottomY) {
                    if (!running.get()) {
                        return;
                    }
                    bottomY = getBottomY();
                }
                if (running.get()) {
                    callback.onShow();
                }

                // Keeps going while the bottom is at or below the recorded value, so a reading of
                // 1200 against 1920 exits at once.
                while (bottomY >= SoftKeyboardHelper.this.bottomY) {
                    if (!running.get()) {
                        return;
                    }
                    bottomY = getBottomY();
                }

                // Checks every 500 ms until the bottom is exactly back at the recorded value,
                // which marks the keyboard as gone.
                while (bottomY != SoftKeyboardHelper.this.bottomY) {
                    if (!running.get()) {
                        return;
                    }

                    synchronized (this) {
                        try {
                            wait(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    bottomY = getBottomY();
                }

                if (running.get()) {
                    callback.onHide();
                }

                if (keyboardShown) {
                    if (running.get()) {
                        keyboardShown = false;
                    }
                }

                if (running.get()) {
                    // Has the focus cleared on the handler's thread, so the next focus gain starts
                    // a new cycle.
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }

        public void wakeUp() {
            synchronized (this) {
                notify();
            }
        }

        /**
         * Once running is false, every polling loop returns, so the thread ends and this helper
         * cannot track the keyboard again.
         */
        public void stopWaiting() {
            synchronized (this) {
                running.set(false);
                notify();
            }
        }
    }
}
