/*
 * Pairs a participation id with the Event it refers to, as decoded from JSON.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Participated implements Serializable {

    /**
     * An Integer, while the nested Event keeps its own id as a String.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("event")
    @Expose
    private Event event;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

}
