package com.belnonor.tamillyricsvideomaker;

import g1.g_2;
import g1.k_2;
import g1.o_2;
import g1.t_2;

public class AppOpenManager_LifecycleAdapter implements g_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a(o_2 owner, k_2.a event, boolean onAny, t_2 logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored. Only ON_START reaches the manager.
        if (onAny) {
            return;
        }
        if (event == k_2.a.ON_START) {
            // Without a logger onStart always runs. With one, it runs only when
            // logger.a("onStart", 1) returns true.
            if (!hasLogger || logger.a("onStart", 1)) {
                appOpenManager.onStart();
            }
        }
    }
}
