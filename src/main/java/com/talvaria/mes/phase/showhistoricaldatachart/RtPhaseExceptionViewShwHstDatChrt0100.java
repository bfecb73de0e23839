package com.talvaria.mes.phase.showhistoricaldatachart;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <p>Not generated phase class for the View of the phase <b>ShwHstDatChrt0100</b>.</p>
 *
 */
public class RtPhaseExceptionViewShwHstDatChrt0100 extends AbstractPhaseExceptionView0200<RtPhaseModelShwHstDatChrt0100>
{
    private static final long serialVersionUID = 1L;


    public RtPhaseExceptionViewShwHstDatChrt0100(RtPhaseModelShwHstDatChrt0100 model)
    {
        super(model);
    }

    /**
     * Chart generation is interrupted before any component is built. The view then stacks its
     * single exception panel vertically.
     */
    @Override
    protected void createUI()
    {
    	// interrupt the chart generation as soon as this view is up.
    	getModel().getExecutor().interruptChartGeneration();
    	
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Non-opaque, so the parent's background shows through.
        setOpaque(false);

        JPanel exceptionPanel;
        exceptionPanel = createChartUnavailableExceptionView();

        add(exceptionPanel);
    }

    /**
     * Configure the confirm button, to inform the bb execution about the confirmation.
     *
     * @param panel the panel in which the confirmation button is located.
     * @param checkValue the information to send to the bb execution in order to tell which exception was confirmed.
     */
    private void configureConfirmButton(JPanel panel, final String checkValue)
    {
        // Requires the panel's layout to be a PhaseColumnLayout, as created by
        // createExceptionPanel.
        PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();

        JButton confirmButton = layout.getConfirmButton();
        confirmButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only "CHART_UNAVAILABLE" is accepted. Any other key fails on the button press,
                // not when the button is configured. The confirmation goes out as a view property
                // change named by the key, from null to "Confirmed".
                if ("CHART_UNAVAILABLE".equals(checkValue))
                {
                    fireViewPropertyChange(checkValue, null, "Confirmed");
                }
                else
                {
                    // you have some problems to fix if you'll reach this exception
                    throw new MESRuntimeException("no valid signature check-key");
                }
            }
        });
    }

    // CPD-OFF
    private JPanel createChartUnavailableExceptionView()
    {
        // The bundle and key are fixed strings. The "CHART_UNAVAILABLE" key passed below must
        // match the check in configureConfirmButton.
        String localizedLabel = I18nMessageUtility.getLocalizedMessage(
        		"PhaseShwHstDatChrt0100", "ChartUnavailable_ExceptionText_Label");
        // The label width is the 200-pixel first column plus the middle and right widths, minus 9.
        // If middle and right were 300 each, this gives 791.
        JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
        panel.setUI(new PhaseExceptionPanelUI(panel));
        panel.setName("exceptionPanel");
        // the multi-line label spans the width of all three columns, minus padding
        panel.add(
            PhaseSwingHelper.createMultiLineLabel(localizedLabel,
                200
                + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                + PhaseColumnLayout.RIGHT_COLUMN_WIDTH
                - 9
            ), PhaseColumnLayout.Column.FIRST_COLUMN);
        // specify what happens when the confirm button is pressed.
        configureConfirmButton(panel, "CHART_UNAVAILABLE");

        return panel;
    }
}
