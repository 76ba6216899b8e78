/*
 * Holds the applications list together with the current user's details, as one response payload.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyApplicationData implements Serializable {

    /**
     * Typed as ArrayList, so Gson builds an ArrayList of Application; an empty JSON array gives an
     * empty list, while a missing key gives null.
     */
    @SerializedName("applications")
    @Expose
    private ArrayList<Application> applications;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public ArrayList<Application> getApplications() {
        return applications;
    }

    public void setApplications(ArrayList<Application> applications) {
        this.applications = applications;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
