/*
 * Flag that lets a tab bar element be marked as shown on the fullscreen menu.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

public interface ITabBarElementValidation
{
    boolean isOnFullscreenMenu();

    void setOnFullscreenMenu(final boolean pIsOnFullScreenMenu);
}
