package com.talvaria.mes.services.archivepurge.ifc.purge.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * X_PurgeLog PNuts Generated Business Object interface.
 */
public interface IMESGeneratedPurgeLogPNuts extends IMESATObjectPNuts {

    /**
     * Gets the Identifier.
     * 
     * @return Response. If successful, will return the Identifier as String or null.
     */
    Response getIdentifier();

    /**
     * Gets the KeyAttribute.
     * 
     * @return Response. If successful, will return the KeyAttribute as String or null.
     */
    Response getKeyAttribute();

    /**
     * Gets the RootObjectIdentifier.
     * 
     * @return Response. If successful, will return the RootObjectIdentifier as String or null.
     */
    Response getRootObjectIdentifier();

    /**
     * Gets the RootObjectType.
     * 
     * @return Response. If successful, will return the RootObjectType as {@link IMESChoiceElement} or null.
     */
    Response getRootObjectType();

    /**
     * Gets the RootObjectType.
     * 
     * @return Response. If successful, will return the RootObjectType as String or null.
     */
    Response getRootObjectTypeAsMeaning();

    /**
     * Gets the RootObjectType.
     * 
     * @return Response. If successful, will return the RootObjectType as Long or null.
     */
    Response getRootObjectTypeAsValue();

    /**
     * Gets the Sequence.
     * 
     * @return Response. If successful, will return the Sequence as Long or null.
     */
    Response getSequence();

    /**
     * Gets the Statement.
     * 
     * @return Response. If successful, will return the Statement as String or null.
     */
    Response getStatement();

    /**
     * Gets the Status.
     * 
     * @return Response. If successful, will return the Status as {@link IMESChoiceElement} or null.
     */
    Response getStatus();

    /**
     * Gets the Status.
     * 
     * @return Response. If successful, will return the Status as String or null.
     */
    Response getStatusAsMeaning();

    /**
     * Gets the Status.
     * 
     * @return Response. If successful, will return the Status as Long or null.
     */
    Response getStatusAsValue();

    /**
     * Gets the TableName.
     * 
     * @return Response. If successful, will return the TableName as String or null.
     */
    Response getTableName();

    /**
     * Sets the Identifier.
     * 
     * @param identifier
     *            The Identifier as String.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setIdentifier(String identifier);

    /**
     * Sets the KeyAttribute.
     * 
     * @param keyAttribute
     *            The KeyAttribute as String.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setKeyAttribute(String keyAttribute);

    /**
     * Sets the RootObjectIdentifier.
     * 
     * @param rootObjectIdentifier
     *            The RootObjectIdentifier as String.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setRootObjectIdentifier(String rootObjectIdentifier);

    /**
     * Sets the RootObjectType.
     * 
     * @param rootObjectType
     *            The RootObjectType as IMESChoiceElement.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setRootObjectType(IMESChoiceElement rootObjectType);

    /**
     * Sets the RootObjectType.
     * 
     * @param meaning
     *            Meaning of the choice element.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setRootObjectTypeAsMeaning(String meaning);

    /**
     * Sets the RootObjectType by value.
     * 
     * @param value
     *            Value of the choice element.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setRootObjectTypeAsValue(Long value);

    /**
     * Sets the Sequence.
     * 
     * @param sequence
     *            The Sequence as Long.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setSequence(Long sequence);

    /**
     * Sets the Statement.
     * 
     * @param statement
     *            The Statement as String.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setStatement(String statement);

    /**
     * Sets the Status.
     * 
     * @param status
     *            The Status as IMESChoiceElement.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setStatus(IMESChoiceElement status);

    /**
     * Sets the Status.
     * 
     * @param meaning
     *            Meaning of the choice element.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setStatusAsMeaning(String meaning);

    /**
     * Sets the Status by value.
     * 
     * @param value
     *            Value of the choice element.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setStatusAsValue(Long value);

    /**
     * Sets the TableName.
     * 
     * @param tableName
     *            The TableName as String.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setTableName(String tableName);
}
