/*
 * Builds the body of a login call for one of several sign-in routes: each constructor fills the
 * credential fields for its route and sets source_type, with 1 for phone with firebase_id_token, 2
 * for email, 3 for fb_access_token, 4 for twitter_firebase_id_token, and 0 from the device-only
 * constructor. Device type, model and OS version are filled in when any request is created.
 */
package ma.dravano.model;

import app.util.AppUtils;

public class LoginRequest {
    final static int DEVICE_TYPE_ANDROID = 1;

    String phone;
    String firebase_id_token;
    String device_id;

    int version;
    String email_token;
    String fb_access_token;
    int device_type = DEVICE_TYPE_ANDROID;

    int source_type;
    /**
     * These are read from AppUtils when the object is created, so every constructor picks up the
     * current device model and OS version.
     */
    String device_name = AppUtils.getDeviceModel();
    String os_version = AppUtils.getOsVersionName();
    String twitter_firebase_id_token;
    String email_otp;


    String name;
    String profile_image_url;
    String email;

    /**
     * Sets only version and device id, leaving source_type at 0 and every credential null.
     */
    public LoginRequest(int app_version, String device_id) {
        this.version = app_version;
        this.device_id = device_id;


    }

    public LoginRequest(int app_version, String device_id, String twitter_firebase_id_token, String email) {
        this.twitter_firebase_id_token = twitter_firebase_id_token;
        this.email = email;
        this.version = app_version;
        this.device_id = device_id;
        this.source_type = 4;
    }


    //Email
    public LoginRequest(int app_version, String device_id, String email_token, String email, String email_otp) {
        this.version = app_version;
        this.device_id = device_id;
        this.email_token = email_token;
        this.email = email;
        this.email_otp = email_otp;
        source_type = 2;

    }
    //Facebook
    public LoginRequest(String deviceId, int app_version, String fb_access_token, String email) {
        this.version = app_version;
        this.device_id = deviceId;
        this.email = email;
        this.fb_access_token = fb_access_token;
        source_type = 3;

    }

    //Firebase phone
    public LoginRequest(String phone, String firebase_id_token, int app_verson, String device_id) {
        this.phone = phone;
        this.firebase_id_token = firebase_id_token;
        this.device_id = device_id;
        this.version = app_verson;
        source_type = 1;

    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getOsVersion() {
        return os_version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * Compares only version, phone, firebase_id_token and device_id, so two requests that differ
     * only in email, other tokens or source_type compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LoginRequest.class != o.getClass()) return false;

        LoginRequest request = (LoginRequest) o;

        if (version != request.version) return false;
        if (phone != null ? !phone.equals(request.phone) : request.phone != null) return false;
        if (firebase_id_token != null ? !firebase_id_token.equals(request.firebase_id_token) : request.firebase_id_token != null)
            return false;
        return device_id != null ? device_id.equals(request.device_id) : request.device_id == null;
    }

    public int getVersion() {
        return version;
    }
}
