/*
 * Gson model of a vote result answer. "meta" becomes a Meta and "data" becomes a VoteResultData,
 * read through getVoteResultData.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteResultCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The field name differs from the JSON key, so SerializedName keeps the key "data".
     */
    @SerializedName("data")
    @Expose
    private VoteResultData voteResultData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public VoteResultData getVoteResultData() {
        return voteResultData;
    }

    public void setVoteResultData(VoteResultData voteResultData) {
        this.voteResultData = voteResultData;
    }

}
