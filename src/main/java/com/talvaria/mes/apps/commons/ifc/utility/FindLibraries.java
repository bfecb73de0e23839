/*
 * Static lookups against the server: phase libraries filtered on the derived-from name, and every
 * library holder, both returned as alphabetically sorted lists. Helpers read a phase's jar file
 * name through reflection and take the version part of a jar file name. Server failures are
 * rethrown as MESRuntimeException.
 */
package com.talvaria.mes.apps.commons.ifc.utility;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.LibraryHolder;
import com.datasweep.compatibility.client.LibraryHolderFilter;
import com.datasweep.compatibility.manager.ObjectManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.FindDuplicateLibrary;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;

import java.util.List;

public class FindLibraries {
	/**
	 * private constructor
	 */
	private FindLibraries() {
		// Throwing here also blocks instantiation by reflection.
		throw new java.lang.IllegalStateException("Utility class");
	}

	public static List<IMESPhaseLib> findInstalledPhases() {
		final IMESPhaseLibFilter phaseLibFilter = ServiceFactory.getService(IS88LibraryService.class).createPhaseLibFilter();

		try {
			// Passing null restricts the result to phase libraries whose derived-from name matches
			// null.
			phaseLibFilter.forDerivedFromNameEqualTo(null);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}

		((ATRowFilter) phaseLibFilter).addOrderBy("X_phaseLibName", (short) 7, (short) 1); //$NON-NLS-1$

		// The server-side ordering is followed by sortAlphabetical, so the returned order is the
		// one that sort produces.
		final List<IMESPhaseLib> allPhasesList = phaseLibFilter.getFilteredObjects();
		StringUtilsEx.sortAlphabetical(allPhasesList);

		return allPhasesList;
	}

	public static String getJarFileName(final IMESPhaseLib phase) {

		// Resolved by reflection at run time, so a phase type without this method fails here
		// rather than at compile time. The result is cast to String.
		return (String) ReflectionUtility.callMethod(phase, "getInternalMaintenanceVersion"); //$NON-NLS-1$

	}

	public static List<LibraryHolder> findLibraries() {
		final Filter libraryHolderFilter = new LibraryHolderFilter(PCContext.getServerImpl());
		libraryHolderFilter.addOrderBy((short) 3, (short) 1);

		final ObjectManager libraryHolderManager = PCContext.getServerImpl().getLibraryHolderManager();
		List<LibraryHolder> librariesList = null;
		try {
			// The manager's list is sorted in place before it is returned.
			librariesList = libraryHolderManager.getObjects(libraryHolderFilter);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}

		StringUtilsEx.sortAlphabetical(librariesList);

		return librariesList;
	}

	public static String getVersion(final String jarFileName) {

		// Returns only the second member of the pair that FindDuplicateLibrary.getVersion yields.
		return FindDuplicateLibrary.getVersion(jarFileName).getSecond();
	}
}
