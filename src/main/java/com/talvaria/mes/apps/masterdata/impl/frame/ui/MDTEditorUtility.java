package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditViewManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;
import java.awt.Container;

import javax.swing.RootPaneContainer;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for the Master Data Editor.
 */
public class MDTEditorUtility {

  /**
   * Returns the first child of the content pane. Returns null when there is no content pane or it
   * is empty.
   */
  public static Component getMainComponentOfDockableFrame(final DockableFrame dockableFrame) {
    Container contentPane = dockableFrame.getContentPane();
    if (contentPane == null) {
      return null;
    }
    if (contentPane.getComponents().length == 0) {
      return null;
    } else {
      return contentPane.getComponent(0);
    }
  }

  /**
   * null when the frame's main component is not an edit view.
   */
  public static IMDTEditMasterDataView getEditViewFromDockableFrame(final DockableFrame dockableFrame) {
    Component mainComponentOfDockableFrame = MDTEditorUtility.getMainComponentOfDockableFrame(dockableFrame);
    if (mainComponentOfDockableFrame instanceof IMDTEditMasterDataView) {
      return (IMDTEditMasterDataView) mainComponentOfDockableFrame;
    } else {
      return null;
    }
  }

  /**
   * null when the holder is not open in any frame or its frame holds no edit view.
   */
  public static IMDTEditMasterDataView getEditViewOfObject(final IMasterDataHolder masterDataHolder) {
    DockableFrame containerOfDataHolder =
        MDTEditorMasterController.getInstance().getEditViewManager().getContainerOfDataHolder(masterDataHolder);
    if (containerOfDataHolder == null) {
      return null;
    }
    Component mainComponentOfDockableFrame = getMainComponentOfDockableFrame(containerOfDataHolder);
    if (mainComponentOfDockableFrame instanceof IMDTEditMasterDataView) {
      return (IMDTEditMasterDataView) mainComponentOfDockableFrame;
    } else {
      return null;
    }
  }

  /**
   * The editor must be an MDTEditorInstance, or the cast below throws. The database is queried
   * only if the object is not already open.
   */
  public static boolean checkForDuplicate(final IObjectDescriptor objectDescriptor, final MESAbstractEditorInstance editor,
      final boolean showErrorMessageIfDuplicate) {
    // an empty identifier is treated like a duplicate
    boolean result = StringUtils.isEmpty(objectDescriptor.getIdentifier());
    if (!result) {
      if (checkIfAlreadyOpenInEditor(objectDescriptor, (MDTEditorInstance) editor, showErrorMessageIfDuplicate)) {
        result = true;
      } else {
        result = checkForDuplicateInDatabase(objectDescriptor, editor, showErrorMessageIfDuplicate);
      }
    }
    return result;
  }

  /**
   * Checks whether an object for the given {@link IObjectDescriptor} is already open in one of the {@link DockableFrame
   * DockableFrames} of the edit view manager and if yes shows an error message if indicated by the caller, otherwise
   * raises the frame.
   * @param objectDescriptor the {@link IObjectDescriptor} for which the object should be checked
   * @param showErrorMessageIfDuplicate false, if no error message should be shown
   * @return true, if the object already exists. false, else.
   */
  @SuppressWarnings("squid:CallToDeprecatedMethod")
  private static boolean checkIfAlreadyOpenInEditor(final IObjectDescriptor objectDescriptor, final MDTEditorInstance editor,
      final boolean showErrorMessageIfDuplicate) {
    MDTEditViewManager editViewManager = MDTEditorMasterController.getInstance().getEditViewManager();
    DockableFrame containerOfDescriptor = editViewManager.getContainerOfDescriptor(objectDescriptor);
    boolean alreadyOpen = (containerOfDescriptor != null);
    if (alreadyOpen) {
      // In silent mode the existing frame is brought to the front instead of showing a message.
      if (showErrorMessageIfDuplicate) {
        displayWarning(objectDescriptor, editor, "ObjectAlreadyOpen_ErrorMsg");
      } else {
        editViewManager.raiseContainer(containerOfDescriptor);
      }
    }
    return alreadyOpen;
  }

