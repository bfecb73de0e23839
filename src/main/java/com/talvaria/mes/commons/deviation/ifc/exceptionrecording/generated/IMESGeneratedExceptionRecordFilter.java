/*
 * Declares query-building methods for exception records, one group per property of
 * IMESGeneratedExceptionRecord. Each method names a condition on one property and returns the
 * IMESExceptionRecordFilter type, so calls can be chained. The operators on offer depend on the
 * property type. The Boolean bookmark gets equality and inequality. String properties add
 * Containing and StartingWith. Choice-list properties are compared by their Long value with
 * EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan. The condition methods declare
 * DatasweepException, and getFilteredObjects then returns matching records as a list of
 * IMESExceptionRecord.
 */
package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;

import java.util.List;

/**
 * Extends IMESATObjectFilter, so the generic filter operations of that base type sit alongside
 * these per-property conditions.
 */
public interface IMESGeneratedExceptionRecordFilter extends IMESATObjectFilter
{
    /**
     * The bookmark conditions take the Boolean wrapper, so a null argument is expressible at the
     * call site. What it matches is decided by the implementation.
     */
    public IMESExceptionRecordFilter forBookmarkEqualTo(Boolean valueBookmark)
            throws DatasweepException;

    public IMESExceptionRecordFilter forBookmarkNotEqualTo(Boolean valueBookmark)
            throws DatasweepException;

