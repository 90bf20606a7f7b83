/*
 * Holds three strings with getters and setters. DevicePush$$Parcelable, in the same package, reads
 * and writes the package-private fields directly.
 */
package it.het.cralvanvitelli.item;

public class DevicePush {
    public DevicePush(){
    }

    /**
     * The parcel stores these as os, appid, devicetoken, so this parameter order is not the wire
     * order.
     */
    public DevicePush(String os, String devicetoken, String appid) {
        this.os = os;
        this.devicetoken = devicetoken;
        this.appid = appid;
    }

    String os;
    String devicetoken;
    String appid;

    public String getAppid() {
        return appid;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public String getOs() {
        return os;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
