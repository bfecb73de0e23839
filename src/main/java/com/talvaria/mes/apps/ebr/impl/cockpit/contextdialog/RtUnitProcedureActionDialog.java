/*
 * Builds a Swing context dialog for one runtime unit procedure, laid out top to bottom in a
 * GridBagLayout. createContentWithMessage threads a running row index through the title, the
 * unit-procedure action group and the workflow action group. Each helper takes the last row used
 * and returns the last row it filled. Then it adds a close button and refreshes button
 * sensitivity. The title text comes from the order step service and is shortened with a localized
 * ellipsis to fit the fixed dialog width, and isDependentOn reports whether a given runtime entity
 * is this dialog's unit procedure.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.DialogCloseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.ewf.CancelWorkflowAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.ewf.OrderAppendAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup.OpenUnitProcedureInPEVAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup.ReactivateUPAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup.ShowCockpitUnitProcedureExceptionViewAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup.TogglePauseAction;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagLayout;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is the generic action dialog, which includes all actions, which are applicable.
 */
public class RtUnitProcedureActionDialog extends BaseActionDialog {

    private static final long serialVersionUID = 1L;

    /**
     * The unit procedure every action in the dialog is built for; isDependentOn compares against
     * it.
     */
    protected final IMESRtUnitProcedure rtUnitProcedure;

    /**
     * Fixed size returned by getPreferredSize; its width of 320 also bounds the title text in
     * cutToMaxLengthIfNecessary.
     */
    protected static final Dimension DIALOG_DIMENSION = new Dimension(320, 650);

    private static final String MSGCAT = "ui_RtUnitProcedure_ActionDialog";

    public RtUnitProcedureActionDialog(CockpitController theCockpitController, IMESRtUnitProcedure mesRtUnitProcedure) {
        super(MSGCAT, theCockpitController);
        rtUnitProcedure = mesRtUnitProcedure;
    }

    @Override
    public Dimension getPreferredSize() {
        return DIALOG_DIMENSION;
    }

    @Override
    protected void createContentWithMessage(String... messages) {
        JPanel mainPanel = this.getMainPanel();
        mainPanel.setLayout(new GridBagLayout());

        // Rows start at 0, but every helper increments before adding, so the title lands on row 1.
        int gridY = 0;

        gridY = createAndAddTitle(mainPanel, gridY);

        gridY = addActionsOfUnitProcedureGroup(mainPanel, gridY);

        gridY = addActionsOfWorkflowGroup(mainPanel, gridY);

        // Moves past the spacer row the workflow group ended on, so the close button gets a fresh
        // row.
        gridY++;
        // The close action is given no operation-related cockpit item (null); DialogCloseAction
        // only closes the dialog and does not read it.
        addCloseAction(mainPanel, gridY, new DialogCloseAction(this, cockpitController, null));

        // Runs only after every action button has been added.
        updateButtonSensitivity();

        // Lays the panel out again now that all components are in place.
        mainPanel.validate();
    }

    /**
     * Puts the title on row inGridy+1 spanning 9 columns and a spacer on the next row, returning
     * the spacer row; for inGridy 0 the title is on row 1, the spacer on row 2, and 2 is returned.
     */
    private int createAndAddTitle(JPanel mainPanel, int inGridy) {
        int gridY = inGridy;
        final String rtUnitProcedureExtendedTitle;
        IMESOrderStepService theOrderStepService = ServiceFactory.getService(IMESOrderStepService.class);
        rtUnitProcedureExtendedTitle = theOrderStepService.getRtUnitProcedureExtendedTitle(rtUnitProcedure);
        int titleSpan = 9;
        gridY++;
        // The label is added with empty text first, so it exists and can be styled and measured
        // before the real title is set.
        JLabel label = addTitle(mainPanel, gridY, "", titleSpan);
        label.setText(cutToMaxLengthIfNecessary(label, rtUnitProcedureExtendedTitle));

        gridY++;
        addSpacer(mainPanel, gridY);

        return gridY;
    }

    private String cutToMaxLengthIfNecessary(JLabel jlabel, String origtext) {
        // Styling first makes the font metrics match the font the label will actually show.
        StyleSheetUtility.style(jlabel);
        FontMetrics fontMetrics = jlabel.getFontMetrics(jlabel.getFont());

        // Available width is 320 - 18 - 6 = 296 pixels; narrower text is returned unchanged.
        if (fontMetrics.stringWidth(origtext) > DIALOG_DIMENSION.width - 18 - 6) {
            String localizedMessage = I18nMessageUtility.getLocalizedMessage("ui_Common", "Ellipsis_Label");
            int stringWidth = fontMetrics.stringWidth(localizedMessage);

            // Grows the prefix one character at a time until its width reaches the limit left
            // after reserving room for the ellipsis. With an ellipsis 12 pixels wide the limit is
            // 284, and if the 40-character prefix is the first to reach it, the first 39
            // characters plus the ellipsis are returned.
            for (int i = 0; i < origtext.length(); i++) {
                String label = origtext.substring(0, i);
                int maxTextWidth = DIALOG_DIMENSION.width - 18 - stringWidth - 6;
                if (fontMetrics.stringWidth(label) >= maxTextWidth) {
                    return origtext.substring(0, i - 1) + localizedMessage;
                }
            }
        }
        // Reached when the text fits, or when no prefix shorter than the whole text reaches the
        // reduced limit.
        return origtext;
    }

    /** add actions for the UnitProcedure */
    private int addActionsOfUnitProcedureGroup(JPanel mainPanel, int inGridy) {
        // Adds a heading, a rule, the four unit-procedure actions in order and a spacer on
        // consecutive rows, returning the spacer row, which is inGridy + 7.
        int gridY = inGridy;

        gridY++;
        addLabel(mainPanel, gridY, "unitProcedure_Label");

        gridY++;
        addLine(mainPanel, gridY);

        gridY++;
        addAction(mainPanel, gridY, new TogglePauseAction(this, cockpitController, rtUnitProcedure));

        gridY++;
        addAction(mainPanel, gridY, new ShowCockpitUnitProcedureExceptionViewAction(this, cockpitController,
                rtUnitProcedure));

        gridY++;
        addAction(mainPanel, gridY, new ReactivateUPAction(this, cockpitController, rtUnitProcedure));

        gridY++;
        addAction(mainPanel, gridY, new OpenUnitProcedureInPEVAction(this, cockpitController, rtUnitProcedure));

        gridY++;
        addSpacer(mainPanel, gridY);

        return gridY;
    }

    private int addActionsOfWorkflowGroup(JPanel mainPanel, int inGridy) {
        // Adds a heading, a rule, the append and cancel actions, a closing rule and a spacer on
        // consecutive rows, returning the spacer row, which is inGridy + 6.
        int gridY = inGridy;

        gridY++;
        addLabel(mainPanel, gridY, "ewf_workflow_Label");

        gridY++;
        addLine(mainPanel, gridY);

        gridY++;
        addAction(mainPanel, gridY, new OrderAppendAction(this, cockpitController, rtUnitProcedure));

        gridY++;
        addAction(mainPanel, gridY, new CancelWorkflowAction(this, cockpitController, rtUnitProcedure));

        gridY++;
        addLine(mainPanel, gridY);

        gridY++;
        addSpacer(mainPanel, gridY);

        return gridY;
    }

    @Override
    public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
        // A null entity fails instanceof and yields false; Objects.equals then compares without
        // risk from a null rtUnitProcedure.
        return (runtimeEntity instanceof IMESRtUnitProcedure) && Objects.equals(rtUnitProcedure, runtimeEntity);
    }

}
