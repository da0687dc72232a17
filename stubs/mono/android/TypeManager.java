// Stand-in for the Mono for Android runtime, which no registry serves: activates a peer's managed side.
package mono.android;

import android.util.Log;

public final class TypeManager {
    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        // Only logs; it creates no managed instance and ignores the signature and arguments.
        Log.i("monodroid", typeName + " activated");
    }
}
