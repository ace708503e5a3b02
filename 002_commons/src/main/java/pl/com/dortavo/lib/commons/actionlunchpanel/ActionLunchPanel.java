/*
 * Places one absolutely positioned icon, title label and description label for each LunchAction,
 * and moves the icons and titles outward along a circle around the panel's centre. start()
 * rebuilds these components from the action list and launches a one-second Animator that sets each
 * icon's and title's startTime from 0 to 1. Three inner computors turn startTime, focus time and
 * click time into bounds relative to the current panel size. setBounds asks every component to
 * recompute so the layout follows resizing, and paintComponent draws an optional centre image just
 * above the middle.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.interpolation.Interpolator;
import org.jdesktop.animation.timing.interpolation.KeyFrames;
import org.jdesktop.animation.timing.interpolation.KeyTimes;
import org.jdesktop.animation.timing.interpolation.KeyValues;
import org.jdesktop.animation.timing.interpolation.PropertySetter;
import org.jdesktop.animation.timing.interpolation.SplineInterpolator;

import pl.com.dortavo.lib.commons.actionlunchpanel.internal.AnimateDescriptionLabel;
import pl.com.dortavo.lib.commons.actionlunchpanel.internal.AnimateIcon;
import pl.com.dortavo.lib.commons.actionlunchpanel.internal.AnimateTitleLabel;
import pl.com.dortavo.lib.commons.actionlunchpanel.internal.AnimationComputor;
import pl.com.dortavo.lib.commons.actionlunchpanel.internal.BasicAnimatedComponent;

/**
 * Lanczarka.
 * 
 * Zawiera listę kafelków. Jest je w stanie pokazać. Kafelki są
 * animowane.
 * 
 */
public class ActionLunchPanel extends JPanel {

	private final static long serialVersionUID = -3985801390625879473L;

	// Istotne elementy
	private final List<LunchAction> lunchActions = new ArrayList<LunchAction>();
	/**
	 * The three component lists are filled together in createComponents, one entry per action in
	 * list order, and are emptied only there.
	 */
	private final List<AnimateIcon> animatedIcons = new ArrayList<AnimateIcon>();
	private final List<AnimateTitleLabel> animatedTitleLabels = new ArrayList<AnimateTitleLabel>();
	private final List<AnimateDescriptionLabel> animatedDescriptionLabels = new ArrayList<AnimateDescriptionLabel>();
	/**
	 * Null until start() runs with at least one action; it is checked before adding actions and
	 * before restarting.
	 */
	private Animator startAnimator;
	private Image centerImage;
	
	// Parametry konfigurowalne
	private int startCircleFactor = 20;
	/**
	 * Both factors divide the shorter panel side to give the orbit radius, whose divisor moves
	 * from startCircleFactor to targetCircleFactor as startTime goes from 0 to 1. A zero
	 * targetCircleFactor with a scaled centre image throws ArithmeticException from integer
	 * division.
	 */
	private int targetCircleFactor = 4;
	private boolean centerImageScaled = false;
	/**
	 * Multiplies only the horizontal offset, so any value other than 1.0 stretches the circle into
	 * an ellipse.
	 */
	private double elipseFactor = 1.0;
	
	public ActionLunchPanel() {
		super();
		setBackground(Color.WHITE);
		// No layout manager is used, because the computors place every child with setBounds and a
		// layout manager would overwrite those bounds.
		setLayout(null);
	}

	public ActionLunchPanel(List<LunchAction> lunchActions) {
		this();
		this.lunchActions.addAll(lunchActions);
	}
	
	public ActionLunchPanel(LunchAction[] lunchActions) {
		this();
		for (LunchAction a : lunchActions) {
			this.lunchActions.add(a);
		}
	}
	
	/**
	 * Actions added here appear only at the next start(), since components are built from this
	 * list there; adding while the start animation runs throws a RuntimeException.
	 */
	public void addLunchAction(LunchAction lunchAction) {
		if (startAnimator != null && startAnimator.isRunning()) {
			throw new RuntimeException("Animation in progress, can not add lunch action.");
		}
		this.lunchActions.add(lunchAction);
	}

