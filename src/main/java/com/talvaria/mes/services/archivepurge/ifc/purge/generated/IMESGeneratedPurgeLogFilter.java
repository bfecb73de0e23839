package com.talvaria.mes.services.archivepurge.ifc.purge.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter;

import java.util.List;

/**
 * X_PurgeLog Filter Generated interface.
 */
public interface IMESGeneratedPurgeLogFilter extends IMESATObjectFilter {

    /**
     * Gets the filtered objects.
     * 
     * @return List of the filtered objects.
     */
    List<IMESPurgeLog> getFilteredObjects();

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forIdentifierContaining(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param identifier
     *            The Identifier as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forIdentifierEqualTo(String identifier) throws DatasweepException;

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param identifier
     *            The Identifier as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forIdentifierNotEqualTo(String identifier) throws DatasweepException;

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forIdentifierStartingWith(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forKeyAttributeContaining(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param keyAttribute
     *            The KeyAttribute as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forKeyAttributeEqualTo(String keyAttribute) throws DatasweepException;

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param keyAttribute
     *            The KeyAttribute as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forKeyAttributeNotEqualTo(String keyAttribute) throws DatasweepException;

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forKeyAttributeStartingWith(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectIdentifierContaining(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param rootObjectIdentifier
     *            The RootObjectIdentifier as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectIdentifierEqualTo(String rootObjectIdentifier) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param rootObjectIdentifier
     *            The RootObjectIdentifier as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectIdentifierNotEqualTo(String rootObjectIdentifier) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectIdentifierStartingWith(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The RootObjectType as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectTypeEqualTo(Long rootObjectType) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The lower bound as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectTypeGreaterThanOrEqualTo(Long rootObjectType) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The upper bound as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectTypeLessThan(Long rootObjectType) throws DatasweepException;

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The RootObjectType as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forRootObjectTypeNotEqualTo(Long rootObjectType) throws DatasweepException;

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The Sequence as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forSequenceEqualTo(Long sequence) throws DatasweepException;

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The lower bound as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forSequenceGreaterThanOrEqualTo(Long sequence) throws DatasweepException;

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The upper bound as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forSequenceLessThan(Long sequence) throws DatasweepException;

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The Sequence as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forSequenceNotEqualTo(Long sequence) throws DatasweepException;

    /**
     * Adds an filter for the Statement property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatementContaining(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the Statement property.
     * 
     * @param statement
     *            The Statement as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatementEqualTo(String statement) throws DatasweepException;

    /**
     * Adds an filter for the Statement property.
     * 
     * @param statement
     *            The Statement as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatementNotEqualTo(String statement) throws DatasweepException;

    /**
     * Adds an filter for the Statement property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatementStartingWith(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The Status as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatusEqualTo(Long status) throws DatasweepException;

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The lower bound as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatusGreaterThanOrEqualTo(Long status) throws DatasweepException;

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The upper bound as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatusLessThan(Long status) throws DatasweepException;

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The Status as Long.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forStatusNotEqualTo(Long status) throws DatasweepException;

    /**
     * Adds an filter for the TableName property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forTableNameContaining(String pattern) throws DatasweepException;

    /**
     * Adds an filter for the TableName property.
     * 
     * @param tableName
     *            The TableName as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forTableNameEqualTo(String tableName) throws DatasweepException;

    /**
     * Adds an filter for the TableName property.
     * 
     * @param tableName
     *            The TableName as String.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forTableNameNotEqualTo(String tableName) throws DatasweepException;

    /**
     * Adds an filter for the TableName property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return {@link IMESPurgeLogFilter} object.
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    IMESPurgeLogFilter forTableNameStartingWith(String pattern) throws DatasweepException;
}
