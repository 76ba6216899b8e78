package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParticipatedDetailEventday implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("materials")
    @Expose
    private List<ParticipatedDetailMaterial> participatedDetailMaterials;
    @SerializedName("votings")
    @Expose
    private List<ParticipatedDetailVoting> participatedDetailVotings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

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
