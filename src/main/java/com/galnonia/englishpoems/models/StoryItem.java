/*
 * A Serializable bean, so one story can be put whole into an Intent extra or Bundle; all fields
 * are private and reached through matching getters and setters.
 */
package com.galnonia.englishpoems.models;

import java.io.Serializable;

/**
 * A picture story of a notification: its image path, the author's name and the author's page;
 * favourite holds "0" or "1".
 */
public class StoryItem implements Serializable {
    private int id;
    /**
     * imagePath and authorUrl are stored exactly as given; nothing here checks or builds them.
     */
    private String imagePath;
    private String author;
    private String authorUrl;
    /**
     * Kept as text like Poem's flags, so code that tests it must compare strings, not booleans.
     */
    private String favourite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
