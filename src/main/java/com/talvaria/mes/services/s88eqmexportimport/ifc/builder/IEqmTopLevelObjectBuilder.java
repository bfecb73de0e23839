package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;

import org.apache.xmlbeans.XmlObject;

/**
 * Builder interface for S88 entity types from b2MML data.
 * 
 * @param <PS_TYPE>
 *            PS entity type
 * @param <XML_TYPE>
 *            XML entity type
 */
public interface IEqmTopLevelObjectBuilder<PS_TYPE, XML_TYPE extends XmlObject> {

	/**
	 * Returns identifier of entity from b2MML data type.
	 * 
	 * @param sourceObject
	 *            b2MML entity
	 * @return entity name
	 */
	String getIdentifier(XML_TYPE sourceObject);
	
	// -------------------------------------------------------------------------
	/**
	 * Returns whether the entity already exists within the database. Used for
	 * import test without changing any data.
	 * 
	 * @param sourceObject
	 *            b2MML object
	 * @return entity exists
	 */
	boolean exists(XML_TYPE sourceObject);

	// -------------------------------------------------------------------------
	/**
	 * Returns whether an existing entity is equal to entity from b2MML data.
	 * <p>
	 * Precondition: entity has at least a unique ProcessSuite identifier and
	 * already exists in the DB
	 * <p>
	 * Attention: The import mode may need to be set to WARN_ON_ERROR.
	 *
	 * @param sourceObject
	 *            b2MML object
	 * @return {@code true} if objects are equal
	 */
	boolean isExistingObjectEqual(XML_TYPE sourceObject);

	// -------------------------------------------------------------------------
	/**
	 * Returns whether an existing entity is equal to entity from b2MML data
	 * apart from assignment to entities that are not in the same import batch
	 * (aka. outside assignments).
	 * <p>
	 * Precondition: entity has at least a unique ProcessSuite identifier and
	 * already exists in the DB
	 * <p>
	 * Attention: The import mode may need to be set to WARN_ON_ERROR.
	 * 
	 * @param sourceObject
	 *            b2MML object
	 * @return {@code true} if objects are equal
	 */
	boolean isExistingObjectEqualApartFromAssignments(final XML_TYPE sourceObject);
	
	// -------------------------------------------------------------------------
	/**
	 * Builds an equipment entity from in this b2MML converted equipment entity.
	 * 
	 * @param targetObject
	 *            target equipment entity
	 * @param importResult
	 *            result
	 * @param sourceObject
	 *            b2MML object
	 * @throws EquipmentImportException
	 *             import exception
	 */
	void build(PS_TYPE targetObject, IEqmImportBuilderResult importResult, XML_TYPE sourceObject)
			throws EquipmentImportException;
}
