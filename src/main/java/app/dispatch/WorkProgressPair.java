package app.dispatch;

import intrinsics.NullChecks;

import workdata.ProgressData;

/**
 * Pairs a work spec id with its progress. Both must be non-null.
 */
public final class WorkProgressPair {

    public final String workSpecId;
    public final ProgressData progress;

    public WorkProgressPair(String workSpecId, ProgressData progress) {
        NullChecks.checkParameter(workSpecId, "workSpecId");
        NullChecks.checkParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
