package pl.com.dortavo.lib.commons.base;

/**
 * Adds creation, content setup and dispose steps to the init and finish cycle.
 */
public interface LifeCycleObject extends UseCycleObject {

	/**
	 * Handles creating object.
	 */
	void create();

	/**
	 * Creates objects.
	 */
	void createContent();

	void initContent();

	/**
	 * Activates objects.
	 */
	void init();

	void finish();

	void dispose();
}
