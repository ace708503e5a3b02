package pl.com.dortavo.lib.commons.base;

/**
 * Root interface for objects which are initialized and finished.
 * 
 */
public interface UseCycleObject {

	/**
	 * Order invoke init in objects.
	 */
	void init();

	/**
	 * Order invoke finish in objects.
	 */
	void finish();

}
