/*
 * Builds an Echo form panel that shows a user's personal data and company data in a two-column
 * grid and checks a few required values before they are used. The constructor builds the
 * components first, then fills label texts, section titles and the email pattern from the resource
 * holder `res`, then sets the focus. Callers move values in and out through the getter and setter
 * pairs, which pass straight through to the text fields, and call checkForCorrectValues to
 * validate name, surname and email. The login, company name, NIP, city, street and house number
 * fields are disabled, so the user cannot edit them and only the setters fill them.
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

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrRegExTextField;
import pl.com.dortavo.echo.lib.component.TitleLabelRow;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class UserDataPane extends Panel {

    private static final long serialVersionUID = 117321313952154943L;
    private Label cityLabel;
    private TextField cityTextField;
    private TitleLabelRow companyDataTitle;
    private Label companyNameLabel;
    private TextField companyNameTextField;
    private Label emailLabel;
    // Accepts either a bare address or "Display Name <address>"
    private final String emailRegEx = "(^[a-zA-Z0-9.\\-_]+@[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,4}$)" + "|"
            + "(^[\\w\\s\\-ąćęłśźżóńĄĆĘŁŚŹŻÓŃ]+<[a-zA-Z0-9.\\-_]+@[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,4}>$)";
    /**
     * Holds the only input that has a format rule. initResources gives it emailRegEx and its error
     * message, and checkForCorrectValues reads that pattern back from it.
     */
    private StrRegExTextField emailTextField;
    private TextField homeNumberTextField;
    private Label houseNoLabel;
    private Label loginLabel;
    private TextField loginTextField;
    private Label nameLabel;
    private TextField nameTextField;
    private Label nipLabel;
    private TextField nipTextField;
    /**
     * Nothing in this class assigns this field, yet the constructor's call to initResources reads
     * it. It must therefore already be filled when the superclass constructor returns, or
     * initResources fails with a NullPointerException.
     */
    @ResourceContainer
    private Res res;
    private Row emailRow;
    private Label streetLabel;
    private TextField streetTextField;
    private Label surnameLabel;
    private TextField surnameTextField;
    private TitleLabelRow userDataTitle;
    private Grid userGrid;

    /**
     * The order matters: initComponents creates every label and field that initResources writes
     * into. Swapping the two calls would dereference null fields.
     */
    public UserDataPane() {
        initComponents();
        initResources();
        forceFocusOnFirstComponent();
    }

    /**
     * Checks run in a fixed order (name, surname, email present, email well formed), and the first
     * failure throws, so the user sees one message at a time. Each message is built by
     * MessageFormat with the label's current, localized text as argument 0, so it names the field
     * as the user sees it. The check compares with "" only, so a value of only spaces counts as
     * present. Login and all company fields are not checked here.
     */
    public void checkForCorrectValues() throws MessageException {
        String title = res.informationTitle;
        if ("".equals(nameTextField.getText())) {
            String message = MessageFormat.format(res.fieldNeedValueMessage, new Object[]{nameLabel.getText()});
            throw new MessageException(title, message);
        }

        if ("".equals(surnameTextField.getText())) {
            String message = MessageFormat.format(res.fieldNeedValueMessage, new Object[]{surnameLabel.getText()});
            throw new MessageException(title, message);
        }

        if ("".equals(emailTextField.getText())) {
            String message = MessageFormat.format(res.fieldNeedValueMessage, new Object[]{emailLabel.getText()});
            throw new MessageException(title, message);
        }
        if (!Pattern.compile(emailTextField.getRegEx()).matcher(emailTextField.getText()).matches()) {
            String message = MessageFormat.format(res.fieldHasWrongValueMessage, new Object[]{emailLabel.getText()});
            throw new MessageException(title, message);
        }
    }

    /**
     * Getters and setters do no trimming or validation, so a getter returns exactly what is in the
     * field, including text that checkForCorrectValues would reject.
     */
    public String getCity() {
        return cityTextField.getText();
    }

    public String getCompanyName() {
        return companyNameTextField.getText();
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

    public String getStreet() {
        return streetTextField.getText();
    }

    public String getSurname() {
        return surnameTextField.getText();
    }

    /**
     * For the disabled fields these setters are the way a value reaches the screen, since the user
     * cannot type into them.
     */
    public void setCity(String city) {
        cityTextField.setText(city);
    }

    public void setCompanyName(String companyName) {
        companyNameTextField.setText(companyName);
    }

    public void setEmail(String email) {
        emailTextField.setText(email);
    }

    public void setHomeNumber(String homeNumber) {
        homeNumberTextField.setText(homeNumber);
    }

    public void setLogin(String login) {
        loginTextField.setText(login);
    }

    public void setName(String name) {
        nameTextField.setText(name);
    }

    public void setNip(String nip) {
        nipTextField.setText(nip);
    }

    public void setStreet(String street) {
        streetTextField.setText(street);
    }

    public void setSurname(String surname) {
        surnameTextField.setText(surname);
    }

    /**
     * The grid places children in the order they are added. With its two columns, each label Row
     * must be added just before its text field, or labels and fields shift into the wrong cells.
     * The two title rows span both columns, so each starts a fresh grid row.
     */
    private void initComponents() {
        Column column = new Column();
        this.add(column);
        this.userGrid = new Grid();
        // Column 0 holds the label rows at a fixed 100px, and column 1 takes 95% of the width for
        // the fields.
        userGrid.setInsets(new Insets(new Extent(2, Extent.PX)));
        userGrid.setColumnWidth(0, new Extent(100, Extent.PX));
        userGrid.setColumnWidth(1, new Extent(95, Extent.PERCENT));
        ColumnLayoutData userGridLayoutData = new ColumnLayoutData();
        userGridLayoutData.setInsets(new Insets(new Extent(10, Extent.PX)));
        userGrid.setLayoutData(userGridLayoutData);
        column.add(userGrid);

        this.userDataTitle = new TitleLabelRow();
        GridLayoutData userDataTitleLayoutData = new GridLayoutData();
        userDataTitleLayoutData.setColumnSpan(2);
        userDataTitle.setLayoutData(userDataTitleLayoutData);
        userGrid.add(this.userDataTitle);

        Row loginRow = new Row();
        userGrid.add(loginRow);
        this.loginLabel = new Label();
        loginLabel.setStyleName("LabelMediumStyle");
        loginLabel.setText("login");
        loginRow.add(loginLabel);

        // Required-field marker, hidden by default
        Label loginMarkLabel = new Label();
        loginMarkLabel.setStyleName("LabelLargeStyle");
        loginMarkLabel.setText("*");
        loginMarkLabel.setVisible(false);
        loginMarkLabel.setForeground(new Color(0xff8000));
        RowLayoutData loginMarkLayoutData = new RowLayoutData();
        // The only non-zero inset is the first argument, 3px, which separates the asterisk from
        // its label text.
        loginMarkLayoutData.setInsets(new Insets(
                new Extent(3, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        loginMarkLabel.setLayoutData(loginMarkLayoutData);
        loginRow.add(loginMarkLabel);

        loginTextField = new TextField();
        loginTextField.setStyleName("TextFieldStyle");
        // The user can read the login but not change it. The 15-character limit only matters for
        // text set through setLogin.
        loginTextField.setEnabled(false);
        loginTextField.setWidth(new Extent(200, Extent.PX));
        loginTextField.setMaximumLength(15);
        userGrid.add(loginTextField);

        Row nameRow = new Row();
        userGrid.add(nameRow);
        this.nameLabel = new Label();
        nameLabel.setStyleName("LabelMediumStyle");
        nameLabel.setText("name");
        nameRow.add(nameLabel);

        Label nameMarkLabel = new Label();
        nameMarkLabel.setStyleName("LabelLargeStyle");
        nameMarkLabel.setText("*");
        nameMarkLabel.setVisible(false);
        nameMarkLabel.setForeground(new Color(0xff8000));
        RowLayoutData nameMarkLayoutData = new RowLayoutData();
        nameMarkLayoutData.setInsets(new Insets(
                new Extent(3, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        nameMarkLabel.setLayoutData(nameMarkLayoutData);
        nameRow.add(nameMarkLabel);

        nameTextField = new TextField();
        nameTextField.setStyleName("TextFieldStyle");
        // Maximum lengths cap what the client field accepts: 20 for name, 30 for surname, 50 for
        // email. Values longer than these can still be put in through the setters.
        nameTextField.setWidth(new Extent(300, Extent.PX));
        nameTextField.setMaximumLength(20);
        userGrid.add(nameTextField);

        Row surnameRow = new Row();
        userGrid.add(surnameRow);
        this.surnameLabel = new Label();
        surnameLabel.setStyleName("LabelMediumStyle");
        surnameLabel.setText("surname");
        surnameRow.add(surnameLabel);

        Label surnameMarkLabel = new Label();
        surnameMarkLabel.setStyleName("LabelLargeStyle");
        surnameMarkLabel.setText("*");
        surnameMarkLabel.setVisible(false);
        surnameMarkLabel.setForeground(new Color(0xff8000));
        RowLayoutData surnameMarkLayoutData = new RowLayoutData();
        surnameMarkLayoutData.setInsets(new Insets(
                new Extent(3, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        surnameMarkLabel.setLayoutData(surnameMarkLayoutData);
        surnameRow.add(surnameMarkLabel);

        surnameTextField = new TextField();
        surnameTextField.setStyleName("TextFieldStyle");
        surnameTextField.setWidth(new Extent(300, Extent.PX));
        surnameTextField.setMaximumLength(30);
        userGrid.add(surnameTextField);

        this.emailRow = new Row();
        userGrid.add(emailRow);
        this.emailLabel = new Label();
        emailLabel.setStyleName("LabelMediumStyle");
        emailLabel.setText("email");
        emailRow.add(emailLabel);

        Label emailMarkLabel = new Label();
        emailMarkLabel.setStyleName("LabelLargeStyle");
        emailMarkLabel.setText("*");
        emailMarkLabel.setVisible(false);
        emailMarkLabel.setForeground(new Color(0xff8000));
        RowLayoutData emailMarkLayoutData = new RowLayoutData();
        emailMarkLayoutData.setInsets(new Insets(
                new Extent(3, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        emailMarkLabel.setLayoutData(emailMarkLayoutData);
        emailRow.add(emailMarkLabel);

        // Unlike the other inputs, this is a StrRegExTextField, so it can carry a pattern and an
        // error message. Both are assigned later in initResources, after resources are available.
        emailTextField = new StrRegExTextField();
        emailTextField.setStyleName("TextFieldStyle");
        // Places the field's icon at the right edge of the field.
        emailTextField.setIconPosition(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        emailTextField.setWidth(new Extent(300, Extent.PX));
        emailTextField.setMaximumLength(50);
        userGrid.add(emailTextField);

        // Second section header, set up like userDataTitle. Its title text also comes from
        // initResources.
        this.companyDataTitle = new TitleLabelRow();
        GridLayoutData companyDataTitleLayoutData = new GridLayoutData();
        companyDataTitleLayoutData.setColumnSpan(2);
        companyDataTitle.setLayoutData(companyDataTitleLayoutData);
        userGrid.add(companyDataTitle);

        Row companyNameRow = new Row();
        userGrid.add(companyNameRow);
        this.companyNameLabel = new Label();
        companyNameLabel.setStyleName("LabelMediumStyle");
        companyNameLabel.setText("companyName");
        companyNameRow.add(companyNameLabel);

        Label companyNameMarkLabel = new Label();
        companyNameMarkLabel.setStyleName("LabelLargeStyle");
        companyNameMarkLabel.setText("*");
        companyNameMarkLabel.setVisible(false);
        companyNameMarkLabel.setForeground(new Color(0xff8000));
        RowLayoutData companyNameMarkLayoutData = new RowLayoutData();
        companyNameMarkLayoutData.setInsets(new Insets(
                new Extent(3, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        companyNameMarkLabel.setLayoutData(companyNameMarkLayoutData);
        companyNameRow.add(companyNameMarkLabel);

        companyNameTextField = new TextField();
        companyNameTextField.setStyleName("TextFieldStyle");
        // All company fields are disabled, so they show data filled through the setters and never
        // take user input.
        companyNameTextField.setEnabled(false);
        companyNameTextField.setWidth(new Extent(300, Extent.PX));
        companyNameTextField.setMaximumLength(240);
        userGrid.add(companyNameTextField);

        Row nipRow = new Row();
        userGrid.add(nipRow);
        this.nipLabel = new Label();
        nipLabel.setStyleName("LabelMediumStyle");
        nipLabel.setText("nip");
        nipRow.add(nipLabel);

        Label nipMarkLabel = new Label();
        nipMarkLabel.setStyleName("LabelLargeStyle");
        nipMarkLabel.setText("*");
        nipMarkLabel.setVisible(false);
        nipMarkLabel.setForeground(new Color(0xff8000));
        RowLayoutData nipMarkLayoutData = new RowLayoutData();
        nipMarkLayoutData.setInsets(new Insets(
                new Extent(3, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        nipMarkLabel.setLayoutData(nipMarkLayoutData);
        nipRow.add(nipMarkLabel);

        nipTextField = new TextField();
        nipTextField.setStyleName("TextFieldStyle");
        nipTextField.setEnabled(false);
        nipTextField.setWidth(new Extent(200, Extent.PX));
        nipTextField.setMaximumLength(20);
        userGrid.add(nipTextField);

        // The city, street and house number rows have no hidden asterisk label, unlike the rows
        // above, so each Row holds only the label.
        Row cityRow = new Row();
        userGrid.add(cityRow);

        this.cityLabel = new Label();
        cityLabel.setStyleName("LabelMediumStyle");
        cityLabel.setText("city");
        cityRow.add(cityLabel);
        cityTextField = new TextField();
        cityTextField.setStyleName("TextFieldStyle");
        cityTextField.setEnabled(false);
        cityTextField.setWidth(new Extent(300, Extent.PX));
        cityTextField.setMaximumLength(30);
        userGrid.add(cityTextField);
        Row streetRow = new Row();
        userGrid.add(streetRow);
        this.streetLabel = new Label();
        streetLabel.setStyleName("LabelMediumStyle");
        streetLabel.setText("street");
        streetRow.add(streetLabel);
        streetTextField = new TextField();
        streetTextField.setStyleName("TextFieldStyle");
        streetTextField.setEnabled(false);
        streetTextField.setWidth(new Extent(300, Extent.PX));
        streetTextField.setMaximumLength(30);
        userGrid.add(streetTextField);
        Row houseNoRow = new Row();
        userGrid.add(houseNoRow);

        this.houseNoLabel = new Label();
        houseNoLabel.setStyleName("LabelMediumStyle");
        houseNoLabel.setText("houseNo");
        houseNoRow.add(houseNoLabel);
        homeNumberTextField = new TextField();
        homeNumberTextField.setStyleName("TextFieldStyle");
        homeNumberTextField.setEnabled(false);
        homeNumberTextField.setWidth(new Extent(200, Extent.PX));
        // A 10-character cap, the shortest of the address fields.
        homeNumberTextField.setMaximumLength(10);
        userGrid.add(homeNumberTextField);
    }

    /**
     * Replaces the placeholder texts set in initComponents with localized ones. Until this runs,
     * the email field has no pattern, so checkForCorrectValues depends on this call having
     * happened in the constructor.
     */
    private void initResources() {
        userDataTitle.setTitle(res.userDataTitleText);
        companyDataTitle.setTitle(res.companyDataTitleText);
        loginLabel.setText(res.loginLabelText);
        nameLabel.setText(res.nameLabelText);
        surnameLabel.setText(res.surnameLabelText);
        emailLabel.setText(res.emailLabelText);
        companyNameLabel.setText(res.companyNameLabelText);
        nipLabel.setText(res.nipLabelText);
        cityLabel.setText(res.cityLabelText);
        streetLabel.setText(res.streetLabelText);
        houseNoLabel.setText(res.houseNoLabelText);
        emailTextField.setMessage(res.emailErrorMessage);
        emailTextField.setRegEx(emailRegEx);
    }

    /**
     * Plain holder for localized strings. initResources and checkForCorrectValues read it by field
     * name, and nothing in this class writes to it. Renaming a field here changes which value the
     * code reads.
     */
    private class Res {

        private String cityLabelText;
        private String companyDataTitleText;
        private String companyNameLabelText;
        private String emailErrorMessage;
        private String emailLabelText;
        /**
         * A MessageFormat pattern whose argument 0 is the email label text, used when the email
         * does not match the pattern. Inside such patterns a single apostrophe starts quoted text,
         * so a literal apostrophe must be written twice.
         */
        private String fieldHasWrongValueMessage;
        /**
         * A MessageFormat pattern whose argument 0 is the label of the empty required field: name,
         * surname or email.
         */
        private String fieldNeedValueMessage;
        private String houseNoLabelText;
        /**
         * Title of every MessageException thrown by checkForCorrectValues, whichever check fails.
         */
        private String informationTitle;
        private String loginLabelText;
        private String nameLabelText;
        private String nipLabelText;
        private String streetLabelText;
        private String surnameLabelText;
        private String userDataTitleText;

    }
}
