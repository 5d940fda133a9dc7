package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same hooks as BarAnimationEndListener, except the end leaves bar.a0 untouched.
 */
public class BarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.e0++;
    }

    public BarAnimationListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.w(this.bar);
    }
}
