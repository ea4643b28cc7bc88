package app.callbacks;

import android.content.Context;
import android.database.DataSetObservable;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.pager.BasePagerAdapter;
import com.galnonia.englishpoems.activities.DetailActivity;

public final class QuotePagerAdapter extends BasePagerAdapter {
    public final DetailActivity activity;
    public final LayoutInflater inflater;

    public TextView titleView, authorView;

    public QuotePagerAdapter(DetailActivity activity) {
        this.activity = activity;
        new DataSetObservable();
        this.titleView = null;
        this.authorView = null;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns 1 when stories is null, so the pager still reports one page instead of none.
     */
    @Override
    public int getCount() {
        if (activity.stories != null) {
            return activity.stories.size();
        }

        return 1;
    }

}
