/*
 * An empty final class: it holds no state and has no methods.
 */
package app.model;

public final class ItemSlot {
}
