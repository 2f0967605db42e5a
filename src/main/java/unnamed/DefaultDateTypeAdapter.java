/*
 * Gson adapter that turns JSON strings into dates and dates into strings, passing each parsed Date
 * through a DateValueMapper. Reading tries each stored DateFormat in list order and takes the
 * first that parses, falling back to ISO 8601. Writing always uses the first format. The formats
 * list is shared by both directions, so every use of a DateFormat holds its lock, because
 * DateFormat instances are not thread-safe.
 */
package unnamed;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class DefaultDateTypeAdapter extends TypeAdapter {
    public static final DateAdapterFactory FACTORY = new DateAdapterFactory();
    public final DateValueMapper delegate;
    /**
     * Ordered parse candidates. Index 0 is always the US medium format, which write and toString
     * rely on.
     */
    public final ArrayList formats;

    public DefaultDateTypeAdapter(DateValueMapper delegate) {
        this.formats = new ArrayList();
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
        Locale usLocale = Locale.US;
        // Style 2 is DateFormat.MEDIUM for both date and time, fixed to US English so written text
        // does not depend on the device locale.
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, usLocale));
        // The default-locale variant is added only when it differs, so the same format is not
        // tried twice.
        if (!Locale.getDefault().equals(usLocale)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }

        // When majorVersion is 9 or higher, an explicit "MMM d, yyyy h:mm:ss a" US pattern is
        // added as a last parse option.
        if (Platform.majorVersion >= 9) {
            this.formats.add(new SimpleDateFormat(Preconditions.join("MMM d, yyyy", " ", "h:mm:ss a"), Locale.US));
        }

    }

    @Override
    public Object read(JsonReader in) throws IOException {
        String s;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            s = in.nextString();

            Date parsedDate = null;
            boolean parsed = false;
            synchronized (this.formats) {
                Iterator iterator = this.formats.iterator();

                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // DateFormat.parse can change the format's time zone when the text names one,
                    // so the zone is saved here and restored in finally, even when parsing fails.
                    TimeZone timeZone = ((DateFormat) obj).getTimeZone();

                    Date candidate;
                    try {
                        candidate = ((DateFormat) obj).parse(s);
                    } catch (ParseException e) {
                        // A failed format just moves on to the next one; the finally block still
                        // restores the zone first.
                        continue;
                    } finally {
                        ((DateFormat) obj).setTimeZone(timeZone);
                    }

                    parsedDate = candidate;
                    parsed = true;
                    break;
                }
            }

            if (parsed) {
                return this.delegate.map(parsedDate);
            }

            Date date;
            try {
                // Reached only when no stored format matched; parsing starts at position 0 of the
                // whole string.
                date = ISO8601Utils.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                // The message carries both the raw text and the JSON path so the bad value can be
                // located.
                throw new JsonSyntaxException(Preconditions.concat("Failed parsing '", s, "' as Date; at path ").append(in.getPath()).toString(), e);
            }

            return this.delegate.map(date);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            out.nullValue();
        } else {
            // Only the first format is used, so output is always US medium style whatever the
            // default locale.
            DateFormat format = (DateFormat) formats.get(0);

            String text;
            synchronized (this.formats) {
                text = format.format(date);
            }

            out.value(text);
        }
    }

    @Override
    public String toString() {
        // Shows the pattern when the first format is a SimpleDateFormat, otherwise only its class
        // name.
        Object first = this.formats.get(0);
        if (first instanceof SimpleDateFormat) {
            Object pattern = this.formats.get(0);
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) pattern).toPattern() + ")";
        } else {
            return "DefaultDateTypeAdapter(" + ((DateFormat) first).getClass().getSimpleName() + ")";
        }
    }
}
