// Stand-in for androidx.viewpager2 PageAwareAccessibilityProvider: keeps its owning ViewPager2.
package app.dispatch;

public final class StateStore {
    public Object owner;
}
