/*
 * Wraps the event detail response: a meta block and, under the JSON key "data", an EventDetailData
 * payload.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventDetailCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private EventDetailData eventDetailData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public EventDetailData getEventDetailData() {
        return eventDetailData;
    }

    public void setEventDetailData(EventDetailData eventDetailData) {
        this.eventDetailData = eventDetailData;
    }

}
