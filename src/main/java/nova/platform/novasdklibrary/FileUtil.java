package nova.platform.novasdklibrary;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File helpers for platforms that cannot draw images. */
public class FileUtil {
    /** A 1x1 transparent PNG, written without any drawing. */
    private static final byte[] BLANK_PNG = {
            (byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a,
            0, 0, 0, 0x0d, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0,
            0x1f, 0x15, (byte) 0xc4, (byte) 0x89,
            0, 0, 0, 0x0d, 'I', 'D', 'A', 'T', 0x78, (byte) 0x9c, 0x63, 0, 1, 0, 0, 5, 0, 1,
            0x0d, 0x0a, 0x2d, (byte) 0xb4,
            0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};

    /**
     * Writes a blank thumbnail "default.png" into the folder path (which ends with a separator),
     * creating the folder, and returns it; null when it can't be written.
     */
    public static File createNewFile(String path) {
        File file = new File(path + "default.png");
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), BLANK_PNG);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
