/*
 * Gathers device and app facts: a random install id kept in preferences, version data, network
 * type and IPv4 address, the wlan0 hardware address, screen and lock state, the process name, and
 * user-agent strings. It also offers gzip, MD5 and hex helpers. Every method is static, and the
 * only shared state is the cached uuid field and the preferences entry behind it. Most methods
 * catch every Throwable, so callers must check for empty, null, 0 or false results rather than
 * exceptions.
 */
package com.calnevel.common;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static helpers for device ids, network state, user agents, gzip and MD5. Failures are swallowed
 * and turned into empty, null or default values.
 */
public class DeviceUtil {
    /**
     * Filled by the first successful getUUid and returned directly afterwards while non-empty.
     */
    public static String uuid;

    public static void init(Context ctx) {
    }

    /**
     * Both this and getUUIDFORIMEI return the same generated id as getUUid.
     */
    public static String getUUIDFORAndroidID(Context context) {
        return getUUid(context);
    }

    public static String getUUIDFORIMEI(Context context) {
        return getUUid(context);
    }

    /**
     * After the first read the id is cached in the static field. It is kept in private preferences
     * so it survives restarts. Returns null for a null context or on any failure.
     */
    public static String getUUid(Context context) {
        // A null context returns null even when an id is already cached.
        if (context == null) return null;
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        try {
            // The preferences name and key are fixed, so every launch reads the same id until the
            // app's data is cleared.
            SharedPreferences sp = context.getSharedPreferences("nn#_sc_uuid", Context.MODE_PRIVATE);
            uuid = sp.getString("uuid", null);
            // An id is generated only when none is stored. apply persists it asynchronously, and
            // meanwhile the cached field serves this process.
            if (TextUtils.isEmpty(uuid)) {
                uuid = genUUId();
                sp.edit().putString("uuid", uuid).apply();
            }
            return uuid;

        } catch (Throwable t) {
            // The field keeps whatever was assigned before the throw, so a later call can return
            // an id that this call did not.
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 16 characters, each picked from the 62 letters and digits, so there are 62^16
     * possible ids.
     */
    public static final String genUUId() {
        // str holds 26 lowercase letters, then 10 digits, then 26 uppercase letters, and each of
        // the 16 picks is uniform over them.
        int loop = 16;
        String str = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < loop; i++) {
            // nextInt(62) returns 0 to 61: 0 gives 'a', 26 gives '0', and 61 gives 'Z'.
            int number = random.nextInt(str.length());
            char charAt = str.charAt(number);
            sb.append(charAt);
        }
        return sb.toString();
    }


    /**
     * context is ignored. Returns getDIYUserAgent's result, which is null on failure.
     */
    public static String getWebViewUserAgent(Context context) {
        return getDIYUserAgent();
    }

    /**
     * Empty string when AppConfig holds no OAID.
     */
    public static String getOaid(Context context) {
        // Returns AppConfig's stored OAID as is; context is not used.
        if (!TextUtils.isEmpty(AppConfig.mOAID)) {
            return AppConfig.mOAID;
        }
        return "";
    }

    public static String getImsi(Context context) {
        // Always the empty string; context is not used.
        return "";
    }

    /**
     * Write errors are ignored, so the output may be partial or empty. Closing writes the gzip
     * trailer, which is why close happens before the stream is returned.
     */
    public static ByteArrayOutputStream gzip(byte[] in) {
        // bo.toByteArray() afterwards gives the complete gzip bytes, header and trailer included,
        // all held in memory.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        GZIPOutputStream go = null;
        try {
            go = new GZIPOutputStream(bo);
            // A null array throws NullPointerException, which the IOException catch does not take,
            // so the exception leaves the method after the finally closes the stream.
            go.write(in);
        } catch (IOException e) {
        } finally {
            if (go != null) {
                try {
                    go.close();
                } catch (IOException e) {
                }
            }
        }
        return bo;
    }

    /**
     * Decompresses until end of stream. On malformed or truncated input, whatever was decoded so
     * far is returned.
     */
    public static ByteArrayOutputStream ungzip(byte[] in) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        GZIPInputStream gi = null;
        try {
            // Input without a gzip header already fails in the GZIPInputStream constructor, so the
            // result is empty. A null array throws NullPointerException out of the method.
            ByteArrayInputStream bi = new ByteArrayInputStream(in);
            gi = new GZIPInputStream(bi);
            byte[] buf = new byte[1024];
            int num = -1;
            // read returns -1 only at the end of the stream, and each pass appends up to 1024
            // decoded bytes.
            while ((num = gi.read(buf)) >= 0) {
                bo.write(buf, 0, num);
            }
        } catch (IOException iOException) {
        } finally {
            if (gi != null) {
                try {
                    gi.close();
                } catch (IOException e) {
                }
            }
        }
        return bo;
    }

