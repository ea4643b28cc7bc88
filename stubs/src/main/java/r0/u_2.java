// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.RecyclerView.Adapter: a = getItemCount, g = onCreateViewHolder, f = onBindViewHolder, d = notifyDataSetChanged.
package r0;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class u_2 {
    // The lists and pagers showing this adapter; each rebinds when run.
    public final ArrayList<Runnable> observers = new ArrayList<>();

    public abstract int a();

    public abstract void f(T_2 holder, int position);

    public abstract T_2 g(ViewGroup parent, int viewType);

    public int getItemViewType(int position) {
        return 0;
    }

    public final void d() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public final void notifyDataSetChanged() {
        d();
    }

    // Creates and binds the holder for one position.
    public final T_2 bindNew(ViewGroup parent, int position) {
        int type = getItemViewType(position);
        T_2 holder = g(parent, type);
        holder.type = type;
        holder.position = position;
        f(holder, position);
        return holder;
    }
}
