/*
 * Handles each intent on the IntentService worker thread: it fetches the GoogleCloudMessaging
 * instance, discards it, then completes the wakeful intent.
 */
package torvarex.attendson.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class MyGcmIntentService extends IntentService {

    public MyGcmIntentService() {
        super("MyGcmIntentService");
    }

    /**
     * Lets a subclass name the worker thread; the no-argument constructor uses the class name.
     */
    public MyGcmIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging.getInstance(this);
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMREceiver.completeWakefulIntent(intent);
    }
}
