/*
 * Wraps a participation response as a meta block and a ParticipatedData payload bound to the JSON
 * key "data".
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipatedEventCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The field name differs from its key; Gson leaves it null when "data" is absent or JSON null.
     */
    @SerializedName("data")
    @Expose
    private ParticipatedData participatedData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ParticipatedData getParticipatedData() {
        return participatedData;
    }

    public void setParticipatedData(ParticipatedData participatedData) {
        this.participatedData = participatedData;
    }

}
