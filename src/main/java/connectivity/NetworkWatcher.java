/*
 * Pairs an event stream with the ConnectivityManager looked up from the given context, which is
 * kept in an Owner.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import messaging.EventStream;

/**
 * Emits the network state on events; owner holds the connectivity service.
 */
public final class NetworkWatcher {
    public final EventStream events;
    public final Owner owner;

    public NetworkWatcher(EventStream events, Context context) {
        this.events = events;
        // Looking up a system service by class gives null when the service isn't supported, so
        // systemService may be null.
        this.owner = new Owner(context.getSystemService(ConnectivityManager.class));
    }

    public static final class Owner {
        public final Object systemService;

        public Owner(Object systemService) {
            this.systemService = systemService;
        }
    }
}
