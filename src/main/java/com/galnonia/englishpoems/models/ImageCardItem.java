/*
 * An immutable value: the three fields are final and set only by the constructor, so changing a
 * card means replacing its item.
 */
package com.galnonia.englishpoems.models;

/** A card of ui.ImageCardAdapter: a title, a text and a drawable resource. */
public class ImageCardItem {
    private final String title;
    private final String description;
    private final int image;

    public ImageCardItem(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
