package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;

/**
 * Carries group details to verify. It is built either from a group descriptor or from a bare
 * server path, never both.
 */
public class VerifyTagsOfLiveDataGroupMessage extends LiveDataBaseMessage implements Serializable {

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private static final long serialVersionUID = 8734176109408488730L;
	private final String path2server;
	private final LDGroupDetails lDGroupDetails;

	/**
	 * 
	 * @param ldGroupDescriptor
	 * @param lDGroupDetails
	 */
	public VerifyTagsOfLiveDataGroupMessage(LiveDataGroupDescriptor ldGroupDescriptor, LDGroupDetails lDGroupDetails) {
		super(ldGroupDescriptor);
		// In this form the server is identified only through the descriptor.
		this.path2server = null;
		this.lDGroupDetails = lDGroupDetails;
	}

	/**
	 * 
	 * @param path2server
	 * @param lDGroupDetails
	 */
	public VerifyTagsOfLiveDataGroupMessage(String path2server, LDGroupDetails lDGroupDetails) {
		// In this form the group is null and only path2server names the server. RemotingServer
		// then passes on path2server and the details.
		super(null);
		this.path2server = path2server;
		this.lDGroupDetails = lDGroupDetails;
	}

	public String getPath2server() {
		return path2server;
	}

	public LDGroupDetails getlDGroupDetails() {
		return lDGroupDetails;
	}

	@Override
	public String toString() {
		return "VerifyTagsOfLiveDataGroupMessage [ldGroupDescriptor="
				+ getGroup() + ", lDGroupDetails=" + lDGroupDetails + "]";
	}

}
