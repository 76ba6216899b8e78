/*
 * Creates accounts on the test back end over plain HTTP, without going through the app's screens,
 * so tests can start from an account that already exists. `call` sends one request to the base URL
 * that `AppTest` put in the `attendson.base_url` system property, and parses the JSON answer.
 * `verifiedAccount` chains sign-up, SMS sending and SMS verification, using the token that sign-up
 * returns. `signedIn` signs that account in and writes its session into the app's shared
 * preferences, as the app's own sign-in would. The static `count` is shared by every caller in the
 * test run and keeps the mobiles and emails distinct.
 */
package torvarex.attendson;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import torvarex.attendson.utilities.Const;

/**
 * Test helper: makes a verified account on the back-end stand-in over HTTP, as a person who signed
 * up earlier would have, and stores its session the way sign-in does.
 */
final class Accounts {

    /**
     * Increments before each use, so the first account gets suffix 0001, and it is never reset
     * between tests or test classes.
     */
    static int count = 0;

    /**
     * `form` holds alternating names and values; an odd length makes the last name read past the
     * array and throw.
     */
    static JsonObject call(String method, String path, String token, String... form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("attendson.base_url") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("X-USER-TOKEN", token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            // Only values are URL-encoded, not names, and the first pair gets no leading `&`.
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // A GET sends no body, so any form pairs passed with it are built but dropped.
        if (!method.equals("GET")) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Answers of 400 and above are read from the error stream, so a refusal still parses to
        // JSON; a body that is not a JSON object throws instead.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new verified account; returns its mobile number. */
    static String verifiedAccount(String password) throws IOException {
        // For example, a count of 12 gives "90000012"; past 9999 the padding stops and the number
        // grows to nine digits.
        String mobile = "9000" + String.format("%04d", ++count);
        String token = call("POST", "api/auth/sign_up", null, "name", "陳大文", "birthday", "1990-01-01", "gender", "male",
                "mobile", mobile, "email", "user" + count + "@example.com", "password", password)
                .getAsJsonObject("data").get("access_token").getAsString();
        // With no form pairs, this request has an empty body; the back end returns the code it
        // sent.
        String code = call("POST", "api/auth/send_sms_verification", token).getAsJsonObject("data").get("sms_code").getAsString();
        // The answer is ignored; a failed verification shows up only later, when signing in.
        call("POST", "api/auth/verify_sms_code", token, "sms_code", code);
        return mobile;
    }

    /** Signs a new verified account in and stores its session; returns its token. */
    static String signedIn() throws IOException {
        String mobile = verifiedAccount("secret");
        // Signs in with the password that was just set, and takes a fresh token from this answer
        // rather than the one from sign-up.
        JsonObject data = call("POST", "api/auth/sign_in", null, "mobile", mobile, "password", "secret").getAsJsonObject("data");
        String token = data.get("access_token").getAsString();
        RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREF_ATTENDSON, Context.MODE_PRIVATE).edit()
                .putString(Const.TOKEN, token).putString(Const.USER_NAME, "陳大文").putString(Const.USER_MOBILE, mobile).commit();
        // `playDevice` resets this flag to true before each test, so it has to be cleared here for
        // the app to treat the user as signed in.
        Const.isGuest = false;
        return token;
    }
}
