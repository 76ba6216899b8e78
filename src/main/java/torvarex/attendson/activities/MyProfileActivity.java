/*
 * Shows the signed-in user's profile and lets them edit and resubmit it. On create, the views are
 * bound, the navigation drawer is set up, the stored access token is read and a profile request is
 * sent; a successful reply fills the form through setUpData. The change button toggles between a
 * read-only view and an edit form (showUpdateMode). In edit mode, taps on the birthday and gender
 * fields open a date picker and a gender context menu. Submitting goes through updateProfile, and
 * a successful reply refills the form and returns to view mode through showNormalMode, with
 * editMode gating the pickers throughout.
 */
package torvarex.attendson.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.MyProfileCallBack;
import torvarex.attendson.apiCallBacks.Profile;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyProfileActivity extends AppCompatActivity implements Validator.ValidationListener, NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.layConPass)
    LinearLayout layConPass;
    @BindView(R.id.laysPass)
    LinearLayout layPass;
    @BindView(R.id.btnChangeInfo)
    Button btnChangeInfo;
    @BindView(R.id.txtBDate)
    EditText etxtBDate;
    @BindView(R.id.txtGender)
    EditText txtGender;
    @BindView(R.id.txtName)
    EditText etxtName;
    @BindView(R.id.txtPhoneno)
    EditText etxtPhone;
    @BindView(R.id.txtEmail)
    EditText etxtEmail;
    @BindView(R.id.txtPass)
    EditText etxtPass;
    @BindView(R.id.txtConPass)
    EditText etxtConPass;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    NavigationAdapter navigationAdapter;
    /**
     * Today's date, captured once in intializeData and used only as the date picker's initial
     * selection. The picker callback's parameters shadow these fields, so a chosen date is never
     * written back and each reopen starts at today again.
     */
    int year, month, day;
    /**
     * Gates the birthday and gender pickers; changeInfo sets it true when entering edit mode, and
     * only showNormalMode sets it false again.
     */
    boolean editMode = false;
    /**
     * Filled from stored preferences by getPrefData and sent with both profile requests; it stays
     * empty until that call runs.
     */
    String Access_Token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Binding must come before intializeData, because every @BindView field is null until this
        // call fills it.
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        Functions.setUserName(this, txtUserName);
        txtHeader.setText("個人檔案");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // getPrefData has to run before getMyProfile so the request carries the stored token
        // rather than the empty initial value.
        getPrefData();
        getMyProfile();
    }

    @OnClick(R.id.txtGender)
    public void showGenderDialog() {
        if (editMode) {
            // The field is registered right before opening, so the menu built in
            // onCreateContextMenu appears on a plain tap without needing a long press.
            registerForContextMenu(txtGender);
            openContextMenu(txtGender);
        }
    }

    @OnClick(R.id.txtBDate)
    public void selectDate() {
        if (editMode) {
            // The dialog opens preselected on the date captured in intializeData.
            new DatePickerDialog(this, R.style.datepickerStyle, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    String date_day = day + "";
                    // Only the day is zero-padded; the zero-based month is shifted by one but not
                    // padded, so day 7 with picker month 2 shows as 07-3- followed by the year.
                    if (day < 10) {
                        date_day = "0" + day;
                    }
                    etxtBDate.setText(date_day + "-" + (month + 1) + "-" + year);
                }
            }, year, month, day).show();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("選擇性別 :");
        getMenuInflater().inflate(R.menu.gender, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The two labels set here are the only texts updateProfile maps back to "male" and
        // "female"; any other text in the field sends an empty gender.
        switch (item.getItemId()) {
            case R.id.genMale:
                txtGender.setText("男");
                return true;
            case R.id.genFemale:
                txtGender.setText("女");
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @OnClick(R.id.imgMenu)
    public void openMenu() {
        // The drawer is anchored to the END edge, and the same tap toggles it open or closed
        // depending on its current state.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * The button label doubles as the mode flag. "更改資料" means view mode, so a tap opens the form;
     * any other label submits it, once the new password and its confirmation match. The literal
     * here must match the one set in showNormalMode.
     */
    @OnClick(R.id.btnChangeInfo)
    public void changeInfo() {
        if (btnChangeInfo.getText().equals("更改資料")) {
            showUpdateMode();
            editMode = true;
        } else if (!etxtPass.getText().toString().equals(etxtConPass.getText().toString())) {
            etxtConPass.setError("請再次輸入密碼");
        } else {
            // The label stays on the submit text while the request runs; only a successful reply
            // switches it back through showNormalMode.
            btnChangeInfo.setText("確定");
            updateProfile();
        }
    }

    /**
     * Turns the read-only view into an empty form. Each current value moves into its field's hint
     * in the hint colour and the text is cleared, so the user sees the old data but submits only
     * what they retype. Name and email are enabled here, while birthday and gender remain pickers
     * gated by editMode. The password rows appear only for non-guest users.
     */
    public void showUpdateMode() {
        etxtName.setEnabled(true);
        etxtName.setHint(etxtName.getText().toString());
        etxtName.setHintTextColor(getResources().getColor(R.color.app_text_hint_color));
        etxtBDate.setHint(etxtBDate.getText().toString());
        etxtBDate.setHintTextColor(getResources().getColor(R.color.app_text_hint_color));
        txtGender.setHint(txtGender.getText().toString());
        txtGender.setHintTextColor(getResources().getColor(R.color.app_text_hint_color));
        etxtEmail.setEnabled(true);
        etxtEmail.setHint(etxtEmail.getText().toString());
        etxtEmail.setHintTextColor(getResources().getColor(R.color.app_text_hint_color));
        etxtName.setText("");
        etxtBDate.setText("");
        txtGender.setText("");
        etxtEmail.setText("");
        etxtPass.setText("");
        etxtConPass.setText("");
        if (!Const.isGuest) {
            layPass.setVisibility(View.VISIBLE);
            layConPass.setVisibility(View.VISIBLE);
        }
        // This label is what makes the next changeInfo tap submit the form instead of re-entering
        // edit mode.
        btnChangeInfo.setText("確定");
    }

    /**
     * Restores view mode after a successful update. Resetting the label to the literal that
     * changeInfo checks re-arms the edit toggle, and clearing editMode disables the pickers again.
     */
    public void showNormalMode() {
        editMode = false;
        etxtName.setEnabled(false);
        etxtPhone.setEnabled(false);
        etxtEmail.setEnabled(false);
        layPass.setVisibility(View.GONE);
        layConPass.setVisibility(View.GONE);
        btnChangeInfo.setText("更改資料");
    }

    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        // Closes an open drawer first, then hands the activity and the drawer to
        // Functions.doLogOut.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        Functions.doLogOut(this,drawerLayout);

    }

    /**
     * Fetches the profile asynchronously with Retrofit. The progress dialog shown here is
     * dismissed as the first step of either callback, so it closes on every outcome.
     */
    public void getMyProfile() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        Call<MyProfileCallBack> getMyProfileCallBack = api.getMyProfile(Access_Token);
        getMyProfileCallBack.enqueue(new retrofit2.Callback<MyProfileCallBack>() {
            @Override
            public void onResponse(Call<MyProfileCallBack> call, Response<MyProfileCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Get Profile Response" + response.code());
                // For 400 and 401, the error body is parsed with Gson into the same
                // MyProfileCallBack shape as a success, and its meta message is toasted. An
                // "Unauthorized" message additionally hands off to
                // Functions.checkTokenExpiredOrNot. Status codes other than 400, 401 and 200 are
                // only logged.
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    TypeAdapter<MyProfileCallBack> adapter = gson.getAdapter(MyProfileCallBack.class);
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read as a string here; an IOException while
                            // reading it is printed and no toast is shown.
                            MyProfileCallBack errorData = adapter.fromJson(
                                    response.errorBody().string());
                            Toast.makeText(MyProfileActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(MyProfileActivity.this);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200) {
                    // A 200 must also carry the meta code RESP_OKAY, compared case-insensitively,
                    // before the form is filled.
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        setUpData(response.body().getProfileData().getProfile());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyProfileCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }

    /**
     * Copies the server fields into the form and leaves the password fields untouched. Any gender
     * other than "male" (case-insensitive) is shown with the female label.
     */
    public void setUpData(Profile profile) {
        etxtName.setText(profile.getName());
        etxtBDate.setText(profile.getBirthday());
        if (profile.getGender().equalsIgnoreCase("male")) {
            txtGender.setText("男");
        } else {
            txtGender.setText("女");
        }
        etxtPhone.setText(profile.getMobile());
        etxtEmail.setText(profile.getEmail());
    }

    /**
     * Submits the edited form. The gender label is mapped back to "female" or "male", falling back
     * to an empty string when the field was left blank. Name, birthday, gender, email and password
     * are sent as their current text, blanks included.
     */
    public void updateProfile() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        String gender = "";
        if (txtGender.getText().toString().equalsIgnoreCase("女")) {
            gender = "female";
        } else if (txtGender.getText().toString().equalsIgnoreCase("男")) {
            gender = "male";
        }
        Call<MyProfileCallBack> updateMyProfileCallBack = api.updateMyProfile(Access_Token, etxtName.getText().toString(), etxtBDate.getText().toString(), gender, etxtEmail.getText().toString(), etxtPass.getText().toString());
        updateMyProfileCallBack.enqueue(new retrofit2.Callback<MyProfileCallBack>() {
            @Override
            public void onResponse(Call<MyProfileCallBack> call, Response<MyProfileCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Update Profile Response" + response.code());
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    TypeAdapter<MyProfileCallBack> adapter = gson.getAdapter(MyProfileCallBack.class);
                    try {
                        if (response.errorBody() != null) {
                            MyProfileCallBack errorData = adapter.fromJson(
                                    response.errorBody().string());
                            Toast.makeText(MyProfileActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(MyProfileActivity.this);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200) {
                    // The form leaves edit mode only on RESP_OKAY; after any error the edit form
                    // and the submit label stay, so the user can retry.
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        setUpData(response.body().getProfileData().getProfile());
                        showNormalMode();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyProfileCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }
}
