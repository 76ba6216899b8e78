/*
 * Start-up screen that decides where the user goes next. onCreate registers the device for push
 * messages in the background when Play Services is available, fires a request that stores bank
 * details, then checks the "first-time" flag in the "attendson" preferences: missing or true opens
 * the tutorial after two seconds, otherwise the stored token fetches the profile. A good profile
 * response stores name, mobile and email and opens the home page, while a 400 or 401 opens
 * MainActivity. The push registration id is kept, with the app version that obtained it, in a
 * separate preferences file.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.GetAppDataCallback;
import torvarex.attendson.apiCallBacks.MyProfileCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    GoogleCloudMessaging gcm;
    /**
     * Sender id passed to gcm.register in registerInBackground.
     */
    private String SENDER_ID = "YOUR_GCM_SENDER_ID";
    static final String TAG = "ATTENDSON";
    /**
     * Registration id, filled first from storage and then by the background registration.
     */
    String regid = "";




    /*--------------------------------Lifecycle Methods------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String access_token  = Functions.getAccessToken(this);
        gcm = GoogleCloudMessaging.getInstance(SplashActivity.this);
        registerGCM();
        // Runs on every launch and only stores the bank account; the first-time check below picks
        // the next screen.
        getAppData();
        // getBoolean defaults to true, so a launch with no stored flag counts as the first.
        if (getSharedPreferences("attendson", MODE_PRIVATE).getBoolean("first-time", true)) {
            // The tutorial path only waits 2000 ms; no network call gates it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this,TutorialActivity.class));
                    finish();
                }
            }, 2000);
        } else {
            getMyProfile(access_token);
        }


    }

    public void getMyProfile(String access_token){
        final ProgressDialog progressDialog = Functions.showProgressDialog(SplashActivity.this);
        API api = App.retrofit.create(API.class);

        final Call<MyProfileCallBack> getMyProfileCallBack = api.getMyProfile(access_token);
        getMyProfileCallBack.enqueue(new Callback<MyProfileCallBack>() {
            @Override
            public void onResponse(Call<MyProfileCallBack> call, Response<MyProfileCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Get Profile Response" + new Gson().toJson(response.body()));
                // 400 or 401 sends the user to MainActivity; other non-200 codes and bodies
                // without RESP_OKAY leave the splash showing once the dialog closes.
                if (!(response.code() == 400 || response.code() == 401)) {
                    if(response.code() == 200){
                        if(response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")){
                            SharedPreferences.Editor editor = getSharedPreferences("attendson", MODE_PRIVATE).edit();
                            editor.putString("user-name", response.body().getProfileData().getProfile().getName());
                            editor.putString("user-mobile", response.body().getProfileData().getProfile().getMobile());
                            editor.putString("user-email", response.body().getProfileData().getProfile().getEmail());
                            // commit() writes synchronously, so the stored profile is in place
                            // before HomePageActivity starts.
                            editor.commit();
                            Const.isGuest = false;
                            startActivity(new Intent(SplashActivity.this, HomePageActivity.class));
                            finish();
                        }
                    }

                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
            @Override
            public void onFailure(Call<MyProfileCallBack> call, Throwable t) {

                // On network failure the dialog closes and no screen is opened.
                progressDialog.dismiss();
            }
        });
    }

    public void getAppData(){

        // No progress dialog here: this call runs alongside the navigation logic and only fills
        // preferences.
        API api = App.retrofit.create(API.class);

        final Call<GetAppDataCallback> getAppDataCallbackCall = api.getAppData();
        getAppDataCallbackCall.enqueue(new Callback<GetAppDataCallback>() {
            @Override
            public void onResponse(Call<GetAppDataCallback> call, Response<GetAppDataCallback> response) {

                // Only a 200 with RESP_OKAY writes bank_ac and bank_name; otherwise earlier values
                // stay as they were.
                if(response.code() == 200){
                    if(response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")){
                        SharedPreferences.Editor editor = getSharedPreferences("attendson", MODE_PRIVATE).edit();
                        editor.putString("bank_ac", response.body().getAppData().getSetting().getBankAC());
                        editor.putString("bank_name", response.body().getAppData().getSetting().getBankName());
                        editor.commit();
                    }
                }
            }
            @Override
            public void onFailure(Call<GetAppDataCallback> call, Throwable t) {
            }
        });
    }


    /*--------------------------------Private  Methods------------------------------------*/
    private String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences(getApplicationContext());
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("TAG", "Registration not found.");
            return "";
        }

        // a stored id is only valid for the app version that registered it
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(getApplicationContext());
        if (registeredVersion != currentVersion) {
            Log.i("TAG", "App version changed.");
            return "";
        }
        return registrationId;
    }

    private SharedPreferences getGcmPreferences(Context context) {
        // File named after LoginActivity's simple class name, not the "attendson" file used
        // elsewhere here.
        return getSharedPreferences(LoginActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, so this only fires if the platform cannot find the
            // running app.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private void registerGCM() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(SplashActivity.this);
            // The stored id is loaded, and registration below runs whether or not one was found.
            regid = getRegistrationId();
            registerInBackground();
        } else {
            Log.i("TAG", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Returns false whenever Play Services is unavailable. A recoverable error shows a dialog with
     * request code Const.PLAY_SERVICES_RESOLUTION_REQUEST; otherwise the activity finishes.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, Const.PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("TAG", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        // Saving the versionCode with the id lets getRegistrationId reject it after an upgrade.
        int appVersion = getAppVersion(context);
        Log.i("TAG", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // Covers a null gcm by fetching an instance with the application context.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    // gcm.register blocks on the network, which is why it runs in doInBackground
                    // and not on the main thread.
                    regid = gcm.register(SENDER_ID);
                    Log.d("TAGGGG", "GCM  " + regid);
                    System.out.println("regid:::::3:::" + regid);
                    msg = "Device registered, registration ID=" + regid;
                    sendRegistrationIdToBackend();
                    // The id is stored only after register succeeds; an IOException skips storing
                    // and turns the message into the error text.
                    storeRegistrationId(getApplicationContext(), regid);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            }
        }.execute(null, null, null);
    }

    private void sendRegistrationIdToBackend() {
    }

}
