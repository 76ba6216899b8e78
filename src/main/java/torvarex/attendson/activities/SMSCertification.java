/*
 * Screen where the user enters a code received by SMS and has it checked by the server. A tap on
 * the confirm button runs the Saripaar validator, and only a passing check reaches
 * sendSMSVeriCode, which sends the access token and typed code through Retrofit. A RESP_OKAY reply
 * saves the user's profile to preferences, clears the guest flag and opens HomePageActivity. A 400
 * or 401 reply shows the server's message in a toast.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import torvarex.attendson.apiCallBacks.VerifySMSCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMSCertification extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * Saripaar checks this rule on validate(). ButterKnife.bind in onCreate injects the view, so
     * the field is null before that call.
     */
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtSmsCode)
    EditText etxtSMSCode;
    Validator validator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smscertification);

        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData(){
        validator=new Validator(this);
        validator.setValidationListener(this);


    }

    @OnClick(R.id.btnDetermine)
    public void gotoHome(){
        // the code is sent from onValidationSucceeded once the input is valid
        validator.validate();

    }

    /**
     * Verifies the SMS code entered by the user and opens the home page on success.
     */
    public void sendSMSVeriCode(){
        // The dialog is dismissed in both onResponse and onFailure, so it closes whatever the
        // outcome.
        final ProgressDialog progressDialog=Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        String Access_Token =Functions.getAccessToken(SMSCertification.this);
        Log.d("TAG", "Access Token...veri sms Code");
        // The code is read from the field at send time. An empty value never gets here because the
        // @NotEmpty check fails first.
        Call<VerifySMSCallBack> getSMSVeryCallBack=api.verifySMSCode(Access_Token,etxtSMSCode.getText().toString());
        getSMSVeryCallBack.enqueue(new Callback<VerifySMSCallBack>() {
            @Override
            public void onResponse(Call<VerifySMSCallBack> call, Response<VerifySMSCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Verify SMS Code Response"+new Gson().toJson(response.body()));

                // For 400 and 401 Retrofit leaves body() null, so the error JSON is parsed from
                // errorBody as the same response type to reach its meta message.
                if (response.code()==400 ||response.code()==401) {
                    Gson gson = new Gson();
                    TypeAdapter<VerifySMSCallBack> adapter = gson.getAdapter(VerifySMSCallBack.class);
                    if (response.errorBody()!=null)
                        try {

                            VerifySMSCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(SMSCertification.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            // If the error body cannot be read or parsed, this is only logged and
                            // no toast appears.
                            e.printStackTrace();
                        }
                }
                else {
                    // Any other status, such as 200, leads to the home page only when a body
                    // exists and its meta code equals RESP_OKAY, ignoring case. Otherwise the
                    // screen stays as it is with no message.
                    if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY"))
                    {
                        setTokenInPref(response.body());
                        Intent intent=new Intent(SMSCertification.this,HomePageActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and the ones beneath it in the task,
                        // so pressing back on the home page cannot return to this flow.
                        ActivityCompat.finishAffinity(SMSCertification.this);
                        finish();

                    }
                }

            }

            @Override
            public void onFailure(Call<VerifySMSCallBack> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }


    @Override
    public void onValidationSucceeded() {
        sendSMSVeriCode();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule is shown on its own view when that view is an EditText, and otherwise
        // as a long toast.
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
    /**
     * Saves only the current user's name, mobile and email from the verify response, under
     * user-name, user-mobile and user-email in the private attendson preferences.
     */
    public  void setTokenInPref(VerifySMSCallBack verifySMSCallBack){
        SharedPreferences prefs = this.getSharedPreferences(
                "attendson", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("user-name",verifySMSCallBack.getVerifySMSData().getCurrentUserInfo().getName());
        editor.putString("user-mobile",verifySMSCallBack.getVerifySMSData().getCurrentUserInfo().getMobile());
        editor.putString("user-email",verifySMSCallBack.getVerifySMSData().getCurrentUserInfo().getEmail());
        // commit writes synchronously, so the values are stored before HomePageActivity is
        // started.
        editor.commit();

        // Clears the static Const.isGuest flag once the profile is saved.
        Const.isGuest=false;

    }
}
