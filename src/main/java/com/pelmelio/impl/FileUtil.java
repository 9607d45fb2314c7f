/*
 * Adds file helpers on top of FileIO: an MD5 check that streams a file through MessageDigest and
 * compares hex strings, and a directory creator that builds missing ancestors one level at a time.
 * checkFileMD5 gets its hash from getFileMD5Digest and shares its rule that null means failure.
 */
package com.pelmelio.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Stack;

import com.calnevel.common.FileIO;

public class FileUtil extends FileIO {
    /**
     * 检查文件md5是否匹配
     *
     * @param md5Value md5值, 传null，就只判断文件是否存在
     */
    public static boolean checkFileMD5(File file, String md5Value) {
        // A null or missing file fails the check before any hashing, even when md5Value is null.
        if (null == file || !file.exists()) {
            return false;
        }

        if (md5Value == null) {
            // 文件存在，而且不验证md5
            return true;
        }

        String md5 = getFileMD5Digest(file);
        if (null == md5) {
            return false;
        }

        // getFileMD5Digest always pads to 32 characters, so a longer expected value is matched by
        // left-padding the digest with zeros; for example a 34-character md5Value gets two zeros
        // prepended. A shorter expected value never matches.
        if (md5.length() == md5Value.length()) {
            return md5.equals(md5Value);
        } else if (md5.length() < md5Value.length()) {
            // 长度不匹配

            int count = md5Value.length() - md5.length();

            for (int i = 0; i < count; i++) {
                md5 = "0" + md5;
            }

            return md5.equals(md5Value);
        }

        return false;
    }

    public static String getFileMD5Digest(File file) {
        // Directories and missing paths return null, which checkFileMD5 treats as a mismatch.
        if (null == file || !file.exists() || !file.isFile()) {
            return null;
        }

        MessageDigest digest = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);

            digest = MessageDigest.getInstance("MD5");

            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }

            in.close();
        } catch (Exception e) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e1) {
                }
            }
            return null;
        } catch (Throwable t) {
            // Errors that are not Exceptions still close the stream and then propagate unchanged.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e1) {
                }
            }
            throw t;
        }

        String md5 = null;

        if (null != digest) {
            // Signum 1 keeps the value positive, and toString drops leading zero nibbles, so a
            // digest starting with 0x0f gives 31 hex digits and the loop restores the leading 0.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            md5 = bigInt.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        }

        return md5;
    }

    public static boolean mkdirs(File outdir) {
        boolean isSuccess = false;
        try {
            Stack<File> dirs = new Stack<File>();

            File actualDir = outdir;

            // Walks up until an existing ancestor or the filesystem root is reached, pushing each
            // missing level so the stack top is the outermost missing directory.
            while (actualDir != null && !actualDir.exists()) {
                dirs.push(actualDir);
                actualDir = actualDir.getParentFile();

            }

            // Starting at true means an already existing outdir reports success with nothing
            // created; pops run parent before child so each mkdir finds its parent in place.
            isSuccess = true;
            while (dirs.size() > 0) {
                actualDir = dirs.pop();
                // stop creating further directories after the first failure
                isSuccess = isSuccess && actualDir.mkdir();
            }
        } catch (Exception fe) {
            // Any exception, such as a SecurityException from exists or mkdir, reports failure,
            // and directories made before it stay.
            isSuccess = false;
        }
        return isSuccess;
    }
}
