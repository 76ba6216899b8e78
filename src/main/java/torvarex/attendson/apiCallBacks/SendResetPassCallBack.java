/*
 * Gson model of the answer to a password-reset request. It holds the shared "meta" status and a
 * "data" part of type sendResetPassData.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendResetPassCallBack implements Serializable {

    /**
     * Meta carries the code and message used for the success check and for error messages.
     */
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private sendResetPassData data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public sendResetPassData getData() {
        return data;
    }

    public void setData(sendResetPassData data) {
        this.data = data;
    }

}
