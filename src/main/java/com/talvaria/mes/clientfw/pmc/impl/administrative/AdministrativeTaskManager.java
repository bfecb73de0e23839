/*
 * Serves as the single entry point callers use to create, update, read, list and delete
 * administrative tasks. Each request is forwarded to the static methods of MESAdministrativeTask,
 * which hold the database access and the task cache keyed by ID. A database failure on save is
 * rethrown as MESRuntimeException. Both listing methods clear the cache first, so getAll refills
 * it from a fresh query.
 */
package com.talvaria.mes.clientfw.pmc.impl.administrative;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IAdministrativeTaskManager;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTask;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class AdministrativeTaskManager implements IAdministrativeTaskManager {
	/**
	 * Created eagerly when the class loads; the class keeps no state of its own, so the shared
	 * instance only routes calls.
	 */
	private static AdministrativeTaskManager singletonInstance = new AdministrativeTaskManager();

	public static AdministrativeTaskManager getInstance() {
		return singletonInstance;
	}

	public void saveAdministrativeTask(final String id, final DsMessages messagePack, final String labelId, final String tooltipId,
			final String form, final boolean isPopUp, final String index) throws IOException {
		// An empty index string is stored as a null index; otherwise it is parsed, so "7" becomes
		// 7L, and a non-numeric string makes Long.valueOf throw NumberFormatException. A null
		// string fails on isEmpty.
		saveAdministrativeTaskToDB(id, messagePack, labelId, tooltipId, form, isPopUp, index.isEmpty() ? null : Long.valueOf(index));
	}

	private void saveAdministrativeTaskToDB(final String id, final DsMessages messagePack, final String labelId,
			final String tooltipId, final String form, final boolean isPopUp, final Long index) {
		try {
			MESAdministrativeTask.saveAdministrativeTaskToDB(id, messagePack, labelId, tooltipId, form, isPopUp, index);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("saving administrative task '" + id + "' failed.", e);
		}
	}

	public void setAccessPrivilege(final String name, final String privilege) {
		MESAdministrativeTask.setAccessPrivilege(name, privilege);
	}

	public IMESAdministrativeTask[] getAllUserAdministrativeTasks() {
		MESAdministrativeTask.clearCache();
		List<IMESAdministrativeTask> list = new Vector<IMESAdministrativeTask>();
		for (IMESAdministrativeTask uccAdmTask : MESAdministrativeTask.getAll()) {
			// Only tasks for which SecurityManager.hasPrivilegeToExecute returns true reach the
			// result, which keeps the index order of getAll.
			if (com.talvaria.mes.clientfw.pmc.impl.SecurityManager.hasPrivilegeToExecute(uccAdmTask)) {
				list.add(uccAdmTask);
			}
		}
		return list.toArray(new IMESAdministrativeTask[(list.size())]);
	}

	public IMESAdministrativeTask getAdministrativeTask(String taskID) {
		return MESAdministrativeTask.getByID(taskID);
	}

	public Object[] getAllAdministrativeTasks() {
		MESAdministrativeTask.clearCache();
		List<String[]> list = new Vector<String[]>();
		for (IMESAdministrativeTask uccAdmTask : MESAdministrativeTask.getAll()) {
			// Each element is a two-item String array of ID and index; a null index becomes the
			// text "null".
			list.add(new String[] { uccAdmTask.getID(), String.valueOf(uccAdmTask.getINDEX()) });
		}
		return list.toArray();
	}

	public List getTaskConfiguration(final String taskId) {
		IMESAdministrativeTask task = getAdministrativeTask(taskId);
		// Positions are fixed: ID, message pack name, label ID, tooltip ID, form, pop-up flag,
		// privilege, index. getAdministrativeTask returns null for an unknown ID, so the ID must
		// name an existing task.
		List<Object> params = new Vector<Object>();
		params.add(task.getID());
		params.add(task.getMESSAGEPACK().getName());
		params.add(task.getLABELID());
		params.add(task.getTOOLTIPID());
		params.add(task.getFORM());
		params.add(task.getISPOPUP());
		params.add(task.getPRIVILEGE());
		params.add(task.getINDEX());
		return params;
	}

	public void deleteAdministrativeTask(final String administrativeTaskID) {
		MESAdministrativeTask.deleteAdministrativeTaskFromDB(administrativeTaskID);
	}
}
