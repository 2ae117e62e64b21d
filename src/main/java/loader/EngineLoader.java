/*
 * Wraps the given FlutterJNI in a nested Host at construction, and exposes only that host.
 */
package loader;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Loads the engine for its host.
 */
public final class EngineLoader {
    public final Host host;

    public EngineLoader(FlutterJNI flutterJni) {
        this.host = new Host(flutterJni);
    }

    public static final class Host {
        public final FlutterJNI flutterJni;

        /**
         * Package-private, so only code in this package can create a Host.
         */
        Host(FlutterJNI flutterJni) {
            this.flutterJni = flutterJni;
        }
    }
}
