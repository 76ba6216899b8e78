/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method returns a Call that sends nothing until execute or
 * enqueue is invoked. The configured converter then turns the response body into the named
 * callback type. Relative paths such as api/event/list resolve against the base URL given when the
 * Retrofit instance is built. Endpoints that act for a user take a caller-supplied token in the
 * X-USER-TOKEN header, and sign-in and sign-up responses carry an access token field. Methods
 * marked FormUrlEncoded send their Field values as an application/x-www-form-urlencoded body.
 */
package torvarex.attendson.api;

import torvarex.attendson.apiCallBacks.AllEventListCallBack;
import torvarex.attendson.apiCallBacks.ApplyEventCallBack;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.GetAllBeaconCallback;
import torvarex.attendson.apiCallBacks.GetAppDataCallback;
import torvarex.attendson.apiCallBacks.InterestAEventCallBack;
import torvarex.attendson.apiCallBacks.Meta;
import torvarex.attendson.apiCallBacks.MyApplicationCallBack;
import torvarex.attendson.apiCallBacks.MyNotificationCallBack;
import torvarex.attendson.apiCallBacks.MyProfileCallBack;
import torvarex.attendson.apiCallBacks.ParticipatedEventCallBack;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.apiCallBacks.ReadANotificationCallBack;
import torvarex.attendson.apiCallBacks.SendResetPassCallBack;
import torvarex.attendson.apiCallBacks.SendSMSCodeCallBack;
import torvarex.attendson.apiCallBacks.SignInCallBack;
import torvarex.attendson.apiCallBacks.SignOutCallBack;
import torvarex.attendson.apiCallBacks.SignUpCallBack;
import torvarex.attendson.apiCallBacks.SubmitVoteCallBack;
import torvarex.attendson.apiCallBacks.UserVerificationCallBak;
import torvarex.attendson.apiCallBacks.VerifySMSCallBack;
import torvarex.attendson.apiCallBacks.VoteResultCallBack;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each returned Call is single-use: executing or enqueuing the same object twice throws
 * IllegalStateException, so a retry needs call.clone(). Retrofit checks a method's annotations the
 * first time that method is invoked, so a malformed combination surfaces then as an
 * IllegalArgumentException rather than at compile time.
 */
public interface API {

    /**
     * The eventId is URL-encoded into the {eventid} segment, so api/event/42/interest is posted
     * for "42". A null eventId makes Retrofit throw IllegalArgumentException while building the
     * request. A null authKey is skipped, so the request goes out with no token header.
     */
    @POST("api/event/{eventid}/interest")
    Call<InterestAEventCallBack> interestAEvent(@Path("eventid") String eventId,
                                                @Header("X-USER-TOKEN") String authKey);

    /**
     * Same path shape and header as interestAEvent, ending in uninterest instead. It returns the
     * same InterestAEventCallBack type, so one response handler can serve both.
     */
    @POST("api/event/{eventid}/uninterest")
    Call<InterestAEventCallBack> unInterestAEvent(@Path("eventid") String eventId,
                                                  @Header("X-USER-TOKEN") String authKey);

    /**
     * The whole target comes from the url argument: an absolute URL replaces the base URL, and a
     * relative one is resolved against it. No X-USER-TOKEN header is added. Because the method has
     * no body parameter, Retrofit sends the POST with an empty body.
     */
    @POST
    Call<InterestAEventCallBack> intrestAnEvent(@Url String url);


    //start... all url calls by GET...
    @GET("api/event/list")
    Call<AllEventListCallBack> getAllEventList();

    @GET("api/event/list")
    Call<AllEventListCallBack> getAllEventListByUser(@Header("X-USER-TOKEN") String authKey);
    //end... all url calls by GET...

    //start... any url call by GET...
    @GET
    Call<EventDetailCallBack> getEventDetail(@Url String url,
                                             @Header("X-USER-TOKEN") String authKey);
    //end...

    //start... Sign in / fb-sign in
    @FormUrlEncoded
    @POST("api/auth/sign_in")
    Call<SignInCallBack> doSignIn(@Field("mobile") String mobile,
                                  @Field("password") String password,
                                  @Field("device_type") String device_type,
                                  @Field("device_model") String device_model,
                                  @Field("device_version") String device_version,
                                  @Field("device_token") String device_token);


