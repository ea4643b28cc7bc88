/*
 * One class serves both uses, with public fields; typeId and profession have no setter, so code
 * that builds an author row assigns them directly.
 */
package com.galnonia.englishpoems.models;

import java.io.Serializable;

/**
 * A dashboard tile (categoryId 111..999 with its image) or an author row of CATEGORY_DETAILS
 * (name, profession, and typeId: the CATEGORY_ID of that author's poems).
 */
public class Category implements Serializable {
    public int categoryId;
    public int typeId;
    public int imageID;
    public String categoryName;
    /**
     * profession has no getter either, so it is read straight from the field.
     */
    public String profession;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
