package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Events implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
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
    @SerializedName("date_full")
    @Expose
    private String date_full;
    @SerializedName("registration_end_date")
    @Expose
    private String registrationEndDate;
    @SerializedName("quota")
    @Expose
    private int quota;
    @SerializedName("total_applicants")
    @Expose
    private int totalApplicants;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("is_interested")
    @Expose
    private Boolean isInterested;
    @SerializedName("is_applied")
    @Expose
    private Boolean isApplied;
    @SerializedName("plans")
    @Expose
    private ArrayList<Plan> plans;
    @SerializedName("event_days")
    @Expose
    private ArrayList<EventDay> eventDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDate_full() {
        return date_full;
    }

    public void setDate_full(String date_full) {
        this.date_full = date_full;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getTotalApplicants() {
        return totalApplicants;
    }

    public void setTotalApplicants(int totalApplicants) {
        this.totalApplicants = totalApplicants;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(Boolean isInterested) {
        this.isInterested = isInterested;
    }

    public Boolean getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(Boolean isApplied) {
        this.isApplied = isApplied;
    }

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<Plan> plans) {
        this.plans = plans;
    }

    public ArrayList<EventDay> getEventDays() {
        return eventDays;
    }

    public void setEventDays(ArrayList<EventDay> eventDays) {
        this.eventDays = eventDays;
    }

}
