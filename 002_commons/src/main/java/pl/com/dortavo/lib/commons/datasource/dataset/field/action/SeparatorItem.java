package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

/**
 * An interface that defines a separator item in a popup menu.
 * 
 */
public interface SeparatorItem extends ActionItem {

}
