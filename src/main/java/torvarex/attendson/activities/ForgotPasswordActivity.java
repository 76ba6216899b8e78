/*
 * Asks for a phone number, validates that it is not empty, and requests a password-reset code for
 * it from the server. Tapping the confirm view runs the Saripaar validator, and success calls
 * SendSMSVeri, which shows a progress dialog and enqueues the Retrofit request. A 200 reply with
 * meta code RESP_OKAY opens ResetPasswordActivity with the number as the "mobile" extra and
 * finishes this screen. A 400 or 401 reply shows the server's message and, for "Unauthorized",
 * runs Functions.checkTokenExpiredOrNot.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import torvarex.attendson.apiCallBacks.SendResetPassCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements Validator.ValidationListener {
    /**
     * Built in intializeData, so submit depends on onCreate having run first.
     */
    Validator validator;
    /**
     * Only emptiness is checked; the number is not checked for format before it is sent.
     */
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtPhoneNo)
    EditText etxtPhoneNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        intializeData();

    }

    public void intializeData() {
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * Clicks only start validation; the network call happens in onValidationSucceeded.
     */
    @OnClick(R.id.txtDetermine)
    public void submit() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        SendSMSVeri();
    }

    /**
     * Each error is shown inline on its EditText, or as a long toast for any other view.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The number is read again from the field when the request is built and once more when it is
     * passed on after success.
     */
    public void SendSMSVeri() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        Call<SendResetPassCallBack> getSendResetPassCallBack = api.sendResetPassCode(etxtPhoneNo.getText().toString());
        getSendResetPassCallBack.enqueue(new Callback<SendResetPassCallBack>() {
            @Override
            public void onResponse(Call<SendResetPassCallBack> call, Response<SendResetPassCallBack> response) {
                // Dismissed first, so every later branch runs with the dialog already gone.
                progressDialog.dismiss();
                Log.d("TAG", "send Reset Pass code Response" + response.code());
                // Both 400 and 401 error bodies are parsed into the same SendResetPassCallBack
                // shape to reach meta.message.
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    TypeAdapter<SendResetPassCallBack> adapter = gson.getAdapter(SendResetPassCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            SendResetPassCallBack resetPassCallBack = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(ForgotPasswordActivity.this, resetPassCallBack.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            // The "Unauthorized" check matches the exact message text,
                            // case-sensitively.
                            if (resetPassCallBack.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(ForgotPasswordActivity.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (response.code() == 200) {
                    // Only a RESP_OKAY meta code, compared without regard to case, moves on; any
                    // other 200 reply leaves the user on this screen.
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
                        // ResetPasswordActivity receives the number under the "mobile" key.
                        intent.putExtra("mobile", etxtPhoneNo.getText().toString());
                        startActivity(intent);
                        // Finishing removes this screen, so Back from the reset screen does not
                        // return here.
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<SendResetPassCallBack> call, Throwable t) {
                // On a network failure the dialog is dismissed and nothing else is shown.
                progressDialog.dismiss();
            }
        });
    }

}
