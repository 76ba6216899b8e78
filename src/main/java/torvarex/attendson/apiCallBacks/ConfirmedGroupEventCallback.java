/*
 * Gson-mapped response made of a meta block and a list of past events read from the "past_event"
 * key.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmedGroupEventCallback {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Stays null when the "past_event" key is missing, rather than becoming an empty list.
     */
    @SerializedName("past_event")
    @Expose
    private List<PastEvent> pastEvent = null;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<PastEvent> getPastEvent() {
        return pastEvent;
    }

    public void setPastEvent(List<PastEvent> pastEvent) {
        this.pastEvent = pastEvent;
    }

}
