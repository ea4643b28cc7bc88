// Stand-in for AppCompat ActionMode: a contextual action mode that can be finished.
package actions;

public interface ActionModeBase {
    void finish();
}
