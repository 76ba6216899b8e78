/*
 * Gson-mapped sign-up payload with the same two keys as SignInData, an access token and the
 * current user info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpData {

    /**
     * Null when the "access_token" key is absent, so a caller cannot assume a token exists just
     * because the response parsed.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

}
