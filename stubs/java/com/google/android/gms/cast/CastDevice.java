// Stand-in for a Cast device at the far end of the Cast client (hardware, not rebuilt): it keeps every
// message it was sent, with its namespace, to be read back.
package com.google.android.gms.cast;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CastDevice {
    public final List<Pair<String, String>> received = new CopyOnWriteArrayList<>();
}
