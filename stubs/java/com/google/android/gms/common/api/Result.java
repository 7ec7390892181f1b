// Stand-in for Google Play services' Result (play-services-base, which no registry serves): what a request ends with.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
