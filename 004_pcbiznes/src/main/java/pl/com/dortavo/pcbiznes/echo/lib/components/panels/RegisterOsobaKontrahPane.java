/*
 * Registration form for a contact person of a counterparty, laid out as a two-column grid of
 * labelled inputs. It holds account data (login, password twice, first name, surname, e-mail) and
 * company data (NIP plus optional city, street and house number). The constructor builds the
 * components with placeholder label texts first, then replaces them from the Res holder and
 * installs the e-mail pattern, so initResources depends on initComponents having run.
 * checkForCorrectValues stops at the first problem by throwing a MessageException with localized
 * text. The getters expose raw field text, and setCompanyDetailsVisible toggles the three address
 * lines.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.panels;

import java.text.MessageFormat;
import java.util.regex.Pattern;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Color;
import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.Row;
import nextapp.echo.app.TextField;
import nextapp.echo.app.layout.ColumnLayoutData;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.NipTextField;
import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrPasswordField;
import pl.com.dortavo.echo.lib.component.StrRegExTextField;
import pl.com.dortavo.echo.lib.component.TitleLabelRow;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Formularz rejestracji nowej osoby kontaktowej kontrahenta (wskazanego numerem NIP).
 */
public class RegisterOsobaKontrahPane extends Panel {

    private static final long serialVersionUID = -2871796645020837114L;
    // Accepts either a bare address or "Display Name <address>"
    private final String emailRegEx = "(^[a-zA-Z0-9.\\-_]+@[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,4}$)" + "|"
            + "(^[\\w\\s\\-ąćęłśźżóńĄĆĘŁŚŹŻÓŃ]+<[a-zA-Z0-9.\\-_]+@[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,4}>$)";
    private TitleLabelRow userDataTitle;
    private Label loginLabel;
    private TextField loginTextField;
    private Label passwordLabel;
    private StrPasswordField passwordField;
    private Label confirmedPasswordLabel;
    private StrPasswordField confirmedPasswordField;
    private Label nameLabel;
    private TextField nameTextField;
    private Label surnameLabel;
    private TextField surnameTextField;
    private Label emailLabel;
    private StrRegExTextField emailTextField;
    private TitleLabelRow companyDataTitle;
    private Label nipLabel;
    private NipTextField nipTextField;
    private Row cityRow;
    private Label cityLabel;
    private TextField cityTextField;
    private Row streetRow;
    private Label streetLabel;
    private TextField streetTextField;
    private Row houseNoRow;
    private Label houseNoLabel;
    private TextField homeNumberTextField;
    /**
     * Filled with localized strings by the resource manager. initResources and the checks read it,
     * so it must be populated before the constructor reaches initResources.
     */
    @ResourceContainer
    private Res res;

    public RegisterOsobaKontrahPane() {
        initComponents();
        initResources();
        forceFocusOnFirstComponent();
    }

    /**
     * Checks run in screen order and the first failure throws, so the user sees one message at a
     * time. For example, an empty login is reported even if the passwords also differ. City,
     * street and house number are not checked here, and the NIP is only tested for emptiness.
     */
    @Override
    public void checkForCorrectValues() throws MessageException {
        String title = res.informationTitle;
        checkNotEmpty(loginTextField, loginLabel);
        checkNotEmpty(passwordField, passwordLabel);
        checkNotEmpty(confirmedPasswordField, confirmedPasswordLabel);
        // Passwords are compared after upper-casing, so abc and ABC count as equal. getText() is
        // non-null here because both fields passed checkNotEmpty just above.
        if (!getPassword().toUpperCase().equals(getConfirmedPassword().toUpperCase())) {
            throw new MessageException(title, res.bothPasswordsAreDifferent);
        }
        checkNotEmpty(nameTextField, nameLabel);
        checkNotEmpty(surnameTextField, surnameLabel);
        checkNotEmpty(emailTextField, emailLabel);
        // The pattern is read back from the field, where initResources set it, so the form check
        // and the field use the same expression. matches() requires the whole text to fit, so a
        // text with no dotted suffix after the at sign fails.
        if (!Pattern.compile(emailTextField.getRegEx()).matcher(emailTextField.getText()).matches()) {
            // The label's current text, already localized, fills placeholder {0} of the message
            // pattern.
            String message = MessageFormat.format(res.fieldHasWrongValueMessage, new Object[]{emailLabel.getText()});
            throw new MessageException(title, message);
        }
        checkNotEmpty(nipTextField, nipLabel);
    }

