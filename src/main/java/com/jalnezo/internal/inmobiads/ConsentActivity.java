/*
 * Shows a full-screen consent form and stores the user's answer. buildLayout stacks a scrollable
 * form under a counter button inside root. The agree and decline controls save consent state 1 or
 * 2 through ConsentManager and close the screen. The counter button and the back key close it
 * without saving anything. Tapping the policy link lays the policy web page over the form.
 */
package com.jalnezo.internal.inmobiads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnezo.internal.consent.ConsentManager;
import com.jalnezo.internal.consent.view.ConsentViewBuilder;

public class ConsentActivity extends Activity {
	@Override
	public void onBackPressed() {
		// Back closes the screen without saving an answer, so any earlier consent state stays as
		// it was.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before content is set, which is why buildLayout and
        // setContentView come after it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		buildLayout();
		setContentView(root);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

    private FrameLayout root;

    private CounterFrame consentView;

	private void buildLayout() {
		final ScreenUtils screenMetrics = new ScreenUtils();
		final Point screenSize = screenMetrics.getScreenSize(this);

        root = new FrameLayout(this);

        consentView = new CounterFrame(this);
        consentView.setTag("frame");
        // Sizes scale with screen width: for a 1080-pixel width the third argument is 1080/180 =
        // 6, the counter is 1080/8 = 135 square, and each padding is 1080/50 = 21 after integer
        // division.
        consentView.setCounterStyle(Color.BLACK, Color.WHITE, screenSize.x / 180, 270, true);
        consentView.setCounterTextStyle(Color.WHITE, screenMetrics.toPixels(this, screenSize.x / 16));
        consentView.setCounterProgress(0);
        consentView.setCounterSize(screenSize.x / 8, screenSize.x / 8);
        consentView.setCounterPadding(new int[]{
                screenSize.x / 50, screenSize.x / 50, screenSize.x / 50,
                screenSize.x / 50
        });
        consentView.setCounterGravity(Gravity.TOP | Gravity.RIGHT);

        consentView.getCounterButton().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are ignored until the button reports itself touchable. A press repaints
                // it with 0xFFD2D7D3, any other action repaints it black, and a release closes the
                // screen.
                if (consentView.getCounterButton().isTouchable()) {
                    consentView.setCounterStyle(event.getAction() == MotionEvent.ACTION_DOWN ? 0xFFD2D7D3
                                    : Color.BLACK, Color.WHITE,
                            screenSize.x / 180, 270, true);
                    consentView.getCounterButton().postInvalidate();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch, even while the button is not touchable, so
                // no other listener on the button sees it.
                return true;
            }
        });

        // The form lies under the counter button, which stays on top of it and of the policy page.
        final ConsentViewBuilder viewBuilder = new ConsentViewBuilder();
        final ScrollView scrollView = new ScrollView(this);
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(form);
        consentView.addView(scrollView, 0);
        viewBuilder.createTitleView(form);
        viewBuilder.createPolicyView(form, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Index 1 puts the web view just above the scroll view at index 0, and each tap on
                // the link adds another web view.
                consentView.addView(viewBuilder.createWebView(ConsentActivity.this, ConsentViewBuilder.privacyPolicyUrl), 1);
            }
        });
        viewBuilder.createAgeView(form);
        viewBuilder.createAgreeButton(form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
            }
        });
        viewBuilder.createDeclineView(form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(2);
            }
        });
        root.addView(consentView);
	}
	private void answer(int consentState) {
		// State 1 means agreed and 2 means declined; the ad adapters treat state 2 as no consent.
		ConsentManager.getInstance(this).setConsentState(consentState);
		dismiss();
	}
	private void dismiss() {
		finish();
	}
}
