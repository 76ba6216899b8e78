/*
 * Gson model of the whole all-events reply: a Meta under "meta" and the AllEventData under "data",
 * read through getAllEventData. Either stays null when its key is absent.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllEventListCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private AllEventData allEventData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public AllEventData getAllEventData() {
        return allEventData;
    }

    public void setAllEventData(AllEventData allEventData) {
        this.allEventData = allEventData;
    }

}
