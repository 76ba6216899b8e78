/*
 * Static helpers that several screens call. The session lives in the PREF_ATTENDSON preferences
 * (token, name, mobile, email) and in Const.isGuest: setTokenInPref fills both after a Facebook
 * sign-in, and clearSession empties both, through checkTokenExpiredOrNot or logout. The network
 * helpers create an API from App.retrofit, which must already be built, show a progress dialog
 * that cannot be cancelled, enqueue the call and dismiss the dialog in both callbacks.
 * sendSMSVeriCode and interest count HTTP 200 with meta code "RESP_OKAY" as success and otherwise
 * show the error body's message through showErrorMessage.
 */
package torvarex.attendson.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import torvarex.attendson.R;
import torvarex.attendson.activities.FirstFBLoginActivity;
import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.activities.LoginActivity;
import torvarex.attendson.activities.MainActivity;
import torvarex.attendson.activities.SMSCertification;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.InterestAEventCallBack;
import torvarex.attendson.apiCallBacks.SendSMSCodeCallBack;
import torvarex.attendson.apiCallBacks.SignInCallBack;
import torvarex.attendson.apiCallBacks.SignOutCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.interfaces.InterestUnInterestEvent;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by the screens: stored session, dialogs, status labels, dates, the calendar and
 * the calls that several screens make (Facebook sign-in, SMS code, interest, logout).
 */
public class Functions {

    /*--------------------------------Stored session------------------------------------*/

    public static String getAccessToken(Context c) {
        // Returns the stored token, or an empty string when none has been stored or clearSession
        // has removed it. The token is passed as-is to the API calls.
        return c.getSharedPreferences(Const.PREF_ATTENDSON, Context.MODE_PRIVATE).getString(Const.TOKEN, "");
    }

