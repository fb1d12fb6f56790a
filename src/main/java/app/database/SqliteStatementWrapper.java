/*
 * Adapts a compiled SQLite statement to the update-statement interface; executeUpdateDelete passes
 * straight through and returns the affected row count.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements storage.UpdateStatement{

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
