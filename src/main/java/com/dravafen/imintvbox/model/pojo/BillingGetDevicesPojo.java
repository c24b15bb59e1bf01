/*
 * Holds Gson's mapping of a billing answer whose devices array lists each device by name and MAC
 * address; getDevices is null when the answer has no devices key.
 */
package com.dravafen.imintvbox.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingGetDevicesPojo {
    @SerializedName("devices")
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }

    public static class Device {
        @SerializedName("device_name")
        private String deviceName;
        @SerializedName("mac_address")
        private String macAddress;

        public String getDeviceName() {
            return deviceName;
        }

        public String getMacAddress() {
            return macAddress;
        }
    }
}
