/*
 * Pairs a label with a type id in public fields; getTypeId is the only accessor, and the id, not
 * the label, decides which list opens.
 */
package com.galnonia.englishpoems.models;

/** A header icon of the dashboard: typeId 5555 opens Favourites, 6666 the Random list. */
public class TypedCategory {
    public String categoryName;
    public int typeId;

    public TypedCategory(String categoryName, int typeId) {
        this.categoryName = categoryName;
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
