/*
 * Table cell editor for BaselineInfo values that shows a "..." button opening a
 * BaselineExplorerPopupPanel and, when a value is set, a clear button that commits null. Loading
 * the class registers a display-only string converter for BaselineInfo; registerCellEditorFactory
 * then binds the factory in MESCellEditorManager. The S88 structure category comes from the editor
 * context's user object, so callers build contexts with createEditorContext and a real category.
 * Both the pop-up and the clear path throw in read-only style.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWithPopup;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** This class implements a custom cell editor that opens a baseline selection pop-up */
public class BaselineInfoCellEditor extends TableCellEditorWithPopup {
    private static final long serialVersionUID = 1L;

    private static final BaselineInfoCellEditorFactory BASELINE_CELL_EDITOR_FACTORY;

    static {
        // Runs once when the class is loaded, so BaselineInfo values render through
        // getDisplayString as soon as the class is touched, for example by
        // registerCellEditorFactory.
        IPSObjectConverter converter = new BaselineInfoStringConverter();
        PSObjectConverterManager.registerConverter(BaselineInfo.class, converter);

        BASELINE_CELL_EDITOR_FACTORY = new BaselineInfoCellEditorFactory();
    }

    private BaselineInfo getBaseline() {
        return (BaselineInfo) getCellEditorValue();
    }

    private void setBaseline(BaselineInfo object) {
        setCellEditorValue(object);
    }

    protected Component getTriggerPopupComponent(AbstractButton triggerPopupButton) {
        // In read-only style no button panel is returned, so neither the pop-up nor the clear
        // action is offered.
        if (!hasEditableEditorStyle()) {
            return null;
        }

        // Zero gaps keep the buttons tight; the clear button, if any, is added first, ahead of the
        // trigger button.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        addClearButtonToPanelIfBaselineIsSet(panel);
        panel.add(triggerPopupButton);

        return panel;
    }

    /**
     * Adds a clear button to the given panel, if the {@link #getBaseline() baseline} is set.
     *
     * @param buttonPanel
     *            the panel to which the clear button might be added
     */
    private void addClearButtonToPanelIfBaselineIsSet(JPanel buttonPanel) {
        // With no baseline there is nothing to clear, so only the trigger button is shown.
        if (getBaseline() == null) {
            return;
        }

        final AbstractButton clearButton = createClearButton();

        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearBaseline();
            }
        });

        // Starts disabled; if the button is still not visible when the queued task runs, it stays
        // disabled.
        clearButton.setEnabled(false);

        // enable the clear button later, once it is visible
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (clearButton.isVisible()) {
                    clearButton.setEnabled(true);
                }
            }
        });

        buttonPanel.add(clearButton);
    }

    /**
     * Clears this cell editor's baseline.
     */
    private void clearBaseline() {
        if (!hasEditableEditorStyle()) {
            throw new MESRuntimeException("Cannot clear baseline in read-only mode!");
        }

        // Setting null and then stopping editing commits the cleared value to the cell instead of
        // only changing the editor's state.
        setBaseline(null);
        stopCellEditing();
    }

    protected AbstractButton createTriggerPopupButton() {
        return createBaselineButton();
    }

    private JButton createBaselineButton() {
        JButton button = new JButton("...");
        button.setName("baselineEditorButton");
        button.setMargin(new Insets(0, 1, -1, 0));
        return button;
    }

    protected MESCellEditorPopupPanel createPopupPanel() {
        // Guards the pop-up path just as clearBaseline guards the clear path.
        if (!hasEditableEditorStyle()) {
            throw new MESRuntimeException("Cannot open pop-up in read-only mode!");
        }

        return createBaselineSelectionPopupPanel();
    }

    private MESCellEditorPopupPanel createBaselineSelectionPopupPanel() {
        return new BaselineExplorerPopupPanel(getStructureCategory());
    }

    private IS88StructureCategory getStructureCategory() {
        // Cast from the context's user object; with the context registered by
        // registerCellEditorFactory this is null, and the pop-up then fails while choosing an
        // explorer model.
        return (IS88StructureCategory) getEditorContext().getUserObject();
    }

    public static void registerCellEditorFactory() {
        // Registers a context without a category; a working pop-up needs a context from
        // createEditorContext with the column's category.
        MESCellEditorManager.registerEditor(BaselineInfo.class, BASELINE_CELL_EDITOR_FACTORY, createEditorContext(null));
    }

    public static MESEditorContext createEditorContext(IS88StructureCategory s88StructureCategory) {
        // The category becomes the context's user object, which getStructureCategory casts back.
        return new MESEditorContext("BaselineInfo", s88StructureCategory);
    }

    private static class BaselineInfoStringConverter implements IPSObjectConverter {
        public String toString(Object object, ConverterContext context) {
            BaselineInfo baseline = (BaselineInfo) object;
            // A null value renders as null rather than as an empty string.
            if (baseline == null) {
                return null;
            }

            return baseline.getDisplayString();
        }

        public boolean supportToString(Object object, ConverterContext context) {
            return true;
        }

        public Object fromString(String string, ConverterContext context) {
            // supportFromString is false and this returns null, so text is never converted into a
            // baseline; values come from the pop-up or the clear button.
            return null;
        }

        public boolean supportFromString(String string, ConverterContext context) {
            return false;
        }
    }

    /**
     * Factory for {@link BaselineInfoCellEditor}.
     */
    public static class BaselineInfoCellEditorFactory implements IMESCellEditorFactory {
        public CellEditor create() {
            // Each call yields a fresh editor instance.
            return new BaselineInfoCellEditor();
        }
    }
}
