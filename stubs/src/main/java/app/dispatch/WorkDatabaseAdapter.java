// Stand-in for a Room insertion adapter of WorkManager (R8-merged, kind 3): binds to the WorkDatabase.
package app.dispatch;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseAdapter {
    public final WorkDatabase database;
    public final int kind;

    public WorkDatabaseAdapter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
