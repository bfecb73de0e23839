package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cell Editor for bound {@link MESGridTable}-cells which provides a pop-up window/panel for the actual editing.
 * <p>
 * The pop-up dialog is editable unless the editor style is read-only.
 */
public abstract class TableCellEditorWithPopup extends ContextSensitiveCellEditor
        implements ClearButtonSupport.IClearableCellEditor {

    private static final long serialVersionUID = -2306939706030345713L;

    private static final Log LOGGER = LogFactory.getLog(TableCellEditorWithPopup.class);

    /** The currently edited value. */
    private transient Object editedValue;

    /** The currently edited bean from the model. */
    private transient Object editedBean;

    /** The pop-up panel used for value editing. Created lazily on first use. Reused on further usage. */
    private MESCellEditorPopupPanel popupPanel;

    /**
     * Returns the value last set by setCellEditorValue: the cell value handed in when editing
     * began, or the value confirmed in the pop-up.
     */
    @Override
    public Object getCellEditorValue() {
        return editedValue;
    }

    @Override
    public void setCellEditorValue(Object value) {
        editedValue = value;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The value is stored before the renderer is built, so getCellEditorValue already reflects
        // this cell. The bean of the same row is kept until editing finishes.
        setCellEditorValue(value);
        editedBean = BasicTableModelEx.getObjectInTableRow(table, row);

        // A fresh editor panel is built on every call, so nothing from a previously edited cell is
        // reused.
        return createEditorComponent(getComponentToRenderValue(table, value, isSelected, row, column));
    }

    /**
     * Fetches the bean from the model which is affected from editing.
     */
    protected Object getEditedBean() {
        return editedBean;
    }

    private Component getComponentToRenderValue(JTable table, Object value, boolean isSelected, int row, int column) {
        final Class<?> type = getType();
        // A null type does not stop editing. The value is still converted with the default
        // converter, and only a warning is logged.
        if (type == null) {
            LOGGER.warn("no class configured => using default converter");
        }
        final String text = ObjectConverterManager.toString(value, type, getConverterContext());
        // The cell shows the converted text through a plain renderer with focus set to true, so
        // the cell itself is display-only and changes happen in the pop-up.
        return new DefaultTableCellRenderer().getTableCellRendererComponent(table, text, isSelected, true, row, column);
    }

    private Component createEditorComponent(Component valueRenderer) {
        final EditorComponentPanel actualEditorComponent = new EditorComponentPanel();
        actualEditorComponent.setName("actualEditorPanel");
        actualEditorComponent.setLayout(new BorderLayout());
        actualEditorComponent.add(valueRenderer, BorderLayout.CENTER);

        final AbstractButton popupButton = createTriggerPopupButton();
        // The editor panel itself is the dialog parent, so the dialog is owned by the window
        // holding this cell.
        popupButton.addActionListener(e -> showPopupPanel(actualEditorComponent));

        Component triggerPopupComponent = getTriggerPopupComponent(popupButton);
        // With the clear button enabled but a non-editable style, the trigger component is null
        // and the cell gets no pop-up button at all.
        if (triggerPopupComponent != null) {
            actualEditorComponent.add(triggerPopupComponent, BorderLayout.LINE_END);
        }

        return actualEditorComponent;
    }

    protected Component getTriggerPopupComponent(AbstractButton triggerPopupButton) {
        return addClearButton() ?
                getTriggerPopupComponentWithClearButton(triggerPopupButton) :
                triggerPopupButton;
    }

    protected boolean addClearButton() {
        return false;
    }

    private Component getTriggerPopupComponentWithClearButton(AbstractButton triggerPopupButton) {
        // Clear button is only supported in "Editable editor style"
        if (!hasEditableEditorStyle()) {
            return null;
        }

        // Zero gaps keep the clear button and the trigger button flush side by side, with the
        // clear button first.
        final JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        final AbstractButton clearButton = createClearButton();
        if (clearButton != null) {
            optionsPanel.add(clearButton);
        }
        optionsPanel.add(triggerPopupButton);

        return optionsPanel;
    }

    /**
     * Override to change the style or other properties of the clear button.
     */
    protected AbstractButton createClearButton() {
        final ClearButtonSupport clearButtonSupport = new ClearButtonSupport(this);
        // Returns null when no clear button is needed, so callers must skip a null button.
        if (!clearButtonSupport.needsClearButton()) {
            return null;
        }
        return clearButtonSupport.getClearButton();
    }

    /**
     * Tells whether a value is set. By default checks the cell editor value for null; override for a more meaningful
     * check.
     */
    protected boolean isValueSet() {
        return getCellEditorValue() != null;
    }

    /**
     * Button which sets this editor in "edit" mode and opens a popup window for the edit.
     */
    protected abstract AbstractButton createTriggerPopupButton();

    /**
     * Shows the popup panel for the editing.
     * If the edit is confirmed, the edited value is transferred and editing is stopped, otherwise editing is cancelled.
     */
    protected void showPopupPanel(Component parentComponent) {
        // editingFinished discards the panel after every stop or cancel, so a new panel is created
        // for each pop-up session rather than reused across edits.
        if (popupPanel == null) {
            popupPanel = createPopupPanel();
        }
        preparePopupPanelForEditing();

        final PopupPanelDialogResult dialogResult = showDialog(createDialogWithPopupPanel(parentComponent, popupPanel), parentComponent);
        // Only CLOSED_OPTION counts as cancel; any other result value is taken as confirmation and
        // its result object is stored.
        if (dialogResult.getResultValue() != JOptionPane.CLOSED_OPTION) {
            // The value is stored before stopCellEditing so that stopping hands the new value to
            // the table.
            storeValueEditedInPopupPanel(dialogResult.getResultObject());
            stopCellEditing();
        } else {
            cancelCellEditing();
        }
    }

    /**
     * Creates the pop-up panel used for editing.
     */
    protected abstract MESCellEditorPopupPanel createPopupPanel();

    protected MESCellEditorPopupPanel getPopupPanel() {
        return popupPanel;
    }

    /**
     * Initializes the pop-up panel with the currently edited value and selects the appropriate editor style.
     * <p>
     * By default the value comes from {@link #getValueToEditInPopupPanel()} and the editor style is delegated to
     * {@link #setEditorStyleInPopupPanel()}
     */
    protected void preparePopupPanelForEditing() {
        popupPanel.setSelectedObject(getValueToEditInPopupPanel());
        setEditorStyleInPopupPanel();
    }

    protected void setEditorStyleInPopupPanel() {
        final int editorStyle = getEditorStyle();
        if (this.popupPanel instanceof EditorStyleSupport) {
            EditorStyleSupport supportedPanel = (EditorStyleSupport) this.popupPanel;
            // Unsupported styles fall through. Only a non-editable style is worth a warning, since
            // the panel then does not receive it.
            if (supportedPanel.isEditorStyleSupported(editorStyle)) {
                supportedPanel.setEditorStyle(editorStyle);
                return;
            }
        }

        if (!hasEditableEditorStyle()) {
            LOGGER.warn("cannot set read-only editor style in pop-up panel");
        }
    }

    /**
     * Checks current editor style for "editable".
     * <p>
     * This is used e.g. for showing/hiding the clear button.<br>
     * See {@link EditorStyleSupport#setEditorStyle(int)}
     */
    protected final boolean hasEditableEditorStyle() {
        // Styles 0 and 3 count as editable; every other value does not.
        return getEditorStyle() == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE
                || getEditorStyle() == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL;
    }

    private PopupPanelDialog createDialogWithPopupPanel(Component parentComponent, PopupPanel thePopupPanel) {
        PopupPanelDialog dialog;
        Window w = JideSwingUtilities.getWindowForComponent(parentComponent);
        // A null title is replaced by an empty string before the dialog is built.
        String title = thePopupPanel.getTitle() == null ? "" : thePopupPanel.getTitle();
        // The owner is the containing Frame; any other window is cast to Dialog.
        if (w instanceof Frame) {
            dialog = new PopupPanelDialog((Frame) w, title, true, thePopupPanel);
        } else {
            dialog = new PopupPanelDialog((Dialog) w, title, true, thePopupPanel);
        }
        return dialog;
    }

    protected PopupPanelDialogResult showDialog(PopupPanelDialog dialog, Component parentComponent) {
        customizeDialogWithPopupPanel(dialog, parentComponent);

        // Calculate the size before we calculate its location
        dialog.pack();

        // The location is set after pack so that centering can use the packed size.
        customizeDialogLocation(dialog, parentComponent);

        // Show the dialog
        dialog.setVisible(true);
        // The result is read before dispose. If the dialog is modal, setVisible returns only after
        // it has been closed.
        final PopupPanelDialogResult result = new PopupPanelDialogResult(dialog);
        dialog.dispose();
        return result;
    }

    /**
     * Customize the dialog set according to the given parentComponent.
     * <p>
     * By default the following customizations are applied:<br>
     * <ul>
     * <li>component orientation from the parentComponent</li> <li>initially focused component and Resizable setting
     * from the popupPanel</li> <li>Editable setting according to the editor style</li>
     * </ul>
     */
    protected void customizeDialogWithPopupPanel(PopupPanelDialog dialog, Component parentComponent) {
        dialog.applyComponentOrientation(parentComponent.getComponentOrientation());
        dialog.setInitFocusedComponent(popupPanel.getDefaultFocusComponent());
        dialog.setResizable(popupPanel.isResizable());

        // Only style 2 turns editing off here, so styles other than 0, 2 and 3 give an editable
        // dialog but hide the clear button.
        dialog.setEditable(getEditorStyle() != IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
    }

    protected void customizeDialogLocation(PopupPanelDialog dialog, Component parentComponent) {
        // Centers the dialog on the screen
        dialog.setLocationRelativeTo(null);
    }

    /**
     * Default implementation delegates to {@link #getCellEditorValue()}.<br>
     * In case a sub-selection should be edited, override this method to provide a more appropriate value (e.g. a list
     * of selected items).
     * 
     * @return the edited value to be used in the pop-up panel
     */
    protected Object getValueToEditInPopupPanel() {
        return getCellEditorValue();
    }

    /**
     * Default implementation delegates to {@link #setCellEditorValue(Object)} to transfer the edited value to the
     * control.<br>
     * Usually this method must be overridden if {@link #getValueToEditInPopupPanel()} was overridden to provide a
     * sub-selection of the edited value.
     * 
     * @param newValue
     *            the value from the pop-up panel
     */
    protected void storeValueEditedInPopupPanel(Object newValue) {
        setCellEditorValue(newValue);
    }

    @Override
    public boolean stopCellEditing() {
        // editingFinished runs only if the stop succeeded, so a refused stop keeps the pop-up
        // panel and the edited bean.
        boolean stopped = super.stopCellEditing();
        if (stopped) {
            editingFinished();
        }
        return stopped;
    }

    @Override
    public void cancelCellEditing() {
        // Unlike a stop, a cancel always finishes.
        super.cancelCellEditing();
        editingFinished();
    }

    protected void editingFinished() {
        // The edited bean is cleared only when a pop-up panel exists; otherwise it keeps its last
        // value.
        if (popupPanel != null) {
            if (popupPanel instanceof IDestructible) {
                ((IDestructible) popupPanel).destruct();
            }
            // Panels that support it are destructed first. Then their children are removed and the
            // reference is dropped, so the next pop-up builds a new panel.
            popupPanel.removeAll();
            popupPanel = null;
            editedBean = null;
        }
    }
}
