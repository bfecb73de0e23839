package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractPhaseExceptionView0200<ModelType extends AbstractPhaseModel0200> extends
        AbstractPhaseBaseView0200<ModelType> {

    private static final long serialVersionUID = 1L;

    /**
     * Sends false as the old value and true as the new one, so the change is never treated as
     * equal and suppressed.
     */
    protected class FireViewPropertyButtonListener implements ActionListener {
        private final String viewProperty;

        public FireViewPropertyButtonListener(final String viewProperty) {
            this.viewProperty = viewProperty;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            fireViewPropertyChange(viewProperty, false, true);
        }
    }
    
    /**
     * Build the exception message text.
     * 
     * @param pd exception def parameter
     * @param messageTag message tag name
     * @return abstract exception message
     */
    public static String buildExceptionText(final MESParamExceptionDef0300 pd, final String messageTag) {
        // The result is the description, then a line break, then the tag. The break appears only
        // when both parts are non-empty. Description "A" with tag "B" gives "A" + LINE_BREAK +
        // "B". A null description gives just "B". A null description with an empty tag gives "".
        // pd itself must not be null.
        StringBuilder sb = new StringBuilder();
        String descr = pd.getExceptionDescr();
        if (descr != null) {
            sb.append(descr);
        }
        if (StringUtils.isNotEmpty(messageTag)) {
            if (sb.length() != 0) {
                sb.append(StringConstants.LINE_BREAK);
            }    
            sb.append(messageTag);
        }
        return sb.toString();
    }
    
    /**
     * Show the exception dialog to user. The exception text is built from the exception definition; the tag is
     * appended if it is not empty. The exception is recorded later on the event dispatch thread.
     * @param pdParamName pd param
     * @param exceptionId exception id
     * @param executor phase executor
     * @param messageTag message tag appended to the exception text
     */
    public static void displayParametrizedExceptionDialog(final String pdParamName, final String exceptionId,
            final AbstractPhaseExecutor executor, String messageTag) {
        // The definition, risk class and text are resolved immediately on the calling thread. Only
        // the recording is deferred to the event dispatch thread. The same text is passed as both
        // text arguments.
        final MESParamExceptionDef0300 ed = executor.getProcessParameterData(
                MESParamExceptionDef0300.class, pdParamName);
        final IMESExceptionRecord.RiskClass riskClass = getRiskAssessmentObject(ed);
        final String exceptionText = buildExceptionText(ed, messageTag);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                PhaseSystemTriggeredExceptionHandler.recordException(executor, exceptionText, exceptionText, riskClass,
                        exceptionId);
            }
        });
    }
    
    /**
     * Get Enumeration risk class by the exception def object.
     * @param ed exception def object
     * @return IMESExceptionRecord.RiskClass
     */
    public static IMESExceptionRecord.RiskClass getRiskAssessmentObject(final MESParamExceptionDef0300 ed) {
        // RiskClass is found by the choice element's value; null if the element is null or no
        // constant has that value.
        IMESChoiceElement riskAssessment = MESChoiceListHelper.getChoiceElement("RiskClass", ed.getRiskAssessment());
        return IMESExceptionRecord.RiskClass.valueOf(riskAssessment);
    }

    public static void fillParameterizedException(final String pdParamName, final String exceptionCode,
            final AbstractPhaseExecutor executor) {
        // With no tag, the effect text is the description alone.
        fillParameterizedException(pdParamName, exceptionCode, executor, null);
    }

    public static void fillParameterizedException(final String pdParamName, final String exceptionCode,
            final AbstractPhaseExecutor executor, String messageTag) {
        final MESParamExceptionDef0300 ed = executor.getProcessParameterData(
                MESParamExceptionDef0300.class, pdParamName);
        IMESExceptionRecord.RiskClass riskClass = getRiskAssessmentObject(ed);
        String effect = buildExceptionText(ed, messageTag);
        // Unlike displayParametrizedExceptionDialog, this reports through the executor
        // synchronously on the calling thread.
        executor.displayException(exceptionCode, riskClass, effect);
    }
    
    public AbstractPhaseExceptionView0200(ModelType model) {
        super(model);
    }

    /**
     * This method installs the model trigger for various user interaction.
     * 
     * @param button
     *            the install event.
     * @param modelProperty
     *            the event to be triggered when the button will be clicked
     */
    public void configureConfirmButton(final JButton button, final String modelProperty) {
        button.addActionListener(new FireViewPropertyButtonListener(modelProperty));
    }

    /**
     * This methode creates the button for signal confirm of the exception.
     * 
     * @param modelProperty
     *            the event triggered on model when confirm button clicked.
     * @return the confirm Button
     */
    protected Component createConfirmPanel(final String modelProperty) {
        // The button is wrapped in its panel before the click listener is attached. The returned
        // panel, not the button, is what gets laid out.
        ConfirmButton btnConfirm = createConfirmButton();
        Component cfmPnl = createConfirmPanel(btnConfirm);
        configureConfirmButton(btnConfirm, modelProperty);
        return cfmPnl;
    }

    /**
     * Disable all components.
     */
    public void disableComponents() {
        // Affects only the components present at call time. Components added later stay enabled.
        PhaseViewHelper0200.disableComponentTree(this.getComponents());
    }
}
