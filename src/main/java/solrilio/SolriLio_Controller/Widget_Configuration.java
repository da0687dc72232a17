/*
 * Backs an Activity whose only overridden callback, onCreate, goes straight to a managed handler.
 * Class loading registers that single native method, and construction attaches the managed peer.
 * The refList field keeps alive references the runtime adds until it clears them.
 */
package solrilio.SolriLio_Controller;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer that forwards activity callbacks to the managed implementation
public class Widget_Configuration extends Activity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    static {
        // With a single entry, onCreate is the only callback routed to managed code, and every
        // other Activity callback keeps its platform behaviour.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("SolriLio_Controller_Droid.Widget_Configuration, SolriLio_Controller_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                Widget_Configuration.class, __md_methods);
    }

    public Widget_Configuration() throws Throwable {
        // only activate the managed peer for this exact type, not for subclasses
        if (getClass() == Widget_Configuration.class) {
            TypeManager.Activate("SolriLio_Controller_Droid.Widget_Configuration, SolriLio_Controller_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate is not called here, so the managed handler must make that call for the
        // Activity to start correctly.
        n_onCreate(bundle);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle bundle);
}
