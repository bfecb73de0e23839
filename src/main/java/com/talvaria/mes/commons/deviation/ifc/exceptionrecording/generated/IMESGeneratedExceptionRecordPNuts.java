/*
 * Script-facing counterpart of IMESGeneratedExceptionRecord covering the same thirteen properties.
 * Every getter and setter returns a Response, including the setters that are void in the typed
 * interface. It extends IMESATObjectPNuts rather than the typed record interface, so the two are
 * separate contracts with parallel method names. Getters are grouped by result kind: choice
 * elements first, then the Boolean, the Long values, and finally the Strings.
 */
package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedExceptionRecordPNuts extends IMESATObjectPNuts
{
    /**
     * Returns a Response whose payload type is not declared here. The typed interface's matching
     * getter yields an IMESChoiceElement.
     */
    public Response getCommunicationStatus();

    public Response getExcClassification();

    public Response getExceptionCategory();

    public Response getExceptionCause();

    public Response getExceptionResult();

    public Response getRiskClass();

    public Response getStatus();

    /**
     * The typed interface's getBookmark returns a Boolean, and here that result is wrapped in a
     * Response.
     */
    public Response getBookmark();

    /**
     * The AsValue getters correspond to the Long results of the typed interface, the form the
     * filter methods compare against.
     */
    public Response getCommunicationStatusAsValue();

    public Response getExcClassificationAsValue();

    public Response getExceptionCategoryAsValue();

    public Response getExceptionCauseAsValue();

    public Response getExceptionResultAsValue();

    public Response getRiskClassAsValue();

    public Response getStatusAsValue();

    /**
     * String-valued getters follow, in alphabetical order, including the AsMeaning views of the
     * choice properties.
     */
    public Response getCapaId();

    public Response getCommunicationId();

    public Response getCommunicationStatusAsMeaning();

    public Response getDescription();

    public Response getExcClassificationAsMeaning();

    public Response getExceptionCategoryAsMeaning();

    public Response getExceptionCauseAsMeaning();

    public Response getExceptionResultAsMeaning();

    public Response getExternalIdentifier();

    public Response getIdentifier();

    public Response getRiskClassAsMeaning();

    public Response getStatusAsMeaning();

    /**
     * Setters keep the typed argument types: Boolean, String, IMESChoiceElement, meaning String or
     * Long value. They return a Response instead of void.
     */
    public Response setBookmark(Boolean bookmark);

    public Response setCapaId(String capaId);

    public Response setCommunicationId(String communicationId);

    /**
     * Each choice property again has three setters, one per form: element, meaning or Long value.
     */
    public Response setCommunicationStatus(IMESChoiceElement communicationStatus);

    public Response setCommunicationStatusAsMeaning(String meaning);

    public Response setCommunicationStatusAsValue(Long value);

    public Response setDescription(String description);

    public Response setExcClassification(IMESChoiceElement excClassification);

    public Response setExcClassificationAsMeaning(String meaning);

    public Response setExcClassificationAsValue(Long value);

    public Response setExceptionCategory(IMESChoiceElement exceptionCategory);

    public Response setExceptionCategoryAsMeaning(String meaning);

    public Response setExceptionCategoryAsValue(Long value);

    public Response setExceptionCause(IMESChoiceElement exceptionCause);

    public Response setExceptionCauseAsMeaning(String meaning);

    public Response setExceptionCauseAsValue(Long value);

    public Response setExceptionResult(IMESChoiceElement exceptionResult);

    public Response setExceptionResultAsMeaning(String meaning);

    public Response setExceptionResultAsValue(Long value);

    public Response setExternalIdentifier(String externalIdentifier);

    public Response setIdentifier(String identifier);

    public Response setRiskClass(IMESChoiceElement riskClass);

    public Response setRiskClassAsMeaning(String meaning);

    public Response setRiskClassAsValue(Long value);

    public Response setStatus(IMESChoiceElement status);

    public Response setStatusAsMeaning(String meaning);

    public Response setStatusAsValue(Long value);
}
