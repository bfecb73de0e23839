/*
 * Reacts to activated hyperlinks in an instruction-link pane by opening http, https or file
 * targets through URLHelper on a SwingWorker, and shows an error dialog for anything else. File
 * links are resolved, decoded and checked for existence before they are opened; web links only
 * need to convert to a URI. Errors appear in the recipe designer's dialog when the phase is in
 * preview and in the phase error dialog otherwise, with the same message id either way. Failures
 * while opening are only logged.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.URLHelper;

import java.awt.Component;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import javax.swing.JEditorPane;
import javax.swing.SwingWorker;
import javax.swing.event.HyperlinkEvent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles Hyperlink events in the instruction link
 */
public class InstructionLinkHandler {

  private static final Log LOGGER = LogFactory.getLog(InstructionLinkHandler.class);

  /**
   * Message id for links that cannot be parsed or have an unsupported scheme.
   */
  private static final String INVALID_URL_ERR_MSGID = "instructionLinkInvalidURLError_Msg";
  /**
   * Message id for file links whose path is blank or does not exist.
   */
  private static final String NONEXISTENT_FILE_ERR_MSGID = "instructionLinkNonExistentFileError_Msg";
  /**
   * Its status decides which error dialog is used.
   */
  private IPhaseExecutor executor;

  /**
   * Parent component for the recipe designer error dialog.
   */
  private JEditorPane instructionLinkEditorPane;

  public InstructionLinkHandler(IPhaseExecutor phaseExecutor, JEditorPane editorPane) {
    executor = phaseExecutor;
    instructionLinkEditorPane = editorPane;
  }

  public void handleHyperlinkEvent(HyperlinkEvent hyperLinkEvent) {

    // Entered and exited events are ignored; only a click opens a link.
    if (!HyperlinkEvent.EventType.ACTIVATED.equals(hyperLinkEvent.getEventType())) {
      return;
    }

    URL url = hyperLinkEvent.getURL();
    // Null when the event carries no URL; isSupportedURL rejects a null string.
    String urlString = Optional.ofNullable(url).map(URL::toString).orElse(null);
    // Without a usable URL the event description, usually the href as written, is shown in the
    // error instead.
    if (url != null && isSupportedURL(urlString)) {
      if (URLHelper.isFileURL(urlString)) {
        // A null result means an error dialog has already been shown, so nothing is opened.
        Optional.ofNullable(getValidatedFileURI(urlString))
                .ifPresent(fileUri -> new LinkRunner(fileUri).execute());
      } else {
        try {
          new LinkRunner(url.toURI()).execute();
        } catch (URISyntaxException e) {
          // The URL object was built but is not a valid URI, e.g. because it contains unescaped
          // spaces.
          handleInvalidURL(url.toString(), executor.getStatus(), instructionLinkEditorPane);
        }
      }
    } else {
      handleInvalidURL(hyperLinkEvent.getDescription(), executor.getStatus(), instructionLinkEditorPane);
    }

  }

  private URI getValidatedFileURI(String url) {
    try {
        // The helper's resolved URL is parsed again and only its path part is kept; if that fails,
        // the invalid-URL dialog shows the original string.
        String file = new URL(URLHelper.getResolvedFileURL(url)).getFile();
        // '+' is escaped first because URLDecoder turns '+' into a space; e.g. "/docs/a+b%20c.pdf"
        // decodes to "/docs/a+b c.pdf". A blank path is passed through undecoded.
        String filePath = StringUtils.isBlank(file) ? file : URLDecoder.decode(file.replace("+", "%2B"), "UTF-8");
        // A blank or missing path shows the non-existent-file dialog and yields null.
        if(StringUtils.isBlank(filePath) || !new File(filePath).exists()){
            handleNonExistentFile(filePath, executor.getStatus(), instructionLinkEditorPane);
            return null;
        }
        // The URI is rebuilt from the decoded local path, so it is encoded afresh.
        return new File(filePath).toURI();
    }catch (MalformedURLException ex) {
      handleInvalidURL(url, executor.getStatus(), instructionLinkEditorPane);  
    } catch (UnsupportedEncodingException ex) {
      // UTF-8 is a charset every Java platform must support; the checked exception is rethrown
      // unchecked.
      throw new MESRuntimeException("Decoding URL failed", ex);
    }
    // Reached only after a malformed URL, whose dialog has already been shown.
    return null;
  }

  private static boolean isSupportedURL(String urlString) {

    if (StringUtils.isBlank(urlString)) {
      return false;
    }
    return Arrays.asList("http://", "https://", "file:").stream().anyMatch(urlString::startsWith);

  }

  /**
   * Preview status shows the recipe designer dialog on the pane; any other status shows the phase
   * error dialog.
   */
  private static void handleInvalidURL(String invalidUrl, IPhaseExecutor.Status phaseStatus, JEditorPane instrLinkPane) {
    if (IPhaseExecutor.Status.PREVIEW.equals(phaseStatus)) {
      showSFCEditorErrDialog(instrLinkPane, INVALID_URL_ERR_MSGID, invalidUrl);
    } else {
      showPhaseErrDialog(INVALID_URL_ERR_MSGID, invalidUrl);      
    }
  }

  /**
   * Same dialog choice as handleInvalidURL, with the missing-file message.
   */
  private static void handleNonExistentFile(String filePath, IPhaseExecutor.Status phaseStatus, JEditorPane instrLinkPane) {
    if (IPhaseExecutor.Status.PREVIEW.equals(phaseStatus)) {
      showSFCEditorErrDialog(instrLinkPane, NONEXISTENT_FILE_ERR_MSGID, filePath);
    } else {
      showPhaseErrDialog(NONEXISTENT_FILE_ERR_MSGID, filePath);      
    }
  }

  private static void showSFCEditorErrDialog(Component component, String messageId, Object... args) {
    SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(component,
            SFCEditorMessages.getMessage(messageId, args));
  }

  private static void showPhaseErrDialog(String messageId, Object... args) {
    // The message is looked up in the "pec_UIMessage" bundle.
    new PhaseErrorDialog().showDialog(I18nMessageUtility.getLocalizedMessage("pec_UIMessage", messageId, args));
  }

  /**
   * Opens the URI off the event dispatch thread; done then runs back on that thread.
   */
  private static class LinkRunner extends SwingWorker<Void, Void> {

    private final URI uri;

    private LinkRunner(URI u) {
      uri = u;
    }

    @Override
    protected Void doInBackground() throws Exception {
      URLHelper.browseTo(uri);
      return null;
    }

    @Override
    protected void done() {
      // get rethrows a failure from doInBackground wrapped in ExecutionException, so browse errors
      // are logged and never shown to the user.
      try {
      get();
      }
      catch (ExecutionException | InterruptedException | MESRuntimeException e) {
        LOGGER.error("Error occurred due to task failure or thread interrupts", e);
      }
    }

  }
}
