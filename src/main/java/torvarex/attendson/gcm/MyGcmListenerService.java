/*
 * Turns each incoming GCM message into one system notification whose tap opens the screen chosen
 * by the message. The "data" entry of the bundle holds a JSON string: its "type" picks the
 * activity, and for type "notification" a second key, "notification_type", picks it instead. The
 * text shown comes from the bundle's top-level "message" entry, not from the JSON. For example,
 * data {"type":"notification","notification_type":"interested"} opens InterestedEventActivity. Any
 * JSON that is malformed or lacks a key read here raises JSONException, and no notification is
 * posted.
 */
package torvarex.attendson.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import torvarex.attendson.R;
import torvarex.attendson.activities.AppliedEventActivity;
import torvarex.attendson.activities.AttendSonNotiActivity;
import torvarex.attendson.activities.InterestedEventActivity;
import torvarex.attendson.activities.MainActivity;
import torvarex.attendson.activities.ParticipatedEventDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives GCM messages and shows a notification that opens the screen
 * matching the message type.
 */

public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d("TAG", "onMessageReceived: " + from);
        Log.d("TAG", "onMessageReceived: whole data" + data.toString());
        Log.d("TAG", "onMessageReceived: data..." + data.getSerializable("data"));

        try {
            // The cast expects "data" to be a String; JSONObject rejects text that is not a JSON
            // object.
            JSONObject obj = new JSONObject((String) data.getSerializable("data"));
            String type = obj.getString("type");
            Log.d("TAG", "onMessageReceived: " + obj.getString("type"));
            Intent intent = null;
            // Types not listed here open the main screen.
            switch (type) {
                case "reminder":
                    intent = new Intent(this, ParticipatedEventDetailActivity.class);
                    // "from" set to "noti" and "eventday" set to 0 are the same across all three
                    // event types.
                    intent.putExtra("from", "noti");
                    intent.putExtra("type", "reminder");
                    // The message extra is read from the bundle, so it can be null without raising
                    // any error.
                    intent.putExtra("msg", data.getString("message"));
                    intent.putExtra("eventid", obj.getString("event_id"));
                    intent.putExtra("eventdayid", obj.getString("event_day_id"));
                    intent.putExtra("eventday", 0);
                    break;
                case "bluetooth":
                    intent = new Intent(this, ParticipatedEventDetailActivity.class);
                    intent.putExtra("from", "noti");
                    intent.putExtra("type", "bluetooth");
                    intent.putExtra("msg", data.getString("message"));
                    intent.putExtra("eventid", obj.getString("event_id"));
                    intent.putExtra("eventdayid", obj.getString("event_day_id"));
                    intent.putExtra("eventday", 0);
                    break;
                // Unlike reminder and bluetooth, checkin carries no "msg" extra.
                case "checkin":
                    intent = new Intent(this, ParticipatedEventDetailActivity.class);
                    intent.putExtra("from", "noti");
                    intent.putExtra("type", "checkin");
                    intent.putExtra("eventid", obj.getString("event_id"));
                    intent.putExtra("eventdayid", obj.getString("event_day_id"));
                    intent.putExtra("eventday", 0);
                    break;
                case "notification":
                    // getString throws when "notification_type" is absent, so every notification
                    // message must carry this key.
                    String noti_type = obj.getString("notification_type");
                    Log.d("TAG", "onMessageReceived: type...." + obj.getString("notification_type"));
                    switch (noti_type) {
                        case "participated":
                            intent = new Intent(this, AppliedEventActivity.class);
                            break;
                        case "interested":
                            intent = new Intent(this, InterestedEventActivity.class);
                            break;
                        case "announcement":
                            intent = new Intent(this, AttendSonNotiActivity.class);
                            break;
                        default:
                            intent = new Intent(this, MainActivity.class);
                            break;
                    }
                    break;
                default:
                    intent = new Intent(this, MainActivity.class);
                    break;
            }

            // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent only once;
            // FLAG_UPDATE_CURRENT gives it this message's extras, as it replaces the last one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification.Builder(this)
                    .setContentTitle("Attendson")
                    .setSmallIcon(R.drawable.ic_noti_icon)
                    .setContentText(data.getString("message"))
                    .setContentIntent(pendingIntent).build();
            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_SOUND;
            // The id is always 0, so each new message replaces the notification already shown
            // rather than adding another.
            notificationManager.notify(0, notification);

        } catch (JSONException e) {
            // Only the stack trace is printed; the message is dropped with nothing shown.
            e.printStackTrace();
        }
    }
}
