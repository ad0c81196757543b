/*
 * Static helpers for the networking screens. They parse small text and JSON payloads, swap an
 * inflated layout into a container, read the device's IP and MAC addresses, and route web or phone
 * links to system activities.
 */
package com.galvelor.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
    public static byte getByteByChar(char c) {
        // Parses the char as a decimal number, so '7' gives 7 and any non-digit throws
        // NumberFormatException.
        return Byte.parseByte("" + c);
    }


    public static boolean onKeyDown(HttpConnect connect, int keyCode, KeyEvent event) {
        // With only a default branch, every key code returns false.
        switch (keyCode) {

            default:
                return false;
        }

    }

    public static View changeLayout(Activity context, int part, int layout) {
        // Inflated with no parent, so the new view takes default layout params from the container
        // when it is added, after the old children are removed.
        View promptView = context.getLayoutInflater().inflate(layout, null);
       RelativeLayout prompt = (RelativeLayout)context.findViewById(part);
        prompt.removeAllViews();
        prompt.addView(promptView);
        return promptView;
    }

    /**
     * Expects {"apps":[{"id":"3"},{"id":"8"}]}, which gives [3, 8]. A missing "apps" key or id
     * throws JSONException and yields null. An id that is not numeric throws
     * NumberFormatException, which is not caught here.
     */
    public static int[] getArrayJson(String json) {
        JSONObject j;
        JSONArray apps;
        int[] temp = null;
        try {
            j = new JSONObject(json);
            apps = j.getJSONArray("apps");

            int length = apps.length();
            temp = new int[length];
            for (int i = 0; i < length; i++) {
                String id = ((JSONObject) apps.opt(i)).getString("id");
                temp[i] = Integer.parseInt(id);
            }
        } catch (JSONException e) {
            temp = null;
        }
        return temp;
    }

    /**
     * Splits on separator, and each piece starts one character past the match. The first search starts
     * at index 1, so a separator at index 0 is not a split point. "a,b,,c" on "," gives
     * ["a","b","","c"], and "" gives [""].
     */
    public static String[] getTagStr(String tempStr, String separator) {
        Vector vec = new Vector();
        int j = 0;
        // For "x;y" on ";": i is 1, "x" is added, j becomes 2, the next search finds nothing, and
        // the tail "y" is added after the loop.
        int i = tempStr.indexOf(separator, j + 1);
        while (i != -1) {
            vec.addElement(tempStr.substring(j, i));
            j = i + 1;
            i = tempStr.indexOf(separator, j);
        }
        vec.addElement(tempStr.substring(j));
        String[] temp = new String[vec.size()];

        vec.copyInto(temp);
        for (int k = 0; k < temp.length; k++)
            System.out.println(" getTagStr      " + temp[k]);
        // temp holds its own references, so clearing the vector leaves the result intact.
        vec.removeAllElements();
        return temp;
    }

    // 获取ip地址的方法
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback address in enumeration order, IPv4 or IPv6,
                    // and null if there is none or listing fails.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Reads the MAC from the current Wi-Fi connection info obtained through the Wi-Fi system
        // service.
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static boolean platformRequest(Context c, String URL)
            throws Exception {
        if (URL.startsWith("http://")) {
            Uri uri = Uri.parse(URL);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            c.startActivity(it);

        } else if (URL.startsWith("tel:")) {
            Uri uri = Uri.parse(URL);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            c.startActivity(it);
        } else {
            throw new Exception(URL);

        }
        return true;
    }

}
