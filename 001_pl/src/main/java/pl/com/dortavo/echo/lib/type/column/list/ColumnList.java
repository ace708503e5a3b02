/*
 * A serializable ArrayList of IBasicColumn entries that adds no behaviour of its own.
 */
package pl.com.dortavo.echo.lib.type.column.list;

import java.util.ArrayList;

import pl.com.dortavo.echo.lib.type.column.IBasicColumn;

public class ColumnList extends ArrayList<IBasicColumn> {
    private static final long serialVersionUID = -5331317378277502695L;
}
