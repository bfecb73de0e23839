/*
 * Builds the Swing view for the phase that generates equipment from a template: a vertical stack
 * with the instruction panel on top and a main panel below, holding an info grid on the left and a
 * confirm button on the right. The info grid reads the template identifier and the "Number of
 * entities" parameter from the model. Once the phase is COMPLETED and has runtime data, it also
 * lists the generated entity identifiers taken from those records. Every panel from
 * createBasicPanel is enabled only while the phase status is ACTIVE.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.GridFieldProperties;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.LabelUpdateRunnable;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseViewEqGenTplBased0100 extends AbstractPhaseMainView0200<RtPhaseModelEqGenTplBased0100>
{
    private static final long serialVersionUID = 1L;
    /**
     * Preferred widths of the label column and the value column, passed to GridFieldProperties for
     * every info row.
     */
    private static final int MAIN_PANEL_LABEL_WIDTH_COL1 = 200;
    private static final int MAIN_PANEL_VALUE_WIDTH = 580;

    protected RtPhaseViewEqGenTplBased0100(final RtPhaseModelEqGenTplBased0100 theModel)
    {
        super(theModel);
    }

    @Override
    public void createUI()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);

        // The text comes from the "Instruction" parameter, which must exist or the model lookup
        // fails before any panel is added.
        final Component topPanel =
            createInstructionPanel(getModel().getParameterInstruction().getText(),
                                   UIConstants.DEFAULT_PANEL_WIDTH);

        add(topPanel);

        final JPanel mainPanel = createMainPanel();
        add(mainPanel);
    }

    /**
     * Create the panel with the info on the left and a confirm button on the right
     */
    private JPanel createMainPanel()
    {
        final JPanel mainPanel = createBasicPanel("mainPanel");

        final JPanel infoPanel = createInfoPanel();

        // The same margin is applied to all four sides of both the info panel and the confirm
        // button.
        final int margin = 9;
        final GridBagConstraints infoConstraints = new GridBagConstraints();

        infoConstraints.gridx = 0;
        infoConstraints.gridy = 0;
        infoConstraints.insets = new Insets(margin, margin, margin, margin);
        infoConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        mainPanel.add(infoPanel, infoConstraints);

        // the confirm button reuses the constraints (and margins) of the info panel
        infoConstraints.gridx = 1;
        infoConstraints.gridy = 0;
        // The weights let the button's cell take all spare space, so the LAST_LINE_END anchor
        // pushes the button to the bottom-right corner. The info panel keeps zero weights because
        // GridBagLayout stores a copy of the constraints when a component is added, so changing
        // the object afterwards does not affect it.
        infoConstraints.weighty = 1.0d;
        infoConstraints.weightx = 1.0d;
        infoConstraints.anchor = GridBagConstraints.LAST_LINE_END;

        // The barcode type of the confirm button is derived from the current phase status.
        final ConfirmButton confb =
            new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus()));
        setConfirmButton(confb);
        configureConfirmButton();
        mainPanel.add(confb, infoConstraints);

        return mainPanel;
    }

    /**
     * creates the panel to be located on the left of the main panel, with the following rows:
     * <ul>
     * <li>Template entity: the name of the template entity</li>
     * <li>Number of generated entities: the number of generated entities</li>
     * <li>Generated entity/Generated entities: the name(s) of the generated entity/entities</li>
     * </ul>
     * The third row is only shown for a completed phase and depends on how many entities were generated.
     */
    private JPanel createInfoPanel()
    {
        final JPanel infoPanel = createBasicPanel("infoPanel");

        final GridFieldProperties properties =
            new GridFieldProperties(MAIN_PANEL_LABEL_WIDTH_COL1, MAIN_PANEL_VALUE_WIDTH);

        createHeaderField(infoPanel, "TemplateEntityIdentifier", properties.nextRow(),
            getModel().getTemplateEntityIdentifier());

        // A missing value is shown as an empty string rather than the text "null".
        String numberOfGeneratedEntitiesValue = "";
        if (getModel().getNumberOfGeneratedEntities() != null)
        {
            numberOfGeneratedEntitiesValue = getModel().getNumberOfGeneratedEntities().toString();
        }

        createHeaderField(infoPanel, "NumberOfGeneratedEntities", properties.nextRow(),
            numberOfGeneratedEntitiesValue);

        // An active or otherwise unfinished phase, or one without runtime records, shows only the
        // first two rows.
        if (getModel().getStatus() != IPhaseExecutor.Status.COMPLETED || !getModel().hasRtPhaseData())
        {
            return infoPanel;
        }

        final List<MESRtPhaseDataEqGenTplBased0100> rtPhaseDataList = getModel().getAllRtPhaseData();
        // A single record gets the singular label key "GeneratedEntity"; any other count takes the
        // plural branch with the combined list.
        if (rtPhaseDataList.size() == 1)
        {
            createHeaderField(infoPanel, "GeneratedEntity", properties.nextRow(),
                rtPhaseDataList.get(0).getGenEntityIdentifier());
        }
        else
        {
            final List<String> generatedEntitiesIdentifiers = new ArrayList<>();
            for (final MESRtPhaseDataEqGenTplBased0100 oneRtPhaseDataRecord : rtPhaseDataList)
            {
                generatedEntitiesIdentifiers.add(oneRtPhaseDataRecord.getGenEntityIdentifier());
            }
            // Identifiers are sorted in natural String order, so the display does not depend on
            // record order; for example "EQ-10" sorts before "EQ-2".
            Collections.sort(generatedEntitiesIdentifiers);
            final String genEntitiesIdentifiers =
                StringUtilsEx.buildCommaSeparatedListForUI(generatedEntitiesIdentifiers, 2);
            createHeaderField(infoPanel, "GeneratedEntities", properties.nextRow(),
                genEntitiesIdentifiers);
        }

        return infoPanel;
    }

    /**
     * Creates a basic panel to be used for the overall UI
     */
    public JPanel createBasicPanel(final String panelName)
    {
        final JPanel jp = new JPanel();
        jp.setName(panelName);
        // getStatus() must not be null here, because equals is called on it; a COMPLETED phase
        // therefore yields disabled panels.
        jp.setEnabled(getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE));
        jp.setOpaque(false);
        jp.setLayout(new GridBagLayout());
        return jp;
    }

    /**
     * Adds a row with a localized label and its value to the given panel.
     *
     * @param parentPanel the panel to add the row to
     * @param nameLabel the key of the label
     * @param leftColProperties the grid position and widths of the row
     * @param value the value to display
     */
    private void createHeaderField(final JPanel parentPanel, final String nameLabel,
                                   final GridFieldProperties leftColProperties, final String value)
    {
        final int pad = 0;
        // The label key gives each row its own component name and its localized label key; for
        // example "TemplateEntityIdentifier" looks up "TemplateEntityIdentifier_Label" in the
        // phase's message pack.
        final JPanel p = createBasicPanel("nameValuePanel_" + nameLabel);
        final String labelText = I18nMessageUtility.getLocalizedMessage(getMessagePack(),
            nameLabel + "_Label");

        final GridBagConstraints gbc_lbl1 = new GridBagConstraints();
        gbc_lbl1.insets = new Insets(pad, 0, pad, 0);
        gbc_lbl1.fill = GridBagConstraints.BOTH;
        gbc_lbl1.gridx = 0;
        gbc_lbl1.gridy = 0;
        p.add(PhaseSwingHelper.createMultiLineLabel(labelText, leftColProperties.getPrefLabelWidth(),
            "_" + nameLabel + "_Label"), gbc_lbl1);

        // The label is created with the null-safe text, while LabelUpdateRunnable receives the raw
        // value. invokeLater queues that update on the event dispatch thread, so it runs after the
        // current UI construction. The width used is the preferred value width times the column
        // span.
        final String valueText = StringUtils.defaultString(value);
        final JLabel lab = PhaseSwingHelper.createMultiLineLabel(valueText,
            leftColProperties.getPrefValueWidth() * leftColProperties.getColumnSpan(),
            "_" + nameLabel + "_Value");
        SwingUtilities.invokeLater(new LabelUpdateRunnable(lab, value,
            leftColProperties.getPrefValueWidth() * leftColProperties.getColumnSpan()));

        // The label's constraints object is reused for the value in column 1; the label already
        // added keeps its own copy. The weights give the value cell the spare space.
        gbc_lbl1.gridx = 1;

        gbc_lbl1.weighty = 1D;
        gbc_lbl1.weightx = 1D;
        p.add(lab, gbc_lbl1);

        // Each row is placed at the grid position of the GridFieldProperties it was given, which
        // callers obtain from a fresh nextRow() call for every row.
        final GridBagConstraints thisC = new GridBagConstraints();
        thisC.fill = GridBagConstraints.BOTH;
        thisC.gridx = leftColProperties.getX();
        thisC.gridy = leftColProperties.getY();
        thisC.gridwidth = leftColProperties.getColumnSpan();
        thisC.weighty = 1d;
        parentPanel.add(p, thisC);
    }

    /**
     * Message pack used for every localized row label in this view.
     */
    private String getMessagePack()
    {
        return "PhaseEqmEqGenTemplateBased0100";
    }

    @Override
    protected String getNavigatorInfoColumn()
    {
        // Shows the number of runtime data records. The model writes one record per generated
        // entity, so after completion this equals the number generated. Without records it shows
        // "0".
        if (getModel().hasRtPhaseData())
        {
            return Integer.toString(getModel().getAllRtPhaseData().size());
        }
        return "0";
    }

    /**
     * Delegates to PhaseSystemTriggeredExceptionHandler.recordException, passing the same
     * arguments in that method's order, and returns its int result unchanged.
     */
    public static int displayParametrizedExceptionDialogAndReturnResult(final IMESExceptionRecord.RiskClass risk,
                                                                        final String exceptionCheckKey,
                                                                        final AbstractPhaseExecutor executor,
                                                                        final String dialogMsg,
                                                                        final String additionalInfo)
    {
        return PhaseSystemTriggeredExceptionHandler.recordException(executor, dialogMsg,
            additionalInfo, risk, exceptionCheckKey);
    }
}
