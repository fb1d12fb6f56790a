// Stand-in for the transistorsoft background location SDK, which no registry here serves: a flush
// request is recorded as one log line instead of sending the queued HTTP records.
package com.transistorsoft.locationmanager.event;

import android.content.Context;
import android.util.Log;

public class HttpFlushEvent {
    public static final String TAG = "HttpFlushEvent";

    public static void b(Context context) {
        Log.i(TAG, "HTTP flush requested for " + context.getPackageName());
    }
}
