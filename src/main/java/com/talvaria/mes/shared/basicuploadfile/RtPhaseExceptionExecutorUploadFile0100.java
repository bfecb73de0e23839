package com.talvaria.mes.shared.basicuploadfile;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;

import java.io.File;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ExecutorClass to handle exceptions from the view
 *
 * @param <E>
 *            is the subclass of RtPhaseExecutorUploadFile
 * 
 */
public abstract class RtPhaseExceptionExecutorUploadFile0100<E extends RtPhaseExecutorUploadFile0100> implements IDestructible {

    private static final Log LOGGER = LogFactory.getLog(RtPhaseExceptionExecutorUploadFile0100.class);
    private final String checkKey;
    private FileLoader0100 newFileLoader;
    private E phaseExecutor;

    /**
     * Original PhaseExecutor instance
     * 
     * @param aPhaseExecutor
     *            this instance
     * @param aCheckKey
     *            identifier
     */
    public RtPhaseExceptionExecutorUploadFile0100(E aPhaseExecutor, String aCheckKey) {
        this.checkKey = aCheckKey;
        this.newFileLoader = null;
        this.phaseExecutor = aPhaseExecutor;
    }

    /**
     * calls the view for the upload exception
     * 
     * @return view
     */
    public abstract JComponent createUI();

    /**
     * Gets the key for the exception
     * 
     * @return the key for the exception
     */
    public String getCheckKey() {
        return checkKey;
    }

    /**
     * Returns the message to display
     * 
     * @return the key for the message bundle
     */
    public abstract String getExceptionText();

    /**
     * Gets error message for missing parameter configuration
     * 
     * @return error message
     */
    public String getParameterErrorMsg() {
        String errorMsg = "";
        String msgpack = getPhaseExecutor().getMsgpack();
        // Only "CheckKeySelectFile" and "CheckKeyReplaceFile" have messages. Any other key gives
        // an empty string.
        if (checkKey.equals("CheckKeySelectFile")) {
            errorMsg = I18nMessageUtility.getLocalizedMessage(msgpack, "ParamSelectManually_NotConfigured_ErrorMsg");
        } else if (checkKey.equals("CheckKeyReplaceFile")) {
            errorMsg = I18nMessageUtility.getLocalizedMessage(msgpack, "ParamReplaceFile_NotConfigured_ErrorMsg");
        }
        return errorMsg;
    }

    /**
     * Gets riskClass for exception
     * 
     * @return riskclass, null if parameter is not set or disabled
     */
    public IMESExceptionRecord.RiskClass getRiskClass() {
        // The same two keys map to their deviation parameters. Any other key, or an unset
        // parameter, returns null, and the exception view then shows the configuration error
        // instead of recording.
        MESParamWDException0100 deviationParam = null;
        if (checkKey.equals("CheckKeySelectFile")) {
            deviationParam = getPhaseExecutor().getParamSelectManually();
        } else if (checkKey.equals("CheckKeyReplaceFile")) {
            deviationParam = getPhaseExecutor().getParamReplaceFile();
        }
        if (deviationParam == null) {
            return null;
        }
        return deviationParam.getRiskAssessmentObject();
    }

    /**
     * getter for the phase executor
     * 
     * @return the phase executor
     */
    public E getPhaseExecutor() {
        return this.phaseExecutor;
    }

    /**
     * To set a new file.
     * 
     * @param file
     *            the new file
     */
    protected void setNewFile(File file) {
        // The previous loader is released first, so a null or oversized file leaves no loader
        // rather than the earlier one.
        releaseFileLoader();

        // check if physical file is allowed
        if (file != null && getPhaseExecutor().checkUploadMaximumFileSize(file)) {
            setNewFileLoader(new FileLoader0100(file));
        }
    }

    private void setNewFileLoader(FileLoader0100 fileLoader) {
        this.newFileLoader = fileLoader;
    }

    /**
     * To get a new file
     * 
     * @return the new file
     */
    public FileLoader0100 getNewFileLoader() {
        return this.newFileLoader;
    }

    private void releaseFileLoader() {
        if (newFileLoader != null) {
            LOGGER.debug("Releasing new file loader of exception view");
            // destruct frees the byte data before the reference itself is cleared.
            newFileLoader.destruct();
            newFileLoader = null;
        }
    }

    /** @return information text (filepath + timestamp) of selected file in exception, empty string in case no file was selected */
    public String getNewFileInformationText() {
        // With no selection the text is empty.
        if (newFileLoader == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(newFileLoader.getAbsolutePath()).append(" ");
        // The format is the path, a space, then the timestamp as formatted by the phase executor.
        builder.append(RtPhaseExecutorUploadFile0100.getFormattedTime(newFileLoader.getTimestamp()));
        return builder.toString();
    }

    @Override
    public void destruct() {
        // Repeated calls do nothing. Because wasDestructed depends on the executor reference,
        // getPhaseExecutor returns null afterwards.
        if (!wasDestructed()) {
            releaseFileLoader();
            this.phaseExecutor = null;
        }
    }

    @Override
    public boolean wasDestructed() {
        return phaseExecutor == null;
    }
}
