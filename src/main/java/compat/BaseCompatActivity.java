package compat;

import g.j_2;

/**
 * The AppCompat activity under app.callbacks.BaseActivity (the toolbar screens: poem list, videos,
 * old settings). It adds nothing to AppCompatActivity.
 */
public class BaseCompatActivity extends j_2 {
}
