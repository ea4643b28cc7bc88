// Stand-in for an ad view's visibility callback: told when the view becomes visible or hidden.
package helpers;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
