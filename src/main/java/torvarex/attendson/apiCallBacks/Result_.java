/*
 * Gson model of one entry of a vote result: an option's text and the number of votes for it.
 * VoteResult holds a list of these.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result_ implements Serializable {

    @SerializedName("option")
    @Expose
    private String option;
    /**
     * This is an Integer, so a count absent from the JSON stays null, not 0.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
