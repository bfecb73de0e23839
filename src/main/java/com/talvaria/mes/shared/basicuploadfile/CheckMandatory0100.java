package com.talvaria.mes.shared.basicuploadfile;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;

public class CheckMandatory0100 {

    private RtPhaseExecutorUploadFile0100 phaseExecutor;

    private static final String CHECK_KEY_MANDATORY = "CheckKeyMandatory";

    /**
     * Constructor
     * 
     * @param aPhaseExecutor
     *            - RtPhaseExecutorUploadFile stores the current phase state
     */
    public CheckMandatory0100(RtPhaseExecutorUploadFile0100 aPhaseExecutor) {
        phaseExecutor = aPhaseExecutor;
    }

    /**
     * Return false if mandatory upload wasn't performed
     * 
     * @return true if phase can continue
     */
    public boolean isComplete() {
        boolean isComplete = true;

        if (isUploadMandatory()) {
            // Blocks only when the upload is mandatory, no file is loaded and no exception under
            // this check key has been signed yet. A signed exception lets the phase continue
            // without a file.
            if (!phaseExecutor.isFileLoaded() && !phaseExecutor.isExceptionSigned(CHECK_KEY_MANDATORY)) {
                showExceptionDialog();
                isComplete = false;
            }
        }

        return isComplete;
    }

    /**
     * Checks whether the mandatory upload check is enabled.
     * 
     * @return true if the upload is mandatory
     */
    private boolean isUploadMandatory() {
        Boolean isEnabled = phaseExecutor.getParamMandatoryUploadCheck().getEnabled();

        // A parameter with no enabled flag counts as not mandatory.
        if (isEnabled == null) {
            isEnabled = Boolean.FALSE;
        }

        return isEnabled;
    }

    private String getUploadMandatoryExceptionText() {
        return phaseExecutor.getParamMandatoryUploadCheck().getExceptionText();
    }

    /**
     * Shows ExceptionDialog
     * 
     */
    private void showExceptionDialog() {
        // The configured exception text fills both text arguments. The check key is the same one
        // isComplete tests with isExceptionSigned.
        PhaseSystemTriggeredExceptionHandler.recordException(phaseExecutor, getUploadMandatoryExceptionText(),
                getUploadMandatoryExceptionText(), phaseExecutor.getParamMandatoryUploadCheck().getRiskAssessmentObject(), 
                CHECK_KEY_MANDATORY);
    }
}
