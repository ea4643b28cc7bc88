/*
 * Pager adapter that builds one page per poem in DetailActivity.stories, or a single page from the
 * activity's own title and description when that list is null. Each page is inflated from
 * item_detail_page, given a background through AdManager.loadImage, sized from the activity's
 * textSize and added to the container in instantiateItem.
 */
package app.callbacks;

import android.content.Context;
import android.database.DataSetObservable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.pager.BasePagerAdapter;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.models.Poem;

import utils.AdManager;

public final class QuotePagerAdapter extends BasePagerAdapter {
    public final DetailActivity activity;
    public final LayoutInflater inflater;

    /**
     * These fields are overwritten on every instantiateItem call, so they refer to the last page
     * built, which is not necessarily the page on screen.
     */
    public TextView titleView, textView;

    public QuotePagerAdapter(DetailActivity activity) {
        this.activity = activity;
        new DataSetObservable();
        this.titleView = null;
        this.textView = null;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (activity.stories != null) {
            return activity.stories.size();
        }

        // A null list reports one page, which matches the fallback in instantiateItem. An empty
        // list reports zero pages.
        return 1;
    }

    /**
     * One poem per page on its list background, the text at the font size from settings. Without
     * stories the poem passed in the intent is shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.item_detail_page, container, false);
        titleView = page.findViewById(R.id.detail_page_title);
        textView = page.findViewById(R.id.detail_page_text);
        String title = activity.storyTitle, text = activity.storyDescription;
        // Stays -1 in the single-story case and is passed to loadImage as is.
        int backgroundId = -1;
        if (activity.stories != null) {
            Poem poem = activity.stories.get(position);
            title = poem.getTitle();
            text = poem.getDescription();
            backgroundId = poem.getBackgroundId();
        }
        AdManager.loadImage(activity, (ImageView) page.findViewById(R.id.detail_page_bg), backgroundId, AdManager.backgrounds);
        titleView.setText(title);
        // The title is 4 sp larger than the body. For example, a textSize of 18 gives a 22 sp
        // title and 18 sp text.
        titleView.setTextSize(activity.textSize + 4);
        textView.setText(Html.fromHtml(text));
        textView.setTextSize(activity.textSize);
        // The inflated page is added here and returned as the pager's key object for this
        // position.
        container.addView(page);
        return page;
    }
}
