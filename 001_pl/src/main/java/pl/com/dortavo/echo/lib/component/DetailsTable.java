/*
 * Shows a list of TDetailsTableObject entries as label and value pairs, laid out either as one
 * pair per row or as two pairs side by side. The table owns an inner model that maps a row and
 * column index onto list entries, and an inner renderer that turns each cell value into a styled
 * Label. For value cells, the renderer formats the content according to the entry's column
 * identifier. The layout choice is shared state: setColumnsCount updates the table, its model and
 * the active column model together. The renderer and the model both read it back on every call.
 */
package pl.com.dortavo.echo.lib.component;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Color;
import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.Table;
import nextapp.echo.app.event.TableModelListener;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.TableLayoutData;
import nextapp.echo.app.table.DefaultTableColumnModel;
import nextapp.echo.app.table.TableCellRenderer;
import nextapp.echo.app.table.TableColumn;
import nextapp.echo.app.table.TableModel;

import pl.com.dortavo.echo.lib.type.TDetailsTableObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.echo.lib.util.IImageReferenceFactory;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * The constructor leaves this table in four-column mode with no details. Until setTableObject
 * supplies a list, it shows one empty row.
 */
public class DetailsTable extends Table {

    /**
     * Each constant carries the number of physical table columns. The model returns that number as
     * its column count.
     */
    public static enum ColumnsCount {

        four(4), two(2);

        private int columnCount;


        private ColumnsCount(int columnCount) {
            this.columnCount = columnCount;
        }


        public int getColumnCount() {
            return columnCount;
        }

    }

    /**
     * One instance is registered in the constructor for TableColumn.class, the class the model
     * reports for every column, so it renders every cell. The date formats are per instance, so
     * they are not shared between tables.
     */
    public class DetailsCellRenderer implements TableCellRenderer {

        private final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        private static final long serialVersionUID = -1214243802326069249L;

        /**
         * The pattern groups thousands and always shows two decimals. For example, 1234.5 becomes
         * "1,234.50", with separators taken from the default locale.
         */
        DecimalFormat decimalFormat = new DecimalFormat(",##0.00");

