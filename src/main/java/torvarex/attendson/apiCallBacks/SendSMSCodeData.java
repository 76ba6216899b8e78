/*
 * Gson-mapped payload of the SMS-code request response, holding the code, the time it was sent and
 * the current user info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendSMSCodeData {

    @SerializedName("sms_code")
    @Expose
    private String smsCode;
    /**
     * Kept as the raw JSON string, since no date parsing happens here, so any time comparison is
     * left to the caller.
     */
    @SerializedName("sms_code_sent_at")
    @Expose
    private String smsCodeSentAt;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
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
