/*
 * Wraps the notification list response: a meta block plus a MyNotificationData payload bound to
 * "data".
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyNotificationCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Field name and JSON key differ, so renaming the field leaves decoding unchanged, but editing
     * the annotation's key does not.
     */
    @SerializedName("data")
    @Expose
    private MyNotificationData myNotificationData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public MyNotificationData getMyNotificationData() {
        return myNotificationData;
    }

    public void setMyNotificationData(MyNotificationData myNotificationData) {
        this.myNotificationData = myNotificationData;
    }

}
