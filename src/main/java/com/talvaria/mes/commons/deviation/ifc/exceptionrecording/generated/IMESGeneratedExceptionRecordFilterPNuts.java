/*
 * Mirrors IMESGeneratedExceptionRecordFilter method for method, with the same property names,
 * operators and argument types. The difference is the return type. Every method, including
 * getFilteredObjects, returns a Response, and none declares a checked exception. A caller
 * therefore reads each outcome from the Response instead of chaining filter calls or catching
 * DatasweepException.
 */
package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Extends IMESATObjectFilterPNuts, not the typed filter interface, so the two contracts are
 * parallel rather than related by inheritance.
 */
public interface IMESGeneratedExceptionRecordFilterPNuts extends IMESATObjectFilterPNuts
{
    /**
     * Same Boolean argument as the typed version, but the result is a Response instead of the
     * filter.
     */
    public Response forBookmarkEqualTo(Boolean valueBookmark);

    public Response forBookmarkNotEqualTo(Boolean valueBookmark);

    /**
     * The String operators keep the same four names as the typed filter: Containing, EqualTo,
     * NotEqualTo and StartingWith.
     */
    public Response forCapaIdContaining(String valueCapaId);

    public Response forCapaIdEqualTo(String valueCapaId);

    public Response forCapaIdNotEqualTo(String valueCapaId);

    public Response forCapaIdStartingWith(String valueCapaId);

    public Response forCommunicationIdContaining(String valueCommunicationId);

    public Response forCommunicationIdEqualTo(String valueCommunicationId);

    public Response forCommunicationIdNotEqualTo(String valueCommunicationId);

    public Response forCommunicationIdStartingWith(String valueCommunicationId);

    /**
     * Choice-list conditions still take the Long value here, matching the typed filter and the
     * record's AsValue getters.
     */
    public Response forCommunicationStatusEqualTo(Long valueCommunicationStatus);

    /**
     * As in the typed filter, only >= and < bounds exist, so "greater than 3" is passed as 4.
     */
    public Response forCommunicationStatusGreaterThanOrEqualTo(Long valueCommunicationStatus);

    public Response forCommunicationStatusLessThan(Long valueCommunicationStatus);

    public Response forCommunicationStatusNotEqualTo(Long valueCommunicationStatus);

    public Response forDescriptionContaining(String valueDescription);

    public Response forDescriptionEqualTo(String valueDescription);

    public Response forDescriptionNotEqualTo(String valueDescription);

    public Response forDescriptionStartingWith(String valueDescription);

    public Response forExcClassificationEqualTo(Long valueExcClassification);

    public Response forExcClassificationGreaterThanOrEqualTo(Long valueExcClassification);

    public Response forExcClassificationLessThan(Long valueExcClassification);

    public Response forExcClassificationNotEqualTo(Long valueExcClassification);

    public Response forExceptionCategoryEqualTo(Long valueExceptionCategory);

    public Response forExceptionCategoryGreaterThanOrEqualTo(Long valueExceptionCategory);

    public Response forExceptionCategoryLessThan(Long valueExceptionCategory);

    public Response forExceptionCategoryNotEqualTo(Long valueExceptionCategory);

    public Response forExceptionCauseEqualTo(Long valueExceptionCause);

    public Response forExceptionCauseGreaterThanOrEqualTo(Long valueExceptionCause);

    public Response forExceptionCauseLessThan(Long valueExceptionCause);

    public Response forExceptionCauseNotEqualTo(Long valueExceptionCause);

    public Response forExceptionResultEqualTo(Long valueExceptionResult);

    public Response forExceptionResultGreaterThanOrEqualTo(Long valueExceptionResult);

    public Response forExceptionResultLessThan(Long valueExceptionResult);

    public Response forExceptionResultNotEqualTo(Long valueExceptionResult);

    public Response forExternalIdentifierContaining(String valueExternalIdentifier);

    public Response forExternalIdentifierEqualTo(String valueExternalIdentifier);

    public Response forExternalIdentifierNotEqualTo(String valueExternalIdentifier);

    public Response forExternalIdentifierStartingWith(String valueExternalIdentifier);

    public Response forIdentifierContaining(String valueIdentifier);

    public Response forIdentifierEqualTo(String valueIdentifier);

    public Response forIdentifierNotEqualTo(String valueIdentifier);

    public Response forIdentifierStartingWith(String valueIdentifier);

    public Response forRiskClassEqualTo(Long valueRiskClass);

    public Response forRiskClassGreaterThanOrEqualTo(Long valueRiskClass);

    public Response forRiskClassLessThan(Long valueRiskClass);

    public Response forRiskClassNotEqualTo(Long valueRiskClass);

    public Response forStatusEqualTo(Long valueStatus);

    public Response forStatusGreaterThanOrEqualTo(Long valueStatus);

    public Response forStatusLessThan(Long valueStatus);

    public Response forStatusNotEqualTo(Long valueStatus);

    /**
     * In the typed filter this method returns a list of IMESExceptionRecord. Here any result comes
     * back wrapped in a Response.
     */
    public Response getFilteredObjects();
}
