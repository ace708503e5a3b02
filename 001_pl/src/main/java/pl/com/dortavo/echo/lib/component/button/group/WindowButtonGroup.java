/*
 * Builds a row of tool buttons (details, search, a spacer, choose-and-close, close) whose tooltips
 * and icons come from the resource container `res`. The constructor creates the buttons, loads
 * their resources, registers a listener, then hides choose-and-close and sets the row's layout.
 * The listener handles "visible" property-change events delivered through the group's listener
 * list. On each one it shows the spacer only while at least one button on each side of it is
 * visible.
 */
package pl.com.dortavo.echo.lib.component.button.group;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.event.EventListenerList;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.StrToolButton;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Grupa przycisków przeznaczona do zarządzania oknem.
 * 
 */

public class WindowButtonGroup extends StrButtonGroupRow
{
 private static final long serialVersionUID = 8940150204222984235L;

 private StrToolButton chooseAndCloseButton;
 private StrToolButton closeButton;
 private StrToolButton detailsButton;

 /**
  * initResources reads this container's fields, so it must be filled before the constructor
  * reaches that call; nothing in this class assigns it.
  */
 @ResourceContainer
 private Res res;

 private StrToolButton searchPanelButton;
 /**
  * A disabled 16 px tool button with no action command, used only as a visual gap between the two
  * button pairs.
  */
 private StrToolButton separator;

 /**
  * Inicjalizuje egzemplarz klasy.
  */
 public WindowButtonGroup()
 {
  super();

  // The order matters: initResources and initListeners dereference the buttons made here, so
  // running either one first would throw a NullPointerException.
  initComponents();
  initResources();
  initListeners();

  // Choose-and-close starts hidden; callers turn it on through its setter.
  setChooseAndCloseButtonVisible(false);

  RowLayoutData rld = new RowLayoutData();
  // Gives the row a 5 px inset on one side only and zero on the other three.
  rld.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(5, Extent.PX),
    new Extent(0, Extent.PX)));
  getButtonsRow().setLayoutData(rld);
 }

 /**
  * Ustawia widoczność przycisku "Wybierz i zamknij".
  * 
  * @param visible
  *         True jeżeli przycisk ma być widoczny.
  */

 public void setChooseAndCloseButtonVisible(boolean visible)
 {
  chooseAndCloseButton.setVisible(visible);
 }

 /**
  * Ustawia widoczność przycisku "Zamknij".
  * 
  * @param visible
  *         True jezeli przycisk ma być widoczny.
  */
 public void setCloseButtonVisible(boolean visible)
 {
  closeButton.setVisible(visible);
 }

 /**
  * Ustawia widoczność przycisku "Szczegóły".
  * 
  * @param visible
  *         True jeżeli przycisk ma być widoczny.
  */
 public void setDetailsButtonVisible(boolean visible)
 {
  detailsButton.setVisible(visible);
 }

 /**
  * Ustawia widoczność przycisku "Szukaj".
  * 
  * @param visible
  *         True jeżeli przycisk ma być widoczny.
  */

 public void setSearchButtonVisible(boolean visible)
 {
  searchPanelButton.setVisible(visible);
 }

 /**
  * The order of the add calls sets the left-to-right order in the row. Details and search come
  * before the spacer; choose-and-close and close come after it.
  */
 private void initComponents()
 {
  detailsButton = new StrToolButton();
  detailsButton.setActionCommand("details");
  RowLayoutData rldDetailsButton = new RowLayoutData();
  rldDetailsButton.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
  detailsButton.setLayoutData(rldDetailsButton);
  add(detailsButton);

  searchPanelButton = new StrToolButton();
  searchPanelButton.setActionCommand("search");
  RowLayoutData rldSearchPanelButton = new RowLayoutData();
  rldSearchPanelButton.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
  searchPanelButton.setLayoutData(rldSearchPanelButton);
  add(searchPanelButton);

  separator = new StrToolButton();
  separator.setEnabled(false);
  separator.setWidth(new Extent(16, Extent.PX));
  add(separator);

  chooseAndCloseButton = new StrToolButton();
  chooseAndCloseButton.setActionCommand("chooseAndClose");
  RowLayoutData rldChooseAndCloseButton = new RowLayoutData();
  rldChooseAndCloseButton.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
  chooseAndCloseButton.setLayoutData(rldChooseAndCloseButton);
  add(chooseAndCloseButton);

  closeButton = new StrToolButton();
  closeButton.setActionCommand("close");
  RowLayoutData rldCloseButton = new RowLayoutData();
  rldCloseButton.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
  closeButton.setLayoutData(rldCloseButton);
  add(closeButton);
 }

 /**
  * The listener is attached to the group's own event listener list, so it runs only for property
  * changes fired through that list.
  */
 private void initListeners()
 {
  EventListenerList listenerList = getEventListenerList();
  listenerList.addListener(PropertyChangeListener.class, new PropertyChangeListener() {
   @Override
   public void propertyChange(PropertyChangeEvent e)
   {
    // Only "visible" changes affect the spacer; events for any other property are ignored.
    if ("visible".equals(e.getPropertyName()))
    {
     // Example: details visible, search hidden, choose-and-close hidden, close visible gives
     // (false || true) && (false || true), so the spacer shows. If close is also hidden, the right
     // side becomes false and the spacer hides.
     separator
       .setVisible((searchPanelButton.isVisible() || detailsButton.isVisible())
         && (chooseAndCloseButton.isVisible() || closeButton.isVisible()));
    }
   }
  });
 }

 /**
  * Each of the four action buttons gets a tooltip plus separate icons for its enabled and disabled
  * states. The separator gets none.
  */
 private void initResources()
 {
  chooseAndCloseButton.setToolTipText(res.chooseAndCloseButtonToolTip);
  closeButton.setToolTipText(res.closeButtonToolTip);
  detailsButton.setToolTipText(res.detailsButtonToolTip);
  searchPanelButton.setToolTipText(res.searchPanelButtonToolTip);

  chooseAndCloseButton.setIcon(res.chooseAndCloseButtonIconEnabled);
  chooseAndCloseButton.setDisabledIcon(res.chooseAndCloseButtonIconDisabled);
  closeButton.setIcon(res.closeButtonIconEnabled);
  closeButton.setDisabledIcon(res.closeButtonIconDisabled);
  detailsButton.setIcon(res.detailsButtonIconEnabled);
  detailsButton.setDisabledIcon(res.detailsButtonIconDisabled);
  searchPanelButton.setIcon(res.searchPanelButtonIconEnabled);
  searchPanelButton.setDisabledIcon(res.searchPanelButtonIconDisabled);
 }

 /**
  * Kontener zasobów.
  * 
  */

 private class Res
 {

  /**
   * Zasób: ImageReference.
   */
  private ImageReference chooseAndCloseButtonIconDisabled;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference chooseAndCloseButtonIconEnabled;

  /**
   * Zasób: String.
   */
  private String chooseAndCloseButtonToolTip;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference closeButtonIconDisabled;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference closeButtonIconEnabled;

  /**
   * Zasób: String.
   */
  private String closeButtonToolTip;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference detailsButtonIconDisabled;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference detailsButtonIconEnabled;

  /**
   * Zasób: String.
   */
  private String detailsButtonToolTip;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference searchPanelButtonIconDisabled;

  /**
   * Zasób: ImageReference.
   */
  private ImageReference searchPanelButtonIconEnabled;

  /**
   * Zasób: String.
   */
  private String searchPanelButtonToolTip;

  public Res()
  {
  }
 }

}
