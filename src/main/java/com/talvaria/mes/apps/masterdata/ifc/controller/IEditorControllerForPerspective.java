package com.talvaria.mes.apps.masterdata.ifc.controller;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;

import java.util.List;
import java.util.Set;

/**
 * Extension of {@link IEditorController} for a perspective-based controller.
 */
public interface IEditorControllerForPerspective extends IEditorController {
	
	/**
	 * Returns the perspective handled by this editor controller.
	 * 
	 * @return The perspective.
	 */
	MDTPerspective getPerspective();
	
	/**
	 * Loads all master data objects that are handled by this Master Data Tool that should be displayed in the
	 * perspective.
	 * 
	 * @return The list of {@link IMasterDataProxy}s of loaded objects.
	 */
	List<IMasterDataProxy> loadMasterDataProxiesFromDB();
	
	/**
	 * Returns the set of object types that can be selected as filter. It is displayed as selection lists for filtering
	 * the perspective. The set must be unmodifiable.
	 * 
	 * @return A not modifiable set of object types to allow filtering after.
	 */
	Set<IMasterDataObjectType> getFilterableObjectTypes();
	
	/**
	 * Can be overwritten to provide the currently stored search text of the perspective or null if not supported.
	 * 
	 * @return The stored search text of the perspective or null if not supported.
	 */
	default String getSearchTextOfCurrentSearchTab() {
		// A null result means the perspective stores no search text. Callers should treat it as
		// "not supported", not as an empty search.
		return null;
	}
	
	/**
	 * Can be overwritten to provide a check of the size of the current search result count.
	 * 
	 * @return true if the size is OK.
	 */
	default boolean checkSizeOfSearchResult() {
		// With this default every result count is accepted, so no size limit applies. An override
		// returns false to report that the current result count is not acceptable.
		return true;
	}
	
}
