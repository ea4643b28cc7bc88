/*
 * Binds Article items into content cards showing the title, HTML description and author, and gives
 * each card a background through AdManager. release() cuts the links back to the screen.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Article;

import java.util.ArrayList;

import r0.T_2;
import utils.AdManager;
import utils.Analytics;

/**
 * Article cards (ContentCardHolder): the dashboard's trending articles and an article's related
 * ones. A tap on a card or its button goes to clickListener with the position.
 */
public final class StoryAdapter extends r0.u_2 {
    public Context context;
    public final ArrayList items;
    /**
     * Set by the screen; release() clears it.
     */
    public OnStoryClickListener clickListener;

    public StoryAdapter(Context context, ArrayList items, boolean related) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public T_2 g(ViewGroup parent, int viewType) {
        return new ContentCardHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_card, parent, false));
    }

    @Override
    public void f(T_2 holder, int position) {
        ContentCardHolder card = (ContentCardHolder) holder;
        Article article = (Article) items.get(position);
        card.titleView.setText(article.getTitle());
        card.subtitleView.setText(Analytics.formatHtml(article.getDescription()));
        card.footerView.setText(article.getAuthor());
        // Id -1 picks a random background at each bind, so a recycled card may change its
        // background; showImages chooses an image over a colour.
        AdManager.loadImage(context, card.imageView, -1, AdManager.showImages);
    }

    // The screen is gone: no more taps or image loads through it.
    public void release() {
        clickListener = null;
        context = null;
    }
}