	public double getElipseFactor() {
		return elipseFactor;
	}
	public void setElipseFactor(double elipseFactor) {
		this.elipseFactor = elipseFactor;
	}

	public int getStartCircleFactor() {
		return startCircleFactor;
	}
	public void setStartCircleFactor(int startCircleFactor) {
		this.startCircleFactor = startCircleFactor;
	}
	
	public int getTargetCircleFactor() {
		return targetCircleFactor;
	}
	public void setTargetCircleFactor(int targetCircleFactor) {
		this.targetCircleFactor = targetCircleFactor;
	}

	public void setCenterImage(Image centerImage) {
		this.centerImage = centerImage;
		repaint();
	}
	public Image getCenterImage() {
		return centerImage;
	}

	public boolean isCenterImageScaled() {
		return centerImageScaled;
	}
	public void setCenterImageScaled(boolean centerImageScaled) {
		this.centerImageScaled = centerImageScaled;
	}

	/**
	 * Does nothing while the start animation runs; otherwise it replaces the old children and
	 * replays the animation from startTime 0.
	 */
	public void start() {
		if (startAnimator != null && startAnimator.isRunning()) {
			return;
		}
		createComponents();
		startInitialAnimation();
	}
	
	/**
	 * The children's bounds are computed from the panel's width and height, so each one is
	 * recomputed after a resize.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		for (AnimateIcon animatedIcon : animatedIcons) {
			animatedIcon.recompute();
		}
		
		for (AnimateTitleLabel animatedTitleLabel : animatedTitleLabels) {
			animatedTitleLabel.recompute();
		}
		
		for (AnimateDescriptionLabel animatedDescriptionLabel : animatedDescriptionLabels) {
			animatedDescriptionLabel.recompute();
		}
	}

	/**
	 * Scaled mode sizes the image to the panel size divided by targetCircleFactor; otherwise the
	 * image's own size is used. The image is centred horizontally and raised by a tenth of the
	 * free vertical space, so a 200x100 image in an 800x600 panel gets x 300 and y 250 - 50 = 200.
	 */
	protected Rectangle getCenterImageRectangle() {
		if (centerImage != null) {
			int centerImageWidth;
			int centerImageHeight;
			if (isCenterImageScaled()) {
				centerImageWidth = getWidth() / targetCircleFactor;
				centerImageHeight = getHeight() / targetCircleFactor;
			} else {
				centerImageWidth = centerImage.getWidth(null);
				centerImageHeight = centerImage.getHeight(null);
			}
			
			int x = (getWidth() - centerImageWidth) / 2;
			int y = (getHeight() - centerImageHeight) / 2 - (getHeight() - centerImageHeight) / 10;
			
			return new Rectangle(x, y, centerImageWidth, centerImageHeight);
		}
		else {
			return null;
		}
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// getCenterImageRectangle returns null when there is no image, so this check guards the
		// drawing.
		if (centerImage != null) {
			Rectangle r = getCenterImageRectangle();
			g.drawImage(centerImage, r.x, r.y, r.width, r.height, null);
		}
	}

