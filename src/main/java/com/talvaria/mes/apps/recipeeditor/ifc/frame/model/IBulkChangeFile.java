/*
 * Describes a bulk-change file: a persistent, status-controlled and undoable designer file that
 * wraps a bulk-change request. The request holds a list of definitions, and an old and a new
 * building-block header are read and written by the same index. The property names let listeners
 * follow changes to these headers, to the definitions and to the executing flag.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.util.List;

public interface IBulkChangeFile extends IStatusControlledRecipeDesignerFile, IRecipeDesignerFileSupportingUndo {

	public final static String PROPERTY_NAME_OLD_BB = "oldBB";

	public final static String PROPERTY_NAME_NEW_BB = "newBB";

	public final static String PROPERTY_NAME_DEFINITIONS = "definitions";

	public final static String PROPERTY_NAME_EXECUTING = "currentlyExecuting";

	IMESBulkChangeRequest getBulkChangeRequest();

	IBBStructureHeader getNewBB(int index);

	void setNewBB(int index, IBBStructureHeader newBB);
	
	IBBStructureHeader getOldBB(int index);

	void setOldBB(int index, IBBStructureHeader oldBB);

	/**
	 * Unlike the single setters, the new header comes first here and the index comes last.
	 */
	void setNewAndOldBB(IBBStructureHeader newBB, IBBStructureHeader oldBB, int index);

	List<IMESBulkChangeDefinition> getDefinitions();
	
	void removeDefinition(int index);

	boolean isExecutable();
	
	void setCurrentlyExecuting(final boolean executing);
	
	boolean isCurrentlyExecuting();
}
