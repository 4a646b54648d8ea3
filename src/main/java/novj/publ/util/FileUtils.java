/*
 * Static helpers over java.io.File and java.nio.file that read a text file, delete a tree, hash a
 * file with MD5, create an empty file and copy one. Each catches the IOException itself and logs
 * its message through SLogging. Callers then get null, false or nothing instead of an exception,
 * and deleteDir reports no failure at all.
 */
package novj.publ.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import novj.publ.util.trace.SLogging;

/**
 * File helpers. Failures are logged; reads then give null and writes false.
 */
public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    public static String readStringFromFile(String path) {
        try {
            // Reads the whole file into memory and decodes it as UTF-8; malformed bytes become
            // replacement characters rather than an error, and a missing file gives null.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            SLogging.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Depth-first, so children go before their parent, since File.delete fails on a non-empty
     * directory. It also works on a plain file, where listFiles returns null.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // The result of delete is ignored, so an entry that can't be deleted is left behind
        // without notice.
        dir.delete();
    }

    /**
     * Lower-case hex MD5 of the file's content, or null when it can't be read.
     */
    public static String getMD5(File file) {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB pieces, so a large file is hashed without loading it whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps the leading zero (byte 0x0a gives "0a") and prints negative bytes as
                // two unsigned digits, so the 16-byte digest always becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            SLogging.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Creates the parent folders and a new empty file, replacing one that exists.
     */
    public static boolean createEmptyFile(File file) {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                // The result of mkdirs is ignored; if the folders can't be made, createNewFile
                // then throws and false is returned.
                parent.mkdirs();
            }
            // Deleting first lets createNewFile succeed where it would return false for an
            // existing file. A non-empty directory at the path makes deleteIfExists throw, which
            // also gives false.
            Files.deleteIfExists(file.toPath());
            return file.createNewFile();
        } catch (IOException e) {
            SLogging.e(TAG, e.getMessage());
            return false;
        }
    }

    public static void copyFile(String srcPath, String destPath) {
        try {
            File dest = new File(destPath);
            // Creates the parent folders, so copying to a new path does not fail for lack of them.
            if (dest.getAbsoluteFile().getParentFile() != null) {
                dest.getAbsoluteFile().getParentFile().mkdirs();
            }
            // An existing destination file is overwritten; a missing source is only logged, and
            // nothing is copied.
            Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            SLogging.e(TAG, e.getMessage());
        }
    }
}
