/*
 * Runs the PDF upload phase on top of the generic upload-file executor: it turns the chosen file's
 * bytes into a PDF renderer and shows it through the paired view. It stores the bytes, path,
 * timestamp and work center name as runtime phase data, and the path and timestamp as phase
 * output. The renderer field is the shared state: autoLoad, processButtonEvent, loadPhaseData and
 * renderExceptionData can each build one and hand it to setPdfRenderer, which destroys the
 * previous one first, and the view reads it back through getPdfRenderer. Once the status is
 * COMPLETED, reading phase data also clears the runtime phase's data, and performComplete clears
 * it again.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;
import com.talvaria.mes.phase.uploadpdf.filechooser.PdfTouchFileChooser0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.basicuploadfile.FileLoader0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExceptionExecutorUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.viewhelper.FileRendererException0100;
import com.talvaria.mes.shared.viewhelper.FileRendererPasswordProtectedException0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfRendererFactory0100;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseExecutorUploadPdf0100
    extends
    RtPhaseExecutorUploadFile0100<RtPhaseViewUploadPdf0100>
{
  private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorUploadPdf0100.class);

  /**
   * Default for the uploadMaximumFileSize setting; it is used by getUploadMaximumFileSize when the
   * key has no value.
   */
  private static final long MAXIMUM_FILE_SIZE_DEFAULT = 5000000;

  /**
   * Message pack for every localized text of this phase; the view also uses it for its placeholder
   * text.
   */
  public static final String MSGPACK = "PhaseBasicUploadPdf0100";

  /**
   * Renderer of the current PDF, or null when none was read or it was destroyed. Replace it
   * through setPdfRenderer so the old instance is destroyed.
   */
  private IFileRenderer0100 pdfRenderer;

  /**
   * This class never changes the flag. While it is true, an encrypted PDF that allows printing is
   * accepted; when false, createPDFRendererFromBinary rejects every encrypted PDF.
   */
  private boolean allowUploadingEncryptedPDFFiles = true;

  public RtPhaseExecutorUploadPdf0100(IMESPhase phase, ActivitySetStep activitySetStep)
  {
    super(phase, activitySetStep);
    this.pdfRenderer = null;
  }

  public RtPhaseExecutorUploadPdf0100(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase)
  {
    super(phaseCompleter, rtPhase);
    this.pdfRenderer = null;
  }

  /**
   * If no file loader exists, only the output is reset to null path and time, and existing phase
   * data is left untouched. Both records are saved only when save is true.
   */
  @Override
  public void addPhaseData(boolean save)
  {
    // Reuses the first stored data record or adds one. On a COMPLETED phase, getRtPhaseData also
    // clears the runtime data after taking that record.
    MESRtPhaseDataUploadPdf0100 rtPhaseData = getRtPhaseData();
    if (rtPhaseData == null)
    {
      rtPhaseData = addRtPhaseData();
    }

    MESRtPhaseOutputUploadPdf0100 rtPhaseOutput = getRtPhaseOutput();

    FileLoader0100 fileLoader = getFileLoader();
    if (fileLoader == null)
    {
      fillPhaseOutput(rtPhaseOutput, null, (Time) null);
    }
    else
    {
      // The work center of the current station is written only to the data record, not to the
      // output.
      WorkCenter workCenter = PCContext.getFunctions().getStation().getWorkCenter();
      Time pdfTime = fileLoader.getTimestamp();

      String fullPath = fileLoader.getAbsolutePath();
      // The whole file content is kept in phase data so that createFileLoaderFromDatabase and
      // loadPhaseData can rebuild a renderer later without the original file.
      fillPhaseData(rtPhaseData, fullPath, workCenter.getName(), fileLoader.getAsBinary(), pdfTime);
      fillPhaseOutput(rtPhaseOutput, fullPath, pdfTime);
    }

    if (save)
    {
      savePhaseDataAndOutput(rtPhaseData, rtPhaseOutput);
    }
  }

  private void fillPhaseData(MESRtPhaseDataUploadPdf0100 rtPhaseData, String fullPath, String workcenterName,
      byte[] pdfContent,
      Time timestamp)
  {
    rtPhaseData.setPdfTimestamp(timestamp);
    rtPhaseData.setPdfFullPath(fullPath);
    rtPhaseData.setWorkcenterId(workcenterName);

    rtPhaseData.setPdfObject(pdfContent);
  }

  private void fillPhaseOutput(MESRtPhaseOutputUploadPdf0100 rtPhaseOutput, String fullPath, Time timestamp)
  {
    rtPhaseOutput.setPdfTimestamp(timestamp);
    rtPhaseOutput.setPdfFullPath(fullPath);
  }

  private void savePhaseDataAndOutput(MESRtPhaseDataUploadPdf0100 rtPhaseData,
      MESRtPhaseOutputUploadPdf0100 rtPhaseOutput)
  {
    try
    {
      // Data is saved before output. A DatasweepException from either is rethrown unchecked, so a
      // failure on the output save leaves the data already saved.
      rtPhaseData.save();
      rtPhaseOutput.save();
    }
    catch (DatasweepException de)
    {
      throw new MESRuntimeException("Unexpected error when saving phase data and output of PDF Upload phase", de);
    }
  }

  private MESRtPhaseDataUploadPdf0100 addRtPhaseData()
  {
    // The cast requires the runtime phase to create PDF upload data records; any other type fails
    // here with a ClassCastException.
    return (MESRtPhaseDataUploadPdf0100) getRtPhase().addRtPhaseData();
  }

  @Override
  public boolean autoLoad()
  {
    // The superclass load runs first. Only an ACTIVE phase then turns the loaded file into a
    // renderer and redraws the view.
    boolean autoLoaded = super.autoLoad();
    if (IPhaseExecutor.Status.ACTIVE.equals(getStatus()))
    {
      IFileRenderer0100 pdfRenderer = readPdfFile(getFileLoader());
      setPdfRenderer(pdfRenderer);
      // A missing or rejected PDF clears the selected file. The result is true only when the
      // superclass loaded a file and a renderer exists.
      if (pdfRenderer == null)
      {
        setFile(null);
      }
      getView().renderData();
      return autoLoaded && pdfRenderer != null;
    }
    else
    {
      return autoLoaded;
    }
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100#isFileLoaded()
   */
  @Override
  public boolean isFileLoaded()
  {
    // A selected file that could not be turned into a renderer does not count as loaded.
    return super.isFileLoaded() && getPdfRenderer() != null;
  }

  @Override
  public RtPhaseExceptionExecutorUploadFile0100 createExceptionExecutor(String name)
  {
    return new RtPhaseExceptionExecutorUploadPdf0100(this, name);
  }

  @Override
  public RtPhaseViewUploadPdf0100 createView()
  {
    return new RtPhaseViewUploadPdf0100(this);
  }

  public final List<MESRtPhaseDataUploadPdf0100> getAllRtPhaseData()
  {
    // The double cast through List<?> skips element checks; a record of another type fails only
    // when it is read.
    return (List<MESRtPhaseDataUploadPdf0100>) (List<?>) getRtPhase().getAllRtPhaseData();
  }

  @Override
  protected String getFileFullPath()
  {
    // Goes through getRtPhaseData, so on a COMPLETED phase this call also clears the stored data.
    MESRtPhaseDataUploadPdf0100 rtPhaseData = getRtPhaseData();
    if (rtPhaseData == null)
    {
      return null;
    }
    return rtPhaseData.getPdfFullPath();
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100#getMsgpack()
   */
  @Override
  protected String getMsgpack()
  {
    return RtPhaseExecutorUploadPdf0100.MSGPACK;
  }

  /**
   * Before completion the in-memory loader is preferred. After completion, or with no loader, the
   * stored record is used instead. The result is "path formatted-time"; it is empty when neither
   * source has a path.
   */
  public String getPdfInformationText()
  {
    StringBuilder sb = new StringBuilder();

    FileLoader0100 pdfLoader = getFileLoader();
    if (!IPhaseExecutor.Status.COMPLETED.equals(getStatus()) && pdfLoader != null)
    {
      sb.append(pdfLoader.getAbsolutePath()).append(" ");
      sb.append(getFormattedTime(pdfLoader.getTimestamp()));
    }
    else
    {
      MESRtPhaseDataUploadPdf0100 rtPhaseData = getRtPhaseData();
      if (rtPhaseData != null)
      {
        String absolutePath = rtPhaseData.getPdfFullPath();
        if (absolutePath != null)
        {
          sb.append(absolutePath).append(" ");
          sb.append(getFormattedTime(rtPhaseData.getPdfTimestamp()));
        }
      }
    }
    return sb.toString();
  }

  /**
   * @return the pdfRenderer
   */
  public IFileRenderer0100 getPdfRenderer()
  {
    return this.pdfRenderer;
  }

  /**
   * Rebuilds a loader from the stored path, bytes and timestamp. It returns null when there is no
   * record or the record holds no bytes.
   */
  public FileLoader0100 createFileLoaderFromDatabase()
  {
    MESRtPhaseDataUploadPdf0100 rtPhaseData = getRtPhaseData();
    if (rtPhaseData == null)
    {
      return null;
    }

    byte[] pdfObject = rtPhaseData.getPdfObject();
    if (pdfObject == null)
    {
      return null;
    }

    String absolutePath = rtPhaseData.getPdfFullPath();
    Time timestamp = rtPhaseData.getPdfTimestamp();
    FileLoader0100 fileLoader = new FileLoader0100(absolutePath, pdfObject, timestamp);
    return fileLoader;
  }

  /**
   * Same result as readPdfFile. Invalid or rejected files give null after an error dialog is
   * shown.
   */
  public IFileRenderer0100 createPdfRendererFromFileLoader(FileLoader0100 fileLoader)
  {
    if (fileLoader == null)
    {
      return null;
    }
    else
    {
      return createPDFRendererFromBinary(fileLoader.getAbsolutePath(), fileLoader.getAsBinary());
    }
  }

  // retrieve PDF file from database
  private MESRtPhaseDataUploadPdf0100 getRtPhaseData()
  {
    IMESRtPhase rtPhase = getRtPhase();
    if (rtPhase == null)
    {
      return null;
    }

    // Only the first record is used; any further records are ignored.
    List<MESRtPhaseDataUploadPdf0100> allRtPhaseData = (List<MESRtPhaseDataUploadPdf0100>) (List<?>) rtPhase.getAllRtPhaseData();
    MESRtPhaseDataUploadPdf0100 rtPhaseData = allRtPhaseData.isEmpty() ? null : allRtPhaseData.get(0);

    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug("Loading phase data: " + rtPhaseData);
    }

    // The first record is taken before clearing, so the caller still receives it even on a
    // COMPLETED phase.
    if (IPhaseExecutor.Status.COMPLETED.equals(getStatus()))
    {
      rtPhase.clearAllRtPhaseData();
      if (LOGGER.isDebugEnabled())
      {
        LOGGER.debug("Clearing phase data.");
      }
    }

    return rtPhaseData;
  }

  private MESRtPhaseOutputUploadPdf0100 getRtPhaseOutput()
  {
    MESRtPhaseOutputUploadPdf0100 rtPhaseOutput = (MESRtPhaseOutputUploadPdf0100) getRtPhase().getRtPhaseOutput();
    return rtPhaseOutput;
  }

  @Override
  protected long getUploadMaximumFileSize()
  {
    String comment = "Maximum file size allowed to be uploaded; setting must be no larger than (2^31)-1";
    // The configuration is read on every call, and the default applies when the key is unset.
    long value = MESConfiguration.getMESConfiguration().getLong("Phase/UploadPdf/uploadMaximumFileSize",
        MAXIMUM_FILE_SIZE_DEFAULT, comment);
    return value;
  }

  @Override
  public void loadPhaseData()
  {
    // An existing renderer is only redrawn. The stored bytes are parsed only when no renderer
    // exists yet.
    if (this.pdfRenderer != null)
    {
      this.getView().renderData();
      return;
    }
    MESRtPhaseDataUploadPdf0100 rtPhaseData = getRtPhaseData();
    if (rtPhaseData == null)
    {
      return;
    }

    byte[] rawData = rtPhaseData.getPdfObject();
    if (rawData == null)
    {
      return;
    }

    String absolutePath = rtPhaseData.getPdfFullPath();
    // Unlike createPDFRendererFromBinary, this path shows no dialog and runs no encryption checks.
    // A failure is only logged, the renderer stays null and the view renders its placeholder.
    try
    {
      setPdfRenderer(PdfRendererFactory0100.createPDFRenderer(absolutePath, rawData, true));
    }
    catch (FileRendererException0100 e)
    {
      LOGGER.error("Unexpected error when creating PDF renderer from file: " + absolutePath, e);
    }

    this.getView().renderData();
  }

  @Override
  public void processButtonEvent(FileSelectionMode0100 fileSelectionMode)
  {
    // After the superclass handles the button, its loader is read. A rejected file clears the
    // selection, but the previous renderer is kept and the view is not redrawn.
    super.processButtonEvent(fileSelectionMode);

    FileLoader0100 fileLoader = getFileLoader();
    IFileRenderer0100 pdfRenderer = readPdfFile(fileLoader);
    if (pdfRenderer == null)
    {
      setFile(null);
    }
    else
    {
      setPdfRenderer(pdfRenderer);
      this.getView().renderData();
    }
  }

  /**
   * Passes the loader's path and bytes to createPDFRendererFromBinary; a null loader gives null
   * without any dialog.
   */
  public IFileRenderer0100 readPdfFile(FileLoader0100 fileLoader)
  {
    if (fileLoader == null)
    {
      return null;
    }
    else
    {
      return createPDFRendererFromBinary(fileLoader.getAbsolutePath(), fileLoader.getAsBinary());
    }
  }

  // create the PDF renderer and report warnings or errors to the user if necessary
  private IFileRenderer0100 createPDFRendererFromBinary(String fullPath, byte[] rawData)
  {
    // Null bytes give null silently. A factory failure shows an error dialog and gives null. A
    // rejected encrypted file is destroyed before null is returned.
    if (rawData == null)
    {
      return null;
    }

    IFileRenderer0100 pdfRenderer = null;
    try
    {
      pdfRenderer = PdfRendererFactory0100.createPDFRenderer(fullPath, rawData, true);
    }
    catch (FileRendererException0100 e)
    {
      showLoadingFailedErrorMsg(fullPath, e);
      return null;
    }
    logPdfFileInfo(pdfRenderer, "was found");
    if (!pdfRenderer.isEncrypted())
    {
      logPdfFileInfo(pdfRenderer, "is not password protected");
    }
    else
    {
      // Printing permission is checked first, so an encrypted file that forbids printing gets the
      // printing message even when encrypted files are disallowed.
      if (!pdfRenderer.isPrintingAllowed())
      {
        showPhaseErrorDialog(getLocalizedMessage("EncryptedFile_PrintingNotAllowed_ErrorMsg"));
        pdfRenderer.destruct();
        return null;
      }
      logPdfFileInfo(pdfRenderer, "is password protected, but readable");
      if (!allowUploadingEncryptedPDFFiles)
      {
        showPhaseErrorDialog(getLocalizedMessage("DisplayPdf_EncryptedFile_ErrorMsg"));
        pdfRenderer.destruct();
        return null;
      }
    }
    return pdfRenderer;
  }

  private String getLocalizedMessage(String title, Object... arguments)
  {
    // Every key is looked up in this phase's message pack, with the given arguments passed along.
    return I18nMessageUtility.getLocalizedMessage(MSGPACK, title, arguments);
  }

  private void showLoadingFailedErrorMsg(String fullPath, FileRendererException0100 e)
  {
    String errorMsg = null;
    // A password-protected file gets its own message with the exception text and the path, and it
    // is not logged. Other failures are logged as errors and shown with the exception text only.
    if (e instanceof FileRendererPasswordProtectedException0100)
    {
      errorMsg = getLocalizedMessage("PdfPasswordProtected_ErrorMsg", e.getLocalizedMessage(),
          fullPath);
    }
    else
    {
      LOGGER.error("Unexpected error when creating PDF renderer from file: " + fullPath, e);
      errorMsg = getLocalizedMessage("DisplayPdf_ErrorMsg", e.getLocalizedMessage());
    }
    showPhaseErrorDialog(errorMsg);
  }

  private void logPdfFileInfo(IFileRenderer0100 pdfRenderer, String message)
  {
    // The message is built only when debug logging is on.
    if (LOGGER.isDebugEnabled())
    {

      StringBuilder sb = new StringBuilder("PDF file '").append(pdfRenderer.getName());
      sb.append("' ");
      sb.append(message);
      LOGGER.debug(sb.toString());
    }
  }

  @Override
  protected RtPhaseExceptionExecutorUploadPdf0100 getExceptionExecutor()
  {
    // Narrows the type to the PDF exception executor that createExceptionExecutor creates.
    return (RtPhaseExceptionExecutorUploadPdf0100) super.getExceptionExecutor();
  }

  @Override
  public void renderExceptionData()
  {
    // Renders the replacement file chosen in the exception flow. Unlike processButtonEvent, the
    // renderer is replaced even when the result is null, and a rejected file clears the exception
    // executor's new file.
    FileLoader0100 fileLoader = getExceptionExecutor().getNewFileLoader();
    IFileRenderer0100 pdfRenderer = readPdfFile(fileLoader);
    setPdfRenderer(pdfRenderer);
    if (pdfRenderer == null)
    {
      getExceptionExecutor().setNewFile(null);
    }
    // The view may not exist yet when this runs, so the redraw is skipped then.
    if (getView() != null)
    {
      getView().renderData();
    }
  }

  @Override
  protected File selectFile(String oldFileName, String dialogTitle)
  {
    // Opens the PDF touch chooser over the phase component, preset with the old file name and the
    // given title.
    File selectedFile = PdfTouchFileChooser0100.selectPdf(getPhaseComponent(), oldFileName, dialogTitle);
    return selectedFile;
  }

  private void setPdfRenderer(IFileRenderer0100 pdfRenderer)
  {
    // The current renderer is destroyed before the new one is stored.
    cleanupPdfRenderer(true);
    this.pdfRenderer = pdfRenderer;
  }

  @Override
  public Response performComplete()
  {
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug("Completing Upload PDF phase, but do NOT close PDF renderer yet. So we can re-use it.");
    }
    // The superclass completes first. The renderer stays open so the view can still draw it in the
    // COMPLETED state.
    Response response = super.performComplete();

    // clear the phase data, including the cached rtPhaseData field of the runtime phase
    rtPhase.clearAllRtPhaseData();
    try
    {
      // getDeclaredField looks only at the concrete runtime phase class. If the field is missing
      // or not accessible, only a warning is logged and the response is still returned.
      Field field = rtPhase.getClass().getDeclaredField("rtPhaseData");
      field.setAccessible(true);
      field.set(rtPhase, null);
    }
    catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e)
    {
      LOGGER.warn("Could not retrieve and clear rtPhaseData field.");
    }

    return response;
  }

  /**
   * With destroy true the renderer is destructed and dropped. With false only its file is closed
   * and the object is kept, as the view does after a completed render.
   */
  public void cleanupPdfRenderer(boolean destroy)
  {
    if (pdfRenderer != null)
    {
      if (destroy)
      {
        pdfRenderer.destruct();
        pdfRenderer = null;
      }
      else
      {
        pdfRenderer.closeFile();
      }
    }
  }
}
