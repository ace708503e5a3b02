/*
 * Renders an action's icon and animates it on hover and release. Mouse events start Timing
 * Framework animators that drive the focusTime or clickTime property through the setters, and each
 * setter calls recompute. The focus animators also drive the title and description labels, so all
 * three fade together. When painted, focusTime picks between the small image and a growing big
 * image drawn over a scaled, offset shadow. On release, the action is run after a delay.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel.internal;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Timer;
import java.util.TimerTask;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.interpolation.Interpolator;
import org.jdesktop.animation.timing.interpolation.KeyFrames;
import org.jdesktop.animation.timing.interpolation.KeyTimes;
import org.jdesktop.animation.timing.interpolation.KeyValues;
import org.jdesktop.animation.timing.interpolation.PropertySetter;
import org.jdesktop.animation.timing.interpolation.SplineInterpolator;

import pl.com.dortavo.lib.commons.actionlunchpanel.LunchAction;

public class AnimateIcon extends BasicAnimatedComponent {

    private static final long serialVersionUID = 3943579458523103260L;


    /**
     * SHADOW_ANGLE sets the direction of the shadow offset. SHADOW_DISTANCE sets the largest
     * offset, and with SHADOW_MARGIN it pads the box in which the big image is centred.
     */
    public static final float SHADOW_ANGLE = 45.0f;
    public static final int SHADOW_DISTANCE = 10;
    public static final int SHADOW_MARGIN = 3;

    /**
     * A click plays four cycles of 200 ms each.
     */
    private static final int TIME_CLICK_ANIMATOR = 200;
    private static final int COUNT_CLICK_ANIMATOR = 4;

    /**
     * Only one of these two is meant to run at a time, because each focus method stops the other's
     * animator before starting its own.
     */
    private Animator startFocusAnimator;
    private Animator stopFocusAnimator;

    private Animator clickAnimator;
    private final BufferedImage shadow;

    /**
     * These are recomputed on every shadow paint. They hold the integer offset of the shadow from
     * its centred position.
     */
    private int shadow_distance_x = 0;
    private int shadow_distance_y = 0;

    /**
     * These labels are driven by the same focus keyframes as this icon.
     */
    private final BasicAnimatedComponent titleLabel;
    private final BasicAnimatedComponent descriptionLabel;


    public AnimateIcon(final LunchAction lunchAction, final int no, final AnimationComputor animationComputor,
            final BasicAnimatedComponent titleLabel, final BasicAnimatedComponent descriptionLabel) {
        super(lunchAction, no, animationComputor);
        this.titleLabel = titleLabel;
        this.descriptionLabel = descriptionLabel;
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent e) {
                startPaintFocus();
            }

            @Override
            public void mouseExited(final MouseEvent e) {
                stopPaintFocus();
            }

            @Override
            public void mouseReleased(final MouseEvent e) {
                startPaintClick();
                doLunch();
            }


        });
        // The shadow is built once from the big image, so later changes to that image will not
        // show in the shadow.
        shadow = new ShadowFactory(5, 0.5f, Color.BLACK).createShadow(lunchAction.getBigImage());
    }

    protected void setAsCurrentIcon() {

    }

    @Override
    public int getNo() {
        return no;

    }

    @Override
    public void recompute() {
        animationComputor.compute(this);
    }

    /**
     * 
     * Start repainting the click usage.
     */
    public void startPaintClick() {
        // A release that arrives while the click animation is still playing is ignored. The action
        // itself is still scheduled by doLunch.
        if (clickAnimator != null && clickAnimator.isRunning()) {
            return;
        }

        final SplineInterpolator easing = new SplineInterpolator(0.0f, 1.0f, 1.0f, 1.0f);
        final KeyTimes keyTimes = new KeyTimes(0f, 1f);
        final KeyValues<Double> keyValues = KeyValues.create(0., 1.);
        final KeyFrames keyFrames = new KeyFrames(keyValues, keyTimes, new Interpolator[]{easing});
        clickAnimator = new Animator(TIME_CLICK_ANIMATOR);
        // REVERSE makes clickTime swing between 0 and 1 and back, instead of jumping from 1 to 0
        // at the end of each cycle.
        clickAnimator.setRepeatBehavior(Animator.RepeatBehavior.REVERSE);
        clickAnimator.setRepeatCount(COUNT_CLICK_ANIMATOR);
        clickAnimator.setResolution(5);
        clickAnimator.setStartDelay(10);

        // PropertySetter calls setClickTime by reflection on each tick, and that setter triggers
        // recompute.
        final PropertySetter setter = new PropertySetter(this, "clickTime", keyFrames);
        clickAnimator.addTarget(setter);
        clickAnimator.start();

    }

    protected void doLunch() {
        // The action runs 800 ms later on the Timer's own thread, not the Swing event thread,
        // which leaves time for the click animation to play.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                getLunchAction().run();
            }
        }, 800);

    }

    @Override
    protected void paintComponent(final Graphics g) {
        if (!isVisible()) {
            return;
        }
        final Graphics2D g2 = (Graphics2D) g;
        setupGraphics(g2);
        drawItem(g2);
    }

    /**
     * 
     * Start repainting the focus usage.
     */
    protected void startPaintFocus() {
        // A second mouseEntered event while fading in is ignored. A fade-out that is in progress
        // is stopped so the two animators don't write focusTime against each other.
        if (startFocusAnimator != null && startFocusAnimator.isRunning()) {
            return;
        }

        if (stopFocusAnimator != null && stopFocusAnimator.isRunning()) {
            stopFocusAnimator.stop();
        }

        final SplineInterpolator easing = new SplineInterpolator(0.0f, 1.0f, 1.0f, 1.0f);
        final KeyTimes keyTimes = new KeyTimes(0f, 1f);
        // The animation starts from the current focusTime rather than 0, so if the mouse re-enters
        // during a fade-out it continues smoothly from the partly faded value up to 1 in 300 ms.
        final KeyValues<Double> keyValues = KeyValues.create(focusTime, 1.);
        final KeyFrames keyFrames = new KeyFrames(keyValues, keyTimes, new Interpolator[]{easing});

        startFocusAnimator = new Animator(300);
        startFocusAnimator.setRepeatBehavior(Animator.RepeatBehavior.LOOP);
        startFocusAnimator.setRepeatCount(1);
        startFocusAnimator.setResolution(5);
        startFocusAnimator.setStartDelay(10);
        final PropertySetter setter = new PropertySetter(this, "focusTime", keyFrames);
        startFocusAnimator.addTarget(setter);

        // The same keyframes drive the title and description labels, so their focusTime stays
        // equal to the icon's.
        final PropertySetter setter2 = new PropertySetter(titleLabel, "focusTime", keyFrames);
        startFocusAnimator.addTarget(setter2);

        final PropertySetter setter3 = new PropertySetter(descriptionLabel, "focusTime", keyFrames);
        startFocusAnimator.addTarget(setter3);

        startFocusAnimator.start();
    }

    /**
     * Start repainting the loss of focus.
     */
    protected void stopPaintFocus() {
        // This mirrors startPaintFocus. It ignores a repeated exit, cancels any fade-in that is
        // running, and then animates from the current focusTime down to 0 over 400 ms.
        if (stopFocusAnimator != null && stopFocusAnimator.isRunning()) {
            return;
        }

        if (startFocusAnimator != null && startFocusAnimator.isRunning()) {
            startFocusAnimator.stop();
        }

        final SplineInterpolator easing = new SplineInterpolator(0.0f, 1.0f, 1.0f, 1.0f);
        final KeyTimes keyTimes = new KeyTimes(0f, 1f);
        final KeyValues<Double> keyValues = KeyValues.create(focusTime, 0.);
        final KeyFrames keyFrames = new KeyFrames(keyValues, keyTimes, new Interpolator[]{easing});

        stopFocusAnimator = new Animator(400);
        stopFocusAnimator.setRepeatBehavior(Animator.RepeatBehavior.LOOP);
        stopFocusAnimator.setRepeatCount(1);
        stopFocusAnimator.setResolution(5);
        stopFocusAnimator.setStartDelay(10);
        final PropertySetter setter = new PropertySetter(this, "focusTime", keyFrames);
        stopFocusAnimator.addTarget(setter);

        final PropertySetter setter2 = new PropertySetter(titleLabel, "focusTime", keyFrames);
        stopFocusAnimator.addTarget(setter2);

        final PropertySetter setter3 = new PropertySetter(descriptionLabel, "focusTime", keyFrames);
        stopFocusAnimator.addTarget(setter3);
        stopFocusAnimator.start();

    }


    private void computeShadowPosition(final double s) {
        final double a = Math.toRadians(SHADOW_ANGLE);
        // The casts truncate. For s = 11 at 45 degrees, cos and sin give about 7.78, so both
        // offsets become 7.
        shadow_distance_x = (int) (Math.cos(a) * s);
        shadow_distance_y = (int) (Math.sin(a) * s);
    }

    private void drawItem(final Graphics2D g2) {
        final int x = 0;
        final int y = 0;
        // Above 0.01 the focused layout is used. At or below it, the plain small image is drawn
        // without a shadow.
        final boolean isFocus = getFocusTimePresent();
        if (isFocus == true) {
            drawShadow(g2);
            int w2 = getLunchAction().getBigImage().getWidth();
            int h2 = getLunchAction().getBigImage().getHeight();
            final int diff_w = getLunchAction().getBigImage().getWidth() - getLunchAction().getSmallImage().getWidth();
            final int diff_h = getLunchAction().getBigImage().getHeight() - getLunchAction().getSmallImage().getHeight();

            // The compound assignment casts the result back to int. For example, with a 64-wide
            // big image, a 48-wide small image and focusTime 0.5, the width is 64 − 8 = 56.
            w2 -= (1.0 - focusTime) * diff_w;
            h2 -= (1.0 - focusTime) * diff_h;

            // The image is centred in a box of big width plus 13. With the numbers above, x2 = (64
            // + 13 − 56) / 2 = 10.
            final int x2 = (getLunchAction().getBigImage().getWidth() + SHADOW_DISTANCE + SHADOW_MARGIN - w2) / 2;
            final int y2 = (getLunchAction().getBigImage().getHeight() + SHADOW_DISTANCE + SHADOW_MARGIN - h2) / 2;

            g2.drawImage(getLunchAction().getBigImage(), x2, y2, w2, h2, null);
        } else {
            int w2, h2;
            // After startTime passes 0.99 the small image is drawn at its natural size. Before
            // that it is stretched to the component's current size.
            if (getStartTimeComplete()) {
                w2 = getLunchAction().getSmallImage().getWidth();
                h2 = getLunchAction().getSmallImage().getHeight();
            } else {
                w2 = getWidth();
                h2 = getHeight();
            }
            g2.drawImage(getLunchAction().getSmallImage(), x, y, w2, h2, null);
        }
    }

    private void drawShadow(final Graphics2D g2) {
        final double t = focusTime;
        // The integer halving happens before the scaling. A 100-wide shadow is drawn 50 wide at
        // focusTime 0 and 100 wide at focusTime 1.
        final int w2 = (int) (shadow.getWidth() / 2 * (1.0 + t));
        final int h2 = (int) (shadow.getHeight() / 2 * (1.0 + t));
        final int x = (getWidth() - w2) / 2;
        final int y = (getHeight() - h2) / 2;
        final Composite cp = g2.getComposite();
        // The shadow fades from fully opaque to half opaque as focus grows.
        final AlphaComposite newAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - 0.5f * (float) t);
        g2.setComposite(newAc);
        // The offset distance grows from 1 at focusTime 0 to 11 at focusTime 1.
        computeShadowPosition(1.0 + t * SHADOW_DISTANCE);
        g2.drawImage(shadow, x + shadow_distance_x, y + shadow_distance_y, w2, h2, null);
        g2.setComposite(cp);
    }


    private void setupGraphics(final Graphics2D g2) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

}
