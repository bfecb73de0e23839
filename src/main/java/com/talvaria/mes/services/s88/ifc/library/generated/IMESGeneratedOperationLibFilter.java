/*
 * Declares a query builder over operation library records. Each for... method names one property
 * and one comparison, then returns the filter typed as IMESOperationLibFilter, so calls can be
 * chained before getFilteredObjects yields a List of IMESOperationLib. The comparisons offered
 * depend on the property's Java type. Long properties get EqualTo, NotEqualTo,
 * GreaterThanOrEqualTo and LessThan. String properties get EqualTo, NotEqualTo, Containing and
 * StartingWith. Boolean, DsList, byte[], signature and operation properties get only EqualTo and
 * NotEqualTo. Every condition method declares the checked DatasweepException, so a chain of them
 * needs one enclosing try or a throws clause.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

public interface IMESGeneratedOperationLibFilter extends IMESATObjectFilter {

    /**
     * The result is a typed List of the library subtype. The PNuts variant of this method returns
     * an untyped Response instead.
     */
    public List<IMESOperationLib> getFilteredObjects();

    /**
     * Signature conditions take a whole IMESSignature object, not an identifier or name, and offer
     * only equality and inequality.
     */
    IMESOperationLibFilter forESigForStatusApproveEqualTo(IMESSignature value) throws DatasweepException;

    IMESOperationLibFilter forESigForStatusApproveNotEqualTo(IMESSignature value) throws DatasweepException;

    IMESOperationLibFilter forESigForStatusArchiveEqualTo(IMESSignature value) throws DatasweepException;

    IMESOperationLibFilter forESigForStatusArchiveNotEqualTo(IMESSignature value) throws DatasweepException;

    /**
     * No LessThanOrEqualTo or GreaterThan exists, so bounds on integer values are shifted by one.
     * For example, status <= 5 becomes forBbStatusLessThan(6L), and status > 5 becomes
     * forBbStatusGreaterThanOrEqualTo(6L). The shift overflows if the bound is Long.MAX_VALUE,
     * because adding one wraps to Long.MIN_VALUE.
     */
    IMESOperationLibFilter forBbStatusEqualTo(Long value) throws DatasweepException;

    IMESOperationLibFilter forBbStatusGreaterThanOrEqualTo(Long value) throws DatasweepException;

    IMESOperationLibFilter forBbStatusLessThan(Long value) throws DatasweepException;

    IMESOperationLibFilter forBbStatusNotEqualTo(Long value) throws DatasweepException;

    /**
     * bbType offers the same four comparisons as bbStatus, so the same one-off shift applies to
     * its bounds.
     */
    IMESOperationLibFilter forBbTypeEqualTo(Long value) throws DatasweepException;

    IMESOperationLibFilter forBbTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

    IMESOperationLibFilter forBbTypeLessThan(Long value) throws DatasweepException;

    IMESOperationLibFilter forBbTypeNotEqualTo(Long value) throws DatasweepException;

    /**
     * For every String property, StartingWith is the narrower test. Any value that starts with a
     * fragment such as "Mix" also contains it, so StartingWith("Mix") can only match a subset of
     * what Containing("Mix") matches.
     */
    IMESOperationLibFilter forCategory1Containing(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory1EqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory1NotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory1StartingWith(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory2Containing(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory2EqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory2NotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory2StartingWith(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory3Containing(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory3EqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory3NotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forCategory3StartingWith(String value) throws DatasweepException;

    IMESOperationLibFilter forDerivedFromNameContaining(String value) throws DatasweepException;

    IMESOperationLibFilter forDerivedFromNameEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forDerivedFromNameNotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forDerivedFromNameStartingWith(String value) throws DatasweepException;

    IMESOperationLibFilter forDescriptionContaining(String value) throws DatasweepException;

    IMESOperationLibFilter forDescriptionEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forDescriptionNotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forDescriptionStartingWith(String value) throws DatasweepException;

    IMESOperationLibFilter forExecutionActivityNameContaining(String value) throws DatasweepException;

    IMESOperationLibFilter forExecutionActivityNameEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forExecutionActivityNameNotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forExecutionActivityNameStartingWith(String value) throws DatasweepException;

    /**
     * The parameter is a boxed Boolean, so null can be passed as well as true and false.
     */
    IMESOperationLibFilter forInternalEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forInternalNotEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forIsRecipeStructureValidEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forIsRecipeStructureValidNotEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forIsWeighAndDispenseEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forIsWeighAndDispenseNotEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forIsWhiteBoxBBEqualTo(Boolean value) throws DatasweepException;

    IMESOperationLibFilter forIsWhiteBoxBBNotEqualTo(Boolean value) throws DatasweepException;

    /**
     * operationLibName gets the same four String comparisons as the category and description
     * properties.
     */
    IMESOperationLibFilter forOperationLibNameContaining(String value) throws DatasweepException;

    IMESOperationLibFilter forOperationLibNameEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forOperationLibNameNotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forOperationLibNameStartingWith(String value) throws DatasweepException;

    /**
     * The exception-text lists are compared as whole DsList values. There is no condition for a
     * list containing one given text.
     */
    IMESOperationLibFilter forOperatorExceptionTxtsEqualTo(DsList value) throws DatasweepException;

    IMESOperationLibFilter forOperatorExceptionTxtsNotEqualTo(DsList value) throws DatasweepException;

    IMESOperationLibFilter forReviewerExceptionTxtsEqualTo(DsList value) throws DatasweepException;

    IMESOperationLibFilter forReviewerExceptionTxtsNotEqualTo(DsList value) throws DatasweepException;

    /**
     * Revision is a String property, so its ordering cannot be tested here. Only text matching is
     * available, for example forRevisionStartingWith("2").
     */
    IMESOperationLibFilter forRevisionContaining(String value) throws DatasweepException;

    IMESOperationLibFilter forRevisionEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forRevisionNotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forRevisionStartingWith(String value) throws DatasweepException;

    /**
     * The serialized representation can only be matched as a complete byte array, with no partial
     * or prefix test.
     */
    IMESOperationLibFilter forSerializedRepEqualTo(byte[] value) throws DatasweepException;

    IMESOperationLibFilter forSerializedRepNotEqualTo(byte[] value) throws DatasweepException;

    IMESOperationLibFilter forShortDescriptionContaining(String value) throws DatasweepException;

    IMESOperationLibFilter forShortDescriptionEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException;

    IMESOperationLibFilter forShortDescriptionStartingWith(String value) throws DatasweepException;

    /**
     * This condition takes an IMESOperation reference and is independent of
     * forIsWhiteBoxBBEqualTo, which tests the Boolean flag.
     */
    IMESOperationLibFilter forWhiteBoxBBEqualTo(IMESOperation value) throws DatasweepException;

    IMESOperationLibFilter forWhiteBoxBBNotEqualTo(IMESOperation value) throws DatasweepException;
}
