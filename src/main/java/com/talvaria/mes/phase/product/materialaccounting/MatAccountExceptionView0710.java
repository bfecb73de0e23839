/*
 * Builds the exception panel of the material accounting phase, which holds one multi-line label
 * and the confirm button of its column layout; pressing that button calls the listener's
 * onWarehouseErrorRecordRequest. createUI stacks the panel vertically and disables its whole
 * component tree unless the model reports the phase blocked by a failed warehouse call. The model
 * is asked only once, while the UI is built, so this class never re-enables the panel later. The
 * listener is fixed by the constructor and shared by every button action.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Exception view of the material accounting phase. Its only exception records the last warehouse
 * error; the panel is usable only while the phase is blocked by such an error.
 */
public class MatAccountExceptionView0710 extends AbstractPhaseExceptionView0200<MatAccountModel0710> {

    private static final long serialVersionUID = 1L;

    /**
     * Base of the component names below, e.g. "recordWarehouseErrorLabel" + "Panel" gives
     * "recordWarehouseErrorLabelPanel".
     */
    private static final String RECORD_WAREHOUSE_ERROR_LABEL = "recordWarehouseErrorLabel";
    private static final String PANEL_RECORD_WAREHOUSE_ERROR_LABEL = RECORD_WAREHOUSE_ERROR_LABEL + "Panel";
    private static final String LABEL_RECORD_WAREHOUSE_ERROR_LABEL = RECORD_WAREHOUSE_ERROR_LABEL + "Label";

    /**
     * Transient because the panel is Serializable while the listener interface is not; after
     * deserialization the field would be null.
     */
    private final transient IMatAccountEventListener0710 eventListener;

    /**
     * Constructor.
     *
     * @param theModel is the model instance.
     * @param theListener is the registered event listener.
     */
    public MatAccountExceptionView0710(final MatAccountModel0710 theModel, final IMatAccountEventListener0710 theListener) {
        super(theModel);
        this.eventListener = theListener;
    }

    @Override
    public void createUI() {
        setOpaque(false);
        setEnabled(true);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        final JPanel recordPanel = createRecordWarehouseErrorPanel("recordWarehouseError");
        this.add(recordPanel);
        // The panel is always added so the layout stays the same; only its enabled state depends
        // on the blocked state, read once here.
        if (!getModel().isBlockedByWarehouseError()) {
            PhaseViewHelper0200.disableComponentTree(recordPanel);
        }
    }

    /**
     * controlName only feeds the confirm button name, so "recordWarehouseError" gives
     * "buttonrecordWarehouseError".
     */
    private JPanel createRecordWarehouseErrorPanel(final String controlName) {
        final JPanel recordWarehouseErrorPanel = PhaseSwingHelper
            .createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        recordWarehouseErrorPanel.setName(PANEL_RECORD_WAREHOUSE_ERROR_LABEL);
        recordWarehouseErrorPanel.setUI(new PhaseExceptionPanelUI(recordWarehouseErrorPanel));

        // The label width is the sum of all three column widths, so the text wraps across the
        // whole panel although it is placed in the first column.
        recordWarehouseErrorPanel.add(PhaseSwingHelper.createMultiLineLabel(
            I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "RecordWarehouseError_Label"),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH,
            LABEL_RECORD_WAREHOUSE_ERROR_LABEL), PhaseColumnLayout.Column.FIRST_COLUMN);

        // The cast relies on createExceptionPanel having installed a PhaseColumnLayout; that
        // layout owns the confirm button, so the listener is attached to it rather than to a new
        // button.
        final ConfirmButton confirmButton = ((PhaseColumnLayout) recordWarehouseErrorPanel.getLayout()).getConfirmButton();
        confirmButton.addActionListener(e -> this.eventListener.onWarehouseErrorRecordRequest());
        confirmButton.setName("button" + controlName);

        return recordWarehouseErrorPanel;
    }
}
