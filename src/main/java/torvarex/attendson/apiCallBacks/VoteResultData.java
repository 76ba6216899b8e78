/*
 * Gson-mapped vote or questionnaire result payload holding a list of results and the current user
 * info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteResultData {
    @SerializedName("results")
    @Expose
    private List<VoteResult> results = null;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    /**
     * The getter is named getVoteResults while the setter is setResults. Gson reads the field
     * itself, so only the "results" key matters, and the list stays null when that key is absent.
     */
    public List<VoteResult> getVoteResults() {
        return results;
    }

    public void setResults(List<VoteResult> results) {
        this.results = results;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
