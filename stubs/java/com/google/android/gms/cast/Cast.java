// Stand-in for the Cast library's entry points (play-services-cast, which no registry serves): Cast.API,
// whose builder zze makes the Cast client from CastOptions, and Cast.CastApi, which runs each application
// request through its request class (zzf to zzj).
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzm;

/**
 * Each CastApi call builds a request object and passes it to the client's execute, which runs it
 * at once and returns that same request as the pending result.
 */
public final class Cast {
    public static final Api<CastOptions> API = new Api<>("Cast.API", new zze());
    public static final CastApi CastApi = new CastApi.zza();

    private Cast() {
    }

    /**
     * Carries only its status in this stub, unlike the library's ApplicationConnectionResult,
     * which also gives the application metadata, session id, application status and whether the
     * app was launched.
     */
    public interface ApplicationConnectionResult extends Result {
    }

    /** Hears of the device's events; the stand-in device sends none. */
    public static class Listener {
    }

    public static final class CastOptions {
        final CastDevice zzenp;
        final Listener zzenq;
        final int zzenr;
        final Bundle extras;

        public CastOptions(CastDevice castDevice, Listener castListener) {
            zzenp = castDevice;
            zzenq = castListener;
            zzenr = 0;
            extras = null;
        }
    }

    public interface CastApi {
        PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message);

        PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId);

        PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId,
                LaunchOptions launchOptions);

        PendingResult<ApplicationConnectionResult> joinApplication(GoogleApiClient client, String applicationId,
                String sessionId);

        PendingResult<Status> leaveApplication(GoogleApiClient client);

        final class zza implements CastApi {
            @Override
            public PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message) {
                return client.execute(new zzf(this, client, namespace, message));
            }

            @Override
            public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId) {
                return client.execute(new zzg(this, client, applicationId));
            }

            @Override
            public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId,
                    LaunchOptions launchOptions) {
                return client.execute(new zzh(this, client, applicationId, launchOptions));
            }

            @Override
            public PendingResult<ApplicationConnectionResult> joinApplication(GoogleApiClient client, String applicationId,
                    String sessionId) {
                return client.execute(new zzi(this, client, applicationId, sessionId, new zzab()));
            }

            @Override
            public PendingResult<Status> leaveApplication(GoogleApiClient client) {
                return client.execute(new zzj(this, client));
            }
        }
    }

    /** Base of the requests that end with an application connection. */
    abstract static class zza extends zzm<ApplicationConnectionResult, zzbcf> {
        zza(GoogleApiClient client) {
            super(client);
        }

        @Override
        protected ApplicationConnectionResult zzb(Status status) {
            return () -> status;
        }
    }
}
