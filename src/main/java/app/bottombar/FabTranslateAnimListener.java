package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslateAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabTranslateAnimListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // bar.h0 gets the start before the FAB moves; with no FAB, only this forward happens.
        this.bar.h0.onAnimationStart(animator);
        FloatingActionButton fab = this.bar.C();
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.z(this.bar));
        }
    }
}
