package com.jalnezo.internal.consent.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

/**
 * Makes the plain views that a view builder styles; each new view is added to its root.
 */
public abstract class BaseViewBuilder {

    protected View newTextView(ViewGroup root) {
        TextView textView = new TextView(root.getContext());
        root.addView(textView);
        return textView;
    }

    protected View newButton(ViewGroup root, String label) {
        Button button = new Button(root.getContext());
        button.setText(label);
        root.addView(button);
        return button;
    }

    /**
     * Unlike the other builders, this view is added to no root, so the caller has to attach it.
     * Loading starts at once.
     */
    protected View newWebView(Context context, String url) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        return webView;
    }
}
