/*
 * Persists administrative task rows and keeps a static cache of loaded tasks keyed by task ID.
 * Every lookup, save, privilege change and full listing writes the resulting object back into the
 * cache. saveAdministrativeTaskToDB reuses a cached object for the same ID before falling back to
 * a new one. Deletion also depends on the cache: only a cached task is deleted from the database,
 * while its cache entry is removed in every case.
 */
package com.talvaria.mes.clientfw.pmc.impl.administrative;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTask;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTaskFilter;
import com.talvaria.mes.clientfw.pmc.impl.administrative.generated.MESGeneratedAdministrativeTask;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESAdministrativeTask extends MESGeneratedAdministrativeTask implements IMESAdministrativeTask {
    private static final Log LOGGER = LogFactory.getLog(MESAdministrativeTask.class);
    
    /**
     * Holds one entry per task ID; it is filled by getByID, getAll and both save paths, emptied by
     * clearCache and shrunk by deletion.
     */
    private static Map<String, IMESAdministrativeTask> loadedAdmTasks = new HashMap<String, IMESAdministrativeTask>();
	
	public MESAdministrativeTask(long oid) {
		super(oid);
	}

	public MESAdministrativeTask(MESAdministrativeTask object){
		super(object);
	}
	
	public MESAdministrativeTask(ATRow atRow) {
		super(atRow);
	}

	public MESAdministrativeTask() {
		super();
    }

	private void deleteAdminTask() throws DatasweepException {
		super.Delete(null, "Administrative task  delete operation", null);
	}
	
	private void saveAdminTask() throws DatasweepException {
		super.Save(null, "Administrative task save operation", PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Queries by exact ID rather than reading the cache, so the returned object reflects the
	 * database and then replaces any cached copy. A filter error is logged and yields null, as
	 * does no match; with several matches the first is used.
	 */
	protected static MESAdministrativeTask getByID(String taskID) {
		IMESAdministrativeTaskFilter dcwAdmTaskFilter = new MESAdministrativeTaskFilter();
		try {
			dcwAdmTaskFilter.forIDEqualTo(taskID);
		} catch (DatasweepException de) {
			String msg = String.format("Retrieving administrative task '%s' failed", taskID);
			LOGGER.error(MESRuntimeException.buildMessage(msg, de));
			return null;
		}
		List<IMESAdministrativeTask> dcwAdmTaskList = dcwAdmTaskFilter.getFilteredObjects();
		if (dcwAdmTaskList.size() <= 0) {
			String msg = String.format("Administrative task '%s' not found", taskID);
			LOGGER.warn(msg);
			return null;
		}
		MESAdministrativeTask dcwAdmTask = (MESAdministrativeTask) dcwAdmTaskList.get(0);
		replaceAdmTaskInCache(dcwAdmTask);
		return dcwAdmTask;
	}

	/**
	 * The task's own ID is the key, so a later task with the same ID displaces the earlier one.
	 */
	private static void replaceAdmTaskInCache(final IMESAdministrativeTask uccAT) {
		String taskID = uccAT.getID();
		if (loadedAdmTasks.containsKey(taskID)) {
			loadedAdmTasks.remove(taskID);
		}
		loadedAdmTasks.put(taskID, uccAT);
	}

	private static synchronized MESAdministrativeTask getAdmTaskFromCache(final String admTaskID) {
		MESAdministrativeTask mesAdminTask = null;
		if (loadedAdmTasks.containsKey(admTaskID)) {
			mesAdminTask = (MESAdministrativeTask) loadedAdmTasks.get(admTaskID);
		}
		return mesAdminTask;
	}

	protected static synchronized void clearCache() {
		loadedAdmTasks.clear();
	}

	/**
	 * Starting from the cached object when one exists means the save works on the object
	 * previously loaded for that ID. Every column except privilege is overwritten from the
	 * arguments, so a cached privilege value is kept.
	 */
	private static MESAdministrativeTask getAdministrativeTask(final String id, final DsMessages messagePack, final String labelId,
			final String tooltipId, final String form, final boolean isPopUp, final Long index) {
		
		MESAdministrativeTask dcwAdminTask = getAdmTaskFromCache(id);
		if (null == dcwAdminTask) {
			dcwAdminTask = new MESAdministrativeTask();
		}
		dcwAdminTask.setID(id);
		dcwAdminTask.setMESSAGEPACK(messagePack);
		dcwAdminTask.setLABELID(labelId);
		dcwAdminTask.setTOOLTIPID(tooltipId);
		dcwAdminTask.setFORM(form);
		dcwAdminTask.setISPOPUP(isPopUp);
		dcwAdminTask.setINDEX(index);
		return dcwAdminTask;
	}

	protected static void saveAdministrativeTaskToDB(final String id, final DsMessages messagePack, final String labelId, final String tooltipId,
			final String form, final boolean isPopUp, final Long index) throws DatasweepException {
		MESAdministrativeTask dcwAdminTask = getAdministrativeTask(id, messagePack, labelId, tooltipId, form, isPopUp, index);
		dcwAdminTask.saveAdminTask();
		// Caching after the save lets later deletions and saves of this ID work on the object just
		// saved.
		replaceAdmTaskInCache(dcwAdminTask);
	}

	protected static void deleteAdministrativeTaskFromDB(final String administrativeTaskID) {
		// A task that was never loaded into the cache, or was cleared from it, is not deleted
		// here; the method then only performs the cache removal.
		MESAdministrativeTask mesAdminTask = getAdministrativeTaskFromCache(administrativeTaskID);
		if (mesAdminTask != null) {
			try {
				mesAdminTask.deleteAdminTask();
			} catch (DatasweepException e) {
				throw new MESRuntimeException("deleting administrative task '" + administrativeTaskID + "' failed.", e);
			}
		}
		removeAdministrativeTaskFromCache(administrativeTaskID);
	}

	private static synchronized boolean removeAdministrativeTaskFromCache(final String deletedProcID) {
		if (!loadedAdmTasks.containsKey(deletedProcID)){
			return false;
		}
		loadedAdmTasks.remove(deletedProcID);
		return true;
	}

	private static synchronized MESAdministrativeTask getAdministrativeTaskFromCache(final String admTaskID) {
		MESAdministrativeTask mesAdminTask = null;
		if (loadedAdmTasks.containsKey(admTaskID)) {
			mesAdminTask = (MESAdministrativeTask) loadedAdmTasks.get(admTaskID);
		}
		return mesAdminTask;
	}

	protected static void setAccessPrivilege(String id, String privilege) {
		// getByID returns null for an unknown ID, so the ID must name an existing task.
		MESAdministrativeTask dcwAdminTask = getByID(id);
		dcwAdminTask.setPRIVILEGE(privilege);
		try {
			dcwAdminTask.saveAdminTask();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("saving administrative task '" + id + "' failed.", e);
		}
		replaceAdmTaskInCache(dcwAdminTask);
	}

	protected static List<IMESAdministrativeTask> getAll() {
		IMESAdministrativeTaskFilter filter = new MESAdministrativeTaskFilter();
		// Ordered by the index column; getAllUserAdministrativeTasks and getAllAdministrativeTasks
		// pass this order on unchanged.
		filter.addOrderATColumnBy(COL_NAME_INDEX, (short) 1);
		List<IMESAdministrativeTask> admTasks = filter.getFilteredObjects();
		// Every listed task replaces its cache entry, so a full listing after clearCache rebuilds
		// the whole cache.
		for (IMESAdministrativeTask filterResultAdminTask : admTasks) {
			replaceAdmTaskInCache(filterResultAdminTask);
		}
		return admTasks;
	}
}
