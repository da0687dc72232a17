/*
 * Bridges an Android Service that also serves as MediaPlayer's completion, error and prepared
 * listener to a managed implementation. Loading the class registers the native method table.
 * Construction attaches the managed peer. Each lifecycle or player callback then passes its
 * arguments unchanged to the matching n_ method. The refList field keeps alive references the
 * runtime adds, until the runtime clears them.
 */
package solrilio.SolriLio_Controller;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer that forwards service and media player callbacks to the managed implementation
public class Service_Audio extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, IGCUserPeer {
    /**
     * Each newline-terminated entry gives a native method name, its JNI signature and a managed
     * handler getter, and must match the n_ declarations at the end of the class.
     */
    static final String __md_methods;
    ArrayList refList;

    static {
        __md_methods = "n_onCreate:()V:GetOnCreateHandler\nn_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onPrepared:(Landroid/media/MediaPlayer;)V:GetOnPrepared_Landroid_media_MediaPlayer_Handler:Android.Media.MediaPlayer/IOnPreparedListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onError:(Landroid/media/MediaPlayer;II)Z:GetOnError_Landroid_media_MediaPlayer_IIHandler:Android.Media.MediaPlayer/IOnErrorListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onCompletion:(Landroid/media/MediaPlayer;)V:GetOnCompletion_Landroid_media_MediaPlayer_Handler:Android.Media.MediaPlayer/IOnCompletionListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
        // This runs in the static initializer, so the managed type name and method table are
        // registered before any instance exists or any native method is called.
        mono.android.Runtime.register("SolriLio_Controller_Droid.Service_Audio, SolriLio_Controller_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                Service_Audio.class, __md_methods);
    }

    public Service_Audio() throws Throwable {
        // only activate the managed peer for this exact type, not for subclasses
        if (getClass() == Service_Audio.class) {
            TypeManager.Activate("SolriLio_Controller_Droid.Service_Audio, SolriLio_Controller_Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate() {
        n_onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system receives whatever binder the managed side returns, and a null result means
        // clients cannot bind to this service.
        return n_onBind(intent);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        n_onPrepared(player);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // The managed result is returned as is: under MediaPlayer's contract, false makes the
        // player also call onCompletion, and true marks the error as handled.
        return n_onError(player, what, extra);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        n_onCompletion(player);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // The list is created lazily on the first added reference, so a peer that never receives
        // one carries no list.
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        // Clearing keeps the list object for later adds, and when no list exists yet there is
        // nothing to do.
        if (refList != null) {
            refList.clear();
        }
    }

    private native IBinder n_onBind(Intent intent);

    private native void n_onCompletion(MediaPlayer player);

    private native void n_onCreate();

    private native boolean n_onError(MediaPlayer player, int what, int extra);

    private native void n_onPrepared(MediaPlayer player);
}
