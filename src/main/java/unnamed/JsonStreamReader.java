/*
 * Thin wrapper over android.util.JsonReader that turns every IOException into a JsonReadException.
 * Callers drive it in the usual streaming order: beginObject, then hasNext, then selectName or
 * skipName followed by reading or skipping the value, then endObject. Options lists the field
 * names once, and selectName returns a name's position in that list so a caller can switch on an
 * int.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

/**
 * Reads JSON through {@link JsonReader}; names are matched against {@link Options}.
 */
public final class JsonStreamReader {

    /**
     * Names that {@link #selectName} matches, by index.
     */
    public static final class Options {
        /**
         * The list position of each name is the index that selectName returns for it.
         */
        public final List<String> names;

        private Options(List<String> names) {
            this.names = names;
        }

        public static Options of(String... names) {
            // The argument order fixes the indices: Options.of("amount", "desc") maps "amount" to
            // 0 and "desc" to 1.
            return new Options(Arrays.asList(names));
        }
    }

    private final JsonReader reader;

    public JsonStreamReader(Reader in) {
        // Every later call reads from this one reader, so the stream position is shared across all
        // methods.
        this.reader = new JsonReader(in);
    }

    /**
     * Each method below catches the IOException and rethrows it as JsonReadException, so callers
     * deal with a single exception type.
     */
    public void beginObject() throws JsonReadException {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void endObject() throws JsonReadException {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void beginArray() throws JsonReadException {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void endArray() throws JsonReadException {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public boolean hasNext() throws JsonReadException {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    /**
     * Consumes the next name and returns its index in options, or -1 when options lacks it.
     */
    public int selectName(Options options) throws JsonReadException {
        try {
            // The name is consumed even when it is not found, so the caller must still read or
            // skipValue its value. With duplicate names in options, indexOf gives the first
            // position.
            return options.names.indexOf(reader.nextName());
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void skipName() throws JsonReadException {
        try {
            // Only the name is consumed; its value is still pending and has to be read or skipped
            // next.
            reader.nextName();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public String nextString() throws JsonReadException {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public boolean nextBoolean() throws JsonReadException {
        try {
            return reader.nextBoolean();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void skipValue() throws JsonReadException {
        try {
            // Skips the whole value, including any nested objects or arrays, so unknown fields of
            // any shape can be passed over.
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }
}
