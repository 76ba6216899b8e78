/*
 * Drives the account screens through real activities under Robolectric against the test back end
 * that `AppTest` starts: sign-in, sign-up with SMS, password reset, Facebook sign-in, the contact
 * form, logout and session expiry. Accounts that a test needs beforehand come from `Accounts` over
 * HTTP, not from the screens. Screens are chained by tapping a view and then calling `next`, which
 * waits for the started intent and builds that activity. Each test checks the outcome through
 * toasts, field errors, the static `Const.isGuest` flag and the token that
 * `Functions.getAccessToken` reads.
 */
package torvarex.attendson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.login.FacebookPlays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import torvarex.attendson.activities.ContactUsActivity;
import torvarex.attendson.activities.FirstFBLoginActivity;
import torvarex.attendson.activities.ForgotPasswordActivity;
import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.activities.LoginActivity;
import torvarex.attendson.activities.MainActivity;
import torvarex.attendson.activities.MyProfileActivity;
import torvarex.attendson.activities.PaymentEventListActivity;
import torvarex.attendson.activities.RegisterActivity;
import torvarex.attendson.activities.ResetPasswordActivity;
import torvarex.attendson.activities.SMSCertification;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends AppTest {

    /**
     * The cast throws if the id names a view that is not an `EditText`.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits instead of checking once, because the toast appears only after the network answer has
     * been handled on the main looper.
     */
    private static void toastSays(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Starts from a new welcome screen on each call. It returns right after the tap, so each
     * caller decides what to wait for: the next screen, a toast or a field error.
     */
    private static LoginActivity signInWith(String mobile, String password) {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnLogin).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.txtPhoneNo, mobile);
        type(login, R.id.txtPass, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void signInOpensTheHomePage() throws Exception {
        String mobile = Accounts.verifiedAccount("pass1");
        next(signInWith(mobile, "pass1"), HomePageActivity.class);
        assertFalse(Const.isGuest);
        // The session token must have been stored, not only the screen changed.
        assertFalse(Functions.getAccessToken(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void signInChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        // The errors are checked straight after the tap, with no waiting, so empty fields must be
        // refused before any request is sent.
        LoginActivity login = signInWith("", "");
        assertNotNull(((EditText) login.findViewById(R.id.txtPhoneNo)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.txtPass)).getError());

        String mobile = Accounts.verifiedAccount("right");
        signInWith(mobile, "wrong");
        toastSays("手機號碼或密碼錯誤");
    }

    @Test
    public void anUnverifiedAccountStaysOut() throws Exception {
        // Signs up directly and skips SMS verification, so the account exists but is unverified;
        // birthday and gender are left out.
        Accounts.call("POST", "api/auth/sign_up", null, "name", "李小明", "mobile", "98887777", "email", "li@example.com",
                "password", "pw");
        LoginActivity login = signInWith("98887777", "pw");
        // The server's own message is expected in the toast, word for word.
        toastSays("User is not verified");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anErrorAnswerOtherThan400LeavesEachFormOpen() throws Exception {
        // Every later request in this test now gets a 404, because the retrofit base URL points to
        // a path the back end lacks.
        backEndAnswersNotFound();
        LoginActivity login = signInWith("91234567", "pw");
        // The progress dialog closing means the error answer has been handled; only after that can
        // the absence of a next screen be checked.
        waitForDialogToClose();
        assertNull(shadowOf(login).getNextStartedActivity());

        SMSCertification sms = start(SMSCertification.class);
        type(sms, R.id.txtSmsCode, "123456");
        sms.findViewById(R.id.btnDetermine).performClick();
        waitForDialogToClose();
        assertNull(shadowOf(sms).getNextStartedActivity());

        // The same `fb_id` extra that the Facebook sign-in path passes on, as the last test
        // checks.
        FirstFBLoginActivity first = start(FirstFBLoginActivity.class, new Intent().putExtra("fb_id", "fb-1"));
        type(first, R.id.txtName, "王志強");
        type(first, R.id.txtBDate, "03-4-1988");
        type(first, R.id.txtGender, "男");
        type(first, R.id.txtPhoneno, "65554445");
        type(first, R.id.txtEmail, "wong2@example.com");
        first.findViewById(R.id.btnLogin).performClick();
        waitForDialogToClose();
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void signUpWithTheSmsCodeOpensTheHomePage() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.txtRegister).performClick();
        RegisterActivity register = next(main, RegisterActivity.class);
        type(register, R.id.txtName, "張美玲");
        type(register, R.id.txtBDate, "01-2-1995");
        type(register, R.id.txtGender, "女");
        type(register, R.id.txtPhoneno, "61234567");
        type(register, R.id.txtEmail, "mei@example.com");
        type(register, R.id.txtPass, "pw123");
        type(register, R.id.txtConPass, "pw123");
        register.findViewById(R.id.btnLogin).performClick();
        SMSCertification sms = next(register, SMSCertification.class);

        // Picks a code that cannot be the one sent: if the last SMS was "000000" it types
        // "111111", otherwise "000000".
        type(sms, R.id.txtSmsCode, "000000".equals(backEnd.lastSms("61234567")) ? "111111" : "000000");
        sms.findViewById(R.id.btnDetermine).performClick();
        toastSays("驗證碼錯誤");
        // `lastSms` gives the code the back end sent to this number, so this second try must pass.
        type(sms, R.id.txtSmsCode, backEnd.lastSms("61234567"));
        sms.findViewById(R.id.btnDetermine).performClick();
        next(sms, HomePageActivity.class);
        assertFalse(Const.isGuest);
    }

    @Test
    public void aResetCodeSetsANewPassword() throws Exception {
        String mobile = Accounts.verifiedAccount("old");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.txtForgotPass).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.txtPhoneNo, mobile);
        forgot.findViewById(R.id.txtDetermine).performClick();
        ResetPasswordActivity reset = next(forgot, ResetPasswordActivity.class);
        // The reset code is the latest SMS the back end sent to this mobile on the forgot-password
        // step.
        type(reset, R.id.txtResetCode, backEnd.lastSms(mobile));
        type(reset, R.id.txtPass, "new");
        type(reset, R.id.txtConPass, "new");
        reset.findViewById(R.id.txtDetermine).performClick();
        // After a reset, the app returns to the sign-in screen, and the new password must then
        // work there.
        next(reset, LoginActivity.class);
        next(signInWith(mobile, "new"), HomePageActivity.class);
    }

    /**
     * The first pass uses a Facebook id the back end does not know and must complete sign-up
     * through SMS. The second pass uses the same id and must go straight to the home page.
     */
    @Test
    public void aKnownFacebookIdSignsInAndANewOneCompletesSignUp() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The Facebook button is a `TextView` with a label, so its text can be checked.
        assertEquals("Facebook 登入", ((android.widget.TextView) main.findViewById(R.id.imgFbLogin)).getText().toString());
        main.findViewById(R.id.imgFbLogin).performClick();
        // Takes the intent that the Facebook SDK started for a result, so `FacebookPlays` can
        // answer it as the login screen would.
        Intent facebook = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(facebook, Activity.RESULT_OK, FacebookPlays.loginResult("fb-777"));
        FirstFBLoginActivity first = next(main, FirstFBLoginActivity.class);
        assertEquals("fb-777", first.getIntent().getStringExtra("fb_id"));
        type(first, R.id.txtName, "王志強");
        type(first, R.id.txtBDate, "03-4-1988");
        type(first, R.id.txtGender, "男");
        type(first, R.id.txtPhoneno, "65554444");
        type(first, R.id.txtEmail, "wong@example.com");
        first.findViewById(R.id.btnLogin).performClick();
        SMSCertification sms = next(first, SMSCertification.class);
        type(sms, R.id.txtSmsCode, backEnd.lastSms("65554444"));
        sms.findViewById(R.id.btnDetermine).performClick();
        next(sms, HomePageActivity.class);

        // Resets only the flag, as a signed-out app would have it, so the check at the end proves
        // the second Facebook sign-in set it again.
        Const.isGuest = true;
        MainActivity again = start(MainActivity.class);
        again.findViewById(R.id.imgFbLogin).performClick();
        facebook = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(facebook, Activity.RESULT_OK, FacebookPlays.loginResult("fb-777"));
        next(again, HomePageActivity.class);
        assertFalse(Const.isGuest);
    }

    @Test
    public void contactUsSendsTheCheckedForm() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.layInfo).performClick();
        ContactUsActivity contact = next(login, ContactUsActivity.class);
        type(contact, R.id.txtName, "陳太");
        type(contact, R.id.txtPhoneNo, "22223333");
        // An address with no valid form must be refused locally with a field error, before
        // anything is sent.
        type(contact, R.id.txtEmail, "not-an-email");
        type(contact, R.id.txtDesc, "想查詢團體票");
        contact.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(((EditText) contact.findViewById(R.id.txtEmail)).getError());
        type(contact, R.id.txtEmail, "chan@example.com");
        contact.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes only after the back end has accepted the form.
        waitFor(contact::isFinishing);
    }

    @Test
    public void logoutSignsOutAndGoesBackToTheWelcomeScreen() throws Exception {
        // Stores a live session so the home page opens as a signed-in user.
        Accounts.signedIn();
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.txtDetermine).performClick();
        next(home, MainActivity.class);
        assertTrue(Const.isGuest);
        // Logout must empty the stored token, not only flip the guest flag.
        assertEquals("", Functions.getAccessToken(home));
    }

    @Test
    public void anExpiredSessionEndsAndAsksToSignInAgain() throws Exception {
        Accounts.signedIn();
        // Runs the same check on three screens that each load data with the session.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(
                HomePageActivity.class, PaymentEventListActivity.class, MyProfileActivity.class)) {
            // Each round writes a token the back end rejects and clears the guest flag again,
            // because the previous round's expiry wiped the token and set the flag.
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("attendson", Context.MODE_PRIVATE).edit()
                    .putString("token", "expired").commit();
            Const.isGuest = false;
            Activity opened = start(screen);
            next(opened, LoginActivity.class);
            // The exact expiry toast is compared right after the sign-in screen opens.
            assertEquals("登入已過期，請重新登入", ShadowToast.getTextOfLatestToast());
            assertTrue(Const.isGuest);
            assertEquals("", Functions.getAccessToken(opened));
        }
    }
}
