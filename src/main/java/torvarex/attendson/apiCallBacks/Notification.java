/*
 * Holds one notification as decoded from JSON, with its text, type, time and read state, and nests
 * the Event it refers to using the same Event class as application and participation records.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The type is free text from the JSON; nothing here restricts it to a fixed set of values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String, unlike History's Long timestamp, so any time arithmetic needs parsing
     * first.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Boxed flag: absent means null, so Boolean.TRUE.equals(isRead) avoids an unboxing
     * NullPointerException.
     */
    @SerializedName("is_read")
    @Expose
    private Boolean isRead;
    @SerializedName("event")
    @Expose
    private Event event;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

}
