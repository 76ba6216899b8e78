/*
 * Holds shared keys and flags: the preferences file name, the key names for stored user, token,
 * bank and GCM registration values, and a request code. isGuest, isRunTimePermissionSet and the
 * two permission key strings are non-final statics, so any class can change them at runtime.
 */
package torvarex.attendson.utilities;

public class Const {

    /**
     * Starts as true on every process launch, because the value is not stored.
     */
    public static boolean isGuest = true;

    public static final String PREF_ATTENDSON = "attendson";

    // check if user has the run time permission
    public static String IS_SET_PERMISSION = "isSetPermission";
    /**
     * Non-final, unlike the keys below, so it can be reassigned at runtime.
     */
    public static String PERMISSION_PREF = "Permission";

    // utility
    public static boolean isRunTimePermissionSet = false;

    public static final String FIRST_TIME = "first-time";
    public static final String USER_NAME = "user-name";
    public static final String USER_MOBILE = "user-mobile";
    public static final String USER_EMAIL = "user-email";

    public static final String TOKEN = "token";
    public static final String BANK_AC = "bank_ac";
    public static final String BANK_NAME = "bank_name";

    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
}
