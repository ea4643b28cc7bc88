/*
 * Abstract base for activities that extend g.j_2 and act as their own click listener.
 */
package app.callbacks;

import android.view.View;

public abstract class BaseClickActivity extends g.j_2 implements View.OnClickListener {
}
