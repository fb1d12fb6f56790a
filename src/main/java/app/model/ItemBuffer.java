/*
 * Base holding an array of item slots plus separate size and capacity counters.
 */
package app.model;

public abstract class ItemBuffer {
	public ItemSlot[] items;
	public int size;
	public int capacity;
}
