/*
 * Converts objects to and from JSON with one shared Gson that carries a custom Widget
 * deserializer. Every read funnels into fromJson(String, Type), which logs and returns null on bad
 * input, while writes go to a string or to a UTF-8 file.
 */
package novj.publ.util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import novj.platform.vxkit.common.bean.programinfo.MetaDataArchText;
import novj.platform.vxkit.common.bean.programinfo.MetaDataDigitalClockV2;
import novj.platform.vxkit.common.bean.programinfo.MetaDataStream;
import novj.platform.vxkit.common.bean.programinfo.Widget;

import novj.publ.util.trace.SLogging;

/**
 * JSON mapping with Gson. Text that does not parse gives null.
 */
public class JSONUtil {
    private static final String TAG = JSONUtil.class.getSimpleName();
    /**
     * Has no adapters, so the Widget deserializer can read the rest of a widget through it without
     * calling itself again.
     */
    private static final Gson PLAIN = new Gson();
    /** A widget's metadata, declared Object, is read into the bean of the widget's type. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Widget.class, (JsonDeserializer<Widget>) (json, type, context) -> {
        // Fills every field, metadata included, with Gson's default mapping; metadata is replaced
        // just below.
        Widget widget = PLAIN.fromJson(json, Widget.class);
        // A type that is unknown or null falls back to Object.class, which Gson reads as maps,
        // lists, strings, Double numbers and booleans; for example, type "ARCH_TEXT" selects
        // MetaDataArchText.
        Class<?> metadataClass = "STREAM_MEDIA".equals(widget.getType()) ? MetaDataStream.class
                : "ARCH_TEXT".equals(widget.getType()) ? MetaDataArchText.class
                : "DIGITAL_CLOCK".equals(widget.getType()) ? MetaDataDigitalClockV2.class : Object.class;
        // context.deserialize goes back through the full GSON, so registered adapters also apply
        // inside the metadata; a missing "metadata" key gives null.
        widget.setMetadata(context.deserialize(json.getAsJsonObject().get("metadata"), metadataClass));
        return widget;
    }).create();

    public static String toJsonString(Object object) {
        // Null fields are left out, as by Gson's default.
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            // Syntax errors and type mismatches both surface as JsonParseException subclasses and
            // end here as null; null input also gives null.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            SLogging.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * An alias for fromJson with a Class.
     */
    public static <T> T parseJsonstring(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static void writeObjectToJsonFile(Object object, String path) {
        // Creates or truncates the file at path but not its folders, so a missing folder is only
        // logged. Closing the writer at the end of the try flushes it.
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            GSON.toJson(object, writer);
        } catch (IOException e) {
            SLogging.e(TAG, e.getMessage());
        }
    }
}
