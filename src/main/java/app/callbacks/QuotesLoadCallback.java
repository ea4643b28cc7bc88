/*
 * Receives a loaded list of quotes, publishes it as MainActivity.popularList, and asks the quotes
 * activity to show it. Every kind does the same thing, so kind does not change the result. Later
 * readers of popularList, such as QuoteMenuListener, see the list from the most recent result.
 */
package app.callbacks;

import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;

import app.tasks.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;

public final class QuotesLoadCallback extends ResultCallback {
    public final int kind;
    public final TextQuotesListActivity activity;

    public QuotesLoadCallback(TextQuotesListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Serializable result) {
        // The cast runs before the switch, so a result that is not an ArrayList throws for every
        // kind.
        ArrayList items = (ArrayList) result;
        switch (kind) {
            case 0:
                // The static list is replaced before showQuotes runs, so the activity renders from
                // the new data.
                MainActivity.popularList = items;
                this.activity.showQuotes();
                return;
            case 1:
                MainActivity.popularList = items;
                this.activity.showQuotes();
                return;
            case 2:
                MainActivity.popularList = items;
                this.activity.showQuotes();
                return;
            case 3:
                MainActivity.popularList = items;
                this.activity.showQuotes();
                return;
            default:
                MainActivity.popularList = items;
                this.activity.showQuotes();
                return;
        }
    }
}
