/*
 * A bare holder with no methods: other classes fill and read its host, ad loader, waiting ads and
 * mixed item list.
 */
package ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with native ads mixed into its items (ActionDispatcher.onAdLoaded puts loaded ads at 4,
 * 14, 24...). Ads never load here, so nothing is ever queued.
 */
public final class NativeAdQueue {
    public Object host;
    public a2.c_2 adLoader;
    public final ArrayList pendingAds = new ArrayList();
    public final List items = new ArrayList();
}
