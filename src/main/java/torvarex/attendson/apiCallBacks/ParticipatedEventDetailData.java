/*
 * Gson-mapped payload for one participated event's details, holding the event and the current user
 * info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance pass through Java serialization, but the field types must be
 * serializable too, or writing it throws NotSerializableException.
 */
public class ParticipatedEventDetailData implements Serializable{

    @SerializedName("event")
    @Expose
    private ParticipatedDetailEvent event;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public ParticipatedDetailEvent getEvent() {
        return event;
    }

    public void setEvent(ParticipatedDetailEvent event) {
        this.event = event;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }
}
