package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuRestoreListener extends AnimatorListenerAdapter {
    /**
     * Needed because Android calls onAnimationEnd after onAnimationCancel; once set, it is never
     * reset, so BottomAppBar.y never runs.
     */
    public boolean animationCanceled;
    public final BottomAppBar bar;
    /**
     * The caller's value, passed through to BottomAppBar.y; unrelated to animationCanceled.
     */
    public final boolean cancelled;
    public final ActionMenuView menuView;
    public final int translationX;

    public MenuRestoreListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int translationX, boolean cancelled) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.translationX = translationX;
        this.cancelled = cancelled;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.animationCanceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.animationCanceled) {
            BottomAppBar.y(this.bar, this.menuView, this.translationX, this.cancelled);
        }
    }
}
