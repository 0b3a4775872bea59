/*
 * Moves a WaveView's shift ratio from 0 to 1 every 2000 ms at constant speed, repeating forever
 * until cancel is called. start cancels any running animator first, so repeated calls never stack
 * animators. After cancel, the view keeps the last shift it was given.
 */
package com.ixtemex.guild.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 让 WaveView 的水波一直向一个方向流动
 */
public class WaveHelper {

    private WaveView waveView;
    private ValueAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
