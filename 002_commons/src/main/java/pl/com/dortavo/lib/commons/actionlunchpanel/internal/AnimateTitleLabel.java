/*
 * Shows an action's title as a centred label. It becomes visible only late in the start animation
 * and darkens once the shared focus value passes its halfway point.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel.internal;

import java.awt.Color;

import javax.swing.JLabel;

import pl.com.dortavo.lib.commons.actionlunchpanel.LunchAction;

public class AnimateTitleLabel extends BasicAnimatedComponent {

    private static final long serialVersionUID = -8232148752422580727L;

    public AnimateTitleLabel(final LunchAction lunchAction, final int no, final AnimationComputor animationComputor) {
        super(lunchAction, no, animationComputor);
        setForeground(Color.GRAY);

        setText(getLunchAction().getTitle());
        setHorizontalAlignment(JLabel.CENTER);
    }

    @Override
    public void setStartTime(final double startTime) {
        super.setStartTime(startTime);
        // The label stays hidden until startTime passes 0.9. At exactly 0.9 it is still hidden.
        setVisible(getBeforeFullStartTimePresent());
    }

    @Override
    public void setFocusTime(final double focusTime) {
        super.setFocusTime(focusTime);

        // The colour switches on the strict threshold of 0.5, so a focusTime of exactly 0.5 keeps
        // the grey colour.
        final boolean halfFocusTimePresent = getHalfFocusTimePresent();
        if (halfFocusTimePresent == true) {
            setForeground(Color.DARK_GRAY);
        } else {
            setForeground(Color.GRAY);
        }
    }

}
