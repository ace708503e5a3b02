/*
 * Describes one action that the panel shows: two images, a title, a description and run().
 */
package pl.com.dortavo.lib.commons.actionlunchpanel;

import java.awt.image.BufferedImage;

public interface LunchAction {
	public BufferedImage getSmallImage();
	public BufferedImage getBigImage();
	public String getTitle();
	public String getDescription();
	public void run();
}
