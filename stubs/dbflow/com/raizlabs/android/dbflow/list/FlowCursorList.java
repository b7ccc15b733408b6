// Stand-in for DBFlow 3 (not served by any registry): a query's open cursor, left for the caller to read.
package com.raizlabs.android.dbflow.list;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.Model;

public class FlowCursorList<TModel extends Model> {
    private final Cursor cursor;

    public FlowCursorList(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }
}
