/*
 * Gson-mapped payload of the reset-code request response, holding the reset code, the time it was
 * sent and the current user info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class sendResetPassData {
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;
    /**
     * Null when the "reset_code" key is missing from the JSON.
     */
    @SerializedName("reset_code")
    @Expose
    private String resetCode;
    /**
     * Kept as the raw JSON string, so any parsing or comparison of the send time is left to the
     * caller.
     */
    @SerializedName("reset_code_sent_at")
    @Expose
    private String resetCodeSentAt;

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public String getResetCode() {
        return resetCode;
    }

    public String getResetCodeSentAt() {
        return resetCodeSentAt;
    }

    public void setResetCodeSentAt(String resetCodeSentAt) {
        this.resetCodeSentAt = resetCodeSentAt;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
