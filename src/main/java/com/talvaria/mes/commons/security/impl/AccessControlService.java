package com.talvaria.mes.commons.security.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.AccessPrivilegeRelatedObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IAccessPrivilegeRelatedObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IAccessPrivilegeRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IUserGroupRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IUserRevisionInfo;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAAccessPrivilege;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.security.ifc.FreezePeriodSupport;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.commons.security.ifc.SystemAccessHistory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides access to and analyses authorization/access control data
 */
public class AccessControlService implements IAccessControlService {

	private static final Log LOGGER = LogFactory.getLog(AccessControlService.class);
	
	/**
	 * Checks for access right definition
	 * 
	 * @param ap {@link AccessPrivilege}
	 * @return true when selected {@link AccessPrivilege} reflects an access right definition
	 */
	private boolean isAccessRightDefinition(AccessPrivilege ap) {
		// A null privilege is never an access right definition. Callers that must grant access on
		// null check for null before calling this.
		if (ap == null) {
			return false;
		}
		// A missing type value counts as an access right definition, the same as type 1. Any other
		// type value is treated as a preset and gives false, so callers that go through
		// getAccessRightDefinition or hasAccessRight throw for it.
		Long type = MESNamedUDAAccessPrivilege.getType(ap);
		if (type == null) {
			return true;
		} else if (type.longValue() == 1L) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks for access right definition
	 * 
	 * @param apri {@link IAccessPrivilegeRevisionInfo}
	 * @return true when selected {@link AccessPrivilege} reflects an access right definition
	 */
	protected boolean isAccessRightDefinition(IAccessPrivilegeRevisionInfo apri) {
		// The core object must be an AccessPrivilege or the cast throws ClassCastException. A null
		// core object gives false.
		AccessPrivilege ap = (AccessPrivilege) apri.getCoreObject();
		return isAccessRightDefinition(ap);
	}

	/**
	 * Checks if an access right definition (not an access right preset) with provided name exists or not.
	 * 
	 * @param accessRightName name of access right to check
	 * @return boolean value
	 */
	@Override
	public boolean existsAccessRightDefinition(String accessRightName) {
		// A name that belongs to a preset throws MESRuntimeException from getAccessRightDefinition
		// instead of returning false. Only an unknown name gives false.
		return getAccessRightDefinition(accessRightName) != null;
	}

	/**
	 * Retrieves access right definition by name
	 * 
	 * @param accessRightName name of access right
	 * @return related {@link AccessPrivilege} when an access right with the provided name exists otherwise <code>null</code>.
	 *         Throws a {@link MESRuntimeException} when the access privilege is not an access right definition.
	 */
	protected AccessPrivilege getAccessRightDefinition(String accessRightName) {
		// Null here means no privilege of that name exists. That case returns null, while an
		// existing preset of that name throws.
		AccessPrivilege ap = PCContext.getFunctions().getAccessPrivilegeByName(accessRightName);
		if (ap == null) {
			return null;
		}
		if (isAccessRightDefinition(ap)) {
			return ap;
		} else {
			throw new MESRuntimeException("access privilege '" + accessRightName + "' is not an access right definition");
		}
	}

	/**
	 * Checks if selected user has access right.
	 * 
	 * @param accessRightName Name of access right to check
	 * @param u User to verify access right for. Note the user does not have to equal the current user (e.g. access rights of a user can be retrieved to check whether the current user 
	 *          has access no behalf of the "external" user).
	 * @return {@code true} when selected access right is available, otherwise {@code false}. Also in case of non-existent access right {@code false} is returned. Furthermore, also {@code true}
	 *          is returned for <code>null</code> or empty access rights.
	 */
	public boolean hasAccessRight(final String accessRightName, final User u) {
		// A null or empty name means no right is required, so access is granted without any
		// lookup.
		if (accessRightName == null || accessRightName.length() == 0) {
			return true;
		} else {
			// A preset name throws here rather than denying access, because
			// getAccessRightDefinition rejects it.
			final AccessPrivilege ap = getAccessRightDefinition(accessRightName);
			if (ap == null) {
				// The guard skips building the message string when warnings are off.
				if (LOGGER.isWarnEnabled()) {
					LOGGER.warn("referenced access right '" + accessRightName + "' does not exist");
				}	
				// An unknown name denies access instead of throwing.
				return false;
			}
			return hasAccessRight(ap, u);
		}
	}

	/**
	 * Checks if selected user has access right.
	 * 
	 * @param ap {@link AccessPrivilege} to check
	 * @param u User to verify access right for. Note the user does not have to equal the current user (e.g. access rights of a user can be retrieved to check whether the current user 
	 *          has access no behalf of the "external" user).
	 * @return {@code true} when selected access right is available, otherwise {@code false}. Furthermore, also {@code true}
	 *          is returned for <code>null</code> access rights.
	 */
	public boolean hasAccessRight(final AccessPrivilege ap, final User u) {
		// A null privilege means nothing is required, so access is granted and the user is not
		// consulted (u may be null).
		if (ap == null) {
			return true;
		} else if (isAccessRightDefinition(ap)) {
			LOGGER.debug(String.format("<access> %s", ap.getName()));
			// Both conditions must hold. A right outside its freeze period denies access even to
			// holders, and the && means u.hasPrivilege is not called then. When this branch runs,
			// u must be non-null.
			return FreezePeriodSupport.isEnabledAccessRight(ap) && u.hasPrivilege(ap);
		} else {
			// A preset reaching this check throws rather than denying access.
			throw new MESRuntimeException("access privilege '" + ap.getName() + "' is not an access right definition");
		}
	}
	
	/**
	 * Checks if current user has access right.
	 * 
	 * @param accessRightName name of access right
	 * @return boolean value
	 */
	@Override
	public boolean hasAccessRight(final String accessRightName) {
		return hasAccessRight(accessRightName, PCContext.getFunctions().getCurrentUser());
	}
	
	/**
	 * Checks if current user has access right.
	 * 
	 * @param ap {@link AccessPrivilege} to check
	 * @return boolean value
	 */
	@Override
	public boolean hasAccessRight(final AccessPrivilege ap) {
		return hasAccessRight(ap, PCContext.getFunctions().getCurrentUser());
	}

	/**
	 * Checks if current user has access release right of station.
	 * 
	 * @param station to check
	 * @return boolean value
	 */
	@Override
	public boolean hasAccessRightForStation(Station station) {
		if (station == null) {
			return true;
		}
		// A station whose access privilege is null is open to everyone, because hasAccessRight
		// grants access on a null privilege.
		return hasAccessRight(MESNamedUDAStation.getAccessPrivilege(station));
	}

	/**
	 * Checks if the assigned station and station assigned access privilege (if any) can be accessed by the current user.
	 * 
	 * <p>
	 * If no station is attached to the current user, the method returns false.
	 * </p>
	 * <p>
	 * If the attached station has no work center, the method returns false.
	 * </p>
	 * 
	 * @return <code>boolean</code> value indicating whether a station is assigned and the current user has its access right
	 */
	public boolean hasCurrentStationAndStationAccessRight() {
		Station station = PCContext.getFunctions().getStation();
		if (station == null) {
			return false;
		} else {
			// A station without a work center is rejected before its access right is checked. The
			// && skips the right check in that case.
			return station.getWorkCenter() != null && hasAccessRightForStation(station);
		}
	}

	/**
	 * Checks if selected user has access right of station.
	 *  
	 * @param station Station to check
	 * @param u User to verify access right for. Note the user does not have to equal the current user (e.g. access rights of a user can be retrieved to check whether the current user 
	 *          has access no behalf of the "external" user).
	 * @return {@code true} when the access right of the station is available, otherwise {@code false}. Furthermore, also {@code true}
	 *          is returned for <code>null</code> stations or stations without access right.
	 */
	public boolean hasAccessRightForStation(Station station, User u) {
		if (station == null) {
			return true;
		}
		// Same rule as the current-user overload, but for the given user. A null station or a null
		// station privilege grants access.
		return hasAccessRight(MESNamedUDAStation.getAccessPrivilege(station), u);
	}

	/**
	 * Retrieve access privileges for selected related object.
	 * 
	 * @param objKey Key of object to get access privileges for
	 * @param objClass Type of the object to get access privileges for
	 * @param t Time instance which represents the point in time when access rights of selected object shall be retrieved
	 * @return all access rights valid for selected object at selected point in time
	 */
	private MultiMap<Level, IObjectInfo> getAccessPrivileges(final long objKey, final Class objClass, final Time t) {
		// The dispatch compares exact Class objects, so the runtime class reported by the caller
		// must be UserGroup or User itself. Any other class throws.
		if (objClass == UserGroup.class) {
			return getAccessPrivilegesForUserGroup(objKey, t);
		} else if (objClass == User.class) {
			return getAccessPrivilegesForUser(objKey, t);
		} else {
			throw new MESRuntimeException("retrieving access rights is not supported for object type " + objClass);
		}
	}
	
	/**
	 * Retrieve access rights for selected related object.
	 * 
	 * @param obj Object to get access rights for
	 * @param t Time instance which represents the point in time when access rights of selected object shall be retrieved
	 * @return all access rights valid for selected object at selected point in time
	 */
	@Override
	public List<IObjectInfo> getAccessRights(final IObjectInfo obj, final Time t) {
		// PRIMARY holds performer privileges and SECONDARY holds verifier privileges, as filled in
		// getAccessPrivilegesForUserGroup.
		return getAccessPrivileges(obj, t).getValuesAsList(Level.PRIMARY);
	}
	
	/**
	 * Retrieve all verifier access privileges for selected related object.
	 * 
	 * @param obj Object to get verifier access privileges for
	 * @param t Time instance which represents the point in time when verifier access privileges of selected object shall be retrieved
	 * @return all verifier access privileges valid for selected object at selected point in time
	 */
	@Override
	public List<IObjectInfo> getVerifierAccessPrivileges(final IObjectInfo obj, final Time t) {
		return getAccessPrivileges(obj, t).getValuesAsList(Level.SECONDARY);
	}
	
	/**
	 * Retrieve access privileges for selected related object.
	 * 
	 * @param obj Object to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected object shall be retrieved
	 * @return all access privileges valid for selected object at selected point in time
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getAccessPrivileges(final IObjectInfo obj, final Time t) {
		// The object info's own type decides whether it is resolved as a user or as a user group.
		return getAccessPrivileges(obj.getKey(), obj.getType(), t);
	}
	
	/**
	 * Retrieve all access privileges (performer and verifier) for selected related object.
	 * 
	 * @param obj Object to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected object shall be retrieved
	 * @return All access privileges valid for selected object at provided point in time
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivileges(final IObjectInfo obj, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getAccessPrivileges(obj, t));
	}
	
	// ========================================================
	
	/**
	 * Retrieve access rights for selected user group.
	 * 
	 * @param ug User group to get access rights for
	 * @param t Time instance which represents the point in time when access rights of selected user group shall be retrieved
	 * @return all access rights assigned to selected user group at selected point in time
	 */
	@Override
	public List<IObjectInfo> getAccessRights(final UserGroup ug, final Time t) {
		return getAccessPrivileges(ug, t).getValuesAsList(Level.PRIMARY);
	}
	
	/**
	 * Retrieve all verifier access privileges for selected user group.
	 * 
	 * @param ug User group to get verifier access privileges for
	 * @param t Time instance which represents the point in time when verifier access privileges of selected user group shall be retrieved
	 * @return all verifier access privileges assigned to selected user group at selected point in time
	 */
	@Override
	public List<IObjectInfo> getVerifierAccessPrivileges(final UserGroup ug, final Time t) {
		return getAccessPrivileges(ug, t).getValuesAsList(Level.SECONDARY);
	}
	
	/**
	 * Retrieve access privileges for selected user group.
	 * 
	 * @param ug User group to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user group shall be retrieved
	 * @return all access privileges assigned to selected user group at selected point in time
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getAccessPrivileges(final UserGroup ug, final Time t) {
		// ug.getClass() is the runtime class, which must be exactly UserGroup for the dispatch in
		// getAccessPrivileges to accept it.
		return getAccessPrivileges(ug.getKey(), ug.getClass(), t);
	}
	
	/**
	 * Retrieve all access privileges (performer and verifier) for selected user group.
	 * 
	 * @param ug User group to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user group shall be retrieved
	 * @return All access privileges valid for selected user group at provided point in time
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivileges(final UserGroup ug, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getAccessPrivileges(ug, t));
	}

	/**
	 * Retrieve access rights for selected user group.
	 * 
	 * @param ugKey key of user group to get access rights for
	 * @param t Time instance which represents the point in time when access rights of selected user group shall be retrieved
	 * @return all access rights assigned to selected user group at selected point in time
	 */
	@Override
	public List<IObjectInfo> getAccessRightsForUserGroup(final long ugKey, final Time t) {
		return getAccessPrivilegesForUserGroup(ugKey, t, Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier access privileges for selected user group.
	 * 
	 * @param ugKey key of user group to get verifier access privileges for
	 * @param t Time instance which represents the point in time when verifier access privileges of selected user group shall be retrieved
	 * @return all verifier access privileges assigned to selected user group at selected point in time
	 */
	@Override
	public List<IObjectInfo> getVerifierAccessPrivilegesForUserGroup(final long ugKey, final Time t) {
		return getAccessPrivilegesForUserGroup(ugKey, t, Level.SECONDARY);
	}
	
	private List<IObjectInfo> getAccessPrivilegesForUserGroup(final long ugKey, final Time t, final Level level) {
		return getAccessPrivilegesForUserGroup(ugKey, t).getValuesAsList(level);
	}
	
	/**
	 * Retrieve access privileges for selected user group.
	 * 
	 * @param ugKey key of user group to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user group shall be retrieved
	 * @return all access privileges assigned to selected user group at selected point in time
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getAccessPrivilegesForUserGroup(final long ugKey, final Time t) {
		final MultiMap<Level, IObjectInfo> result = new MultiMap<>();
		// The group's state is read from its audit trail revision valid at t, not from the live
		// object.
		final IUserGroupRevisionInfo ugri = (IUserGroupRevisionInfo) ServiceFactory.getService(IAuditTrailService.class).getAuditTrailForUserGroup(ugKey).getRevision(t);
		// With no revision at t (for example, before the group existed) the result is an empty
		// map, not null.
		if (ugri != null) {
			final List performerAR = ugri.getPerformerAccessPrivilegeInfos();
			final List verifierAR = ugri.getVerifierAccessPrivilegeInfos();
			// Performer entries go under PRIMARY and verifier entries under SECONDARY. Every
			// accessor that picks a level relies on this mapping.
			result.addAll(Level.PRIMARY, performerAR);
			result.addAll(Level.SECONDARY, verifierAR);			
		}
		return result;
	}

	/**
	 * Retrieve all access privileges (performer and verifier) for selected user group.
	 * 
	 * @param ugKey key of user group to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user group shall be retrieved
	 * @return All access privileges valid for selected user group at provided point in time
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivilegesForUserGroup(final long ugKey, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getAccessPrivilegesForUserGroup(ugKey, t));
	}
	// ========================================================
	
	/**
	 * Retrieve access rights for selected user.
	 * 
	 * @param u User to get access rights for
	 * @param t Time instance which represents the point in time when access rights of selected user shall be retrieved
	 * @return all access rights assigned to selected user at selected point in time
	 */
	@Override
	public List<IObjectInfo> getAccessRights(final User u, final Time t) {
		return getAccessPrivileges(u, t).getValuesAsList(Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier access privileges for selected user.
	 * 
	 * @param u User to get verifier access privileges for
	 * @param t Time instance which represents the point in time when verifier access privileges of selected user shall be retrieved
	 * @return all verifier access privileges assigned to selected user at selected point in time
	 */
	@Override
	public List<IObjectInfo> getVerifierAccessPrivileges(final User u, final Time t) {
		return getAccessPrivileges(u, t).getValuesAsList(Level.SECONDARY);
	}
	
	/**
	 * Retrieve access privileges for selected user.
	 * 
	 * @param u User to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user shall be retrieved
	 * @return all access rights (performer/verifier) assigned to selected user at selected point in time
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getAccessPrivileges(final User u, final Time t) {
		// u.getClass() must be exactly User for the dispatch in getAccessPrivileges to accept it.
		return getAccessPrivileges(u.getKey(), u.getClass(), t);
	}
	
	/**
	 * Retrieve all access privileges (performer and verifier) for selected user.
	 * 
	 * @param u User to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user shall be retrieved
	 * @return All access privileges valid for selected user at provided point in time
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivileges(final User u, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getAccessPrivileges(u, t));
	}
	
	/**
	 * Retrieve access rights for selected user.
	 * 
	 * @param uKey User key to get access rights for
	 * @param t Time instance which represents the point in time when access rights of selected user shall be retrieved
	 * @return all access rights assigned to selected user at selected point in time
	 */
	@Override
	public List<IObjectInfo> getAccessRightsForUser(final long uKey, final Time t) {
		return getAccessPrivilegesForUser(uKey, t, Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier access privileges for selected user.
	 * 
	 * @param uKey User key to get verifier access privileges for
	 * @param t Time instance which represents the point in time when verifier access privileges of selected user shall be retrieved
	 * @return all verifier access privileges assigned to selected user at selected point in time
	 */
	@Override
	public List<IObjectInfo> getVerifierAccessPrivilegesForUser(final long uKey, final Time t) {
		return getAccessPrivilegesForUser(uKey, t, Level.SECONDARY);
	}
	
	private List<IObjectInfo> getAccessPrivilegesForUser(final long uKey, final Time t, final Level level) {
		return getAccessPrivilegesForUser(uKey, t).getValuesAsList(level);
	}
	
	/**
	 * Retrieve access privileges for selected user.
	 * 
	 * @param uKey User key to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user shall be retrieved
	 * @return all access privileges assigned to selected user at selected point in time
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getAccessPrivilegesForUser(final long uKey, final Time t) {
		final MultiMap<Level, IObjectInfo> result = new MultiMap<>();
		// The user's group membership is read from the audit trail revision valid at t. With no
		// revision the map stays empty.
		final IUserRevisionInfo uri = (IUserRevisionInfo) ServiceFactory.getService(IAuditTrailService.class).getAuditTrailForUser(uKey).getRevision(t);
		if (uri != null) {
			// The raw double cast only retypes the list. Elements that are not IObjectInfo fail
			// later, in the loop.
			final List<IObjectInfo> uiugl = (List<IObjectInfo>) (List) uri.getUserGroupInfos();
			
			final Set<Long> primaryKeys = new HashSet<>();
			final Set<Long> verifierKeys = new HashSet<>();
			// collect all access rights, ensure no duplicates are added
			for (final IObjectInfo ui : uiugl) {
				// Each group info is resolved through its own type at the same time t. A
				// membership entry whose type is not UserGroup throws.
				final MultiMap<Level, IObjectInfo> accessRights = getAccessPrivileges(ui, t);
				final List<IObjectInfo> pl = accessRights.getValuesAsList(Level.PRIMARY);
				for (final IObjectInfo p : pl) {
					// Duplicates are removed per level by privilege key, so a right granted
					// through two groups appears once. The first group listed decides which info
					// object is kept. The same key may still appear under both PRIMARY and
					// SECONDARY.
					if (!primaryKeys.contains(p.getKey())) {
						result.add(Level.PRIMARY, p);
						primaryKeys.add(p.getKey());
					}
				}
				final List<IObjectInfo> vl = accessRights.getValuesAsList(Level.SECONDARY);
				for (final IObjectInfo v : vl) {
					// Verifier keys are tracked in a separate set, so a performer entry never
					// suppresses the verifier entry for the same key.
					if (!verifierKeys.contains(v.getKey())) {
						result.add(Level.SECONDARY, v);
						verifierKeys.add(v.getKey());
					}
				}
			}			
		}
		return result;
	}

	/**
	 * Retrieve all access privileges (performer and verifier) for selected user.
	 * 
	 * @param uKey User to get access privileges for
	 * @param t Time instance which represents the point in time when access privileges of selected user shall be retrieved
	 * @return All access privileges valid for selected user at provided point in time
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivilegesForUser(final long uKey, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getAccessPrivilegesForUser(uKey, t));
	}
	// ========================================================
		
	/**
	 * Retrieve all user groups for selected access privilege at provided time.
	 * 
	 * @param objKey Key of object to retrieve its user groups for
	 * @param objType Type of object to retrieve its user groups for (must be an access privilege)
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups (performer + verifier) for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	private MultiMap<Level, IObjectInfo> getUserGroups(final long objKey, final Class objType, final Time t) {
		// The type must be exactly AccessPrivilege. User and user group infos throw here.
		if (objType == AccessPrivilege.class) {
			return getUserGroupsForAccessPrivilege(objKey, t);
		} else {
			throw new MESRuntimeException("retrieving user groups is not supported for object type " + objType);
		}
	}
	
	/**
	 * Retrieve all user groups for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public List<IObjectInfo> getUserGroups(final IObjectInfo obj, final Time t) {
		return getUserGroupsForAccessPrivilege(obj, t).getValuesAsList(Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier user groups for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All verifier user groups for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public List<IObjectInfo> getVerifierUserGroups(final IObjectInfo obj, final Time t) {
		return getUserGroupsForAccessPrivilege(obj, t).getValuesAsList(Level.SECONDARY);
	}
	
	/**
	 * Retrieve all user groups for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getUserGroupsForAccessPrivilege(final IObjectInfo obj, final Time t) {
		return getUserGroups(obj.getKey(), obj.getType(), t);
	}

	/**
	 * Retrieve all user groups (performer + verifier) for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups (performer + verifier) for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllUserGroupsForAccessPrivilege(final IObjectInfo obj, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getUserGroupsForAccessPrivilege(obj, t));
	}
	// ========================================================
	
	
	/**
	 * Retrieve all user groups for selected access right at provided time.
	 * 
	 * @param ar Access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access right
	 */
	@Override
	public List<IObjectInfo> getUserGroups(final AccessPrivilege ar, final Time t) {
		return getUserGroupsForAccessPrivilege(ar, t).getValuesAsList(Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier user groups for selected access right at provided time.
	 * 
	 * @param ar Access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All verifier user groups for selected access right
	 */
	@Override
	public List<IObjectInfo> getVerifierUserGroups(final AccessPrivilege ar, final Time t) {
		return getUserGroupsForAccessPrivilege(ar, t).getValuesAsList(Level.SECONDARY);
	}
	
	/**
	 * Retrieve all user groups for selected access right at provided time.
	 * 
	 * @param ar Access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access right
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getUserGroupsForAccessPrivilege(final AccessPrivilege ar, final Time t) {
		// ar.getClass() must be exactly AccessPrivilege for getUserGroups to accept it.
		return getUserGroups(ar.getKey(), ar.getClass(), t);
	}

	/**
	 * Retrieve all user groups (performer + verifier) for selected access right at provided time.
	 * 
	 * @param ar Access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access right
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllUserGroupsForAccessPrivilege(final AccessPrivilege ar, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getUserGroupsForAccessPrivilege(ar, t));
	}
	// ========================================================
	
	/**
	 * Retrieve all user groups for selected access right at provided time.
	 * 
	 * @param arKey Key of access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access right
	 */
	@Override
	public List<IObjectInfo> getUserGroups(final long arKey, final Time t) {
		return getUserGroups(arKey, t, Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier user groups for selected access right at provided time.
	 * 
	 * @param arKey Key of access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All verifier user groups for selected access right
	 */
	@Override
	public List<IObjectInfo> getVerifierUserGroups(final long arKey, final Time t) {
		return getUserGroups(arKey, t, Level.SECONDARY);
	}
	
	private List<IObjectInfo> getUserGroups(final long arKey, final Time t, final Level level) {
		return getUserGroupsForAccessPrivilege(arKey, t).getValuesAsList(level);
	}

	/**
	 * Retrieve all user groups for selected access right at provided time.
	 * 
	 * @param arKey Key of access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access right
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getUserGroupsForAccessPrivilege(final long arKey, final Time t) {
		final MultiMap<Level, IObjectInfo> result = new MultiMap<>();
		// The privilege's group assignments are read from its audit trail revision at t. With no
		// revision the result is empty.
		final IAccessPrivilegeRevisionInfo arRevInfo = (IAccessPrivilegeRevisionInfo)ServiceFactory.getService(IAuditTrailService.class)
				.getAuditTrailForAccessPrivilege(arKey).getRevision(t);
		if (arRevInfo != null) {
			final List performerUGs = arRevInfo.getPerformerUserGroupInfos();
			final List verifierUGs = arRevInfo.getVerifierUserGroupInfos();
			// Performer groups go under PRIMARY and verifier groups under SECONDARY, matching the
			// layout of the other lookups.
			result.addAll(Level.PRIMARY, performerUGs);
			result.addAll(Level.SECONDARY, verifierUGs);			
		}
		return result;
	}	

	/**
	 * Retrieve all user groups (performer + verifier) for selected access right at provided time.
	 * 
	 * @param arKey Key of access right to retrieve its user groups for
	 * @param t Time at which the user groups shall be retrieved
	 * @return All user groups for selected access right
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllUserGroupsForAccessPrivilege(final long arKey, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getUserGroupsForAccessPrivilege(arKey, t));
	}
	// ========================================================

	/**
	 * Retrieve all users for selected access privilege at provided time.
	 * 
	 * @param objKey Key of object to retrieve its users for
	 * @param objType Type of object to retrieve its users for (must be an access privilege)
	 * @param t Time at which the users shall be retrieved
	 * @return All users (performer + verifier) for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	private MultiMap<Level, IObjectInfo> getUsers(final long objKey, final Class objType, final Time t) {
		// Users are only resolved for access privileges. Any other type throws.
		if (objType == AccessPrivilege.class) {
			return getUsersForAccessPrivilege(objKey, t);
		} else {
			throw new MESRuntimeException("retrieving users is not supported for object type " + objType);
		}
	}
	
	/**
	 * Retrieve all users for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public List<IObjectInfo> getUsers(final IObjectInfo obj, final Time t) {
		return getUsersForAccessPrivilege(obj, t).getValuesAsList(Level.PRIMARY);
	}
	
	/**
	 * Retrieve all verifier users for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All verifier users for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public List<IObjectInfo> getVerifierUsers(final IObjectInfo obj, final Time t) {
		return getUsersForAccessPrivilege(obj, t).getValuesAsList(Level.SECONDARY);
	}

	/**
	 * Retrieve all users for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getUsersForAccessPrivilege(final IObjectInfo obj, final Time t) {
		return getUsers(obj.getKey(), obj.getType(), t);
	}

	/**
	 * Retrieve all users (performer + verifier) for selected access privilege at provided time.
	 * 
	 * @param obj Object to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users (performer + verifier) for selected access privilege. Throws a {@link MESRuntimeException} in case selected object represents not an access privilege.
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllUsersForAccessPrivilege(final IObjectInfo obj, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getUsersForAccessPrivilege(obj, t));
	}
	// ========================================================
	
	/**
	 * Retrieve all users for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param ar Access right to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All performer users for selected access right
	 */
	@Override
	public List<IObjectInfo> getUsers(final AccessPrivilege ar, final Time t) {
		return getUsersForAccessPrivilege(ar, t).getValuesAsList(Level.PRIMARY);
	}
	
	/**
	 * Retrieve all verifier users for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param ar Access right to retrieve its verifier users for
	 * @param t Time at which the verifier users shall be retrieved
	 * @return All verifier users for selected access right
	 */
	@Override
	public List<IObjectInfo> getVerifierUsers(final AccessPrivilege ar, final Time t) {
		return getUsersForAccessPrivilege(ar, t).getValuesAsList(Level.SECONDARY);
	}

	/**
	 * Retrieve all users for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param ar Access right to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users (performer + verifier) for selected access right
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getUsersForAccessPrivilege(final AccessPrivilege ar, final Time t) {
		// ar.getClass() must be exactly AccessPrivilege for getUsers to accept it.
		return getUsers(ar.getKey(), ar.getClass(), t);
	}

	/**
	 * Retrieve all users (performer + verifier) for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param ar Access right to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users for selected access right sorted by user name
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllUsersForAccessPrivilege(final AccessPrivilege ar, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getUsersForAccessPrivilege(ar, t));
	}
	// ========================================================
	
	/**
	 * Retrieve all users for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param arKey Key of access right to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All performer users for selected access right
	 */
	@Override
	public List<IObjectInfo> getUsers(final long arKey, final Time t) {
		return getUsers(arKey, t, Level.PRIMARY);
	}

	/**
	 * Retrieve all verifier users for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param arKey Key of access right to retrieve its verifier users for
	 * @param t Time at which the verifier users shall be retrieved
	 * @return All verifier users for selected access right
	 */
	@Override
	public List<IObjectInfo> getVerifierUsers(final long arKey, final Time t) {
		return getUsers(arKey, t, Level.SECONDARY);
	}
	
	
	private List<IObjectInfo> getUsers(final long arKey, final Time t, final Level level) {
		return getUsersForAccessPrivilege(arKey, t).getValuesAsList(level);
	}

	/**
	 * Retrieve all users for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param arKey Key of access right to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users (performer + verifier) for selected access right
	 */
	@Override
	public MultiMap<Level, IObjectInfo> getUsersForAccessPrivilege(final long arKey, final Time t) {
		final MultiMap<Level, IObjectInfo> result = new MultiMap<>();
		final IAuditTrailService trailService =  ServiceFactory.getService(IAuditTrailService.class);
		// Users are found indirectly: first the privilege's groups at t, then each group's members
		// at the same t.
		final MultiMap<Level, IObjectInfo> userGroups = getUserGroupsForAccessPrivilege(arKey, t);
		final List<IObjectInfo> primaryUGIs = userGroups.getValuesAsList(Level.PRIMARY);
		final List<IObjectInfo> verifierUGIs = userGroups.getValuesAsList(Level.SECONDARY);

		// collect all users, ensure objects for same user are only returned once
		final List<IUserGroupRevisionInfo> primaryUGRIs = new ArrayList<>();
		for (final IObjectInfo primaryUGI : primaryUGIs) {
			// Each group revision is fetched once here, before the key sets are built. The two
			// loops below then only walk the stored revisions.
			final IUserGroupRevisionInfo pugri = (IUserGroupRevisionInfo) trailService.getAuditTrail(primaryUGI).getRevision(t);
			primaryUGRIs.add(pugri);
		}
		final List<IUserGroupRevisionInfo> secondaryUGRIs = new ArrayList<>();
		for (final IObjectInfo secondaryUGI : verifierUGIs) {
			final IUserGroupRevisionInfo vugri = (IUserGroupRevisionInfo) trailService.getAuditTrail(secondaryUGI).getRevision(t);
			secondaryUGRIs.add(vugri);
		}
		
		// Duplicates are removed per level by user key, so a user in several performer groups is
		// listed once. A user may still appear under both PRIMARY and SECONDARY.
		final Set<Long> primaryKeys = new HashSet<>();
		final Set<Long> verifierKeys = new HashSet<>();
		for (final IUserGroupRevisionInfo pugri : primaryUGRIs) {
			final List<IObjectInfo> primaryUserInfos = (List<IObjectInfo>) (List) pugri.getUserInfos();
			for (final IObjectInfo primaryUserInfo : primaryUserInfos) {
				// The first group in which a user appears decides which info object is kept.
				if (!primaryKeys.contains(primaryUserInfo.getKey())) {
					result.add(Level.PRIMARY, primaryUserInfo);
					primaryKeys.add(primaryUserInfo.getKey());
				}
			}
		}
		for (final IUserGroupRevisionInfo vugri : secondaryUGRIs) {
			final List<IObjectInfo> verifierUserInfos = (List<IObjectInfo>) (List) vugri.getUserInfos();
			for (final IObjectInfo verifierUserInfo : verifierUserInfos) {
				if (!verifierKeys.contains(verifierUserInfo.getKey())) {
					result.add(Level.SECONDARY, verifierUserInfo);
					verifierKeys.add(verifierUserInfo.getKey());
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Retrieve all users (performer + verifier) for selected access rights at provided time. Users are determined through the user groups
	 * assigned to the access right.
	 * 
	 * @param arKey Key of access right to retrieve its users for
	 * @param t Time at which the users shall be retrieved
	 * @return All users for selected access right sorted by user name
	 */
	@Override
	public List<IAccessPrivilegeRelatedObjectInfo> getAllUsersForAccessPrivilege(final long arKey, final Time t) {
		return mergePrimaryAndSecondaryObjectInfos(getUsersForAccessPrivilege(arKey, t));
	}
	
	/**
	 * Merges two bunches of objects infos (performer + verifier).
	 * 
	 * @param separateResult access privilege related object infos. See {@link #getUserGroupsForAccessPrivilege(long, Time)}
	 * @return Performer and verifier object infos merged into one list, sorted by name. Performer flags are set when object info key was only part of performer object infos. Verifier flag is set when
	 *         object info key was only part of verifier object infos. In case an object info is contained within both lists also performer/verifier flags are set.
	 */
	private List<IAccessPrivilegeRelatedObjectInfo> mergePrimaryAndSecondaryObjectInfos(final MultiMap<Level, IObjectInfo> separateResult) {
		// perform merge - user group may have multiple object infos, but also user may be part of multiple user groups. In order
		// to ensure each user group or user is only part of result one time: first include all user groups in one list, then include all
		// objs included within one the primary UG and not yet included within performer list within secondary UG list
		final Map<Long,IAccessPrivilegeRelatedObjectInfo> mergedResult = new LinkedHashMap<>();
		// Primary entries are inserted first, so a key found in both levels is already present
		// when the verifier loop reaches it and ends up with both flags set.
		final List<IObjectInfo> primaryAR = separateResult.getValuesAsList(Level.PRIMARY); // all primary objects
		for (final IObjectInfo ri : primaryAR) {
			final IAccessPrivilegeRelatedObjectInfo wrapper = new AccessPrivilegeRelatedObjectInfo(ri, true, false); // wrap primary object
			// The map is keyed by the wrapper's key, so a repeated primary key would replace the
			// earlier wrapper. The per-level de-duplication in the callers keeps keys unique
			// within each level.
			mergedResult.put(wrapper.getKey(), wrapper);
		}

		final List<IObjectInfo> secondaryAR = separateResult.getValuesAsList(Level.SECONDARY); // all verifier objects
		for (final IObjectInfo vi : secondaryAR) {
			// Example: primary keys {1, 2} and verifier keys {2, 3} give 1 as performer only, 2 as
			// performer and verifier, and 3 as verifier only.
			if (mergedResult.containsKey(vi.getKey())) {
				final IAccessPrivilegeRelatedObjectInfo previouslyAddedUG = mergedResult.get(vi.getKey());
				previouslyAddedUG.setPerformerRelated(true); // assigned as primary and verifier object
				previouslyAddedUG.setVerifierRelated(true);
			} else {
				final IAccessPrivilegeRelatedObjectInfo wrapper = new AccessPrivilegeRelatedObjectInfo(vi, false, true); // wrap verifier object
				mergedResult.put(wrapper.getKey(), wrapper);
			}
		}
		
		// ensure objects are sorted by name
		final List<IAccessPrivilegeRelatedObjectInfo> mergedResultList = new ArrayList<>(mergedResult.values());
		// The order is by name only, so key order is lost. Because List.sort is stable, entries
		// with equal names keep insertion order, which puts primary entries first.
		mergedResultList.sort((IAccessPrivilegeRelatedObjectInfo o1, IAccessPrivilegeRelatedObjectInfo o2)-> StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getName(), o2.getName()));
		return mergedResultList;
	}
	// ========================================================

	/**
	 * Converts given date object to database date string representation
	 * @param time Date to convert
	 * @return Database date representation
	 */
	private String time2SqlString(final Time time) {
		// The returned value is placed into the query text exactly as given, with no quoting added
		// here.
		return MESDateUtility.getDbDateTimeValue(time);
	}
	
	/**
	 * Returns the system access history for provided user and specified time span.
	 * 
	 * @param user User to get system access history for, optional
	 * @param day day whose whole time span is searched; when provided, from and to are ignored, optional
	 * @param from start of search window, optional
	 * @param to end of search window, optional
	 * @param systemAccessEvents system access events of interest, element count = 3. element 0 = UserLogin, element 1 = UserLogout, element 2 = UserLoginFailed
	 * @return System access events for selected user or all users when user param is not provided.
	 */
	public List<SystemAccessHistory> getSystemAccessHistory(final User user, final Time day, final Time from, final Time to,
			final Boolean[] systemAccessEvents) {
		
		// A given day overrides from and to: the call repeats with day null and the day's start
		// and end, so it recurses only once.
		if (day != null) {
			return getSystemAccessHistory(user, null, MESDateUtility.getStartTimeOfDay(day), MESDateUtility.getEndTimeOfDay(day),
					systemAccessEvents);
		}
		
		// Only rows from the User source are considered, whatever other filters follow.
		String where = "source_type='User'";
		if (user != null) {
			where += " and source_name = '" + String.valueOf(user.getName()).replace("'", "''") + "'";
		}
		boolean eventFound = false;
		where += " and trx_name like 'UserLog%'";
		if (systemAccessEvents != null) {
			// Each element is unboxed, so the array needs at least three non-null elements when it
			// is given. Example: {true, false, true} adds " and trx_name in ('UserLogin',
			// 'UserLoginFailed')".
			if (systemAccessEvents[0] == true) {
				// The first selected event opens the in-list and later ones append to it. The
				// eventFound flag tracks whether the list is open.
				if (eventFound == false) {
					eventFound = true;
					where += " and trx_name in ('" + "UserLogin" + "'";
				} else
					where += ", '" + "UserLogin" + "'";
			}
			if (systemAccessEvents[1] == true) {
				if (eventFound == false) {
					eventFound = true;
					where += " and trx_name in ('" + "UserLogout" + "'";
				} else
					where += ", '" + "UserLogout" + "'";
			}
			if (systemAccessEvents[2] == true) {
				if (eventFound == false) {
					eventFound = true;
					where += " and trx_name in ('" + "UserLoginFailed" + "'";
				} else
					where += ", '" + "UserLoginFailed" + "'";
			}

			// The parenthesis is closed only if an in-list was opened. With no flags set, no
			// in-list clause is added.
			if (eventFound == true)
				where += ")";
		}

		if (from != null || to != null) {
			if (from != null && to != null) {
				// The window is rejected when from compares as 1 against to. Equal times pass and
				// select a single instant.
				if (from.compareTo(to) == 1) {
					throw new MESRuntimeException("End time must be greater or equal to start time: " + from + ", " + to);
				}
				// The column compared is the universal-time column, so both bounds are converted
				// before formatting.
				final Time fromUniversalTime = from.toUniversalTime();
				final Time toUniversalTime = to.toUniversalTime();
				
				where += " and trx_time_u BETWEEN " + time2SqlString(fromUniversalTime) + " AND " + time2SqlString(toUniversalTime);
			} else if (from != null && to == null) {
				where += " and trx_time_u >= " + time2SqlString(from.toUniversalTime());
			} else if (from == null && to!= null) {
				where += " and trx_time_u <= " + time2SqlString(to.toUniversalTime());
			}
		}

		// newest events come first
		where += " order by trx_time_u desc, trx_key desc";
		
		final List<SystemAccessHistory> systemLogIfcList = new ArrayList<>();
		// One history entry is built per transaction, keeping the query's newest-first order.
		for (final TransactionInfo transactionInfo : TransactionInfo.getTransactionInfos(where)) {
			systemLogIfcList.add(new SystemAccessHistory(transactionInfo));
		}
		return systemLogIfcList;
	}

}