    public String getCity() {
        return cityTextField.getText();
    }

    public String getConfirmedPassword() {
        return confirmedPasswordField.getText();
    }

    public String getEmail() {
        return emailTextField.getText();
    }

    public String getHomeNumber() {
        return homeNumberTextField.getText();
    }

    public String getLogin() {
        return loginTextField.getText();
    }

    public String getName() {
        return nameTextField.getText();
    }

    public String getNip() {
        return nipTextField.getText();
    }

    public String getPassword() {
        return passwordField.getText();
    }

    public String getStreet() {
        return streetTextField.getText();
    }

    public String getSurname() {
        return surnameTextField.getText();
    }

    /**
     * Pokazuje/ukrywa pola adresu firmy (potrzebne, gdy wielu kontrahentow ma ten sam NIP).
     */
    public void setCompanyDetailsVisible(boolean visible) {
        // Each row holds only the label and marker, while the text field is a separate grid cell,
        // so both must be hidden to remove a line from the form.
        cityRow.setVisible(visible);
        cityTextField.setVisible(visible);
        streetRow.setVisible(visible);
        streetTextField.setVisible(visible);
        houseNoRow.setVisible(visible);
        homeNumberTextField.setVisible(visible);
    }

    /**
     * Treats null and the empty string as missing; text of only spaces passes. The label text
     * names the field in the localized message, so this is meaningful only after initResources has
     * set the labels.
     */
    private void checkNotEmpty(TextField field, Label label) throws MessageException {
        if (field.getText() == null || "".equals(field.getText())) {
            String message = MessageFormat.format(res.fieldNeedValueMessage, new Object[]{label.getText()});
            throw new MessageException(res.informationTitle, message);
        }
    }

    /**
     * Adds the row to the grid before filling it, so the row takes the next grid cell: the label
     * column, since calls alternate with adding a field. Returns the label so initResources can
     * replace the placeholder text later.
     */
    private Label addLabelRow(Grid grid, Row row, String text, boolean required) {
        grid.add(row);
        Label label = new Label();
        label.setStyleName("LabelMediumStyle");
        label.setText(text);
        row.add(label);
        if (required) {
            // Required-field marker
            Label markLabel = new Label();
            // The asterisk sits 3 px to the right of the label through the left inset of its row
            // layout data.
            markLabel.setStyleName("LabelLargeStyle");
            markLabel.setText("*");
            markLabel.setForeground(new Color(0xff8000));
            RowLayoutData markLayoutData = new RowLayoutData();
            markLayoutData.setInsets(new Insets(
                    new Extent(3, Extent.PX),
                    new Extent(0, Extent.PX),
                    new Extent(0, Extent.PX),
                    new Extent(0, Extent.PX)));
            markLabel.setLayoutData(markLayoutData);
            row.add(markLabel);
        }
        return label;
    }

    /**
     * Returns the same instance it was given, which lets callers cast the result back to
     * StrPasswordField or StrRegExTextField. maximumLength caps how many characters the field
     * accepts.
     */
    private TextField initTextField(TextField textField, int width, int maximumLength) {
        textField.setStyleName("TextFieldStyle");
        textField.setWidth(new Extent(width, Extent.PX));
        textField.setMaximumLength(maximumLength);
        return textField;
    }

