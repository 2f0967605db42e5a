// Stands in for gson's DefaultDateTypeAdapter.DateType: turns a parsed Date into the date class a field wants.
package unnamed;

import java.util.Date;

public interface DateValueMapper {
    Object map(Date date);
}