    /**
     * The GCM registration id SplashActivity stored, in the preferences named after LoginActivity.
     */
    public static String getDevice_token(Context c) {
        // This comes from a different preferences file than the session, so clearSession leaves it
        // in place across logouts.
        return c.getSharedPreferences(LoginActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getString(Const.PROPERTY_REG_ID, "");
    }

    public static void setUserName(Context c, TextView txtUserName) {
        // Shows the stored name, or an empty text when no name is stored.
        txtUserName.setText(c.getSharedPreferences(Const.PREF_ATTENDSON, Context.MODE_PRIVATE).getString(Const.USER_NAME, ""));
    }

    private static void clearSession(Context c) {
        // Removes exactly the four keys that setTokenInPref writes. commit writes synchronously,
        // so the cleared state is saved before the caller opens another screen.
        c.getSharedPreferences(Const.PREF_ATTENDSON, Context.MODE_PRIVATE).edit()
                .remove(Const.TOKEN).remove(Const.USER_NAME).remove(Const.USER_MOBILE).remove(Const.USER_EMAIL)
                .commit();
        Const.isGuest = true;
    }

    /**
     * Stores the user and token of a sign-in answer, as LoginActivity does.
     */
    private static void setTokenInPref(Context c, SignInCallBack signInCallBack) {
        // These are the four keys that clearSession removes. commit makes the token readable by
        // getAccessToken straight away, before the home page opens.
        c.getSharedPreferences(Const.PREF_ATTENDSON, Context.MODE_PRIVATE).edit()
                .putString(Const.USER_NAME, signInCallBack.getData().getCurrentUserInfo().getName())
                .putString(Const.USER_EMAIL, signInCallBack.getData().getCurrentUserInfo().getEmail())
                .putString(Const.USER_MOBILE, signInCallBack.getData().getCurrentUserInfo().getMobile())
                .putString(Const.TOKEN, signInCallBack.getData().getAccessToken())
                .commit();
        // Const.isGuest follows the stored token: it is false here and set back to true in
        // clearSession.
        Const.isGuest = false;
    }

    /**
     * Called on an "Unauthorized" answer: the stored session has ended, so it is cleared and the
     * person signs in again.
     */
    public static void checkTokenExpiredOrNot(Context c) {
        // The session is cleared before the login screen starts, so that screen and any later
        // getAccessToken see no token.
        clearSession(c);
        Toast.makeText(c, "登入已過期，請重新登入", Toast.LENGTH_SHORT).show();
        Intent i = new Intent(c, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TASK removes the
        // screens already in the task, so Back cannot return to them once the session has ended.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        c.startActivity(i);
    }

    /**
     * Signs out on the back end, clears the stored user and token, and goes back to the welcome
     * screen as a guest. The drawer, when given, is closed first.
     */
    public static void doLogOut(final Activity activity, DrawerLayout drawerLayout) {
        // The drawer opens from the end side, so only that side is checked and closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        // The dialog cannot be cancelled, so the screen stays blocked until the sign-out call
        // answers or fails.
        final ProgressDialog progressDialog = showProgressDialog(activity);
        API api = App.retrofit.create(API.class);
        api.signout().enqueue(new Callback<SignOutCallBack>() {
            @Override
            public void onResponse(Call<SignOutCallBack> call, Response<SignOutCallBack> response) {
                progressDialog.dismiss();
                // Both callbacks log out locally, so the device signs out even when the back end
                // refuses or cannot be reached.
                logOutHere(activity);
            }

            @Override
            public void onFailure(Call<SignOutCallBack> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure is treated the same as an answer: the local session is
                // dropped.
                logOutHere(activity);
            }
        });
    }

    private static void logOutHere(Activity activity) {
        clearSession(activity);
        // This also ends the Facebook SDK's login, along with the app's own session.
        LoginManager.getInstance().logOut();
        // MainActivity starts before finishAffinity closes this activity and those below it in the
        // task, which leaves the welcome screen as the only one.
        activity.startActivity(new Intent(activity, MainActivity.class));
        ActivityCompat.finishAffinity(activity);
    }

    /*--------------------------------Dialogs------------------------------------*/

    public static ProgressDialog showProgressDialog(Context c) {
        ProgressDialog progressDialog = new ProgressDialog(c);
        progressDialog.setMessage("請稍候...");
        // Back cannot close the dialog. The caller owns it and has to dismiss it on every path, as
        // the call helpers in this class do in both onResponse and onFailure.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * A dialog with one button; the listener, when given, runs after the button closes it.
     */
    public static void showAlertDialog(Context c, String title, String message, String button, int icon,
                                       final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(c)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, null)
                .create();
        // getButton returns the button only after the dialog is shown, so the click handler is
        // attached in onShow and replaces the default handling of the positive button.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the listener runs, so a listener that
                        // opens another screen leaves no dialog behind.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Asks before dialling the event's contact number.
     */
    public static void showCallDialog(final Context c, final String phone) {
        new AlertDialog.Builder(c)
                .setTitle("致電")
                .setMessage(phone)
                .setPositiveButton("致電", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_DIAL only fills in the dialer and the person still has to press
                        // call, so no CALL_PHONE permission is needed on this path.
                        c.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showDialogForEventStart(Activity activity, String msg) {
        // A one-button notice with no follow-up action, because the listener is null.
        showAlertDialog(activity, "提醒", msg, "確定", R.drawable.ic_imge_report, null);
    }

    /**
     * Check-in needs Bluetooth on; the button opens the setting that turns it on.
     */
    public static void showDialogForOpenBlueTooth(final Activity activity, String msg) {
        showAlertDialog(activity, "提醒", msg, "開啟藍牙", R.drawable.ic_imge_report, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system Bluetooth settings screen. Whether Bluetooth is then turned on
                // is left to the person.
                activity.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        });
    }

    /*--------------------------------Status labels------------------------------------*/

    /**
     * An event's status as its label and colour.
     */
    public static void setStatus(Context c, String status, TextView txtEventState) {
        String text;
        int color;
        // A null status is mapped to "" so the switch does not throw, and it then falls to default
        // like any status that is not listed, showing the open-for-registration label.
        switch (status == null ? "" : status) {
            case "applied":
                text = "已參加";
                color = c.getResources().getColor(R.color.text_gray);
                break;
            case "interested":
                text = "有興趣";
                color = c.getResources().getColor(R.color.app_yellow);
                break;
            case "full":
                text = "已額滿";
                color = c.getResources().getColor(R.color.marron);
                break;
            case "not_yet_open":
                text = "不日開始";
                color = 0xFFF0708C;
                break;
            case "closed":
                text = "活動完結";
                color = 0xFF6D6E70;
                break;
            default:
                text = "報名中";
                color = c.getResources().getColor(R.color.colorPrimary);
        }
        txtEventState.setText(text);
        txtEventState.setBackgroundColor(color);
    }

    /**
     * An event day's status, other than "coming_soon", as its label and colour.
     */
    public static void setEventDayStatus(Context c, String status, TextView txtEventState) {
        // Calling equals on the literal accepts a null status. Any other value, null included,
        // gets the ended label, so a "coming_soon" day would also read as ended.
        if ("attended".equals(status)) {
            txtEventState.setText("已出席");
            txtEventState.setBackgroundColor(c.getResources().getColor(R.color.colorPrimary));
        } else if ("in_progress".equals(status)) {
            txtEventState.setText("進行中");
            txtEventState.setBackgroundColor(c.getResources().getColor(R.color.e_state_start));
        } else {
            txtEventState.setText("已完結");
            txtEventState.setBackgroundColor(0xFF6D6E70);
        }
    }

    /*--------------------------------Dates------------------------------------*/

    /**
     * "HH:mm:ss" as "HH:mm"; a time without seconds is returned as it is.
     */
    public static String removeSS(String time) {
        if (time == null) {
            return "";
        }
        String[] parts = time.split(":");
        // For example, "09:30:00" splits into three parts and becomes "09:30", while "09:30" has
        // two parts and is returned unchanged.
        return parts.length > 2 ? parts[0] + ":" + parts[1] : time;
    }

    /**
     * Whole days from one yyyy-MM-dd date to another; 0 when either cannot be read.
     */
    public static long getNoOFDays(String from, String to) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Both dates are parsed in UTC, so a daylight-saving change between them cannot move the
        // difference off a whole number of days.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The difference is in milliseconds and toDays truncates it. With both dates at UTC
            // midnight the difference is an exact multiple of a day, and it is negative when "to"
            // is earlier than "from".
            return TimeUnit.MILLISECONDS.toDays(sdf.parse(to).getTime() - sdf.parse(from).getTime());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getDate(long milliSeconds, String dateFormat) {
        // A new formatter is made on each call, in the device's default time zone. The US locale
        // keeps digits and month names independent of the device language.
        return new SimpleDateFormat(dateFormat, Locale.US).format(new Date(milliSeconds));
    }

    public static int dp2px(Context c, int dp) {
        // The int cast drops the fraction. For example, 10 dp at density 1.5 gives 15 px, and 3 dp
        // at density 1.75 gives 5.25, which becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    /*--------------------------------Device------------------------------------*/

    /**
     * The address's place from the device's geocoder; null where there is none or it finds none.
     */
    public static LatLng getLocationFromAddress(Context c, String address) {
        // Without a geocoder service on the device, null is returned without asking.
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Only the first match is asked for and used.
            List<Address> addresses = new Geocoder(c).getFromLocationName(address, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Puts one event day into the device's first calendar, from begin to end. The current moment
     * is the entry's last change.
     */
    public static void addEventOne(Context c, String title, String description, Calendar begin, Calendar end,
                                   Calendar now) {
        ContentResolver cr = c.getContentResolver();
        ContentValues values = new ContentValues();
        // The entry goes to the calendar whose id is 1, and no query for the device's calendars is
        // made.
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.DTSTART, begin.getTimeInMillis());
        values.put(CalendarContract.Events.DTEND, end.getTimeInMillis());
        // The calendar provider needs a time zone for an inserted event, so the device's default
        // zone is given.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.LAST_DATE, now.getTimeInMillis());
        try {
            cr.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (SecurityException e) {
            Log.d("TAG", "addEventOne: " + e.getMessage());
        }
    }

    /**
     * Asks at once for the runtime permissions that the camera, calendar, calls and beacons need.
     */
    public static void checkAndRequestPermissions(Activity activity) {
        List<String> needed = new ArrayList<>();
        for (String permission : Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Only the permissions that are still denied are collected, so one that is already
            // granted is not asked for again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences(Const.PERMISSION_PREF, Context.MODE_PRIVATE).edit();
        // The flag and its stored copy record only whether everything was already granted at this
        // check. This method does not update them from the request's outcome.
        Const.isRunTimePermissionSet = needed.isEmpty();
        editor.putBoolean(Const.IS_SET_PERMISSION, Const.isRunTimePermissionSet).commit();
        if (!needed.isEmpty()) {
            // All missing permissions go in one request with request code 1. The answer arrives in
            // the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), 1);
        }
    }

    /*--------------------------------Calls shared by screens------------------------------------*/

    /**
     * Asks the back end to send the SMS code for the stored user, then opens SMSCertification.
     */
    public static void sendSMSVeriCode(final Activity activity, final String from) {
        final ProgressDialog progressDialog = showProgressDialog(activity);
        API api = App.retrofit.create(API.class);
        // The stored access token tells the back end which user should receive the code.
        api.sendSMSVeriCode(getAccessToken(activity)).enqueue(new Callback<SendSMSCodeCallBack>() {
            @Override
            public void onResponse(Call<SendSMSCodeCallBack> call, Response<SendSMSCodeCallBack> response) {
                progressDialog.dismiss();
                if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Intent i = new Intent(activity, SMSCertification.class);
                    // The caller's "from" string is passed on unchanged as an extra.
                    i.putExtra("from", from);
                    activity.startActivity(i);
                } else {
                    // For a non-200 answer the error body's message is shown. A 200 with another
                    // meta code has no error body, so nothing is shown.
                    showErrorMessage(activity, response);
                }
            }

            @Override
            public void onFailure(Call<SendSMSCodeCallBack> call, Throwable t) {
                // A network failure only closes the dialog and shows nothing.
                progressDialog.dismiss();
            }
        });
    }

    public static void InterestAEvent(final Context c, String accessToken, final String eventId) {
        API api = App.retrofit.create(API.class);
        // Both directions share interest(), and the boolean picks which InterestUnInterestEvent
        // method runs on success.
        interest(c, api.interestAEvent(eventId, accessToken), eventId, true);
    }

    public static void unInterestAEvent(final Context c, String accessToken, final String eventId) {
        API api = App.retrofit.create(API.class);
        interest(c, api.unInterestAEvent(eventId, accessToken), eventId, false);
    }

    private static void interest(final Context c, Call<InterestAEventCallBack> call, final String eventId,
                                 final boolean interest) {
        final ProgressDialog progressDialog = showProgressDialog(c);
        call.enqueue(new Callback<InterestAEventCallBack>() {
            @Override
            public void onResponse(Call<InterestAEventCallBack> call, Response<InterestAEventCallBack> response) {
                progressDialog.dismiss();
                if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    // The change is reported through InterestUnInterestEvent's shared instance
                    // only after the back end has confirmed it.
                    if (interest) {
                        InterestUnInterestEvent.getInstance().InterestAEvent(eventId);
                    } else {
                        InterestUnInterestEvent.getInstance().UnInterestAEvent(eventId);
                    }
                } else {
                    // A 200 answer with a meta code other than "RESP_OKAY" has no error body, so
                    // it passes through silently.
                    showErrorMessage(c, response);
                }
            }

            @Override
            public void onFailure(Call<InterestAEventCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Logs in with Facebook through the screen's LoginButton. A Facebook id the back end knows
     * signs in and opens the home page; a new one completes sign-up in FirstFBLoginActivity.
     */
    public static void ConnectWithFB(final Activity activity, LoginButton loginButton, CallbackManager callbackManager) {
        // Facebook is asked only for the public profile and the email.
        loginButton.setReadPermissions("public_profile", "email");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the Facebook user id goes to the back end, not the Facebook access token.
                signInWithFB(activity, loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // performClick starts the login at once, so one call both registers the callback and
        // begins sign-in. The screen has to pass onActivityResult to callbackManager for the
        // callback to fire.
        loginButton.performClick();
    }

    private static void signInWithFB(final Activity activity, final String fbId) {
        final ProgressDialog progressDialog = showProgressDialog(activity);
        API api = App.retrofit.create(API.class);
        // Besides the Facebook id, the call sends the platform "android", the device model, the OS
        // release and the stored GCM registration id.
        api.doSignInWithFB(fbId, "android", Build.MODEL, Build.VERSION.RELEASE, getDevice_token(activity))
                .enqueue(new Callback<SignInCallBack>() {
                    @Override
                    public void onResponse(Call<SignInCallBack> call, Response<SignInCallBack> response) {
                        progressDialog.dismiss();
                        if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                            // The session is stored before the home page opens, and finishAffinity
                            // then closes the login screens beneath it.
                            setTokenInPref(activity, response.body());
                            activity.startActivity(new Intent(activity, HomePageActivity.class));
                            ActivityCompat.finishAffinity(activity);
                        } else if (response.code() == 400) {
                            Intent i = new Intent(activity, FirstFBLoginActivity.class);
                            i.putExtra("fb_id", fbId);
                            activity.startActivity(i);
                        }
                    }

                    @Override
                    public void onFailure(Call<SignInCallBack> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the meta message of an error answer's body.
     */
    public static void showErrorMessage(Context c, Response<?> response) {
        // Successful answers have no error body, so they return here without showing a message.
        if (response.errorBody() == null) {
            return;
        }
        try {
            // The error body is read as SignOutCallBack because that model holds only the meta.
            // string() consumes the body, so it can be read only once per answer.
            SignOutCallBack errorData = new Gson().fromJson(response.errorBody().string(), SignOutCallBack.class);
            Toast.makeText(c, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
