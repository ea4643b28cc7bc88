/*
 * Adapter for a list of ImageCardItem pages. a() reports the list size, g inflates item_intro_page
 * into an ImageTextHolder, and f fills in the title, description and image and then starts an
 * animation on the image.
 */
package ui;

import R.b0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.galnonia.englishpoems.models.ImageCardItem;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import r0.T_2;

public final class ImageCardAdapter extends r0.u_2 {
    public final List items;

    public ImageCardAdapter(ArrayList items) {
        this.items = items;
    }

    @Override // r0.u_2
    public final int a() {
        return this.items.size();
    }

    @Override // r0.u_2
    public final void f(T_2 holder, int position) {
        ImageTextHolder imageTextHolder = (ImageTextHolder) holder;
        // Each entry is cast when it is bound, so an entry that is not an ImageCardItem throws
        // ClassCastException at bind time.
        ImageCardItem item = (ImageCardItem) this.items.get(position);
        imageTextHolder.titleView.setText(item.getTitle());
        imageTextHolder.subtitleView.setText(item.getDescription());
        int image = item.getImage();
        ImageView imageView = imageTextHolder.imageView;
        imageView.setImageResource(image);
        b0_2 animator = R.T_2.a(imageView);
        animator.e(-50.0f);
        // The view is read back from this Reference before each step, and a step is skipped when
        // the read returns null, so a cleared reference quietly ends the animation setup.
        Reference reference = animator.a;
        View view = (View) reference.get();
        if (view != null) {
            // A 600 ms start delay and, below, a decelerating interpolator of factor 1.2 are set
            // on the view's animator before start is called at the end.
            view.animate().setStartDelay(600L);
        }
        animator.c(1000L);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.2f);
        View view2 = (View) reference.get();
        if (view2 != null) {
            view2.animate().setInterpolator(decelerateInterpolator);
        }
        View view3 = (View) reference.get();
        if (view3 != null) {
            view3.animate().start();
        }
    }

    @Override // r0.u_2
    public final T_2 g(ViewGroup viewGroup, int viewType) {
        // Passing false leaves the inflated row unattached, and the parent only supplies layout
        // parameters.
        return new ImageTextHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.galnonia.englishpoems.R.layout.item_intro_page, viewGroup, false));
    }
}
