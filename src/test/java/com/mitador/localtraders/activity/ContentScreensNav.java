package com.mitador.localtraders.activity;

/** Opens a sidebar item's screen as its drawer row does, for tests outside this package. */
public class ContentScreensNav {

    public static void open(MainActivity activity, long sidebarId) {
        activity.navItemAdapter.openSidebarItem((int) sidebarId);
    }
}
