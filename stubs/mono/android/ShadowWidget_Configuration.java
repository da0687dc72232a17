// Stand-in for the Mono for Android runtime: hands Widget_Configuration's native method to Runtime under Robolectric.
package mono.android;

import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import solrilio.SolriLio_Controller.Widget_Configuration;

@Implements(Widget_Configuration.class)
public class ShadowWidget_Configuration extends ShadowActivity {
    @RealObject
    private Widget_Configuration peer;

    @Implementation
    protected void n_onCreate(Bundle p0) throws Throwable {
        Runtime.invoke(peer, "n_onCreate", p0);
    }
}
