// Stand-in for the Mono for Android runtime, which no registry serves: the interface its Java peers implement.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object reference);

    void monodroidClearReferences();
}
