/*
 * Repeats every property of IMESGeneratedOperationLib with 21 getters and 21 setters. Each returns
 * a Response rather than the typed value or void. Getters are grouped by type: byte array, lists,
 * object references, Booleans, Longs, then Strings. Setters run alphabetically and take the same
 * parameter types as the typed interface.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

public interface IMESGeneratedOperationLibPNuts extends IMESATObjectPNuts {

    /**
     * The byte array comes back wrapped in a Response, so callers get no compile-time array type.
     */
    Response getSerializedRep();

    Response getOperatorExceptionTxts();

    Response getReviewerExceptionTxts();

    Response getESigForStatusApprove();

    Response getESigForStatusArchive();

    Response getWhiteBoxBB();

    /**
     * The Boolean getters also return Response, so a caller must unwrap the value before any
     * true/false test.
     */
    Response getInternal();

    Response getIsRecipeStructureValid();

    Response getIsWeighAndDispense();

    Response getIsWhiteBoxBB();

    Response getBbStatus();

    Response getBbType();

    Response getCategory1();

    Response getCategory2();

    Response getCategory3();

    Response getDerivedFromName();

    Response getDescription();

    Response getExecutionActivityName();

    Response getOperationLibName();

    Response getRevision();

    Response getShortDescription();

    /**
     * Setters return a Response where the typed interface's setters return void.
     */
    Response setBbStatus(Long value);

    Response setBbType(Long value);

    Response setCategory1(String value);

    Response setCategory2(String value);

    Response setCategory3(String value);

    Response setDerivedFromName(String value);

    Response setDescription(String value);

    Response setESigForStatusApprove(IMESSignature aValue);

    Response setESigForStatusArchive(IMESSignature aValue);

    Response setExecutionActivityName(String value);

    Response setInternal(Boolean value);

    Response setIsRecipeStructureValid(Boolean value);

    Response setIsWeighAndDispense(Boolean value);

    Response setIsWhiteBoxBB(Boolean value);

    Response setOperationLibName(String value);

    Response setOperatorExceptionTxts(DsList value);

    Response setReviewerExceptionTxts(DsList value);

    Response setRevision(String value);

    Response setSerializedRep(byte[] value);

    Response setShortDescription(String value);

    /**
     * This setter still takes a typed IMESOperation, unlike the getters, which all return
     * Response.
     */
    Response setWhiteBoxBB(IMESOperation value);

}