	/**
	 * Old children are removed from the panel before the lists are cleared, which keeps the panel
	 * and the lists in step when start() is called again.
	 */
	private void createComponents() {
		for (AnimateIcon animatedIcon : animatedIcons) {
			remove(animatedIcon);
		}
		for (AnimateTitleLabel animatedTitleLabel : animatedTitleLabels) {
			remove(animatedTitleLabel);
		}
		for (AnimateDescriptionLabel animatedDescriptionLabel : animatedDescriptionLabels) {
			remove(animatedDescriptionLabel);
		}
		
		repaint();
		
		animatedIcons.clear();
		animatedTitleLabels.clear();
		animatedDescriptionLabels.clear();

		int no = 0;
		
		IconAnimationComputor iconComputor = new IconAnimationComputor();
		LabelTitleAnimationComputor labelTitleComputor = new LabelTitleAnimationComputor();
		LabelDescriptionAnimationComputor labelDescriptionComputor = new LabelDescriptionAnimationComputor();
		for (LunchAction la : lunchActions) {

			// Labels are built first because each icon receives its title and description label in
			// its constructor; no is the action's index and fixes its place on the circle.
			AnimateTitleLabel animatedTitleLabel = new AnimateTitleLabel(la, no, labelTitleComputor);
			animatedTitleLabels.add(animatedTitleLabel);
			add(animatedTitleLabel);

			AnimateDescriptionLabel animatedDescriptionLabel = new AnimateDescriptionLabel(la, no, labelDescriptionComputor);
			animatedDescriptionLabels.add(animatedDescriptionLabel);
			add(animatedDescriptionLabel);
			
			AnimateIcon i = new AnimateIcon(la, no++, iconComputor, animatedTitleLabel, animatedDescriptionLabel);
			animatedIcons.add(i);
			add(i);
		}
	}

	private void startInitialAnimation() {
		// With no actions, no Animator is created and nothing moves.
		if (animatedIcons.size() == 0) {
			return;
		}
		
		// One 1000 ms pass (LOOP with a repeat count of 1) takes startTime from 0 to 1 along a
		// spline with high control points, so most of the motion comes early and slows toward the
		// end.
		SplineInterpolator interpolator = new SplineInterpolator(0.25f,1.0f,0.01f,1.0f);
		KeyTimes keyTimes = new KeyTimes(new float[] {0, 1});
		KeyValues keyValues = KeyValues.create(new Double[] {0.0, 1.0});
		KeyFrames frames = new KeyFrames(keyValues, keyTimes, new Interpolator[] {interpolator});
		startAnimator = new Animator(1000);
		startAnimator.setRepeatBehavior(Animator.RepeatBehavior.LOOP);
		startAnimator.setRepeatCount(1);
		
		// Description labels get no setter, because their computor never reads startTime.
		for (AnimateIcon i : animatedIcons) {
			PropertySetter ps = new PropertySetter(i, "startTime", frames);
			startAnimator.addTarget(ps);
		}		
		
		for (AnimateTitleLabel l : animatedTitleLabels) {
			PropertySetter ps = new PropertySetter(l, "startTime", frames);
			startAnimator.addTarget(ps);
		}
		
		startAnimator.start();
	}

	/**
	 * Sets the quality rendering hint on the Graphics before the panel and its children paint.
	 */
	public void paint(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		super.paint(g);
	}

	private class IconAnimationComputor implements AnimationComputor {

		public void compute(Object component) {
			BasicAnimatedComponent c = (BasicAnimatedComponent)component;
			double startTime = c.getStartTime();
			int no = c.getNo();
			
			// With 600 as the shorter side and factors 20 and 4, r grows from 600/20 = 30 at
			// startTime 0 to 600/4 = 150 at startTime 1.
			double r = Math.min(ActionLunchPanel.this.getWidth(), ActionLunchPanel.this.getHeight()) / (startCircleFactor - (startCircleFactor - targetCircleFactor) * startTime);
			// phase spaces the icons evenly from -PI/2, and angle adds up to half a turn, so icon
			// 0 of 4 moves from -PI/2 to PI/2.
			double phase = -Math.PI / 2 + 2 * Math.PI * no / animatedIcons.size();
			double angle = Math.PI * startTime + phase;
			double x = Math.cos(angle) * r * getElipseFactor();
			double y = Math.sin(angle) * r;
			
			// Skalujemy
			int w;
			int h;
			
			// A focused icon takes the big image plus the shadow allowance; an unfocused one takes
			// the small image.
			if (c.getFocusTimePresent()) {
				w = c.getLunchAction().getBigImage().getWidth(null) + AnimateIcon.SHADOW_DISTANCE + AnimateIcon.SHADOW_MARGIN;
				h = c.getLunchAction().getBigImage().getHeight(null) + AnimateIcon.SHADOW_DISTANCE + AnimateIcon.SHADOW_MARGIN;
			} else {
				w = c.getLunchAction().getSmallImage().getWidth(null);
				h = c.getLunchAction().getSmallImage().getHeight(null);
			}
			
			// The compound assignment truncates the scaled size to int, so the icon grows from 0
			// to full size as startTime rises.
			w *= startTime;
			w /= 1;
			
			h *= startTime;
			h /= 1;
			
			int ox = (getWidth() - w) / 2;
			int oy = (getHeight() - h) / 2;
			
			double clickTime = c.getClickTime();
			
			// Because x and y are subtracted, icon 0 ends r pixels above the centred spot;
			// clickTime raises the top by 12*clickTime and adds the same to the height, so the
			// bottom edge stays where it was.
			c.setBounds((int)(ox - x), (int)((int)(oy - clickTime * 12) - y), w, (int)(h + clickTime * 12));
			c.repaint();
		}
	}

