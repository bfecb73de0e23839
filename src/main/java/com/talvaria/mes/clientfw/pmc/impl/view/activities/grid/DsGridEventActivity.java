package com.talvaria.mes.clientfw.pmc.impl.view.activities.grid;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Color;
import com.datasweep.compatibility.ui.EventHandler;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.compatibility.ui.grid.CellEvent;
import com.datasweep.compatibility.ui.grid.CellEventHandler;
import com.datasweep.compatibility.ui.grid.ColumnEvent;
import com.datasweep.compatibility.ui.grid.ColumnEventHandler;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.datasweep.compatibility.ui.grid.RowEvent;
import com.datasweep.compatibility.ui.grid.RowEventHandler;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridEventActivity;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class performs setup and event management for DsGridActivity.
 * Event handling is handled by adding event handlers to the encapsulated
 * grid component.
 */
abstract class DsGridEventActivity extends GridEventActivity {
    
    private static final Log    LOGGER       = LogFactory
            .getLog(DsGridEventActivity.class);

    /**
     * This is the lookup key for getActivityControl, so an existing control with this name is
     * reused instead of a new grid being built.
     */
    private static final String GRID_NAME    = "activityGrid";
    
    private DsGrid dsGrid;

    /**
     * Color of the edge of the grid.
     */
    public static final Color BORDERGREY = new Color(174, 174, 174);

    private static final String[] EVENTS     = { "cellChanged", // CellEvent
            "cellDoubleClicked", // CellEvent
            "cellSelected", // CellEvent
            "columnSelected", // ColumnEvent
            "deletePressed", // EventObject
            "rowDoubleClicked", // RowEvent
            "rowSelected", // RowEvent
            "rowSingleClicked", // MouseEvent
    };

    
    /**
     * Constructor.
     */
    public DsGridEventActivity() {
        // setup() runs from the constructor, before subclass fields are initialised. It stays safe
        // because it only registers handlers; the abstract hooks are called later, from event
        // dispatch.
        setup();
    }    

    /**
     * {@inheritDoc}
     */
    protected String[] getActivityEvents() {
        // This returns the shared static array, not a copy, so changing it affects every instance.
        return EVENTS;
    }

    /**
     * Initialize the grid activity to support events.
     */
    final protected void setup() {
        setLayoutStyle(0);
        // Only grid creation is guarded; the handler registrations below run on every call to
        // setup().
        if (dsGrid == null) {
            dsGrid = buildDsGrid();
            add(dsGrid);
        }
        addOnCellChanged("CellEvent", "cellChanged", true);
        addOnCellDoubleClicked("CellEvent", "cellDoubleClicked", false);
        addOnCellSelected("CellEvent", "cellSelected", true);
        addOnColumnSelected("ColumnEvent", "columnSelected", false);
        // A null argument name means the deletePressed script is evaluated with no arguments.
        addOnDeletePressed(null, "deletePressed", true);
        addOnRowDoubleClicked("RowEvent", "rowDoubleClicked", false);
        addOnRowSelected("RowEvent", "rowSelected", true);

        JPanel gridComponent = getGridComponent();
        gridComponent.setBorder(BorderFactory.createLineBorder(BORDERGREY));
        // Single clicks are caught on the inner panel with a plain mouse listener rather than a
        // grid event handler. Double clicks still arrive through addOnRowDoubleClicked.
        addOnRowSingleClicked(GUIHelper.findPanelOfClass(gridComponent,
                "GridPanel"), "RowEvent", "rowSingleClicked");
        // The keyboard listener uses only the argument name and always fires the "rowSelected"
        // script.
        addOnRowKeySelected("RowEvent", "rowSingleClicked");

        getGrid_2().addPropertyChangeListener(this);
    }

    private DsGrid buildDsGrid() {
        DsGrid activityControl = (DsGrid) getActivityControl(DsGrid.class, GRID_NAME);
        activityControl.setDock(5);
        activityControl.setColumnAutoSort(true);
        return activityControl;
    }
    
    /**
     * This method first searches within this container to see if it already
     * contains an activity control with the specified name. If no such control
     * exists a new one is created and returned as the result of this call.
     * @param clas
     *            the type of CComponent to be fetched.
     * @param id
     *            the field id of the component.
     * @return the activity-referenced component if one exists or a newly
     *         created component of the appropriate type.
     */

