/*
 * An interface for running an UPDATE or DELETE statement and getting back its row count.
 */
package storage;

public interface UpdateStatement {
    /** The number of rows that the UPDATE or DELETE changed. */
    int executeUpdateDelete();
}
