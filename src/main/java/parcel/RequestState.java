/*
 * Mutable holder of counters and flags for one request, which can be built with defaults, copied
 * field by field from another instance, or seeded with only a payload.
 */
package parcel;

import a2.q_2;

import com.google.android.gms.internal.ads.hD;

public final class RequestState {
    public boolean flagged;
    public int counter;
    public int offset;
    public int mode;
    public Object payload;
    public boolean paused;
    public boolean ready;

    public RequestState() {
        this.flagged = false;
        this.counter = -1;
        this.offset = 0;
        this.paused = false;
        this.mode = 1;
        this.ready = false;
    }

    public final void advance(int step) {
        // flagged ends true only when its old value ORed with step equals 1: step 1 sets it, step
        // 0 keeps it, and step 2 clears it (0|2=2, 1|2=3).
        this.flagged = 1 == ((this.flagged ? 1 : 0) | step);
        this.counter += step;
    }

    public RequestState(RequestState other) {
        this.flagged = other.flagged;
        this.counter = other.counter;
        this.offset = other.offset;
        this.paused = other.paused;
        this.mode = other.mode;
        // The cast throws ClassCastException unless the other payload is null or a q_2.
        this.payload = (q_2) other.payload;
        this.ready = other.ready;
    }

    public RequestState(hD source) {
        // Only payload is set here, so counter and mode keep the Java defaults of 0 rather than
        // the -1 and 1 set by the no-argument constructor.
        this.payload = source;
    }
}