    final protected CComponent getActivityControl(Class clas, String id) {
        // An existing control is returned unchanged, so name and activity name are set only on
        // newly created components.
        CComponent component = findActivityControl(id);
        if (component == null) {
            try {
                component = (CComponent) clas.newInstance();
                component.setName(id);
                component.setActivityName(id);
            } catch (InstantiationException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            } catch (IllegalAccessException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
        }
        return component;
    }    

    /**
     * Returns the encapsulated grid activity control.
     * 
     * @return the encapsulated grid activity control.
     */
    public DsGrid getGrid_2() {
        return dsGrid;
    }

    /**
     * Get the native JPanel associated with the encapsulated grid.
     * 
     * @return the native JPanel.
     */
    private JPanel getGridComponent() {
        // This assumes the grid's native component is a JPanel.
        return (JPanel) getGrid_2().getNativeComponent();
    }

    /**
     * Returns true if the subordinate grid is enabled.
     * 
     * @return true iff the subordinate grid is enabled.
     */
    private boolean isGridEnabled() {
        // The enabled state is read from the native panel, not from the grid wrapper.
        return getGridComponent().isEnabled();
    }

    /**
     * Handle the column selection after a column* method is defined.
     * 
     * @param event
     *            the caller-specified column select event descriptor.
     */
    protected abstract void columnSelected(ColumnEvent event);

    /**
     * Handle the row selection after a row* method is defined.
     * 
     * @return true iff rowSelected() should be called.
     */
    protected abstract boolean rowSelectedAfterMouseClick();

    // general grid events
    
    /**
     * Add a listener for cell changed events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnCellChanged(final String argName, final String eventName,
            final boolean always) {
        getGrid_2().addOnCellChanged(new CellEventHandler() {
            public void dispatch(CellEvent e) {
                // When always is false, the script fires only when not running in web mode.
                if (always || !isWeb()) {
                    ScriptArgument[] arguments = null;
                    if (null != argName) {
                        arguments = new ScriptArgument[1];
                        arguments[0] = new ScriptArgument(argName, e);
                    }
                    fireEvaluateScript(eventName, arguments);
                }
            }
        });
    }

    /**
     * Add a listener for double-clicked cell events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnCellDoubleClicked(final String argName,
            final String eventName, final boolean always) {
        getGrid_2().addOnCellDoubleClicked(new CellEventHandler() {
            public void dispatch(CellEvent e) {
                if (always || !isWeb()) {
                    ScriptArgument[] arguments = null;
                    if (null != argName) {
                        arguments = new ScriptArgument[1];
                        arguments[0] = new ScriptArgument(argName, e);
                    }
                    fireEvaluateScript(eventName, arguments);
                }
            }
        });
    }

    /**
     * Add a listener for selected cell events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnCellSelected(final String argName, final String eventName,
            final boolean always) {
        getGrid_2().addOnCellSelected(new CellEventHandler() {
            public void dispatch(CellEvent e) {
                if (always || !isWeb()) {
                    ScriptArgument[] arguments = null;
                    if (null != argName) {
                        arguments = new ScriptArgument[1];
                        arguments[0] = new ScriptArgument(argName, e);
                    }
                    fireEvaluateScript(eventName, arguments);
                }
            }
        });
    }

    /**
     * Add a listener for column selected events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnColumnSelected(final String argName,
            final String eventName, final boolean always) {
        getGrid_2().addOnColumnSelected(new ColumnEventHandler() {
            public void dispatch(ColumnEvent e) {
                // The columnSelected hook runs on every column event, regardless of web mode or
                // the always flag.
                columnSelected(e);
                if (always || !isWeb()) {
                    ScriptArgument[] arguments = null;
                    if (null != argName) {
                        arguments = new ScriptArgument[1];
                        arguments[0] = new ScriptArgument(argName, e);
                    }
                    fireEvaluateScript(eventName, arguments);
                }
            }
        });
    }

    /**
     * Add a listener for Delete pressed events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnDeletePressed(final String argName,
            final String eventName, final boolean always) {
        getGrid_2().addOnDeletePressed(new EventHandler() {
            public void dispatch(Object source, EventObject e) {
                if (always || !isWeb()) {
                    ScriptArgument[] arguments = null;
                    if (null != argName) {
                        arguments = new ScriptArgument[1];
                        arguments[0] = new ScriptArgument(argName, e);
                    }
                    fireEvaluateScript(eventName, arguments);
                }
            }
        });
    }
    
    /**
     * Add a listener for row double-clicked events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnRowDoubleClicked(final String argName,
            final String eventName, final boolean always) {
        getGrid_2().addOnRowDoubleClicked(new RowEventHandler() {
            public void dispatch(RowEvent e) {
                // rowDoubleClicked() is evaluated before the web check, so it runs even when no
                // script is fired.
                boolean doubleClicked = rowDoubleClicked();
                if (always || !isWeb()) {
                    // Unlike the cell handlers, this always builds an argument array, even when
                    // argName is null.
                    ScriptArgument[] arguments = new ScriptArgument[1];
                    arguments[0] = new ScriptArgument(argName, e);
                    fireEvaluateScript(eventName, arguments);

                    // This pairs with the early return in addOnRowSelected. When
                    // rowSelectedAfterMouseClick() is true, "rowSelected" comes only from mouse
                    // and keyboard handling, never from the grid's own selection event, so it is
                    // not fired twice.
                    if (doubleClicked && rowSelectedAfterMouseClick()) {
                        fireEvaluateScript("rowSelected", arguments);
                    }
                }
            }
        });
    }

    /**
     * Add a listener for selected row events.
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     * @param always true if always processed.
     */
    private void addOnRowSelected(final String argName,
            final String eventName, final boolean always) {
        getGrid_2().addOnRowSelected(new RowEventHandler() {
            public void dispatch(RowEvent e) {
                // The native selection event is dropped whenever selection is reported after mouse
                // clicks.
                if (rowSelectedAfterMouseClick()) {
                    return;
                }
                if (always || !isWeb()) {
                    ScriptArgument[] arguments = null;
                    if (null != argName) {
                        arguments = new ScriptArgument[1];
                        arguments[0] = new ScriptArgument(argName, e);
                    }
                    fireEvaluateScript(eventName, arguments);
                }
            }
        });
    }
    
    /**
     * Add a listener for row single-clicked events.
     * 
     * @param panelGrid
     *            a GridPanel object.
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     */
    private void addOnRowSingleClicked(final JPanel panelGrid,
            final String argName, final String eventName) {

        panelGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(
                    final MouseEvent e) {
                // Clicks on a disabled grid are ignored. Only the first click of a sequence
                // counts, so a double click fires this once, for its first click.
                if (isGridEnabled() && e.getClickCount() == 1) {
                    boolean singleClicked = rowSingleClicked();
                    ScriptArgument[] arguments = new ScriptArgument[1];
                    arguments[0] = new ScriptArgument(argName, e);
                    fireEvaluateScript(eventName, arguments);
                    if (singleClicked
                            && rowSelectedAfterMouseClick()) {
                        fireEvaluateScript("rowSelected", arguments);
                    }
                }
            }
        });
    }

    /**
     * Add a listener for row selected events via the keyboard
     * 
     * @param argName
     *            the argument name or null.
     * @param eventName
     *            the event name or null.
     */
    private void addOnRowKeySelected(String argName, String eventName) {
        getGrid_2().addKeyListener(new MESGridEventKeyboardListener(argName));
    }

    /**
     * This class is a MES specific adaptation that implements keyboard
     * events for a grid component.
     */
   private class MESGridEventKeyboardListener extends KeyAdapter {
        
        private final String argName;
        
        private MESGridEventKeyboardListener(String argumentName) {
            super();
            this.argName= argumentName;
        }

        /**
         * {@inheritDoc}
         */
        public void keyPressed(KeyEvent e) {
            final int keyCode = e.getKeyCode();
            // Scroll keys are handled before the enabled check, so Ctrl+Home and similar keys
            // still scroll a disabled grid.
            if (scrollAction(keyCode, e.getModifiers())) {
                return;
            }
            if (!isGridEnabled()) {
                return;
            }
            final char keyChar = e.getKeyChar();
            // Both the key code and the key character are tested, so Space and Enter are caught by
            // either value.
            final boolean action = keyCode == KeyEvent.VK_SPACE
                    || keyCode == KeyEvent.VK_ENTER || keyChar == ' '
                    || keyChar == '\n';
            if (action) {
                fireRowSelected(e);
            }
        }

        /**
         * Auxiliary method implements scrolling action if key stroke corresponds to
         * scrolling action.
         * 
         * @param keyCode
         *            code for key pressed
         * @param modifiers
         *            modifiers applied to a key
         * @return if the key stroke was matched to scroll operation
         */
        private boolean scrollAction(int keyCode, int modifiers) {
            // Building a KeyStroke maps the legacy modifier bits from getModifiers() to the
            // extended masks, which makes the CTRL_DOWN_MASK test valid. Without Ctrl, no
            // scrolling is attempted.
            boolean moveMask = (KeyStroke.getKeyStroke(keyCode, modifiers)
                    .getModifiers() & KeyEvent.CTRL_DOWN_MASK) != 0;
            if (!moveMask) {
                return false;
            }
            int row = -1;
            // On an empty grid maxRow is -1. Ctrl+End then fails the row >= 0 check and falls
            // through to the column checks.
            int maxRow = dsGrid.getNumberOfRows() - 1;
            if (keyCode == KeyEvent.VK_HOME) {
                row = 0;
            } else if (keyCode == KeyEvent.VK_END) {
                row = maxRow;
            }
            if (row >= 0) {
                // Ctrl+Home and Ctrl+End scroll vertically to the first or last row. They do not
                // change the selection.
                dsGrid.showRow(row);
                return true;
            }
            int col = -1;
            // Ctrl+PageUp and Ctrl+PageDown scroll horizontally to the first or last column. With
            // zero columns, col stays -1 and false is returned.
            if (keyCode == KeyEvent.VK_PAGE_UP) {
                col = 0;
            } else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
                col = dsGrid.getNumberOfColumns() - 1;
            }
            if (col >= 0) {
                dsGrid.showColumn(col);
                return true;
            }
            // Returning false lets keyPressed go on to the Space/Enter selection check.
            return false;
        }

        /**
         * Fire a synthetic rowSelected event.
         * 
         * @param e
         *            the KeyEvent that caused the action initiating the event.
         */
        private void fireRowSelected(KeyEvent e) {
            // Despite the variable name, this is true when either hook returns true. Because of
            // short-circuit evaluation, rowSingleClicked() is not called when rowDoubleClicked()
            // returns true.
            boolean doubleClick = rowDoubleClicked() || rowSingleClicked();
            if (doubleClick) {
                ScriptArgument[] arguments = new ScriptArgument[1];
                arguments[0] = new ScriptArgument(argName, e);
                fireEvaluateScript("rowSelected", arguments);
            }
        }
    }
}
