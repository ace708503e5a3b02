/*
 * Password-change panel with three password fields in a label-and-field grid, plus a validator the
 * caller runs before using the values. checkForCorrectValues reports the first problem as a
 * MessageException: an empty field, a current password that differs from the one set through
 * setCurrentOrginalPassword, or a new password that differs from its confirmation. Label texts
 * start as placeholders and are replaced from Res once the components exist.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.panels;

import java.text.MessageFormat;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.layout.GridLayoutData;

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrPasswordField;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class ChangePasswordPane extends Panel {

    /**
     * Localized label texts and validation messages, read through the res field.
     */
    private class Res {

        private String bothPasswordsAreDifferent;

        private String confirmedPasswordLabelText;

        private String currentPasswordLabelText;

        private String fieldHasWrongValueMessage;

        private String fieldNeedValueMessage;

        private String informationTitle;

        private String newPasswordLabelText;
    }

    private static final long serialVersionUID = -5761339576805237836L;

    /**
     * Null turns off the check of the entered current password.
     */
    private String currentOrginalPassword;

    @ResourceContainer
    private Res res;

    private StrLabelMedium confirmedPasswordLabel;

    private StrPasswordField confirmedNewPasswordField;

    private StrLabelMedium currentPasswordLabel;

    private StrPasswordField currentPasswordField;

    private StrLabelMedium newPasswordLabel;

    private StrPasswordField newPasswordField;

    /**
     * initComponents must run before initResources, which writes into the labels it creates.
     */
    public ChangePasswordPane() {
        initComponents();
        initResources();

        forceFocusOnFirstComponent();
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. Comparisons ignore case
     * through toUpperCase, so "Secret" matches "SECRET" both for the current password and for the
     * confirmation. A normal return means all three fields are filled and consistent.
     */
    public void checkForCorrectValues() throws MessageException {
        String informationTitle = res.informationTitle;

        if ("".equals(getCurrentPassword())) {
            // The label's current text fills the {0} slot, so the message names the field as the
            // user sees it.
            String msg = MessageFormat.format(res.fieldNeedValueMessage, currentPasswordLabel.getText());
            throw new MessageException(informationTitle, msg);
        } else if ((currentOrginalPassword != null) && (!currentOrginalPassword.toUpperCase().equals(getCurrentPassword().toUpperCase()))) {
            String msg = MessageFormat.format(res.fieldHasWrongValueMessage, currentPasswordLabel.getText());
            throw new MessageException(informationTitle, msg);
        } else if ("".equals(getNewPassword())) {
            String msg = MessageFormat.format(res.fieldNeedValueMessage, newPasswordLabel.getText());
            throw new MessageException(informationTitle, msg);
        } else if ("".equals(getConfirmedPassword())) {
            String msg = MessageFormat.format(res.fieldNeedValueMessage, confirmedPasswordLabel.getText());
            throw new MessageException(informationTitle, msg);
        } else if (!getNewPassword().toUpperCase().equals(getConfirmedPassword().toUpperCase())) {
            // Example: a new password "abc" with confirmation "abd" reaches this branch.
            throw new MessageException(informationTitle, res.bothPasswordsAreDifferent);
        }

    }

    public String getConfirmedPassword() {
        return confirmedNewPasswordField.getText();
    }

    public String getCurrentPassword() {
        return currentPasswordField.getText();
    }

    public String getNewPassword() {
        return newPasswordField.getText();
    }

    public void setCurrentOrginalPassword(String currentOrginalPassword) {
        this.currentOrginalPassword = currentOrginalPassword;
    }

    private void initComponents() {
        Column mainColumn = new Column();
        mainColumn.setInsets(new Insets(new Extent(8, Extent.PX), new Extent(8, Extent.PX), new Extent(3, Extent.PX), new Extent(3, Extent.PX)));
        add(mainColumn);

        // The grid fills its cells in add order, so each label is followed by its field.
        Grid passwordGrid = new Grid();
        passwordGrid.setInsets(new Insets(new Extent(2, Extent.PX)));
        mainColumn.add(passwordGrid);

        currentPasswordLabel = new StrLabelMedium();
        // Placeholder text, replaced in initResources.
        currentPasswordLabel.setText("currentPass");
        GridLayoutData currentPasswordLabelLayoutData = new GridLayoutData();
        // Labels are right-aligned so their text sits next to the fields.
        currentPasswordLabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        currentPasswordLabel.setLayoutData(currentPasswordLabelLayoutData);
        passwordGrid.add(currentPasswordLabel);

        currentPasswordField = new StrPasswordField();
        // The current password field accepts up to 80 characters, the new and confirmed ones 20.
        currentPasswordField.setMaximumLength(80);
        passwordGrid.add(currentPasswordField);

        newPasswordLabel = new StrLabelMedium();
        newPasswordLabel.setText("newPass");
        GridLayoutData newPasswordLabelLayoutData = new GridLayoutData();
        newPasswordLabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        newPasswordLabel.setLayoutData(newPasswordLabelLayoutData);
        passwordGrid.add(newPasswordLabel);

        newPasswordField = new StrPasswordField();
        newPasswordField.setMaximumLength(20);
        passwordGrid.add(newPasswordField);

        confirmedPasswordLabel = new StrLabelMedium();
        confirmedPasswordLabel.setText("confirmPass");
        GridLayoutData confirmedPasswordLabelLayoutData = new GridLayoutData();
        confirmedPasswordLabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        confirmedPasswordLabel.setLayoutData(confirmedPasswordLabelLayoutData);
        passwordGrid.add(confirmedPasswordLabel);

        confirmedNewPasswordField = new StrPasswordField();
        confirmedNewPasswordField.setMaximumLength(20);
        passwordGrid.add(confirmedNewPasswordField);

    }

    private void initResources() {
        currentPasswordLabel.setText(res.currentPasswordLabelText);
        newPasswordLabel.setText(res.newPasswordLabelText);
        confirmedPasswordLabel.setText(res.confirmedPasswordLabelText);
    }

}