        @Override
        public Component getTableCellRendererComponent(Table table, Object value, int column, int row) {

            // A null component leaves the cell empty. This covers the placeholder row shown when
            // no details are set, and the missing right-hand pair on the last row in four-column
            // mode.
            if (value == null) {
                return null;
            }

            Label label = new Label();
            TableLayoutData labelLayoutData = new TableLayoutData();

            labelLayoutData.setInsets(new Insets(5, 5, 15, 0));

            label.setLayoutData(labelLayoutData);

            // Even columns hold the text from getColumnLabel and are shown as is. Odd columns only
            // get their style here; their text is set below from the entry itself.
            switch (getColumnsCount()) {
                case two:
                    if (column == 0) {
                        label.setStyleName("DetailsLabelStyle");
                        label.setText(value.toString());
                    }
                    if (column == 1) {
                        label.setStyleName("DetailsValueStyle");
                    }
                    break;
                case four:
                    if (column == 0) {
                        label.setStyleName("DetailsLabelStyle");
                        label.setText(value.toString());
                    }
                    if (column == 1) {
                        label.setStyleName("DetailsValueStyle");
                    }
                    if (column == 2) {
                        label.setStyleName("DetailsLabelStyle");
                        label.setText(value.toString());
                    }
                    if (column == 3) {
                        label.setStyleName("DetailsValueStyle");

                    }

            }







            // Odd columns receive the whole TDetailsTableObject from the model. This branch picks
            // the text from the identifier's getRodzajWysw value and falls back to toString when
            // there is no identifier.
            if (((column == 1) || (column == 3)) && (value instanceof TDetailsTableObject)) {

                ITableColumn kol = ((TDetailsTableObject) value).getColumnIdentifier();
                Object o = ((TDetailsTableObject) value).getColumnValue();
                String text = null;

                if (kol != null) {
                    switch (kol.getRodzajWysw()) {
                        case rwCenaBrutto:
                        case rwCenaNetto:
                        case rwCenaBezWal:
                            if (o instanceof BigDecimal) {

                                BigDecimal bd = (BigDecimal) o;
                                // This uses the same pattern as the decimalFormat field but builds
                                // a fresh formatter per cell. The BigDecimal is converted to
                                // double before formatting.
                                DecimalFormat df = new DecimalFormat(",##0.00");

                                text = df.format(bd.doubleValue());
                                label.setText(text);
                            }

                            break;
                        case rwDataCzasGodzMin:
                            if (o instanceof Timestamp) {
                                Timestamp t = (Timestamp) o;
                                text = longDateFormat.format(t);
                                label.setText(text);
                            }
                            break;
                        case rwIloscGM:
                            // Zero wyświetlamy jako brak, czerwoną czcionką
                            if (o instanceof BigDecimal) {
                                BigDecimal bd = (BigDecimal) o;
                                BigDecimal zero = new BigDecimal(0);
                                // Both sides are scaled to two places because BigDecimal.equals
                                // also compares scale, so 0 and 0.00 alone would not match. For
                                // example, 0.004 rounds to 0.00 and shows res.lack in red.
                                // Meanwhile 0.005 rounds half up to 0.01, so it is formatted
                                // normally as "0.01".
                                if (bd.setScale(2, RoundingMode.HALF_UP).equals(zero.setScale(2, RoundingMode.HALF_UP))) {
                                    label.setText(res.lack);
                                    label.setForeground(new Color(255, 0, 0));
                                } else {
                                    text = decimalFormat.format(bd.doubleValue());
                                    label.setText(text);

                                }

                            }

                            break;
                        case rwData:
                            if (o instanceof Timestamp) {
                                Timestamp t = (Timestamp) o;
                                text = shortDateFormat.format(t);
                                label.setText(text);
                            }
                            break;
                        // Only Integer values get a percent sign, so 7 becomes "7%". Any other
                        // type leaves the label empty.
                        case rwProcent:
                            if (o instanceof Integer) {
                                Integer i = (Integer) o;
                                if (i == null) {
                                    text = "0%";
                                } else {
                                    text = i.toString() + "%";
                                }
                                label.setText(text);
                            }
                            break;
                        case rwInne:
                            if (o == null) {
                                text = null;
                            } else {
                                text = o.toString();
                            }
                            label.setText(text);
                            break;
                        // A picture cell returns a one-column Grid holding the label instead of
                        // the label itself. The label's layout data is therefore replaced with
                        // GridLayoutData that centres it inside the grid.
                        case rwZdjecie:

                            GridLayoutData g = new GridLayoutData();
                            g.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
                            g.setInsets(new Insets(1));
                            label.setLayoutData(g);

                            TableLayoutData l = new TableLayoutData();
                            l.setInsets(new Insets(1));
                            Grid grid = new Grid(1);
                            grid.setLayoutData(l);
                            grid.add(label);

                            // Without a factory or an image reference, the grid is returned with
                            // an empty label and no icon. In the shown code, factory is only ever
                            // set to null in initSessionObjects.
                            if (factory == null) {
                                return grid;
                            }

                            IImageReferenceFactory.RozmiarZdjecia s = IImageReferenceFactory.RozmiarZdjecia.min;
                            ImageReference ir = factory.getImageReference(o, s);

                            if (ir == null) {
                                return grid;
                            }

                            // The grid cell is sized to the min picture size, so the row takes the
                            // icon's dimensions.
                            grid.setColumnWidth(0, new Extent(s.getWidth().intValue()));
                            grid.setRowHeight(0, new Extent(s.getHeight().intValue()));
                            label.setIcon(ir);

                            // Musimy zwrócić Grid a nie Label w przypadku wyświetlania zdjęcia !!!
                            return grid;
                        // Any other identifier kind falls back to plain toString, the same as an
                        // entry without an identifier.
                        default:

                            if (o == null) {
                                text = null;
                            } else {
                                text = o.toString();
                            }
                            label.setText(text);
                            break;
                    }

                } else {
                    if (o == null) {
                        text = null;
                    } else {
                        text = o.toString();
                    }
                    label.setText(text);
                }
            }

            return label;
        }

    }

    /**
     * Adapts the details list to the table. In two-column mode, row i is entry i. In four-column
     * mode, the list is split at the halfway point, with the first half in columns 0 and 1 and the
     * rest in columns 2 and 3.
     */
    public class DetailsTableModel implements TableModel {

        private static final long serialVersionUID = 8218559947961725063L;

        private List<TDetailsTableObject> details;

        private Integer rowId;

        private ColumnsCount columnsCount;

        /**
         * Listeners are not stored. The model asks the enclosing table to invalidate itself
         * instead.
         */
        @Override
        public void addTableModelListener(TableModelListener listener) {

        }

