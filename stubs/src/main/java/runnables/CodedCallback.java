// Stand-in for R8-merged Firebase Deferred handlers: the kind and the object it serves.
package runnables;

public final class CodedCallback {
    public final int kind;
    public final Object target;

    public CodedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
