/*
 * Compares two Category items by categoryName ignoring case, so "byron" sorts before "Keats". A
 * null name is compared as the text "null", and both arguments must be Category.
 */
package app.sort;

import com.galnonia.englishpoems.models.Category;

import java.util.Comparator;

/** Orders list items; kind 5 (the author list) sorts categories by name, ignoring case. */
public final class TypedComparator implements Comparator<Object> {
    public final int kind;

    public TypedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(((Category) a).categoryName),
                String.valueOf(((Category) b).categoryName));
    }
}
