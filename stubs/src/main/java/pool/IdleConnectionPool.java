// Stand-in for OkHttp RealConnectionPool: a pool that never opens a connection (no network here).
package pool;

import java.util.concurrent.TimeUnit;

import scheduler.TaskScheduler;

public final class IdleConnectionPool {
    public final TaskScheduler scheduler;
    public final TimeUnit unit;

    public IdleConnectionPool(TaskScheduler scheduler, TimeUnit unit) {
        this.scheduler = scheduler;
        this.unit = unit;
    }
}
