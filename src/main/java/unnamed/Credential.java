/*
 * Immutable record of one login, plus two values the constructor derives: a subtitle that is never
 * null and a hint list built from urls and domains.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A stored login. domains holds one slot per url (null where none); subtitle and hints feed the search. */
public class Credential {
    public final String id;
    public final String title;
    public final String username;
    public final String password;
    public final List<String> urls;
    public final ArrayList<String> domains;
    public final String subtitle;
    public final List<String> hints;

    public Credential(String id, String title, String username, String password, List<String> urls, ArrayList<String> domains) {
        this.id = id;
        this.title = title;
        this.username = username;
        this.password = password;
        this.urls = urls;
        this.domains = domains;
        // A null username becomes "", so display code can use it directly.
        this.subtitle = username == null ? "" : username;
        // Hints copy urls first and then add each non-null domain: urls [a.com/x, b] with domains
        // [a.com, null] give [a.com/x, b, a.com].
        ArrayList<String> hintList = new ArrayList<>(urls);
        for (String domain : domains) {
            if (domain != null) {
                hintList.add(domain);
            }
        }
        this.hints = hintList;
    }
}