    /**
     * Each String property has four operators. By name, Containing matches the text anywhere in
     * the value and StartingWith only at its start. For example, "AB" occurs in "XABY", but "XABY"
     * does not start with "AB".
     */
    public IMESExceptionRecordFilter forCapaIdContaining(String valueCapaId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCapaIdEqualTo(String valueCapaId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCapaIdNotEqualTo(String valueCapaId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCapaIdStartingWith(String valueCapaId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCommunicationIdContaining(String valueCommunicationId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCommunicationIdEqualTo(String valueCommunicationId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCommunicationIdNotEqualTo(String valueCommunicationId)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCommunicationIdStartingWith(String valueCommunicationId)
            throws DatasweepException;

    /**
     * Choice-list properties are filtered by their Long value, the same form as the record's
     * AsValue accessors, never by element or meaning string.
     */
    public IMESExceptionRecordFilter forCommunicationStatusEqualTo(Long valueCommunicationStatus)
            throws DatasweepException;

    /**
     * Only >= and < are declared. Because the arguments are whole numbers, "greater than 3" is
     * written as GreaterThanOrEqualTo(4) and "at most 7" as LessThan(8).
     */
    public IMESExceptionRecordFilter forCommunicationStatusGreaterThanOrEqualTo(
            Long valueCommunicationStatus) throws DatasweepException;

    public IMESExceptionRecordFilter forCommunicationStatusLessThan(Long valueCommunicationStatus)
            throws DatasweepException;

    public IMESExceptionRecordFilter forCommunicationStatusNotEqualTo(
            Long valueCommunicationStatus) throws DatasweepException;

    public IMESExceptionRecordFilter forDescriptionContaining(String valueDescription)
            throws DatasweepException;

    public IMESExceptionRecordFilter forDescriptionEqualTo(String valueDescription)
            throws DatasweepException;

    public IMESExceptionRecordFilter forDescriptionNotEqualTo(String valueDescription)
            throws DatasweepException;

    public IMESExceptionRecordFilter forDescriptionStartingWith(String valueDescription)
            throws DatasweepException;

    /**
     * excClassification uses the same four Long operators as communicationStatus. The strict and
     * inclusive bounds work the same way.
     */
    public IMESExceptionRecordFilter forExcClassificationEqualTo(Long valueExcClassification)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExcClassificationGreaterThanOrEqualTo(
            Long valueExcClassification) throws DatasweepException;

    public IMESExceptionRecordFilter forExcClassificationLessThan(Long valueExcClassification)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExcClassificationNotEqualTo(Long valueExcClassification)
            throws DatasweepException;

    /**
     * exceptionCategory is compared by its Long value like every other choice-list property. There
     * is no Containing or StartingWith for it.
     */
    public IMESExceptionRecordFilter forExceptionCategoryEqualTo(Long valueExceptionCategory)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionCategoryGreaterThanOrEqualTo(
            Long valueExceptionCategory) throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionCategoryLessThan(Long valueExceptionCategory)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionCategoryNotEqualTo(Long valueExceptionCategory)
            throws DatasweepException;

    /**
     * exceptionCause offers EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan on its Long
     * value.
     */
    public IMESExceptionRecordFilter forExceptionCauseEqualTo(Long valueExceptionCause)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionCauseGreaterThanOrEqualTo(
            Long valueExceptionCause) throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionCauseLessThan(Long valueExceptionCause)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionCauseNotEqualTo(Long valueExceptionCause)
            throws DatasweepException;

    /**
     * exceptionResult follows the same Long operator set. A range such as 2 to 4 inclusive maps to
     * GreaterThanOrEqualTo(2) and LessThan(5).
     */
    public IMESExceptionRecordFilter forExceptionResultEqualTo(Long valueExceptionResult)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionResultGreaterThanOrEqualTo(
            Long valueExceptionResult) throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionResultLessThan(Long valueExceptionResult)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExceptionResultNotEqualTo(Long valueExceptionResult)
            throws DatasweepException;

    /**
     * externalIdentifier and identifier are separate String properties, each with its own four
     * operators and its own column.
     */
    public IMESExceptionRecordFilter forExternalIdentifierContaining(String valueExternalIdentifier)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExternalIdentifierEqualTo(String valueExternalIdentifier)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExternalIdentifierNotEqualTo(String valueExternalIdentifier)
            throws DatasweepException;

    public IMESExceptionRecordFilter forExternalIdentifierStartingWith(
            String valueExternalIdentifier) throws DatasweepException;

    public IMESExceptionRecordFilter forIdentifierContaining(String valueIdentifier)
            throws DatasweepException;

    public IMESExceptionRecordFilter forIdentifierEqualTo(String valueIdentifier)
            throws DatasweepException;

    public IMESExceptionRecordFilter forIdentifierNotEqualTo(String valueIdentifier)
            throws DatasweepException;

    public IMESExceptionRecordFilter forIdentifierStartingWith(String valueIdentifier)
            throws DatasweepException;

    /**
     * riskClass is compared by its Long value with the same four operators as the other choice
     * properties.
     */
    public IMESExceptionRecordFilter forRiskClassEqualTo(Long valueRiskClass)
            throws DatasweepException;

    public IMESExceptionRecordFilter forRiskClassGreaterThanOrEqualTo(Long valueRiskClass)
            throws DatasweepException;

    public IMESExceptionRecordFilter forRiskClassLessThan(Long valueRiskClass)
            throws DatasweepException;

    public IMESExceptionRecordFilter forRiskClassNotEqualTo(Long valueRiskClass)
            throws DatasweepException;

    /**
     * The status conditions repeat the Long operator pattern. Unlike the first two, these
     * declarations fit on a single line.
     */
    public IMESExceptionRecordFilter forStatusEqualTo(Long valueStatus) throws DatasweepException;

    public IMESExceptionRecordFilter forStatusGreaterThanOrEqualTo(Long valueStatus)
            throws DatasweepException;

    public IMESExceptionRecordFilter forStatusLessThan(Long valueStatus) throws DatasweepException;

    public IMESExceptionRecordFilter forStatusNotEqualTo(Long valueStatus) throws DatasweepException;

    /**
     * Returns List<IMESExceptionRecord>, the non-generated record type rather than
     * IMESGeneratedExceptionRecord. Unlike the condition methods, it declares no checked
     * exception.
     */
    public List<IMESExceptionRecord> getFilteredObjects();
}
