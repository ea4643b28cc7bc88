// Stand-in for androidx.work WorkDatabase: WorkManager's database (type only, nothing stored).
package androidx.work.impl;

public class WorkDatabase {
}
