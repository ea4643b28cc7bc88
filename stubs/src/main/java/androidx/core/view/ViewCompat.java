// Stand-in for AndroidX Core androidx.core.view.ViewCompat: the view property calls the served YoYo library and ColorPanelView make.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static void setAlpha(View view, float value) {
        view.setAlpha(value);
    }

    public static void setPivotX(View view, float value) {
        view.setPivotX(value);
    }

    public static void setPivotY(View view, float value) {
        view.setPivotY(value);
    }

    public static void setRotation(View view, float value) {
        view.setRotation(value);
    }

    public static void setRotationX(View view, float value) {
        view.setRotationX(value);
    }

    public static void setRotationY(View view, float value) {
        view.setRotationY(value);
    }

    public static void setScaleX(View view, float value) {
        view.setScaleX(value);
    }

    public static void setScaleY(View view, float value) {
        view.setScaleY(value);
    }

    public static void setTranslationX(View view, float value) {
        view.setTranslationX(value);
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
