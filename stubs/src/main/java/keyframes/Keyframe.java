// Stand-in for Lottie Keyframe: one keyframe, static when its value does not change.
package keyframes;

public interface Keyframe {
    boolean isStatic();
}
