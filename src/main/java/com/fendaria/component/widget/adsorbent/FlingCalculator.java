/*
 * Converts between a fling's starting velocity and the distance it travels, using a logarithmic
 * deceleration model built from the platform scroll friction and a density-scaled coefficient.
 * getFlingDistance and getFlingVelocity are inverses of each other.
 */
package com.fendaria.component.widget.adsorbent;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingCalculator {
    /**
     * Static but set by the constructor, so each new instance overwrites it for every instance; it
     * is 0 until one is built.
     */
    private static float physicalCoeff;
    private static float deceleration = (float) (Math.log(0.78) / Math.log(0.9));
    private static float friction = ViewConfiguration.getScrollFriction();

    /**
     * 根据屏幕密度计算物理系数
     *
     * @param context 上下文
     */
    public FlingCalculator(Context context) {
        physicalCoeff = context.getResources().getDisplayMetrics().density
                * 160.0f
                * 386.0878f
                * 0.84f;
    }

    /**
     * 计算log(0.35 * speed / (friction * physicalCoeff))的值
     *
     * @param velocity 初始值
     */
    private double computeLogVelocity(int velocity) {
        return Math.log((0.35f * Math.abs(velocity))
                / (friction * physicalCoeff));
    }

    /**
     * 计算log(distance / (friction * physicalCoeff))
     * 乘以 (deceleration - 1.0) / deceleration
     *
     * @param dist 参数值
     */
    private double distanceToTime(double dist) {
        return (deceleration - 1.0)
                * Math.log(dist / (friction * physicalCoeff))
                / deceleration;
    }

    /**
     * 可根据初始速度求解飞行距离
     *
     * @param velocity 初始速度.
     */
    public double getFlingDistance(int velocity) {
        double l = computeLogVelocity(velocity);
        // Raises exp(l) to deceleration/(deceleration - 1) and scales by friction*physicalCoeff; a
        // velocity of 0 gives log 0 = -Infinity and so a distance of 0.
        return friction * physicalCoeff * Math.exp(l * (deceleration / (deceleration - 1.0)));
    }

    /**
     * 反向求解初始速度
     *
     * @param dist 飞行距离.
     */
    public int getFlingVelocity(double dist) {
        double l = distanceToTime(dist);
        // exp(l) recovers 0.35*|v|/(friction*physicalCoeff), so dividing by 0.35 returns the
        // speed.
        return Math.abs((int) ((Math.exp(l) * friction * physicalCoeff) / 0.35f));
    }
}
