// Stand-in for DBFlow 3 (not served by any registry): DELETE of the rows a where clause picks.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

public class Delete {
    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }
}
