/*
 * Abstract base that keeps one SQLite program in a final field for its subclasses to use.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

public abstract class SqliteProgramWrapper {
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }
}
