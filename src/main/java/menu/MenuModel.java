/*
 * A marker interface for menus that declares no methods.
 */
package menu;

public interface MenuModel {
}
