/*
 * Factory and shared behaviour for recipe structure headers. createHeader picks a concrete header
 * from the runtime type of the given object. canCreateHeader accepts exactly the same four types,
 * so callers can check first and avoid the IllegalArgumentException. Subclasses supply the name,
 * revision, key, root level and header object that the display name and toString are built from.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev.RecipeStructureHeaderForControlRecipe;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.IBuildingBlockRootEntity;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

/**
 * Common implementation for concrete headers like RecipeStructureHeaderForMasterRecipe and RecipeStructureHeaderForBuildingBlock
 */
public abstract class RecipeStructureHeaderBase implements IRecipeStructureHeader, INamedMESObject
{
	public static IRecipeStructureHeader createHeader( Object headerObject )
	{
		// Checks run in this order and the first match wins, which matters for an object that
		// implements more than one of these types. A root entity is unwrapped to its header entity
		// and gets the same header class as a template.
		if( headerObject instanceof MasterRecipe ) return new RecipeStructureHeaderForMasterRecipe( (MasterRecipe)headerObject );
		if( headerObject instanceof ControlRecipe ) return new RecipeStructureHeaderForControlRecipe( (ControlRecipe)headerObject );
		if( headerObject instanceof IBuildingBlockTemplate ) return new RecipeStructureHeaderForBuildingBlock( (IBuildingBlockTemplate)headerObject );
		if( headerObject instanceof IBuildingBlockRootEntity ) return new RecipeStructureHeaderForBuildingBlock( ((IBuildingBlockRootEntity)headerObject).getHeaderEntity() );
		// null also ends here, since instanceof is false for null, and the message then reads
		// "Unsupported header object null".
		throw new IllegalArgumentException( "Unsupported header object " + headerObject );
	}

	public static boolean canCreateHeader( Object headerObject )
	{
		// Must list the same types as createHeader, or a check would pass while creation throws.
		boolean result = headerObject instanceof MasterRecipe || headerObject instanceof ControlRecipe;
		result = result || headerObject instanceof IBuildingBlockTemplate;
		result = result || headerObject instanceof IBuildingBlockRootEntity;
		return result;
	}

	@Override
	public String getUniqueDisplayName()
	{
		return VersionControlUtility.getUniqueDisplayName( getName(), getRevision() );
	}

	@Override
	public String toString()
	{
		// Produces "<class simple name>: <root level in camel case> - <name> [<revision>]
		// (<key>)".
		return getHeaderObject().getClass().getSimpleName() + ": " + getRootLevel().nameCamelCase() + " - " + getName() + " [" + getRevision() + "] (" + getKey() + ")";
	}
}
