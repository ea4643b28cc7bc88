// Stand-in for Lottie BaseKeyframeAnimation: an animation over a list of keyframes.
package anim;

import java.util.List;

public abstract class BaseAnimation {
    public final List keyframes;

    protected BaseAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
