package com.talvaria.mes.services.archivepurge.impl.purge.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter;

import java.util.List;

/**
 * Query builder for purge log rows. Each for... method maps one property to its X_ column with one
 * comparison. String columns offer Containing, EqualTo, NotEqualTo and StartingWith. Long columns
 * offer EqualTo, GreaterThanOrEqualTo, LessThan and NotEqualTo.
 */
public abstract class MESGeneratedPurgeLogFilter extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter
		implements com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLogFilter{

	/**
	 * Changing this value makes filters serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Must equal the name returned by MESGeneratedPurgeLog.getATDefinitionName. Both constructors
	 * pass it to the superclass, so a mismatch makes every query run against another AT
	 * definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_PurgeLog"; 
	/**
	 * Initializes a new MESGeneratedPurgeLogFilter using the given Server instance. 
	 * @param server Server instance.
	 */
	public MESGeneratedPurgeLogFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Initializes a new MESGeneratedPurgeLogFilter using the default Server instance. 
	 */
	public MESGeneratedPurgeLogFilter() {
		// Takes the server from PCContext. Callers that hold their own Server use the other
		// constructor.
		this(PCContext.getServerImpl());
	}
	
	/**
	 * Execute the filter and retrieve a list of matching objects 
	 * @return list of objects matching the filter conditions.
	 */
	public List<IMESPurgeLog> getFilteredObjects() {
		// Results come back typed as IMESPurgeLog. Only the conditions added through the for...
		// methods before this call narrow the result.
		return MESATObject.getFilteredMESATObjectList(this, com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog.class);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forIdentifierContaining(String)
	 */
	public IMESPurgeLogFilter forIdentifierContaining(String value) throws DatasweepException {
		// The cast assumes the superclass call returns an IMESPurgeLogFilter. If the concrete
		// filter does not implement that interface, this throws ClassCastException. Every for...
		// method below relies on the same cast.
		return (IMESPurgeLogFilter) forColumnNameContaining("X_identifier", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forIdentifierEqualTo(String)
	 */
	public IMESPurgeLogFilter forIdentifierEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_identifier", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forIdentifierNotEqualTo(String)
	 */
	public IMESPurgeLogFilter forIdentifierNotEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_identifier", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forIdentifierStartingWith(String)
	 */
	public IMESPurgeLogFilter forIdentifierStartingWith(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameStartingWith("X_identifier", value);
	}

	/**
	 * Gets the individual keys separated by comma whose purge caused the log entry 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forKeyAttributeContaining(String)
	 */
	public IMESPurgeLogFilter forKeyAttributeContaining(String value) throws DatasweepException {
		// The column keeps several comma-separated keys in one string, so a substring match can
		// hit part of a longer key. For example, 12 matches "112,7" as well as "12,7".
		return (IMESPurgeLogFilter) forColumnNameContaining("X_keyAttribute", value);
	}

	/**
	 * Gets the individual keys separated by comma whose purge caused the log entry 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forKeyAttributeEqualTo(String)
	 */
	public IMESPurgeLogFilter forKeyAttributeEqualTo(String value) throws DatasweepException {
		// Compares the whole comma-separated string, so only entries whose key list is exactly the
		// value match. For example, "12" does not match "12,7".
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_keyAttribute", value);
	}

	/**
	 * Gets the individual keys separated by comma whose purge caused the log entry 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forKeyAttributeNotEqualTo(String)
	 */
	public IMESPurgeLogFilter forKeyAttributeNotEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_keyAttribute", value);
	}

	/**
	 * Gets the individual keys separated by comma whose purge caused the log entry 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forKeyAttributeStartingWith(String)
	 */
	public IMESPurgeLogFilter forKeyAttributeStartingWith(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameStartingWith("X_keyAttribute", value);
	}

	/**
	 * Gets the key of the aggregated root (topmost) object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectIdentifierContaining(String)
	 */
	public IMESPurgeLogFilter forRootObjectIdentifierContaining(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameContaining("X_rootObjectIdentifier", value);
	}

	/**
	 * Gets the key of the aggregated root (topmost) object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectIdentifierEqualTo(String)
	 */
	public IMESPurgeLogFilter forRootObjectIdentifierEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_rootObjectIdentifier", value);
	}

	/**
	 * Gets the key of the aggregated root (topmost) object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectIdentifierNotEqualTo(String)
	 */
	public IMESPurgeLogFilter forRootObjectIdentifierNotEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_rootObjectIdentifier", value);
	}

	/**
	 * Gets the key of the aggregated root (topmost) object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectIdentifierStartingWith(String)
	 */
	public IMESPurgeLogFilter forRootObjectIdentifierStartingWith(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameStartingWith("X_rootObjectIdentifier", value);
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectTypeEqualTo(Long)
	 */
	public IMESPurgeLogFilter forRootObjectTypeEqualTo(Long value) throws DatasweepException {
		// Compares the stored Long value of the choice element, not its meaning. Pass getValue()
		// of an element from the "ArchivePurgeDisplayObjectType" list.
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_rootObjectType", value);
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectTypeGreaterThanOrEqualTo(Long)
	 */
	public IMESPurgeLogFilter forRootObjectTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// Inclusive lower bound, while forRootObjectTypeLessThan excludes its bound. Used
		// together, >= 2 and < 5 cover values 2, 3 and 4. The order follows the numeric values,
		// not the meanings.
		return (IMESPurgeLogFilter) forColumnNameGreaterThanOrEqualTo("X_rootObjectType", value);
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectTypeLessThan(Long)
	 */
	public IMESPurgeLogFilter forRootObjectTypeLessThan(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameLessThan("X_rootObjectType", value);
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forRootObjectTypeNotEqualTo(Long)
	 */
	public IMESPurgeLogFilter forRootObjectTypeNotEqualTo(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_rootObjectType", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forSequenceEqualTo(Long)
	 */
	public IMESPurgeLogFilter forSequenceEqualTo(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_sequence", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forSequenceGreaterThanOrEqualTo(Long)
	 */
	public IMESPurgeLogFilter forSequenceGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// Inclusive bound, while forSequenceLessThan excludes its bound. Used together, >= 10 and
		// < 20 select sequences 10 through 19, so adjacent ranges such as [10, 20) and [20, 30)
		// never overlap.
		return (IMESPurgeLogFilter) forColumnNameGreaterThanOrEqualTo("X_sequence", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forSequenceLessThan(Long)
	 */
	public IMESPurgeLogFilter forSequenceLessThan(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameLessThan("X_sequence", value);
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forSequenceNotEqualTo(Long)
	 */
	public IMESPurgeLogFilter forSequenceNotEqualTo(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_sequence", value);
	}

	/**
	 * Stores the real text of the statement as has been executed. May be more detailed than the information stored in the identifier. 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatementContaining(String)
	 */
	public IMESPurgeLogFilter forStatementContaining(String value) throws DatasweepException {
		// Matches the value anywhere in the stored statement text. StartingWith below matches only
		// at its beginning.
		return (IMESPurgeLogFilter) forColumnNameContaining("X_statement", value);
	}

	/**
	 * Stores the real text of the statement as has been executed. May be more detailed than the information stored in the identifier. 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatementEqualTo(String)
	 */
	public IMESPurgeLogFilter forStatementEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_statement", value);
	}

	/**
	 * Stores the real text of the statement as has been executed. May be more detailed than the information stored in the identifier. 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatementNotEqualTo(String)
	 */
	public IMESPurgeLogFilter forStatementNotEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_statement", value);
	}

	/**
	 * Stores the real text of the statement as has been executed. May be more detailed than the information stored in the identifier. 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatementStartingWith(String)
	 */
	public IMESPurgeLogFilter forStatementStartingWith(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameStartingWith("X_statement", value);
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not) 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatusEqualTo(Long)
	 */
	public IMESPurgeLogFilter forStatusEqualTo(Long value) throws DatasweepException {
		// Compares the Long value of a "PurgeStatus" choice element, not its meaning.
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_status", value);
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not) 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatusGreaterThanOrEqualTo(Long)
	 */
	public IMESPurgeLogFilter forStatusGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// This range is numeric over the status values. Which outcomes fall inside it depends only
		// on the values assigned in the "PurgeStatus" list.
		return (IMESPurgeLogFilter) forColumnNameGreaterThanOrEqualTo("X_status", value);
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not) 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatusLessThan(Long)
	 */
	public IMESPurgeLogFilter forStatusLessThan(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameLessThan("X_status", value);
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not) 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forStatusNotEqualTo(Long)
	 */
	public IMESPurgeLogFilter forStatusNotEqualTo(Long value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_status", value);
	}

	/**
	 * Gets the table name for the statement  
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forTableNameContaining(String)
	 */
	public IMESPurgeLogFilter forTableNameContaining(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameContaining("X_tableName", value);
	}

	/**
	 * Gets the table name for the statement  
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forTableNameEqualTo(String)
	 */
	public IMESPurgeLogFilter forTableNameEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameEqualTo("X_tableName", value);
	}

	/**
	 * Gets the table name for the statement  
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forTableNameNotEqualTo(String)
	 */
	public IMESPurgeLogFilter forTableNameNotEqualTo(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameNotEqualTo("X_tableName", value);
	}

	/**
	 * Gets the table name for the statement  
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter#forTableNameStartingWith(String)
	 */
	public IMESPurgeLogFilter forTableNameStartingWith(String value) throws DatasweepException {
		return (IMESPurgeLogFilter) forColumnNameStartingWith("X_tableName", value);
	}

}
