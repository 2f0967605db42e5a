// Stand-in for androidx.core.app.Person: the fields copied to and from android.app.Person.
package unnamed;

import androidx.core.graphics.drawable.IconCompat;

public final class PersonRecord {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;
}
