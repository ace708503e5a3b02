/*
 * Draws an action's description as a centred grey label whose opacity follows the shared focusTime
 * value, so it fades in and out with the icon hover animation.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel.internal;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

import pl.com.dortavo.lib.commons.actionlunchpanel.LunchAction;

public class AnimateDescriptionLabel extends BasicAnimatedComponent {

    private static final long serialVersionUID = 6910314651872805511L;

    public AnimateDescriptionLabel(final LunchAction lunchAction, final int no,
            final AnimationComputor animationComputor) {
        super(lunchAction, no, animationComputor);
        setForeground(Color.GRAY);

        setText(getLunchAction().getDescription());
        setHorizontalAlignment(JLabel.CENTER);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(final Graphics g) {
        if (!isVisible()) {
            return;
        }
        final Graphics2D graphics2D = (Graphics2D) g;

        final Composite cp = graphics2D.getComposite();

        // The opacity is 0.95 times focusTime, so the text is invisible at focusTime 0 and reaches
        // 95% opacity at 1.
        final AlphaComposite newAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.95f * (float) focusTime);
        graphics2D.setComposite(newAc);
        super.paintComponent(g);
        // Restores the saved composite so anything painted after this label is not faded too.
        graphics2D.setComposite(cp);
    }

}
