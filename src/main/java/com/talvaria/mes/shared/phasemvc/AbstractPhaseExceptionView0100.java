package com.talvaria.mes.shared.phasemvc;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.product.exceptiondef.MESParamExceptionDef0200;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * AbstractPhaseExceptionView
 *
 * @param <ModelType> the model type
 */
public abstract class AbstractPhaseExceptionView0100<ModelType extends AbstractPhaseModel0100> extends AbstractPhaseBaseView0100<ModelType>
{
    /**
     *
     */
    private static final long serialVersionUID = 1L;

    /**
     * Listener forwarding a button action as view property change
     */
    protected class FireViewPropertyButtonListener implements ActionListener
    {

        private final String viewProperty;

        public FireViewPropertyButtonListener(String viewProperty)
        {
            this.viewProperty = viewProperty;
        }

        /** {@inheritDoc} */
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Firing false to true ensures the event is never skipped as unchanged.
            fireViewPropertyChange(viewProperty, false, true);
        }
    }

    /**
     * builds the exception text from the description of the exception definition and the message from the phase
     */
    public static String buildExceptionText(MESParamExceptionDef0200 def, String messageFromPhase)
    {
        StringBuilder exceptionText = new StringBuilder();
        // A null description and an empty phase message are both left out. The newline is added
        // only when both parts are present. For example, "A" and "B" give "A\nB", and null and "B"
        // give "B".
        String exceptionDescr = def.getExceptionDescr();
        if (exceptionDescr != null)
        {
            exceptionText.append(exceptionDescr);
        }
        if (StringUtils.isNotEmpty(messageFromPhase))
        {
            if (exceptionText.length() != 0)
                exceptionText.append("\n");
            exceptionText.append(messageFromPhase);
        }
        return exceptionText.toString();
    }

    public static void displayParametrizedExceptionDialog(String parameterName, final String exceptionName, final AbstractPhaseExecutor executor,
            String messageFromPhase)
    {
        // The definition, risk class and text are resolved here on the calling thread. Only the
        // recording call is deferred to the event dispatch thread.
        MESParamExceptionDef0200 def = executor.getProcessParameterData(MESParamExceptionDef0200.class, parameterName);
        final IMESExceptionRecord.RiskClass riskAssessment = getRiskAssessmentObject(def);
        final String exceptionText = buildExceptionText(def, messageFromPhase);

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The same built text is passed as both text arguments.
                PhaseSystemTriggeredExceptionHandler.recordException(executor, exceptionText, exceptionText, riskAssessment,
                        exceptionName);
            }
        });
    }

    /**
     * Returns the risk assessment object corresponding to the value of the given exception definition object param.
     *
     * @param param
     *        The MESParamExceptionDef0200 instance to be parsed.
     * @return The risk assessment object contained in param, as a RiskClass enum value.
     */
    public static IMESExceptionRecord.RiskClass getRiskAssessmentObject(MESParamExceptionDef0200 param)
    {
        // The stored risk assessment is mapped through the "RiskClass" choice list. The resulting
        // element must name a RiskClass constant, otherwise valueOf throws
        // IllegalArgumentException.
        return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", param.getRiskAssessment()));
    }

    public static void fillParameterizedException(String paramName, final String exceptionName, final AbstractPhaseExecutor executor)
    {
        // With no phase message, the text is the definition's description alone, or empty when
        // that is null.
        fillParameterizedException(paramName, exceptionName, executor, null);
    }

    public static void fillParameterizedException(String paramName, final String exceptionName, final AbstractPhaseExecutor executor,
            String messageFromPhase)
    {
        MESParamExceptionDef0200 data = executor.getProcessParameterData(MESParamExceptionDef0200.class,
            paramName);
        // Unlike displayParametrizedExceptionDialog, this calls the executor directly on the
        // current thread, without invokeLater.
        executor.displayException(exceptionName, getRiskAssessmentObject(data), buildExceptionText(data, messageFromPhase));
    }

    public AbstractPhaseExceptionView0100(ModelType model)
    {
        super(model);
    }

    /**
     * Configures a confirm button to fire the given view property
     *
     * @param confirmButton
     *        the button to be configured
     * @param viewProperty
     *        the view property to fire
     */
    public void configureConfirmButton(JButton confirmButton, String viewProperty)
    {
        confirmButton.addActionListener(new FireViewPropertyButtonListener(viewProperty));
    }

    protected Component createConfirmPanel(String viewProperty)
    {
        ConfirmButton confirmButton = createConfirmButton();
        final Component confirmPanel = createConfirmPanel(confirmButton);
        // The listener goes on the same button that was placed in the panel, so each click fires
        // viewProperty.
        configureConfirmButton(confirmButton, viewProperty);

        return confirmPanel;
    }

    /**
     * disable all components of this view
     */
    public void disableComponents()
    {
        PhaseViewHelper0100.disableComponentTree(getComponents());
    }
}
