/*
 * Gson model of the answer to asking for an SMS code. Functions.sendSMSVeriCode checks
 * getMeta().getCode() for "RESP_OKAY" before it opens SMSCertification.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendSMSCodeCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The data part is not read by the shown caller, which only checks the meta.
     */
    @SerializedName("data")
    @Expose
    private SendSMSCodeData data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SendSMSCodeData getData() {
        return data;
    }

    public void setData(SendSMSCodeData data) {
        this.data = data;
    }

}
