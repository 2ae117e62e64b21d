/*
 * Maps network capabilities to a short label by checking transports in a fixed order.
 */
package netstate;

import android.net.NetworkCapabilities;

public final class NetworkStates {
    private NetworkStates() {
    }

    /**
     * The kind of network the capabilities describe, or "none" without a network.
     */
    public static String fromCapabilities(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return "none";
        }
        // The check order sets priority: a network with both Wi-Fi and cellular reports "wifi",
        // and "vpn" applies only when none of the first three transports match.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? "vpn" : "other";
    }
}
