// Stand-in for DBFlow 3 (not served by any registry): a column as it is named in SQL.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty<P extends IProperty> {
    NameAlias getNameAlias();

    /** The column as written in SQL, e.g. `id`. */
    String getQuery();
}
