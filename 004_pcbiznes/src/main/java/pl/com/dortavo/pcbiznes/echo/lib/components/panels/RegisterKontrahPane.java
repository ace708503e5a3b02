package pl.com.dortavo.pcbiznes.echo.lib.components.panels;

import java.text.MessageFormat;
import java.util.List;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Color;
import nextapp.echo.app.Column;
import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImage;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.ResourceImageReference;
import nextapp.echo.app.Row;
import nextapp.echo.app.TextArea;
import nextapp.echo.app.TextField;
import nextapp.echo.app.layout.ColumnLayoutData;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.RowLayoutData;
import nextapp.echo.app.list.ListCellRenderer;

import pl.com.dortavo.echo.lib.component.NipTextField;
import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.TitleLabelRow;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kraj;

/**
 * A panel containing fields for editing details about a contractor.
 * 
 */
public class RegisterKontrahPane extends Panel {

	private static final long	serialVersionUID	= 3656754655436776397L;

	private class Res {

		private String	identyfyTitleText;

		private String	nameLabelText;

		private String	nipLabelText;

		private String	phoneLabelText;

		private String	faxLabelText;

		private String	adressTitleText;

		private String	cityLabelText;

		private String	streetLabelText;

		private String	postCodeLabelText;

		private String	postOfficeLabelText;

		private String	houseNoLabelText;

		private String	flatNoLabelText;

		private String	countryLabelText;

		private String	requiredFieldsLabelText;

		private String	informationTitle;

		private String	fieldNeedValueMessage;

		private String	fieldNeedChooseAValueMessage;
	}

	/**
	 * The title row of the address section.
	 */
	private TitleLabelRow	adressTitle;

	/**
	 * The label applied to the contractors city text field.
	 */
	private Label					cityLabel;

	/**
	 * The combo box in which the country is selected.
	 */
	private StrComboBox		countryCombo;

	/**
	 * The label applied to the country combo box.
	 */
	private Label					countryLabel;

	/**
	 * The label applied to the facsimile machine number text field.
	 */
	private Label					faxLabel;

	/**
	 * The text field into which the contractors facsimile machine number should
	 * be entered.
	 */
	private TextField			faxTextField;

	/**
	 * The label applied to the contractors flat number text field.
	 */
	private Label					flatNoLabel;

	/**
	 * The text field into which the contractors flat number should be entered.
	 */
	private TextField			flatNoText;

	/**
	 * The label applied to the contractors house number text field.
	 */
	private Label					houseNoLabel;

	/**
	 * The text field into which the contractors house number should be entered.
	 */
	private TextField			houseNoText;

	/**
	 * The title row of the identification section.
	 */
	private TitleLabelRow	identyfyTitle;

	/**
	 * The legend row at the bottom of the form, explaining that fields marked
	 * with an asterisk are required.
	 */
	private Row						legendRow;

	/**
	 * The label that is applied to the contractors name text area.
	 */
	private Label					nameLabel;

	/**
	 * The text area into which the contractors name should be entered.
	 */
	private TextArea			nameText;

	/**
	 * The label that is applied to the contractors VAT-ID text field.
	 */
	private Label					nipLabel;

	/**
	 * The text field into which the contractors VAT-ID should be entered.
	 */
	private NipTextField			nipTextField;

	/**
	 * The label applied to the contractors phone number text field.
	 */
	private Label					phoneLabel;

	/**
	 * The text field into which the contractors phone number should be entered.
	 */
	private TextField			phoneText;

	/**
	 * The label applied to the post code text field.
	 */
	private Label					postCodeLabel;

	/**
	 * The label applied to the post office text field.
	 */
	private Label					postOfficeLabel;

	/**
	 * The text field into which the contractors post office should be entered.
	 */
	private TextField			postText;

	/**
	 * The label shown in the legend row.
	 */
	private Label					requiredFieldsLabel;

