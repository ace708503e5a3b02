/*
 * Builds an ActionLunchPanel for one action, waits for its icon's start animation, moves the mouse
 * over the icon and paints it into an image. waitFor polls the icon's progress values until they
 * reach 1.0. Size checks show the icon growing from 16 to 45 pixels when focused. Pixel checks
 * show the red image drawn opaque over a black shadow whose alpha fades toward the border.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

import pl.com.dortavo.lib.commons.actionlunchpanel.internal.AnimateIcon;

/**
 * Ikony lanczarki animuja sie i po najechaniu mysza rysuja sie z rozmytym cieniem.
 */
public class ActionLunchPanelTest {

	private static BufferedImage square(int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, size, size);
		g.dispose();
		return image;
	}

	private static void waitFor(AnimateIcon icon, boolean focus) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds; on timeout the loop returns silently
		// and the assertions that follow fail instead.
		for (int i = 0; i < 500 && (icon.getStartTime() < 1.0 || focus && icon.getFocusTime() < 1.0); i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void iconAnimatesAndPaintsWithBlurredShadow() throws Exception {
		AbstractLunchAction action = new AbstractLunchAction() {
			@Override
			public void run() {
			}
		};
		action.setSmallImage(square(16));
		action.setBigImage(square(32));
		action.setTitle("Faktury");
		ActionLunchPanel panel = new ActionLunchPanel(new LunchAction[] {action});
		panel.setBounds(0, 0, 300, 300);
		panel.start();

		AnimateIcon icon = null;
		for (Component c : panel.getComponents()) {
			if (c instanceof AnimateIcon) {
				icon = (AnimateIcon) c;
			}
		}
		assertNotNull(icon);
		waitFor(icon, false);
		assertEquals(16, icon.getWidth());

		// MOUSE_ENTERED is dispatched straight to the icon, so focus begins without a real
		// pointer.
		icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
		waitFor(icon, true);
		assertEquals(1.0, icon.getFocusTime(), 1e-6);
		assertEquals(45, icon.getWidth());

		final BufferedImage out = new BufferedImage(icon.getWidth(), icon.getHeight(), BufferedImage.TYPE_INT_ARGB);
		final AnimateIcon painted = icon;
		// Painting runs on the Swing event thread, and invokeAndWait blocks until it has finished.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				Graphics2D g = out.createGraphics();
				painted.paint(g);
				g.dispose();
			}
		});
		// In the 45-pixel image, (22,22) lies on the opaque red square and (2,2) in a transparent
		// corner. Columns 38 and 44 lie in the shadow, where alpha must drop toward the outer
		// edge.
		int inner = out.getRGB(38, 22) >>> 24;
		int edge = out.getRGB(44, 22) >>> 24;
		assertEquals(0xFFFF0000, out.getRGB(22, 22));
		assertEquals(0, out.getRGB(2, 2) >>> 24);
		assertEquals(0, out.getRGB(40, 22) & 0xFFFFFF);
		assertTrue("shadow " + inner, inner > 0 && inner < 255);
		assertTrue("blurred edge " + edge, edge > 0 && edge < inner);
	}
}
