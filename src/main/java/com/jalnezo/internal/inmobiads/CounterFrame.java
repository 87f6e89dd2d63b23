/*
 * Draws a countdown ring over the frame's content. The constructor adds one CounterButton, the
 * setters write its fields or its layout params, and onDraw paints from those fields. The style
 * setters only store values, which show on the next draw, such as the one setCounterProgress asks
 * for with invalidate.
 */
package com.jalnezo.internal.inmobiads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame with a counter button in one corner; the button can be touched once its count is over.
 */
public class CounterFrame extends FrameLayout {
    private final CounterButton counterButton;

    public CounterFrame(Context context) {
        super(context);
        counterButton = new CounterButton(context);
        // The layout setters below can cast getLayoutParams to FrameLayout's LayoutParams only
        // because the button is given those params here.
        addView(counterButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CounterButton getCounterButton() {
        return counterButton;
    }

    public void setCounterStyle(int fillColor, int strokeColor, int strokeWidth, int startAngle, boolean clockwise) {
        counterButton.fillColor = fillColor;
        counterButton.strokeColor = strokeColor;
        counterButton.strokeWidth = strokeWidth;
        counterButton.startAngle = startAngle;
        counterButton.clockwise = clockwise;
    }

    public void setCounterTextStyle(int textColor, float textSize) {
        counterButton.textColor = textColor;
        counterButton.textSize = textSize;
    }

    /**
     * @param progress What is left to wait, from 100 down to 0.
     */
    public void setCounterProgress(int progress) {
        // Nothing clamps the value: 50 sweeps half the ring and 100 the whole of it.
        counterButton.progress = progress;
        counterButton.invalidate();
    }

    public void setCounterSize(int width, int height) {
        LayoutParams params = (LayoutParams) counterButton.getLayoutParams();
        params.width = width;
        params.height = height;
        counterButton.setLayoutParams(params);
    }

    /**
     * @param padding The space around the button: left, top, right, bottom.
     */
    public void setCounterPadding(int[] padding) {
        LayoutParams params = (LayoutParams) counterButton.getLayoutParams();
        // The array needs at least four entries. They become the button's margins within the
        // frame, not padding inside it.
        params.setMargins(padding[0], padding[1], padding[2], padding[3]);
        counterButton.setLayoutParams(params);
    }

    public void setCounterGravity(int gravity) {
        LayoutParams params = (LayoutParams) counterButton.getLayoutParams();
        params.gravity = gravity;
        counterButton.setLayoutParams(params);
    }

    /**
     * A filled circle with a ring, the arc of what is left to wait, and a close mark.
     */
    public static class CounterButton extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private int fillColor;
        private int strokeColor;
        private int strokeWidth;
        private int startAngle;
        private boolean clockwise;
        private int textColor;
        private float textSize;
        private int progress = 100;

        public CounterButton(Context context) {
            super(context);
        }

        public boolean isTouchable() {
            // Progress starts at 100, so the button stays untouchable until progress is set to 0.
            return progress == 0;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The oval is inset by half the stroke so the ring stays inside the view: at 100 px
            // wide with a stroke of 8, the oval runs from 4 to 96.
            float inset = strokeWidth / 2f;
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawOval(oval, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            // setColor also takes the alpha from the color, so the alpha is lowered after it. This
            // draws a faint full ring as the track, and the alpha is restored before the arc of
            // what is left.
            paint.setAlpha(90);
            canvas.drawOval(oval, paint);
            paint.setAlpha(255);
            // At progress 25 the sweep is 90 degrees. A negative sweep runs the arc
            // counterclockwise from startAngle.
            float sweep = 3.6f * progress;
            canvas.drawArc(oval, startAngle, clockwise ? sweep : -sweep, false, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // Moving the baseline down by half of ascent plus descent centers the glyph: with an
            // ascent of -30 and a descent of 8, the text is drawn 11 below the center.
            canvas.drawText("X", oval.centerX(), oval.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
