/*
 * Binds either poem pages or category rows, depending on a mode fixed at construction. The caller
 * must set items, pager, autoScroll and generator before binding, because the constructor sets
 * only mode. In mode 0, binding the last page posts the scroll task to the pager; in other modes
 * each row gets a generated initials avatar and an enter animation.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Category;
import com.galnonia.englishpoems.models.Poem;

import utils.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import r0.T_2;

/**
 * One adapter for two lists. Mode 0 binds poems into StoryHolder pages, and any other mode binds
 * categories into CategoryHolder rows. autoScroll and generator hold different types per mode: in
 * mode 0 a scroll task and a FeaturedPagerHost, otherwise a Typeface and a palette.
 */
public final class MultiTypeAdapter extends r0.u_2 {
    public Object autoScroll;
    public Context context;
    public Object generator;
    public ArrayList items;
    public final int mode;
    public Object pager;

    @Override // r0.u_2
    public final int a() {
        // Both branches return the list size, so the mode only changes how rows are bound.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // r0.u_2
    public final void f(T_2 holder, int position) {
        String description;
        switch (this.mode) {
            case 0:
                StoryHolder storyHolder = (StoryHolder) holder;
                Poem poem = (Poem) this.items.get(position);
                // A null poem, or a null or empty description, shows an empty string instead of
                // parsed HTML.
                if (poem != null && (description = poem.getDescription()) != null && !description.isEmpty()) {
                    storyHolder.textView.setText(Html.fromHtml(description));
                } else {
                    storyHolder.textView.setText("");
                }
                Context context = storyHolder.adapter.context;
                if (context != null) {
                    AdManager.loadImage(context, storyHolder.imageView, -1, AdManager.showImages);
                }
                // Binding the last page posts the scroll task to the pager's message queue, so it
                // runs after this bind returns, and each rebind of that page posts it again.
                if (position == this.items.size() - 1) {
                    PageRepeater scrollTask = (PageRepeater) this.autoScroll;
                    ((ViewPager2) this.pager).post(scrollTask);
                }
                break;
            default:
                Category category = (Category) this.items.get(position);
                String categoryName = category.categoryName;
                if (categoryName == null) {
                    categoryName = "";
                }
                String profession = category.profession;
                if (profession == null) {
                    profession = "";
                }
                // Names are cut to 18 characters before the initials are taken, so the initials
                // come only from that prefix.
                if (categoryName.length() > 18) {
                    categoryName = categoryName.substring(0, 18);
                }
                // Initials: the first two letters of a single word, else the first letters of words longer than two characters
                String initials = "";
                // For "Robert Frost" the loop takes R and F and stops at RF, and the single word
                // "Keats" gives Ke. A blank name splits into one empty word and gives an empty
                // string. Words of two letters or fewer are skipped, so "Jo Nesbo" gives N.
                String[] words = categoryName.trim().split(" ");
                for (String word : words) {
                    String trimmed = word.trim();
                    if (words.length == 1) {
                        if (trimmed.length() < 2) {
                            initials = trimmed;
                            break;
                        }
                        initials = v.e_2.b(v.e_2.b(initials).append(trimmed.substring(0, 1)).toString()).append(trimmed.substring(1, 2)).toString();
                        break;
                    }
                    if (trimmed.length() > 2) {
                        initials = v.e_2.b(initials).append(trimmed.substring(0, 1)).toString();
                    }
                    if (initials.length() == 2) {
                        break;
                    }
                }
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                categoryHolder.nameView.setText(categoryName);
                categoryHolder.professionView.setText(profession);
                int defaultShade = j1.b_2.f;
                j1.a_2 builder = new j1.a_2();
                builder.a = "";
                builder.b = -7829368;
                builder.g = -1;
                builder.c = -1;
                builder.d = -1;
                // The rectangle is replaced by an oval further down, and the default colour by the
                // palette colour, before the drawable is built.
                builder.f = new RectShape();
                Typeface.create("sans-serif-light", 0);
                builder.h = -1;
                // In modes other than 0, autoScroll must hold a Typeface, or this cast throws
                // ClassCastException.
                builder.e = (Typeface) this.autoScroll;
                builder.i = true;
                k1.a_2 palette = (k1.a_2) this.generator;
                Random random = palette.b;
                List list = palette.a;
                // A new random palette colour is picked on every bind, so a rebound row can change
                // colour, and an empty palette list makes nextInt throw IllegalArgumentException.
                int color = ((Integer) list.get(random.nextInt(list.size()))).intValue();
                builder.f = new OvalShape();
                builder.b = color;
                builder.a = initials;
                j1.b_2 drawable = new j1.b_2(builder);
                categoryHolder.avatarView.setImageDrawable(drawable);
                // One Animation object is started on both views, so the avatar and the name share
                // its timing.
                Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.item_enter);
                categoryHolder.avatarView.startAnimation(animation);
                categoryHolder.nameView.startAnimation(animation);
                break;
        }
    }

    @Override // r0.u_2
    public final T_2 g(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // In mode 0, generator is handed to the holder as its host, so it must be a
                // FeaturedPagerHost.
                return new StoryHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_featured_page, viewGroup, false), (FeaturedPagerHost) this.generator);
            default:
                return new CategoryHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_author, viewGroup, false));
        }
    }

    public MultiTypeAdapter(int mode) {
        // Only mode is set here, and it is final, so one adapter never switches between poem
        // binding and category binding.
        this.mode = mode;
    }
}
