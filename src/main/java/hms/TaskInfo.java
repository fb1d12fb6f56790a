/*
 * Mutable holder for a count, message, tag and untyped item list.
 */
package hms;

import java.util.ArrayList;

public final class TaskInfo {
    public int count;
    public String message;
    public String tag;
    public ArrayList items;
}
