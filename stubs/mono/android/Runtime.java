// Stand-in for the Mono for Android runtime, which no registry serves: binds each peer's native methods from
// its method table, and answers a bound call as a managed override that calls its Java base.
package mono.android;

import android.util.Log;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Runtime {
    private record Binding(String managedType, Method method, String handler) {
    }

    private static final Map<Class<?>, Map<String, Binding>> bindings = new HashMap<>();

    /**
     * Unlike the Mono for Android runtime, which registers these as JNI natives that run managed
     * code, this only records each entry's method and handler, so calls reach it only through
     * invoke.
     */
    public static void register(String managedType, Class nativeClass, String methods) {
        Map<String, Binding> bound = new HashMap<>();
        for (String entry : methods.split("\n")) {
            String[] parts = entry.split(":", 4);
            Method method = Arrays.stream(nativeClass.getDeclaredMethods()).filter(m -> m.getName().equals(parts[0])
                    && MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString().equals(parts[1]))
                    .findFirst().orElseThrow(() -> new NoSuchMethodError(nativeClass.getName() + "." + parts[0] + parts[1]));
            bound.put(parts[0], new Binding(managedType, method, parts[2]));
        }
        bindings.put(nativeClass, bound);
    }

    /** What the JVM would call for a peer's native method; its shadow calls it under Robolectric. */
    public static Object invoke(Object peer, String name, Object... args) throws Throwable {
        Class<?> peerClass = peer.getClass();
        while (peerClass != null && !bindings.containsKey(peerClass)) {
            peerClass = peerClass.getSuperclass();
        }
        Binding binding = bindings.getOrDefault(peerClass, Map.of()).get(name);
        if (binding == null) {
            throw new UnsatisfiedLinkError(peer.getClass().getName() + "." + name);
        }
        Log.i("monodroid", binding.managedType() + " " + binding.handler() + " " + Arrays.deepToString(args));
        for (Class<?> base = peerClass.getSuperclass(); base != null; base = base.getSuperclass()) {
            Method callback;
            try {
                callback = base.getDeclaredMethod(name.substring(2), binding.method().getParameterTypes());
            } catch (NoSuchMethodException e) {
                continue;
            }
            if (Modifier.isAbstract(callback.getModifiers())) {
                break;
            }
            return MethodHandles.privateLookupIn(peerClass, MethodHandles.lookup())
                    .unreflectSpecial(callback, peerClass).bindTo(peer).invokeWithArguments(args);
        }
        // With no concrete Java base, a boolean answers false and anything else null, whereas the
        // real runtime returns what the managed override returns.
        return binding.method().getReturnType() == boolean.class ? false : null;
    }
}