	/**
	 * The resources defined for this panel.
	 */
	@ResourceContainer
	private Res						res;

	/**
	 * The label applied to the contractors street text field.
	 */
	private Label					streetLabel;

	/**
	 * The grid in which adress fields and identification fields are placed.
	 */
	private Grid					companyGrid;

	/**
	 * The text field into which the contractors city should be entered.
	 */
	private TextField			cityTextField;

	/**
	 * The text field into which the contractors street should be entered.
	 */
	private TextField			streetTextField;

	/**
	 * The text field into which the contractors post code should be entered.
	 */
	private TextField			codeText;

	/**
	 * Constructs a new Panel that contains a form for creating a new contractor.
	 */
	public RegisterKontrahPane() {
		// Order matters here. initResources and initRenderers both use components created in
		// initComponents, so either would throw NullPointerException if moved before it.
		initComponents();
		initResources();
		initRenderers();
		forceFocusOnFirstComponent();
	}

	/**
	 * This method checks that all required fields of the form are filled. If
	 * not, an exception is thrown with the error message naming the first
	 * missing field.
	 * 
	 * @throws MessageException
	 *           if a required field is empty or no country is selected
	 */
	public void checkForCorrectValues() throws MessageException {

		// Checks run in on-screen order and stop at the first failure, so each call reports only
		// one field. Fax and flat number are optional and are never checked. Only the exact empty
		// string counts as missing: null text and whitespace-only text both pass.
		String title = res.informationTitle;
		String text;

		if ("".equals(nameText.getText())) {
			// The label's current text is passed to MessageFormat as argument 0, so the message
			// names the field as the user sees it. Single quotes in the resource pattern act as
			// MessageFormat quoting characters.
			text = MessageFormat.format(res.fieldNeedValueMessage, nameLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(nipTextField.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, nipLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(phoneText.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, phoneLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(cityTextField.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, cityLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(streetTextField.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, streetLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(codeText.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, postCodeLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(postText.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, postOfficeLabel.getText());
			throw new MessageException(title, text);
		}

		if ("".equals(houseNoText.getText())) {
			text = MessageFormat.format(res.fieldNeedValueMessage, houseNoLabel.getText());
			throw new MessageException(title, text);
		}

		// The selection is null after setCountryList received a null or empty list, because that
		// call clears the selection with index -1.
		if (countryCombo.getSelectedItem() == null) {
			text = MessageFormat.format(res.fieldNeedChooseAValueMessage, countryLabel.getText());
			throw new MessageException(title, text);
		}
	}

	/**
	 * This method returns the city entered in the form.
	 * 
	 * @return the text of the city field.
	 */
	public String getCity() {
		return cityTextField.getText();
	}

	/**
	 * This method returns the country selected in the form.
	 * 
	 * @return the selected country, or null if none is selected.
	 */
	public Kraj getCountry() {
		// Returns null when no item is selected.
		return (Kraj) countryCombo.getSelectedItem();
	}

	/**
	 * This method returns the fax number entered in the form.
	 * 
	 * @return the text of the fax field.
	 */
	public String getFax() {
		return faxTextField.getText();
	}

	/**
	 * This method returns the flat number entered in the form.
	 * 
	 * @return the text of the flat number field.
	 */
	public String getFlatNo() {
		return flatNoText.getText();
	}

	/**
	 * This method returns the house number entered in the form.
	 * 
	 * @return the text of the house number field.
	 */
	public String getHomeNo() {
		return houseNoText.getText();
	}

	/**
	 * This method returns the contractors name entered in the form.
	 * 
	 * @return the text of the name field.
	 */
	public String getName() {
		return nameText.getText();
	}

	/**
	 * This method returns the VAT-ID entered in the form.
	 * 
	 * @return the text of the VAT-ID field.
	 */
	public String getNip() {
		return nipTextField.getText();
	}

	/**
	 * This method returns the phone number entered in the form.
	 * 
	 * @return the text of the phone field.
	 */
	public String getPhone() {
		return phoneText.getText();
	}

	/**
	 * This method returns the post code entered in the form.
	 * 
	 * @return the text of the post code field.
	 */
	public String getPostCode() {
		return codeText.getText();
	}

	/**
	 * This method returns the post office entered in the form.
	 * 
	 * @return the text of the post office field.
	 */
	public String getPostOffice() {
		return postText.getText();
	}

	/**
	 * This method returns the street entered in the form.
	 * 
	 * @return the text of the street field.
	 */
	public String getStreet() {
		return streetTextField.getText();
	}

	/**
	 * This method sets a given list with countries into the countryCombo. The
	 * first country is selected. No item is selected if the given list is null
	 * or empty.
	 * 
	 * @param list
	 *          the list with the countries.
	 */
	public void setCountryList(List<Kraj> list) {
		// Index -1 means no selection. With a non-empty list the first entry is preselected, so
		// the country check passes without any user action.
		countryCombo.setList(list);
		int i = -1;
		if (list != null && list.size() > 0) {
			i = 0;
		}
		countryCombo.setSelectedIndex(i);
	}

	/**
	 * This method injects given value into the textfield nip for display.
	 * 
	 * @param nip
	 *          the injected value.
	 */
	public void setNip(String nip) {
		nipTextField.setText(nip);
	}

	/**
	 * Initializes the graphical user interface of this panel.
	 */
	private void initComponents() {
		Column column0 = new Column();
		add(column0);

		// The grid fills cells in the order children are added, two per row. Column 0 (100 px)
		// holds the label cell and column 1 holds the input cell; title rows and the legend span
		// both columns. Adding or removing a single cell shifts every later label/field pair, so
		// additions must stay paired.
		companyGrid = new Grid();
		companyGrid.setInsets(new Insets(new Extent(2, Extent.PX)));
		companyGrid.setColumnWidth(0, new Extent(100, Extent.PX));
		companyGrid.setColumnWidth(1, new Extent(95, Extent.PERCENT));
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(new Extent(10, Extent.PX)));
		companyGrid.setLayoutData(cld);
		column0.add(companyGrid);

		identyfyTitle = new TitleLabelRow();
		GridLayoutData gld = new GridLayoutData();
		gld.setColumnSpan(2);
		identyfyTitle.setLayoutData(gld);
		companyGrid.add(identyfyTitle);

		Row row0 = new Row();
		gld = new GridLayoutData();
		gld.setAlignment(new Alignment(Alignment.LEFT, Alignment.TOP));
		row0.setLayoutData(gld);
		companyGrid.add(row0);

		nameLabel = new Label();
		nameLabel.setStyleName("LabelMediumStyle");
		nameLabel.setText("name");
		row0.add(nameLabel);

		// The orange asterisk marks a required field, and the 3 px left inset separates it from
		// the label. Every field marked this way is tested in checkForCorrectValues; the two
		// unmarked ones, fax and flat number, are not.
		Label label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row0.add(label);

		nameText = new TextArea();
		nameText.setStyleName("TextAreaStyle");
		nameText.setHeight(new Extent(75, Extent.PX));
		nameText.setWidth(new Extent(100, Extent.PERCENT));
		// setMaximumLength caps how many characters can be typed. The limits in this form are:
		// name 240; phone and fax 15; city, street and post office 30; post code, house number and
		// flat number 10.
		nameText.setMaximumLength(240);
		companyGrid.add(nameText);

		Row row1 = new Row();
		companyGrid.add(row1);

		nipLabel = new Label();
		nipLabel.setStyleName("LabelMediumStyle");
		nipLabel.setText("nip");
		row1.add(nipLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row1.add(label);

		nipTextField = new NipTextField();
		nipTextField.setWidth(new Extent(200, Extent.PX));
		companyGrid.add(nipTextField);

		Row row4 = new Row();
		companyGrid.add(row4);

		phoneLabel = new Label();
		phoneLabel.setStyleName("LabelMediumStyle");
		phoneLabel.setText("phone");
		row4.add(phoneLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row4.add(label);

		phoneText = new TextField();
		phoneText.setStyleName("TextFieldStyle");
		phoneText.setWidth(new Extent(200, Extent.PX));
		phoneText.setMaximumLength(15);
		companyGrid.add(phoneText);

		Row row5 = new Row();
		companyGrid.add(row5);

		faxLabel = new Label();
		faxLabel.setStyleName("LabelMediumStyle");
		faxLabel.setText("fax");
		row5.add(faxLabel);

		faxTextField = new TextField();
		faxTextField.setStyleName("TextFieldStyle");
		faxTextField.setWidth(new Extent(200, Extent.PX));
		faxTextField.setMaximumLength(15);
		companyGrid.add(faxTextField);

		adressTitle = new TitleLabelRow();
		gld = new GridLayoutData();
		gld.setColumnSpan(2);
		adressTitle.setLayoutData(gld);
		companyGrid.add(adressTitle);

		Row row7 = new Row();
		companyGrid.add(row7);

		cityLabel = new Label();
		cityLabel.setStyleName("LabelMediumStyle");
		cityLabel.setText("city");
		row7.add(cityLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row7.add(label);

		cityTextField = new TextField();
		cityTextField.setStyleName("TextFieldStyle");
		cityTextField.setWidth(new Extent(330, Extent.PX));
		cityTextField.setMaximumLength(30);
		companyGrid.add(cityTextField);

		Row row8 = new Row();
		companyGrid.add(row8);

		streetLabel = new Label();
		streetLabel.setStyleName("LabelMediumStyle");
		streetLabel.setText("street");
		row8.add(streetLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row8.add(label);

		streetTextField = new TextField();
		streetTextField.setStyleName("TextFieldStyle");
		streetTextField.setWidth(new Extent(330, Extent.PX));
		streetTextField.setMaximumLength(30);
		companyGrid.add(streetTextField);

		Row row9 = new Row();
		companyGrid.add(row9);

		postCodeLabel = new Label();
		postCodeLabel.setStyleName("LabelMediumStyle");
		postCodeLabel.setText("postCode");
		row9.add(postCodeLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row9.add(label);

		// Post code and post office share one grid row. Both labels sit in this cell, separated by
		// a slash, and both fields sit together in row11 in the next cell.
		label = new Label();
		label.setStyleName("LabelMediumStyle");
		label.setText("/");
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(2, Extent.PX), new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row9.add(label);

		postOfficeLabel = new Label();
		postOfficeLabel.setStyleName("LabelMediumStyle");
		postOfficeLabel.setText("postOffice");
		row9.add(postOfficeLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row9.add(label);

		Row row11 = new Row();
		row11.setCellSpacing(new Extent(4, Extent.PX));
		companyGrid.add(row11);

		codeText = new TextField();
		codeText.setStyleName("TextFieldStyle");
		codeText.setWidth(new Extent(160, Extent.PX));
		codeText.setMaximumLength(10);
		row11.add(codeText);

		postText = new TextField();
		postText.setStyleName("TextFieldStyle");
		postText.setWidth(new Extent(160, Extent.PX));
		postText.setMaximumLength(30);
		row11.add(postText);

		Row row12 = new Row();
		companyGrid.add(row12);

		houseNoLabel = new Label();
		houseNoLabel.setStyleName("LabelMediumStyle");
		houseNoLabel.setText("houseNo");
		row12.add(houseNoLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row12.add(label);

		// House and flat number use the same shared-row layout as post code and post office. Only
		// the house number carries an asterisk.
		label = new Label();
		label.setStyleName("LabelMediumStyle");
		label.setText("/");
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(2, Extent.PX), new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row12.add(label);

		flatNoLabel = new Label();
		flatNoLabel.setStyleName("LabelMediumStyle");
		flatNoLabel.setText("flatNo");
		row12.add(flatNoLabel);

		Row row14 = new Row();
		row14.setCellSpacing(new Extent(4, Extent.PX));
		companyGrid.add(row14);

		houseNoText = new TextField();
		houseNoText.setStyleName("TextFieldStyle");
		houseNoText.setWidth(new Extent(160, Extent.PX));
		houseNoText.setMaximumLength(10);
		row14.add(houseNoText);

		flatNoText = new TextField();
		flatNoText.setStyleName("TextFieldStyle");
		flatNoText.setWidth(new Extent(160, Extent.PX));
		flatNoText.setMaximumLength(10);
		row14.add(flatNoText);

		Row row16 = new Row();
		companyGrid.add(row16);

		countryLabel = new Label();
		countryLabel.setStyleName("LabelMediumStyle");
		countryLabel.setText("country");
		row16.add(countryLabel);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
				new Extent(0, Extent.PX)));
		label.setLayoutData(rld);
		row16.add(label);

		countryCombo = new StrComboBox();
		countryCombo.setWidth(new Extent(205, Extent.PX));
		companyGrid.add(countryCombo);

		// This empty row spans both columns; its 8 px bottom inset adds space above the legend.
		Row row18 = new Row();
		gld = new GridLayoutData();
		gld.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(
				8, Extent.PX)));
		gld.setColumnSpan(2);
		row18.setLayoutData(gld);
		companyGrid.add(row18);

		legendRow = new Row();
		legendRow.setCellSpacing(new Extent(4, Extent.PX));
		gld = new GridLayoutData();
		ResourceImageReference rir = new ResourceImageReference("/resource/image/piksel.png");
		// The image tiles horizontally only, across the full two-column width of the legend.
		gld.setBackgroundImage(new FillImage(rir, null, null, FillImage.REPEAT_HORIZONTAL));
		gld.setColumnSpan(2);
		legendRow.setLayoutData(gld);
		companyGrid.add(legendRow);

		label = new Label();
		label.setStyleName("LabelLargeStyle");
		label.setText("*");
		label.setForeground(new Color(0xff8000));
		legendRow.add(label);

		requiredFieldsLabel = new Label();
		requiredFieldsLabel.setStyleName("LabelSmallStyle");
		requiredFieldsLabel.setText("required");
		legendRow.add(requiredFieldsLabel);
	}

	/**
	 * Must run after initComponents, because countryCombo is created there.
	 */
	private void initRenderers() {
		ListCellRenderer lcr = new ListCellRenderer() {

			private static final long	serialVersionUID	= 1L;

			@Override
			public Object getListCellRendererComponent(Component combo, Object obj, int idx) {
				if (obj instanceof Kraj) {
					return ((Kraj) obj).getNazwaKraju();
				}
				return null;
			}
		};
		countryCombo.setCellRenderer(lcr);
	}

	/**
	 * Initializes the resources of this panel.
	 */
	private void initResources() {
		// Replaces the placeholder texts set in initComponents. res is never assigned in this
		// class, so it must be populated before the constructor reaches this method.
		identyfyTitle.setTitle(res.identyfyTitleText);
		nameLabel.setText(res.nameLabelText);
		nipLabel.setText(res.nipLabelText);
		phoneLabel.setText(res.phoneLabelText);
		faxLabel.setText(res.faxLabelText);

		adressTitle.setTitle(res.adressTitleText);
		cityLabel.setText(res.cityLabelText);
		streetLabel.setText(res.streetLabelText);
		postCodeLabel.setText(res.postCodeLabelText);
		postOfficeLabel.setText(res.postOfficeLabelText);
		houseNoLabel.setText(res.houseNoLabelText);
		flatNoLabel.setText(res.flatNoLabelText);
		countryLabel.setText(res.countryLabelText);

		requiredFieldsLabel.setText(res.requiredFieldsLabelText);
	}
}
