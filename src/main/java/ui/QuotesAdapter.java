/*
 * Binds Poem rows from a list it does not copy, so changes to that list show after the next
 * notify. Each row gets a background through AdManager, an HTML-rendered description and a
 * favourite icon. Every tappable view of a row shares one click handler.
 */
package ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;
import com.galnonia.englishpoems.models.Poem;

import utils.AdManager;

import java.util.ArrayList;

import r0.T_2;

/**
 * Poem list rows over the list it is given (the shared MainActivity.popularList). A tap on the row,
 * its favourite, background or more button goes to itemClickListener, read at click time.
 */
public final class QuotesAdapter extends r0.u_2 {
    public final TextQuotesListActivity activity;
    public final ArrayList items;
    public OnItemClickListener itemClickListener;

    public QuotesAdapter(TextQuotesListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override // r0.u_2
    public final int a() {
        // items must be non-null: the constructor stores it as given and this reads it directly.
        return items.size();
    }

    @Override // r0.u_2
    public final void f(T_2 holder, int position) {
        QuoteHolder row = (QuoteHolder) holder;
        Poem poem = (Poem) items.get(position);
        // The background id was picked by setRandomBackgrounds or the row's background button.
        AdManager.loadImage(activity, row.background, poem.getBackgroundId(), AdManager.backgrounds);
        row.title.setText(poem.getTitle());
        row.text.setText(Html.fromHtml(poem.getDescription()));
        // Only the string "1" counts as favourite; "0", null or anything else shows fav_off.
        row.favourite.setImageResource("1".equals(poem.getFavourite()) ? R.drawable.fav_on : R.drawable.fav_off);
    }

    @Override // r0.u_2
    public final T_2 g(ViewGroup parent, int viewType) {
        return new QuoteHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false));
    }

    static final class QuoteHolder extends T_2 implements View.OnClickListener {
        final QuotesAdapter adapter;
        final ImageView background, favourite;
        final TextView title, text;

        QuoteHolder(QuotesAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            background = view.findViewById(R.id.quote_bg_image);
            favourite = view.findViewById(R.id.quote_fav_icon);
            title = view.findViewById(R.id.quote_title);
            text = view.findViewById(R.id.quote_text);
            view.setOnClickListener(this);
            // The favourite, background and more buttons share this handler with the row, so the
            // listener tells them apart by the view it receives.
            view.findViewById(R.id.quote_fav_button).setOnClickListener(this);
            view.findViewById(R.id.quote_bg_button).setOnClickListener(this);
            view.findViewById(R.id.quote_more_button).setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // While the listener is null, taps do nothing; it can be set or swapped after the rows
            // are bound.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(b(), view, adapter.items.get(b()));
            }
        }
    }
}
