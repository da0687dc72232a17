/*
 * Routes an app widget provider's broadcasts and lifecycle callbacks to a managed implementation.
 * Loading the class registers six native methods with the runtime, and construction attaches the
 * managed peer. Each override then passes its arguments, including the widget id arrays, to the
 * matching n_ method. Because onReceive is forwarded directly too, whether the other callbacks run
 * depends on the managed receive handler. The refList field holds references the runtime adds
 * until it clears them.
 */
package solrilio.SolriLio_Controller;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer that forwards widget provider callbacks to the managed implementation
public class Widget_Main extends AppWidgetProvider implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    static {
        __md_methods = "n_onUpdate:(Landroid/content/Context;Landroid/appwidget/AppWidgetManager;[I)V:GetOnUpdate_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_arrayIHandler\nn_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\nn_onAppWidgetOptionsChanged:(Landroid/content/Context;Landroid/appwidget/AppWidgetManager;ILandroid/os/Bundle;)V:GetOnAppWidgetOptionsChanged_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_ILandroid_os_Bundle_Handler\nn_onDeleted:(Landroid/content/Context;[I)V:GetOnDeleted_Landroid_content_Context_arrayIHandler\nn_onEnabled:(Landroid/content/Context;)V:GetOnEnabled_Landroid_content_Context_Handler\nn_onDisabled:(Landroid/content/Context;)V:GetOnDisabled_Landroid_content_Context_Handler\n";
        mono.android.Runtime.register("SolriLio_Controller_Droid.Widget_Main, SolriLio_Controller_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                Widget_Main.class, __md_methods);
    }

    public Widget_Main() throws Throwable {
        // only activate the managed peer for this exact type, not for subclasses
        if (getClass() == Widget_Main.class) {
            // The empty signature string matches the empty argument array, so the managed peer is
            // created without constructor arguments.
            TypeManager.Activate("SolriLio_Controller_Droid.Widget_Main, SolriLio_Controller_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        n_onUpdate(context, manager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive is not called, so update, delete, enable, disable and options broadcasts
        // reach the methods below only if the managed handler dispatches them.
        n_onReceive(context, intent);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions) {
        n_onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        n_onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        n_onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        n_onDisabled(context);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // The list is created only when the first reference is added.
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

    private native void n_onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions);

    private native void n_onDeleted(Context context, int[] appWidgetIds);

    private native void n_onDisabled(Context context);

    private native void n_onEnabled(Context context);

    private native void n_onReceive(Context context, Intent intent);

    private native void n_onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds);
}
