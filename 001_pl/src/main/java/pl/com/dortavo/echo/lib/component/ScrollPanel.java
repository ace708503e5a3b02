/*
 * Echo panel with one extra boolean property, scrollVisible, kept in the component's property map;
 * an unset or non-Boolean value reads as false.
 */
package pl.com.dortavo.echo.lib.component;

public class ScrollPanel extends nextapp.echo.app.Panel {
  public static final String PROPERTY_SCROLL_VISIBLE = "scrollVisible";
  private static final long serialVersionUID = -5963596764653681457L;

  public boolean isScrollVisible() {
    return Boolean.TRUE.equals(get(PROPERTY_SCROLL_VISIBLE));
  }

  public void setScrollVisible(boolean scrollVisible) {
    set(PROPERTY_SCROLL_VISIBLE, scrollVisible);
  }
}
