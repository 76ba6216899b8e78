/*
 * Gson model of the data part of a profile answer. It pairs the JSON "profile" object with
 * "current_user_info", and either field stays null when its key is absent.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileData implements Serializable {

    @SerializedName("profile")
    @Expose
    private Profile profile;
    /**
     * SerializedName maps the snake_case JSON key to the camelCase field.
     */
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