  /**
   * A helper method displaying an error.
   * @param objectDescriptor object descriptor
   * @param infoMsgID message key
   */
  private static void displayWarning(final IObjectDescriptor objectDescriptor, final MESAbstractEditorInstance editor,
      final String infoMsgID) {
    RootPaneContainer frame = editor.getFrame();
    String message = MDTEditorMessages.getMessage(infoMsgID,
        new Object[] {objectDescriptor.getType().getLocalizedLabel()});
    SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(
        frame.getContentPane(), message);
  }

  /**
   * Checks, if an object for the given {@link IObjectDescriptor} is already existing in the database and if yes shows
   * an error message if indicated by the caller.
   * @param objectDescriptor the {@link IObjectDescriptor} for which the object should be checked
   * @param isError true, if an error message should be shown
   * @return true, if the object already exists. false, else.
   */
  public static boolean checkForDuplicateInDatabase(final IObjectDescriptor objectDescriptor, final MESAbstractEditorInstance editor, final boolean isError) {
    boolean existsObjectInDB = existsObjectInDB(objectDescriptor);
    // With isError false nothing is shown, but the existence result is still returned.
    if (existsObjectInDB && isError) {
      String errorMessageForObjectWithIdentifierAlreadyExistsError =
          objectDescriptor.getType().getDataHandler().getErrorMessageForObjectWithIdentifierAlreadyExistsError();
      // The data handler's own message wins. A null or empty one falls back to the generic message
      // key.
      if (StringUtils.isEmpty(errorMessageForObjectWithIdentifierAlreadyExistsError)) {
        displayWarning(objectDescriptor, editor, "ObjectAlreadyExistent_ErrorMsg");
      } else {
        SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(
            editor.getFrame().getContentPane(), errorMessageForObjectWithIdentifierAlreadyExistsError);
      }
    }
    return existsObjectInDB;
  }

  /**
   * Checks, whether the identifier of the provided {@link IObjectDescriptor} is valid. The validity is checked in a
   * general way, i.e. it is checked whether the identifier contains forbidden characters like '{' or '}'. In addition
   * the specific implementation of the identifier validation is done via
   * {@link IMasterDataObjectType#validateIdentifier(String)}. A detected error is always shown as a message.
   * @param objectDescriptor the {@link IObjectDescriptor} whose identifier should be checked
   * @param isError not evaluated
   * @return true, if an error has been detected. Otherwise false.
   */
  public static boolean checkForInvalidIdentifier(final IObjectDescriptor objectDescriptor, final MESAbstractEditorInstance editor, final boolean isError) {
    String identifier = objectDescriptor.getIdentifier();
    // The general character check runs first. The type-specific check only runs for identifiers
    // without braces.
    if (!checkIdentifierGenerally(identifier)) {
      displayWarning(objectDescriptor, editor, "ObjectIdentifierContainsInvalidCharacters_ErrorMsg");
      return true;
    }
    String validateIdentifier = objectDescriptor.getType().validateIdentifier(identifier);
    // A non-null result is used as the message key for the warning.
    if (validateIdentifier != null) {
      displayWarning(objectDescriptor, editor, validateIdentifier);
      return true;
    }
    return false;
  }

  public static boolean checkIdentifierGenerally(final String identifier) {
    // Rejects any brace, e.g. "A{1}". A null identifier throws.
    return !identifier.contains("{") && !identifier.contains("}");
  }

  private static boolean existsObjectInDB(final IObjectDescriptor objectDescriptor) {
    return objectDescriptor.getType().getDataHandler().existsData(objectDescriptor.getIdentifier());
  }


  /**
   * Dummy constructor for utility class.
   */
  private MDTEditorUtility() {
    // Throwing also blocks instantiation through reflection.
    throw new MESRuntimeException("MDTEditorUtility is a utility class");
  }

}
