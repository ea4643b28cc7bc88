// Stand-in for Firebase transport WallTimeClock: the shared clock instance.
package clock;

public final class ClockDefaults implements Clock {
    public static final ClockDefaults instance = new ClockDefaults();
}
