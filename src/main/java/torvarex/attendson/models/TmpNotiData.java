/*
 * Mutable holder for two strings, a type and a notification type. Both are set at construction and
 * can be changed through setters; equality is by identity.
 */
package torvarex.attendson.models;

public class TmpNotiData {
    private String notification_type;
    private String type;

    public TmpNotiData(String notification_type, String type) {
        this.notification_type = notification_type;
        this.type = type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getType() {
        return type;
    }

}
