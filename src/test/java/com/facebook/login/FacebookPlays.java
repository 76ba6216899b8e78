package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/**
 * Test helper playing Facebook, which can't be reached here: the result its login screen hands
 * back for a person with this Facebook id.
 */
public final class FacebookPlays {

    public static Intent loginResult(String userId) {
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                new HashSet<>(Collections.singletonList("public_profile")), DefaultAudience.FRIENDS,
                FacebookSdk.getApplicationId(), "auth");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), userId,
                Collections.singletonList("public_profile"), null, AccessTokenSource.WEB_VIEW,
                new Date(System.currentTimeMillis() + 3600000L), new Date());
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
