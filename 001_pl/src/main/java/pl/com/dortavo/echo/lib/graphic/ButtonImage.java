/*
 * Builds a button background of a target size from a strip of four state frames. The constructor
 * cuts out the chosen frame, picks a stretch mode from the size difference, then fills this ARGB
 * image; each step reads the field set by the one before it. Stretching keeps the frame's edges
 * and repeats a slice from its middle.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ButtonImage extends BufferedImage {
	private final ResizeType resizeType;
	private final BufferedImage simpleImage;

	public ButtonImage(BufferedImage bi, int newWidth, int newHeight, BackgroundImageType imageType) {
		super(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
		simpleImage = getSimpleSrcImage(bi, imageType);
		resizeType = getResizeType();
		prepareImage();
	}

	private ResizeType getResizeType() {
		int height = simpleImage.getHeight();
		int width = simpleImage.getWidth();
		// Only growth is recognized. For a 30x20 frame, a 90x20 target gives horizontal, 30x40
		// gives vertical and 90x40 gives both; anything else, such as a smaller target, falls back
		// to horizontal.
		if (getWidth() == width && getHeight() == height) {
			return ResizeType.none;
		}
		if (getWidth() > width && getHeight() == height) {
			return ResizeType.horizontal;
		}
		if (getWidth() == width && getHeight() > height) {
			return ResizeType.vertical;
		}
		if (getWidth() > width && getHeight() > height) {
			return ResizeType.both;
		}
		return ResizeType.horizontal;
	}

	private BufferedImage getSimpleSrcImage(BufferedImage bi, BackgroundImageType imageType) {
		int height = bi.getHeight();
		// Each frame is a quarter of the strip, rounded up, so a 120-pixel strip gives 30-pixel
		// frames. The state picks which quarter is copied, counting from the left: normal,
		// rollover, pressed, disabled.
		int width = new BigDecimal(bi.getWidth()).divide(new BigDecimal(4), RoundingMode.UP).intValue();
		BufferedImage tmp = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int[] rgb = new int[width * height];
		switch (imageType) {
		case normal:
			bi.getRGB(0, 0, width, height, rgb, 0, width);
			tmp.setRGB(0, 0, width, height, rgb, 0, width);
			break;
		case rollover:
			bi.getRGB(width, 0, width, height, rgb, 0, width);
			tmp.setRGB(0, 0, width, height, rgb, 0, width);
			break;
		case pressed:
			bi.getRGB(2 * width, 0, width, height, rgb, 0, width);
			tmp.setRGB(0, 0, width, height, rgb, 0, width);
			break;
		case disabled:
			bi.getRGB(3 * width, 0, width, height, rgb, 0, width);
			tmp.setRGB(0, 0, width, height, rgb, 0, width);
			break;
		}
		return tmp;
	}

	private void prepareImage() {
		switch (resizeType) {
		case none: {
			// przepisujemy cały obrazek
			int[] rgb = new int[simpleImage.getWidth() * simpleImage.getHeight()];
			simpleImage.getRGB(0, 0, simpleImage.getWidth(), simpleImage.getHeight(), rgb, 0, simpleImage.getWidth());
			setRGB(0, 0, simpleImage.getWidth(), simpleImage.getHeight(), rgb, 0, simpleImage.getWidth());
			break;
		}
		case vertical: {
			resizeVerticalyAndInsert(simpleImage);
			break;
		}
		case horizontal: {
			resizeHorizontalyAndInsert(simpleImage);
			break;
		}
		case both: {
			// The vertical pass runs first and writes frame-width columns at full height, which
			// the horizontal pass then reads back from this image.
			resizeVerticalyAndInsert(simpleImage);
			resizeHorizontalyAndInsert(this);
			break;
		}
		}
	}

	private void resizeHorizontalyAndInsert(BufferedImage src) {
		// The left and right slices are half the frame wide, rounded up, and the middle slice
		// starts at a quarter. For a 30-pixel frame and a 90-pixel target: width2 is 15, l1 is 8
		// and l2 is 15. The left half goes to x 0, middle columns 8-22 are tiled at 15, 30, 45 and
		// 60, and the right half lands at 75, drawn last over any overlap.
		int width2 = new BigDecimal(simpleImage.getWidth()).divide(new BigDecimal(2), RoundingMode.UP).intValue();
		int l1 = new BigDecimal(simpleImage.getWidth()).divide(new BigDecimal(4), RoundingMode.UP).intValue();
		int l2 = new BigDecimal(simpleImage.getWidth()).divide(new BigDecimal(2), RoundingMode.DOWN).intValue();
		int[] rgbLeft = src.getRGB(0, 0, width2, src.getHeight(), null, 0, width2);
		int[] rgbMiddle = src.getRGB(l1, 0, width2, src.getHeight(), null, 0, width2);
		int[] rgbRight = src.getRGB(l2, 0, width2, src.getHeight(), null, 0, width2);
		setRGB(0, 0, width2, src.getHeight(), rgbLeft, 0, width2);
		for (int i = width2; i < getWidth() - width2; i += width2) {
			setRGB(i, 0, width2, src.getHeight(), rgbMiddle, 0, width2);
		}
		setRGB(getWidth() - width2, 0, width2, src.getHeight(), rgbRight, 0, width2);
	}

	private void resizeVerticalyAndInsert(BufferedImage src) {
		// The top and bottom slices are half the frame high, and a 2-row band just above the
		// middle is repeated. For a 20-row frame and a 40-row target: rows 0-9 go to y 0, band
		// rows 8-9 are drawn at 8, 10 and so on up to 28, and rows 10-19 go to 30.
		int height2 = new BigDecimal(simpleImage.getHeight()).divide(new BigDecimal(2), RoundingMode.DOWN).intValue();
		int height3 = new BigDecimal(simpleImage.getHeight()).divide(new BigDecimal(2), RoundingMode.DOWN).subtract(new BigDecimal(2)).intValue();

		int[] rgbUp = src.getRGB(0, 0, src.getWidth(), height2, null, 0, src.getWidth());
		int[] rgbMiddle = src.getRGB(0, height3, src.getWidth(), 2, null, 0, src.getWidth());
		int[] rgbBottom = src.getRGB(0, height2, src.getWidth(), height2, null, 0, src.getWidth());
		setRGB(0, 0, src.getWidth(), height2, rgbUp, 0, src.getWidth());
		for (int i = height3; i < getHeight() - height2; i += 2) {
			setRGB(0, i, src.getWidth(), 2, rgbMiddle, 0, src.getWidth());
		}
		setRGB(0, getHeight() - height2, src.getWidth(), height2, rgbBottom, 0, src.getWidth());
	}

	// -----------------------
	// TYPY
	// -----------------------

	/**
	 * typ rozciągania obrazka
	 */
	private enum ResizeType {
		both, horizontal, none, vertical,
	}

	/**
	 * stan tła przycisku
	 */
	public enum BackgroundImageType {
		disabled, normal, pressed, rollover;
	}
}
