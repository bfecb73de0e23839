package com.talvaria.mes.phase.uploadimage;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExceptionExecutorUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Executor to handle exceptions for the upload image phase.
 */
public class RtPhaseExceptionExecutorUploadImage0100 extends RtPhaseExceptionExecutorUploadFile0100<RtPhaseExecutorUploadImage0100>
{
    /** Instance of view class. */
    private final RtPhaseExceptionViewUploadImage0100 exceptionView = new RtPhaseExceptionViewUploadImage0100(this);
    /** Information for the new image. */
    private ImageIcon imageIconNew;

    /**
     * Constructor.
     *
     * @param phaseExecutor  Recipe phase executor.
     * @param checkKey       Key of the check appeared during phase run time.
     */
    public RtPhaseExceptionExecutorUploadImage0100(RtPhaseExecutorUploadImage0100 phaseExecutor, String checkKey) {
        // Field initializers such as exceptionView run only after this super call returns. Any
        // base class code called from the super constructor therefore sees exceptionView and
        // imageIconNew as null.
        super(phaseExecutor, checkKey);
    }

    /**
     * Create instance of UI class.
     *
     * @return View UI component.
     */
    @Override
    public JComponent createUI() {
        return exceptionView.createUI();
    }

    /**
     * Gets the message to be displayed when the exception is raised.
     *
     * @return Text to describe the reason why the exception was raised.
     */
    @Override
    public String getExceptionText() {
        StringBuilder text = new StringBuilder();

        String checkKey = getCheckKey();
        MESParamWDException0100 paramException = null;
        // A null check key throws NullPointerException here. Keys other than the two handled ones
        // leave paramException null.
        if (checkKey.equals("CheckKeySelectFile")) {
            paramException = getPhaseExecutor().getParamSelectManually();
        } else if (checkKey.equals("CheckKeyReplaceFile")) {
            paramException = getPhaseExecutor().getParamReplaceFile();
        }

        // With no matching parameter the text stays empty, so an empty string is returned.
        if (paramException != null) {

            text.append(paramException.getExceptionText());
            // Lines are joined with the CRLF constant; the last line gets no trailing separator.
            text.append(RtPhaseExecutorUploadFile0100.CRLF);

            text.append(I18nMessageUtility.getLocalizedMessage("PhaseBasicUploadImage0100", "Label_OldImage")); //NON-NLS
            // The old image text comes from the phase executor, and the new one from the file
            // chosen in this exception.
            text.append(" ").append(getPhaseExecutor().getImageInformationText());
            text.append(RtPhaseExecutorUploadFile0100.CRLF);

            text.append(I18nMessageUtility.getLocalizedMessage("PhaseBasicUploadImage0100", "Label_NewImage")); //NON-NLS
            text.append(" ").append(getNewFileInformationText());
        }

        return text.toString();
    }

    /**
     * Gets the new image information.
     *
     * @return New image icon.
     */
    public ImageIcon getImageIconNew() {
        // Null until setNewFile has run.
        return imageIconNew;
    }

    /**
     * Sets a new file. When the new file is set the image is read and the view is triggered for recreating the images and the dialog.
     *
     * @param newFile A new file selected from a FileDialog.
     */
    @Override
    protected void setNewFile(File newFile) {
        super.setNewFile(newFile);

        // The image is read only after super.setNewFile, so the loader is taken once the base
        // class has handled the new file. The view is refreshed last so that it can pick up
        // imageIconNew.
        imageIconNew = getPhaseExecutor().readImageFile(getNewFileLoader());

        exceptionView.replaceNewImage();
    }
}
