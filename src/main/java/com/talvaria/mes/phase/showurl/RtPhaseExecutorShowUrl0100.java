package com.talvaria.mes.phase.showurl;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.parameter.documenturl.MESParamDocumentUrl0100;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;
import com.talvaria.mes.parameter.product.wdinstruction.MESParamWDInstruction0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.viewhelper.FileRendererException0100;
import com.talvaria.mes.shared.viewhelper.FileRendererPasswordProtectedException0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfRendererFactory0100;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for ShowUrl phase executor implementations.
 * 
 */
public class RtPhaseExecutorShowUrl0100 extends AbstractPhaseExecutorSwing
{

   private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorShowUrl0100.class);

   public static final String MSGPACK = "PhaseBasicShowUrl0100";

   private static final String CHECK_KEY_LOADING_FAILED = "CheckKeyLoadingFailed";

   private static final int URL_TIMEOUT = 30000; // 30sec

   private static final String SHOW_URL_CONFIGURATION_SUFFIX = ".ShowURL"; //$NON-NLS-1$

   public static final String CONTENT_TYPE_PDF = "application/pdf"; //$NON-NLS-1$

   protected RtPhaseViewShowUrl0100 view;
   private IFileRenderer0100 pdfRenderer;
   private String errorMsg = null;

   private boolean allowDisplayingEncryptedPDFFiles = true;

   public RtPhaseExecutorShowUrl0100(IPhaseCompleter phaseCompleter, IMESRtPhase mesRtPhase)
   {
      super(phaseCompleter, mesRtPhase);
   }

   public RtPhaseExecutorShowUrl0100(IMESPhase mesPhase, ActivitySetStep activitySetStep)
   {
      super(mesPhase, activitySetStep);
   }

   /**
    * Create the view for the phase executor.
    * 
    * @return The root component.
    */
   @Override
   public JComponent createPhaseComponent()
   {
      view = new RtPhaseViewShowUrl0100(this);

      final String Url = getParamDocument().getURL();

      if (StringUtils.isEmpty(Url))
      {
         // return panel with error that no URL is entered in parameter document
         LOGGER.debug("No URL entered yet");
         return createPhaseErrorPanel("ShowUrl_InvalidUrl_ErrorMsg");
      }

      final URL url;
      try
      {
         url = new URL(Url);
      } catch (MalformedURLException e)
      {
         LOGGER.error("Invalid URL entered: " + Url, e);
         return createPhaseErrorPanel("ShowUrl_InvalidUrl_ErrorMsg");
      }

      try (AutoWaitCursor awc = new AutoWaitCursor())
      {
         // Loading is tried only while ACTIVE and before the loading-failed exception is signed;
         // otherwise pdfRenderer keeps its current value and the view is built from that.
         if (getStatus().equals(IPhaseExecutor.Status.ACTIVE) /* on processInstance first load only */
               && !isExceptionSigned(CHECK_KEY_LOADING_FAILED))
         {
            String contentType = getAndCheckContentType(url);
            if (CONTENT_TYPE_PDF.equals(contentType))
            {
               pdfRenderer = createPDFRenderer(url);
            }
            else if (contentType != null)
            {
               LOGGER.error("Content type not supported: " + contentType);
               showLoadingFailedErrorMsg(null);
            }
         }
         // Reached also when loading failed; the view accepts a null renderer and then shows no
         // PDF.
         return view.createUI(pdfRenderer);
      }
   }

   /**
    * Create a phase error view.
    * 
    * @param msgKey message key for the error message
    * 
    * @return the created component
    */
   private JComponent createPhaseErrorPanel(String msgKey)
   {
      // Width is 200 plus the middle and right column widths, the same text width the view uses
      // for its labels.
      JLabel errorLabel = PhaseSwingHelper.createMultiLineLabel(I18nMessageUtility.getLocalizedMessage(MSGPACK, msgKey),
              PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                     + PhaseColumnLayout.RIGHT_COLUMN_WIDTH);
      JPanel errorPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getStatus());
      errorPanel.add(errorLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
      return errorPanel;
   }

   /**
    * Gets contentType of URL and if an error occurs opens corresponding error dialog.
    * 
    * @param url the URL to read the content type from
    * @return the content type, or null if it could not be read
    */
   private String getAndCheckContentType(final URL url)
   {
      // Every failure path shows the loading-failed dialog before returning, so callers do not
      // report it again.
      String contentType = null;
      try
      {
         contentType = getContentType(url);
      } catch (IOException e)
      {
         LOGGER.error("Unexpected exception when reading content type from URL", e);
         showLoadingFailedErrorMsg(null);
         return null;
      }
      if (contentType == null)
      {
         LOGGER.error("Content type of URL is null");
         showLoadingFailedErrorMsg(null);
      }
      return contentType;
   }

   /**
    * Creates the pdf renderer and if an error occurs opens corresponding error dialog.
    * 
    * @param url the URL of the PDF document
    * @return the renderer, or null if the PDF cannot be displayed
    */
   private IFileRenderer0100 createPDFRenderer(final URL url)
   {
      final IFileRenderer0100 pdfRenderer;
      try
      {
         pdfRenderer = PdfRendererFactory0100.createPDFRenderer(url, SHOW_URL_CONFIGURATION_SUFFIX);
      } catch (FileRendererException0100 eq)
      {
         showLoadingFailedErrorMsg(eq);
         return null;
      }

      logPdfFileInfo(pdfRenderer, "was found");

      if (!pdfRenderer.isEncrypted())
      {
         logPdfFileInfo(pdfRenderer, "is not password protected");

         return pdfRenderer;
      }

      logPdfFileInfo(pdfRenderer, "is password protected, but readable");

      // Encrypted files that can be read are shown unless this flag is cleared; a rejected
      // renderer is destructed here because the caller keeps no reference to it.
      if (!allowDisplayingEncryptedPDFFiles)
      {
         showExceptionDialogLater(I18nMessageUtility.getLocalizedMessage(MSGPACK, "DisplayPdf_EncryptedFile_ErrorMsg"));
         pdfRenderer.destruct();
         return null;
      }

      return pdfRenderer;
   }

   /**
    * Opens an error dialog showing pdf loading failed.
    * 
    */
   private void showLoadingFailedErrorMsg(FileRendererException0100 eq)
   {
      final String errorTextCustomizedResolved;

      // A null argument is never an instance, so null always gets the generic loading-failed text.
      if (eq instanceof FileRendererPasswordProtectedException0100)
      {
         errorTextCustomizedResolved = I18nMessageUtility.getLocalizedMessage(MSGPACK, "PdfPasswordProtected_ErrorMsg",
                 new Object[]{eq.getLocalizedMessage(), getParamDocument().getURL()});
      } else
      {
         // The text comes from the "Loading failed" parameter and is filled with the configured
         // exception text and the document URL.
         errorTextCustomizedResolved = I18nMessageUtility.getLocalizedMessage(MSGPACK, "LoadingFailed_ErrorMsg",
                 new String[]{getParamLoadingFailed().getExceptionText(), getParamDocument().getURL()});
      }

      showExceptionDialogLater(errorTextCustomizedResolved);
   }

   private void logPdfFileInfo(IFileRenderer0100 pdfRenderer, String textSuffix)
   {
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("PDF file '" + pdfRenderer.getName() + "' " + textSuffix);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean performCompletionCheck()
   {
      boolean canComplete = true;
      // Completion is blocked while no renderer exists and the loading-failed exception is
      // unsigned; the exception is recorded again with the last message stored by
      // showExceptionDialogLater.
      if ((pdfRenderer == null) && !isExceptionSigned(CHECK_KEY_LOADING_FAILED))
      {
         // pdf can not be rendered: record a system triggered exception
         showExceptionDialog(errorMsg);
         canComplete = false;
      }
      return canComplete;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Response performComplete()
   {

      // release the pdf renderer
      if (pdfRenderer != null)
      {
         // Set to null after destruct so a later call does not release the same renderer twice.
         pdfRenderer.destruct();
         pdfRenderer = null;
      }

      Response response = new Response();
      return response;
   }

   /**
    * This attempts to read the content type of the url. If no exception occurs, the content type
    * will be returned.
    * 
    * @param url the url from which we read the content type.
    * @return the content type of the url.
    * @throws IOException if the connection to the url fails
    */
   public static String getContentType(URL url) throws IOException
   {
      // Connect and read each get their own 30-second limit; the returned type is null when the
      // connection cannot tell it.
      URLConnection connection = url.openConnection();

      connection.setConnectTimeout(URL_TIMEOUT);
      connection.setReadTimeout(URL_TIMEOUT);

      return connection.getContentType();
   }

   /**
    * Returns the process parameter with the instruction text.
    * 
    * @return the parameter
    */
   public MESParamWDInstruction0100 getParamInstruction()
   {
      // The key strings name process parameters of the phase and must match them exactly.
      return getProcessParameterData(MESParamWDInstruction0100.class, "Instruction"); //$NON-NLS-1$
   }

   /**
    * Returns the process parameter with the document URL.
    * 
    * @return the parameter
    */
   public MESParamDocumentUrl0100 getParamDocument()
   {
      return getProcessParameterData(MESParamDocumentUrl0100.class, "Document");//$NON-NLS-1$
   }

   /**
    * Returns the process parameter with the exception to launch on error in PDF loading.
    * 
    * @return the parameter
    */
   public MESParamWDException0100 getParamLoadingFailed()
   {
      return getProcessParameterData(MESParamWDException0100.class, "Loading failed");//$NON-NLS-1$
   }

   private void showExceptionDialog(final String errorMessage)
   {
      PhaseSystemTriggeredExceptionHandler.recordException(this, errorMessage, errorMessage,
              getParamLoadingFailed().getRiskAssessmentObject(), CHECK_KEY_LOADING_FAILED);
   }

   private void showExceptionDialogLater(final String errorMessage)
   {
      // Stored first so performCompletionCheck can record the same text if the deferred dialog did
      // not lead to a signed exception.
      errorMsg = errorMessage;
      // Deferred to the Swing event queue so the dialog opens after the current UI work, such as
      // building the phase component, has finished.
      SwingUtilities.invokeLater(() -> showExceptionDialog(errorMessage));
   }

}
