/*
 * Gson model of a participated-event-detail answer. The JSON "meta" object becomes a Meta and
 * "data" becomes a ParticipatedEventDetailData, and callers read both through the getters once
 * Gson has filled them.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipatedEventDetailCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The Java field name differs from the JSON key, so SerializedName keeps the key "data".
     */
    @SerializedName("data")
    @Expose
    private ParticipatedEventDetailData participatedEventDetailData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ParticipatedEventDetailData getParticipatedEventDetailData() {
        return participatedEventDetailData;
    }

    public void setParticipatedEventDetailData(ParticipatedEventDetailData participatedEventDetailData) {
        this.participatedEventDetailData = participatedEventDetailData;
    }

}
