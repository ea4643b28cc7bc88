/*
 * A single abstract method, so each caller supplies a small subclass that handles the Serializable
 * result.
 */
package app.tasks;

import java.io.Serializable;

/**
 * Receives one result: a list loaded from the poem database (an ArrayList of Poem or Category),
 * or the size of a downloaded database. Database requests call it on the main thread.
 */
public abstract class ResultCallback {
    public abstract void onResult(Serializable result);
}
