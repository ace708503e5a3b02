/*
 * Describes one table in a tree of SQL joins. It holds the table definition looked up from
 * DBStructure, its alias, the join column on its own side and on the owner's side, the join type,
 * and the columns chosen from it. Child tables are attached with addTable, which points each child
 * back to this table through owner, so the tree can be walked down through getJoinTables and up
 * through getOwner. The column map and the child list both stay null until something is added, so
 * callers have to check for null.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import pl.com.dortavo.echo.lib.util.database.DBStructure;

public class TJoinTable {
    
    /**
     * Join kinds stored per table and read back through getJoinType; each constant keeps the text
     * passed to its constructor and returns it from getJoinText.
     */
    public enum JoinTypes { 
        jtFullOuter (""),      
        jtInner (""),
        jtLeftOuter (""),      
        jtMaster (""),
        jtRightOuter ("");            
        
        private final String joinText;
        
        JoinTypes(String join_text) {
            joinText = join_text;
        }
        
        public String getJoinText() {
            return joinText;
        }      
    };
    
    /**
     * Child list of one parent table. The owner is fixed when the list is built, and addTable
     * stamps it on each table added, so every table added this way points back to that parent.
     * Tables added through the inherited add method keep whatever owner they had. As an inner
     * class, each instance is also bound to the TJoinTable that created it.
     */
    public class TJoinedTables extends ArrayList <TJoinTable> {

        private static final long serialVersionUID = 7485076359105852741L;
        
        private final TJoinTable owner;        
        
        public TJoinedTables(TJoinTable owner) {
            this.owner = owner;
        }
        
        public void addTable(TJoinTable table) {
            table.setOwner(owner);
            super.add(table);
        }
        
        /**
         * Plain positional access; like ArrayList, it throws IndexOutOfBoundsException for an
         * index outside 0..size()-1.
         */
        public TJoinTable getTable(int index) {
            return super.get(index);
        }
        
    };    

    /**
     * Created on the first addColumn or non-null addColumns call, and null until then.
     */
    private TJoinTableColumns columns;
    private String displayName;
    private boolean enabled = true; //dla danej definicji joina mozemy na wyjsciu przeczac czy to ma byc using czy nie
    /**
     * Column on this table used in the join; ownerJoinColumn is the matching column on the owner
     * table. The shorter constructors set both to the same value.
     */
    private final String joinColumn;
    /**
     * Created on the first addTable call; until then it is null, which toString and callers must
     * check for.
     */
    private TJoinedTables joinTables;
    private JoinTypes joinType;           
    /*
     * pole wlasciciel uzupelniane jest dopiero przy dodawaniu tabeli do tabeli nadrzednej
     */
    private TJoinTable owner;  
    private final String ownerJoinColumn;
    private boolean required;
    private final String tableAlias;
    private final TTableDef tableDef;
    private final String tableName;    
    /**
     * Extra condition text for this table; it is null until setTableWhere is called.
     */
    private String tableWhere;   
    
    /**
     * Shortest form: no display name, an inner join, not required, and both join columns default
     * to ID_ plus the name passed in, so table ORDERS gives ID_ORDERS on each side.
     */
    public TJoinTable(String _tableName, String tableAlias) {
        this(_tableName, tableAlias, null, "ID_"+_tableName, "ID_"+_tableName, JoinTypes.jtInner, false);
    }    
    
    public TJoinTable(String _tableName, String tableAlias, boolean required) {
        this(_tableName, tableAlias, null, "ID_"+_tableName, "ID_"+_tableName, JoinTypes.jtInner, required);
    }    
    
    public TJoinTable(String _tableName, String tableAlias, JoinTypes _joinType) {
        this(_tableName, tableAlias, null, "ID_"+_tableName, "ID_"+_tableName, _joinType, false);
    }    
    
    public TJoinTable(String _tableName, String tableAlias, JoinTypes _joinType, boolean required) {
        this(_tableName, tableAlias, null, "ID_"+_tableName, "ID_"+_tableName, _joinType, required);
    }    
    
    /**
     * Uses one column name on both sides of the join.
     */
    public TJoinTable(String _tableName, String tableAlias, String _joinColumn, JoinTypes _joinType) {
        this(_tableName, tableAlias, null, _joinColumn, _joinColumn, _joinType, false);
    }    
    
    public TJoinTable(String _tableName, String tableAlias, String _joinColumn, JoinTypes _joinType, boolean required) {
        this(_tableName, tableAlias, null, _joinColumn, _joinColumn, _joinType, required);
    }        
    
    public TJoinTable(String _tableName, String tableAlias, String _displayName, String _joinColumn, JoinTypes _joinType) {
        this(_tableName, tableAlias, _displayName, _joinColumn, _joinColumn, _joinType, false);
    }
    
    public TJoinTable(String _tableName, String tableAlias, String _displayName, String _joinColumn, JoinTypes _joinType, boolean required) {
        this(_tableName, tableAlias, _displayName, _joinColumn, _joinColumn, _joinType, required);
    }
    
    public TJoinTable(String _tableName,
                      String aliasName,
                      String _displayName,
                      String _joinColumn,
                      String _ownerJoinColumn,
                      JoinTypes _joinType) {
        this(_tableName,
             aliasName,            
             _displayName,
             _joinColumn,
             _ownerJoinColumn,
             _joinType,
             false);
    }
    
    /**
     * Every other constructor delegates here. The table must exist in DBStructure, because its
     * definition is dereferenced at once. tableName is taken from that definition and not from the
     * argument, while the default join columns built by the shorter constructors use the argument
     * as passed.
     */
    public TJoinTable(String _tableName,
                      String aliasName,
                      String _displayName,
                      String _joinColumn,
                      String _ownerJoinColumn,
                      JoinTypes _joinType,
                      boolean required) {
        super();
        tableDef = DBStructure.getTable(_tableName);   
        tableName = tableDef.getName();
        tableAlias = aliasName;
        // A null display name falls back to the label from the table definition; an empty string
        // is kept as given.
        if (_displayName == null) {
            _displayName = tableDef.getLabel();
        }
        displayName = _displayName;
        joinColumn = _joinColumn; 
        ownerJoinColumn = _ownerJoinColumn;
        joinType = _joinType;    
        this.required = required;
    }
    
    /**
     * Every addColumn overload follows one pattern: create the column map on first use with this
     * table as its owner, then wrap the arguments in a TJoinColumn. The optional fields that an
     * overload leaves out are passed as null.
     */
    public void addColumn(String _columnName) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(new TJoinColumn(_columnName, null, null, null, false, null, null));
    }
    
    public void addColumn(String _columnName, boolean required) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(new TJoinColumn(_columnName, null, null, null, required, null, null));
    }
    
    public void addColumn(String _columnName, String _newColumnName, boolean required) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(new TJoinColumn(_columnName, _newColumnName, null, null, required, null, null));
    }    
    
    /**
     * The display name fills both the display slot and the alternative display slot; the
     * seven-argument overload below with two name strings lets them differ.
     */
    public void addColumn(String _columnName, String _newColumnName, String _displayName, boolean required) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);            
        }    
        columns.addColumn(new TJoinColumn(_columnName, _newColumnName, _displayName, _displayName, required, null, null));
    }    
    
    public void addColumn(String _columnName, String _newColumnName, String _displayName, boolean required, Boolean sortable, Boolean searchable) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(new TJoinColumn(_columnName, _newColumnName, _displayName, _displayName, required, sortable, searchable));
    }

    public void addColumn(String _columnName, String _newColumnName, String _displayName, boolean required, Boolean sortable, Boolean searchable, TFieldDef.RodzajWysw typWys) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(new TJoinColumn(_columnName, _newColumnName, _displayName, _displayName, required, sortable, searchable, typWys));
    }
    
    public void addColumn(String _columnName, String _newColumnName, String displayName, String altDisplayName, boolean required, Boolean sortable, Boolean searchable) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(new TJoinColumn(_columnName, _newColumnName, displayName, altDisplayName, required, sortable, searchable));
    }    
    
    /**
     * Adds a prepared column; TJoinTableColumns sets its owner to this table, even if the column
     * came from another table.
     */
    public void addColumn(TJoinColumn column) {
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }
        columns.addColumn(column);
    }
    
    /**
     * A null collection is ignored and no map is created. An empty collection still creates the
     * map, so getColumns then returns an empty map and not null.
     */
    public void addColumns(Collection <TJoinColumn> _list) {
        if (_list == null) {
            return;
        }    
        if (columns == null) {
            columns = new TJoinTableColumns(this);
        }        
        for (TJoinColumn colDef: _list) {
            columns.addColumn(colDef);
        }    
    }    
    
    /**
     * Sets the child's owner here and again inside TJoinedTables.addTable. Because the list is an
     * ArrayList, adding the same child twice lists it twice.
     */
    public void addTable(TJoinTable table) {
        if (joinTables == null) {
            joinTables = new TJoinedTables(this);
        }
        table.owner = this;
        joinTables.addTable(table);
    }
    
    /**
     * Needs at least one column added first, since columns is null until then. The lookup uses the
     * key that TJoinTableColumns stored: the new name when set, otherwise the original name.
     */
    public TJoinColumn getColumn(String _columnName) {
        return columns.getColumn(_columnName);
    }
    
    public TJoinTableColumns getColumns() {
        return columns;
    }    
    
    public String getDisplayName() {
        return displayName;
    }    
    
    public String getJoinColumn() {
        return joinColumn;
    }
    
    public TJoinedTables getJoinTables() {
        return joinTables;
    }    
    
    public JoinTypes getJoinType() {
        return joinType;
    }
    
    public TJoinTable getOwner() {
        return owner;
    }  
    
    public String getOwnerJoinColumn() {
        return ownerJoinColumn;
    }
    
    public String getTableAlias() {
        return tableAlias;
    }    
    
    public TTableDef getTableDef() {
        return tableDef;
    }    
    
    public String getTableName() {
        return tableName;
    }    
    
    public String getTableWhere() {
        return tableWhere;
    }    
    
    public boolean isEnabled() {
        return enabled;
    }    
    
    public boolean isRequired() {
        return required;
    }
    
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }



    public void setJoinType(JoinTypes joinType) {
        this.joinType = joinType;
    }

    
    /**
     * Only changes the back reference; it does not put this table into the new owner's child list.
     */
    public void setOwner(TJoinTable owner) {
        this.owner = owner;
    }    
    
    public void setRequired(boolean required) {
        this.required = required;
    }
    public void setTableWhere(String tableWhere) {
        this.tableWhere = tableWhere;
    }

    /**
     * Multi-line text with CRLF line ends: name, alias, the toString of each column, then the
     * names of the child tables. Columns come out in Hashtable enumeration order, which is not the
     * order they were added in.
     */
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("Nazwa: ");
        buff.append(tableDef.getName());
        buff.append("\r\n");      
        buff.append("Alias: ");
        buff.append(tableAlias);
        buff.append("\r\n");
        buff.append("Kolumny tabeli:");
        buff.append("\r\n");
        if (columns != null) {
            TJoinColumn col;
            for(Enumeration<TJoinColumn> en = columns.elements(); en.hasMoreElements(); ) {
                col = en.nextElement();
                buff.append(" -  ");
                buff.append(col);
                buff.append("\r\n");
            }
        } else {
            buff.append(" -   Tabela nie posiada zdefiniowanych kolumn");
            buff.append("\r\n");
        }
        if (joinTables != null) {
            buff.append("Powiazania z tabelami:");
            buff.append("\r\n");            
            for (TJoinTable join: joinTables) {
                // Children with a null table name are left out of the listing.
                if (join.tableName == null) {
                    continue;
                }
                buff.append(" -   ");
                buff.append(join.tableName);
                buff.append("\r\n");                
            }    
        }    
        return buff.toString();
    }
}
