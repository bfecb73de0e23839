/*
 * Backs the exception dialog of the upload phase with two buttons. The select button lets the user
 * pick a file and hands it to the exception executor as its new file. The confirm button records
 * the exception under the executor's check key and risk class, or shows an error when no risk
 * class can be found. The view and its listeners work against the phase executor held by the
 * exception executor.
 */
package com.talvaria.mes.shared.basicuploadfile;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;

/**
 * AbstractBaseView for UI creation
 *
 * @param <X>
 *            the corresponding PhaseExceptionExecutor associated with this view
 * @param <E>
 *            specifies PhaseExecutor
 */
public abstract class RtPhaseExceptionViewUploadFile0100<E extends RtPhaseExecutorUploadFile0100, X extends RtPhaseExceptionExecutorUploadFile0100<E>> extends
        RtPhaseBaseViewUploadFile0100<E> {

    private final X exceptionExecutor;

    /**
     * Creates a new RtPhaseExceptionViewUploadFile0100 for use within the corresponding Executor
     * 
     * @param aPhaseExceptionExecutor
     *            holding the context and containing the execute method
     */
    public RtPhaseExceptionViewUploadFile0100(X aPhaseExceptionExecutor) {
        // The base view gets the exception executor's phase executor, so both reach the same phase
        // state.
        super(aPhaseExceptionExecutor.getPhaseExecutor());
        this.exceptionExecutor = aPhaseExceptionExecutor;
    }

    protected X getExceptionExecutor() {
        return this.exceptionExecutor;
    }

    @Override
    protected ActionListener createConfirmButtonListener() {
        return new ConfirmButtonListener();
    }

    @Override
    protected JPanel createLayoutPanel() {
        return PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    }

    @Override
    protected ActionListener createSelectLoadButtonListener() {
        return new SelectButtonListener();
    }

    @Override
    public String getInstructionText() {
        return I18nMessageUtility.getLocalizedMessage(this.exceptionExecutor.getPhaseExecutor().getMsgpack(), "SelectManually_ExceptionMsg");
    }

    /**
     * ConfirmButtonListener for confirm button to sign the exception
     */
    private class ConfirmButtonListener implements ActionListener {
        private final String checkKey;

        /**
         * Constructor
         */
        public ConfirmButtonListener() {
            super();
            // The check key is read once, when the listener is built during createUI, not on each
            // click.
            this.checkKey = exceptionExecutor.getCheckKey();
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            RtPhaseExecutorUploadFile0100 upload = exceptionExecutor.getPhaseExecutor();
            // This is null when the check key is neither "CheckKeySelectFile" nor
            // "CheckKeyReplaceFile", or when its parameter is not set.
            IMESExceptionRecord.RiskClass riskClass = exceptionExecutor.getRiskClass();
            if (riskClass != null) {
                upload.displayException(checkKey, riskClass, exceptionExecutor.getExceptionText());
            } else {
                // For any other check key, getParameterErrorMsg returns an empty string, so the
                // dialog shows empty text.
                upload.showPhaseErrorDialog(exceptionExecutor.getParameterErrorMsg());
            }
        }
    }

    /**
     * SelectButtonListener for button to select file
     */
    private class SelectButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            File file = exceptionExecutor.getPhaseExecutor().selectFile(null);
            // setNewFile first releases any earlier loader. It keeps no loader if the file is null
            // or fails the maximum size check.
            exceptionExecutor.setNewFile(file);
        }
    }
}