    /**
     * Identifies the user by facebook_user_id instead of mobile and password, and sends the same
     * four device fields as doSignIn. It returns SignInCallBack like doSignIn, so both sign-in
     * paths can share one response handler.
     */
    @FormUrlEncoded
    @POST("api/auth/fb_sign_in")
    Call<SignInCallBack> doSignInWithFB(@Field("facebook_user_id") String facebook_user_id,
                                        @Field("device_type") String device_type,
                                        @Field("device_model") String device_model,
                                        @Field("device_version") String device_version,
                                        @Field("device_token") String device_token);
    //end... /Sign in with fb

    //start...Sign up
    @FormUrlEncoded
    @POST("api/auth/sign_up")
    Call<SignUpCallBack> doSignUp(@Field("name") String name,
                                  @Field("birthday") String birthday,
                                  @Field("gender") String gender,
                                  @Field("mobile") String mobile,
                                  @Field("email") String emailId,
                                  @Field("password") String password,
                                  @Field("device_type") String device_type,
                                  @Field("device_model") String device_model,
                                  @Field("device_version") String device_version,
                                  @Field("device_token") String device_token);


    /**
     * Sends the same fields as doSignUp, with facebook_user_id in place of password. In the
     * endpoints below, myNotificationList appends its queries in declaration order. A null type is
     * omitted, but page and count are primitives and always sent, so (token, null, 1, 10) requests
     * api/me/notifications?page=1&count=10. readANotification and updateMyProfile use PUT. checkIn
     * sends uuid, major and minor as form fields, the same identifiers an iBeacon list from
     * getAllBeacon would hold. resetPassword pairs the mobile with the code from sendResetPassCode
     * and parses as SignInCallBack.
     */
    @FormUrlEncoded
    @POST("api/auth/fb_sign_up")
    Call<SignUpCallBack> doSignUpwithFB(@Field("name") String name,
                                        @Field("birthday") String birthday,
                                        @Field("gender") String gender,
                                        @Field("mobile") String mobile,
                                        @Field("email") String emailId,
                                        @Field("facebook_user_id") String facebook_user_id,
                                        @Field("device_type") String device_type,
                                        @Field("device_model") String device_model,
                                        @Field("device_version") String device_version,
                                        @Field("device_token") String device_token);
    //end...Sign up

    //start...application...
    @GET("api/me/applications")
    Call<MyApplicationCallBack> myPaymentList(@Header("X-USER-TOKEN") String authKey);
    //end..application..

    //start.. me/participated..
    @GET("api/me/participated")
    Call<ParticipatedEventCallBack> getParticipatedEvent(@Header("X-USER-TOKEN") String authKey);
    //end.. me/participated..

    //start..participated by event id ..
    @GET("api/participated/{eventid}")
    Call<ParticipatedEventDetailCallBack> getParticipatedEventDetail(@Path("eventid") String eventId,
                                                                     @Header("X-USER-TOKEN") String authKey);
    //end.. participated..


    //start..notifications..
    @GET("api/me/notifications")
    Call<MyNotificationCallBack> myNotificationList(@Header("X-USER-TOKEN") String authKey,
                                                    @Query("type") String type,
                                                    @Query("page") int page,
                                                    @Query("count") int count);
    //end..notifications..

    //start..read a notification..
    @PUT("api/me/notifications/{id}")
    Call<ReadANotificationCallBack> readANotification(@Header("X-USER-TOKEN") String authKey,
                                                      @Path("id") String Id);
    //end..read a notification..

    //start... my profile..
    @GET("api/me/profile")
    Call<MyProfileCallBack> getMyProfile(@Header("X-USER-TOKEN") String authKey);
    //end...my profile...

    //start...edit my profile..
    @FormUrlEncoded
    @PUT("api/me/profile")
    Call<MyProfileCallBack> updateMyProfile(@Header("X-USER-TOKEN") String authKey,
                                            @Field("name") String name,
                                            @Field("birthday") String birthday,
                                            @Field("gender") String gender,
                                            @Field("email") String email,
                                            @Field("password") String password);
    //end..edit my profle...

    //start...check in data.readd
    @FormUrlEncoded
    @POST("api/participated/check_in")
    Call<Meta> checkIn(@Field("uuid") String uuid,
                       @Header("X-USER-TOKEN") String authKey,
                       @Field("major") int major,
                       @Field("minor") int minor);
    //end..checkin data..

    //start..getting beacons data..
    @GET("api/ibeacons")
    Call<GetAllBeaconCallback> getAllBeacon();
    //end..beacons data..


