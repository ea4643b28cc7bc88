/*
 * Binds each Poem of the list it was given to an item_poem row and sends every click to one
 * listener. The adapter keeps the caller's ArrayList itself, not a copy, so a() and f() see
 * whatever that list holds when they run. Each PoemHolder wires its four clickable views once when
 * its row is inflated; f() only refills their contents.
 */
package com.galnonia.englishpoems.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Poem;

import java.util.ArrayList;

import r0.T_2;
import r0.u_2;

/**
 * Rows of the old poem list: title, the start of the text, copy, a favourite heart and a read
 * check box. A click on the row or one of its controls goes to the listener with the clicked view
 * and the row's position.
 */
public class PoemAdapter extends u_2 {
    /**
     * The view argument tells the listener which control was hit: the row itself, poem_copy,
     * poem_favourite or poem_read.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final ArrayList<Poem> poems;
    /**
     * Must be set before the first click, since onClick calls it without a null check.
     */
    private OnItemClickListener listener;

    public PoemAdapter(Context context, ArrayList<Poem> poems) {
        this.context = context;
        this.poems = poems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int a() {
        return poems.size();
    }

    @Override
    public T_2 g(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, leaving
        // attachment to the list.
        return new PoemHolder(LayoutInflater.from(context).inflate(R.layout.item_poem, parent, false));
    }

    @Override
    public void f(T_2 holder, int position) {
        PoemHolder row = (PoemHolder) holder;
        Poem poem = poems.get(position);
        row.title.setText(poem.getTitle());
        // The description is HTML, so its tags render as styling in the preview rather than
        // showing as text.
        row.text.setText(Html.fromHtml(poem.getDescription()));
        // Same flag rule as the activity's toggles: anything but "0" is set
        row.favourite.setImageResource("0".equals(poem.getFavourite()) ? R.drawable.fav_off : R.drawable.fav_on);
        // Like the heart, a null flag is not "0" and so shows as read.
        row.read.setChecked(!"0".equals(poem.getRead()));
    }

    class PoemHolder extends T_2 implements View.OnClickListener {
        final TextView title;
        final TextView text;
        final ImageView favourite;
        final CheckBox read;

        PoemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.poem_title);
            text = itemView.findViewById(R.id.poem_text);
            favourite = itemView.findViewById(R.id.poem_favourite);
            read = itemView.findViewById(R.id.poem_read);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.poem_copy).setOnClickListener(this);
            favourite.setOnClickListener(this);
            read.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // One handler serves all four views; the listener tells them apart by the view it
            // receives.
            listener.onItemClick(view, b());
        }
    }
}
