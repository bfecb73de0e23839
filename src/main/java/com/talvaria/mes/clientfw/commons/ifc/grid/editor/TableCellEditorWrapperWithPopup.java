package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cell editor wrapper for bound {@link MESGridTable}-cells which adds a button next to the wrapped editor component.
 * The button opens a pop-up window/panel to edit the edited value.
 */
public abstract class TableCellEditorWrapperWithPopup extends TableCellEditorWrapper {

    private static final long serialVersionUID = 3427758070999332136L;

    private static final Log LOGGER = LogFactory.getLog(TableCellEditorWrapperWithPopup.class);

    private PopupPanel popupPanel;

    public TableCellEditorWrapperWithPopup(EditorContext context) {
        super(context);
    }

    protected PopupPanel getPopupPanel() {
        return popupPanel;
    }

    /**
     * @return the button used to display the pop-up for the currently edited value
     */
    protected abstract AbstractButton createPopupButton();

    protected abstract PopupPanel createPopupPanel();

    /**
     * Defaults to the wrapped editor's value, or null when there is no wrapped editor.
     */
    protected Object getValueToEditInPopupPanel() {
        return getCellEditorValue();
    }

    /**
     * getCellEditorValue reads the wrapped editor, so implementations must move the confirmed
     * value there for getCellEditorValue to return it.
     */
    protected abstract void valueEditedInPopupPanel(Object newValue);

    @Override
    protected void editingFinished() {
        // The listener is detached first, then the pop-up panel is destructed and dropped, so the
        // next showPopup builds a new one.
        super.editingFinished();
        if (popupPanel != null) {
            if (popupPanel instanceof IDestructible) {
                ((IDestructible) popupPanel).destruct();
            }
            popupPanel.removeAll();
            popupPanel = null;
        }
    }

    @Override
    protected Component wrapTableCellEditorComponent(
            Component editorComponentToWrap,
            JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
        final EditorComponentPanel actualEditorComponent = new EditorComponentPanel();
        actualEditorComponent.setName("actualEditorPanel");
        actualEditorComponent.setLayout(new BorderLayout());
        // Without a wrapped editor the center stays empty and only the button is shown.
        if (editorComponentToWrap != null) {
            actualEditorComponent.add(editorComponentToWrap, BorderLayout.CENTER);
        }

        final AbstractButton popupButton = createPopupButton();
        popupButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showPopup(actualEditorComponent);
            }

        });
        // The pop-up button is added unconditionally, whatever the editor style.
        actualEditorComponent.add(popupButton, BorderLayout.LINE_END);

        return actualEditorComponent;
    }

    protected void showPopup(Component parentComponent) {
        // The panel is null after every finished edit, so a new one is created per pop-up session.
        if (popupPanel == null) {
            popupPanel = createPopupPanel();
        }

        preparePopupForEditing();

        final PopupPanelDialogResult dialogResult = showDialog(createDialogWithPopup(parentComponent, popupPanel), parentComponent);
        // Any result but CLOSED_OPTION confirms. The value is handed over before stopping, and
        // false marks it as not coming from the wrapped editor, so validate skips the wrapped
        // editor's check.
        if (dialogResult.getResultValue() != JOptionPane.CLOSED_OPTION) {
            valueEditedInPopupPanel(dialogResult.getResultObject());
            stopCellEditing(false);
        } else {
            cancelCellEditing(false);
        }
    }

    /**
     * Show the specified dialog at the position of the specified component.
     * 
     * @param dialog
     *            the dialog with the specified popup panel
     * @param parentComponent
     *            the parentComponent where the popup window belongs to
     * 
     * @return popup panel dialog result wrapper
     */
    protected PopupPanelDialogResult showDialog(PopupPanelDialog dialog, Component parentComponent) {
        customizeDialogWithPopup(dialog, parentComponent);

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
     * Prepare the popup panel of the dialog for editing.
     * Take over value to be edited, see {@link #getValueToEditInPopupPanel()}, and the editor style, see
     * {@link #setEditorStyleInPopup()}<br>
     */
    protected void preparePopupForEditing() {
        popupPanel.setSelectedObject(getValueToEditInPopupPanel());
        setEditorStyleInPopup();
    }

    /**
     * If the {@link PopupPanel} supports setting the editor style, set it to the editor style of the currently edited cell.
     */
    protected void setEditorStyleInPopup() {
        final int editorStyle = getEditorStyle();
        if (this.popupPanel instanceof EditorStyleSupport) {
            EditorStyleSupport panelWithStyleSupport = (EditorStyleSupport) this.popupPanel;
            if (panelWithStyleSupport.isEditorStyleSupported(editorStyle)) {
                panelWithStyleSupport.setEditorStyle(editorStyle);
                return;
            }
        }
        // Only style 2 triggers the warning; other styles the panel cannot take are ignored
        // silently.
        if (editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY) {
            LOGGER.warn("cannot set read-only editor style in pop-up panel");
        }
    }

    private PopupPanelDialog createDialogWithPopup(Component parentComponent, PopupPanel thePopupPanel) {
        return createPopupPanelDialog(parentComponent, thePopupPanel);
    }

    /**
     * Create dialog for the specified popup panel at the position of the specified component.
     * 
     * @param parentComponent
     *            the parentComponent where the popup window belongs to
     * @param thePopupPanel
     *            the popup panel
     * 
     * @return dialog which contains the specified popup panel
     */
    protected PopupPanelDialog createPopupPanelDialog(Component parentComponent, PopupPanel thePopupPanel) {
        PopupPanelDialog dialog;
        final Window w = JideSwingUtilities.getWindowForComponent(parentComponent);
        // A null title becomes an empty string.
        final String title = StringUtils.defaultString(thePopupPanel.getTitle());
        // The owner is the containing Frame; any other window is cast to Dialog.
        if (w instanceof Frame) {
            dialog = new PopupPanelDialog((Frame) w, title, true, thePopupPanel);
        } else {
            dialog = new PopupPanelDialog((Dialog) w, title, true, thePopupPanel);
        }
        return dialog;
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
    protected void customizeDialogWithPopup(PopupPanelDialog dialog, Component parentComponent) {
        dialog.applyComponentOrientation(parentComponent.getComponentOrientation());
        dialog.setInitFocusedComponent(popupPanel.getDefaultFocusComponent());
        dialog.setResizable(popupPanel.isResizable());

        // Only style 2 makes the dialog non-editable.
        dialog.setEditable(getEditorStyle() != IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
    }

    /**
     * Customize the dialog location.
     * <p>
     * By default the dialog is centered on the screen by using <code>setLocationRelativeTo(null)</code>.
     */
    protected void customizeDialogLocation(PopupPanelDialog dialog, Component parentComponent) {
        dialog.setLocationRelativeTo(null);
    }

}
