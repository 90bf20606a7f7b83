/*
 * Carries one request body's user, password and optional DevicePush. There are no getters or
 * setters, so the fields are set by the constructors or directly by code in this package, such as
 * Login$$Parcelable.
 */
package it.het.cralvanvitelli.item;

/**
 * JSON body of login, password recovery and password change. Gson writes the field names as they
 * are, so the server reads {"user": ..., "password": ..., "device": {"os", "devicetoken",
 * "appid"}}. Recovery sends an empty password and a password change an empty user; the requests'
 * Gson serializes nulls, so a missing device goes out as "device": null. The fields are
 * package-private so Login$$Parcelable can set them directly.
 */
public class Login {
    String user;
    String password;
    DevicePush device;

    /**
     * Login$$Parcelable.read needs this constructor, since it fills the fields after creating the
     * instance.
     */
    public Login() {
    }

    /**
     * Leaves device null, the same result as the three-argument constructor given a null device.
     */
    public Login(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * device is null when no push token is available, and is then sent as a JSON null.
     */
    public Login(String user, String password, DevicePush device) {
        this.user = user;
        this.password = password;
        this.device = device;
    }
}
