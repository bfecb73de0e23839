/*
 * Builds query criteria for stored rows of the X_ProcedureLib AT definition and returns the
 * matching procedure library objects. Each for... method adds one condition on one column through
 * an inherited MESATObjectFilter helper. It casts that helper's result to IMESProcedureLibFilter,
 * so calls can be chained before getFilteredObjects runs the query. Criteria that take signatures
 * or procedures compare by their key, and a null argument is passed on as null. The class is
 * abstract, so the object returned by the helpers must implement IMESProcedureLibFilter for the
 * casts to succeed, which a concrete subclass can provide.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLibFilter;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedProcedureLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.util.List;

/**
 * Generated implementation filter for interface {@link IMESProcedureLibFilter}.
 */
public abstract class MESGeneratedProcedureLibFilter extends MESATObjectFilter implements IMESGeneratedProcedureLibFilter
{
    /**
     * Fixed at 1 so that serialized filters stay compatible; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1;

    /**
     * Passed to the superclass as the definition being queried; every column name used below must
     * exist on this definition. It is protected so subclasses can reuse the same name.
     */
    protected static final String ATDEFINITION_NAME = "X_ProcedureLib";

    /**
     * Binds the filter to the given server and to ATDEFINITION_NAME; the other constructor
     * delegates here, so both construction paths share this setup.
     */
    public MESGeneratedProcedureLibFilter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Takes the server from PCContext instead of a caller, so it relies on that context already
     * holding a server when the filter is created.
     */
    public MESGeneratedProcedureLibFilter()
    {
       this(PCContext.getServerImpl());
    }

