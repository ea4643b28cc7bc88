// Stand-in for Firebase transport SchedulerConfig.Flag: a condition an upload waits for.
package scheduling;

public enum ScheduleFlag {
    DEVICE_IDLE
}
