/*
 * Describes a command that can appear as a popup-menu item, with its label, icon, shortcut and
 * enabled state, and that is run against a Field.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import pl.com.dortavo.lib.commons.datasource.dataset.field.Field;

public interface Action extends ActionItem {

    void addActionListener(ActionListener listener);

    Icon getIcon();

    KeyStroke getKeyStroke();

    String getText();

    boolean isAutoCommitValue();

    boolean isEnabled();

    void removeActionListener(ActionListener listener);

    void run(Field field);
}