	private class LabelTitleAnimationComputor implements AnimationComputor {

		public void compute(Object component) {
			BasicAnimatedComponent c = (BasicAnimatedComponent) component;
			double startTime = c.getStartTime();

			int no = c.getNo();

			double r = Math.min(ActionLunchPanel.this.getWidth(), ActionLunchPanel.this.getHeight()) / (startCircleFactor - (startCircleFactor - targetCircleFactor) * startTime);
			double phase = -Math.PI / 2 + 2 * Math.PI * no / animatedIcons.size();
			double angle = Math.PI * startTime + phase;
			double x = Math.cos(angle) * r * getElipseFactor();
			// Subtracting the small image height moves the label down by that height, below its
			// icon on the same orbit.
			double y = Math.sin(angle) * r - c.getLunchAction().getSmallImage().getHeight(null);

			// Skalujemy
			int w = 3 * c.getLunchAction().getSmallImage().getWidth(null);
			int h = c.getPreferredSize().height;
			
			// Focus widens the label by a share of its base width, rounded up to an even number so
			// centring splits it evenly: 3*64 = 192 with focusTime 0.3 gives 57, raised to 58, for
			// a width of 250.
			int extra = (int)(c.getFocusTime() * w);
			if (extra % 2 == 1) {
				extra++;
			}
			
			w += extra;

			w *= startTime;
			w /= 1;

			h *= startTime;
			h /= 1;
			
			int ox = (getWidth() - w) / 2;
			int oy = (getHeight() - h) / 2;
			
			double clickTime = c.getClickTime();
			
			c.setBounds((int)(ox - x), (int)((int)(oy - clickTime * 12) - y), w, (int)(h + clickTime * 12));
			c.repaint();
		}
	}


	private class LabelDescriptionAnimationComputor implements AnimationComputor {

		public void compute(Object component) {
			AnimateDescriptionLabel c = (AnimateDescriptionLabel) component;

			// The divisor reduces to targetCircleFactor, so the description keeps its final size
			// regardless of startTime: for 800x600 and factor 4, r = 150, width 300, height 100
			// and top at 300 - 15 = 285.
			double r = Math.min(ActionLunchPanel.this.getWidth(), ActionLunchPanel.this.getHeight()) / (startCircleFactor - (startCircleFactor - targetCircleFactor));
			double x = r / 10;
			double y = (int) (getHeight() / 2 - x);
			
			// Skalujemy
			int w = 2 * (int) r;
			int h = (int) (2 * r / 3);
			
			double f = c.getFocusTime();
			// Focus lifts the label by up to r/8 less one pixel: with r = 150 and focusTime 1, y
			// becomes 285 + 1 - 18.75, truncated to 267.
			y += 1 - f * (r / 8);
			
			c.setBounds((getWidth() - w) / 2, (int)y, w, h);
			c.repaint();
		}
	}

}
