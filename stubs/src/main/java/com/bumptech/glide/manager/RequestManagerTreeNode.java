// Stand-in for Glide com.bumptech.glide.manager.RequestManagerTreeNode: the manager hierarchy node (not tracked by this stand-in).
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
