// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.RecyclerView.ViewHolder: o = itemView, b = getAdapterPosition.
package r0;

import android.view.View;

public abstract class T_2 {
    public final View o;
    public int position = -1;
    public int type;

    public T_2(View itemView) {
        this.o = itemView;
    }

    /**
     * Set once at binding, unlike RecyclerView, which recomputes the position.
     */
    public int b() {
        return position;
    }
}