    /**
     * The grid has two columns, 120 px for labels and 95 percent for inputs, so components fill it
     * left to right in pairs. The order of add calls therefore sets the layout, and the two title
     * rows span both columns.
     */
    private void initComponents() {
        Column column = new Column();
        this.add(column);
        Grid grid = new Grid();
        grid.setInsets(new Insets(new Extent(2, Extent.PX)));
        grid.setColumnWidth(0, new Extent(120, Extent.PX));
        grid.setColumnWidth(1, new Extent(95, Extent.PERCENT));
        ColumnLayoutData gridLayoutData = new ColumnLayoutData();
        gridLayoutData.setInsets(new Insets(new Extent(10, Extent.PX)));
        grid.setLayoutData(gridLayoutData);
        column.add(grid);

        userDataTitle = new TitleLabelRow();
        GridLayoutData userDataTitleLayoutData = new GridLayoutData();
        userDataTitleLayoutData.setColumnSpan(2);
        userDataTitle.setLayoutData(userDataTitleLayoutData);
        grid.add(userDataTitle);

        // The literal label texts are placeholders overwritten in initResources.
        loginLabel = addLabelRow(grid, new Row(), "login", true);
        loginTextField = initTextField(new TextField(), 200, 15);
        grid.add(loginTextField);

        passwordLabel = addLabelRow(grid, new Row(), "password", true);
        passwordField = (StrPasswordField) initTextField(new StrPasswordField(), 200, 20);
        grid.add(passwordField);

        confirmedPasswordLabel = addLabelRow(grid, new Row(), "confirmPassword", true);
        confirmedPasswordField = (StrPasswordField) initTextField(new StrPasswordField(), 200, 20);
        grid.add(confirmedPasswordField);

        nameLabel = addLabelRow(grid, new Row(), "name", true);
        nameTextField = initTextField(new TextField(), 280, 20);
        grid.add(nameTextField);

        surnameLabel = addLabelRow(grid, new Row(), "surname", true);
        surnameTextField = initTextField(new TextField(), 280, 30);
        grid.add(surnameTextField);

        emailLabel = addLabelRow(grid, new Row(), "email", true);
        emailTextField = (StrRegExTextField) initTextField(new StrRegExTextField(), 280, 50);
        emailTextField.setIconPosition(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        grid.add(emailTextField);

        companyDataTitle = new TitleLabelRow();
        GridLayoutData companyDataTitleLayoutData = new GridLayoutData();
        companyDataTitleLayoutData.setColumnSpan(2);
        companyDataTitle.setLayoutData(companyDataTitleLayoutData);
        grid.add(companyDataTitle);

        nipLabel = addLabelRow(grid, new Row(), "nip", true);
        // NipTextField does not go through initTextField, so it gets no style name or maximum
        // length here, only a width.
        nipTextField = new NipTextField();
        nipTextField.setWidth(new Extent(200, Extent.PX));
        grid.add(nipTextField);

        // Unlike the other rows, the address rows are kept in fields so setCompanyDetailsVisible
        // can hide them; they are added without the required marker.
        cityRow = new Row();
        cityLabel = addLabelRow(grid, cityRow, "city", false);
        cityTextField = initTextField(new TextField(), 280, 30);
        grid.add(cityTextField);

        streetRow = new Row();
        streetLabel = addLabelRow(grid, streetRow, "street", false);
        streetTextField = initTextField(new TextField(), 280, 30);
        grid.add(streetTextField);

        houseNoRow = new Row();
        houseNoLabel = addLabelRow(grid, houseNoRow, "houseNo", false);
        homeNumberTextField = initTextField(new TextField(), 200, 10);
        grid.add(homeNumberTextField);
    }

    /**
     * Must run after initComponents, since it writes into the components created there, and after
     * res has been filled.
     */
    private void initResources() {
        userDataTitle.setTitle(res.userDataTitleText);
        companyDataTitle.setTitle(res.companyDataTitleText);
        loginLabel.setText(res.loginLabelText);
        passwordLabel.setText(res.passwordLabelText);
        confirmedPasswordLabel.setText(res.confirmedPasswordLabelText);
        nameLabel.setText(res.nameLabelText);
        surnameLabel.setText(res.surnameLabelText);
        emailLabel.setText(res.emailLabelText);
        nipLabel.setText(res.nipLabelText);
        cityLabel.setText(res.cityLabelText);
        streetLabel.setText(res.streetLabelText);
        houseNoLabel.setText(res.houseNoLabelText);
        // The error message and the pattern are set together; checkForCorrectValues later reads
        // the same pattern back through getRegEx().
        emailTextField.setMessage(res.emailErrorMessage);
        emailTextField.setRegEx(emailRegEx);
    }

    /**
     * Localized texts for this pane; each field is filled by the resource manager and read by
     * initResources and the checks.
     */
    private class Res {

        private String bothPasswordsAreDifferent;
        private String cityLabelText;
        private String companyDataTitleText;
        private String confirmedPasswordLabelText;
        private String emailErrorMessage;
        private String emailLabelText;
        private String fieldHasWrongValueMessage;
        private String fieldNeedValueMessage;
        private String houseNoLabelText;
        private String informationTitle;
        private String loginLabelText;
        private String nameLabelText;
        private String nipLabelText;
        private String passwordLabelText;
        private String streetLabelText;
        private String surnameLabelText;
        private String userDataTitleText;
    }
}
