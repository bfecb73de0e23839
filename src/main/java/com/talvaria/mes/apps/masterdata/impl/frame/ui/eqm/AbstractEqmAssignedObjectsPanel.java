/*
 * Shows one category's assignable equipment objects as rows of a property table and lets the user
 * reorder them, remove them, mark them for display on a tile and run an optional extra action on
 * them. bind rebuilds the rows from getAssignedObjects and registers this panel as the selection
 * listener, whose callback re-evaluates the toolbar buttons. Each object's uiTabPosition is kept
 * equal to its index in the model's property list: appending, moving and deleting all rewrite
 * these positions. Subclasses supply the objects, icons, tooltips, the read-only rule and the
 * removal. destruct must run before the panel is dropped, so that listeners and keyboard actions
 * are released.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.DefaultProperty;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableCellRenderer;
import com.jidesoft.grid.PropertyTableModel;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithAssignedObjectsDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTUIHelper;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableCardComponent;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.ui.I18NPropertyPane;
import com.talvaria.mes.clientfw.docking.ifc.ui.PropertyTableHandlingValidationErrors;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.utils.EqmAssignedObjectsComparator;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyHelper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AssignedType is the concrete object type that the abstract hooks receive. The code casts from
 * IAssignableEquipmentObject to it without a check, so every value stored in a row must be of that
 * type.
 */
