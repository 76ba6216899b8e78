/*
 * Describes the summary of an event as decoded from JSON: identity, place, timing, price,
 * capacity, registration window and status. Every date, time and price value is held as the raw
 * String from the JSON, with no parsing or validation, so formatting and arithmetic are left to
 * callers. The class is reused as is by notification, participation and application records, and
 * extended by Events for the fuller detail response, so a change to a field here changes all of
 * those shapes at once.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event implements Serializable {

    /**
     * The id is a String here, while Application and Notification use numeric ids, so comparing
     * this id with those needs a conversion.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Price is kept as text, so any sum or comparison needs an explicit parse by the caller, which
     * throws on non-numeric text.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Primitive ints: a missing or JSON null key leaves 0, so a real quota of 0 cannot be told
     * apart from an absent one.
     */
    @SerializedName("quota")
    @Expose
    private int quota;
    @SerializedName("total_applicants")
    @Expose
    private int totalApplicants;
    /**
     * Boxed, unlike the two counts above, so an absent "total_event_days" stays null rather than
     * 0.
     */
    @SerializedName("total_event_days")
    @Expose
    private Integer totalEventDays;
    @SerializedName("registration_start_date")
    @Expose
    private String registrationStartDate;
    @SerializedName("registration_end_date")
    @Expose
    private String registrationEndDate;
    @SerializedName("status")
    @Expose
    private String status;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public Integer getTotalEventDays() {
        return totalEventDays;
    }

    public void setTotalEventDays(Integer totalEventDays) {
        this.totalEventDays = totalEventDays;
    }

    public String getRegistrationStartDate() {
        return registrationStartDate;
    }

    public void setRegistrationStartDate(String registrationStartDate) {
        this.registrationStartDate = registrationStartDate;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
