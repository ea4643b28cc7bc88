// Stand-in for an R8 switch map: log level ordinal to case (1 debug, 2 error, 3 warning, 4 verbose, 5 info).
package measurement;

public final class LevelSwitch {
    public static final int[] values = {1, 2, 3, 4, 5};
}
