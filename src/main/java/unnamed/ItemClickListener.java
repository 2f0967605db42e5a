/*
 * Connects list taps to the activity's result path by looking up the tapped row in the adapter's
 * current items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.garnovel.rootkey.AutofillAuthActivity;

/** A tap on an account fills it and remembers its username for the app. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final AutofillAuthActivity activity;
    public final CandidateAdapter adapter;

    public ItemClickListener(AutofillAuthActivity activity, CandidateAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads adapter.items at click time, so a replaced list is honoured; positions index that
        // list directly, and the true flag goes to returnResult.
        activity.returnResult((Credential) adapter.items.get(position), true);
    }
}
