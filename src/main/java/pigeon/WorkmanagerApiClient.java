/*
 * Keeps the messenger and a channel suffix for each client instance.
 */
package pigeon;

import messaging.ApiCodec;
import messaging.MessageChannel;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Calls into the Dart side of the workmanager API over messenger.
 */
public final class WorkmanagerApiClient {
    /**
     * Pairs the API name with one ApiCodec instance, created once and shared by every client.
     */
    public static final Map.Entry<String, ApiCodec> codec = new AbstractMap.SimpleImmutableEntry<>("WorkmanagerApi", new ApiCodec());

    public final MessageChannel messenger;
    public final String channelSuffix;

    public WorkmanagerApiClient(MessageChannel messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
