/*
 * Request body for a problem report. The caller supplies the app version, device id, message and
 * email, and the constructor adds the device model and OS version from AppUtils plus a fixed
 * device_type of 1. Every field has a setter, so the captured device details can be overwritten
 * before the request is sent.
 */
package ma.dravano.model;

import app.util.AppUtils;

public final class ReportProblemRequest {
    private String device_id;
    private String device_name;
    private int device_type;
    private String email;
    private String message;
    private String os_version;
    private int version;

    public ReportProblemRequest(int version, String device_id, String message, String email) {
        this.version = version;
        this.device_id = device_id;
        this.message = message;
        this.email = email;
        // Fixed at 1 by the constructor; only setDevice_type changes it.
        this.device_type = 1;
        // The device model and OS version are read once, at construction.
        this.device_name = AppUtils.getDeviceModel();
        this.os_version = AppUtils.getOsVersionName();
    }

    public final String getDevice_id() {
        return this.device_id;
    }

    public final String getDevice_name() {
        return this.device_name;
    }

    public final int getDevice_type() {
        return this.device_type;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getOs_version() {
        return this.os_version;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public final void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public final void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
