/*
 * Hides the activity's keyboard whenever the list leaves the idle state, whether by a touch scroll
 * or a fling; position changes reported through onScroll are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import cn.garnovel.rootkey.AutofillAuthActivity;

/** Scrolling the account list closes the keyboard. */
public final class ScrollListener implements AbsListView.OnScrollListener {
    public final AutofillAuthActivity activity;

    public ScrollListener(AutofillAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            EditorActionListener.hideKeyboard(activity);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
