/*
 * A Serializable record of one poem with public fields, so it can travel whole in an Intent or
 * Bundle and be written directly by the code that reads the database. The flags stay strings, and
 * readers compare them with "0", so any other value, null included, counts as set.
 */
package com.galnonia.englishpoems.models;

import java.io.Serializable;

/**
 * One row of POEM_DETAILS. typeId holds the row's CATEGORY_ID; read, status and favourite hold
 * "0" or "1". backgroundId is the list background last chosen for the poem (not stored).
 */
public class Poem implements Serializable {
    public int id;
    /**
     * No setter, so it is assigned through the public field.
     */
    public int typeId;
    /**
     * Stays 0 until setBackgroundId is called, since nothing loads it from the database.
     */
    public int backgroundId;
    public String title;
    public String description;
    public String author;
    public String read;
    /**
     * status has neither getter nor setter and is reached only through the field.
     */
    public String status;
    public String favourite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
