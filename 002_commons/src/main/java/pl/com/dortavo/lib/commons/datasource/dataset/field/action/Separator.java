package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

/**
 * A simple class that is a separator in the menu.
 * 
 */
public class Separator implements SeparatorItem {

        /**
         * Just an empty constructor.
         */
        public Separator()
        {
                // Empty constructor
        }

}
