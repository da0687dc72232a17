// Stand-in for the Mono for Android runtime: hands Service_Audio's native methods to Runtime under Robolectric.
package mono.android;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;

import solrilio.SolriLio_Controller.Service_Audio;

/**
 * Each n_ callback, native in the Mono runtime, goes here to Runtime.invoke with the real peer,
 * its name and arguments.
 */
@Implements(Service_Audio.class)
public class ShadowService_Audio extends ShadowService {
    @RealObject
    private Service_Audio peer;

    @Implementation
    protected IBinder n_onBind(Intent p0) throws Throwable {
        return (IBinder) Runtime.invoke(peer, "n_onBind", p0);
    }

    @Implementation
    protected void n_onCompletion(MediaPlayer p0) throws Throwable {
        Runtime.invoke(peer, "n_onCompletion", p0);
    }

    @Implementation
    protected void n_onCreate() throws Throwable {
        Runtime.invoke(peer, "n_onCreate");
    }

    @Implementation
    protected boolean n_onError(MediaPlayer p0, int p1, int p2) throws Throwable {
        return (Boolean) Runtime.invoke(peer, "n_onError", p0, p1, p2);
    }

    @Implementation
    protected void n_onPrepared(MediaPlayer p0) throws Throwable {
        Runtime.invoke(peer, "n_onPrepared", p0);
    }
}
