/*
 * Collects sign-up details in a form, checks them with the Saripaar annotations on the fields, and
 * posts them to the sign-up API. Tapping btnLogin calls validator.validate(), which reports back
 * through onValidationSucceeded or onValidationFailed. On success, doSignUp sends the form values
 * and device data through Retrofit. On an accepted reply it stores the user details and token in
 * SharedPreferences and starts SMS verification. The birth date and gender fields are filled by a
 * date picker dialog and a context menu opened from their click handlers.
 */
package torvarex.attendson.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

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

public class RegisterActivity extends AppCompatActivity implements Validator.ValidationListener {

    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtName)
    EditText etxtName;
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtBDate)
    EditText etxtBDate;
    @NotEmpty(message = "請輸入這資料")
    @BindView(R.id.txtGender)
    EditText txtGender;
    @NotEmpty(message = "8個位的電話號碼")
    @BindView(R.id.txtPhoneno)
    EditText etxtPhoneno;
    @Email(message = "請輸入正確電郵")
    @BindView(R.id.txtEmail)
    EditText etxtEmail;
    /**
     * Scheme ANY with a minimum of 1 accepts any non-empty password.
     */
    @Password(message = "請輸入密碼", scheme = Password.Scheme.ANY, min = 1)
    @BindView(R.id.txtPass)
    EditText etxtPass;
    @ConfirmPassword(message = "請再次輸入密碼")
    @BindView(R.id.txtConPass)
    EditText txtConPass;

    Validator validator;

    /**
     * Today's date, captured in intializeData and used as the date picker's starting selection.
     * month is 0-based, as Calendar gives it.
     */
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // validate() reads the annotated fields, so they must already hold views. onCreate ensures
        // this by calling ButterKnife.bind before this method.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick(R.id.txtGender)
    public void showGenderDialog() {
        // Register the context menu for the gender field and open it
        registerForContextMenu(txtGender);
        openContextMenu(txtGender);
    }

    @OnClick(R.id.txtBDate)
    public void selectDate() {
        // The dialog always opens at the year, month and day fields from intializeData.
        // onDateSet's parameters shadow those fields and never change them, so a previously picked
        // date is not reopened.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepickerStyle,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the day is zero-padded, and the month is printed after adding 1 to
                        // the picker's 0-based value. For example, day 5 with monthOfYear 2 in
                        // 2000 gives "05-3-2000".
                        String day = dayOfMonth + "";
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        }
                        etxtBDate.setText(day + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    // Builds the gender selection menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("選擇性別 :");
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.gender, menu);
    }

    // This method is called when user select on option on the menu
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning true marks the item as handled, and any other id is passed to the superclass.
        switch (item.getItemId()) {
            case R.id.genMale: { // User has selected male
                txtGender.setText("男");
                break;
            }

            case R.id.genFemale: { // User has selected female
                txtGender.setText("女");
                break;
            }

            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.btnLogin)
    public void GotoHome() {
        // validate() returns its result through the listener callbacks, and success leads to
        // doSignUp.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        doSignUp();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins the messages of every rule that failed on this view.
            String message = error.getCollatedErrorMessage(this);

            // Show the error on the field, or as a Toast for other views
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void doSignUp() {
        // The dialog is dismissed in both callbacks, so it stays up until the request finishes or
        // fails.
        ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        // Any text other than the one set for genFemale is sent as "male". An empty field never
        // reaches this point because @NotEmpty on txtGender rejects it.
        String gender = "male";
        if (txtGender.getText().toString().equalsIgnoreCase("女")) {
            gender = "female";
        }
        // ANDROID_ID is sent as the device identifier, together with the platform "android", the
        // device model and the OS release.
        final String deviceUniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        final Call<SignUpCallBack> signUpCallBackCallback = api.doSignUp(etxtName.getText().toString(), etxtBDate.getText().toString(),
                gender, etxtPhoneno.getText().toString(), etxtEmail.getText().toString(), etxtPass.getText().toString(), "android"
                , Build.MODEL, Build.VERSION.RELEASE, deviceUniqueId);
        signUpCallBackCallback.enqueue(new Callback<SignUpCallBack>() {
            @Override
            public void onResponse(Call<SignUpCallBack> call, Response<SignUpCallBack> response) {
                Log.d("TAG", "Register Response code " + response.code());
                // A 400 reply carries its reason in the raw error body, which Retrofit does not
                // convert. It is parsed here with a Gson adapter into SignUpCallBack, and its meta
                // message is shown.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<SignUpCallBack> adapter = gson.getAdapter(SignUpCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            // string() consumes the error body, so it can be read only once.
                            SignUpCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(RegisterActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (response.body() != null
                        && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    // Save the user details in SharedPreferences
                    setTokenInPref(response.body());

                    // Send SMS to verify
                    Functions.sendSMSVeriCode(RegisterActivity.this, "regsiter");

                    Log.d("TAG", "Access Token received");

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<SignUpCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Saves name, email, mobile and access token in the "attendson" preferences. commit writes
     * synchronously before Const.isGuest is cleared, so code that checks the flag afterwards finds
     * the token already stored.
     */
    public void setTokenInPref(SignUpCallBack body) {
        SharedPreferences.Editor editor = getSharedPreferences("attendson", MODE_PRIVATE).edit();
        editor.putString("user-name", body.getData().getCurrentUserInfo().getName());
        editor.putString("user-email", body.getData().getCurrentUserInfo().getEmail());
        editor.putString("user-mobile", body.getData().getCurrentUserInfo().getMobile());
        editor.putString("token", body.getData().getAccessToken());
        editor.commit();
        Const.isGuest = false;
    }
}
