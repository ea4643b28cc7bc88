package ui;

/**
 * The host of the featured poems pager (MainActivity). A page tap is handled by StoryHolder.
 */
public interface FeaturedPagerHost {
}
