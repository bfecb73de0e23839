package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

/**
 * PNuts view of a single BulkChangeTarget. It has one getter and one setter for each of the twelve
 * properties that the two filter interfaces also constrain, and a new property has to be added in
 * all three places to stay reachable from both views. Every getter returns a Response instead of
 * the raw value, so a caller must unwrap it before use. For BulkChangeRequest, the Response may
 * hold either the request object or only its Long key, and the caller must handle both. The
 * setters, in contrast, take plain Java values (IMESBulkChangeRequest, Long, String, Boolean), not
 * Responses. A value read through a getter therefore cannot be passed straight back to the
 * matching setter; it has to be unwrapped first. For BulkChangeRequest, a key-only Response gives
 * no request object to pass at all. Setters also return a Response rather than void, so the
 * outcome of a write is only visible by inspecting that returned Response.
 */
public interface IMESGeneratedBulkChangeTargetPNuts extends IMESATObjectPNuts {

    /**
     * Get the response with value of the property BulkChangeRequest for the connected instance.
     *
     * <dl><dt>Supported type in the response:</dt>
     *         <dd><b>IMESBulkChangeRequest</b> as {@link IMESBulkChangeRequestPNuts} as the type from class {@link IMESBulkChangeRequest}
     *             <br/>For perform more complex queries.</dd>
     *         <dt>Or is possible the following type also:</dt>
     *         <dd><b>Long</b> as {@link ProviderInt64}
     *             <br/>Pure key on the connected object.</dd>
     * </dl>
     *
     * @return The {@link Response} with the contained constraint for the BulkChangeRequest property for a query.
     */
    Response getBulkChangeRequest();

    /**
     * Get the response with value of the property TriggeredByUser for the connected instance.
     * @return The {@link Response} with the contained constraint for the TriggeredByUser property for a query.
     */
    Response getTriggeredByUser();

    /**
     * Get the response with value of the property ExecutionPriority for the connected instance.
     * @return The {@link Response} with the contained constraint for the ExecutionPriority property for a query.
     */
    Response getExecutionPriority();

    /**
     * Get the response with value of the property KeyOfTarget for the connected instance.
     * @return The {@link Response} with the contained constraint for the KeyOfTarget property for a query.
     */
    Response getKeyOfTarget();

    /**
     * Get the response with value of the property NewKeyOfTarget for the connected instance.
     * @return The {@link Response} with the contained constraint for the NewKeyOfTarget property for a query.
     */
    Response getNewKeyOfTarget();

    /**
     * Get the response with value of the property NameOfTarget for the connected instance.
     * @return The {@link Response} with the contained constraint for the NameOfTarget property for a query.
     */
    Response getNameOfTarget();

    /**
     * Get the response with value of the property NewStatusOrgStructure for the connected instance.
     * @return The {@link Response} with the contained constraint for the NewStatusOrgStructure property for a query.
     */
    Response getNewStatusOrgStructure();

    /**
     * Get the response with value of the property NewVersionOrgStructure for the connected instance.
     * @return The {@link Response} with the contained constraint for the NewVersionOrgStructure property for a query.
     */
    Response getNewVersionOrgStructure();

    /**
     * Get the response with value of the property OldStatusOrgStructure for the connected instance.
     * @return The {@link Response} with the contained constraint for the OldStatusOrgStructure property for a query.
     */
    Response getOldStatusOrgStructure();

    /**
     * Get the response with value of the property OldVersionOrgStructure for the connected instance.
     * @return The {@link Response} with the contained constraint for the OldVersionOrgStructure property for a query.
     */
    Response getOldVersionOrgStructure();

    /**
     * Get the response with value of the property StatusNewStructure for the connected instance.
     * @return The {@link Response} with the contained constraint for the StatusNewStructure property for a query.
     */
    Response getStatusNewStructure();

    /**
     * Get the response with value of the property VersionNewStructure for the connected instance.
     * @return The {@link Response} with the contained constraint for the VersionNewStructure property for a query.
     */
    Response getVersionNewStructure();

    /**
     * Set the response with value of the property BulkChangeRequest for the connected instance.
     * <p>
     * Inverse propeties are synchronized.
     * </p>
     * <dl><dt>Supported type in the response:</dt>
     *         <dd><b>IMESBulkChangeRequest</b> as {@link IMESBulkChangeRequestPNuts} as the type from class {@link IMESBulkChangeRequest}
     *             <br/>For perform more complex queries.</dd>
     *         <dt>Or is possible the following type also:</dt>
     *         <dd><b>Long</b> as {@link ProviderInt64}
     *             <br/>Pure key on the connected object.</dd>
     * </dl>
     *
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setBulkChangeRequest(IMESBulkChangeRequest bulkChangeRequest);

    /**
     * Set the response with value of the property ExecutionPriority for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setExecutionPriority(Long executionPriority);

    /**
     * Set the response with value of the property KeyOfTarget for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setKeyOfTarget(Long keyOfTarget);

    /**
     * Set the response with value of the property NameOfTarget for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setNameOfTarget(String nameOfTarget);

    /**
     * Set the response with value of the property NewKeyOfTarget for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setNewKeyOfTarget(Long newKeyOfTarget);

    /**
     * Set the response with value of the property NewStatusOrgStructure for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setNewStatusOrgStructure(String newStatusOrgStructure);

    /**
     * Set the response with value of the property NewVersionOrgStructure for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setNewVersionOrgStructure(String newVersionOrgStructure);

    /**
     * Set the response with value of the property OldStatusOrgStructure for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setOldStatusOrgStructure(String oldStatusOrgStructure);

    /**
     * Set the response with value of the property OldVersionOrgStructure for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setOldVersionOrgStructure(String oldVersionOrgStructure);

    /**
     * Set the response with value of the property StatusNewStructure for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setStatusNewStructure(String statusNewStructure);

    /**
     * Set the response with value of the property TriggeredByUser for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setTriggeredByUser(Boolean triggeredByUser);

    /**
     * Set the response with value of the property VersionNewStructure for the connected instance.
     * @return The {@link Response} for the instance operation for federated calls.
     */
    Response setVersionNewStructure(String versionNewStructure);

}
