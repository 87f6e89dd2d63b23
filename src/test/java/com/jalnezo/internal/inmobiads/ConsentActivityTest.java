/*
 * Drives the consent screen through its views. It reads the form inside the view tagged frame, and
 * taps the policy link, both answers, the counter and back. It then checks what ConsentManager
 * stores and whether the activity finishes.
 */
package com.jalnezo.internal.inmobiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.jalnezo.internal.adapter.AdAdapter;
import com.jalnezo.internal.adapter.TapjoyAdapter;
import com.jalnezo.internal.consent.ConsentManager;
import com.jalnezo.internal.consent.view.ConsentViewBuilder;
import com.jalnezo.model.AdUnit;
import com.tapjoy.TJPrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {
    private final ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class).setup().get();
    private final CounterFrame frame = activity.getWindow().getDecorView().findViewWithTag("frame");

    private int consentState() {
        // Each call builds a new manager, but all of them read the same preferences file. So this
        // sees answers stored from any activity.
        return ConsentManager.getInstance(activity).getConsentState();
    }

    @Test
    public void formStoresTheAnswerThatTheAdaptersSend() {
        // The form is expected as the first child of the frame's first child. In order it holds a
        // title, the policy text ending in the URL, the terms text, the agree button and the
        // decline text.
        ViewGroup form = (ViewGroup) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        assertEquals("Personalize Your Ad Experience", ((TextView) form.getChildAt(0)).getText().toString());
        TextView policy = (TextView) form.getChildAt(1);
        assertTrue(policy.getText().toString().endsWith(ConsentViewBuilder.privacyPolicyUrl));
        assertTrue(((TextView) form.getChildAt(2)).getText().toString().startsWith("By agreeing"));
        Button agree = (Button) form.getChildAt(3);
        TextView decline = (TextView) form.getChildAt(4);
        assertEquals("NO, THANK YOU", decline.getText().toString());

        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        WebView page = (WebView) frame.getChildAt(1);
        assertEquals(ConsentViewBuilder.privacyPolicyUrl, shadowOf(page).getLastLoadedUrl());
        assertEquals(frame.getCounterButton(), frame.getChildAt(2));

        agree.performClick();
        assertEquals(1, consentState());
        decline.performClick();
        assertEquals(2, consentState());
        // Agreeing is expected to store 1, and declining to overwrite it with 2 and finish the
        // activity.
        assertTrue(activity.isFinishing());

        new TapjoyAdapter(new AdUnit("tapjoy-key", "video"), new AdAdapter.AdAdapterListener() {
            public void onLoaded(AdAdapter adapter) { }
            public void onFailed(AdAdapter adapter, int errorCode) { }
            public void onShown(AdAdapter adapter) { }
            public void onClicked(AdAdapter adapter) { }
            public void onClosed(AdAdapter adapter) { }
        }).load(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With 2 stored, a Tapjoy adapter loaded afterwards is expected to give Tapjoy the consent
        // "0".
        assertEquals("0", TJPrivacyPolicy.getInstance().getUserConsent());
    }

    @Test
    public void counterAndBackCloseWithoutAnAnswer() {
        // Only a down followed by an up closes the screen; a down alone must leave it open.
        frame.getCounterButton().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(activity.isFinishing());
        frame.getCounterButton().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(activity.isFinishing());

        ConsentActivity other = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // Neither the counter nor back stores an answer, so the state is still 0.
        assertEquals(0, consentState());
    }
}
