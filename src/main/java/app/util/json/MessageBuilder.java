/*
 * Small helpers that start a StringBuilder with a prefix, or finish one by appending a Moshi
 * reader's current JSON path and returning the whole text.
 */
package app.util.json;

import com.squareup.moshi.JsonReader;

public class MessageBuilder {

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static String appendPath(JsonReader reader, StringBuilder builder) {
        return builder.append(reader.getPath()).toString();
    }
}
