package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

/**
 * Empty implementation of the {@link ActionListener} interface.
 * 
 */
public class ActionAdapter implements ActionListener {

    /**
     * Empty constructor.
     */
    public ActionAdapter() {
    }

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionListener#autoCommitValuePropertyChanged(ActionEvent)
     */
    public void autoCommitValuePropertyChanged(ActionEvent event) {
        // Empty implementation
    }

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionListener#enabledPropertyChanged(ActionEvent)
     */
    public void enabledPropertyChanged(ActionEvent event) {
        // Empty implementation
    }

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionListener#iconPropertyChanged(ActionEvent)
     */
    public void iconPropertyChanged(ActionEvent event) {
        // Empty implementation
    }

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionListener#keyStrokePropertyChanged(ActionEvent)
     */
    public void keyStrokePropertyChanged(ActionEvent event) {
        // Empty implementation
    }

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionListener#textPropertyChanged(ActionEvent)
     */
    public void textPropertyChanged(ActionEvent event) {
        // Empty implementation
    }

}
