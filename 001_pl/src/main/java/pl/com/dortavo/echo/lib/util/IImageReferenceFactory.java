package pl.com.dortavo.echo.lib.util;

import nextapp.echo.app.ImageReference;

public interface IImageReferenceFactory {

	public enum RozmiarZdjecia {

		/**
		 * Constructor arguments are width, height, quality. max carries none of them, so its
		 * getters return null.
		 */
		max(null, null, null),
		med(245, 245, 100),
		min(75, 50, 75),
		prom(75, 75, 75);
		private final Integer width;
		private final Integer height;
		private final Integer quality;

		RozmiarZdjecia(Integer width, Integer height, Integer quality) {
			this.width = width;
			this.height = height;
			this.quality = quality;
		}

		public Integer getHeight() {
			return height;
		}

		public Integer getQuality() {
			return quality;
		}

		public Integer getWidth() {
			return width;
		}
	}

	/**
	 * Zwraca referencje do obrazka dla encji
	 *
	 * @param entity Encja, ktora moze posiadac zdjecie
	 * @param rozmiarZdjecia Rozmiar zdjecia
	 */
	ImageReference getImageReference(Object entity, RozmiarZdjecia rozmiarZdjecia);
}
