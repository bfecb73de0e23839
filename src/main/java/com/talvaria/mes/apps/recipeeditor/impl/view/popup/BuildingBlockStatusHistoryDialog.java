/*
 * Shows the status history of a building block file in a table, with its identifier, short
 * description and current status above the table. Building the table model calls
 * retrieveStatusHistory, which first backfills missing status-history entries for migrated
 * building blocks. The backfill runs only for saved files whose object lock can be acquired, and
 * it runs inside TransactionInterceptor. The history is then read as version-history rows selected
 * by the file's hierarchy-level name and key, ordered by timestamp. Each row is wrapped in a
 * BuildingBlockStatusHistoryEntry.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;
import com.talvaria.mes.services.commons.ifc.versionhistory.IVersionHistoryService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BuildingBlockStatusHistoryDialog  extends BaseStatusHistoryDialog {

    // statics
    private static final String MSG_ID_STATUS_HISTORY_DIALOG_TITLE = "BB Status History"; //MSG: Status history of building block
    private static final String MSG_ID_IDENTIFIER_LABEL = "Identifier_Label";
 
    private static final String HELP_MSG_ID = "BBStatusHistory_Dialog";
        
    /**
     * Source of every value shown: the name, the description, the current status, and the key and
     * level used both to backfill and to query the history.
     */
    private final IS88File file;
    
    
    /**
     * The services are looked up once, when the class is loaded, and are shared by every dialog
     * instance and by the nested Callable.
     */
    private static final IRecipePersistenceService RECIPE_PERSISTENCE_SERVICE = ServiceFactory.getService(IRecipePersistenceService.class);
    private static final IVersionHistoryService VERSION_HISTORY_SERVICE = ServiceFactory.getService(IVersionHistoryService.class);
    private static final IMESObjectLockService OBJECT_LOCK_SERVICE = ServiceFactory.getService(IMESObjectLockService.class);
    private static final Log LOGGER = LogFactory.getLog(BuildingBlockStatusHistoryDialog.class);
    
    /**
     * Small function to show the dialog.
     * @param parentComponent
     * @param file
     */
    public static BuildingBlockStatusHistoryDialog show(Component parentComponent, IS88File file) {
        // The dialog is built and shown, and the same instance is returned once showDialog
        // returns.
        BuildingBlockStatusHistoryDialog dialog = new BuildingBlockStatusHistoryDialog(parentComponent, file);
        dialog.showDialog();
        return dialog;
    }

	/**
     * BuildingBlock StatusHistory Dialog.
     * Dedicated dialog to show the status history of a building block.
     *
     * @param parentComponent
     * @param file
     */
    public BuildingBlockStatusHistoryDialog(Component parentComponent, IS88File file) {
        super(parentComponent, MSG_ID_STATUS_HISTORY_DIALOG_TITLE, HELP_MSG_ID);
        this.file = file;
    }

	@Override
	protected String getBoundClassName() {
        return BuildingBlockStatusHistoryEntry.class.getName();
	}

	@Override
    protected JPanel createFieldsPanel(ExtendedBeanInfo ebi) {
		// Builds the base field panel, then adds a status panel with the localized current
		// building-block status read from the file's recipe structure model.
		JPanel contentPanel = super.createFieldsPanel(ebi, 2);
        //add status panel: this contains information on the current status
        addStatusPanel(contentPanel, ebi, file.getRecipeStructureModel().getStatus().getBuildingBlockStatus().getLocalizedRepresentation());
        return contentPanel;
    }

    @Override
	protected void addIdentifierAndDescription(JPanel contentPanel, ExtendedBeanInfo ebi) {
        // The identifier is the file name. The description is the short description from the
        // custom building block's header attributes.
        contentPanel.add(createIdentifierPanel(VersioningHelper.getVersioningMessage(MSG_ID_IDENTIFIER_LABEL),file.getFileName(), 0));
        contentPanel.add(createDescriptionPanel(VersioningHelper.getVersioningMessage("ShortDescription_Label"), 
        		RECIPE_PERSISTENCE_SERVICE.getHeaderAttributesOfCustomBuildingBlock(file.getRecipeStructureModel()).getShortDescription(), "shortdescription"));
	}

	@Override
	protected BasicTableModelEx createTableModel() {
        // This query goes to persistent storage and may first create migration entries. Each model
        // rebuild can therefore write to the database.
        List<BuildingBlockStatusHistoryEntry> list = retrieveStatusHistory();
        return BeanTableModelCreator.createTableModel(
                BuildingBlockStatusHistoryEntry.class, list, true);
	}
        
    /**
     * Retrieve local list of Status History (from persistent storage).
     */
    public List<BuildingBlockStatusHistoryEntry> retrieveStatusHistory() {
    	// special handling for not versioned building blocks as they do not have
    	// versioned history entries when migrated
    	createEntriesForMigratedBuildingBlock();
    	
    	List<BuildingBlockStatusHistoryEntry> resultList = new ArrayList<>();
  	
    	IMESVersionHistoryFilter filter = VERSION_HISTORY_SERVICE.createFilter();
    	// The history rows are matched on the camel-case hierarchy-level name plus the file key. A
    	// block at a given level with key 42 only sees rows with that type and key 42.
    	String refType = file.getHierarchyLevel().nameCamelCase();
    	long refKey = file.getKey();
    	// retrieve history for the given object
    	try {
			filter.forRefTypeEqualTo(refType);
	    	filter.forRefKeyEqualTo(refKey);
			filter.addOrderATColumnBy("X_timestamp", (short)2); 
		} catch (DatasweepException e1) {
			throw new MESRuntimeException("Illegal filter definition");
		}

    	// Runs the query only after all criteria and the ordering have been set on the filter.
    	List<IMESVersionHistory> entries = filter.getFilteredObjects();
    	// convert IMESVersionHistory objects to BuildingBlockStatusHistoryEntry objects
    	for (IMESVersionHistory entry : entries ) {
            resultList.add(new BuildingBlockStatusHistoryEntry(entry));
        }
        return resultList;
    }
    
	/**
	 * Skips the backfill for unsaved files, because they have no persisted key. It also skips it
	 * when the lock cannot be acquired. The history is still read in both cases.
	 */
	private void createEntriesForMigratedBuildingBlock() {
		// not for new objects
		if (file.isNew()) {
			LOGGER.debug(String.format("No Creation of migration entries cause object not yet saved"));	
			return;
		}
		// not necessary if entries exist, not possible if locked
		boolean res = OBJECT_LOCK_SERVICE.acquireLock(file, true).isSuccessful();
		if (!res) {
			LOGGER.debug(String.format("No Creation of migration entries cause object locked"));					
			return;
		}
		try {
			// The work runs through TransactionInterceptor. Any exception it throws is wrapped in
			// a MESRuntimeException.
			TransactionInterceptor.<Void>callInTransactionImpl(new CreateEntriesInTransaction(file));
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		} 
	}

	/**
	 * Backfills the status-transition entries that a block in its current status would have had.
	 * The status, key, level and both approval and archive signatures are taken from the file when
	 * the object is built.
	 */
	private static class CreateEntriesInTransaction implements Callable<Void> {
	    private final IMESSignature sigApprove;		
	    private final IMESSignature sigArchive;
		private final BuildingBlockStatus bbStatus;
		private final HierarchyLevel level;
		private final long key;

		/**
		 * @param file
		 */
		CreateEntriesInTransaction(IS88File file) {
			// The snapshot taken here is what call() uses. Status changes made to the file
			// afterwards do not affect this run.
			bbStatus = file.getStatus().getBuildingBlockStatus();
			key = file.getRecipeStructureModel().getKey();
			level = file.getRecipeStructureModel().getRootLevel();
			String name = file.getRecipeStructureModel().getName();
			String rev = file.getRecipeStructureModel().getRevision();
			// The signatures come from the template header, which is looked up by name, revision
			// and root level.
			IBuildingBlockTemplate template = RECIPE_PERSISTENCE_SERVICE.getHeaderOfCustomBuildingBlock(name,rev, level);
			sigApprove = template.getESigForStatusApprove();
			sigArchive = template.getESigForStatusArchive();
		}

		/**
		 * Returns the preset time only when there is no signature. When both timestamps are set,
		 * the second one wins. Otherwise the first timestamp is returned.
		 */
		private Time getSignatureTime(IMESSignature sig, Time presetTime) {
			Time time = presetTime;
			if (sig == null) {
				return time;
			}
			if ((sig.getTimestamp() != null && sig.getTimestamp2() != null)) {
		    	time = sig.getTimestamp2();
			} else {
				time = sig.getTimestamp();
			}
			return time;
		}

		/**
		 * @see java.util.concurrent.Callable#call()
		 */
		@Override
		public final Void call() {
			try {
				// The current server time is the fallback timestamp for entries whose signature is
				// missing.
				Time curtime = PCContext.getCurrentServerTime();
				
				// archived, approved, verification, draft
				// => make initial draft entry
				if (bbStatus==BuildingBlockStatus.ARCHIVED || bbStatus==BuildingBlockStatus.APPROVED || bbStatus==BuildingBlockStatus.VERIFICATION || bbStatus==BuildingBlockStatus.DRAFT) {
					// Each step checks for an existing entry before creating one, so reopening the
					// dialog adds nothing once the entries exist.
					if (!RECIPE_PERSISTENCE_SERVICE.existsBuildingBlockStatusHistoryEntry(key,level,null,BuildingBlockStatus.DRAFT)) {
						RECIPE_PERSISTENCE_SERVICE.createBuildingBlockStatusHistoryEntryAndSave(key,level,null,BuildingBlockStatus.DRAFT,null,null);
					}
				}
				
				// archived, approved
				// => make initial approve entry
				// but only if not previous draft-archive or draft-verification-archive
				if (bbStatus==BuildingBlockStatus.ARCHIVED || bbStatus==BuildingBlockStatus.APPROVED) {
					// Example: an ARCHIVED block with no entries gets null→DRAFT, then
					// DRAFT→APPROVED, then APPROVED→ARCHIVED. A VERIFICATION block only gets
					// null→DRAFT.
					if (!RECIPE_PERSISTENCE_SERVICE.existsBuildingBlockStatusHistoryEntry(key,level,BuildingBlockStatus.APPROVED)) {
						// The approve step is skipped when the history already shows an archive
						// reached straight from DRAFT or from VERIFICATION.
						if (!RECIPE_PERSISTENCE_SERVICE.existsBuildingBlockStatusHistoryEntry(key,level,BuildingBlockStatus.DRAFT,BuildingBlockStatus.ARCHIVED) &&
							!RECIPE_PERSISTENCE_SERVICE.existsBuildingBlockStatusHistoryEntry(key,level,BuildingBlockStatus.VERIFICATION,BuildingBlockStatus.ARCHIVED)) {
							Time time = getSignatureTime(sigApprove, curtime);
							RECIPE_PERSISTENCE_SERVICE.createBuildingBlockStatusHistoryEntryAndSave(key,level,BuildingBlockStatus.DRAFT,BuildingBlockStatus.APPROVED,time,sigApprove);
						}
					}
				}

				// archived
				// => make initial archive entry
				if (bbStatus==BuildingBlockStatus.ARCHIVED) {
					// The archive entry uses the archive signature's time, and it always records
					// APPROVED as the previous status.
					if (!RECIPE_PERSISTENCE_SERVICE.existsBuildingBlockStatusHistoryEntry(key,level,BuildingBlockStatus.ARCHIVED)) {
						Time time = getSignatureTime(sigArchive, curtime);
						RECIPE_PERSISTENCE_SERVICE.createBuildingBlockStatusHistoryEntryAndSave(key,level,BuildingBlockStatus.APPROVED,BuildingBlockStatus.ARCHIVED,time,sigArchive);
					}
				}
			} catch ( DatasweepException dse ) {
				throw new MESRuntimeException();
			}
			
			// Callable<Void> requires a return value, so null is returned.
			return null;
		}
	}
}
