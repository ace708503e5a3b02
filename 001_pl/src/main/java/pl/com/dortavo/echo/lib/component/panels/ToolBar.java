/*
 * Lays out a tool bar with two rows of button groups, one aligned left and one aligned right, and
 * relays the groups' action events to the tool bar's own action listeners. Each add method
 * registers the shared actionProcessor on the group before inserting it. Each remove method
 * unregisters it before taking the group out, so the subscription follows a group in and out of
 * the rows. Groups can be looked up, removed or replaced by index within a side or by class, and
 * by-class searches take the first match scanning from index 0. Null groups and out-of-range
 * indexes are ignored without error.
 */
package pl.com.dortavo.echo.lib.component.panels;

import java.util.EventListener;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Column;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Row;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.ColumnLayoutData;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.button.group.StrButtonGroupRow;

public class ToolBar extends ContentPane {
    private static final long serialVersionUID = -2912202434717091656L;
    
    /**
     * One listener shared by all groups: on each group event it builds a new ActionEvent with the
     * same action command and calls every ActionListener registered through addActionListener, in
     * the order the listener list returns them.
     */
    private final ActionListener actionProcessor = new ActionListener() {
        private static final long serialVersionUID = 1L;
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // The listeners are fetched again on each event, so ones added or removed later take
            // effect on the next click.
            EventListener[] rListeners = getEventListenerList().getListeners(ActionListener.class);
            ActionEvent e1 = new ActionEvent(this, e.getActionCommand());
            for (int i = 0; i < rListeners.length; i++) {
                ((ActionListener) rListeners[i]).actionPerformed(e1);
            }
        }
    };
    private Row leftButtonsRow;
    private Row rightButtonsRow;
    
    public ToolBar() {
        super();
        initComponents();
    }
    
    public void addActionListener(ActionListener l) {
        getEventListenerList().addListener(ActionListener.class, l);
    }
    
    public void addButtonGroupOnLeftSide(StrButtonGroupRow buttonGroup) {
        if (buttonGroup != null) {
            buttonGroup.addActionListener(actionProcessor);
            leftButtonsRow.add(buttonGroup);
        }
    }
    
    /**
     * index is handed to Row.add without a range check; only a null group is filtered out.
     */
    public void addButtonGroupOnLeftSide(StrButtonGroupRow buttonGroup, int index) {
        if (buttonGroup != null) {
            buttonGroup.addActionListener(actionProcessor);
            leftButtonsRow.add(buttonGroup, index);
        }
    }
    
    public void addButtonGroupOnRightSide(StrButtonGroupRow buttonGroup) {
        if (buttonGroup != null) {
            buttonGroup.addActionListener(actionProcessor);
            rightButtonsRow.add(buttonGroup);
        }
    }
    
    public void addButtonGroupOnRightSide(StrButtonGroupRow buttonGroup, int index) {
        if (buttonGroup != null) {
            buttonGroup.addActionListener(actionProcessor);
            rightButtonsRow.add(buttonGroup, index);
        }
    }
    
    /**
     * Matches on the exact runtime class, so a subclass of groupClass is not found; returns null
     * when the side is empty or nothing matches.
     */
    public StrButtonGroupRow getButtonGroupOnLeftSide(Class<? extends StrButtonGroupRow> groupClass) {
        StrButtonGroupRow buttonGroup = null;
        if (leftButtonsRow.getComponentCount() > 0) {
            for (int i = 0; i < leftButtonsRow.getComponentCount(); i++) {
                if (leftButtonsRow.getComponent(i).getClass().equals(groupClass)) {
                    buttonGroup = (StrButtonGroupRow) leftButtonsRow.getComponent(i);
                    break;
                }
            }
        }
        return buttonGroup;
    }
    
    /**
     * Returns null rather than failing for an index outside 0 to count-1, for example index 3 on a
     * side that holds three groups.
     */
    public StrButtonGroupRow getButtonGroupOnLeftSide(int index) {
        StrButtonGroupRow buttonGroup = null;
        if ((index < leftButtonsRow.getComponentCount()) && (index >= 0)) {
            // The instanceof guard returns null instead of throwing a cast error if the slot holds
            // some other component.
            if (leftButtonsRow.getComponent(index) instanceof StrButtonGroupRow) {
                buttonGroup = (StrButtonGroupRow) leftButtonsRow.getComponent(index);
            }
        }
        return buttonGroup;
    }
    
    public StrButtonGroupRow getButtonGroupOnRightSide(Class<? extends StrButtonGroupRow> groupClass) {
        StrButtonGroupRow buttonGroup = null;
        if (rightButtonsRow.getComponentCount() > 0) {
            for (int i = 0; i < rightButtonsRow.getComponentCount(); i++) {
                if (rightButtonsRow.getComponent(i).getClass().equals(groupClass)) {
                    buttonGroup = (StrButtonGroupRow) rightButtonsRow.getComponent(i);
                    break;
                }
            }
        }
        return buttonGroup;
    }
    
    /**
     * Same range-checked lookup as the left-side index version, applied to rightButtonsRow.
     */
    public StrButtonGroupRow getButtonGroupOnRightSide(int index) {
        StrButtonGroupRow buttonGroup = null;
        if ((index < rightButtonsRow.getComponentCount()) && (index >= 0)) {
            if (rightButtonsRow.getComponent(index) instanceof StrButtonGroupRow) {
                buttonGroup = (StrButtonGroupRow) rightButtonsRow.getComponent(index);
            }
        }
        return buttonGroup;
    }
    
    public void removeActionListener(ActionListener l) {
        getEventListenerList().removeListener(ActionListener.class, l);
    }
    
    /**
     * Clears the left side, then the right; each side unregisters actionProcessor from its groups
     * before removing them.
     */
    public void removeAllButtonGroups() {
        removeAllButtonGroupsOnLeftSide();
        removeAllButtonGroupsOnRightSide();
    }
    
    public void removeAllButtonGroupsOnLeftSide() {
        // Listeners are detached in a separate pass before removeAll, because after removeAll the
        // groups can no longer be reached through the row.
        for (int i = 0; i < leftButtonsRow.getComponentCount(); i++) {
            Component c = leftButtonsRow.getComponent(i);
            if (c instanceof StrButtonGroupRow) {
                ((StrButtonGroupRow) c).removeActionListener(actionProcessor);
            }
        }
        leftButtonsRow.removeAll();
    }
    
    public void removeAllButtonGroupsOnRightSide() {
        for (int i = 0; i < rightButtonsRow.getComponentCount(); i++) {
            Component c = rightButtonsRow.getComponent(i);
            if (c instanceof StrButtonGroupRow) {
                ((StrButtonGroupRow) c).removeActionListener(actionProcessor);
            }
        }
        rightButtonsRow.removeAll();
    }
    
    /**
     * Uses the same exact-class match as the getter; when nothing matches, index stays -1 and the
     * range check in the index overload turns the call into a no-op.
     */
    public void removeButtonGroupOnLeftSide(Class<? extends StrButtonGroupRow> groupClass) {
        int index = -1;
        if (leftButtonsRow.getComponentCount() > 0) {
            for (int i = 0; i < leftButtonsRow.getComponentCount(); i++) {
                if (leftButtonsRow.getComponent(i).getClass().equals(groupClass)) {
                    index = i;
                    break;
                }
            }
        }
        removeButtonGroupOnLeftSide(index);
    }
    
    /**
     * actionProcessor is detached before removal, so the removed group no longer forwards its
     * clicks to tool bar listeners.
     */
    public void removeButtonGroupOnLeftSide(int index) {
        if ((index < leftButtonsRow.getComponentCount()) && (index >= 0)) {
            Component c = leftButtonsRow.getComponent(index);
            if (c instanceof StrButtonGroupRow) {
                ((StrButtonGroupRow) c).removeActionListener(actionProcessor);
            }
            leftButtonsRow.remove(index);
        }
    }
    
    /**
     * Right-side twin of the by-class removal; a class with no match likewise ends as a no-op
     * through index -1.
     */
    public void removeButtonGroupOnRightSide(Class<? extends StrButtonGroupRow> groupClass) {
        int index = -1;
        if (rightButtonsRow.getComponentCount() > 0) {
            for (int i = 0; i < rightButtonsRow.getComponentCount(); i++) {
                if (rightButtonsRow.getComponent(i).getClass().equals(groupClass)) {
                    index = i;
                    break;
                }
            }
        }
        removeButtonGroupOnRightSide(index);
    }
    
    public void removeButtonGroupOnRightSide(int index) {
        if ((index < rightButtonsRow.getComponentCount()) && (index >= 0)) {
            Component c = rightButtonsRow.getComponent(index);
            if (c instanceof StrButtonGroupRow) {
                ((StrButtonGroupRow) c).removeActionListener(actionProcessor);
            }
            rightButtonsRow.remove(index);
        }
    }
    
    /**
     * Unlike lookup and removal by class, this match uses isInstance, so a subclass of groupClass
     * also counts. The new group takes the old one's slot: with [A, B, C] and B matching, B is
     * removed to leave [A, C], then newGroup is inserted at 1, giving [A, newGroup, C]. If nothing
     * matches, nothing changes. If newGroup is null, the old group is still removed and nothing
     * takes its place.
     */
    public void replaceButtonGroupOnLeftSide(Class<? extends StrButtonGroupRow> groupClass,
            StrButtonGroupRow newGroup) {
        int index = -1;
        if (leftButtonsRow.getComponentCount() > 0) {
            for (int i = 0; i < leftButtonsRow.getComponentCount(); i++) {
                if (groupClass.isInstance(leftButtonsRow.getComponent(i))) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            removeButtonGroupOnLeftSide(index);
            addButtonGroupOnLeftSide(newGroup, index);
        }
    }
    
    /**
     * Same slot-preserving replacement as the left side, applied to rightButtonsRow.
     */
    public void replaceButtonGroupOnRightSide(Class<? extends StrButtonGroupRow> groupClass,
            StrButtonGroupRow newGroup) {
        int index = -1;
        if (rightButtonsRow.getComponentCount() > 0) {
            for (int i = 0; i < rightButtonsRow.getComponentCount(); i++) {
                if (groupClass.isInstance(rightButtonsRow.getComponent(i))) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            removeButtonGroupOnRightSide(index);
            addButtonGroupOnRightSide(newGroup, index);
        }
    }
    
    private void initComponents() {
        setStyleName("ToolBarStyle");
        
        // One outer row holds two columns, given 100% and 50% widths. Each column wraps one button
        // row, and the column layout data pin the left row to the top-left and the right row to
        // the top-right.
        final Row row = new Row();
        add(row);
        
        final Column column1 = new Column();
        final RowLayoutData layoutData1 = new RowLayoutData();
        layoutData1.setWidth(new Extent(100, Extent.PERCENT));
        column1.setLayoutData(layoutData1);
        row.add(column1);
        
        leftButtonsRow = new Row();
        leftButtonsRow.setAlignment(new Alignment(Alignment.LEFT, Alignment.DEFAULT));
        final ColumnLayoutData layoutData2 = new ColumnLayoutData();
        layoutData2.setAlignment(new Alignment(Alignment.LEFT, Alignment.TOP));
        leftButtonsRow.setLayoutData(layoutData2);
        column1.add(leftButtonsRow);
        
        final Column column2 = new Column();
        final RowLayoutData layoutData3 = new RowLayoutData();
        layoutData3.setWidth(new Extent(50, Extent.PERCENT));
        column2.setLayoutData(layoutData3);
        row.add(column2);
        
        rightButtonsRow = new Row();
        // RIGHT alignment packs the right-side groups against the bar's right edge, mirroring the
        // LEFT alignment of the other row.
        rightButtonsRow.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        final ColumnLayoutData layoutData4 = new ColumnLayoutData();
        layoutData4.setAlignment(new Alignment(Alignment.RIGHT, Alignment.TOP));
        rightButtonsRow.setLayoutData(layoutData4);
        column2.add(rightButtonsRow);
    }
}
