/*
 * Gson model of the answer to checking an SMS code. It holds the shared "meta" status, and the
 * "data" part is read through getVerifySMSData.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifySMSCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * SerializedName ties this differently named field to the JSON key "data".
     */
    @SerializedName("data")
    @Expose
    private VerifySMSData verifySMSData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public VerifySMSData getVerifySMSData() {
        return verifySMSData;
    }

    public void setVerifySMSData(VerifySMSData verifySMSData) {
        this.verifySMSData = verifySMSData;
    }

}