public abstract class AbstractEqmAssignedObjectsPanel<AssignedType extends IAssignableEquipmentObject> extends MDTPropertyPanel
        implements ListSelectionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Only warnings and debug messages are logged: inconsistent stored positions, unexpected
     * renderer values and completed moves.
     */
    private static final Log LOGGER = LogFactory.getLog(AbstractEqmAssignedObjectsPanel.class);

    /**
     * Shared fallback renderer, used only when the property table's renderer returns something
     * other than a JLabel, so that bold text, icon and tooltip can still be applied.
     */
    private static final TableCellRenderer DEFAULT_TABLE_CELL_RENDERER = new DefaultTableCellRenderer();

    /**
     * Used both as the first column index and as a base for offsets: FIRST_COLUMN + 1 = 1 shifts a
     * row down and FIRST_COLUMN - 1 = -1 shifts it up.
     */
    private static final int FIRST_COLUMN = 0;

    /**
     * Filters which objects are shown, is stamped onto newly added objects, and is part of the
     * message id for the row category label.
     */
    private final MESS88EquipmentPropertyUiCategories category;

    /**
     * Installed on the first table column by MyPropertyPane and cleared in destruct.
     */
    private ShowInTileableTableCellRenderer showInTileableTableCellRenderer;

    /**
     * Its factory supplies the accelerators that MyPropertyPane.destruct unregisters.
     */
    private final MESAbstractEditorInstance editor;

    /**
     * Raw comparator that fixes the initial row order when properties are built from a list of
     * objects.
     */
    private static final Comparator EQM_ASSIGNED_OBJECTS_COMPARATOR = new EqmAssignedObjectsComparator();

    public AbstractEqmAssignedObjectsPanel(String panelId, String propName, MESS88EquipmentPropertyUiCategories category,
            MESAbstractEditorInstance editor) {
        super(panelId, propName);

        this.category = category;
        showInTileableTableCellRenderer = new ShowInTileableTableCellRenderer();
        this.editor = editor;
    }

    /**
     * Narrows the holder by cast, so the bound holder must implement
     * IEquipmentWithAssignedObjectsDataHolder or a ClassCastException follows.
     */
    public IEquipmentWithAssignedObjectsDataHolder getObject() {
        return (IEquipmentWithAssignedObjectsDataHolder) super.getObject();
    }

    @Override
    public void setObject(IMasterDataHolder object, boolean lockObject) {
        super.setObject(object, lockObject);
    }

    /**
     * Assumes propertyPane is a MyPropertyPane, as createPropertyPane creates it. The
     * show-in-tileable button is only hidden here, never shown again, when the holder forbids
     * editing that flag.
     */
    @Override
    protected void bind(IMasterDataHolder object) {
        if (!getObject().isEditingOfShowInTileableAllowed()) {
            ((MyPropertyPane) propertyPane).removeShowInTileableButtonFromToolbar();
        }

        // Rebuild before listening, so the rows are in place before selection changes trigger
        // button updates.
        refreshProperties();
        registerListSelectionListener();
    }

    protected MESAbstractEditorInstance getEditor() {
        return editor;
    }

    /**
     * Hooks valueChanged into the table's selection model. destruct removes the same listener, and
     * the null check mirrors the one there.
     */
    private void registerListSelectionListener() {
        ListSelectionModel selectionModel = propertyPane.getPropertyTable().getSelectionModel();
        if (null != selectionModel) {
            selectionModel.addListSelectionListener(this);
        }
    }

    /**
     * Appends each object whose identifier is not yet a row and stamps it with this category, its
     * list index as position and a cleared tile flag. For example, with three existing rows the
     * first new object gets position 3 and the next one 4. Objects already present are skipped and
     * keep their old category and position.
     */
    void addNewAssignedObjects(List<AssignedType> assignedObjects) {
        PropertyTableModel tbModel = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> appendToProperties = new ArrayList<>(tbModel.getOriginalProperties());

        for (IAssignableEquipmentObject assignedObject : assignedObjects) {
            // Add tag to property pane
            if (appendProperty(appendToProperties, (AssignedType) assignedObject)) {
                // The property was just appended, so its index is the last one; this keeps
                // uiTabPosition equal to the list index.
                int indexOfAddedProperty = appendToProperties.size() - 1;
                assignedObject.setUiTabCategory(getCategory());
                assignedObject.setUiTabPosition(indexOfAddedProperty);
                setUiShownOnTile((AssignedType) assignedObject, false);
            }
        }
        // Replacing the whole list in one call updates the model once instead of once per object.
        tbModel.setOriginalProperties(appendToProperties);
        propertyPane.getPropertyTable().expandAll();
    }

    /**
     * Called with false for newly added objects and with the toggled value from the
     * show-in-tileable action.
     */
    protected abstract void setUiShownOnTile(AssignedType assignedObject, boolean value);

    /**
     * Runs after the property's value, type, name, editability and category are set and before the
     * editor style is chosen, so it can rely on those fields.
     */
    public abstract void configurePropertyEditor(DefaultProperty overviewProp, AssignedType propAssignedObject);

    /**
     * Returns false when the table model already has a property with the object's identifier as
     * name. The check runs against the model, not against the list being built.
     */
    private boolean appendProperty(List<Property> appendToProperties, AssignedType propAssignedObject) {
        PropertyTableModel tbModel = (PropertyTableModel) propertyPane.getPropertyTable().getModel();

        String alias = propAssignedObject.getIdentifier();
        if (tbModel.getProperty(alias) != null) {
            return false;
        }

        DefaultProperty tagProp = new DefaultProperty();
        tagProp.setValue(propAssignedObject);
        // The runtime class becomes the property type; getSelectedValidProperty accepts a selected
        // row only when this type is an IAssignableEquipmentObject.
        tagProp.setType(((Object) propAssignedObject).getClass());
        // The identifier is the row key for getProperty, and the first-column renderer looks the
        // object up again by the String value it receives through getAssignedObject.
        tagProp.setName(alias);

        // One read-only decision drives both editability and the editor style, so the two cannot
        // disagree.
        boolean isReadOnly = isReadOnly(propAssignedObject);
        tagProp.setEditable(!isReadOnly);
        tagProp.setCategory(determineCategoryNameMessage());
        configurePropertyEditor(tagProp, propAssignedObject);
        tagProp.setEditorStyle(isReadOnly ? IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY : IMESEditorStyleSupport.EDITOR_STYLE_NORMAL);

        appendToProperties.add(tagProp);

        return true;
    }

    protected abstract boolean isReadOnly(AssignedType assignedObject);

    /**
     * Unlike addNewAssignedObjects, this only builds rows; it does not change the objects'
     * category, position or tile flag. Objects whose identifier is already in the model are
     * skipped.
     */
    protected void intializeProperties(List<AssignedType> initializeWith) {
        List<AssignedType> filteredAndSortedObjects = filterAndSortAssignedObjects(initializeWith);

        PropertyTableModel tbModel = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
        List<Property> properties = new ArrayList<>(tbModel.getOriginalProperties());
        for (IAssignableEquipmentObject assignedObject : filteredAndSortedObjects) {
            appendProperty(properties, (AssignedType) assignedObject);
        }
        tbModel.setOriginalProperties(properties);
        propertyPane.getPropertyTable().expandAll();
    }

    /**
     * Keeps only objects whose uiTabCategory equals this panel's category and sorts them with the
     * shared comparator. Calling equals on the panel's category tolerates objects with a null
     * category, which are dropped. Empty input yields an empty list.
     */
    private List<AssignedType> filterAndSortAssignedObjects(List<AssignedType> toFilter) {
        List<AssignedType> filteredList = new ArrayList<>();
        for (IAssignableEquipmentObject assignedObject : toFilter) {
            if (getCategory().equals(assignedObject.getUiTabCategory())) {
                filteredList.add((AssignedType) assignedObject);
            }
        }
        Collections.sort(filteredList, EQM_ASSIGNED_OBJECTS_COMPARATOR);
        return filteredList;
    }

    protected String determineCategoryNameMessage() {
        // The message id is built from the category's string form between a fixed prefix and
        // suffix; the result is followed by a space and the generic properties label.
        String msgId = "EditView" + category + "Pane_Label";
        return MDTEditorMessages.getMessage(msgId) + " " + MDTEditorMessages.getMessage("EqmProperties_Label");
    }

    public MESS88EquipmentPropertyUiCategories getCategory() {
        return category;
    }

    /**
     * With a null table, MyPropertyPane creates its own PropertyTableHandlingValidationErrors.
     */
    protected void createPropertyPane(PropertyTableHandlingValidationErrors table, String objectName) {
        if (table != null) {
            propertyPane = new MyPropertyPane(table, objectName);
        } else {
            propertyPane = new MyPropertyPane(objectName);
        }
    }

    /**
     * Without an override there is no executor button, and the other executor hooks below are not
     * used for it.
     */
    protected boolean hasExecutorAction() {
        return false;
    }

    protected String getExecutorAction() {
        return "";
    }

    protected String getExecutorIconName() {
        return "";
    }

    /**
     * Consulted on every button update, including forced and disabled ones, because the executor
     * button is updated before any early return.
     */
    protected boolean isExecutorActionEnabled(I18NPropertyPane propertyPane) {
        return false;
    }

    /**
     * The name is both the delete button's action and the key for its accelerator when destruct
     * unregisters it.
     */
    protected abstract String getDeleteAction();

    /**
     * Uses the non-forced update, so on a disabled pane or a read-only holder only the executor
     * button changes.
     */
    @Override
    public void valueChanged(ListSelectionEvent event) {
        ((MyPropertyPane) propertyPane).updateButtonSensitivity();
    }

    protected abstract List<AssignedType> getAssignedObjects();

    /**
     * Cancels an active cell edit first so that the editor is not left on a property that is about
     * to be discarded. Clearing the model means appendProperty's identifier check no longer finds
     * the old rows, so each object of this category becomes a row again.
     */
    protected void refreshProperties() {
        PropertyTableHandlingValidationErrors table = propertyPane.getPropertyTable();
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        PropertyTableModel tbModel = (PropertyTableModel) table.getModel();
        tbModel.setOriginalProperties(null);

        intializeProperties(getAssignedObjects());
        propertyPane.setShowToolBar(true);
    }

    /**
     * The forced update runs even when the pane is disabled or the holder is read-only; in that
     * case isSelected is false and every button is switched off.
     */
    void updateSensitivityOfToolbar() {
        ((MyPropertyPane) propertyPane).updateButtonSensitivityInternal(true);
    }

    /**
     * Clears drop targets and the selection listener and lets the pane release its button
     * listeners, accelerators and mouse listener. All of this happens before super.destruct, while
     * propertyPane and editor are still usable.
     */
    @Override
    public void destruct() {
        setDropTarget(null);
        this.getPropertyTable().setDropTarget(null);

        ListSelectionModel selectionModel = propertyPane.getPropertyTable().getSelectionModel();
        if (null != selectionModel) {
            selectionModel.removeListSelectionListener(this);
        }

        showInTileableTableCellRenderer = null;

        ((MyPropertyPane) propertyPane).destruct();

        super.destruct();
    }

    /**
     * Used by the renderer with the row's String value; a null result leaves the label without
     * icon or tooltip.
     */
    protected abstract AssignedType getAssignedObject(String alias);

    /**
     * Both icon and tooltip are requested with the current tile flag, so subclasses can render
     * shown and hidden objects differently.
     */
    protected abstract ImageIcon getIcon(AssignedType assignedObject, boolean isShownOnTile);

    protected abstract String getTooltipText(AssignedType assignedObject, boolean isShownOnTile);

    /**
     * The default does nothing; executeAction ignores the returned flag.
     */
    protected boolean doExecuteAction(AssignedType selectedObject) {
        return false;
    }

    /**
     * Called after the row is gone and the following positions have been decremented.
     */
    protected abstract void doRemoveAssignedObject(AssignedType removeObject);

    /**
     * Decorates first-column labels: bold when the object is shown on the tile, plus an icon and a
     * tooltip from the subclass hooks.
     */
    private class ShowInTileableTableCellRenderer extends PropertyTableCellRenderer {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row,
                int col) {
            Component c = super.getTableCellRendererComponent(table, value, selected, hasFocus, row, col);

            // Decorates column 0 except at row 0 when that row renders as a MarginExpandablePanel.
            // For example, row 0 rendered as a MarginExpandablePanel comes back unchanged, row 3
            // in column 0 is decorated, and any cell in column 1 is returned as is.
            if (col <= FIRST_COLUMN && (row != FIRST_COLUMN || !(c instanceof MarginExpandablePanel))) {

                // A non-label component is swapped for the shared default renderer's label, so the
                // decoration is applied there instead.
                JLabel label = (c instanceof JLabel) ? (JLabel) c
                        : (JLabel) DEFAULT_TABLE_CELL_RENDERER.getTableCellRendererComponent(table, value, selected, hasFocus, row,
                                col);
                boolean isShownOnTile = false;
                IAssignableEquipmentObject assignedObject = null;
                // Only String values can be resolved to an object; any other value is logged and
                // the label keeps no icon or tooltip.
                if (value instanceof String) {
                    assignedObject = getAssignedObject((String) value);
                    isShownOnTile = assignedObject != null && assignedObject.getUiShowOnTile();
                } else {
                    LOGGER.warn("getTableCellRendererComponent(): value has unexpected type");
                }

                if (isShownOnTile) {
                    label.setFont(label.getFont().deriveFont(Font.BOLD));
                }
                if (assignedObject != null) {
                    label.setIcon(getIcon((AssignedType) assignedObject, isShownOnTile));
                    label.setToolTipText(getTooltipText((AssignedType) assignedObject, isShownOnTile));
                }

                return label;
            }

            return c;
        }
    }

    /**
     * Property pane with the toolbar, a double-click shortcut for the tile flag and the logic that
     * enables or disables the buttons for the current selection.
     */
    private class MyPropertyPane extends I18NPropertyPane {
        private static final long serialVersionUID = 1L;

        /**
         * Each name serves as action name, image name and accelerator key.
         */
        private static final String SHIFT_DOWN_ACTION = "shiftDown";
        private static final String SHIFT_UP_ACTION = "shiftUp";
        private static final String SHOW_IN_TILEABLE_ACTION = "showInTileable";

        /**
         * Created in createToolBar and cleared in destruct. executorButton stays null when there
         * is no executor action, and the code checks for that.
         */
        private JButton shiftDownButton;
        private JButton shiftUpButton;
        private JButton showInTileableButton;
        private JButton executorButton;
        private JButton deleteButton;
        private transient ShiftUpPropertyListener shiftUpPropertyListener;
        private transient ShiftDownPropertyListener shiftDownPropertyListener;
        private transient ShowInTileableListener showInTileableListener;
        private transient ExecutorPropertyListener executorPropertyListener;
        private transient RemovePropertyListener removePropertyListener;
        private transient MouseAdaptorForClickCount mouseAdaptor;

        public MyPropertyPane(final String objectName) {
            this(new PropertyTableHandlingValidationErrors(), objectName);
        }

        /**
         * Installs the tile renderer on the first column and a mouse adaptor whose double-click
         * toggles the tile flag when allowed; single clicks are ignored.
         */
        public MyPropertyPane(PropertyTableHandlingValidationErrors table, String objectName) {
            super(table, objectName);

            // The non-forced update returns after the executor check whenever the pane is disabled
            // or no writable holder is set.
            updateButtonSensitivityInternal(false);

            setShowToolBar(true);

            table.getColumnModel().getColumn(FIRST_COLUMN).setCellRenderer(showInTileableTableCellRenderer);
            mouseAdaptor = new MouseAdaptorForClickCount() {

                protected void mouseSingleClicked(MouseEvent e) {
                    // empty
                }

                protected void mouseDoubleClicked(MouseEvent e) {
                    if (isToggleShowInTileableEnabled()) {
                        toggleShowInTileable();
                    }
                }
            };
            table.addMouseListener(mouseAdaptor);
        }

        /**
         * Shift and tile buttons come first. The horizontal glue takes the spare width, so the
         * optional executor button and the delete button sit at the far end.
         */
        @Override
        protected JComponent createToolBar() {
            JComponent toolBar = this.createToolBarComponent();

            toolBar.add(this.createShiftDownButton());
            toolBar.add(this.createShiftUpButton());
            toolBar.add(this.createShowInTileableButton());
            toolBar.add(Box.createHorizontalGlue());

            if (hasExecutorAction()) {
                toolBar.add(this.createExecutorButton());
            }

            toolBar.add(this.createDeleteButton());

            return toolBar;
        }

        /**
         * Keeps the listener and button in fields so destruct can remove them. The component name
         * is suffixed with the panel name to tell panels apart.
         */
        private JButton createShiftDownButton() {
            shiftDownPropertyListener = new ShiftDownPropertyListener();

            shiftDownButton = MDTUIHelper.createToolbarButton(this, SHIFT_DOWN_ACTION, SHIFT_DOWN_ACTION,
                    SHIFT_DOWN_ACTION + "_" + AbstractEqmAssignedObjectsPanel.this.getName(), shiftDownPropertyListener);

            return shiftDownButton;
        }

        private JButton createShiftUpButton() {
            shiftUpPropertyListener = new ShiftUpPropertyListener();

            shiftUpButton = MDTUIHelper.createToolbarButton(this, SHIFT_UP_ACTION, SHIFT_UP_ACTION,
                    SHIFT_UP_ACTION + "_" + AbstractEqmAssignedObjectsPanel.this.getName(), shiftUpPropertyListener);

            return shiftUpButton;
        }

        private JButton createShowInTileableButton() {
            showInTileableListener = new ShowInTileableListener();

            showInTileableButton = MDTUIHelper.createToolbarButton(this, SHOW_IN_TILEABLE_ACTION, SHOW_IN_TILEABLE_ACTION,
                    SHOW_IN_TILEABLE_ACTION + "_" + AbstractEqmAssignedObjectsPanel.this.getName(), showInTileableListener);

            return showInTileableButton;
        }

        /**
         * The icon name doubles as the image and as the prefix of the component name, while the
         * action name comes separately from getExecutorAction.
         */
        private JButton createExecutorButton() {
            executorPropertyListener = new ExecutorPropertyListener();
            String imageLocation = getExecutorIconName();
            String toolBarName = imageLocation + "_" + AbstractEqmAssignedObjectsPanel.this.getName();
            executorButton = MDTUIHelper.createToolbarButton(this, getExecutorAction(), imageLocation, toolBarName,
                    executorPropertyListener);

            return executorButton;
        }

        /**
         * Always uses the fixed removeAssignment image; only the action name comes from the
         * subclass.
         */
        private JButton createDeleteButton() {
            removePropertyListener = new RemovePropertyListener();
            String propertyName = "removeAssignment_" + AbstractEqmAssignedObjectsPanel.this.getName();
            deleteButton = MDTUIHelper.createToolbarButton(this, getDeleteAction(), "removeAssignment", propertyName,
                    removePropertyListener);

            return deleteButton;
        }

        /**
         * A row counts as selected only if its property type is an IAssignableEquipmentObject
         * class. Rows with no type or another type yield null, which disables the
         * selection-dependent buttons.
         */
        private Property getSelectedValidProperty() {
            Property prop = getPropertyTable().getSelectedProperty();
            if (prop != null && prop.getType() != null && IAssignableEquipmentObject.class.isAssignableFrom(prop.getType())) {
                return prop;
            }
            return null;
        }

        private boolean isValidPropertySelected() {
            return null != getSelectedValidProperty();
        }

        /**
         * False when the pane is disabled, no holder is bound or the holder forbids editing the
         * flag. Switching an object off the tile is always allowed; switching it on needs free
         * tile capacity and a type that may be displayed.
         */
        private boolean isToggleShowInTileableEnabled() {
            if (!this.isEnabled() || getObject() == null || !getObject().isEditingOfShowInTileableAllowed()) {
                return false;
            }
            Property selectedProperty = getSelectedValidProperty();
            boolean isPropertySelected = selectedProperty != null;
            boolean isSelectedValueShownOnTile = false;
            boolean isToggleEnabled = false;
            if (isPropertySelected) {
                IAssignableEquipmentObject selectedValue = (IAssignableEquipmentObject) selectedProperty.getValue();
                isSelectedValueShownOnTile = selectedValue.getUiShowOnTile();
                if (isSelectedValueShownOnTile) {
                    isToggleEnabled = true;
                } else {
                    isToggleEnabled = this.checkSetShowInTileablePossible((AssignedType) selectedValue);
                }
            }
            return isToggleEnabled;
        }

        /**
         * Shift down needs lead index < rowCount - 1 and shift up needs index > 1. For example,
         * with 5 rows index 4 disables down, and index 1 disables up. These bounds use table rows,
         * while moveProperty checks the target again against the property list.
         */
        private void updateButtonSensitivityInternal(boolean force) {
            if (executorButton != null) {
                executorButton.setEnabled(isExecutorActionEnabled(this));
            }

            IEquipmentWithAssignedObjectsDataHolder object = getObject();
            boolean enabled = this.isEnabled() && object != null && !object.isReadOnly();
            if (!enabled && !force) {
                return;
            }
            boolean isSelected = enabled && this.isValidPropertySelected();
            int propCount = getPropertyTable().getRowCount();
            int index = getPropertyTable().getSelectionModel().getLeadSelectionIndex();
            boolean isToggleShowInTileableEnabled = isToggleShowInTileableEnabled();
            shiftDownButton.setEnabled(isSelected && index < propCount - 1);
            shiftUpButton.setEnabled(isSelected && index > FIRST_COLUMN + 1);
            showInTileableButton.setEnabled(isSelected && isToggleShowInTileableEnabled);
            deleteButton.setEnabled(isSelected);
            // The toggle button's pressed state mirrors the selected object's tile flag and is
            // cleared when nothing valid is selected.
            if (isSelected) {
                Property selectedProperty = getSelectedValidProperty();
                IAssignableEquipmentObject selectedTag = (IAssignableEquipmentObject) selectedProperty.getValue();
                boolean isShownOnTile = selectedTag.getUiShowOnTile();
                showInTileableButton.setSelected(isShownOnTile);
            } else {
                showInTileableButton.setSelected(false);
            }
        }

        void updateButtonSensitivity() {
            updateButtonSensitivityInternal(false);
        }

        private void shiftDownSelectedProperty() {
            shiftSelectedProperty(FIRST_COLUMN + 1);
        }

        private void shiftUpSelectedProperty() {
            shiftSelectedProperty(FIRST_COLUMN - 1);
        }

        /**
         * A positive offset stands for down, which picks the button whose enabled state guards the
         * call.
         */
        private void shiftSelectedProperty(int moveOffset) {
            // The listeners can also be reached through the keyboard accelerators, so the enabled
            // state of the matching button is checked here.
            JButton moveButton = moveOffset > 0 ? shiftDownButton : shiftUpButton;
            if (moveButton == null || !moveButton.isEnabled()) {
                return;
            }
            Property prop = getPropertyTable().getSelectedProperty();
            if (moveProperty(prop, moveOffset)) {
                LOGGER.debug("Property <" + prop.getName() + "> moved");
            }
        }

        /**
         * Swaps the row with its neighbour and exchanges their positions. For example, in [A,B,C]
         * moving B by +1 gives index 2: B gets position 2, C gets 1, and the list becomes [A,C,B].
         * A target at or beyond the list size, or below 0, returns false with nothing changed. A
         * mismatch between stored position and list index is only logged; the list index wins.
         */
        private boolean moveProperty(Property prop, int moveOffset) {
            IAssignableEquipmentObject propTag = (IAssignableEquipmentObject) prop.getValue();
            PropertyTableModel tbModel = (PropertyTableModel) getPropertyTable().getModel();
            List<Property> properties = new ArrayList<>(tbModel.getOriginalProperties());
            int origIndex = properties.indexOf(prop);
            if (origIndex != propTag.getUiTabPosition()) {
                LOGGER.warn("Inconsistent property index for object " + getObject() + " in tab " + getCategory() + ", property " + propTag
                        + ": " + origIndex + " - " + propTag.getUiTabPosition());
            }
            int index = origIndex + moveOffset;
            if (index >= properties.size() || index < FIRST_COLUMN) {
                return false;
            }
            propTag.setUiTabPosition(index);
            IAssignableEquipmentObject moveTag = (IAssignableEquipmentObject) (properties.get(index)).getValue();
            moveTag.setUiTabPosition(origIndex);
            properties.remove(origIndex);
            properties.add(index, prop);
            tbModel.setOriginalProperties(properties);
            // Reselects the moved property so that the selection, and therefore the next button
            // update, follows it.
            getPropertyTable().setSelectedProperty(prop);
            return true;
        }

        /**
         * Capacity is checked again before switching on, and the user gets a localized error
         * naming the property if the limit is reached. After switching off, the buttons are
         * re-evaluated because a slot has become free. The table is repainted so the renderer
         * shows the new bold state, icon and tooltip.
         */
        private void toggleShowInTileable() {
            if (!this.isToggleShowInTileableEnabled()) {
                return;
            }
            Property selectedProperty = getPropertyTable().getSelectedProperty();
            if (selectedProperty != null) {
                IAssignableEquipmentObject selectedValue = (IAssignableEquipmentObject) selectedProperty.getValue();
                boolean showOnTile = !selectedValue.getUiShowOnTile();
                if (showOnTile && !this.checkSetShowInTileablePossible()) {
                    String errMsg = MDTEditorMessages.getMessage("MaxPropertiesToBeShownInTileablesReached_ErrorMsg",
                            new Object[]{selectedProperty.getName()});
                    SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(this, errMsg);
                    return;
                }
                setUiShownOnTile((AssignedType) selectedValue, showOnTile);
                showInTileableButton.setSelected(showOnTile);
                if (!showOnTile) {
                    // Re-evaluate the buttons, the number of tile entries has changed
                    updateButtonSensitivityInternal(false);
                }
                getPropertyTable().repaint();
            }
        }

        /**
         * The type check runs only when capacity remains, and both must pass.
         */
        private boolean checkSetShowInTileablePossible(AssignedType assignedObject) {
            boolean result = this.checkSetShowInTileablePossible();
            boolean canDisplayOnTileable = true;
            if (result) {
                canDisplayOnTileable = canTypeBeDisplayedOnTileable(assignedObject);
            }
            return result && canDisplayOnTileable;
        }

        /**
         * For example, with a maximum of 4 and 4 objects already shown the result is false; with 3
         * shown it is true.
         */
        private boolean checkSetShowInTileablePossible() {
            int numberDisplayed = getObject().getNumberOfPropertiesShownInTileable();
            int maxDisplayable = TileableCardComponent.getMaxDisplayableNumberOfAssignedObjects();
            if (numberDisplayed >= maxDisplayable) {
                return false;
            }
            return true;
        }

        /**
         * Does nothing without a selection; otherwise passes the selected row's object to
         * doExecuteAction.
         */
        private void executeAction() {
            Property selectedProperty = getPropertyTable().getSelectedProperty();
            if (selectedProperty == null) {
                return;
            }
            IAssignableEquipmentObject selectedEqmPropertyTag = (IAssignableEquipmentObject) selectedProperty.getValue();
            AbstractEqmAssignedObjectsPanel.this.doExecuteAction((AssignedType) selectedEqmPropertyTag);
        }

        /**
         * Every row after the deleted one moves up by one position. For example, deleting B from
         * [A,B,C,D] turns C's position 2 into 1 and D's 3 into 2. A stored position that disagrees
         * with the list index before or after the decrement is logged, and the decremented stored
         * value is kept. The model is updated before the subclass hook removes the object.
         */
        private void deleteProperty() {
            PropertyTableHandlingValidationErrors table = getPropertyTable();
            Property prop = table.getSelectedProperty();
            if (prop == null) {
                return;
            }
            int selRow = table.getSelectedRow();
            PropertyTableModel tbModel = (PropertyTableModel) table.getModel();
            List<Property> properties = new ArrayList<>(tbModel.getOriginalProperties());
            int startIndex = properties.indexOf(prop) + 1;
            for (int index = startIndex; index < properties.size(); index++) {
                IAssignableEquipmentObject propTag = (IAssignableEquipmentObject) (properties.get(index)).getValue();
                int tagIndex = propTag.getUiTabPosition();
                if (tagIndex != index) {
                    LOGGER.warn("Inconsistent property index for object " + getObject() + " in tab " + getCategory() + ", property " + propTag
                            + ":" + " " + tagIndex + " - " + index);
                }
                --tagIndex;
                if (tagIndex != index - 1) {
                    LOGGER.warn("Inconsistent property index for object " + getObject() + " in tab " + getCategory() + ", property " + propTag
                            + ":" + " " + tagIndex + " - " + (index - 1));
                }
                propTag.setUiTabPosition(tagIndex);
            }
            properties.remove(prop);
            tbModel.setOriginalProperties(properties);

            IAssignableEquipmentObject tag = (IAssignableEquipmentObject) prop.getValue();
            doRemoveAssignedObject((AssignedType) tag);

            // selRow is negative when no row was selected. Otherwise, selecting the same index
            // lands on the row that followed the deleted one.
            if (selRow >= FIRST_COLUMN) {
                MESTableUtils.selectRow(table, selRow);
            }
        }

        /**
         * Only hides the button; its listener and accelerator stay registered.
         */
        private void removeShowInTileableButtonFromToolbar() {
            showInTileableButton.setVisible(false);
        }

        /**
         * Disabling forces the update so that all buttons turn off; enabling uses the normal
         * update.
         */
        @Override
        public void setEnabled(final boolean enabled) {
            super.setEnabled(enabled);
            updateButtonSensitivityInternal(!enabled);
        }

        /**
         * For each button that has a listener, unregisters the accelerator looked up by the same
         * action name, removes the listener and clears both fields. Finally the double-click
         * adaptor is removed from the table.
         */
        public void destruct() {
            if (null != this.shiftUpButton) {
                if (null != this.shiftUpPropertyListener) {
                    KeyStroke accelerator = editor.getFactory().getAccelerator(SHIFT_UP_ACTION);
                    if (null != accelerator) {
                        unregisterKeyboardAction(accelerator);
                    }
                    shiftUpButton.removeActionListener(this.shiftUpPropertyListener);

                    this.shiftUpPropertyListener = null;
                    this.shiftUpButton = null;
                }
            }
            if (null != this.shiftDownButton) {
                if (null != this.shiftDownPropertyListener) {
                    KeyStroke accelerator = editor.getFactory().getAccelerator(SHIFT_DOWN_ACTION);
                    if (null != accelerator) {
                        unregisterKeyboardAction(accelerator);
                    }
                    shiftDownButton.removeActionListener(this.shiftDownPropertyListener);

                    this.shiftDownPropertyListener = null;
                    this.shiftDownButton = null;
                }
            }
            if (null != this.showInTileableButton) {
                if (null != this.showInTileableListener) {
                    KeyStroke accelerator = editor.getFactory().getAccelerator(SHOW_IN_TILEABLE_ACTION);
                    if (null != accelerator) {
                        unregisterKeyboardAction(accelerator);
                    }
                    showInTileableButton.removeActionListener(this.showInTileableListener);

                    this.showInTileableListener = null;
                    this.showInTileableButton = null;
                }
            }
            if (null != this.executorButton) {
                if (null != this.executorPropertyListener) {
                    KeyStroke accelerator = editor.getFactory().getAccelerator(getExecutorAction());
                    if (null != accelerator) {
                        unregisterKeyboardAction(accelerator);
                    }
                    executorButton.removeActionListener(this.executorPropertyListener);

                    this.executorPropertyListener = null;
                    this.executorButton = null;
                }
            }
            if (null != this.deleteButton) {
                if (null != this.removePropertyListener) {
                    KeyStroke accelerator = editor.getFactory().getAccelerator(getDeleteAction());
                    if (null != accelerator) {
                        unregisterKeyboardAction(accelerator);
                    }
                    deleteButton.removeActionListener(this.removePropertyListener);

                    this.removePropertyListener = null;
                    this.deleteButton = null;
                }
            }

            if (null != this.mouseAdaptor) {
                AbstractEqmAssignedObjectsPanel.this.propertyPane.getPropertyTable().removeMouseListener(this.mouseAdaptor);
                this.mouseAdaptor = null;
            }

        }

        /**
         * Checks the delete button's enabled state for the same reason as shiftSelectedProperty:
         * the action can also arrive through its accelerator.
         */
        private class RemovePropertyListener implements ActionListener {
            public void actionPerformed(ActionEvent event) {
                if (MyPropertyPane.this.deleteButton != null && MyPropertyPane.this.deleteButton.isEnabled()) {
                    deleteProperty();
                }
            }
        }

        private class ExecutorPropertyListener implements ActionListener {
            public void actionPerformed(ActionEvent event) {
                executeAction();
            }
        }

        /**
         * No guard is needed here because toggleShowInTileable checks
         * isToggleShowInTileableEnabled itself.
         */
        private class ShowInTileableListener implements ActionListener {
            public void actionPerformed(ActionEvent event) {
                toggleShowInTileable();
            }
        }

        private class ShiftUpPropertyListener implements ActionListener {
            public void actionPerformed(ActionEvent event) {
                shiftUpSelectedProperty();
            }
        }

        private class ShiftDownPropertyListener implements ActionListener {
            public void actionPerformed(ActionEvent event) {
                shiftDownSelectedProperty();
            }
        }
    }

    /**
     * Delegates to EquipmentPropertyHelper; the pane calls it only after the capacity check has
     * passed.
     */
    public static boolean canTypeBeDisplayedOnTileable(IAssignableEquipmentObject assignedObject) {
        return EquipmentPropertyHelper.canTypeBeDisplayedOnTileable(assignedObject);
    }
}
