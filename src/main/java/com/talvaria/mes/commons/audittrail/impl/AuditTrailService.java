/*
 * Resolves audit trails, object counts and object summaries for a fixed set of object types. The
 * static lookup table decides which types are supported. Each audit-trail entry point ends in the
 * private getAuditTrail, which creates the helper named in the table through ServiceFactory and
 * binds it to the object key. Listing and counting go through getObjectManager: an ATRowFilter
 * selects an AT-table manager, and any other filter selects the server's object manager.
 * getEmptyFilter supplies an unrestricted filter for each supported type, and lookups by name
 * first list the matching objects and require exactly one hit.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.AccessPrivilegeFilter;
import com.datasweep.compatibility.client.Application;
import com.datasweep.compatibility.client.ApplicationFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ListFilter;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserFilter;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.client.UserGroupFilter;
import com.datasweep.compatibility.manager.IAuditManager;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.ObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectAuditTrail;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class AuditTrailService implements IAuditTrailService {

	/**
	 * Maps each supported object class to the name passed to ServiceFactory.newMESObject when its
	 * audit trail is built, and keys are matched by exact class. The two dummy classes from
	 * IAuditTrailService are the keys for AT rows of the X_RSHint and X_GHSStatement definitions,
	 * as getAuditTrail(Keyed) and getEmptyFilter show.
	 */
	private static final Map<Class, String> AUDIT_TRAIL_OBJ_LOOKUP_TABLE = new HashMap();

	static {
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(User.class, "UserAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(UserGroup.class, "UserGroupAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(AccessPrivilege.class, "AccessPrivilegeAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(DsList.class, "ListAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(Part.class, "PartAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(IAuditTrailService.RSHintDummy.class,
				"RSHintAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(IAuditTrailService.GHSStatementDummy.class,
				"GHSStatementAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(Application.class, "ApplicationAuditTrail");
		AUDIT_TRAIL_OBJ_LOOKUP_TABLE.put(MasterRecipe.class, "ObjectAuditTrail");
	}

	/**
	 * Lookup uses Class equality, so a subclass of a supported type is reported as unsupported.
	 */
	public boolean isAuditTrailSupported(Class objectType) {
		return AUDIT_TRAIL_OBJ_LOOKUP_TABLE.containsKey(objectType);
	}

	/**
	 * Unlike getAuditTrail(Keyed), AT rows are not mapped to the dummy classes here, so every
	 * object is checked by its own runtime class.
	 */
	public boolean isAuditTrailSupported(Keyed object) {
		return isAuditTrailSupported(object.getClass());
	}

	/**
	 * Returns the table's live key view, not a copy, so removing from it would remove the type
	 * from the lookup table.
	 */
	public Set<Class> getSupportedObjectTypes() {
		return AUDIT_TRAIL_OBJ_LOOKUP_TABLE.keySet();
	}

	/**
	 * Covers the types the table holds. The two AT-row types get an ATRowFilter bound to their AT
	 * definition name, which later makes getObjectManager choose that definition's AT manager. Any
	 * other type ends in MESRuntimeException.
	 */
	private static Filter getEmptyFilter(Class objType) {

		if (objType == User.class) {
			return PCContext.getFunctions().createUserFilter();
		} else if (objType == UserGroup.class) {
			return PCContext.getFunctions().createUserGroupFilter();
		} else if (objType == AccessPrivilege.class) {
			return PCContext.getFunctions().createAccessPrivilegeFilter();
		} else if (objType == Part.class) {
			return PCContext.getFunctions().createPartFilter();
		} else if (objType == IAuditTrailService.RSHintDummy.class) {
			return PCContext.getFunctions().createATRowFilter("X_RSHint");
		} else if (objType == IAuditTrailService.GHSStatementDummy.class) {
			return PCContext.getFunctions().createATRowFilter("X_GHSStatement");
		} else if (objType == MasterRecipe.class) {
			return PCContext.getFunctions().createMasterRecipeFilter();
		} else if (objType == Application.class) {
			return PCContext.getFunctions().createApplicationFilter();
		} else if (objType == DsList.class) {
			return PCContext.getFunctions().createListFilter();
		}

		throw new MESRuntimeException(
				"creating empty filter is not supported for object type " + objType);
	}

	public IAuditTrail getAuditTrail(Keyed object) {

		if (object == null) {
			throw new MESRuntimeException("cannot get audit trail for null objects");
		}

		/*
		 * should be instances of com.datasweep.compatibility.client...: other
		 * objects implementing the Keyed marker interface are not directly
		 * supported
		 */
		if (object instanceof ATRow) {
			// AT rows are routed by their definition name to the dummy classes. Any other ATRow
			// falls through with its own class and so fails the support check in the private
			// overload.
			String name = ((ATRow) object).getATDefinition().getName();
			if (name.equals("X_RSHint")) {
				return getAuditTrail(object.getKey(), IAuditTrailService.RSHintDummy.class, object);
			} else if (name.equals("X_GHSStatement")) {
				return getAuditTrail(object.getKey(), IAuditTrailService.GHSStatementDummy.class, object);
			}
		}

		return getAuditTrail(object.getKey(), object.getClass(), object);
	}

	/**
	 * The info object itself is passed along as raw info for the helper and for the error text.
	 */
	public IAuditTrail getAuditTrail(IObjectInfo objectInfo) {
		return getAuditTrail(objectInfo.getKey(), objectInfo.getType(), objectInfo);
	}

	/**
	 * No raw info is passed, so the helper receives null and the error message omits the object.
	 */
	public IAuditTrail getAuditTrail(long objectKey, Class objectType) {
		return getAuditTrail(objectKey, objectType, null);
	}

	/**
	 * Checks support first, then creates the helper under the table's name and binds it through
	 * setObject with key, type and raw info. For example, getAuditTrailForPart(42) arrives here
	 * with Part.class and yields a 'PartAuditTrail' helper set to key 42.
	 */
	private IAuditTrail getAuditTrail(long objectKey, Class objectType, Object rawObjectInfo) {

		if (!isAuditTrailSupported(objectType)) {
			throw new MESRuntimeException(
					"retrieving the audit trail is not supported for object type " + objectType
							+ (rawObjectInfo != null ? " (" + rawObjectInfo + ")" : ""));
		}

		IObjectAuditTrail retVal = (IObjectAuditTrail) ServiceFactory.getInstance().newMESObject(
				IObjectAuditTrail.class, AUDIT_TRAIL_OBJ_LOOKUP_TABLE.get(objectType));
		retVal.setObject(objectKey, objectType, rawObjectInfo);

		return retVal;
	}

	public IAuditTrail getAuditTrailForUser(long userKey) {
		return getAuditTrail(userKey, User.class);
	}

	/**
	 * Resolves the name through getUsers with a name filter. Zero or several matches throw
	 * MESRuntimeException, and a single match continues with the key-based overload.
	 */
	public IAuditTrail getAuditTrailForUser(String userName) {
		UserFilter filter = PCContext.getFunctions().createUserFilter();
		filter.addSearchBy((short) 3, (short) 1, userName);

		List users = getUsers(filter);

		if (users.isEmpty()) {
			throw new MESRuntimeException(
					"failed to get audit trail for user: a user with name '" + userName
							+ "' did never exist");
		}
		if (users.size() > 1) {
			throw new MESRuntimeException(
					"failed to get audit trail for user: user with name '" + userName
							+ "' is ambigous");
		}

		IObjectInfo user = (IObjectInfo) users.get(0);

		return getAuditTrailForUser(user.getKey());
	}

	public IAuditTrail getAuditTrailForUserGroup(long userGroupKey) {
		return getAuditTrail(userGroupKey, UserGroup.class);
	}

	public IAuditTrail getAuditTrailForAccessPrivilege(long accessPrivilegeKey) {
		return getAuditTrail(accessPrivilegeKey, AccessPrivilege.class);
	}

	public IAuditTrail getAuditTrailForPart(long partKey) {
		return getAuditTrail(partKey, Part.class);
	}

	public IAuditTrail getAuditTrailForRSHint(long rshintKey) {
		return getAuditTrail(rshintKey, IAuditTrailService.RSHintDummy.class);
	}

	public IAuditTrail getAuditTrailForGHSStatement(long ghsstatementKey) {
		return getAuditTrail(ghsstatementKey, IAuditTrailService.GHSStatementDummy.class);
	}

	/**
	 * Uses the unrestricted filter, so the AT-row types get their AT manager. An unsupported type
	 * throws from getEmptyFilter.
	 */
	public IAuditManager getObjectManager(Class objectType) {
		return getObjectManager(objectType, getEmptyFilter(objectType));
	}

	@Override
	public IAuditTrail getAuditTrailForApplication(long applicationKey) {
		return getAuditTrail(applicationKey, Application.class);
	}

	public IAuditTrail getAuditTrailForApplication(String applicationName) {
		return null;
	}

	public IAuditTrail getAuditTrailForList(long listKey) {
		return getAuditTrail(listKey, DsList.class);
	}

	/**
	 * Applies the same one-match rule as the user lookup by name, here to lists.
	 */
	public IAuditTrail getAuditTrailForList(String listName) {
		ListFilter filter = PCContext.getFunctions().createListFilter();
		filter.addSearchBy((short) 3, (short) 1, listName);

		List lists = getLists(filter);

		if (lists.isEmpty()) {
			throw new MESRuntimeException(
					"failed to get audit trail for List: a list with name '" + listName
							+ "' did never exist");
		} else if (lists.size() > 1) {
			throw new MESRuntimeException(
					"failed to get audit trail for List: a list with name '" + listName
							+ "' is ambigous");
		} else {
			IObjectInfo list = (IObjectInfo) lists.get(0);
			return getAuditTrailForList(list.getKey());
		}

	}

	/**
	 * An ATRowFilter selects the manager of the AT definition it names, whatever objectType is.
	 * Every other filter gets the server's object manager for objectType.
	 */
	protected static IAuditManager getObjectManager(Class objectType, Filter filter) {
		IAuditManager retVal;

		if (filter instanceof ATRowFilter) {
			String atDefinitionName = ((ATRowFilter) filter).getATDefinitionName();
			ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(
					atDefinitionName);
			retVal = (IAuditManager) PCContext.getServerImpl().getATManager(atDefinition);
		} else {
			retVal = (IAuditManager) PCContext.getServerImpl().getObjectManager(objectType);
		}

		return retVal;
	}

	/**
	 * Counts over the unrestricted filter, that is, across all objects of the type.
	 */
	public long getObjectCount(Class objectType) {
		return getObjectCount(objectType, getEmptyFilter(objectType));
	}

	/**
	 * Counts the versions matching the filter through the manager's getVersionCount.
	 */
	public long getObjectCount(Class objectType, Filter filter) {
		IAuditManager objectManager = getObjectManager(objectType, filter);

		if (!isAuditTrailSupported(objectType)) {
			throw new MESRuntimeException(
					"retrieving object count is not supported for object type " + objectType);
		}

		try {
			// A DatasweepException is rethrown as MESRuntimeException carrying the type and the
			// original message.
			return objectManager.getVersionCount(filter);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("failed to get object count of type " + objectType
					+ ": '" + e.getMessage() + "'", e);
		}
	}

	public List<IObjectInfo> getObjects(Class objectType) {
		return getObjects(objectType, getEmptyFilter(objectType));
	}

	/**
	 * Each version summary arrives as a String array holding key, name and time. It becomes an
	 * IObjectInfo created through ServiceFactory, or a plain ObjectInfo when forGUI is set. The
	 * result is a Vector in the order the manager returns.
	 */
	public List<IObjectInfo> getObjects(Class objectType, Filter filter, boolean forGUI) {
		List retVal = new Vector();

		if (!isAuditTrailSupported(objectType)) {
			throw new MESRuntimeException(
					"retrieving object infos is not supported for object type " + objectType);
		}

		IAuditManager objectManager = getObjectManager(objectType, filter);

		List objects;
		try {
			objects = objectManager.getVersionSummaries(filter);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(
					"failed to get objects of type '" + objectType + "': '" + e.getMessage()
							+ "'", e);
		}

		// keys already added, used to skip duplicate entries
		Set alreadyContainedObjectKeys = new HashSet();

		for (Iterator it = objects.iterator(); it.hasNext();) {
			String[] result = (String[]) it.next();

			// A non-numeric key makes Long.parseLong throw NumberFormatException, which is not
			// wrapped.
			long key = Long.parseLong(result[0]);
			String name = result[1];
			Time time = new Time(result[2]);

			IObjectInfo objectInfo;
			if (!forGUI) {
				objectInfo = (IObjectInfo) ServiceFactory.newMESObject(IObjectInfo.class);
			} else {
				objectInfo = new ObjectInfo();
			}

			objectInfo.setObjectInfo(key, name, time, objectType);
			// Keys are autoboxed to Long on both contains and add, so the set compares them by
			// value. On other databases every summary is kept, so one key can appear several
			// times.
			if (DataBaseUtility.isOracleDatabase()) {
				// on Oracle DBs only the first entry per object key is kept
				if (!alreadyContainedObjectKeys.contains(key)) {
					retVal.add(objectInfo);
					alreadyContainedObjectKeys.add(key);
				}
			} else {
				retVal.add(objectInfo);
			}
		}
		return retVal;
	}

	@Override
	public List<IObjectInfo> getObjects(Class objectType, Filter filter) {
		// Delegates with forGUI false, so the infos come from ServiceFactory.
		return getObjects(objectType, filter, false);
	}

	public List<IObjectInfo> getUsers() {
		return getObjects(User.class);
	}

	public List<IObjectInfo> getUsers(UserFilter filter) {
		return getObjects(User.class, filter);
	}

	public List<IObjectInfo> getUserGroups(UserGroupFilter filter) {
		return getObjects(UserGroup.class, filter);
	}

	public List<IObjectInfo> getAccessPrivileges() {
		// Passes a new AccessPrivilegeFilter with no criteria added here.
		return getAccessPrivileges(PCContext.getFunctions().createAccessPrivilegeFilter());
	}

	public List<IObjectInfo> getAccessPrivileges(AccessPrivilegeFilter filter) {
		return getObjects(AccessPrivilege.class, filter);
	}

	/**
	 * RSHints are listed under the dummy class. The ATRowFilter passed in makes getObjectManager
	 * use the AT manager of the definition the filter names.
	 */
	public List<IObjectInfo> getRSHints(ATRowFilter filter) {
		return getObjects(IAuditTrailService.RSHintDummy.class, filter);
	}

	public List<IObjectInfo> getLists() {
		return getLists(PCContext.getFunctions().createListFilter());
	}

	public List<IObjectInfo> getLists(ListFilter filter) {
		return getObjects(DsList.class, filter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService#getApplications()
	 */
	public List<IObjectInfo> getApplications() {
		// Lists all applications through the unrestricted ApplicationFilter.
		return getObjects(Application.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService#getApplications(com
	 * .datasweep.compatibility.client.ApplicationFilter)
	 */
	public List<IObjectInfo> getApplications(ApplicationFilter applicationFilter) {
		return getObjects(Application.class, applicationFilter);
	}

}
