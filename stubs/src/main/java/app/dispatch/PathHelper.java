// Stand-in for Firebase Storage Slashes.normalizeSlashes: collapses repeated slashes and trims outer ones.
package app.dispatch;

public final class PathHelper {
    public static String normalize(String path) {
        // "//a//b/" gives "a/b"; null gives "".
        return path == null ? "" : path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }
}
