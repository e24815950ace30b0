package com.belrebex.core.widget.designtablayout;

import android.os.Build;

/**
 * Creates {@link AnimatorCompat} instances backed by the implementation suited to the running platform.
 */
class AnimatorCompatProvider {
    static final AnimatorCompat.AnimatorFactory factory = new AnimatorCompat.AnimatorFactory() {
        @Override
        public AnimatorCompat create() {
            // API 12 and later use ValueAnimator; older devices use the Handler-driven animator.
            // Every call builds a fresh instance.
            return new AnimatorCompat(Build.VERSION.SDK_INT >= 12
                    ? new HoneycombAnimator()
                    : new PreHoneycombAnimator());
        }
    };

    static AnimatorCompat create() {
        return factory.create();
    }
}
