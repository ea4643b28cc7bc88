// Stand-in for Glide com.bumptech.glide.GlideExperiments.Builder: the map of enabled experiments (always empty here).
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    public final Map a = new HashMap();
}
