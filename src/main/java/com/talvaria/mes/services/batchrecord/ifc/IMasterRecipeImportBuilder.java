package com.talvaria.mes.services.batchrecord.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;

/**
 * The IMasterRecipeImportBuilder concretizes the IDataBuilder Interface for a new named Master Recipe. This Builder
 * extracts all needed Parameternames and -values from a B2MML Instance of the Type MasterRecipe.
 */
public interface IMasterRecipeImportBuilder extends
		IVersionedObjectImportBuilder<MasterRecipeType, IMESMasterRecipe> {

	/**
	 * Determines if an compact object is requested
	 *
	 * @return object representing the master recipe in compact notation
	 */
	ICompactRecipeEntityTreeNode getCompactRepresentation(RecipeBuildingBlockType value);

	/**
	 * Determines the name of the master recipe
	 *
	 * @return name of the master recipe
	 */
	String getName(RecipeBuildingBlockType value);

	/**
	 * Determines the hierarchy level of a building block.
	 *
	 * @return hierarchy level of a building block
	 */
	HierarchyLevel getHierarchyLevel(RecipeBuildingBlockType value);

	/**
	 * Determines the part of the master recipe (only if recipe is a master recipe; in case of custom building block null
	 * will be returned)
	 *
	 * @return part of the master recipe
	 */
	Part getPart(MasterRecipeType value);

	/**
	 * Determines the description of the master recipe.
	 *
	 * @return description of the master recipe
	 */
	@Override
	String getDescription(MasterRecipeType mr);

	/**
	 * Determines the description of the master recipe.
	 *
	 * @return description of the master recipe
	 */
	String getDescription(RecipeBuildingBlockType mr);

	/**
	 * Determines the status of the master recipe
	 *
	 * @return status of the master recipe
	 */
	String getStatus(RecipeBuildingBlockType mr);

	/**
	 * Determines the extended revision of the master recipe
	 *
	 * @return extended revision of the master recipe
	 */
	String getExtendedRevision(RecipeBuildingBlockType mr);

	/**
	 * Determines the signature of the approve status of the mr
	 *
	 * @return signature of the approve status of the master recipe
	 */
	ATRow getSignatureApproved(RecipeBuildingBlockType mr);

	/**
	 * Determines the signature of the archive status of the mr
	 *
	 * @return signature of the archive status of the master recipe
	 */
	ATRow getSignatureArchive(RecipeBuildingBlockType mr);

	/**
	 * Determines if the master recipe is released for weigh and dispense
	 *
	 * @return true if the master recipe is released for weigh and dispense
	 */
	Boolean isWeighAndDispense(RecipeBuildingBlockType mr);

	/**
	 * Determines the name of the master recipe from which the recipe is derived.
	 *
	 * @return the name of the master recipe from which the recipe is derived
	 */
	String getDerivedFromName(RecipeBuildingBlockType mr);

	/**
	 * Extracts the AttributesForCustomLibraryEntity from the a RecipeElementType, which was found by the provided
	 * attributeName.
	 *
	 * @param attributeName the name of the attribute
	 * @param rbbt the building block to extract from
	 * @return the extracted attributes
	 */
	AttributesForCustomLibraryEntity getAttributesForCustomLibraryEntity(final String attributeName,
			final RecipeBuildingBlockType rbbt);

	/**
	 * Extracts all values of custom AT columns from a given RecipeBuildingBlockType and copies them to the provided
	 * ILibraryEntity.
	 *
	 * @param mr the building block to copy from
	 * @param entity the entity to copy to
	 */
	void copyValuesOfCustomerATColumns(RecipeBuildingBlockType mr, ILibraryEntity entity);

	/**
	 * Extract the mes master recipe attributes from external attributes
	 *
	 * @param externalMasterRecipe the external master recipe
	 * @param mesMasterRecipe the mes master recipe
	 * @return <code>false</code> if there is some minor problem and the attributes can not be extracted
	 */
	boolean extractMasterRecipeAttributes(MasterRecipeType externalMasterRecipe, IMESMasterRecipe mesMasterRecipe);

	/**
	 * Extract the master workflow attributes from external attributes
	 *
	 * @param externalMasterRecipe the external master recipe
	 * @param mesMasterRecipe the mes master recipe
	 * @return <code>false</code> if there is some minor problem and the attributes can not be extracted
	 */
	boolean extractMasterWorkflowAttributes(MasterRecipeType externalMasterRecipe, IMESMasterRecipe mesMasterRecipe);

	/**
	 * Extract the information about the baseline from the master recipe
	 *
	 * @param externalMasterRecipe the external master recipe
	 * @return the information about the baseline
	 */
	BaselineInfo getBaseline(RecipeBuildingBlockType externalMasterRecipe);

	/**
	 * Gets the pool of check messages regarding the last import run
	 *
	 * @return the check message pool
	 */
	ICompactCheckMessagesPool getCheckMessagesPool();
}
