/*
 * Abstract activity that adds nothing to BaseCompatActivity.
 */
package app.callbacks;

import compat.BaseCompatActivity;

public abstract class BaseActivity extends BaseCompatActivity {
}
