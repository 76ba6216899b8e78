/*
 * Gson-mapped verification-status payload: whether the user is verified, when an SMS code was last
 * sent, and the current user info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserVeriData {

    /**
     * Boxed Boolean, so a missing key leaves null, and using getIsVerified directly in an if
     * condition then throws NullPointerException on unboxing.
     */
    @SerializedName("is_verified")
    @Expose
    private Boolean isVerified;
    /**
     * Kept as the raw JSON string, with no parsing into a time value.
     */
    @SerializedName("sms_code_sent_at")
    @Expose
    private String smsCodeSentAt;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public Boolean getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public String getSmsCodeSentAt() {
        return smsCodeSentAt;
    }

    public void setSmsCodeSentAt(String smsCodeSentAt) {
        this.smsCodeSentAt = smsCodeSentAt;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
