package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

/**
 * Simple interface that represents an item in a popup menu.
 * 
 */
public interface ActionItem {

}
