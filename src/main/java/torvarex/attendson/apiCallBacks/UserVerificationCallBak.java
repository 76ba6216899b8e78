/*
 * Gson model of a user verification answer. "meta" becomes a Meta and "data" becomes a
 * UserVeriData, read through getUserVeriData.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVerificationCallBak implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The field name differs from the JSON key, so SerializedName keeps the key "data".
     */
    @SerializedName("data")
    @Expose
    private UserVeriData userVeriData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public UserVeriData getUserVeriData() {
        return userVeriData;
    }

    public void setUserVeriData(UserVeriData userVeriData) {
        this.userVeriData = userVeriData;
    }

}
