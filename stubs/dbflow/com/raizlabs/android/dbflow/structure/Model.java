// Stand-in for DBFlow 3 (not served by any registry): a row object that writes itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {
    void save();

    void delete();

    void update();

    void insert();
}
