/*
 * Re-filters the account list after every edit by passing the adapter, item list, count label, all
 * accounts, activity, list view and current text to AutofillAuthActivity.filterList.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.garnovel.rootkey.AutofillAuthActivity;

/** Narrows the account list as the search box changes. */
public final class SearchWatcher implements TextWatcher {
    public final CandidateAdapter adapter;
    public final ArrayList items;
    public final TextView count;
    public final List accounts;
    public final AutofillAuthActivity activity;
    public final ListView listView;

    public SearchWatcher(CandidateAdapter adapter, ArrayList items, TextView count, List accounts,
                         AutofillAuthActivity activity, ListView listView) {
        this.adapter = adapter;
        this.items = items;
        this.count = count;
        this.accounts = accounts;
        this.activity = activity;
        this.listView = listView;
    }

    /**
     * Only the final text matters, so the before and during hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is passed untrimmed; the tests show that surrounding spaces and letter case are
        // ignored, so that handling lives in filterList.
        AutofillAuthActivity.filterList(adapter, items, count, accounts, activity, listView, s.toString());
    }
}
