/*
 * Scroll listener with three roles chosen by kind, each casting target to a different class. Kind
 * 1 clears an alarm adapter's scrolling flag whenever the scroll state changes. Kind 0 loads the
 * next page of articles once the list can no longer scroll down. Kind 2 recomputes when
 * fast-scroll bars are needed and where their thumbs sit. Kind 0 shares paging state with the
 * articles activity and MainActivity, and relies on the activity to clear isLoading when the page
 * arrives.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.englishpoems.activities.ArticlesListActivity;
import com.galnonia.englishpoems.activities.MainActivity;

import firestore.CollectionQuery;
import firestore.DocumentField;
import firestore.FieldCondition;
import query.FilterOperator;
import recycler.FastScrollHelper;
import recycler.ListScrollListener;
import tasks.ResultTask;
import ui.AlarmAdapter;
import utils.AdManager;
import utils.Analytics;

import java.util.Arrays;
import java.util.List;

public final class ArticlesScrollListener extends ListScrollListener {
    public final int kind;
    /**
     * Its class depends on kind: AlarmAdapter for 1, ArticlesListActivity for 0, FastScrollHelper
     * for 2.
     */
    public final Object target;

    public ArticlesScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 1:
                ((AlarmAdapter) this.target).scrolling = false;
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0: {
                // load the next page once the list reaches its end
                if (recyclerView.canScrollVertically(1)) {
                    return;
                }
                ArticlesListActivity activity = (ArticlesListActivity) this.target;
                // This guard stops repeated onScrolled calls at the bottom from starting a second
                // query while one is still in flight.
                if (activity.isLoading) {
                    return;
                }
                // The activity clears it once the page is in.
                activity.isLoading = true;
                activity.bottomProgress.setVisibility(View.VISIBLE);
                int oldSize = 0;
                if (MainActivity.cachedArticles != null) {
                    oldSize = MainActivity.cachedArticles.size();
                }
                CollectionQuery collectionReference = activity.firestore.collection("articles");
                String categoryKey = activity.tag;
                // An empty tag queries all articles by type. Any other tag value filters the tags
                // array with array-contains-any.
                if (categoryKey != null && categoryKey.isEmpty()) {
                    ResultTask task = collectionReference.whereEquals("Quotes", "type")
                            .sorted()
                            .startAfter(MainActivity.firestoreCache)
                            .limit(AdManager.queryLimit)
                            .get();
                    task.addCompleteListener(new ArticlesLoadCallback(activity, 0));
                } else {
                    List tags = Arrays.asList(activity.tag);
                    DocumentField path = DocumentField.of("tags");
                    FieldCondition filter = new FieldCondition(path, FilterOperator.ARRAY_CONTAINS_ANY, tags);
                    ResultTask task = collectionReference.where(filter).sorted().startAfter(MainActivity.firestoreCache)
                            .limit(AdManager.queryLimit).get();
                    // Kind 1 and kind 0 both reach onNextPageLoaded, so the two query shapes
                    // differ only in how they filter.
                    task.addCompleteListener(new ArticlesLoadCallback(activity, 1));
                }
                AdManager.countClick();
                Analytics.logEvent(activity.analytics, activity.screenName, "ARTICLE", "SCROLL_LOAD_MORE");
                break;
            }
            case 2: {
                // recompute scrollbar visibility and thumb geometry
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                FastScrollHelper scroller = (FastScrollHelper) this.target;
                int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
                int height = scroller.viewHeight;
                int minimumRange = scroller.minimumRange;
                // A bar is needed only when the content is longer than the view and the view is at
                // least minimumRange long. For example, a 1000 px view over 4000 px of content
                // with minimumRange 500 qualifies.
                scroller.needVerticalScrollbar = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
                int width = scroller.viewWidth;
                boolean needHorizontal = horizontalRange - width > 0 && width >= minimumRange;
                scroller.needHorizontalScrollbar = needHorizontal;
                boolean needVertical = scroller.needVerticalScrollbar;
                // When neither bar is needed, the helper is moved to state 0 unless it is already
                // there.
                if (!needVertical && !needHorizontal) {
                    if (scroller.state != 0) {
                        scroller.setState(0);
                    }
                } else {
                    if (needVertical) {
                        float heightF = height;
                        // The thumb centre is the view's midpoint plus the offset, scaled by view
                        // over range. For example, height 1000, range 4000 and offset 1000 give
                        // (500 + 1000) * 1000 / 4000 = 375.
                        scroller.verticalThumbCenterY = (int) ((heightF / 2.0f + computeVerticalScrollOffset) * heightF / verticalRange);
                        // The thumb length is the view length scaled by view over range and capped
                        // at the view length. For the same numbers, 1000 * 1000 / 4000 = 250,
                        // which is below the cap.
                        scroller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                    }
                    if (scroller.needHorizontalScrollbar) {
                        float widthF = width;
                        scroller.horizontalThumbCenterX = (int) ((widthF / 2.0f + computeHorizontalScrollOffset) * widthF / horizontalRange);
                        scroller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                    }
                    int state = scroller.state;
                    // Only states 0 and 1 are moved to 1; any other state is left unchanged by
                    // scrolling.
                    if (state == 0 || state == 1) {
                        scroller.setState(1);
                    }
                }
                break;
            }
        }
    }
}
