/*
 * Describes an event in the detail view of a participation, as decoded from JSON: the event's own
 * text and place fields, a registration end date, a single Plan, its event days and its
 * questionnaire. It does not extend Event, so keys shared with Event, such as "id", "title" and
 * "photo", are declared again here, and a change in Event is not picked up. Each event day carries
 * its own materials and votings through ParticipatedDetailEventday, so questionnaire questions sit
 * at event level and votings at day level.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParticipatedDetailEvent implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Bound to "total_event_days"; the Java name differs from the key, and as a boxed Integer it
     * stays null when the key is absent.
     */
    @SerializedName("total_event_days")
    @Expose
    private Integer totalParticipatedDetailEventdays;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * Only the registration end date is mapped here, not the start date that Event reads.
     */
    @SerializedName("registration_end_date")
    @Expose
    private String registrationEndDate;
    /**
     * Two separate keys: "questionnaire" fills this String, while "questionnaires" fills the list
     * below; Gson matches keys exactly, so the two never mix.
     */
    @SerializedName("questionnaire")
    @Expose
    private String questionnaire;
    @SerializedName("plan")
    @Expose
    private Plan plan;
    /**
     * Lists are returned as the same instances Gson built, so a caller's changes to them show
     * through every later getter call.
     */
    @SerializedName("event_days")
    @Expose
    private List<ParticipatedDetailEventday> participatedDetailEventdays;
    @SerializedName("questionnaires")
    @Expose
    private List<ParticipatedDetailQuestionnaire> participatedDetailQuestionnaires;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getTotalParticipatedDetailEventdays() {
        return totalParticipatedDetailEventdays;
    }

    public void setTotalParticipatedDetailEventdays(Integer totalParticipatedDetailEventdays) {
        this.totalParticipatedDetailEventdays = totalParticipatedDetailEventdays;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public String getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(String questionnaire) {
        this.questionnaire = questionnaire;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public List<ParticipatedDetailEventday> getParticipatedDetailEventdays() {
        return participatedDetailEventdays;
    }

    public void setParticipatedDetailEventdays(List<ParticipatedDetailEventday> participatedDetailEventdays) {
        this.participatedDetailEventdays = participatedDetailEventdays;
    }

    public List<ParticipatedDetailQuestionnaire> getParticipatedDetailQuestionnaires() {
        return participatedDetailQuestionnaires;
    }

    public void setParticipatedDetailQuestionnaires(List<ParticipatedDetailQuestionnaire> participatedDetailQuestionnaires) {
        this.participatedDetailQuestionnaires = participatedDetailQuestionnaires;
    }

}
