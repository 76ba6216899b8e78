/*
 * Extends Event with the fields only the detailed view carries: descriptive text, a contact, a
 * full date text, two Boolean flags, and the lists of plans and event days. Gson reads the
 * inherited Event fields and these together from one JSON object.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Events extends Event {

    /**
     * Gson throws an IllegalArgumentException when a class declares the same JSON name twice
     * across its hierarchy, so a new key here must not repeat one already in Event.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("date_full")
    @Expose
    private String date_full;
    /**
     * Boxed flags: an absent key stays null, so test with Boolean.TRUE.equals rather than
     * unboxing.
     */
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
