/*
 * Wraps a response whose "meta" block and "data" payload map to Meta and AppData.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAppDataCallback implements Serializable {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * An absent or JSON null "data" leaves this null, so check it before reading the payload.
     */
    @SerializedName("data")
    @Expose
    private AppData appData;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

}
