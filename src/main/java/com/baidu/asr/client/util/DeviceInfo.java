/*
 * Reads the Wi-Fi hardware address by scanning the network interfaces for the one named wlan0 and
 * writing its bytes as colon-separated uppercase hex. Any exception is logged as a warning and
 * gives an empty string.
 */
package com.baidu.asr.client.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {

    /**
     * The hardware address of wlan0 as "AA:BB:CC:DD:EE:FF", or "" when the device has none or
     * hides it.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name match ignores case, so an interface called WLAN0 also counts.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }

                byte[] address = networkInterface.getHardwareAddress();
                // When wlan0 has no readable address, the search stops here without checking the
                // other interfaces.
                if (address == null) {
                    return "";
                }

                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            Logger.warn("DeviceInfo", "[mac] " + e);
        }

        return "";
    }
}
