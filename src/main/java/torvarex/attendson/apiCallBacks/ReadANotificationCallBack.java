/*
 * Gson model of the answer to reading a notification. "meta" becomes a Meta, and "data" becomes a
 * ReadANotificationData that is read through getReadANotificationData.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReadANotificationCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Gson leaves this null when the answer carries no "data" key.
     */
    @SerializedName("data")
    @Expose
    private ReadANotificationData readANotificationData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ReadANotificationData getReadANotificationData() {
        return readANotificationData;
    }

    public void setReadANotificationData(ReadANotificationData readANotificationData) {
        this.readANotificationData = readANotificationData;
    }

}
