/*
 * Signs a user in with phone number and password. A login click runs Saripaar validation on the
 * two required fields; on success doSignIn sends the credentials with device details and the
 * device token through Retrofit. A successful reply stores the user info and access token in the
 * "attendson" preferences, then isUserVerified asks the server whether that account is verified,
 * and only a verified account opens HomePageActivity and closes the earlier screens. Other links
 * open registration, password recovery and contact screens.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.SignInCallBack;
import torvarex.attendson.apiCallBacks.UserVerificationCallBak;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements Validator.ValidationListener {
    /**
     * Read once in intializeData and sent with each sign-in request.
     */
    String device_token;
    @BindView(R.id.txtPhoneNo)
    @NotEmpty(message = "請輸入這資料")
    EditText etxtPhoneNo;
    @BindView(R.id.txtPass)
    @NotEmpty(message = "請輸入這資料")
    EditText etxtPass;
    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        // The Validator scans this activity's annotated fields, and each validate call reports to
        // this activity through onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        device_token = Functions.getDevice_token(this);
    }

    @OnClick(R.id.txtRegister)
    public void gotoRegister() {
        Intent i = new Intent(this, RegisterActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.txtForgotPass)
    public void gotoForgotPass() {
        Intent i = new Intent(this, ForgotPasswordActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.layInfo)
    public void gotoContactUS() {
        Intent i = new Intent(this, ContactUsActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btnLogin)
    public void gotoHome() {
        // The button does not contact the server directly; only a passed validation reaches
        // doSignIn.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        doSignIn();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every failing field is reported: EditText fields show the message inline on the field,
        // any other view falls back to a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void doSignIn() {
        // The dialog is dismissed in both onResponse and onFailure, so it closes whichever way the
        // call ends.
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        // Arguments in order: phone, password, the platform "android", device model, OS release
        // and the stored device token.
        Call<SignInCallBack> getSignInCallBack = api.doSignIn(etxtPhoneNo.getText().toString(), etxtPass.getText().toString(), "android", Build.MODEL, Build.VERSION.RELEASE, device_token);

        getSignInCallBack.enqueue(new Callback<SignInCallBack>() {
            @Override
            public void onResponse(Call<SignInCallBack> call, Response<SignInCallBack> response) {
                progressDialog.dismiss();
                // Retrofit leaves a non-2xx reply's content in errorBody, not body, so a 400 is
                // parsed with Gson into the same SignInCallBack type to read meta.message for a
                // toast.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<SignInCallBack> adapter = gson.getAdapter(SignInCallBack.class);
                    if (response.errorBody() != null)
                        try {
                            SignInCallBack errorData = adapter.fromJson(response.errorBody().string());

                            Toast.makeText(LoginActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                } else {
                    // Only a body whose meta code equals "RESP_OKAY", ignoring case, counts as a
                    // login; other replies leave the user on this screen with no message.
                    if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Log.d("TAG", "Login successful");
                        // The token is stored before the verification request is built, and that
                        // request passes Functions.getAccessToken as its credential.
                        setTokenInPref(response.body());
                        isUserVerified();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignInCallBack> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Writes name, email, mobile and access token under fixed keys in the private "attendson"
     * preferences and sets Const.isGuest to false to mark a signed-in session.
     */
    public void setTokenInPref(SignInCallBack signInCallBack) {
        SharedPreferences pref = getSharedPreferences("attendson", MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user-name", signInCallBack.getData().getCurrentUserInfo().getName());
        editor.putString("user-email", signInCallBack.getData().getCurrentUserInfo().getEmail());
        editor.putString("user-mobile", signInCallBack.getData().getCurrentUserInfo().getMobile());
        editor.putString("token", signInCallBack.getData().getAccessToken());
        // commit writes synchronously and returns success, unlike apply.
        editor.commit();
        Const.isGuest = false;
    }

    public void isUserVerified() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        final Call<UserVerificationCallBak> getUserVerificationCallBak = api.getUserVarificationStatus(Functions.getAccessToken(LoginActivity.this));

        getUserVerificationCallBak.enqueue(new Callback<UserVerificationCallBak>() {
            @Override
            public void onResponse(Call<UserVerificationCallBak> call, Response<UserVerificationCallBak> response) {
                progressDialog.dismiss();

                Log.d("TAG", "onResponse: " + new Gson().toJson(response.body()));

                // Any status other than 200 takes the error branch; when the parsed message equals
                // "Unauthorized", Functions.checkTokenExpiredOrNot is also called.
                if (response.code() != 200) {
                    Gson gson = new Gson();
                    TypeAdapter<UserVerificationCallBak> adapter = gson.getAdapter(UserVerificationCallBak.class);
                    if (response.errorBody() != null)
                        try {
                            UserVerificationCallBak errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(LoginActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(LoginActivity.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                } else {
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Boolean isVerified = response.body().getUserVeriData().getIsVerified();
                        Log.d("TAG", "USer is Verified " + isVerified);
                        // For a verified account the profile fields from this response overwrite
                        // those saved at sign-in, while the token stays as saved.
                        if (isVerified) {

                            SharedPreferences pref = getSharedPreferences("attendson", MODE_PRIVATE);

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("user-name", response.body().getUserVeriData().getCurrentUserInfo().getName());
                            editor.putString("user-mobile", response.body().getUserVeriData().getCurrentUserInfo().getMobile());
                            editor.putString("user-email", response.body().getUserVeriData().getCurrentUserInfo().getEmail());
                            editor.commit();
                            Const.isGuest = false;

                            Intent i = new Intent(LoginActivity.this, HomePageActivity.class);
                            startActivity(i);
                            // Closes this activity and those beneath it in the same task, so going
                            // back from the home page does not return to login.
                            ActivityCompat.finishAffinity(LoginActivity.this);
                        }
                        else {
                            // An unverified account stays here with a toast; the token saved
                            // during sign-in is left in preferences.
                            Toast.makeText(LoginActivity.this, "User is not verified", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<UserVerificationCallBak> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("TAG", "onFailure: " + t.getMessage());

            }
        });
    }
}
