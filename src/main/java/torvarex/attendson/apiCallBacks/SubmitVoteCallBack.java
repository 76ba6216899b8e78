/*
 * Gson model of the answer to submitting a vote: the shared "meta" status and a SubmitVoteData
 * read from the "data" key.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitVoteCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Gson leaves this null when "data" is missing from the answer.
     */
    @SerializedName("data")
    @Expose
    private SubmitVoteData data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SubmitVoteData getData() {
        return data;
    }

    public void setData(SubmitVoteData data) {
        this.data = data;
    }

}
