/*
 * Page holder for the featured pager in MultiTypeAdapter mode 0. The adapter fills textView and
 * imageView while binding. onClick takes the host activity's pagerItems, opens DetailActivity for
 * the tapped poem with its fields as string extras, and logs the tap.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Poem;

import utils.Analytics;

import r0.T_2;

public final class StoryHolder extends T_2 implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final FeaturedPagerHost host;
    public TextView textView = null;
    public AppCompatImageView imageView = null;

    public StoryHolder(MultiTypeAdapter multiTypeAdapter, View view, FeaturedPagerHost pagerHost) {
        super(view);
        this.adapter = multiTypeAdapter;
        this.textView = view.findViewById(R.id.page_description);
        this.imageView = view.findViewById(R.id.page_image);
        this.host = pagerHost;
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = b();
        // The host must be a MainActivity. Any other host fails this cast before the try, so
        // the catch does not cover it.
        MainActivity mainActivity = (MainActivity) this.host;
        try {
            // Every tap replaces the shared static list with the host's current pager items.
            MainActivity.popularList = mainActivity.pagerItems;
            Analytics.trackActivity(mainActivity);
            // If pagerItems is null this call throws, the catch logs the exception, and no detail
            // screen opens.
            mainActivity.pagerItems.size();
            if (MainActivity.popularList != null && MainActivity.popularList.size() > 0) {
                // The value of b() indexes the list, and a value outside the list throws
                // IndexOutOfBoundsException, which is logged.
                Poem poem = (Poem) MainActivity.popularList.get(position);
                Intent intent = new Intent(mainActivity, DetailActivity.class);
                intent.putExtra("STORY_POS", position);
                // String.valueOf turns a null field into the text "null", while the author is
                // passed unchanged and may be null.
                intent.putExtra("STORY_TITLE", String.valueOf(poem.getTitle()));
                intent.putExtra("STORY_DESCRIPTION", String.valueOf(poem.getDescription()));
                intent.putExtra("STORY_AUTHOR", poem.getAuthor());
                intent.putExtra("STORY_ID", String.valueOf(poem.getId()));
                intent.putExtra("STORY_READ", String.valueOf(poem.getRead()));
                intent.putExtra("STORY_FAVOURITE", String.valueOf(poem.getFavourite()));
                mainActivity.startActivity(intent);
                // The tap event is logged only after startActivity returns without throwing.
                Analytics.logEvent(mainActivity.analytics, mainActivity.TAG, "DASHBOARD", "VIEWPAGER_TAP");
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