    public static String getMacAddress(Context context) {
        // Starts empty so that a throw in any branch returns "". The context is used only below
        // API 23.
        String result = "";
        try {
            // Below API 23 the address comes from WifiManager, on 23 from the wlan0 sysfs file,
            // and from 24 up from the interface list. The result can be null where the source
            // returns null.
            if (Build.VERSION.SDK_INT < 23) {
                WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                result = wifiInf.getMacAddress();
            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
                BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
                // readLine gives the file's first line, or null when the file is empty.
                result = reader.readLine();
                reader.close();
            } else if (Build.VERSION.SDK_INT >= 24) {
                result = getWlanMacAddress();
            }
        } catch (Throwable e) {
        }
        return result;
    }




    /**
     * Only the interface named wlan0 is used. Returns an empty string when it is absent or has no
     * hardware address.
     */
    public static String getWlanMacAddress() {
        // Stays empty when no wlan0 interface exists or when listing the interfaces throws.
        String Mac = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // The name match ignores case, so WLAN0 also matches, and the first match decides
                // the result.
                if (!intf.getName().equalsIgnoreCase("wlan0")){
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac==null){
                    return "";
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // The Formatter treats a negative byte as unsigned, so (byte) -1 prints "ff".
                    // A 6-byte address gives 12 hex digits with no separators.
                    buf.append(String.format("%02x", aMac));
                }
                return buf.toString();
            }
        } catch (Throwable e) {
        }

        return Mac;

    }

    /**
     * Returns 0 when package info cannot be read.
     */
    public static int getApkVersionCode(Context context) {
        // A null context throws inside the try, so it also yields 0.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable t) {
        }
        return 0;
    }

    public static String getApkVersionName(Context context) {
        // Returns an empty string on failure, but versionName itself can be null when the package
        // declares none.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable t) {
        }
        return "";
    }


    /**
     * True only when the active network is available and of type WIFI.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            // No active network, or one marked unavailable, gives false, and a connected mobile
            // network gives false as well.
            if (activeInfo != null && activeInfo.isAvailable()) {
                return activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        } catch (Throwable e1) {
        }
        return false;
    }

    /**
     * Returns false when the keyguard state cannot be read.
     */
    public static boolean isScreenLocked(Context context) {
        // A null context throws inside the try, so it also gives false.
        try {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return km.inKeyguardRestrictedInputMode();
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Only WIFI and MOBILE networks count. Any other type returns false.
     */
    public static boolean isConnected(Context context) {
        // Catches Exception rather than Throwable, unlike the other checks, so an Error still
        // propagates to the caller.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    // A null manager or null info falls through to false.
                    return info.isAvailable() && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE);
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the first IPv4 address that is neither loopback nor link-local, in enumeration
     * order. Empty when not connected or when none is found.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // The connection check runs first, so with no WIFI or MOBILE network no interfaces are
            // read at all.
            if (isConnected(context)) {
                Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces();
                while (mEnumeration.hasMoreElements()) {
                    NetworkInterface intf = mEnumeration.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Skips loopback, link-local and all IPv6 addresses. For example, a
                        // loopback interface listed before wlan0 is passed over, and wlan0's
                        // private IPv4 address is returned.
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception localException) {
        }
        return "";
    }

    /**
     * Hashes the UTF-8 bytes and returns lowercase hex, always 32 characters when MD5 succeeds,
     * because MD5 yields 16 bytes.
     */
    public static String getMD5Digest(String input)  {

        try {
            // On failure the input itself is returned, not a hash. A null input therefore returns
            // null.
            byte[] digest = getMD5Digest(input.getBytes("utf-8"));
            return bytes2HexString(digest);
        } catch (Exception e) {

        }
        return input;
    }

    /**
     * 对字节数组调用MD5处理，返回MD5签名后内容
     */
    public static byte[] getMD5Digest(byte[] b2MD5)  {

        // If MD5 is unavailable, the input bytes come back unhashed.
        byte[] returnVal = b2MD5;
        try {
            // A new MessageDigest is made on each call, since an instance holds running state and
            // cannot be shared between threads.
            MessageDigest tMessageDigest = MessageDigest.getInstance("MD5");
            // A null array makes digest throw NullPointerException, which is caught, so null is
            // returned.
            returnVal = tMessageDigest.digest(b2MD5);
        } catch (Exception e) {

        }
        return returnVal;
    }

    public static String bytes2HexString(byte[] b) {
        // Appends two hex digits per byte, e.g. {10, -1} gives "0aff". A null array throws
        // NullPointerException.
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // & 0xFF reads the byte as unsigned, so -1 gives "ff". Single digits are zero-padded,
            // so 10 gives "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex;
        }
        return ret;
    }

    public static boolean isScreenOn(Context context) {
        // Starts false, but the catch returns true, so only a successful reflective call can
        // report the screen as off.
        boolean isScreenOn = false;
        try {
            PowerManager powerManager = (PowerManager) (context.getSystemService(Context.POWER_SERVICE));
            // Called through reflection: isScreenOn below API 20, isInteractive from 20 on.
            if (Build.VERSION.SDK_INT < 20) {
                Method method = PowerManager.class.getDeclaredMethod("isScreenOn");
                method.setAccessible(true);
                isScreenOn = (boolean) method.invoke(powerManager);
            } else {
                Method method = PowerManager.class.getDeclaredMethod("isInteractive");
                method.setAccessible(true);
                isScreenOn = (boolean) method.invoke(powerManager);
            }
        } catch (Throwable t) {
            // Any failure is reported as the screen being on.
            return true;
        }
        return isScreenOn;
    }

    /**
     * First looks for this pid among running processes, then falls back to
     * ActivityThread.currentProcessName. Returns null when both fail.
     */
    public static String getProcessName(Context ctx) {
        try {
            // Matches on the current pid. A null list or a missing entry moves on to the
            // reflective fallback below.
            int pid=android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo process : processList) {
                    if (process.pid==pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Throwable th) {
        }
        try {
            // currentProcessName is static, so invoke gets a null receiver, and an empty name is
            // treated like a failure.
            Method method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            String processName= (String) method.invoke(null);
            if (processName != null && processName.length() > 0) {
                return processName;
            }

        } catch (Throwable th) {
        }

        return null;
    }

    public static String getCurrentUserAgent()
    {
        // A non-empty http.agent property wins; otherwise a Dalvik-style string is built from
        // build fields.
        String userAgent = System.getProperty("http.agent");
        if(userAgent != null && userAgent.length() > 0)
        {
            return userAgent;
        }
        StringBuffer buffer = new StringBuffer();
        String version = Build.VERSION.RELEASE;
        // An empty release is replaced by "1.0", so the Android token is never blank.
        if(version.length() > 0)
        {
            buffer.append(version);
        }
        else
        {
            buffer.append("1.0");
        }
        buffer.append("; ");

        String model = Build.MODEL;
        if(model.length() > 0)
        {
            buffer.append(model);
        }
        String id = Build.ID;
        if(id.length() > 0)
        {
            buffer.append(" Build/");
            buffer.append(id);
        }
        String javaVM = System.getProperty("java.vm.version");
        if(javaVM == null || javaVM.length() == 0)
        {
            javaVM ="2.1.0";
        }
        // For example, "Dalvik/2.1.0 (Linux; U; Android 11; M Build/X)".
        return String.format("Dalvik/%s (Linux; U; Android %s)", javaVM, buffer.toString());
    }


    /**
     * Builds a browser-style user agent from release, locale, model and build id. Returns null on
     * any failure.
     */
    public static String getDIYUserAgent() {
        try {
            StringBuffer buffer = new StringBuffer();
            String version = Build.VERSION.RELEASE;
            if (version.length() > 0) {
                buffer.append(version);
            } else {
                buffer.append("1.0");
            }
            buffer.append("; ");
            // Language and country come from the default Locale at call time, so a locale change
            // shows on the next call, e.g. en_US gives "en-us".
            String languageCode = Locale.getDefault().getLanguage();
            String countryCode = Locale.getDefault().getCountry();
            if (languageCode != null) {
                buffer.append(languageCode.toLowerCase());
                // An empty country still appends the hyphen, giving "en-".
                if (countryCode != null) {
                    buffer.append("-");
                    buffer.append(countryCode.toLowerCase());
                }
            } else {
                buffer.append("en");
            }
            // Don't add model on SDKs, as it's not useful there.
            if ("REL".equals(Build.VERSION.CODENAME)) {
                String model = Build.MODEL;
                if (model.length() > 0) {
                    buffer.append("; ");
                    buffer.append(model);
                }
            }
            // For example, release 11, locale en_US, model M and id X give "11; en-us; M Build/X".
            String id = Build.ID;
            if (id.length() > 0) {
                buffer.append(" Build/");
                buffer.append(id);
            }
            String chromeVer = "";
            // The Chrome token is added only above API 19. chromeVer carries its own trailing
            // space, so the format has none before "Mobile".
            if (Build.VERSION.SDK_INT > 19) {
                chromeVer = "Chrome/33.0.0.0 ";
            }

            // Locale.US keeps the formatting independent of the user's locale. With the example
            // above, the result starts "Mozilla/5.0 (Linux; U; Android 11; en-us; M Build/X)".
            return String.format(
                    Locale.US,
                    "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 %sMobile Safari/533.1",
                    buffer.toString(), chromeVer);
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * 获取文件的MD5
     */
    public static String getFileMD5String(File file) {
        // Maps the whole file read-only and hashes it. Returns null on any open, map or digest
        // failure. Once opened, the stream is closed on every return path.
        String result = null;
        MessageDigest digest;
        FileInputStream in;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
        } catch (Exception e) {
            return null;
        }
        MappedByteBuffer byteBuffer = null;
        try {
            // The mapping spans file.length() bytes from offset 0. A file of 2 GB or more cannot
            // be mapped as one buffer, so the map throws and the method returns null.
            byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
        } catch (Exception e) {
            try {
                in.close();
            } catch (IOException e1) {
            }
            return null;
        }
        try {
            // update consumes the buffer from its position to its limit, so the whole mapped file
            // is hashed in one pass.
            digest.update(byteBuffer);
            byte[] resultByte = digest.digest();
            // MD5 gives 16 bytes, so this check passes and the result is 32 hex characters.
            if (resultByte != null && resultByte.length > 0) {
                result = bytes2HexString(resultByte);
            }
        } catch (Exception e) {
        }
        try {
            in.close();
        } catch (IOException e) {
        }
        return result;
    }
}
