/*
 * Draws a four-character picture code on a light gray ground with three noise lines, and keeps the
 * text it drew so a page can compare the user's input with getvCode. refreshCode picks the
 * characters, their colors, their vertical jitter and the line ends all at once, then asks for a
 * repaint; onDraw only reads those arrays.
 */
package com.ixtemex.guild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码：画出随机 4 位字母数字和干扰线，点击（由页面调用 refreshCode）换一张
 */
public class VerificationCodeView extends View {

    /**
     * The digits 0 and 1 and the letters I, O, i, l and o are left out of the pool.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private Random random = new Random();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String vCode = "";
    private int[] colors = new int[4];
    private float[] offsets = new float[4];
    private float[] lines = new float[12];

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshCode();
    }

    /**
     * 换一个新的验证码并重画
     */
    public void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            // Each color channel stays below 160, so the glyphs stay darker than the 235 gray
            // background.
            colors[i] = Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
            // The offset lies in [-0.5, 0.5), so in onDraw the baseline moves by up to a tenth of
            // the height either way around 0.7 h.
            offsets[i] = random.nextFloat() - 0.5f;
        }
        for (int i = 0; i < lines.length; i++) {
            lines[i] = random.nextFloat();
        }
        vCode = sb.toString();
        invalidate();
    }

    public String getvCode() {
        return vCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(235, 235, 235));
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        float cell = w / 4f;
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // Each character is centered in its own quarter of the width. For w = 200, each cell
            // is 50 px wide and character 2 is centered in the cell from 100 to 150.
            float x = cell * i + (cell - paint.measureText(vCode, i, i + 1)) / 2;
            float y = h * 0.7f + offsets[i] * h * 0.2f;
            canvas.drawText(vCode, i, i + 1, x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < lines.length; i += 4) {
            // The twelve fractions make three lines of four values each, scaled by width and
            // height. Line n reuses the color of character n.
            paint.setColor(colors[i / 4]);
            canvas.drawLine(lines[i] * w, lines[i + 1] * h, lines[i + 2] * w, lines[i + 3] * h, paint);
        }
    }
}
