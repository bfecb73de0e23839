package com.talvaria.mes.services.batchrecord.ifc;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.ValueStringType;

/**
 * This interface provides the B2MM builders an easy way to implement common functions for Master recipe and all
 * user-defined library entities.
 * 
 * @param <ENTITY_TYPE>
 * @param <ENTITY>
 */
public interface IVersionedObjectImportBuilder<ENTITY_TYPE, ENTITY> extends IDataBuilder {
	/**
	 * Determines whether delimiters should be encoded
	 * 
	 * @param encodeDelimiters boolean.
	 */
	void setEncodeDelimiters(boolean encodeDelimiters);

	/**
	 * Determines if an compact object is requested
	 * 
	 * @return object representing the master recipe in compact notation
	 */
	ICompactRecipeEntityTreeNode getTopLevelCompactRepresentation(final ENTITY_TYPE value);

	/**
	 * Determines the name of the master recipe
	 * 
	 * @return name of the master recipe
	 */
	String getName(final ENTITY_TYPE value);

	/**
	 * Determines the description of the master recipe.
	 * 
	 * @return description of the master recipe
	 */
	String getDescription(final ENTITY_TYPE mr);

	/**
	 * Determines the revision of the master recipe
	 * 
	 * @return revision of the master recipe
	 */
	String getRevision(final ENTITY_TYPE mr);

	/**
	 * Determines the revision of the master recipe from its name.
	 * 
	 * @return revision of the master recipe
	 */
	String getRevision(final String name);

	/**
	 * Determines the extended revision of the master recipe
	 * 
	 * @return extended revision of the master recipe
	 */
	String getExtendedRevision(final ENTITY_TYPE mr);

	/**
	 * Determines the status of the master recipe
	 * 
	 * @return status of the master recipe
	 */
	String getStatus(final ENTITY_TYPE mr);

	/**
	 * Sets the status of a master recipe.
	 * 
	 * @throws DatasweepException
	 */
	void setStatus(final ENTITY_TYPE mr, final ENTITY entity, final String status) throws DatasweepException;

	/**
	 * Extract the attributes for all business objects from the external attributes (at the moment OtherAttributes).
	 * 
	 * @param mr
	 * @param entity
	 * @return false if an error during attribute set parsing occurs, else true
	 */
	boolean saveOtherAttributes(final ENTITY_TYPE mr, final ENTITY entity);

	/**
	 * Extracte and sets the of attribute bag history artifacts (revision, extendedrevision) from the business object.
	 * 
	 * @param mr
	 * @param entity
	 * @param writeRevision, set this to true when revision attribute value are written implicitly to db for imports
	 * @param writeExtendedRevision, set this to true when extendedRevision attribute value are written implicitly to db
	 *            for imports (set false if the values are set explicitly before this method is called)
	 */
	void updateRevisionInfo(final ENTITY entity, final ENTITY_TYPE mr, boolean writeRevision,
			boolean writeExtendedRevision);

	/**
	 * Writes the history of this object to db.
	 * 
	 * @param mr
	 * @param entity
	 * @throws DatasweepException
	 */
	void saveVersionHistory(final ENTITY_TYPE mr, final ENTITY entity) throws DatasweepException;

	/**
	 * Create an ATRowFilter for a given AT column.
	 * 
	 * @param referenceName
	 * @param atDef
	 * @param parameterValueDataType
	 * @return the created filter
	 * @throws DatasweepException
	 */
	ATRowFilter createATRowFilter4AtRowReference(String referenceName, ATDefinition atDef,
			ValueStringType parameterValueDataType) throws DatasweepException;

	/**
	 * Determine the references of the material parameters.
	 * 
	 * @return the references of the material parameters
	 */
	Map<String, IMESMaterialParameter> getMaterialParameterReferences2MaterialParametersMap();

	/**
	 * Extract recipe element attributes for customer specific attributes.
	 * 
	 * @param mesRecipeElement
	 * @param s88RecipeElement
	 * @return true or false depending on errors
	 */
	boolean copyValuesOfCustomerATColumns(final RecipeElementType mesRecipeElement, final IRecipeEntity s88RecipeElement);

	/**
	 * Returns the pool of check messages
	 * 
	 * @return the message pool
	 */
	ICompactCheckMessagesPool getMessagePool();
}
