/*
 * Robolectric tests for the priority mapping, the error-message lookup, the row counts from
 * SqliteStatementWrapper and the contract's default synchronous result.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.contract.ActivityResultContract;
import app.database.SqliteStatementWrapper;
import app.priority.PriorityMapping;

import errors.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.UpdateStatement;

import transport.Priority;

@RunWith(RobolectricTestRunner.class)
public class MappingsAndWrappersTest {
    @Test
    public void prioritiesMapBothWaysAndErrorCodesHaveMessages() {
        Priority[] priorities = {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST};
        // Each value is its array index, so reordering the Priority constants or the mapping
        // breaks this loop.
        for (int value = 0; value < priorities.length; value++) {
            assertEquals(value, PriorityMapping.toValue(priorities[value]));
            assertEquals(priorities[value], PriorityMapping.fromValue(value));
        }
        // An out-of-range value throws, and the message ends with that value.
        assertEquals("Unknown Priority for value 7",
                assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(7)).getMessage());

        assertEquals("SCAN_RESULT_ERROR", ErrorMessages.getErrorMessage(10100));
        // A code that has no message falls back to a text that ends with the code itself.
        assertEquals("unknown error code:42", ErrorMessages.getErrorMessage(42));
    }

    @Test
    public void updateStatementCountsTheRowsItDeletes() {
        // create(null) gives an in-memory database, so nothing persists between tests.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (x INTEGER)");
        for (int x = 1; x <= 5; x++) {
            db.execSQL("INSERT INTO t VALUES (?)", new Object[] {x});
        }
        SqliteStatementWrapper wrapper = new SqliteStatementWrapper(db.compileStatement("DELETE FROM t WHERE x > ?"));
        // The binding stays on the statement across both executions, and rows 3, 4 and 5 match x >
        // 2.
        wrapper.statement.bindLong(1, 2);
        UpdateStatement statement = wrapper;
        assertEquals(3, statement.executeUpdateDelete());
        // The first run deletes 3 rows; the second finds none left, so its count is 0 rather than
        // a repeated 3.
        assertEquals(0, statement.executeUpdateDelete());
    }

    @Test
    public void contractGivesNoImmediateResultByDefault() {
        // Only the abstract methods are overridden, so getSynchronousResult is the contract's
        // default, which must return null.
        ActivityResultContract contract = new ActivityResultContract() {
            @Override
            public Intent createIntent(Context context, Object input) {
                return new Intent();
            }

            @Override
            public Object parseResult(int resultCode, Intent intent) {
                return intent;
            }
        };
        assertNull(contract.getSynchronousResult(RuntimeEnvironment.getApplication(), "input"));
    }
}
