// Stand-in for Lottie AnimatableValue: keyframes that can build their animation.
package animation;

import java.util.List;

public interface AnimatableSource {
    anim.BaseAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
