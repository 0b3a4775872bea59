/*
 * Paints two translucent white sine waves over the lower part of the view, plus an optional
 * border, with the phase set from outside through setWaveShiftRatio. Each wave spans exactly one
 * period across the width, so a shift going from 0 to 1 slides it by one full wave and a jump back
 * to 0 looks seamless. The second wave runs a quarter period ahead of the first and is more
 * opaque.
 */
package com.ixtemex.guild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 登录页头部的水波纹背景：两层半透明正弦波，waveShiftRatio 0~1 为波的水平位移（由 WaveHelper 推动）
 */
public class WaveView extends View {

    private float waveShiftRatio = 0f;
    private Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0 means no border. onDraw skips the rectangle in that case, because a
        // zero-width stroke would still draw a hairline.
        borderPaint.setStrokeWidth(0);
    }

    /**
     * 边框宽度（像素，0 为无边框）和颜色
     */
    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // This also guards the x / w division in drawWave against a zero width.
        if (w == 0 || h == 0) {
            return;
        }
        drawWave(canvas, w, h, waveShiftRatio, Color.argb(60, 255, 255, 255));
        drawWave(canvas, w, h, waveShiftRatio + 0.25f, Color.argb(90, 255, 255, 255));
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, w, h, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        // The surface rises and falls by 0.06 h around 0.75 h. For h = 100 it runs between 69 and
        // 81 px from the top.
        float level = h * 0.75f;
        float amplitude = h * 0.06f;
        path.reset();
        path.moveTo(0, h);
        // The wave is sampled every 4 px. When w is not a multiple of 4, the last sample falls
        // short of w, and the next lineTo drops straight to the bottom-right corner.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        path.lineTo(w, h);
        path.close();
        wavePaint.setColor(color);
        canvas.drawPath(path, wavePaint);
    }
}
