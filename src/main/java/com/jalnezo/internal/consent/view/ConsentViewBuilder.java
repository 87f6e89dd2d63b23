/*
 * Builds the pieces of the consent form: a title, body text with a tappable policy link, an age
 * statement, an agree button, a decline link, and a web view for the policy page. Each create
 * method takes the container, gets a view from the base builder for it, and sets text and styling.
 * It returns the view the caller still has to wire up, such as the button and decline view that
 * need click listeners. The caller sets the order through the order of its calls and supplies what
 * the link does when tapped.
 */
package com.jalnezo.internal.consent.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public final class ConsentViewBuilder extends BaseViewBuilder {
    
    private static final String titleText = "Personalize Your Ad Experience";
    private static final String bodyText = "This app personalize your advertising experience using ExampleAds. "
            + "ExampleAds and it's partners may collect and process personal data such as device identifiers, location data, and other demographic and interest data to provide advertising experience tailored to you."
            + "By consenting to this improved ad experience, you'll see ads that ExampleAds and its partners believe are more relevant to you. Policy and partners list: ";
    /**
     * Public so the activity can open the same page that the body text shows as its link.
     */
    public static final String privacyPolicyUrl = "https://privacy-policy.example/privacy-policy.html";
    private static final String ageText = "By agreeing, you confirm that you are over the age 16 and would like personalized ad experience";
    private static final String agreeLabel = "YES, I AGREE";
    private static final String declineLabel = "NO, THANK YOU";
    private static final String disclaimerText = "I understand that I will still see ads, but they may not be as relevant to my interests.";
    
    /**
     * These sizes go to TextView.setTextSize, so they are in scaled pixels.
     */
    private static final int titleSize = 27;
    private static final int bodySize = 18;

    public WebView createWebView(Context context, String privacyPolicyUrl) {
        return (WebView) newWebView(context, privacyPolicyUrl);
    }

    public Button createAgreeButton(ViewGroup root) {
        Button agreeButton = (Button) newButton(root, agreeLabel);
        agreeButton.setBackgroundColor(Color.argb(255, 255, 125, 34));
        agreeButton.setTextColor(Color.WHITE);
        return agreeButton;
    }

    public TextView createDeclineView(ViewGroup root) {
        TextView declineView = (TextView) newTextView(root);
        // Two views are built but only the decline view is returned, so the caller's click
        // listener goes on it and the disclaimer stays plain text.
        TextView disclaimerView = (TextView) newTextView(root);

        declineView.setText(declineLabel);

        // setTextAlignment exists only from API 17; older devices rely on the centered gravity set
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            declineView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        declineView.setPadding(15, 85, 15, 15);
        declineView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        declineView.setGravity(Gravity.CENTER_HORIZONTAL);

        disclaimerView.setText(disclaimerText);

        // The decline label uses the title size, not the body size.
        styleText(declineView, titleSize, Color.BLACK);
        styleText(disclaimerView, bodySize, Color.BLACK);

        return declineView;
    }

    public void createTitleView(ViewGroup root) {
        TextView titleView = (TextView) newTextView(root);

        titleView.setText(titleText);
        styleText(titleView, titleSize, Color.BLACK);
    }

    public void createAgeView(ViewGroup root) {
        TextView ageView = (TextView) newTextView(root);
        ageView.setText(ageText);
        ageView.setPadding(0, 50, 0, 35);
        styleText(ageView, bodySize, Color.BLACK);
    }

    public TextView createPolicyView(ViewGroup root, ClickableSpan clickableSpan) {
        TextView policyView = (TextView) newTextView(root);

        // The link range is counted back from the end, so the URL must stay the last part of this
        // string; text added after it would shift the clickable range.
        SpannableString str = new SpannableString(bodyText + privacyPolicyUrl);
        // The last 50 characters are the policy URL, which becomes the clickable link
        str.setSpan(clickableSpan, str.length() - 50, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span covers the same range as the click span, so only the tappable part is
        // tinted.
        str.setSpan(new ForegroundColorSpan(Color.argb(255, 30, 153, 142)),
                str.length() - 50, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyView.setText(str);
        // Without a link movement method the ClickableSpan never receives taps; the transparent
        // highlight hides the flash when it is tapped.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        policyView.setHighlightColor(Color.TRANSPARENT);

        styleText(policyView, bodySize, Color.BLACK);
        return policyView;
    }

    /**
     * Every text view gets bold type and a white background; only size and color vary between
     * callers.
     */
    private void styleText(TextView textView, int size, int color) {
        textView.setTextSize(size);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(color);
        textView.setBackgroundColor(Color.WHITE);
    }
}
