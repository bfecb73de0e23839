/*
 * Builds the user-triggered exception view for replacing sublots that are already recorded. The
 * operator identifies a sublot through an ID edit field and a grid that lists only RECORDED
 * sublots, then confirms. The factory sets the identification context, switches the panel to a
 * BorderLayout and enables the view only outside prepare mode. It then adds the instruction and
 * edit row at the top, the grid, and a separately created confirm panel at the bottom. Confirming
 * fires REPLACE_WEIGHED_SUBLOT to the hosting view, carrying the identification model inherited
 * from the base class.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.IOWManProdMatModel0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatIdentificationContext0610;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OWReplaceSublotExceptionView0610 extends AbstractIdentificationWithGridExceptionView0610 {

    /** Replace weighed sublot display single text instructions */
    private static final String REPLACE_WEIGHED_ITEMS_MSGID = "ReplaceWeighedItemsExceptionTxt";

    /** Name of the ReplaceWeighedSublots confirm button */
    private static final String REPLACE_WEIGHED_SUBLOTS_CONFIRM_BUTTON_NAME =
            "ReplaceWeighedSublotsConfirmButton";

    /** Check key replace weighed sublot action */
    public static final String REPLACE_WEIGHED_SUBLOT = "REPLACE_WEIGHED_SUBLOT";

    private OWReplaceSublotExceptionView0610(final OWManProdMatExceptionView0610 hostingView) {
        super(hostingView);
    }

    public static AbstractUsertriggeredExceptionView0610 createUserTriggeredExceptionView(final OWManProdMatExceptionView0610 hostingView) {
        OWReplaceSublotExceptionView0610 owReplaceSublotExceptionView =
                new OWReplaceSublotExceptionView0610(hostingView);

        // Set first, before any panel or the identification model is built.
        owReplaceSublotExceptionView.setIdentificationContext(OWManProdMatIdentificationContext0610.ReplaceWeighedSublot);

        JPanel exceptionPanel =
                owReplaceSublotExceptionView.createUsertriggeredExceptionPanel();
        // The panel's layout is replaced with BorderLayout so the parts can go north, centre and
        // south. Because of this, the confirm button comes from a dedicated panel rather than from
        // the panel's column layout.
        exceptionPanel.setLayout(new BorderLayout());

        // The view is disabled while the model is in prepare operation mode. The edit field and
        // confirm button copy this state when they are created, so it must be set before they are
        // built.
        owReplaceSublotExceptionView.setEnabled(!hostingView.getModel().isOperationModePrepare());
        if (!owReplaceSublotExceptionView.isEnabled()) {
            exceptionPanel.setEnabled(false);
        }
        owReplaceSublotExceptionView.createInstructionTextPanelForReplaceWeighedSublots(
                exceptionPanel);
        owReplaceSublotExceptionView.createGridPanel(exceptionPanel,
                                                     "ReplaceTable");
        owReplaceSublotExceptionView.createConfirmButtonPanelForReplaceWeighedSublots(
                exceptionPanel);
        return owReplaceSublotExceptionView;
    }

    /**
     * Creates the instruction text and sublot ID edit field in a panel that uses the
     * {@link PhaseColumnLayout.Layout#LAYOUT_TWO_1ST_WIDER_COLUMN} layout.
     */
    private void createInstructionTextPanelForReplaceWeighedSublots(final JPanel exceptionPanel) {

        // The inner panel has its own two-column layout. Its built-in confirm panel is emptied so
        // that only the confirm button from the south panel appears.
        JPanel innerPanel =
                PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);

        ((PhaseColumnLayout) innerPanel.getLayout()).getConfirmPanel()
                                                    .removeAll();

        JLabel instructionTextLabel =
                PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                                                          REPLACE_WEIGHED_ITEMS_MSGID),
                                                   "_ReplaceInstructionText1");

        JLabel lblSublotId = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                                                                       "ReplaceWeighedItemsExceptionItem_Label"),
                                                                "_ReplaceSublotID");
        lblSublotId.setHorizontalAlignment(SwingConstants.RIGHT);

        edtSublotId =
                PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.ACTIVE,
                                                  MAX_LENGTH);
        // Adds a fixed suffix to the helper-assigned name, marking this field as the sublot ID
        // field of the replace view.
        edtSublotId.setName(edtSublotId.getName() + "_Replace" + "_SublotId");

        // BoxLayout honours maximum sizes, so capping the field keeps it from stretching beyond
        // the preferred edit size inside the vertical sub-panel.
        edtSublotId.setMaximumSize(UIConstants.EDIT_PREFERRED_SIZE);
        edtSublotId.setEnabled(isEnabled());

        JPanel editPanel = PhaseSwingHelper.createPanel();
        editPanel.setLayout(new GridLayout(0,
                                           2,
                                           9,
                                           9));

        JPanel subPanel = PhaseSwingHelper.createPanel();
        subPanel.setLayout(new BoxLayout(subPanel,
                                         BoxLayout.Y_AXIS));
        // Half-height spacers above and below the field centre it vertically in its grid cell,
        // matching the row height of the label beside it.
        subPanel.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width,
                                                       UIConstants.EDIT_PREFERRED_SIZE.height / 2)));
        subPanel.add(edtSublotId);
        subPanel.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width,
                                                       UIConstants.EDIT_PREFERRED_SIZE.height / 2)));
        // Initialize the identification model for the edit field
        initializeIdentificationModel();

        editPanel.add(lblSublotId);
        editPanel.add(subPanel);

        innerPanel.add(instructionTextLabel,
                       PhaseColumnLayout.Column.FIRST_COLUMN);
        innerPanel.add(editPanel,
                       PhaseColumnLayout.Column.SECOND_COLUMN);
        // The instruction and edit row sits at the top of the BorderLayout, leaving room for the
        // grid and the south confirm panel.
        exceptionPanel.add(innerPanel,
                           BorderLayout.NORTH);
    }

    @Override
    public void refreshGrid() {
        // Only sublots whose output status is RECORDED are listed, so the operator can pick only
        // sublots that have already been recorded.
        refreshSublotsGrid(EnumSet.of(SublotOutputStatus.RECORDED));
    }

    /**
     * Creates the confirm button panel for ReplaceWeighedSublotExceptionView
     * 
     * @param exceptionPanel the panel the confirm button panel is added to
     * @return the confirm button
     */
    private ConfirmButton createConfirmButtonPanelForReplaceWeighedSublots(final JPanel exceptionPanel) {

        // This panel is built with a single-column layout and the model's current status, and it
        // supplies the confirm button that the emptied inner panel no longer shows.
        final JPanel panelConfirm = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN,
                                                                 getModel().getStatus());
        exceptionPanel.add(panelConfirm,
                           BorderLayout.SOUTH);

        final ConfirmButton btnConfirm =
                ((PhaseColumnLayout) panelConfirm.getLayout()).getConfirmButton();
        btnConfirm.setName(REPLACE_WEIGHED_SUBLOTS_CONFIRM_BUTTON_NAME);
        btnConfirm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                // Sends the identification model object itself, with null as the old value, so
                // listeners read the identified sublot from it.
                hostingView.fireViewPropertyChange(REPLACE_WEIGHED_SUBLOT,
                                                   null,
                                                   identificationModel);
            }
        });
        // Keeps the button disabled in prepare mode, matching the edit field.
        btnConfirm.setEnabled(isEnabled());

        return btnConfirm;
    }
}
