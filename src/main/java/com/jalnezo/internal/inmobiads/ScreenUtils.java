/*
 * Reads the display's pixel size from the activity's metrics, and converts dp to pixels by the
 * display density, rounded.
 */
package com.jalnezo.internal.inmobiads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * The display's width and height in pixels.
     */
    public Point getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * At density 2.75, 10 dp gives 27.5, which Math.round makes 28.
     */
    public int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
