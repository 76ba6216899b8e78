/*
 * Lets a user set a new password with a reset code. submit() runs Saripaar validation, and on
 * success resetPassword sends the mobile number from the launching Intent's "mobile" extra, the
 * code and the new password to the API. A 400 or 401 reply shows the server's message, and an
 * "Unauthorized" message also calls Functions.checkTokenExpiredOrNot. A 200 reply with RESP_OKAY
 * opens LoginActivity and finishes this screen.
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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.SignInCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity implements Validator.ValidationListener {

    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtResetCode)
    EditText etxtResetCode;
    @Password(message = "請輸入密碼", scheme = Password.Scheme.ANY, min = 1)
    @BindView(R.id.txtPass)
    EditText etxtPass;
    @ConfirmPassword(message = "請再次輸入密碼")
    @BindView(R.id.txtConPass)
    EditText etxtConPass;

    Validator validator;

    /**
     * The mobile number from the launching Intent. It is null if the extra was absent, and
     * resetPassword sends it as it is.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initialize();
        // This is read after initialize, but resetPassword only runs after a tap, so mobile is set
        // by then.
        mobile = getIntent().getStringExtra("mobile");
    }

    public void initialize() {
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        resetPassword();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Show the error on the field, or as a Toast for other views
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void resetPassword() {
        ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        Call<SignInCallBack> resetPasswordCallBack = api.resetPassword(mobile, etxtResetCode.getText().toString(), etxtPass.getText().toString());
        resetPasswordCallBack.enqueue(new Callback<SignInCallBack>() {

            @Override
            public void onResponse(Call<SignInCallBack> call, Response<SignInCallBack> response) {
                // Dismissed first, so every reply closes the dialog, including statuses that no
                // branch below handles.
                progressDialog.dismiss();
                // For error replies body() is null, and Gson writes that as "null" in the log.
                Log.d("TAG", "Reset Pass  Response" + new Gson().toJson(response.body()));
                // 400 and 401 replies carry SignInCallBack-shaped JSON in the raw error body. It
                // is parsed by hand because Retrofit does not convert error bodies.
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    TypeAdapter<SignInCallBack> adapter = gson.getAdapter(SignInCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            SignInCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(ResetPasswordActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            // Only the exact message "Unauthorized" triggers the token check,
                            // which runs after the Toast is shown.
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(ResetPasswordActivity.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Toast.makeText(ResetPasswordActivity.this, "重設密碼成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SignInCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * A tap on txtDetermine starts validation, and the result arrives in onValidationSucceeded or
     * onValidationFailed.
     */
    @OnClick(R.id.txtDetermine)
    public void submit() {
        validator.validate();
    }

}
