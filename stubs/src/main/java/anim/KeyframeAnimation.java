// Stand-in for Lottie PathKeyframeAnimation: an animation along path keyframes.
package anim;

import java.util.List;

public class KeyframeAnimation extends BaseAnimation {
    public KeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
