/*
 * Wraps the response to an apply request as a meta block plus a data payload, mapped from the
 * "meta" and "data" JSON keys.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyEventCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Left null by Gson when the response has no "data" key or sets it to JSON null.
     */
    @SerializedName("data")
    @Expose
    private ApplyEventData data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ApplyEventData getData() {
        return data;
    }

    public void setData(ApplyEventData data) {
        this.data = data;
    }

}
