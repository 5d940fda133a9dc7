package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Android calls onAnimationEnd after a cancel too, so bar.a0 is cleared either way.
 */
public class BarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarAnimationEndListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.w(this.bar);
        this.bar.a0 = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.e0++;
    }
}
