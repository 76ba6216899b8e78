/*
 * Extends EventDay with a status text and the lists of materials and votings attached to that day;
 * Gson fills the inherited day fields from the same JSON object.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipatedDetailEventday extends EventDay {

    /**
     * "status" is not a key in EventDay, so there is no duplicate-name clash; reusing an inherited
     * key here would make Gson throw.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("materials")
    @Expose
    private List<ParticipatedDetailMaterial> participatedDetailMaterials;
    /**
     * Read from "votings"; an absent key leaves null rather than an empty list.
     */
    @SerializedName("votings")
    @Expose
    private List<ParticipatedDetailVoting> participatedDetailVotings;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ParticipatedDetailMaterial> getParticipatedDetailMaterials() {
        return participatedDetailMaterials;
    }

    public void setParticipatedDetailMaterials(List<ParticipatedDetailMaterial> participatedDetailMaterials) {
        this.participatedDetailMaterials = participatedDetailMaterials;
    }

    public List<ParticipatedDetailVoting> getParticipatedDetailVotings() {
        return participatedDetailVotings;
    }

    public void setParticipatedDetailVotings(List<ParticipatedDetailVoting> participatedDetailVotings) {
        this.participatedDetailVotings = participatedDetailVotings;
    }

}
