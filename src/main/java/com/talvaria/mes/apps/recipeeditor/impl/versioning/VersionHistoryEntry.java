/*
 * Turns the transition history of a versioned object into a list of entries. Each entry holds what
 * the base status-history entry takes from a raw record, plus the from and to versions and the
 * effectivity start and end. retrieveVersionHistory fetches the raw records from the transition
 * history service. createVersionHistoryEntries then wraps each record in turn, handing every entry
 * the same list of version-transition signatures. That list is read from the MES configuration and
 * kept in a static field shared by all calls.
 */
package com.talvaria.mes.apps.recipeeditor.impl.versioning;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MissingResourceException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;

import java.util.ArrayList;
import java.util.List;

public class VersionHistoryEntry extends BaseStatusHistoryEntry {

	private String versionFrom;
	private String versionTo;
	private Time validFrom;
	private Time validTo;

	/**
	 * Lazily filled cache of the configured signature list; it stays null until a read in
	 * getListOfVersionTransitionSignatures returns a non-null list.
	 */
	private static List<String> listOfVersionTransitionSignatures = null;
	
	public static List<VersionHistoryEntry> retrieveVersionHistory(Keyed versionedObject) {
		final ITransitionHistoryService transitionHistoryService = ServiceFactory.getService(ITransitionHistoryService.class);
		final List<ITransitionHistoryEntry> entries = transitionHistoryService.retrieveTransitionHistory(versionedObject, false);
		return createVersionHistoryEntries(entries);
	}
	
	private static List<VersionHistoryEntry> createVersionHistoryEntries(List<ITransitionHistoryEntry> transHistEntries) {
		// The signatures are loaded before the loop, so a missing configuration key throws even
		// when the history is empty and no entry is built.
		List<String> listofVersionTransSigs = getListOfVersionTransitionSignatures();
		final List<VersionHistoryEntry> entries = new ArrayList<VersionHistoryEntry>();
		for (ITransitionHistoryEntry transHistEntry : transHistEntries) {
			// Entries are added in the order the service returned the raw records.
			VersionHistoryEntry newEntry = new VersionHistoryEntry(transHistEntry, listofVersionTransSigs);
			entries.add(newEntry);
		}
		return entries;
	}
	
	private VersionHistoryEntry(final ITransitionHistoryEntry transHistEntry, List<String> listofVersionTransSigs) {
		// The base constructor gets the raw record and the signature list; the four version fields
		// below are copied from that same record.
		super(transHistEntry, listofVersionTransSigs);
		
		this.versionFrom = transHistEntry.getFromVersion();
		this.versionTo = transHistEntry.getToVersion();
		this.validFrom = transHistEntry.getEffectivityStart();
		this.validTo = transHistEntry.getEffectivityEnd();
	}

	private static List<String> getListOfVersionTransitionSignatures() {
		// When the configuration yields null the field stays null, so every later call reads the
		// configuration again instead of caching the failure.
		if(listOfVersionTransitionSignatures == null) {
			MESConfiguration conf = MESConfiguration.getMESConfiguration();
			listOfVersionTransitionSignatures  = conf.getList("LibraryHolder/commons-versioning-impl.jar/versionTransitionSignature", null, "The list of signatures for version-transition.");				
		}
		// Reached with null only when this call's configuration read returned null; a non-null
		// list is returned as is on every later call.
		if (listOfVersionTransitionSignatures == null) {
			throw new MissingResourceException("The configuration key 'LibraryHolder/commons-versioning-impl.jar/versionTransitionSignature' is missing or the value is null.");
		}
		return listOfVersionTransitionSignatures;
	}

	public final String getVersionFrom() {
		return this.versionFrom;
	}

	public final String getVersionTo() {
		return this.versionTo;
	}

	public final Time getValidFrom() {
		return this.validFrom;
	}

	public final Time getValidTo() {
		return this.validTo;
	}
}
