/*
 * Holds a list of notifications with pagination details and the current user's information,
 * decoded together from one response payload.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyNotificationData implements Serializable {

    /**
     * Declared as List, so Gson fills it with an ArrayList; an empty JSON array yields an empty
     * list, an absent key null.
     */
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;
    /**
     * Decoded from the same JSON object as the list, under the "pagination" key.
     */
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
