// Stand-in for the Cast client inside Google Play services (a host service, not rebuilt): it hands each
// message and application request to the Cast device it was built for, and refuses them once disconnected.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzab;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class zzbcf implements Api.zze {
    public static final String RECEIVER_NAMESPACE = "urn:x-cast:com.google.cast.receiver";

    private final CastDevice device;
    /**
     * Starts connected with no connect step, unlike the Play services client, which connects
     * asynchronously.
     */
    private boolean connected = true;

    public zzbcf(Context context, Looper looper, zzr settings, CastDevice castDevice, long castFlags,
            Cast.Listener castListener, Bundle extras, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.device = castDevice;
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    private void send(String namespace, String message) {
        if (!connected) {
            throw new IllegalStateException("Not connected to a device");
        }
        device.received.add(Pair.create(namespace, message));
    }

    private void sendToReceiver(String type, Map<String, Object> fields) {
        // No requestId goes in, though Play services puts one in its Cast receiver messages.
        fields.put("type", type);
        send(RECEIVER_NAMESPACE, new JSONObject(fields).toString());
    }

    /** Sends a message; the request ends with success once the device has it. */
    public void zza(String namespace, String message, zzm<?, ?> request) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("The namespace cannot be null or empty");
        }
        send(namespace, message);
        request.zzbk(0);
    }

    /** Launches an application; the device's answer would end the request. */
    public void zza(String applicationId, LaunchOptions options, zzm<?, ?> request) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("appId", applicationId);
        fields.put("relaunchIfRunning", options.getRelaunchIfRunning());
        sendToReceiver("LAUNCH", fields);
    }

    /** Joins a running application; the device's answer would end the request. */
    public void zza(String applicationId, String sessionId, zzab joinOptions, zzm<?, ?> request) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("appId", applicationId);
        fields.put("sessionId", sessionId);
        fields.put("connectionType", joinOptions.getConnectionType());
        sendToReceiver("JOIN", fields);
    }

    /** Leaves the application, which goes on running; the device's answer would end the request. */
    public void zzb(zzm<?, ?> request) {
        sendToReceiver("LEAVE", new HashMap<>());
    }
}
