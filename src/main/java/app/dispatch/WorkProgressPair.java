/*
 * Holds a work spec id with its progress data; the constructor rejects null for either one through
 * Kotlin's parameter checks.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

import workdata.ProgressData;

public final class WorkProgressPair {

    public final String workSpecId;
    public final ProgressData progress;

    public WorkProgressPair(String workSpecId, ProgressData progress) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
