/*
 * Prompts a user to log in or register, with a Facebook option. onCreate sets up the Facebook SDK
 * and app-event logging before inflating the layout, then binds views, sets the header, hides the
 * menu icon, reads the current Facebook access token and creates a CallbackManager. The Facebook
 * button logs out any earlier session and passes login_button and callbackManager to
 * Functions.ConnectWithFB, and onActivityResult forwards results to callbackManager so the login
 * result reaches its callbacks.
 */
package torvarex.attendson.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import torvarex.attendson.R;
import torvarex.attendson.utilities.Functions;

public class LoginSignUpRemindActivity extends AppCompatActivity {

    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    private CallbackManager callbackManager;
    private LoginButton login_button;
    AccessToken accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the layout holds a Facebook LoginButton (imgFb),
        // which is created when the layout is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.activity_login_sign_up_remind);
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        txtHeader.setText("選購票項");
        // GONE, unlike INVISIBLE, also frees the icon's space in the header.
        imgMenu.setVisibility(View.GONE);
        accessToken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory.create();
        // login_button has no ButterKnife binding, so it is looked up directly, which only works
        // after setContentView.
        login_button = (LoginButton) findViewById(R.id.imgFb);
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, a Facebook login started through callbackManager never receives
        // its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.imgFbLogin)
    public void ConnectWithFb() {
        // Logging out first makes the next login start fresh instead of reusing a cached Facebook
        // session.
        LoginManager.getInstance().logOut();

        Functions.ConnectWithFB(this, login_button, callbackManager);
    }

    @OnClick(R.id.btnLogin)
    public void gotoLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.txtRegister)
    public void gotoRegister() {
        Intent i = new Intent(this, RegisterActivity.class);
        startActivity(i);
    }
}
