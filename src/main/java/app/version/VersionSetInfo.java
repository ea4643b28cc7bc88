/*
 * Builds a version description from two sources: a fixed set of library versions joined once at
 * construction, and the live version set held by a MultiTaskHandler, which describe reads under
 * its lock on every call.
 */
package app.version;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionSetInfo {
    public final String versionList;
    public final MultiTaskHandler versionSet;

    public VersionSetInfo(Set set, MultiTaskHandler versionSet) {
        this.versionList = joinVersions(set);
        this.versionSet = versionSet;
    }

    /**
     * Joins entries as "name/version" separated by single spaces in set iteration order, so {a/1,
     * b/2} gives "a/1 b/2" and an empty set gives "".
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        MultiTaskHandler versionSet = this.versionSet;
        Set set;
        // Copying under the same lock that snapshot uses keeps concurrent additions from breaking
        // the iteration inside joinVersions.
        synchronized ((HashSet) versionSet.target) {
            set = new HashSet((HashSet) versionSet.target);
        }
        String versionList = this.versionList;
        // The extra space is added only when the live set has entries.
        return set.isEmpty() ? versionList : versionList + " " + joinVersions(set);
    }
}