        @Override
        public Class<TableColumn> getColumnClass(int columnIndex) {
            // Returning the same class for every column routes all cells through the one default
            // renderer registered for TableColumn.class.
            return TableColumn.class;
        }

        @Override
        public int getColumnCount() {
            return getColumnsCount().getColumnCount();
        }

        @Override
        public String getColumnName(int columnIndex) {
            return "";
        }

        public ColumnsCount getColumnsCount() {
            return columnsCount;
        }

        /**
         * A null list still yields one row, which renders empty because getValueAt returns null.
         */
        @Override
        public int getRowCount() {

            switch (getColumnsCount()) {
                case two:
                    return details == null ? 1 : details.size();
                case four:
                    // Four-column mode needs ceil(size / 2) rows. For example, 5 entries give 5 /
                    // 2 = 2.5, rounded up to 3 rows, and 0 entries give 0 rows.
                    return details == null ? 1 : new BigDecimal(details.size()).divide(new BigDecimal(2),
                            RoundingMode.UP).intValue();
                default:
                    return details == null ? 1 : details.size();
            }

        }

        public Integer getRowId() {
            return rowId;
        }

        /**
         * Label columns get getColumnLabel of the entry. Value columns get the entry itself, so
         * the renderer can read its identifier and value.
         */
        @Override
        public Object getValueAt(int columnIndex, int rowIndex) {
            if (details == null) {
                return null;
            }

            switch (getColumnsCount()) {
                case two:
                    if (columnIndex == 0) {
                        TDetailsTableObject detailsTableObject = details.get(rowIndex);
                        return detailsTableObject.getColumnLabel();
                    } else if (columnIndex == 1) {
                        return details.get(rowIndex);
                    }
                    break;
                case four:
                    // Columns 2 and 3 show the second half of the list
                    int additionalRowIndex = new BigDecimal(details.size()).divide(new BigDecimal(2),
                            RoundingMode.UP).intValue()
                            + rowIndex;
                    switch (columnIndex) {
                        case 0:
                            return details.get(rowIndex).getColumnLabel();
                        case 1:
                            return details.get(rowIndex);
                        case 2:
                            if (additionalRowIndex < details.size()) {
                                return details.get(additionalRowIndex).getColumnLabel();
                            }
                            break;
                        case 3:
                            if (additionalRowIndex < details.size()) {
                                return details.get(additionalRowIndex);
                            }
                            break;
                    }
            }

            return null;
        }

        /**
         * This clears the very list passed to setDetails, since the model keeps that reference, so
         * the caller's list is emptied too. With no list set, nothing happens.
         */
        public void removeAllRows() {
            if (details != null) {
                details.clear();
                invalidate();
            }
        }

        @Override
        public void removeTableModelListener(TableModelListener listener) {

        }

        public void setColumnsCount(ColumnsCount columnsCount) {
            this.columnsCount = columnsCount;
        }

        /**
         * The list is stored by reference, not copied. Invalidating the enclosing table makes it
         * rebuild its cells from the new list.
         */
        public void setDetails(List<TDetailsTableObject> details) {
            this.details = details;
            invalidate();
        }

        /**
         * The row id is only stored and returned. Nothing in this table's rendering reads it.
         */
        public void setRowId(Integer rowId) {
            this.rowId = rowId;
        }

    }

    /**
     * Property names used with set() by the width setters below.
     */
    public static String PROPERTY_LABEL_COLUMN_WIDTH = "labelColumnWidth";
    public static String PROPERTY_VALUE_COLUMN_WIDTH = "valueColumnWidth";

    private static final long serialVersionUID = 1764365549793786489L;

    /**
     * Kept in step with the model's own columnsCount through setColumnsCount. The renderer reads
     * this copy, while the model reads its own.
     */
    private ColumnsCount columnsCount;
    private IImageReferenceFactory factory;
    private DefaultTableColumnModel fourColumnsModel;

    private Extent labelColumnWidth;

    /**
     * Created in the constructor before setColumnsCount is called, because that method passes the
     * layout on to the model.
     */
    private final DetailsTableModel model;
    @ResourceContainer
    private Res res;
    private DefaultTableColumnModel twoColumnsModel;

    private Extent valueColumnWidth;

