/*
 * Checks under Robolectric that the peers send their Android callbacks to the runtime stub and
 * keep references. Each callback logs one "monodroid" line, and calls turns one peer's lines into
 * short strings that the tests compare in order, starting from "activated".
 */
package solrilio.SolriLio_Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class Service_AudioTest {
    /** What the runtime logged for a peer's managed type, past the type, with "@" for an Android object. */
    static List<String> calls(String peer) {
        // Keeps only this peer's lines and drops each one up to its first "null ". It also turns
        // every android.x.Y@hash object into "@" so that hash codes never matter; an Intent prints
        // as "Intent { ... }" and stays readable.
        return ShadowLog.getLogsForTag("monodroid").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("SolriLio_Controller_Droid." + peer + ","))
                .map(msg -> msg.replaceAll("^.*?null ", "").replaceAll("android\\.\\S+@\\w+", "@")).toList();
    }

    @Test
    public void createdAndBoundServiceForwardsToItsManagedPeer() {
        Intent intent = new Intent("play");
        Service_Audio service = Robolectric.buildService(Service_Audio.class, intent).create().bind().get();

        // The list is read before the onBind call below, so that call's own log line is not
        // counted.
        assertEquals(List.of("activated", "GetOnCreateHandler []", "GetOnBind_Landroid_content_Intent_Handler [" + intent + "]"),
                calls("Service_Audio"));
        // Service.onBind is abstract, so Runtime.invoke finds no Java base to run and answers
        // null.
        assertNull(service.onBind(intent));
    }

    @Test
    public void mediaPlayerCallbacksReachTheManagedPeer() throws Exception {
        Service_Audio service = Robolectric.setupService(Service_Audio.class);
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(service);
        player.setOnErrorListener(service);
        player.setOnCompletionListener(service);
        // Registering a 1000 ms source with no preparation delay lets the shadow player accept
        // setDataSource and prepare; idle then runs the posted prepared callback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.setDataSource("song.mp3");
        player.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        // An error handler that answers false makes the shadow player report completion, which
        // gives the third entry; subList(2, 5) skips the two setupService lines.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, -1004);

        assertEquals(List.of("GetOnPrepared_Landroid_media_MediaPlayer_Handler [@]",
                "GetOnError_Landroid_media_MediaPlayer_IIHandler [@, 100, -1004]",
                "GetOnCompletion_Landroid_media_MediaPlayer_Handler [@]"), calls("Service_Audio").subList(2, 5));
    }

    @Test
    public void peersKeepReferencesUntilCleared() throws Throwable {
        for (IGCUserPeer peer : new IGCUserPeer[] {new Service_Audio(), new Widget_Configuration(), new Widget_Main()}) {
            Field refList = peer.getClass().getDeclaredField("refList");
            // Clearing first means the list below holds only "a".
            peer.monodroidClearReferences();
            peer.monodroidAddReference("a");
            assertEquals(List.of("a"), refList.get(peer));
            peer.monodroidClearReferences();
            // List.of() equals only an empty list, not null.
            assertEquals(List.of(), refList.get(peer));
        }
    }

    @Test
    public void subclassesOfPeersAreNotActivated() throws Throwable {
        ShadowLog.clear();
        // ShadowLog was cleared, so any activation here would show in the log.
        new Service_Audio() { };
        new Widget_Configuration() { };
        new Widget_Main() { };
        assertEquals(List.of(), ShadowLog.getLogsForTag("monodroid"));
    }
}
