package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;

/**
 * Includes a key that represents a structure. This interface
 * is typically implemented by the headers of the structures.
 *
 */

public interface IRecipeStructureHeader
	extends IRecipeStructureDescriptorByKey, IMESLockable {

	/**
	 * Name from the header. It is separate from getRevision, so callers that need to tell
	 * revisions apart must combine the two.
	 */
	public String getName();

	/**
	 * Returns the revision of this recipe structure.
	 */
	public String getRevision();

	/**
	 * Returns the raw revision of this recipe structure.
	 */
	public String getRawRevision();

	/**
	 * Returned untyped, so callers must know the concrete header class and cast to it.
	 */
	public Object getHeaderObject();

	/**
	 * The persistent object that locking through IMESLockable acts on.
	 */
	public Keyed getLockableKeyed();
}
