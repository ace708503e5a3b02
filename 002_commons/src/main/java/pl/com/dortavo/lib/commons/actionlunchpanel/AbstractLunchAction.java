/*
 * Holds the images, title and description of a LunchAction as mutable fields that subclasses fill
 * through the setters, leaving only run() to implement. Each getter returns the field as last set,
 * or null if it was never set.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel;

import java.awt.image.BufferedImage;

public abstract class AbstractLunchAction implements LunchAction {

	private BufferedImage smallImage;
	private BufferedImage bigImage;
	private String title;
	private String description;
	
	@Override
	public BufferedImage getBigImage() {
		return bigImage;
	}
	
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public BufferedImage getSmallImage() {
		return smallImage;
	}

	@Override
	public String getTitle() {
		return title;
	}
	
	public void setSmallImage(BufferedImage smallImage) {
		this.smallImage = smallImage;
	}
	
	public void setBigImage(BufferedImage bigImage) {
		this.bigImage = bigImage;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public abstract void run();
}
