/*
 * List adapter for the autofill account picker. It serves Credential rows straight from a list it
 * does not copy, recycling or inflating one row layout, and styles each row from the credential
 * and from the set of usernames that match the requesting site.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import cn.garnovel.rootkey.R;
import kotlin.text.StringsKt;

/** The rows of the account list: title over username; accounts matching the site are bold. */
public final class CandidateAdapter extends BaseAdapter {
    /**
     * Not final, so the list can be swapped; ItemClickListener reads it directly, so positions
     * must always refer to the current list.
     */
    public List items;
    public final Set<String> matchedUsernames;

    public CandidateAdapter(List items, Set<String> matchedUsernames) {
        this.items = items;
        this.matchedUsernames = matchedUsernames;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.autofill_dataset_item, parent, false);
        Credential credential = (Credential) items.get(position);
        boolean untitled = StringsKt.isBlank(credential.title);
        TextView title = row.findViewById(R.id.dataset_title);
        TextView subtitle = row.findViewById(R.id.dataset_subtitle);
        // A blank title falls back to the username, so the row never shows an empty heading.
        title.setText(untitled ? credential.username : credential.title);
        title.setTypeface(null, matchedUsernames.contains(credential.username) ? Typeface.BOLD : Typeface.NORMAL);
        subtitle.setText(credential.subtitle);
        // Hidden when untitled, since subtitle holds the username already shown as the title:
        // title "" and username "alice" show only "alice".
        subtitle.setVisibility(untitled || StringsKt.isBlank(credential.subtitle) ? View.GONE : View.VISIBLE);
        return row;
    }
}
