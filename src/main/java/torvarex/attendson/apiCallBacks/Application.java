/*
 * Holds one application record as decoded from JSON by Gson, each field filled from the key named
 * in its @SerializedName, with plain getters and setters over mutable state. It nests the event
 * and plan it refers to and an ordered list of history entries, so one decoded object carries the
 * whole record.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Application implements Serializable {

    /**
     * Primitive int: a missing or JSON null "id" key leaves 0, unlike the boxed fields in this
     * class, which stay null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("order_no")
    @Expose
    private String orderNo;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    /**
     * Boxed Boolean, so callers must handle null before using it in a condition, or unboxing
     * throws a NullPointerException.
     */
    @SerializedName("allow_upload_transfer_copy")
    @Expose
    private Boolean allowUploadTransferCopy;
    @SerializedName("event")
    @Expose
    private Event event;
    @SerializedName("plan")
    @Expose
    private Plan plan;
    /**
     * Kept as the list Gson built; the getter hands out this same instance, so a caller's changes
     * show through later calls.
     */
    @SerializedName("histories")
    @Expose
    private ArrayList<History> histories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Boolean getAllowUploadTransferCopy() {
        return allowUploadTransferCopy;
    }

    public void setAllowUploadTransferCopy(Boolean allowUploadTransferCopy) {
        this.allowUploadTransferCopy = allowUploadTransferCopy;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public ArrayList<History> getHistories() {
        return histories;
    }

    public void setHistories(ArrayList<History> histories) {
        this.histories = histories;
    }

}
