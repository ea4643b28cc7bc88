// Stand-in for Firebase measurement consent codes: one character to a consent value.
package measurement;

public final class ConsentCodes {
    public static ConsentState fromChar(char code) {
        // '1' granted, '0' denied, anything else unset.
        return code == '1' ? ConsentState.GRANTED : code == '0' ? ConsentState.DENIED : ConsentState.UNINITIALIZED;
    }
}
