/*
 * Runnable that captures the activity, list view and adapter so the static resize routine can be
 * rerun without arguments, as InsetsListener does after the keyboard height changes.
 */
package unnamed;

import android.widget.ListView;

import cn.garnovel.rootkey.AutofillAuthActivity;

/** Resizes the account list, e.g. when the keyboard opens or closes. */
public final class ListController implements Runnable {
    public final AutofillAuthActivity activity;
    public final ListView listView;
    public final CandidateAdapter adapter;

    public ListController(AutofillAuthActivity activity, ListView listView, CandidateAdapter adapter) {
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AutofillAuthActivity.resizeListView(activity, listView, adapter);
    }
}
