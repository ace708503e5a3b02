/*
 * Lists companies (Kontrah) in a two-column sortable table of name and address and lets the user
 * pick one by double-click or OK. setCompanys fills the table and keeps each row's DaneKontrah as
 * the row object. chooseCompany reads the selected one back, loads that company's persons through
 * OsobaKontrahDAO sorted by surname then first name, and passes them to a new
 * OsobaKontrahListWindow before closing. If no persons come back, an information message naming
 * the company is shown instead and the window stays open. The DAO session is closed after each
 * attempt.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Order;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.event.MouseEvent;
import pl.com.dortavo.echo.lib.event.MouseListener;
import pl.com.dortavo.echo.lib.event.SortEvent;
import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.TTableRowObjectEx;
import pl.com.dortavo.echo.lib.type.column.TableColumnAdapter;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.CompanyPane;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.OsobaKontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;

public class CompanyWindow extends DialogWindow {

    /**
     * Column labels, messages, title and icon read from the res field; noRightsMessage is a
     * MessageFormat pattern given the company name as argument 0.
     */
    private class Res {

        private String adressColumn;
        private String companyNameColumn;
        private String informationTitle;
        private String noRightsMessage;
        private String windowTitle;
        private ImageReference windowIcon;
    }
    private static final Logger log = Logger.getLogger(CompanyWindow.class);
    private static final long serialVersionUID = 5424020506291802883L;
    private CompanyPane companyPane;
    /**
     * One DAO instance is reused for every choice; chooseCompany closes its session in a finally
     * block each time.
     */
    private final OsobaKontrahDAO osobaKontrahDAO = new OsobaKontrahDAO();
    @ResourceContainer
    private Res res;

    /**
     * initCompanysTable and initListeners use the table inside companyPane, so initComponents must
     * run first.
     */
    public CompanyWindow() {
        super(ButtonMask.OK_Anuluj, false);

        initComponents();
        initListeners();
        initCompanysTable();
        initResources();
    }

    /**
     * Default and minimum sizes are equal, 450 wide by 350 high.
     */
    @Override
    public Extent getDefaultHeight() {
        return new Extent(350);
    }

    @Override
    public Extent getDefaultMinimumHeight() {
        return new Extent(350);
    }

    @Override
    public Extent getDefaultMinimumWidth() {
        return new Extent(450);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(450);
    }

    /**
     * Each call replaces the whole table contents. Companies whose getAktualneDane is null are
     * skipped, so the table can have fewer rows than the list, and an empty list gives an empty
     * table.
     */
    public void setCompanys(List<Kontrah> companys) {
        TTableObject tableObject = new TTableObject();
        for (final Kontrah k : companys) {
            DaneKontrah daneK = k.getAktualneDane();
            if (daneK == null) {
                continue;
            }
            // The row id is the DaneKontrah id, and the DaneKontrah itself is kept with the row
            // for later selection.
            TTableRowObjectEx row = new TTableRowObjectEx(daneK.getId(), daneK);
            // Angle brackets are shown as square ones, e.g. "Firma <ABC>" becomes "Firma [ABC]".
            // Cells must be added in column order: name, then address.
            row.add(daneK.getNazwaDl().replace('>', ']').replace('<', '['));
            row.add(daneK.getAdres());
            tableObject.add(row);
        }
        companyPane.getSortTable().setTableObject(tableObject);
    }

    private void chooseCompany() {
        try {
            DaneKontrah daneK = companyPane.getSelectedDaneKontrah();
            // Nothing selected: return at once, though the finally block still closes the session.
            if (daneK == null) {
                return;
            }

            // Sort by surname, and by first name among equal surnames.
            List<Order> orders = new ArrayList<>();
            orders.add(Order.asc("nazwisko"));
            orders.add(Order.asc("imie"));

            List kontrahList = osobaKontrahDAO.getList(daneK.getKontrah(), orders);
            // A null result and an empty one are handled the same way: no list window is opened.
            if (kontrahList == null || !kontrahList.iterator().hasNext()) {
                String message = MessageFormat.format(res.noRightsMessage, daneK.getKontrah().getNazwa());
                // Thrown to reach the MessageException handler below, which shows it in a window.
                throw new MessageException(res.informationTitle, message);
            }
            OsobaKontrahListWindow listWindow = new OsobaKontrahListWindow();
            listWindow.setOsobyKontrahList(kontrahList);
            listWindow.open();
            // This window closes only after the list window has been filled and opened without an
            // exception.
            close();
        } catch (DAOException ex) {
            log.error(ex.getMessage(), ex);
            new MessageWindow(ex.getTitle(), ex.getMessage()).open();
        } catch (MessageException e) {
            new MessageWindow(e.getTitle(), e.getMessage()).open();
        } finally {
            // Runs on every path, including the early return and both error handlers.
            osobaKontrahDAO.closeSession();
        }
    }

    /**
     * Two columns, each 50 percent of the table width so together they fill it; both report number
     * 0 and display kind rwInne, and their labels come from res.
     */
    private void initCompanysTable() {
        List columns = new TTableColumnList();
        columns.add(new TableColumnAdapter() {

            public String getLabel() {
                return res.companyNameColumn;
            }

            public Integer getNumber() {
                return 0;
            }

            public TFieldDef.RodzajWysw getRodzajWysw() {
                return TFieldDef.RodzajWysw.rwInne;
            }

            public Integer getSize() {
                return 50;
            }

            public Integer getSizeUnit() {
                return Extent.PERCENT;
            }
        });
        columns.add(new TableColumnAdapter() {

            public String getLabel() {
                return res.adressColumn;
            }

            public Integer getNumber() {
                return 0;
            }

            public TFieldDef.RodzajWysw getRodzajWysw() {
                return TFieldDef.RodzajWysw.rwInne;
            }

            public Integer getSize() {
                return 50;
            }

            public Integer getSizeUnit() {
                return Extent.PERCENT;
            }
        });

        companyPane.getSortTable().setColumnModelFromTVisibleColumns(columns);
    }

    private void initComponents() {
        companyPane = new CompanyPane();
        add(companyPane);
    }

    private void initListeners() {

        companyPane.getSortTable().addSortListener(new SortListener() {

            @Override
            public void sortPerformed(SortEvent event) {
            }
        });
        companyPane.getSortTable().addMouseListener(new MouseListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void mouseClicked(MouseEvent event) {
                // Only double clicks choose a company; other mouse event types are ignored.
                if (event.getEventType().equals(MouseEvent.MouseEventType.doubleClick)) {
                    chooseCompany();
                }
            }
        });
        // OK goes through the same chooseCompany path as a double click.
        addActionListener(new ActionListener() {

            private static final long serialVersionUID = 0L;

            public void actionPerformed(ActionEvent evt) {
                if (ButtonCommand.OK.getActionCommand().equals(evt.getActionCommand())) {
                    chooseCompany();
                }
                if (ButtonCommand.ANULUJ.getActionCommand().equals(evt.getActionCommand())) {
                    close();
                }
            }
        });
    }

    private void initResources() {
        setTitle(res.windowTitle);
        setIcon(res.windowIcon);
    }
}
