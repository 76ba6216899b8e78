package torvarex.attendson.models;

/**
 * <p>
 * This class store the user data
 * </p>
 */
public class PrefData {
    //user name
    public String user_name = "";
    //mobile number
    public String user_mobile = "";
    //user email
    public String user_email = "";
    //user access token
    public String access_token = "";


}
