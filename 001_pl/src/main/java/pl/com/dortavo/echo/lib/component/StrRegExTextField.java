/*
 * Text field with two separate patterns: regEx is only stored and returned, while the regExFilter
 * property is also used on the server to reject incoming text. The icon and message setters accept
 * their values and do nothing.
 */
package pl.com.dortavo.echo.lib.component;

import java.util.regex.Pattern;

import nextapp.echo.app.Alignment;

public class StrRegExTextField extends StrTextField {
  private static final long serialVersionUID = -7963104489945829389L;

  /** filtr tekstu; przegladarka dostaje go jako wlasciwosc (Sync.StrRegExTextField.js) */
  public static final String PROPERTY_REG_EX_FILTER = "regExFilter";

  /**
   * Kept only in this field; unlike the filter, it is not stored as a component property.
   */
  private String regEx;

  public StrRegExTextField() {
    initComponents();
  }

  public String getRegEx() {
    return regEx;
  }

  public void setIconAlwaysVisible(boolean iconAlwaysVisible) {}

  public void setIconPosition(Alignment iconPosition) {}

  public void setIconVisible(boolean iconVisible) {}

  public void setMessage(String message) {}

  public void setMessagePosition(Alignment messagePosition) {}

  public void setMessageVisible(boolean messageVisible) {}

  public void setRegEx(String regEx) {
    this.regEx = regEx;
  }

  public String getRegExFilter() {
    return (String) get(PROPERTY_REG_EX_FILTER);
  }

  public void setRegExFilter(String regExFilter) {
    set(PROPERTY_REG_EX_FILTER, regExFilter);
  }

  /**
   * Tekst z przegladarki niepasujacy do filtra nie jest przyjmowany: pole zachowuje ostatni pasujacy
   * (pusty tekst zawsze pasuje).
   */
  @Override
  public void processInput(String inputName, Object inputValue) {
    String regExFilter = getRegExFilter();
    // Example: with filter [0-9], input "a1" is accepted because find looks for a match anywhere,
    // while "ab" is rejected; anchors such as ^ and $ are needed to test the whole text. The
    // filter is compiled again on each input, and a filter that is not a valid pattern makes
    // Pattern.compile throw PatternSyntaxException.
    if (TEXT_CHANGED_PROPERTY.equals(inputName) && regExFilter != null && inputValue != null
        && !"".equals(inputValue) && !Pattern.compile(regExFilter).matcher((String) inputValue).find()) {
      return;
    }
    super.processInput(inputName, inputValue);
  }

  private void initComponents() {}

}
