package com.talvaria.mes.phase.uploadpdf;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;
import com.talvaria.mes.shared.basicuploadfile.FileLoader0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExceptionExecutorUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfRendererFactory0100;

import java.io.File;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class specializes the exception executor abstracted for uploading files. It relies on IFileRenderer0100
 * implementations and the PdfRendererFactory0100 to handle PDF documents for display in the exception view.
 *
 */
public class RtPhaseExceptionExecutorUploadPdf0100 extends RtPhaseExceptionExecutorUploadFile0100<RtPhaseExecutorUploadPdf0100>
{
    private static final Log LOGGER = LogFactory.getLog(RtPhaseExceptionExecutorUploadPdf0100.class);
    private final RtPhaseExceptionViewUploadPdf0100 exceptionView;
    private FileLoader0100 fileLoaderForException;
    private IFileRenderer0100 pdfRendererOld;
    private IFileRenderer0100 pdfRendererNew;

    /**
     * The check key decides which files exist. "CheckKeySelectFile" has only a new file,
     * "CheckKeyReplaceFile" also has an old file read from the database, and any other key has
     * neither. The new renderer stays null until setNewFile is called.
     */
    public RtPhaseExceptionExecutorUploadPdf0100 (RtPhaseExecutorUploadPdf0100 phase, String checkKey)
    {
        super(phase, checkKey);

        if (getCheckKey().equals("CheckKeySelectFile"))
        {
            //
            // There can only be an new file.
            //
            this.fileLoaderForException = null;
            final IFileRenderer0100 pdfRendererOfPhase = phase.getPdfRenderer();
            final FileLoader0100 fileLoaderOfPhase = phase.getFileLoader();
            if (pdfRendererOfPhase != null && fileLoaderOfPhase != null)
            {
                //
                // create a copy of the pdf renderer of the phase to allow termination in scenarios where the pdf document
                // of the phase was replaced by a new version because the old pdf document exists still in the exception.
                //
                this.pdfRendererOld = PdfRendererFactory0100.copyPDFRenderer(pdfRendererOfPhase, fileLoaderOfPhase.getAsBinary());
            }
            else
            {
                this.pdfRendererOld = null;
            }
        }
        else if (getCheckKey().equals("CheckKeyReplaceFile"))
        {
            //
            // There is an old as well as a new file.
            //
            this.fileLoaderForException = phase.createFileLoaderFromDatabase();
            // Kept in a field because this executor owns this loader and releases it in destruct.
            this.pdfRendererOld = phase.createPdfRendererFromFileLoader(this.fileLoaderForException);
        }
        else
        {
            this.fileLoaderForException = null;
            this.pdfRendererOld = null;
        }

        // Built only after the old renderer is settled, because the view reads getPdfRendererOld
        // while it builds its UI.
        this.exceptionView = new RtPhaseExceptionViewUploadPdf0100(this);
    }

    public JComponent createUI()
    {
        return this.exceptionView.createUI();
    }

    public String getExceptionText()
    {
        MESParamWDException0100 parameterException = null;

        if (getCheckKey().equals("CheckKeySelectFile"))
        {
            parameterException = getPhaseExecutor().getParamSelectManually();
        }
        else if (getCheckKey().equals("CheckKeyReplaceFile"))
        {
            parameterException = getPhaseExecutor().getParamReplaceFile();
        }

        StringBuilder text = new StringBuilder();
        // Any other check key leaves no parameter, so the text is empty.
        if (parameterException != null)
        {
            text.append(parameterException.getExceptionText());
            text.append(RtPhaseExecutorUploadFile0100.CRLF);
            text.append(I18nMessageUtility.getLocalizedMessage(
                    "PhaseBasicUploadPdf0100", "Label_OldPdf"));
            text.append(" ").append(this.getPhaseExecutor().getPdfInformationText());
            text.append(RtPhaseExecutorUploadFile0100.CRLF);
            text.append(I18nMessageUtility.getLocalizedMessage(
                    "PhaseBasicUploadPdf0100", "Label_NewPdf"));
            text.append(" ").append(this.getNewFileInformationText());
        }

        return text.toString();
    }

    /**
     * Returns the new pdf renderer, if available, or <code>null</code>.
     */
    public IFileRenderer0100 getPdfRendererNew()
    {
        return this.pdfRendererNew;
    }

    /**
     * Returns the old, existing pdf renderer, if available, or <code>null</code>.
     */
    public IFileRenderer0100 getPdfRendererOld()
    {
        return this.pdfRendererOld;
    }

    @Override
    public void setNewFile(File newFile)
    {
        // The previous new renderer is destructed first, so choosing a file again does not leave
        // the earlier one open.
        closeNewPdfRenderer();

        super.setNewFile(newFile);
        final FileLoader0100 fileLoader = getNewFileLoader();

        if (fileLoader != null)
        {
            this.pdfRendererNew = getPhaseExecutor().readPdfFile(fileLoader);
            if (this.pdfRendererNew == null)
            {
                // The file could not be read as a PDF, so the selected file is cleared to match
                // the null renderer. The view below is refreshed in either case.
                super.setNewFile(null);
            }
        }

        // Let the view show it
        this.exceptionView.replaceNewPdf();
    }

    private void closeBothPdfRenderers()
    {
        closeOldPdfRenderer();
        closeNewPdfRenderer();
    }

    private void closeOldPdfRenderer()
    {
        if (this.pdfRendererOld != null)
        {
            LOGGER.debug("Closing old PDF renderer in excption view of PDF upload phase");
            this.pdfRendererOld.destruct();
            // Set to null so that a later close does nothing.
            this.pdfRendererOld = null;
        }
    }

    private void closeNewPdfRenderer()
    {
        if (this.pdfRendererNew != null)
        {
            LOGGER.debug("Closing new PDF renderer in excption view of PDF upload phase");
            this.pdfRendererNew.destruct();
            this.pdfRendererNew = null;
        }
    }

    @Override
    public void destruct()
    {
        // A second call does nothing. Only the loader this exception created is released here; the
        // phase's own loader is left alone.
        if (!wasDestructed())
        {
            // Close the old pdf renderer as well as the new pdf renderer
            closeBothPdfRenderers();

            if (this.fileLoaderForException != null)
            {
                this.fileLoaderForException.destruct();
                this.fileLoaderForException = null;
            }

            super.destruct();
        }
    }

}
