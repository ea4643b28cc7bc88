/*
 * A mutable bean filled field by field through its setters, with every value, the rating included,
 * kept as text.
 */
package com.galnonia.englishpoems.models;

/** An entry of the remote "more apps" list: NAME, DESCRIPTION, PACKAGE_NAME, ICON_NAME, RATING. */
public class MoreApp {
    private String name;
    private String description;
    private String packageName;
    private String iconUrl;
    /**
     * rating has a setter but no getter, so once stored it can only be read from inside this
     * class.
     */
    private String rating;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
