/*
 * Gson-mapped payload for the beacon list, holding the iBeacons together with the current user
 * info.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeaconData {

    /**
     * Starts null and stays null when the "ibeacons" key is absent, so a caller must null-check
     * before iterating. The getter hands back this same list object rather than a copy.
     */
    @SerializedName("ibeacons")
    @Expose
    private ArrayList<Ibeacon> ibeacons = null;
    @SerializedName("current_user_info")
    @Expose
    private CurrentUserInfo currentUserInfo;

    public ArrayList<Ibeacon> getIbeacons() {
        return ibeacons;
    }

    public void setIbeacons(ArrayList<Ibeacon> ibeacons) {
        this.ibeacons = ibeacons;
    }

    public CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

}
