// Stand-in for DBFlow 3 (not served by any registry): holds the PropertyConverter type of the generated _Table classes.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