    /**
     * Runs the query with all criteria added so far and returns the rows as IMESProcedureLib
     * objects through the MESATObject helper. Criteria added after this call only affect later
     * calls.
     */
    public List<IMESProcedureLib> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, IMESProcedureLib.class);
    }


    /**
     * The signature is matched by its key, not by the object itself. A null signature becomes a
     * null criterion value, so how null is matched is left to the inherited helper.
     */
    public IMESProcedureLibFilter forESigForStatusApproveEqualTo(IMESSignature value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_eSigForStatusApprove", (value == null ? null : value.getKey()));
    }

    /**
     * Mirrors the equality criterion with the same key conversion, including the null-to-null
     * case.
     */
    public IMESProcedureLibFilter forESigForStatusApproveNotEqualTo(IMESSignature value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_eSigForStatusApprove", (value == null ? null : value.getKey()));
    }

    /**
     * Same key-based matching as the approve signature, applied to the archive signature column.
     */
    public IMESProcedureLibFilter forESigForStatusArchiveEqualTo(IMESSignature value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_eSigForStatusArchive", (value == null ? null : value.getKey()));
    }

    public IMESProcedureLibFilter forESigForStatusArchiveNotEqualTo(IMESSignature value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_eSigForStatusArchive", (value == null ? null : value.getKey()));
    }

    /**
     * Unlike the signature criteria, the AccessPrivilege is handed to the helper as it is, with no
     * key conversion. The method is protected, so only subclasses can add this criterion.
     */
    protected IMESProcedureLibFilter forAccPrvConfidentialObjEqualTo(AccessPrivilege value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_accPrvConfidentialObj", value);
    }

    protected IMESProcedureLibFilter forAccPrvConfidentialObjNotEqualTo(AccessPrivilege value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_accPrvConfidentialObj", value);
    }

    /**
     * The baseline name and revision criteria are protected, while most other columns have public
     * criteria. Callers outside the class hierarchy cannot filter on these columns unless a
     * subclass exposes them.
     */
    protected IMESProcedureLibFilter forBaselineNameContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_baselineName", value);
    }

    protected IMESProcedureLibFilter forBaselineNameEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_baselineName", value);
    }

    protected IMESProcedureLibFilter forBaselineNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_baselineName", value);
    }

    protected IMESProcedureLibFilter forBaselineNameStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_baselineName", value);
    }

    /**
     * Baseline revision offers the same four string comparisons as baseline name, against its own
     * column.
     */
    protected IMESProcedureLibFilter forBaselineRevisionContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_baselineRevision", value);
    }

    protected IMESProcedureLibFilter forBaselineRevisionEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_baselineRevision", value);
    }

    protected IMESProcedureLibFilter forBaselineRevisionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_baselineRevision", value);
    }

    protected IMESProcedureLibFilter forBaselineRevisionStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_baselineRevision", value);
    }

    /**
     * Numeric status criteria can be combined into a half-open range. For example,
     * forBbStatusGreaterThanOrEqualTo(2L) followed by forBbStatusLessThan(5L) keeps status values
     * 2, 3 and 4. No strictly-greater or less-or-equal variant exists here.
     */
    public IMESProcedureLibFilter forBbStatusEqualTo(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_bbStatus", value);
    }

    /**
     * This is the inclusive lower bound of a range; pair it with forBbStatusLessThan for the
     * exclusive upper bound.
     */
    public IMESProcedureLibFilter forBbStatusGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameGreaterThanOrEqualTo("X_bbStatus", value);
    }

    public IMESProcedureLibFilter forBbStatusLessThan(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameLessThan("X_bbStatus", value);
    }

    public IMESProcedureLibFilter forBbStatusNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_bbStatus", value);
    }

    /**
     * Uses the same four comparisons and range pattern as the status criteria, applied to the type
     * column.
     */
    public IMESProcedureLibFilter forBbTypeEqualTo(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_bbType", value);
    }

    public IMESProcedureLibFilter forBbTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameGreaterThanOrEqualTo("X_bbType", value);
    }

    public IMESProcedureLibFilter forBbTypeLessThan(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameLessThan("X_bbType", value);
    }

    public IMESProcedureLibFilter forBbTypeNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_bbType", value);
    }

    /**
     * Each text column offers four comparisons: Containing, EqualTo, NotEqualTo and StartingWith.
     * The numbered category criteria 1, 2 and 3 map to the columns X_Category_1, X_Category_2 and
     * X_Category_3.
     */
    public IMESProcedureLibFilter forCategory1Containing(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_Category_1", value);
    }

    public IMESProcedureLibFilter forCategory1EqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_Category_1", value);
    }

    public IMESProcedureLibFilter forCategory1NotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_Category_1", value);
    }

    public IMESProcedureLibFilter forCategory1StartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_Category_1", value);
    }

    /**
     * Second category column, with the same four text comparisons as category 1.
     */
    public IMESProcedureLibFilter forCategory2Containing(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_Category_2", value);
    }

    public IMESProcedureLibFilter forCategory2EqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_Category_2", value);
    }

    public IMESProcedureLibFilter forCategory2NotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_Category_2", value);
    }

    public IMESProcedureLibFilter forCategory2StartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_Category_2", value);
    }

    /**
     * Third category column, with the same four text comparisons.
     */
    public IMESProcedureLibFilter forCategory3Containing(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_Category_3", value);
    }

    public IMESProcedureLibFilter forCategory3EqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_Category_3", value);
    }

    public IMESProcedureLibFilter forCategory3NotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_Category_3", value);
    }

    public IMESProcedureLibFilter forCategory3StartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_Category_3", value);
    }

    /**
     * Text criteria on the derived-from name column.
     */
    public IMESProcedureLibFilter forDerivedFromNameContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_derivedFromName", value);
    }

    public IMESProcedureLibFilter forDerivedFromNameEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_derivedFromName", value);
    }

    public IMESProcedureLibFilter forDerivedFromNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_derivedFromName", value);
    }

    public IMESProcedureLibFilter forDerivedFromNameStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_derivedFromName", value);
    }

    /**
     * The full description column; the short description has its own column further down.
     */
    public IMESProcedureLibFilter forDescriptionContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_description", value);
    }

    public IMESProcedureLibFilter forDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_description", value);
    }

    public IMESProcedureLibFilter forDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_description", value);
    }

    public IMESProcedureLibFilter forDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_description", value);
    }

    /**
     * Text criteria on the execution activity name column.
     */
    public IMESProcedureLibFilter forExecutionActivityNameContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_executionActivityName", value);
    }

    public IMESProcedureLibFilter forExecutionActivityNameEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_executionActivityName", value);
    }

    public IMESProcedureLibFilter forExecutionActivityNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_executionActivityName", value);
    }

    public IMESProcedureLibFilter forExecutionActivityNameStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_executionActivityName", value);
    }

    /**
     * Takes a boxed Boolean, so null can be passed through to the helper in addition to true and
     * false.
     */
    public IMESProcedureLibFilter forInternalEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_internal", value);
    }

    public IMESProcedureLibFilter forInternalNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_internal", value);
    }

    /**
     * Boolean criterion on the recipe-structure-valid flag, with equal and not-equal forms only.
     */
    public IMESProcedureLibFilter forIsRecipeStructureValidEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_isRecipeStructureValid", value);
    }

    public IMESProcedureLibFilter forIsRecipeStructureValidNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_isRecipeStructureValid", value);
    }

    /**
     * This flag column is separate from X_whiteBoxBB, which holds a procedure reference and has
     * its own criteria at the end.
     */
    public IMESProcedureLibFilter forIsWhiteBoxBBEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_isWhiteBoxBB", value);
    }

    public IMESProcedureLibFilter forIsWhiteBoxBBNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_isWhiteBoxBB", value);
    }

    /**
     * Text criteria on the procedure library name column.
     */
    public IMESProcedureLibFilter forProcedureLibNameContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_procedureLibName", value);
    }

    public IMESProcedureLibFilter forProcedureLibNameEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_procedureLibName", value);
    }

    public IMESProcedureLibFilter forProcedureLibNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_procedureLibName", value);
    }

    public IMESProcedureLibFilter forProcedureLibNameStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_procedureLibName", value);
    }

    /**
     * These criteria match the library's own revision column, which is distinct from
     * X_baselineRevision above.
     */
    public IMESProcedureLibFilter forRevisionContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_revision", value);
    }

    public IMESProcedureLibFilter forRevisionEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_revision", value);
    }

    public IMESProcedureLibFilter forRevisionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_revision", value);
    }

    public IMESProcedureLibFilter forRevisionStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_revision", value);
    }

    /**
     * The byte array is passed whole as the comparison value; no Containing or StartingWith form
     * exists for this column.
     */
    public IMESProcedureLibFilter forSerializedRepEqualTo(byte[] value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_serializedRep", value);
    }

    public IMESProcedureLibFilter forSerializedRepNotEqualTo(byte[] value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_serializedRep", value);
    }

    /**
     * The column name here starts with an uppercase S, unlike most other columns. Column strings
     * must match the definition exactly, so the casing must be kept as it is.
     */
    public IMESProcedureLibFilter forShortDescriptionContaining(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameContaining("X_ShortDescription", value);
    }

    public IMESProcedureLibFilter forShortDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_ShortDescription", value);
    }

    public IMESProcedureLibFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_ShortDescription", value);
    }

    public IMESProcedureLibFilter forShortDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameStartingWith("X_ShortDescription", value);
    }

    /**
     * The procedure is matched by its key, like the signature criteria; a null procedure becomes a
     * null criterion value.
     */
    public IMESProcedureLibFilter forWhiteBoxBBEqualTo(IMESProcedure value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameEqualTo("X_whiteBoxBB", (value == null ? null : value.getKey()));
    }

    /**
     * Uses the same key conversion as the equality form; what a null key matches under not-equal
     * depends on the inherited helper.
     */
    public IMESProcedureLibFilter forWhiteBoxBBNotEqualTo(IMESProcedure value) throws DatasweepException
    {
        return (IMESProcedureLibFilter) forColumnNameNotEqualTo("X_whiteBoxBB", (value == null ? null : value.getKey()));
    }

}
