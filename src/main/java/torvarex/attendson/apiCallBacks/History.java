/*
 * Holds one history entry of an application: a message and a timestamp.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class History implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stored as a boxed Long, whereas Notification keeps its timestamp as a String, so the two
     * cannot be compared directly.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
