// Stand-in for the Cast library's media-channel failure (play-services-cast, which no registry serves):
// a command that needs a media session was asked for while there is none.
package com.google.android.gms.internal;

public final class zzbdb extends Exception {
    public zzbdb() {
        super("No current media session");
    }
}
