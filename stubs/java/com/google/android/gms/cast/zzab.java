// Stand-in for the Cast library's join options (play-services-cast, which no registry serves): the
// connection a join asks for; 0, the only one here, is a strong connection to the application.
package com.google.android.gms.cast;

public final class zzab {
    public int getConnectionType() {
        return 0;
    }
}
