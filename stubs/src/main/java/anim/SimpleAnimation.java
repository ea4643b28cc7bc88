// Stand-in for Lottie PointKeyframeAnimation (R8-merged, kind 1): an animation of point keyframes.
package anim;

import java.util.List;

public class SimpleAnimation extends BaseAnimation {
    public final int kind;

    public SimpleAnimation(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;
    }
}
