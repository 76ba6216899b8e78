/*
 * Entry screen whose public methods go to login, registration or the home page, or start a
 * Facebook sign-in. The Facebook SDK is initialised before the layout is inflated. Every activity
 * result is forwarded to callbackManager so the login started by ConnectWithFb can deliver its
 * outcome. gotoHome marks the session as a guest and finishes this screen.
 */
package torvarex.attendson.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import torvarex.attendson.R;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

/**
 * Welcome screen: sign in, register, Facebook, or browse the events as a guest.
 */
public class MainActivity extends AppCompatActivity {

    private LoginButton login_button;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the layout contains the SDK's LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        callbackManager = CallbackManager.Factory.create();
        login_button = (LoginButton) findViewById(R.id.imgFb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook login flow never receives its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void ConnectWithFb() {
        // Logging out first drops any earlier Facebook session, so each connect starts a fresh
        // login.
        LoginManager.getInstance().logOut();
        Functions.ConnectWithFB(this, login_button, callbackManager);
    }

    public void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void gotoRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void gotoHome() {
        // Set before HomePageActivity starts; finish then removes this screen from the back stack.
        Const.isGuest = true;
        startActivity(new Intent(this, HomePageActivity.class));
        finish();
    }
}
