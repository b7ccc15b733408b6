// Stand-in for Fabric (io.fabric.sdk.android; not served by any registry): a kit that Fabric.with
// starts with the application context.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onStart(Context context);
}
