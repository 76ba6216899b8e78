/*
 * Collects a name, phone number, email and message and checks them with Saripaar through the field
 * annotations. It posts them to the contactUS endpoint only when every check passes. The submit
 * button only starts validation; the validator then calls onValidationSucceeded or
 * onValidationFailed. A RESP_OKAY answer shows the server's message and closes the screen, any
 * other response goes to the shared error display, and a network failure only closes the progress
 * dialog.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.SignOutCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact form: name, phone, email and message, checked like the other forms, then sent.
 */
public class ContactUsActivity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * Saripaar reads these annotations at validation time, so the fields must be assigned before
     * validate runs; onCreate assigns them before wiring the button.
     */
    @NotEmpty(message = "請輸入這資料")
    EditText etxtName;
    @NotEmpty(message = "請輸入這資料")
    EditText etxtPhoneNo;
    @NotEmpty(message = "請輸入這資料")
    @Email(message = "請輸入正確電郵")
    EditText etxtEmail;
    @NotEmpty(message = "請輸入這資料")
    EditText etxtContent;
    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.txtHeader)).setText("聯絡我們");
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        etxtName = (EditText) findViewById(R.id.txtName);
        etxtPhoneNo = (EditText) findViewById(R.id.txtPhoneNo);
        etxtEmail = (EditText) findViewById(R.id.txtEmail);
        etxtContent = (EditText) findViewById(R.id.txtDesc);
        // The validator checks this activity's annotated fields; setting the listener is what
        // routes the results back to the two callbacks below.
        validator = new Validator(this);
        validator.setValidationListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validator.validate();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        api.contactUS(etxtName.getText().toString(), etxtPhoneNo.getText().toString(),
                etxtEmail.getText().toString(), etxtContent.getText().toString()).enqueue(new Callback<SignOutCallBack>() {
            @Override
            public void onResponse(Call<SignOutCallBack> call, Response<SignOutCallBack> response) {
                progressDialog.dismiss();
                if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Toast.makeText(ContactUsActivity.this, response.body().getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Functions.showErrorMessage(ContactUsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<SignOutCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Errors on text fields show inline on the field and any other view gets a long toast;
            // every error is handled, so several fields can be flagged at once.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
