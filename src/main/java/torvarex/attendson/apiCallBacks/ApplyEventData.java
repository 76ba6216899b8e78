/*
 * Gson-mapped payload of an event application response: the application object under "application"
 * and user info under "current_user_info". Each field stays null when its key is missing from the
 * JSON.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyEventData {

    @SerializedName("application")
    @Expose
    private Application application;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }
}
