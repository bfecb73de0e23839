/*
 * Mirrors IMESGeneratedOperationLibFilter method for method, with the same names and parameter
 * types. Every method returns a Response instead of the chained filter or the typed List, and none
 * declares DatasweepException, so callers need no try/catch for it. The operators per property
 * type match those of the typed filter.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

public interface IMESGeneratedOperationLibFilterPNuts extends IMESATObjectFilterPNuts {

    /**
     * The result arrives as a Response rather than a List of IMESOperationLib, so the element type
     * is not checked at compile time.
     */
    Response getFilteredObjects();

    /**
     * Each condition returns a Response, not an IMESOperationLibFilter, so the typed filter's
     * fluent chaining does not carry over directly.
     */
    Response forESigForStatusApproveEqualTo(IMESSignature value);

    Response forESigForStatusApproveNotEqualTo(IMESSignature value);

    Response forESigForStatusArchiveEqualTo(IMESSignature value);

    Response forESigForStatusArchiveNotEqualTo(IMESSignature value);

    /**
     * The same one-off shift applies as in the typed filter. For example, status <= 5 is written
     * as forBbStatusLessThan(6L).
     */
    Response forBbStatusEqualTo(Long value);

    Response forBbStatusGreaterThanOrEqualTo(Long value);

    Response forBbStatusLessThan(Long value);

    Response forBbStatusNotEqualTo(Long value);

    Response forBbTypeEqualTo(Long value);

    Response forBbTypeGreaterThanOrEqualTo(Long value);

    Response forBbTypeLessThan(Long value);

    Response forBbTypeNotEqualTo(Long value);

    /**
     * The String conditions keep the four operators Containing, EqualTo, NotEqualTo and
     * StartingWith.
     */
    Response forCategory1Containing(String value);

    Response forCategory1EqualTo(String value);

    Response forCategory1NotEqualTo(String value);

    Response forCategory1StartingWith(String value);

    Response forCategory2Containing(String value);

    Response forCategory2EqualTo(String value);

    Response forCategory2NotEqualTo(String value);

    Response forCategory2StartingWith(String value);

    Response forCategory3Containing(String value);

    Response forCategory3EqualTo(String value);

    Response forCategory3NotEqualTo(String value);

    Response forCategory3StartingWith(String value);

    Response forDerivedFromNameContaining(String value);

    Response forDerivedFromNameEqualTo(String value);

    Response forDerivedFromNameNotEqualTo(String value);

    Response forDerivedFromNameStartingWith(String value);

    Response forDescriptionContaining(String value);

    Response forDescriptionEqualTo(String value);

    Response forDescriptionNotEqualTo(String value);

    Response forDescriptionStartingWith(String value);

    Response forExecutionActivityNameContaining(String value);

    Response forExecutionActivityNameEqualTo(String value);

    Response forExecutionActivityNameNotEqualTo(String value);

    Response forExecutionActivityNameStartingWith(String value);

    /**
     * Boolean conditions accept a boxed Boolean, so null is a legal argument.
     */
    Response forInternalEqualTo(Boolean value);

    Response forInternalNotEqualTo(Boolean value);

    Response forIsRecipeStructureValidEqualTo(Boolean value);

    Response forIsRecipeStructureValidNotEqualTo(Boolean value);

    Response forIsWeighAndDispenseEqualTo(Boolean value);

    Response forIsWeighAndDispenseNotEqualTo(Boolean value);

    Response forIsWhiteBoxBBEqualTo(Boolean value);

    Response forIsWhiteBoxBBNotEqualTo(Boolean value);

    Response forOperationLibNameContaining(String value);

    Response forOperationLibNameEqualTo(String value);

    Response forOperationLibNameNotEqualTo(String value);

    Response forOperationLibNameStartingWith(String value);

    /**
     * The exception-text lists are matched only as whole DsList values.
     */
    Response forOperatorExceptionTxtsEqualTo(DsList value);

    Response forOperatorExceptionTxtsNotEqualTo(DsList value);

    Response forReviewerExceptionTxtsEqualTo(DsList value);

    Response forReviewerExceptionTxtsNotEqualTo(DsList value);

    Response forRevisionContaining(String value);

    Response forRevisionEqualTo(String value);

    Response forRevisionNotEqualTo(String value);

    Response forRevisionStartingWith(String value);

    /**
     * The byte array is matched only as a complete value.
     */
    Response forSerializedRepEqualTo(byte[] value);

    Response forSerializedRepNotEqualTo(byte[] value);

    Response forShortDescriptionContaining(String value);

    Response forShortDescriptionEqualTo(String value);

    Response forShortDescriptionNotEqualTo(String value);

    Response forShortDescriptionStartingWith(String value);

    /**
     * This condition matches on the IMESOperation reference, not the isWhiteBoxBB flag.
     */
    Response forWhiteBoxBBEqualTo(IMESOperation value);

    Response forWhiteBoxBBNotEqualTo(IMESOperation value);

}
