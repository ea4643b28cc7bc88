/*
 * Value object pairing a library name with a version string; equality and hashing use both fields,
 * so two instances naming the same library and version are interchangeable in the hash sets that
 * VersionSetInfo joins into "name/version" text.
 */
package app.version;

import text.Strings;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked for null; the name is stored unchecked, yet equals and
        // hashCode dereference it.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        String otherName = libraryVersion.libraryName;
        if (this.libraryName.equals(otherName)) {
            if (this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, so this is ((nameHash ^ 1000003) * 1000003) ^
        // versionHash, with overflow wrapping silently in int arithmetic.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return Strings.appendAll(sb, this.version, "}");
    }
}
