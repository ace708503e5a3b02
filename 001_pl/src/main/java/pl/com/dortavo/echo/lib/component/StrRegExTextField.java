package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Alignment;

public class StrRegExTextField extends StrTextField {
  private static final long serialVersionUID = -7963104489945829389L;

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

  public void setRegExFilter(String regExFilter) {}

  private void initComponents() {}

}
