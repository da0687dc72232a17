// Stand-in for the Mono for Android runtime: hands Widget_Main's native methods to Runtime under Robolectric.
package mono.android;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import solrilio.SolriLio_Controller.Widget_Main;

/**
 * Each widget callback, native in the Mono runtime, goes here to Runtime.invoke with the real
 * peer, its name and arguments, and returns nothing.
 */
@Implements(Widget_Main.class)
public class ShadowWidget_Main extends ShadowBroadcastReceiver {
    @RealObject
    private Widget_Main peer;

    @Implementation
    protected void n_onAppWidgetOptionsChanged(Context p0, AppWidgetManager p1, int p2, Bundle p3) throws Throwable {
        Runtime.invoke(peer, "n_onAppWidgetOptionsChanged", p0, p1, p2, p3);
    }

    @Implementation
    protected void n_onDeleted(Context p0, int[] p1) throws Throwable {
        Runtime.invoke(peer, "n_onDeleted", p0, p1);
    }

    @Implementation
    protected void n_onDisabled(Context p0) throws Throwable {
        Runtime.invoke(peer, "n_onDisabled", p0);
    }

    @Implementation
    protected void n_onEnabled(Context p0) throws Throwable {
        Runtime.invoke(peer, "n_onEnabled", p0);
    }

    @Implementation
    protected void n_onReceive(Context p0, Intent p1) throws Throwable {
        Runtime.invoke(peer, "n_onReceive", p0, p1);
    }

    @Implementation
    protected void n_onUpdate(Context p0, AppWidgetManager p1, int[] p2) throws Throwable {
        Runtime.invoke(peer, "n_onUpdate", p0, p1, p2);
    }
}
