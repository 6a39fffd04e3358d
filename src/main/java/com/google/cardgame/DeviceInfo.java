/*
 * Builds a one-off snapshot of the handset. collectInfo fills each field from TelephonyManager,
 * Build, the display metrics, the clock and the Wi-Fi connection info, turning numeric codes into
 * strings; four getters expose part of it. isWifiConnected is its helper and answers false instead
 * of throwing. Each call makes a new instance, so no state is shared between calls.
 */
package com.google.cardgame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 设备信息的类
 */
public class DeviceInfo {
    private final static String TAG = DeviceInfo.class.getSimpleName();
    /** 手机型号 */
    private String model;
    /** 内部软件版本号 */
    private String softwareVersion;
    /** 设备ID(IMEI等) */
    private String deviceId;
    /** 是否连接着wifi */
    private String wifiConnected;
    /** 网络国家ISO码 */
    private String networkCountry;
    /** 网络类型 */
    private String networkType;
    /** Name of the operator */
    private String networkOperator;
    /** 获取手机类型 GSM等 */
    private String phoneType;
    /** 分辨率 */
    private String resolution;
    /** 时间 */
    private String dateTime;
    /** 备用字段 */
    private String remark;
    /** 获取SIM卡的IMSI码 */
    private String subscriberId;
    /** 获取SIM的序列号 */
    private String simSerialNumber;
    /** Mac 地址 */
    private String macAddress;
    
    /**
     * 收集设备信息
     */
    public static DeviceInfo collectInfo(Context context) {
        // Fields are written directly because the class has no setters; a DeviceInfo made any
        // other way stays empty.
        DeviceInfo deviceInfo = new DeviceInfo();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取手机的硬件模式信息
        deviceInfo.model = Build.MODEL;
        // getDeviceSoftwareVersion, getDeviceId, getSubscriberId and getSimSerialNumber can return
        // null when the value is unavailable, and null is stored as is.
        deviceInfo.softwareVersion = telephonyManager.getDeviceSoftwareVersion();
        deviceInfo.deviceId = telephonyManager.getDeviceId();
        // Booleans and int codes are kept as their text, e.g. a connected Wi-Fi gives "true" and
        // getPhoneType returning 1 gives "1".
        deviceInfo.wifiConnected = String.valueOf(isWifiConnected(context));
        deviceInfo.networkCountry = telephonyManager.getNetworkCountryIso();
        deviceInfo.networkType = String.valueOf(telephonyManager.getNetworkType());
        deviceInfo.networkOperator = telephonyManager.getNetworkOperatorName();
        deviceInfo.phoneType = String.valueOf(telephonyManager.getPhoneType());
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        // 手机屏幕的实际高度和宽度
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // 手机密度值
        float logicalDensity = dm.density;
        // X轴每英寸像素数
        float xdpi = dm.xdpi;
        // Y轴每英寸像素数
        float ydpi = dm.ydpi;
        // This multi-line description only goes to the verbose log and is not kept in any field.
        String screenInfo = "The absolute width:" + String.valueOf(screenWidth) + "pixels\n";
        screenInfo += "The absolute heightin:" + String.valueOf(screenHeight) + "pixels\n";
        screenInfo += "The logical density of the display.:" + String.valueOf(logicalDensity) + "\n";
        screenInfo += "X dimension :" + String.valueOf(xdpi) + "pixels per inch\n";
        screenInfo += "Y dimension :" + String.valueOf(ydpi) + "pixels per inch\n";
        Logger.verbose(TAG,"Screen is："+screenInfo);
        // Stored as width*height, e.g. 720 and 1280 pixels give "720*1280".
        deviceInfo.resolution = String.valueOf(screenWidth)+"*"+String.valueOf(screenHeight);

        // 时间的格式化
        Date nowDate = new Date(System.currentTimeMillis());
        // Two-digit year, month and day, then 24-hour time to the minute; seconds are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
        deviceInfo.dateTime = format.format(nowDate);
        // remark is always empty when built here.
        deviceInfo.remark = "";
        
        deviceInfo.subscriberId = telephonyManager.getSubscriberId();
        deviceInfo.simSerialNumber = telephonyManager.getSimSerialNumber();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Starts as "" so a missing WifiManager or WifiInfo leaves an empty string, while
        // getMacAddress itself may still return null, which the check below allows for.
        String macAddress = "";
		if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
            	macAddress = wifiInfo.getMacAddress();
            }
		}
        if(macAddress != null){
        	// Colons become underscores, e.g. "aa:bb:cc" becomes "aa_bb_cc"; a null address is
        	// stored as null.
        	macAddress = macAddress.replace(":", "_");  
        }
        deviceInfo.macAddress = macAddress; 
        
        return deviceInfo;
    }

    /**
     * 判断是否连接着wifi
     */
    private static boolean isWifiConnected(Context context) {
        // Any exception on the way is caught and reported as not connected, so collectInfo never
        // fails here.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
            if (allNetworkInfo == null) {
                return false;
            }
            // Returns true at the first network whose type name is exactly "WIFI" and which is
            // connected; a Wi-Fi entry that is not connected is skipped and the scan goes on.
            for (int i = 0; i < allNetworkInfo.length; i++) {
                String typeName = allNetworkInfo[i].getTypeName();
                if (typeName.equals("WIFI")) {
                    if (allNetworkInfo[i].isConnected()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * The getters return the values captured when collectInfo ran; nothing is refreshed.
     */
    public final String getModel() {
		return model;
	}

   public final String getSimSerialNumber() {
       return simSerialNumber;
    }

    public final String getDeviceId() {
    	return deviceId;
    }

    public final String getSubscriberId() {
    	return subscriberId;
    }

}
