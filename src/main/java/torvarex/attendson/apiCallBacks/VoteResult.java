/*
 * Gson model of one vote's result: the vote's Integer id and its "results" list of Result_
 * entries, each an option with its count.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteResult implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The field is declared as an ArrayList, so Gson builds an ArrayList, and the list is null,
     * not empty, when the key is missing.
     */
    @SerializedName("results")
    @Expose
    private ArrayList<Result_> results;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ArrayList<Result_> getResults() {
        return results;
    }

    public void setResults(ArrayList<Result_> results) {
        this.results = results;
    }

}
