/*
 * Maps animation progress to a sine wave whose swing halves with every 0.1 of input, so the motion
 * overshoots 1 and settles toward it.
 */
package app.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator {
    public ElasticOutInterpolator(Context context, AttributeSet attrs) {
    }

    public ElasticOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is -1, giving 0; at input 1 it gives about 0.999.
        return (float)(Math.pow(2.0D, (double)(-10.0F * input)) * Math.sin(((double)input - 0.05D) * (Math.PI * 2D) / 0.2D) + 1.0D);
    }
}
