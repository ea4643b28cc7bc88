/*
 * Callback that receives the position of a tapped story card.
 */
package ui;

public interface OnStoryClickListener {
    void onStoryClick(int position);
}