    public DetailsTable() {

        // Binding runs first because the column models built by setColumnsCount read the header
        // texts from res.
        ResourceManager.bind(this, ClientLocale.getCurrent());

        initSessionObjects();

        initComponents();

        // Registered before setModel, so the first render already uses it.
        setDefaultRenderer(TableColumn.class, new DetailsCellRenderer());

        // Without this, setModel could replace the hand-built column models with auto-created
        // ones.
        setAutoCreateColumnsFromModel(false);

        setHeaderVisible(false);

        model = new DetailsTableModel();

        // Four-column mode is the default. The call also installs the matching column model.
        setColumnsCount(ColumnsCount.four);

        setModel(model);
    }

    public ColumnsCount getColumnsCount() {
        return columnsCount;
    }

    public Extent getLabelColumnWidth() {
        return labelColumnWidth;
    }

    public Extent getValueColumnWidth() {
        return valueColumnWidth;
    }

    public void removeAllRows() {
        model.removeAllRows();
    }

    /**
     * This updates the table field, the model and the active column model together. Changing only
     * one of them would leave the renderer, the row count and the visible columns out of step.
     */
    public void setColumnsCount(ColumnsCount columnsCount) {
        this.columnsCount = columnsCount;
        model.setColumnsCount(columnsCount);
        switch (columnsCount) {
            case two:
                setColumnModel(getTwoColumnsModel());
                break;
            case four:
                setColumnModel(getFourColumnsModel());
                break;
            default:
                break;
        }
    }

    /**
     * The width is stored and published as a component property. The column models built here do
     * not read it.
     */
    public void setLabelColumnWidth(Extent labelColumnWidth) {
        this.labelColumnWidth = labelColumnWidth;
        this.set(PROPERTY_LABEL_COLUMN_WIDTH, labelColumnWidth);
    }

    /**
     * Setting the details invalidates the table, so the new entries are shown on the next render.
     */
    public void setTableObject(Integer pkey, List<TDetailsTableObject> details) {
        model.setRowId(pkey);
        model.setDetails(details);
    }

    public void setValueColumnWidth(Extent valueColumnWidth) {
        this.valueColumnWidth = valueColumnWidth;
        this.set(PROPERTY_VALUE_COLUMN_WIDTH, valueColumnWidth);
    }

    /**
     * Built once and cached. Both label columns have no fixed width, and each value column takes
     * 30 percent of the table width.
     */
    private DefaultTableColumnModel getFourColumnsModel() {
        if (fourColumnsModel == null) {

            fourColumnsModel = new DefaultTableColumnModel();
            TableColumn c = new TableColumn(0);
            c.setWidth(null);
            c.setHeaderValue(res.fieldHeaderText);
            TableColumn d = new TableColumn(1);

            d.setWidth(new Extent(30, Extent.PERCENT));

            d.setHeaderValue(res.valueHeaderText);

            TableColumn e = new TableColumn(2);
            e.setWidth(null);
            e.setHeaderValue(res.fieldHeaderText);
            TableColumn f = new TableColumn(3);

            f.setWidth(new Extent(30, Extent.PERCENT));

            f.setHeaderValue(res.valueHeaderText);
            fourColumnsModel.addColumn(c);
            fourColumnsModel.addColumn(d);
            fourColumnsModel.addColumn(e);
            fourColumnsModel.addColumn(f);

        }
        return fourColumnsModel;

    }

    /**
     * Built once and cached. Neither column has a fixed width.
     */
    private DefaultTableColumnModel getTwoColumnsModel() {
        if (twoColumnsModel == null) {

            twoColumnsModel = new DefaultTableColumnModel();
            TableColumn c = new TableColumn(0);
            c.setWidth(null);
            c.setHeaderValue(res.fieldHeaderText);
            TableColumn d = new TableColumn(1);
            d.setWidth(null);
            d.setHeaderValue(res.valueHeaderText);

            twoColumnsModel.addColumn(c);
            twoColumnsModel.addColumn(d);
        }
        return twoColumnsModel;
    }

    private void initComponents() {

    }

    /**
     * Resets the image factory. While it stays null, picture cells show no image.
     */
    protected void initSessionObjects() {
        factory = null;
    }

    /**
     * Header and placeholder texts, read after the constructor has passed this table to
     * ResourceManager.bind. lack is the text shown in red for a zero quantity.
     */
    private class Res {
        private String fieldHeaderText;
        private String valueHeaderText;
        private String lack;

    }

}
