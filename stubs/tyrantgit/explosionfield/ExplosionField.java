package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Stand-in for tyrantgit's ExplosionField, which no registry serves: written from the app's
 * callers. attach() binds the effect to a container; explode(view) bursts a picture of the view
 * into coloured particles that fly out and fade over the container (drawn in its overlay). The
 * view itself stays where it is.
 */
public class ExplosionField {

    private static final long DURATION = 700L;
    private static final int GRID = 10;

    private final ViewGroup container;
    private final float spread;
    private final Random random = new Random();

    private ExplosionField(ViewGroup container, Context context) {
        this.container = container;
        this.spread = 48 * context.getResources().getDisplayMetrics().density;
    }

    public static ExplosionField attach(ViewGroup container, Context context) {
        return new ExplosionField(container, context);
    }

    /**
     * This stub leaves the view fully visible, unlike the library's explode, which also scales the
     * view down and fades it out while the particles fly.
     */
    public void explode(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        container.getLocationInWindow(origin);
        final Particles particles = new Particles(picture, at[0] - origin[0], at[1] - origin[1]);
        picture.recycle();
        particles.setBounds(0, 0, container.getWidth(), container.getHeight());
        container.getOverlay().add(particles);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                particles.progress = (Float) animation.getAnimatedValue();
                particles.invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.getOverlay().remove(particles);
            }
        });
        animator.start();
    }

    /** One particle per grid cell of the picture, in that cell's colour. */
    private class Particles extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float[] x = new float[GRID * GRID];
        private final float[] y = new float[GRID * GRID];
        private final float[] dx = new float[GRID * GRID];
        private final float[] dy = new float[GRID * GRID];
        private final int[] color = new int[GRID * GRID];
        private final float radius;
        float progress;

        Particles(Bitmap picture, int left, int top) {
            float cellWidth = picture.getWidth() / (float) GRID;
            float cellHeight = picture.getHeight() / (float) GRID;
            radius = Math.min(cellWidth, cellHeight) / 2;
            for (int i = 0; i < GRID * GRID; i++) {
                float cx = (i % GRID + 0.5f) * cellWidth;
                float cy = (i / GRID + 0.5f) * cellHeight;
                color[i] = picture.getPixel((int) cx, (int) cy);
                x[i] = left + cx;
                y[i] = top + cy;
                double angle = random.nextDouble() * 2 * Math.PI;
                float distance = spread * (0.3f + random.nextFloat());
                dx[i] = (float) Math.cos(angle) * distance;
                dy[i] = (float) Math.sin(angle) * distance;
            }
        }

        @Override
        public void draw(Canvas canvas) {
            float fade = 1f - progress;
            for (int i = 0; i < color.length; i++) {
                if (Color.alpha(color[i]) == 0) {
                    continue;
                }
                paint.setColor(color[i]);
                paint.setAlpha((int) (Color.alpha(color[i]) * fade));
                canvas.drawCircle(x[i] + dx[i] * progress, y[i] + dy[i] * progress, radius * fade, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
