package com.mg.ad;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;

public final class PayloadCodec {
    // interleaves the first 32 Base64 chars with the 32 chars of their MD5 in 8-char blocks
    public static String encryptFromByte(String md55, String schKey, String ivKey, byte[] data) throws Exception {
        String encryptData = AesEncoder.encode(data, md55, schKey, ivKey);
        long crc32 = CheckUtil.getCrc32(data);
        byte[] payloadBytes = (md55 + CheckUtil.formatStr2Len(10, String.valueOf(crc32)) + encryptData).getBytes();
        String str = Base64.encodeToString(payloadBytes, 0);
        String md5 = CheckUtil.getMd5(str);
        if (CheckUtil.isEmpty(md5) || CheckUtil.isEmpty(str) || md5.length() < 32 || str.length() < 32) {
            throw new Exception("unvalid input params");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(str.substring(i * 8, (i + 1) * 8));
            sb.append(md5.substring(i * 8, (i + 1) * 8));
        }
        sb.append(str.substring(32, str.length()));
        return URLEncoder.encode(sb.toString(), "UTF-8");
    }

    // even 8-char blocks hold the Base64 payload, odd blocks its MD5
    public static String[] parse(String str) throws Exception {
        String sSrc = URLDecoder.decode(str, "UTF-8");
        if (CheckUtil.isEmpty(sSrc) || sSrc.length() < 64) {
            throw new Exception("unvalid input params");
        }
        StringBuilder sb = new StringBuilder(),
                sbPrime = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i % 2 == 0) {
                sbPrime.append(sSrc.substring(i * 8, (i + 1) * 8));
            } else {
                sb.append(sSrc.substring(i * 8, (i + 1) * 8));
            }
        }
        sbPrime.append(sSrc.substring(64, sSrc.length()));
        String md5 = CheckUtil.getMd5(sbPrime.toString());
        while (md5.length() != 32) {
            md5 = "0" + md5;
        }
        String s2 = sb.toString();
        while (s2.length() != 32) {
            s2 = "0" + s2;
        }
        if (!md5.equalsIgnoreCase(s2)) {
            throw new Exception("md5 check failed, sbmd5=" + sb.toString() + "; srcmd5=" + CheckUtil.getMd5(sbPrime.toString()));
        }
        String s3 = new String(Base64.decode(sbPrime.toString(), 0));
        return new String[]{s3.substring(0, 4), s3.substring(4, 14), s3.substring(14, s3.length())};
    }
}
