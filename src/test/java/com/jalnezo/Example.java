/*
 * Prints to standard output what a host sees. First it prints the text of every TextView on the
 * consent screen, found by walking its view tree. Then it prints each listener event of three
 * adapters, each loaded and shown in turn on that same activity.
 */
package com.jalnezo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.internal.adapter.AdAdapter;
import com.jalnezo.internal.adapter.TapjoyAdapter;
import com.jalnezo.internal.adapter.UnityAdapter;
import com.jalnezo.internal.adapter.VungleAdapter;
import com.jalnezo.internal.inmobiads.ConsentActivity;
import com.jalnezo.model.AdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the consent screen, then runs an ad through each adapter, as the host would. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // setup takes the activity through create, start and resume, so its views exist before
        // they are printed.
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        System.out.println("Consent screen:");
        printTexts(activity.getWindow().getDecorView());

        AdAdapter.AdAdapterListener listener = new AdAdapter.AdAdapterListener() {
            public void onLoaded(AdAdapter adapter) { print(adapter, "loaded"); }
            public void onFailed(AdAdapter adapter, int errorCode) { print(adapter, "failed " + errorCode); }
            public void onShown(AdAdapter adapter) { print(adapter, "shown"); }
            public void onClicked(AdAdapter adapter) { print(adapter, "clicked"); }
            public void onClosed(AdAdapter adapter) { print(adapter, "closed"); }
        };
        for (AdAdapter adapter : new AdAdapter[] {
                new TapjoyAdapter(new AdUnit("example-tapjoy-key", "example_video"), listener),
                new UnityAdapter(new AdUnit("example-game/key", "example_rewarded"), listener),
                new VungleAdapter(new AdUnit("example-vungle-app", "example_interstitial"), listener)}) {
            // Each idle runs the tasks queued on the main looper. The load's events are therefore
            // heard before show is called, and the show's events before the next adapter starts.
            adapter.load(activity);
            shadowOf(Looper.getMainLooper()).idle();
            adapter.show();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Prints one line per event, for example TapjoyAdapter: failed 0.
     */
    private static void print(AdAdapter adapter, String event) {
        System.out.println(adapter.getClass().getSimpleName() + ": " + event);
    }

    private static void printTexts(View view) {
        // Buttons extend TextView, so their labels are printed here too. Any view that is neither
        // a TextView nor a group prints nothing.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
