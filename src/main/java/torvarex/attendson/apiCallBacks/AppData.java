/*
 * Gson model pairing a Setting under "setting" with the current user's info under
 * "current_user_info", the same user block that AllEventData carries. Either field stays null when
 * its key is absent.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppData implements Serializable {

    @SerializedName("setting")
    @Expose
    private Setting setting;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public Setting getSetting() {
        return setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
