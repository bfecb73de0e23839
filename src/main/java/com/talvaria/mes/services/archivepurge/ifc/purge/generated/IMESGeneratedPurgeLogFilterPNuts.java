package com.talvaria.mes.services.archivepurge.ifc.purge.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * X_PurgeLog PNuts Filter Generated interface.
 */
public interface IMESGeneratedPurgeLogFilterPNuts extends IMESATObjectFilterPNuts {

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forIdentifierContaining(String pattern);

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param identifier
     *            The Identifier as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forIdentifierEqualTo(String identifier);

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param identifier
     *            The Identifier as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forIdentifierNotEqualTo(String identifier);

    /**
     * Adds an filter for the Identifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forIdentifierStartingWith(String pattern);

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forKeyAttributeContaining(String pattern);

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param keyAttribute
     *            The KeyAttribute as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forKeyAttributeEqualTo(String keyAttribute);

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param keyAttribute
     *            The KeyAttribute as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forKeyAttributeNotEqualTo(String keyAttribute);

    /**
     * Adds an filter for the KeyAttribute property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forKeyAttributeStartingWith(String pattern);

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectIdentifierContaining(String pattern);

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param rootObjectIdentifier
     *            The RootObjectIdentifier as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectIdentifierEqualTo(String rootObjectIdentifier);

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param rootObjectIdentifier
     *            The RootObjectIdentifier as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectIdentifierNotEqualTo(String rootObjectIdentifier);

    /**
     * Adds an filter for the RootObjectIdentifier property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectIdentifierStartingWith(String pattern);

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The RootObjectType as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectTypeEqualTo(Long rootObjectType);

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The lower bound as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectTypeGreaterThanOrEqualTo(Long rootObjectType);

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The upper bound as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectTypeLessThan(Long rootObjectType);

    /**
     * Adds an filter for the RootObjectType property.
     * 
     * @param rootObjectType
     *            The RootObjectType as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forRootObjectTypeNotEqualTo(Long rootObjectType);

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The Sequence as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forSequenceEqualTo(Long sequence);

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The lower bound as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forSequenceGreaterThanOrEqualTo(Long sequence);

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The upper bound as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forSequenceLessThan(Long sequence);

    /**
     * Adds an filter for the Sequence property.
     * 
     * @param sequence
     *            The Sequence as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forSequenceNotEqualTo(Long sequence);

    /**
     * Adds an filter for the Statement property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatementContaining(String pattern);

    /**
     * Adds an filter for the Statement property.
     * 
     * @param statement
     *            The Statement as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatementEqualTo(String statement);

    /**
     * Adds an filter for the Statement property.
     * 
     * @param statement
     *            The Statement as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatementNotEqualTo(String statement);

    /**
     * Adds an filter for the Statement property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatementStartingWith(String pattern);

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The Status as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatusEqualTo(Long status);

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The lower bound as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatusGreaterThanOrEqualTo(Long status);

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The upper bound as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatusLessThan(Long status);

    /**
     * Adds an filter for the Status property.
     * 
     * @param status
     *            The Status as Long.
     * @return Response. If successful, will return the filter object.
     */
    Response forStatusNotEqualTo(Long status);

    /**
     * Adds an filter for the TableName property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forTableNameContaining(String pattern);

    /**
     * Adds an filter for the TableName property.
     * 
     * @param tableName
     *            The TableName as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forTableNameEqualTo(String tableName);

    /**
     * Adds an filter for the TableName property.
     * 
     * @param tableName
     *            The TableName as String.
     * @return Response. If successful, will return the filter object.
     */
    Response forTableNameNotEqualTo(String tableName);

    /**
     * Adds an filter for the TableName property.
     * 
     * @param pattern
     *            The pattern to filter.
     * @return Response. If successful, will return the filter object.
     */
    Response forTableNameStartingWith(String pattern);

    /**
     * Gets the filtered objects.
     * 
     * @return Response. If successful, will return the filtered purge log objects.
     */
    Response getFilteredObjects();
}
