/*
 * Gson-mapped payload listing the user's participated entries together with the current user info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParticipatedData {

    /**
     * Starts as an empty list, so an absent key leaves it empty. An explicit JSON null still
     * replaces it with null, so null checks remain needed.
     */
    @SerializedName("participated")
    @Expose
    private List<Participated> participated = new ArrayList<>();
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public List<Participated> getParticipated() {
        return participated;
    }

    public void setParticipated(List<Participated> participated) {
        this.participated = participated;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
