// Stand-in for androidx.fragment FragmentStore: the active fragments by their "who" key.
package app.dispatch;

import androidx.fragment.app.p_2;

import java.util.HashMap;

public final class FragmentRegistry {
    public final HashMap<String, p_2> active = new HashMap<>();

    public p_2 find(String who) {
        return active.get(who);
    }

    public p_2 findByWho(String who) {
        // Looks only in the top-level map; the library also searches the child fragments of each
        // active fragment.
        return find(who);
    }
}
