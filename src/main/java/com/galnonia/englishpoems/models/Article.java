/*
 * Holds one article as a Serializable bean, so a whole Article can be put into an Intent extra or
 * Bundle. Every field has a getter and a setter named after it, which is what lets the reflective
 * filling match document fields to properties.
 */
package com.galnonia.englishpoems.models;

import java.io.Serializable;
import java.util.List;

/**
 * An article (or quote) document of the Firestore article collection, filled by reflection from
 * the document's fields: id, type ("Quotes" for the trending list), tags, title, description,
 * src (the source link) and author.
 */
public class Article implements Serializable {
    private int id;
    private String type;
    private List<String> tags;
    private String title;
    private String description;
    private String src;
    private String author;

    /**
     * The reflective filling creates the object through this no-argument constructor before
     * calling the setters, so any added constructor must leave this one in place.
     */
    public Article() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change the article.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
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

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
