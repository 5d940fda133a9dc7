package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslateCallback extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int offset;

    public FabTranslateCallback(BottomAppBar bottomAppBar, int offset) {
        this.bar = bottomAppBar;
        this.offset = offset;
    }

    /**
     * Sets the translation right away; only the inner callback's b reaches BottomAppBar.w, never
     * this method itself.
     */
    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(BottomAppBar.x(this.bar, this.offset));
        fab.n(new FloatingActionButton.a() {
            @Override
            public void b(FloatingActionButton floatingActionButton) {
                BottomAppBar.w(FabTranslateCallback.this.bar);
            }
        }, true);
    }
}
