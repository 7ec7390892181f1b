// Stand-in for the Cast library's LaunchOptions (play-services-cast, which no registry serves).
package com.google.android.gms.cast;

public final class LaunchOptions {
    private boolean relaunchIfRunning;

    public void setRelaunchIfRunning(boolean relaunchIfRunning) {
        this.relaunchIfRunning = relaunchIfRunning;
    }

    public boolean getRelaunchIfRunning() {
        return relaunchIfRunning;
    }
}
