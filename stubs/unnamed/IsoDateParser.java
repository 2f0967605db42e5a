// Stands in for gson's ISO8601Utils.parse, on java.time: a date, or a date-time with an optional offset (UTC when none).
package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;

public final class IsoDateParser {
    private IsoDateParser() {
    }

    public static Date parse(String date, ParsePosition pos) throws ParseException {
        String text = date == null ? "" : date.substring(pos.getIndex());
        Date result;
        try {
            result = Date.from(OffsetDateTime.parse(text).toInstant());
        } catch (DateTimeParseException notOffset) {
            try {
                result = Date.from(LocalDateTime.parse(text).toInstant(ZoneOffset.UTC));
            } catch (DateTimeParseException notDateTime) {
                try {
                    result = Date.from(LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC));
                } catch (DateTimeParseException e) {
                    ParseException failure = new ParseException("Failed to parse date [\"" + date + "\"]: " + e.getMessage(), pos.getIndex());
                    failure.initCause(e);
                    throw failure;
                }
            }
        }
        pos.setIndex(date.length());
        return result;
    }
}
