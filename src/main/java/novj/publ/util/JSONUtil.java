package novj.publ.util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import novj.publ.util.trace.SLogging;

/**
 * JSON mapping with Gson. Text that does not parse gives null.
 */
public class JSONUtil {
    private static final String TAG = JSONUtil.class.getSimpleName();
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            SLogging.e(TAG, e.getMessage());
            return null;
        }
    }

    public static <T> T parseJsonstring(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static void writeObjectToJsonFile(Object object, String path) {
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            GSON.toJson(object, writer);
        } catch (IOException e) {
            SLogging.e(TAG, e.getMessage());
        }
    }
}
