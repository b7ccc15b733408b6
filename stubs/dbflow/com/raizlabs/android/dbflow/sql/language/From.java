// Stand-in for DBFlow 3 (not served by any registry): the table of a SELECT or DELETE; clauses go on to Where.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

public class From<TModel extends Model> {
    final String head;
    final Class<TModel> table;

    From(String head, Class<TModel> table) {
        this.head = head;
        this.table = table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public FlowCursorList<TModel> cursorList() {
        return where().cursorList();
    }
}
