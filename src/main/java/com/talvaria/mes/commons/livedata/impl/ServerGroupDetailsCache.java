package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe two-level cache of group details, keyed by server path and then by group name.
 */
public class ServerGroupDetailsCache {

	/**
	 * serverPath: (groupName: LDGroupDetails)
	 */
	private final Map<String, Map<String, LDGroupDetails>> servers = new ConcurrentHashMap<>();

	/**
	 * Get a LDGroupDetails from the cache
	 * 
	 * @param group
	 * @return ldGroupDetails or NULL
	 */
	LDGroupDetails getLDGroupDetails(final LiveDataGroupDescriptor group) {
		LDGroupDetails ldGroupDetail = null;
		final String serverPath = group.getServerPath();
		final String groupName = group.getGroupName();
		// --- check parameter
		LiveDataHandlerHelper.checkServerAndGroup(serverPath, groupName);
		// --- get server
		final Map<String, LDGroupDetails> groups = this.servers.get(serverPath);
		// Returns null both for an unknown server and for an unknown group.
		if (groups != null) {
			ldGroupDetail = groups.get(groupName);
		}
		return ldGroupDetail;
	}

	/**
	 * Put a LDGroupDetails into the cache
	 * 
	 * @param group
	 * @param ldGroupDetails
	 */
	void putLDGroupDetails(LiveDataGroupDescriptor group, LDGroupDetails ldGroupDetails) {
		String serverPath = group.getServerPath();
		// --- add server
		Map<String, LDGroupDetails> groups = this.servers.computeIfAbsent(serverPath, k -> {
			return new ConcurrentHashMap<String, LDGroupDetails>();
		});
		// ConcurrentHashMap rejects nulls, so a null group name or null details throws here.
		groups.put(group.getGroupName(), ldGroupDetails);

	}

	/**
	 * Remove a LDGroupDetails from the cache
	 * 
	 * @param group
	 */
	public void removeLDGroupDetails(LiveDataGroupDescriptor group) {
		String serverPath = group.getServerPath();
		String groupName = group.getGroupName();
		// --- check parameter
		LiveDataHandlerHelper.checkServerAndGroup(serverPath, groupName);
		// --- get server
		final Map<String, LDGroupDetails> groups = this.servers.get(serverPath);
		// Removing a group from an unknown server, or a group that is not cached, does nothing.
		if (groups != null) {
			groups.remove(groupName);
		}
	}

}
