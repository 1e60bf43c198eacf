package com.fenravo.oa.ui.home;

import android.view.View;

/**
 * What the main screens (SDMainActivity, OutMainAcitity) offer the tabs they host.
 */
public interface MainActivityHost {

    /** The shown tab hands over its title bar. */
    void setToolBar(View toolBar);

    /** True on the inside users' main screen (full menus), false on the outside users' one. */
    boolean isBackEnabled();

    void updateUnreadCount();

    boolean isConflicted();

    boolean isAccountRemoved();
}