    //start..send reset code to mobile...
    @FormUrlEncoded
    @POST("api/auth/send_reset_code")
    Call<SendResetPassCallBack> sendResetPassCode(@Field("mobile") String mobile);
    //end.. send reset code to mobile...

    //start...reset password..
    @FormUrlEncoded
    @POST("api/auth/reset_password")
    Call<SignInCallBack> resetPassword(@Field("mobile") String mobile,
                                       @Field("reset_code") String code,
                                       @Field("new_password") String password);
    //end..reset password..


    //start..get users verification status..
    @GET("api/auth/verification_status")
    Call<UserVerificationCallBak> getUserVarificationStatus(@Header("X-USER-TOKEN") String authKey);
    //end..get users verification status..

    //start..send sms verification..
    @POST("api/auth/send_sms_verification")
    Call<SendSMSCodeCallBack> sendSMSVeriCode(@Header("X-USER-TOKEN") String authKey);
    //end..send sms verification..

    //start...send my sms verification code..
    @FormUrlEncoded
    @POST("api/auth/verify_sms_code")
    Call<VerifySMSCallBack> verifySMSCode(@Header("X-USER-TOKEN") String authKey,
                                          @Field("sms_code") String sms_code);
    //end...send my sms verification code..

    //start..apply an Event..
    @FormUrlEncoded
    @POST("api/event/{eventid}/apply")
    Call<ApplyEventCallBack> applyEvent(@Path("eventid") String eventId,
                                        @Header("X-USER-TOKEN") String authKey,
                                        @Field("plan_id") int plan_id,
                                        @Field("payment_method") String payment_method,
                                        @Field("stripe_token") String stripe_token);
    /**
     * Posts to the same apply endpoint as applyEvent but never includes a stripe_token field.
     * Because Retrofit skips null Field values, applyEvent with a null stripe_token produces the
     * same body. In the endpoints below, vote submission and results take two path segments (event
     * and day), while questionnaire calls take only the event. Submissions share
     * SubmitVoteCallBack and results share VoteResultCallBack. contactUS and signout both parse as
     * SignOutCallBack, and signout sends no token header.
     */
    @FormUrlEncoded
    @POST("api/event/{eventid}/apply")
    Call<ApplyEventCallBack> applyEventFree(@Path("eventid") String eventId,
                                        @Header("X-USER-TOKEN") String authKey,
                                        @Field("plan_id") int plan_id,
                                        @Field("payment_method") String payment_method);

    //end..apply an Event..


    //start..getting app data..
    @GET("api/app/data")
    Call<GetAppDataCallback> getAppData();
    //end..getting app data..

    //start..vote..
    @FormUrlEncoded
    @POST("api/participated/{event_id}/{event_day_id}/vote")
    Call<SubmitVoteCallBack> submitVote(@Header("X-USER-TOKEN") String authKey,
                                        @Path("event_id") String event_id,
                                        @Path("event_day_id") String event_day_id,
                                        @Field("result") String result);
    //end..vote..

    //start...vote result...
    @GET("api/participated/{event_id}/{day_id}/vote_result")
    Call<VoteResultCallBack> getVoteResult(@Header("X-USER-TOKEN") String authKey,
                                           @Path("event_id") String event_id,
                                           @Path("day_id") String day_id);
    //end...vote resut...

    //start...questionarry submit
    @FormUrlEncoded
    @POST("api/participated/{event_id}/questionnaire")
    Call<SubmitVoteCallBack> submitQuestionnare(@Header("X-USER-TOKEN") String authKey,
                                              @Path("event_id") String event_id,
                                              @Field("results") String result);
    //end...questionarry submit...

    //start...questionarry result...
    @GET("api/participated/{event_id}/questionnaire_result")
    Call<VoteResultCallBack> getQestionnaireResult(@Header("X-USER-TOKEN") String authKey,
                                                   @Path("event_id") String event_id);
    //end...questionarry result...

    //start...contact us..
    @FormUrlEncoded
    @POST("api/contact_us")
    Call<SignOutCallBack> contactUS(@Field("name") String name,
                                    @Field("phone") String phone,
                                    @Field("email") String email,
                                    @Field("content") String content);
    //end..contact us..

    //start...signout..
    @POST("api/auth/sign_out")
    Call<SignOutCallBack> signout();
    //end..signout..


}
