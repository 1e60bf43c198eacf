package com.fenravo.oa.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The little pop a like icon makes when tapped.
 */
public class AnimationUtil {

    public static Animation getPraiseAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
