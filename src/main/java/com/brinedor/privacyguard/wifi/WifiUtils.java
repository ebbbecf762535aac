/*
 * Static helpers over the Wi-Fi and connectivity system services, which are fetched once from the
 * application context when the class loads. They report connection state, the SSID, its saved
 * configuration and a security level, and the DHCP gateway as a dotted IPv4 string. They also
 * resolve an IP address to a MAC by scanning the kernel ARP table. The wifi package feeds
 * getGatewayAddress into lookupMacAddress to get the router's MAC.
 */
package com.brinedor.privacyguard.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class WifiUtils {

    /**
     * Because this initialiser is static, the application context must already exist the first
     * time WifiUtils is used.
     */
    private static Context appContext = PrivacyguardApplication.getAppContext();
    private static WifiManager wifiManager = (WifiManager) appContext
            .getSystemService(Context.WIFI_SERVICE);


    /**
     * wifi是否处于连接状态
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }


    /**
     * 获取wifi名
     */
    public static String getWifiSsid() {
        return wifiManager.getConnectionInfo().getSSID();
    }


    public static String getGatewayAddress() {

        return intToIpString(wifiManager.getDhcpInfo().gateway);
    }

    private static String intToIpString(int addr) {
        // The DHCP int keeps the first octet in its low byte, so the bytes are read from low to
        // high; for example, 0x0101A8C0 gives 192.168.1.1. Masking after each shift drops the sign
        // bits of negative values.
        return (addr & 0xFF) + "." +
                ((addr >> 8) & 0xFF) + "." +
                ((addr >> 16) & 0xFF) + "." +
                (addr >> 24 & 0xFF);
    }

    /**
     * 获取wifi加密方式
     */
    public static int getSecurityType(WifiConfiguration config) {
        // Checks run in this order: WPA-PSK gives 2, WPA-EAP or IEEE 802.1X gives 3, a WEP key in
        // slot 0 gives 1, and anything else gives 0.
        int result=0;
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            result = 2;
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            result = 3;
        } else if (config.wepKeys[0] != null) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * 获取已经连接的wifi的config
     */
    public static WifiConfiguration getCurrentConfiguration() {
        List<WifiConfiguration> existingConfigs = wifiManager
                .getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        WifiConfiguration currentConfig = null;
        String currentSSID = getWifiSsid();
        for (int i = 0; i < existingConfigs.size(); i++) {
            // The loop never breaks, so if several saved entries share the SSID the last one wins;
            // with no match the result stays null.
            currentConfig = (existingConfigs.get(i).SSID.equals(currentSSID)) ? existingConfigs
                    .get(i) : currentConfig;
        }
        return currentConfig;
    }


    public static String lookupMacAddress(String ipAddr) {

        String macAddress = null;
        BufferedReader br = null;
        InputStreamReader isr = null;

        // Without a Wi-Fi connection the lookup is skipped and null is returned.
        if (WifiUtils.isWifiConnected()) {
            try {

                // 执行cat我们返回输入流，里面有我们要的信息，ip和mac地址
                Process process = Runtime.getRuntime().exec("cat /proc/net/arp ");
                isr = new InputStreamReader(process.getInputStream());
                br = new BufferedReader(isr);
                String line = null;
                do {
                    line = br.readLine();
                } while (line != null && !line.startsWith(ipAddr + " "));

                // line is null when the table ends without a match, which leaves the result null.
                // Otherwise the columns are IP, HW type, flags, HW address, mask and device, so
                // index 3 of the whitespace split is the MAC.
                if (!TextUtils.isEmpty(line)) {
                    // 截取MAC地址
                    macAddress = line.split("\\s+")[3];
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (isr != null) {
                        isr.close();
                    } else if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return macAddress;
    }


}
