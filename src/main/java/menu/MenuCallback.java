/*
 * Asks whether a menu can be handled and reports changes to its assignment state.
 */
package menu;

public interface MenuCallback {
    boolean canHandle(MenuModel menu);

    void onStateChanged(MenuModel menu, boolean assigned);
}
