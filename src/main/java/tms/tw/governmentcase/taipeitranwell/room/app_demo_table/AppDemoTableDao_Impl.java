/*
 * Room's implementation of AppDemoTableDao, which turns each call into SQL on the shared
 * RoomDatabase. The constructor builds the insert, delete and update adapters and a shared DELETE
 * statement once, and later calls reuse them. Each write runs in its own transaction and commits
 * only after setTransactionSuccessful. Reads map cursor rows back into AppDemoTable objects and
 * close the cursor and release the query in finally blocks.
 */
package tms.tw.governmentcase.taipeitranwell.room.app_demo_table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDemoTableDao_Impl extends AppDemoTableDao {
    // The database that every statement runs against; it supplies transactions and compiles
    // statements.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppDemoTable> __insertionAdapterOfAppDemoTable;

    private final EntityDeletionOrUpdateAdapter<AppDemoTable> __deletionAdapterOfAppDemoTable;

    private final EntityDeletionOrUpdateAdapter<AppDemoTable> __updateAdapterOfAppDemoTable;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppDemoTableDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppDemoTable = new EntityInsertionAdapter<AppDemoTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an index of 0 into NULL, so SQLite assigns the next id. For
                // example, a new AppDemoTable("t","c") gets a fresh id, while an object with index
                // 5 replaces row 5.
                return "INSERT OR REPLACE INTO `app_demo_table` (`_id`,`sample_content`,`sample_title`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppDemoTable value) {
                stmt.bindLong(1, value.index);
                // Null strings need bindNull, because passing null to bindString throws.
                if (value.sampleContent == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sampleContent);
                }
                if (value.sampleTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.sampleTitle);
                }
            }
        };
        // Deletes match on _id alone, so the text fields of the passed object are ignored.
        this.__deletionAdapterOfAppDemoTable = new EntityDeletionOrUpdateAdapter<AppDemoTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `app_demo_table` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppDemoTable value) {
                stmt.bindLong(1, value.index);
            }
        };
        this.__updateAdapterOfAppDemoTable = new EntityDeletionOrUpdateAdapter<AppDemoTable>(__db) {
            @Override
            public String createQuery() {
                // The id is written back to itself: parameters 1 and 4 both receive index, so an
                // update never moves a row to a different id.
                return "UPDATE OR ABORT `app_demo_table` SET `_id` = ?,`sample_content` = ?,`sample_title` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppDemoTable value) {
                stmt.bindLong(1, value.index);
                if (value.sampleContent == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sampleContent);
                }
                if (value.sampleTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.sampleTitle);
                }
                stmt.bindLong(4, value.index);
            }
        };
        // One compiled DELETE is reused across calls; acquire and release hand it out and take it
        // back.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM app_demo_table";
                return _query;
            }
        };
    }

    @Override
    public void insertData(AppDemoTable vi_bus) {
        // Room checks that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // If setTransactionSuccessful is not reached before endTransaction, the insert is rolled
        // back; the finally block ends the transaction even when the insert throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppDemoTable.insert(vi_bus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertDatas(List<AppDemoTable> vi_bus_list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are inserted under one transaction, so a failure partway through rolls back
            // every insert in the list.
            __insertionAdapterOfAppDemoTable.insert(vi_bus_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDatas(List<AppDemoTable> vi_bus_list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once per element, all within the same
            // transaction.
            __deletionAdapterOfAppDemoTable.handleMultiple(vi_bus_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteData(AppDemoTable vi_bus) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAppDemoTable.handle(vi_bus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDatas(List<AppDemoTable> vi_bus_list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAppDemoTable.handleMultiple(vi_bus_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateData(AppDemoTable vi_bus) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAppDemoTable.handle(vi_bus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllAndInsertArrayInTransaction(List<AppDemoTable> old_vi_bus_list) {
        // Runs the abstract class's body inside an outer transaction. The transactions opened by
        // deleteAll and insertDatas nest inside it, so the clear and the refill commit together or
        // not at all.
        __db.beginTransaction();
        try {
            super.deleteAllAndInsertArrayInTransaction(old_vi_bus_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, and the outer finally releases it even if the
        // transaction fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countAll() {
        final String _sql = "SELECT COUNT(*) FROM app_demo_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row; the 0 branch covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released only after the cursor is closed, which returns the
            // RoomSQLiteQuery to Room's pool.
            _statement.release();
        }
    }

    @Override
    public List<AppDemoTable> loadAll() {
        final String _sql = "SELECT * FROM app_demo_table ORDER BY _id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSampleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_content");
            final int _cursorIndexOfSampleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_title");
            // Sizes the list to the row count so it does not have to grow.
            final List<AppDemoTable> _result = new ArrayList<AppDemoTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AppDemoTable _item;
                final String _tmpSampleContent;
                if (_cursor.isNull(_cursorIndexOfSampleContent)) {
                    _tmpSampleContent = null;
                } else {
                    _tmpSampleContent = _cursor.getString(_cursorIndexOfSampleContent);
                }
                final String _tmpSampleTitle;
                if (_cursor.isNull(_cursorIndexOfSampleTitle)) {
                    _tmpSampleTitle = null;
                } else {
                    _tmpSampleTitle = _cursor.getString(_cursorIndexOfSampleTitle);
                }
                // The constructor takes title before content, so the arguments are passed in that
                // order; index is set afterwards because the constructor has no id parameter.
                _item = new AppDemoTable(_tmpSampleTitle,_tmpSampleContent);
                _item.index = _cursor.getInt(_cursorIndexOfIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AppDemoTable loadById(int index) {
        final String _sql = "SELECT * FROM app_demo_table WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, index);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSampleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_content");
            final int _cursorIndexOfSampleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_title");
            final AppDemoTable _result;
            // Only the first row is read; _id is the primary key, so at most one row can match.
            if(_cursor.moveToFirst()) {
                final String _tmpSampleContent;
                if (_cursor.isNull(_cursorIndexOfSampleContent)) {
                    _tmpSampleContent = null;
                } else {
                    _tmpSampleContent = _cursor.getString(_cursorIndexOfSampleContent);
                }
                final String _tmpSampleTitle;
                if (_cursor.isNull(_cursorIndexOfSampleTitle)) {
                    _tmpSampleTitle = null;
                } else {
                    _tmpSampleTitle = _cursor.getString(_cursorIndexOfSampleTitle);
                }
                _result = new AppDemoTable(_tmpSampleTitle,_tmpSampleContent);
                _result.index = _cursor.getInt(_cursorIndexOfIndex);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // This DAO uses no type converters, so the list Room asks for is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
