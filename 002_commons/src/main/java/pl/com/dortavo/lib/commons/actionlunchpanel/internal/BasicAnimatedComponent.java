/*
 * Shared base for the animated labels and the icon. It holds three animation values in the range 0
 * to 1 (focus, click and start), the action the component shows, and its index. Each setter stores
 * its value and then passes the component to the AnimationComputor, so every animator tick goes
 * through compute. The threshold getters turn the raw values into on/off states that subclasses
 * use for painting and visibility.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel.internal;

import javax.swing.JLabel;

import pl.com.dortavo.lib.commons.actionlunchpanel.LunchAction;

public abstract class BasicAnimatedComponent extends JLabel {

    private static final long serialVersionUID = -1364933985212415615L;

    /**
     * All the threshold getters compare with a strict greater-than. For example, a startTime of
     * 0.99 does not count as complete, but 0.991 does.
     */
    private static final double TIME_PRESENT_LEVEL = 0.01;
    private static final double TIME_COMPLETE_LEVEL = 0.99;
    private static final double TIME_HALF_LEVEL = 0.5;
    private static final double TIME_BEFOREFULL_LEVEL = 0.9;


    /**
     * These are written by Timing Framework PropertySetters through the public setters. Those
     * setters therefore need to keep their names and double parameter type.
     */
    protected double focusTime;
    protected double clickTime;
    protected double startTime;

    protected final int no;
    private final LunchAction lunchAction;

    protected final AnimationComputor animationComputor;

    public BasicAnimatedComponent(final LunchAction lunchAction, final int no,
            final AnimationComputor animationComputor) {
        this.lunchAction = lunchAction;
        this.no = no;
        this.animationComputor = animationComputor;

    }

    /**
     * @return the clickTime
     */
    public double getClickTime() {
        return clickTime;
    }

    /**
     * @return the focusTime
     */
    public double getFocusTime() {
        return focusTime;
    }

    /**
     * @param clickTime
     *            the clickTime to set
     */
    public void setClickTime(final double clickTime) {
        this.clickTime = clickTime;
        recompute();
    }

    /**
     * @param focusTime
     *            the focusTime to set
     */
    public void setFocusTime(final double focusTime) {
        // The value is stored before recompute so the computor sees the new value.
        this.focusTime = focusTime;
        recompute();
    }

    /**
     * Subclasses that override this must still call the computor if they want the shared update to
     * happen.
     */
    public void recompute() {
        animationComputor.compute(this);
    }

    public int getNo() {
        return no;

    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(final double startTime) {
        this.startTime = startTime;
        recompute();
    }

    /**
     * @return the startTime
     */
    public double getStartTime() {
        return startTime;
    }

    public LunchAction getLunchAction() {
        return lunchAction;
    }

    /**
     * @return the focusTimePresent
     */
    public boolean getFocusTimePresent() {
        return focusTime > TIME_PRESENT_LEVEL;
    }

    /**
     * @return the halfFocusTimePresent
     */
    public boolean getHalfFocusTimePresent() {
        return focusTime > TIME_HALF_LEVEL;
    }

    /**
     * @return the halfStartTimePresent
     */
    public boolean getHalfStartTimePresent() {
        return startTime > TIME_HALF_LEVEL;
    }

    /**
     * @return the startTimeComplete
     */
    protected boolean getStartTimeComplete() {
        return startTime > TIME_COMPLETE_LEVEL;
    }

    /**
     * @return the beforeFullStartTimePresent
     */
    protected boolean getBeforeFullStartTimePresent() {
        return startTime > TIME_BEFOREFULL_LEVEL;
    }


}
