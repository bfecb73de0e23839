/*
 * Set-list controller for bulk-change files: when a building-block template is picked, it fills
 * the new or old slot at the current position of the focused bulk-change definition panel. The
 * pick is checked against the file's bulk-change request in two stages, first alone and then as a
 * new/old pair, and any failure appears as a localized error dialog. For a new custom building
 * block it can propose that block's source as the old block, after loading its structure model and
 * library template and asking the user. It also limits the set list to building blocks on the
 * request's replacement level.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui.BulkChangeDefinitionPanel;
import com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui.TabPageForOpenBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.awt.Component;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BulkChangeSetListController extends AbstractSetListController {
  private static final Log LOGGER = LogFactory.getLog(BulkChangeSetListController.class);

  public BulkChangeSetListController(SetList setList) {
    super(setList);
  }

  @Override
  public void objectAdded(Object object, SetListCategory category) {
    // Unlike the base class, any added template brings its category forward; other objects do so
    // only when they are the first in their category.
    if (object instanceof IBuildingBlockTemplate || getSetList().getAddedObjectsOfCategory(category).size() == 1) {
      getSetList().showObjectsOfType(category);
    }
  }

  @Override
  public void objectRemoved(Object object, SetListCategory category) {
    // After a template is removed, the category is shown again only while it still holds objects;
    // an emptied category is left as it is.
    if (object instanceof IBuildingBlockTemplate && !getSetList().getAddedObjectsOfCategory(category).isEmpty()) {
      getSetList().showObjectsOfType(category);
    }
  }

  @Override
  public void buildingBlockTemplateSelected(IBuildingBlockTemplate bbTemplate, BuildingBlockUsageType usageType) {
    // The cast expects the focused file to be a bulk-change file; picks made while that file is
    // read-only are ignored.
    IBulkChangeFile focusedFile = (IBulkChangeFile) WorkAreaFocusManager.getInstance().getFocusedFile();
    boolean editable = !focusedFile.isReadOnly();
    if (editable) {
      updateChangeRequest(focusedFile, bbTemplate);
    }
  }

  private void updateChangeRequest(IBulkChangeFile file, IBuildingBlockTemplate bbTemplate) {
    IMESBulkChangeRequest bulkChangeRequest = file.getBulkChangeRequest();
    BulkChangeDefinitionPanel panel = getFocusedDefinitionPanel();
    IMESBulkChangeRequest.BuildingBlockChangeType selectedChangeType = panel.getSelectedChangeType();
    int currentPosition = panel.getCurrentPosition();
    // With no change type selected, or for a dummy library entity, the method returns without
    // changing the file or showing any message.
    if (selectedChangeType == null) {
      return;
    }
    if (getSetList().isDummyLibraryEntity(bbTemplate)) {
      return;
    }
    // First stage: the template on its own against the chosen role. A non-null code skips the
    // pairing stage and goes straight to the error dialog.
    IMESBulkChangeRequest.ErrorCode errorCode = null;
    switch (selectedChangeType) {
      case NEW:
        errorCode = bulkChangeRequest.checkConsistencyOfSingleNewBB(bbTemplate);
        break;
      case OLD:
        errorCode = bulkChangeRequest.checkConsistencyOfSingleOldBB(bbTemplate);
        break;
      default:
        throw new MESRuntimeException("Unsupported change type " + selectedChangeType);
    }

    // Both headers stay null when the first stage fails, so the error message parameters then
    // receive nulls.
    IBBStructureHeader newBB = null;
    IBBStructureHeader oldBB = null;
    if (errorCode == null) {
      switch (selectedChangeType) {
        case NEW:
          // A new block fills the new slot with the template and proposes the old slot, which may
          // open a confirmation dialog.
          newBB = bbTemplate.getStructureHeader();
          oldBB = proposeOldBBForNewCBB(newBB, bulkChangeRequest, currentPosition);
          break;
        case OLD:
          // An old block keeps whatever new block the file already holds at this position.
          oldBB = bbTemplate.getStructureHeader();
          newBB = file.getNewBB(currentPosition);
          break;
        default:
          throw new MESRuntimeException("Unsupported change type " + selectedChangeType);
      }
      // Second stage checks the pair at this position; the file is updated only if it passes, so a
      // failing pair leaves the earlier definitions intact.
      errorCode = bulkChangeRequest.checkConsistencyOfBulkChangeDefinitions(newBB, oldBB, currentPosition);
      if (errorCode == null) {
        file.setNewAndOldBB(newBB, oldBB, currentPosition);
      }
    }
    // Reached on every path past the early returns; it shows nothing when errorCode is null.
    showErrorMessageForErrorCode(errorCode, newBB, oldBB, selectedChangeType);
  }

  private BulkChangeDefinitionPanel getFocusedDefinitionPanel() {
    Component component = WorkAreaFocusManager.getInstance().getFocusedComponentInWorkArea();
    // Walks up from the focused component to its enclosing bulk-change tab page, so focus must lie
    // inside such a page for the panel to be found.
    TabPageForOpenBulkChangeFile tabPage = SwingUtilitiesEx.getAncestorOfBaseClass(TabPageForOpenBulkChangeFile.class, component);
    return tabPage.getBulkChangeDefinitionPanel();
  }

  private void showErrorMessageForErrorCode(IMESBulkChangeRequest.ErrorCode errorCode, IBBStructureHeader newBB, IBBStructureHeader oldBB,
                                            IMESBulkChangeRequest.BuildingBlockChangeType changeType) {
    if (errorCode != null) {
      // The message key is built from the code's camel-case name: a code whose camel-case name is
      // X gives the key BulkChange_X_ErrorMsg in the ui_RecipeDesigner bundle.
      String message = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "BulkChange_" + errorCode.nameCamelCase() + "_ErrorMsg",
                                                              errorCode.getMessageParameters(newBB, oldBB, changeType));
      JFrame frame = getEditor().getFrame();
      SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(frame, message);
    }
  }

  private IBBStructureHeader proposeOldBBForNewCBB(IBBStructureHeader newCBBHeader, IMESBulkChangeRequest bulkChangeRequest, int position) {
    // Fallback for every early return: the old block the request already holds at this position.
    IBBStructureHeader oldBBHeaderByPosition = bulkChangeRequest.getStructureHeaderOfOldBB(position);
    IBuildingBlockTemplate sourceCBBTemplate = loadSourceCBBTemplate(newCBBHeader);
    // Null when the new block has no loadable model, no source info, or a source the library
    // cannot find.
    if (sourceCBBTemplate == null) {
      return oldBBHeaderByPosition;
    }
    IMESBulkChangeRequest.ErrorCode errorCode = bulkChangeRequest.checkConsistencyOfSingleOldBB(sourceCBBTemplate);
    if (errorCode != null) {
      return oldBBHeaderByPosition;
    }
    IBBStructureHeader oldBBHeader = sourceCBBTemplate.getStructureHeader();
    errorCode = bulkChangeRequest.checkConsistencyOfNewAndOldBB(newCBBHeader, oldBBHeader);
    if (errorCode != null) {
      return oldBBHeaderByPosition;
    }
    String name = sourceCBBTemplate.getName();
    String revision = sourceCBBTemplate.getRevision();
    boolean result = false;
    // No dialog when the source already equals the positional old block; result stays false and
    // the positional header, the same value, is returned.
    if (!oldBBHeader.equals(oldBBHeaderByPosition)) {
      result = SingletonProviderRecipeDesigner.getDialogSupport()
        .confirmDialog(getComponent(), "BulkChange_UseSourceOfNewCBBAsOldCBB_Msg", new String[]{name, revision});
    }
    // Declining the dialog keeps the positional old block.
    return result ? oldBBHeader : oldBBHeaderByPosition;
  }

  private IBuildingBlockTemplate loadSourceCBBTemplate(IS88StructureHeader cbbHeader) {
    IRecipeStructureModel newCBBModel = loadCBB(cbbHeader);
    if (newCBBModel == null) {
      return null;
    }
    SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo = newCBBModel.getRootElement().getSourceCustomBuildingBlockInfo();
    if (sourceCustomBuildingBlockInfo == null) {
      return null;
    }
    String name = sourceCustomBuildingBlockInfo.getName();
    String revision = sourceCustomBuildingBlockInfo.getRevision();
    // The source is looked up by name and revision on the new block's root level; a miss is logged
    // as a warning and yields null.
    HierarchyLevel level = cbbHeader.getRootLevel();
    IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
    IBuildingBlockTemplate result = s88LibraryService.getBuildingBlockTemplateByNameRevision(name, revision, level);
    if (result == null) {
      LOGGER.warn("source CBB " + name + " [" + revision + "] could not be loaded");
    }
    return result;
  }

  private IRecipeStructureModel loadCBB(IS88StructureHeader cbbHeader) {
    // A null header and a failed load both yield null, so the caller falls back to the positional
    // old block instead of failing the pick.
    if (cbbHeader == null) {
      return null;
    }
    IRecipePersistenceService persistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
    try {
      return persistenceService.loadRecipeStructureModel(cbbHeader.getKey(), cbbHeader.getRootLevel(), RecipeStructureType.BUILDING_BLOCK);
    } catch (DatasweepException | MESException t) {
      String message = MESRuntimeException.buildMessage("Loading CBB failed", t);
      LOGGER.error(message, t);
      return null;
    }
  }

  @Override
  public void updateVisibleObjectTypes() {
    IBulkChangeFile focusedFile = (IBulkChangeFile) WorkAreaFocusManager.getInstance().getFocusedFile();
    // Read-only files leave the set list unchanged.
    if (focusedFile.isReadOnly()) {
      return;
    }
    // Hiding comes first and showing second, so with no replacement level set the non-persistent
    // building-block types simply stay hidden.
    getSetList().hideAllNonPersistentBuildingBlockObjectTypes();
    HierarchyLevel levelOfReplacement = focusedFile.getBulkChangeRequest().getLevelOfReplacement();
    if (levelOfReplacement != null) {
      getSetList().showOnlyBuildingBlocksOnLevel(levelOfReplacement);
    }
  }
}
