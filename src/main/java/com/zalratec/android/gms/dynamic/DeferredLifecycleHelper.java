package com.zalratec.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.internal.ConnectionErrorMessages;

import java.util.LinkedList;

/**
 * Base class to reduce boilerplate for wrappers around LifecycleDelegates.
 * This class handles lifecycle events until the underlying delegate is valid, then
 * simply passes on lifecycle events to the underlying LifecycleDelegate.
 */
public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {

    /**
     * The instance we hold to do work when needed.
     */
    T delegate;

    /**
     * State bundles collected while the delegate is not ready yet.
     */
    Bundle savedBundle;

    /**
     * Actions waiting for the delegate, replayed once it is ready.
     */
    LinkedList<PendingAction> pendingActions;

    /**
     * A single callback instance is passed to every getDelegateAsync call.
     */
    private final OnDelegateCreatedListener<T> delegateCallback = new DelegateReadyCallback(this);

    /**
     * Runs the action if the delegate is ready; otherwise queues it, keeps its bundle
     * and requests the delegate.
     */
    private final void dispatchAction(Bundle bundle, PendingAction action) {
        if (delegate != null) {
            // Delegate is ready, run the action directly
            action.onDelegateReady(delegate);
        } else {
            if (pendingActions == null) {
                pendingActions = new LinkedList();
            }
            pendingActions.add(action);
            // The first bundle is cloned, so later changes to the caller's bundle do not leak in.
            // Later bundles are merged into that copy, and on a repeated key the newest value
            // wins.
            if (bundle != null) {
                if (savedBundle == null) {
                    savedBundle = (Bundle) bundle.clone();
                } else {
                    savedBundle.putAll(bundle);
                }
            }
            // This is called each time an action is queued, so getDelegateAsync may be asked more
            // than once before the delegate arrives.
            getDelegateAsync(delegateCallback);
        }
    }

    /**
     * Adds the Google Play services error message to the layout, with a button for the
     * resolution intent if there is one.
     */
    public static void addErrorView(FrameLayout frameLayout) {
        Context context = frameLayout.getContext();
        int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        String message = ConnectionErrorMessages.zzi(context, isGooglePlayServicesAvailable);
        String buttonText = ConnectionErrorMessages.zzk(context, isGooglePlayServicesAvailable);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        // Orientation 1 is vertical, and -2 is wrap_content for both width and height.
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent resolutionIntent = GoogleApiAvailability.getInstance().getResolutionIntent(isGooglePlayServicesAvailable);
        // The button is only added when a resolution intent exists. Otherwise only the message is
        // shown.
        if (resolutionIntent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, resolutionIntent));
        }
    }

    /**
     * Drops trailing pending actions whose state is {@code state} or later.
     */
    private final void trimPendingActions(int state) {
        // Removes from the end only, so the queue must be in rising state order. For example,
        // [Create 1, Start 4, Resume 5] trimmed at 4 leaves [Create 1].
        while (!this.pendingActions.isEmpty() && this.pendingActions.getLast().getState() >= state) {
            this.pendingActions.removeLast();
        }
    }

    public final void onCreate(Bundle bundle) {
        dispatchAction(bundle, new CreateAction(this, bundle));
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        // The returned FrameLayout is created here, so the caller always gets a view. The
        // delegate's view is placed into it later.
        dispatchAction(bundle, new CreateViewAction(this, frameLayout, layoutInflater, viewGroup, bundle));
        if (delegate == null) {
            // Placeholder shown until the delegate is ready. CreateViewAction clears it when the
            // real view is added.
            createErrorView(frameLayout);
        }
        return frameLayout;
    }

    public final void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            // Drops every queued action except inflate, which has state 0.
            trimPendingActions(1);
        }
    }

    public final void onDestroyView() {
        if (delegate != null) {
            delegate.onDestroyView();
        } else {
            // Drops queued view creation, start and resume.
            trimPendingActions(2);
        }
    }

    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        dispatchAction(bundle2, new InflateAction(this, activity, bundle, bundle2));
    }

    public final void onLowMemory() {
        // Not queued. A low-memory event that arrives before the delegate is lost.
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    public final void onPause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            // Only a queued resume is dropped.
            trimPendingActions(5);
        }
    }

    public final void onResume() {
        dispatchAction(null, new ResumeAction(this));
    }

    public final void onSaveInstanceState(Bundle bundle) {
        if (delegate != null) {
            delegate.onSaveInstanceState(bundle);
        } else if (savedBundle != null) {
            bundle.putAll(savedBundle);
        }
    }

    public final void onStart() {
        dispatchAction(null, new StartAction(this));
    }

    public final void onStop() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            // Drops queued start and resume.
            trimPendingActions(4);
        }
    }

    /**
     * Shows the Google Play services error message in the layout while there is no delegate,
     * with a button for the resolution intent if there is one.
     *
     * @param frameLayout The FrameLayout the error view is added to.
     */
    protected void createErrorView(FrameLayout frameLayout) {
        Context context = frameLayout.getContext();
        int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        String message = ConnectionErrorMessages.zzi(context, isGooglePlayServicesAvailable);
        String buttonText = ConnectionErrorMessages.zzk(context, isGooglePlayServicesAvailable);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent resolutionIntent = GoogleApiAvailability.getInstance().getResolutionIntent(isGooglePlayServicesAvailable);
        if (resolutionIntent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, resolutionIntent));
        }
    }

    /**
     * Requests the delegate; the callback receives it once it is ready.
     */
    protected abstract void getDelegateAsync(OnDelegateCreatedListener<T> delegateCallback);

    /**
     * Null until the delegate has been delivered.
     */
    public final T getDelegate() {
        return this.delegate;
    }
}
