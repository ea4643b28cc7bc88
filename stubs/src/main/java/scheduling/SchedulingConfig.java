// Stand-in for Firebase transport SchedulerConfig: the clock and one PriorityConfig per priority.
package scheduling;

import java.util.Map;

public final class SchedulingConfig {
    public final clock.Clock clock;
    public final Map values;

    public SchedulingConfig(clock.Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
