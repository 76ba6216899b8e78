/*
 * Gson model of a sign-in answer. Functions.signInWithFB checks its meta code, then setTokenInPref
 * reads the current user info and the access token from getData().
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The field holds the user details and the token that get stored as the session.
     */
    @SerializedName("data")
    @Expose
    private SignInData data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SignInData getData() {
        return data;
    }

    public void setData(SignInData data) {
        this.data = data;
    }

}
