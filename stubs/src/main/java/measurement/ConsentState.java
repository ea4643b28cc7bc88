// Stand-in for Firebase measurement consent value: unset, denied or granted.
package measurement;

public enum ConsentState {
    UNINITIALIZED, DENIED, GRANTED
}
