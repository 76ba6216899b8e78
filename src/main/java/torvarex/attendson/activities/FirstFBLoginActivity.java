/*
 * Collects profile details for a user arriving from Facebook sign-in, validates them and registers
 * the account with the server. The generated binding wires the date, gender and submit views to
 * selectDate, showGenderDialog and GotoHome. The date picker and gender context menu fill their
 * fields. Submitting runs the Saripaar validator, whose success callback starts the Retrofit
 * sign-up call with the form values, the fb_id intent extra and device details. A RESP_OKAY reply
 * stores the access token and user details, then hands off to SMS verification; a 400 reply shows
 * the server's message.
 */
package torvarex.attendson.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.SignUpCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstFBLoginActivity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * Initial selection for the date picker, set to today in intializeData; month is zero-based as
     * Calendar returns it.
     */
    int year, month, day;
    /**
     * The Saripaar annotations on these bound fields are read when validator.validate() runs, and
     * each failing field gets its message through onValidationFailed.
     */
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtName)
    EditText etxtName;
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtBDate)
    EditText etxtBDate;
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtGender)
    EditText txtGender;
    /**
     * This annotation enforces only that the field is not empty; its message is the text the user
     * sees.
     */
    @NotEmpty(message = "8個位的電話號碼")
    @BindView(R.id.txtPhoneno)
    EditText etxtPhoneno;
    /**
     * Checked with Saripaar's e-mail rule, which is the only format check on the form.
     */
    @Email(message = "請輸入正確電郵")
    @BindView(R.id.txtEmail)
    EditText etxtEmail;
    /**
     * Device push token read once at setup and sent as the last sign-up argument.
     */
    String device_token;
    Validator validator;

    /**
     * ButterKnife.bind must follow setContentView because it looks the views up in the inflated
     * layout; the validator reads those bound fields later, on submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_fblogin);
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        device_token = Functions.getDevice_token(this);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // The validator is built for this activity and reports back through onValidationSucceeded
        // and onValidationFailed below.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick(R.id.txtBDate)
    public void selectDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepickerStyle,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Pads single-digit days, so day 5 becomes "05"; the month is not padded,
                        // so monthOfYear 2 gives "05-3-" followed by the year.
                        String date_day = (dayOfMonth < 10) ? ("0" + dayOfMonth) : (dayOfMonth + "");

                        // monthOfYear is zero-based, hence the +1.
                        etxtBDate.setText(date_day + "-"
                                + (monthOfYear + 1) + "-" + year);
                    }
                }, year, month, day);
        datePickerDialog.show();

    }

    @OnClick(R.id.txtGender)
    public void showGenderDialog() {
        // Registering right before opening makes openContextMenu build the menu through
        // onCreateContextMenu for this field.
        registerForContextMenu(txtGender);
        openContextMenu(txtGender);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("選擇性別 :");
        getMenuInflater().inflate(R.menu.gender, menu);


    }

    /**
     * Writes the chosen label into the gender field, which doSignUpWithFb later maps back to an
     * API value; any other item is passed to the superclass and its result returned.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.genMale:
                txtGender.setText("男");
                break;

            case R.id.genFemale:
                txtGender.setText("女");
                break;

            default:
                isHandled = super.onContextItemSelected(item);
                break;

        }

        return isHandled;
    }

    @OnClick(R.id.btnLogin)
    public void GotoHome() {
        validator.validate();
    }

    /**
     * Runs only after validation succeeds; the progress dialog stays up until the request either
     * completes or fails.
     */
    public void doSignUpWithFb() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        String gender;
        // Any text other than "女" is sent as male, though an empty field has already been rejected
        // by validation.
        if (txtGender.getText().toString().equalsIgnoreCase("女")) {
            gender = "female";
        } else {
            gender = "male";
        }
        // The fb_id extra comes from the launching intent; the platform is sent as "android"
        // together with the device model and OS release.
        Call<SignUpCallBack> signUpCallBackCallback = api.doSignUpwithFB(etxtName.getText().toString(), etxtBDate.getText().toString(), gender,
                etxtPhoneno.getText().toString(), etxtEmail.getText().toString(), getIntent().getStringExtra("fb_id"), "android", Build.MODEL,
                Build.VERSION.RELEASE, device_token);
        signUpCallBackCallback.enqueue(new Callback<SignUpCallBack>() {
            @Override
            public void onResponse(Call<SignUpCallBack> call, Response<SignUpCallBack> response) {
                Log.d("TAG", "Register Response" + response.code());
                // Only status 400 is parsed as an error. For other non-success codes Retrofit's
                // body is null, so the else branch does nothing except let the dialog be
                // dismissed.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<SignUpCallBack> adapter = gson.getAdapter(SignUpCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            // The error body is read as a string and parsed into the same
                            // SignUpCallBack shape to reach meta.message; a read failure is only
                            // logged.
                            SignUpCallBack signUpCallBack = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(FirstFBLoginActivity.this, signUpCallBack.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Success needs a parsed body whose meta code equals RESP_OKAY, compared
                    // without regard to case. The token is saved before the hand-off to
                    // Functions.sendSMSVeriCode with "fbLogin".
                    if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        setTokenInPref(response.body());
                        Functions.sendSMSVeriCode(FirstFBLoginActivity.this, "fbLogin");

                    }

                }
                // Dismissed after the response is handled, on every path through onResponse.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<SignUpCallBack> call, Throwable t) {
                // On a network or conversion failure, the dialog is dismissed and no message is
                // shown.
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        doSignUpWithFb();

    }

    /**
     * Shows each error inline on its EditText, or as a long toast for any other view.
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
     * Stores the access token and the current user's email, name and mobile under fixed keys in
     * the private "attendson" preferences file.
     */
    public void setTokenInPref(SignUpCallBack signUpCallBack) {
        SharedPreferences prefs = getSharedPreferences("attendson", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", signUpCallBack.getData().getAccessToken());
        editor.putString("user-email", signUpCallBack.getData().getCurrentUserInfo().getEmail());
        editor.putString("user-name", signUpCallBack.getData().getCurrentUserInfo().getName());
        editor.putString("user-mobile", signUpCallBack.getData().getCurrentUserInfo().getMobile());
        // commit writes synchronously, so the values are on disk before Const.isGuest is cleared.
        editor.commit();
        Const.isGuest = false;
    }

}
