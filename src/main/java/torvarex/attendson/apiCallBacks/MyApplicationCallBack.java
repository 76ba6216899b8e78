/*
 * Wraps the response listing applications: a meta block and a MyApplicationData payload under
 * "data".
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyApplicationCallBack implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private MyApplicationData myApplicationData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public MyApplicationData getMyApplicationData() {
        return myApplicationData;
    }

    public void setMyApplicationData(MyApplicationData myApplicationData) {
        this.myApplicationData = myApplicationData;
    }

}
