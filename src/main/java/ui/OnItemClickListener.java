/*
 * Callback that receives a tapped row's position, its view and its item.
 */
package ui;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view, Object item);
}
