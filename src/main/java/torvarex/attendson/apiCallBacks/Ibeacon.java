/*
 * Holds the identifiers of one beacon, a UUID string with major and minor numbers, as decoded from
 * JSON.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ibeacon implements Serializable {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * Boxed Integers, so absent values stay null; unboxing them to int without a check throws a
     * NullPointerException.
     */
    @SerializedName("major")
    @Expose
    private Integer major;
    @SerializedName("minor")
    @Expose
    private Integer minor;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

}
