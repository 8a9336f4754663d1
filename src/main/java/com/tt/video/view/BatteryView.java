/*
 * Draws a battery gauge scaled to the view's size: a solid head on the right, a rounded outline
 * for the body, and a level bar inside the body whose width follows progress. setProgress clamps
 * the level to 0–100 and triggers a redraw. onDraw reuses one RectF and two paints for all three
 * shapes.
 */
package com.tt.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon of the player controls: an outline with a head, filled to the given percent
 * (white, red at 20 or below).
 */
public class BatteryView extends View {

    public int progress = 100;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float stroke;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels; the outline width and every inset are multiples of it.
        stroke = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(stroke);
        outlinePaint.setColor(Color.WHITE);
    }

    /** @param percent battery level 0–100 */
    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // At least two strokes wide, so a narrow view still shows a head.
        float head = Math.max(stroke * 2, w * 0.08f);
        fillPaint.setColor(Color.WHITE);
        // head on the right
        rect.set(w - head, h * 0.3f, w, h * 0.7f);
        canvas.drawRect(rect, fillPaint);
        // body outline
        float half = stroke / 2;
        // The stroke is centred on the path, so a half-stroke inset keeps it inside the view.
        rect.set(half, half, w - head - half, h - half);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, outlinePaint);
        // level
        float inset = stroke * 2;
        float full = w - head - inset * 2;
        fillPaint.setColor(progress <= 20 ? Color.RED : Color.WHITE);
        // E.g. width 100 px at density 2: head 8, inset 4, full 84; at 50% the bar runs from 4 to
        // 46.
        rect.set(inset, inset, inset + full * progress / 100f, h - inset);
        canvas.drawRect(rect, fillPaint);
    }
}
