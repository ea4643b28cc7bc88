// Stand-in for Glide com.bumptech.glide.manager.Lifecycle: the lifecycle a RequestManager follows (not tracked by this stand-in).
package com.bumptech.glide.manager;

public interface Lifecycle {
}
