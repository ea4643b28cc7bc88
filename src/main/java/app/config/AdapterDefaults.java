/*
 * Holds one constant, the default mode the list adapters read; the class cannot be instantiated.
 */
package app.config;

/** Defaults for the list adapters: the palette the author avatars take their colours from. */
public final class AdapterDefaults {
    public static final k1.a_2 defaultMode = k1.a_2.MATERIAL;

    private AdapterDefaults() {
    }
}
