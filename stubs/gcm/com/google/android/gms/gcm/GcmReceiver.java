package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for GCM's own receiver (play-services-gcm is not served), declared in the app's
 * manifest: each message broadcast goes, with its extras, to the app's service that filters the
 * same action (the app's GcmListenerService).
 */
public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(intent.getAction()).setPackage(context.getPackageName()).putExtras(intent));
    }
}
