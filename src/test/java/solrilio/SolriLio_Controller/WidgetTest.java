/*
 * Drives Widget_Configuration through creation and recreation and Widget_Main through app widget
 * broadcasts, then checks each peer's handler lines. Widget_Main's entries nest: its receive line
 * comes first, then AppWidgetProvider.onReceive chooses a callback from the action and extras, and
 * that callback logs next.
 */
package solrilio.SolriLio_Controller;

import static android.appwidget.AppWidgetManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrilio.SolriLio_Controller.Service_AudioTest.calls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ComponentName widget = new ComponentName(context, Widget_Main.class);

    /**
     * Broadcasts are delivered through the main looper, so without idle the log would still be
     * empty at the assertions.
     */
    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configurationScreenGetsNoStateFreshAndItsSavedStateRecreated() {
        // setup creates the activity with no saved state; recreate saves state and creates a new
        // instance from that Bundle.
        Robolectric.buildActivity(Widget_Configuration.class).setup().recreate();

        // Entries 0 and 2 are the two "activated" lines; 1 and 3 are the two onCreate calls.
        List<String> log = calls("Widget_Configuration");
        assertEquals("GetOnCreate_Landroid_os_Bundle_Handler [null]", log.get(1));
        assertTrue(log.get(3).startsWith("GetOnCreate_Landroid_os_Bundle_Handler [Bundle["));
    }

    @Test
    public void updateBroadcastReachesTheWidgetThroughTheManifest() {
        // This broadcast is implicit but limited to this package, so it reaches Widget_Main only
        // through a manifest filter for ACTION_APPWIDGET_UPDATE; ids 7 and 8 arrive as onUpdate's
        // int[].
        send(new Intent(ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()).putExtra(EXTRA_APPWIDGET_IDS, new int[] {7, 8}));

        assertEquals(List.of("activated", "GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler"
                + " [@, Intent { act=" + ACTION_APPWIDGET_UPDATE + " pkg=solrilio.SolriLio_Controller (has extras) }]",
                "GetOnUpdate_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_arrayIHandler [@, @, [7, 8]]"),
                calls("Widget_Main"));
    }

    @Test
    public void widgetLifeReachesEachCallback() {
        Bundle options = new Bundle();
        options.putInt(OPTION_APPWIDGET_MIN_WIDTH, 120);
        send(new Intent(ACTION_APPWIDGET_ENABLED).setComponent(widget));
        // AppWidgetProvider acts on options changed only when both the id and the options extras
        // are present. It acts on deleted only with an id, which it passes on as [7].
        send(new Intent(ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(widget).putExtra(EXTRA_APPWIDGET_ID, 7)
                .putExtra(EXTRA_APPWIDGET_OPTIONS, options));
        send(new Intent(ACTION_APPWIDGET_DELETED).setComponent(widget).putExtra(EXTRA_APPWIDGET_ID, 7));
        send(new Intent(ACTION_APPWIDGET_DISABLED).setComponent(widget));

        assertEquals(List.of("activated", "GetOnEnabled_Landroid_content_Context_Handler [@]",
                "GetOnAppWidgetOptionsChanged_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_ILandroid_os_Bundle_Handler"
                        + " [@, @, 7, Bundle[{appWidgetMinWidth=120}]]",
                "GetOnDeleted_Landroid_content_Context_arrayIHandler [@, [7]]",
                "GetOnDisabled_Landroid_content_Context_Handler [@]"),
                calls("Widget_Main").stream().filter(call -> !call.startsWith("GetOnReceive")).toList());
    }
}
