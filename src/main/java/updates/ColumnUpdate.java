/*
 * An immutable record of one pending change, fixed at construction: which column, its new value,
 * and the poem id it applies to.
 */
package updates;

/** One column of one poem to change: ("READ" or "FAVOURITE", "0" or "1", poem id). */
public final class ColumnUpdate {
    public final String column;
    public final String value;
    public final String id;

    public ColumnUpdate(String column, String value, String id) {
        this.column = column;
        this.value = value;
        this.id = id;
    }
}
