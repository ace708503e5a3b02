package pl.com.dortavo.lib.commons.actionlunchpanel.internal;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Tworzy rozmyty cien ksztaltu obrazu: kanal alfa obrazu w kolorze cienia,
 * rozmyty filtrem pudelkowym o promieniu <code>size</code>, z kryciem <code>opacity</code>.
 * Cien jest wiekszy od obrazu o <code>2 * size</code> w kazdym wymiarze.
 */
class ShadowFactory {

	private final int size;
	private final float opacity;
	private final Color color;

	ShadowFactory(int size, float opacity, Color color) {
		this.size = size;
		this.opacity = opacity;
		this.color = color;
	}

	BufferedImage createShadow(BufferedImage image) {
		int width = image.getWidth() + 2 * size;
		int height = image.getHeight() + 2 * size;
		float[] alpha = new float[width * height];
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				alpha[(y + size) * width + x + size] = (image.getRGB(x, y) >>> 24) / 255f;
			}
		}
		alpha = blur(blur(alpha, width, height, 1, width), width, height, width, 1);
		BufferedImage shadow = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int rgb = color.getRGB() & 0xFFFFFF;
		for (int i = 0; i < alpha.length; i++) {
			int a = Math.min(255, Math.round(alpha[i] * opacity * 255));
			shadow.setRGB(i % width, i / width, (a << 24) | rgb);
		}
		return shadow;
	}

	/**
	 * Rozmycie pudelkowe wzdluz jednego kierunku (step 1 - poziomo, step width - pionowo).
	 */
	private float[] blur(float[] src, int width, int height, int step, int lineStep) {
		float[] dst = new float[src.length];
		int lines = step == 1 ? height : width;
		int length = step == 1 ? width : height;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < length; i++) {
				float sum = 0;
				for (int k = -size; k <= size; k++) {
					int j = i + k;
					if (j >= 0 && j < length) {
						sum += src[start + j * step];
					}
				}
				dst[start + i * step] = sum / (2 * size + 1);
			}
		}
		return dst;
	}
}
