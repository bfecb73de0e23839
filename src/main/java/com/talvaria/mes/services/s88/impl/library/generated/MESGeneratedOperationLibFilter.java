package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLibFilter;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedOperationLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

/**
 * Abstract base for filters over rows of the X_OperationLib AT definition. Each forX method adds
 * one criterion on one X_ column and returns the result of the inherited forColumnName call, cast
 * to IMESOperationLibFilter, so the concrete subclass must implement that interface or the cast
 * fails at run time.
 */
public abstract class MESGeneratedOperationLibFilter extends MESATObjectFilter implements IMESGeneratedOperationLibFilter {
    
    /**
     * Bump this if the serialized form of the filter changes.
     */
    private static final long serialVersionUID = 1L;
        
    /**
     * Name of the AT definition this filter works on.
     */
    protected static final String ATDEFINITION_NAME = "X_OperationLib";

    public MESGeneratedOperationLibFilter(Server server) {
        // The definition name fixes which table is queried, so every column name used below must
        // exist in X_OperationLib.
        super(server, ATDEFINITION_NAME);
    }
    
    public MESGeneratedOperationLibFilter() {
        // Takes the server from PCContext, so this constructor needs a context with a server
        // already set up.
        this(PCContext.getServerImpl());
    }

    @Override
    public List<IMESOperationLib> getFilteredObjects() {
        // Matching rows come back typed as IMESOperationLib rather than as raw rows.
        return MESATObject.getFilteredMESATObjectList(this, IMESOperationLib.class);
    }
    
    /**
     * Creates a filter for the signature of the user who approved the status of the instance
     * <p>
     * Source column AT definition: X_eSigForStatusApprove
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forESigForStatusApproveEqualTo(final IMESSignature value) throws DatasweepException {
    	// The column holds the signature's key, not the object, so the key is what gets compared.
    	// A null signature is passed on as null instead of being dereferenced, so no
    	// NullPointerException is thrown here.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_eSigForStatusApprove", value == null ? null : value.getKey());
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the ESigForStatusApprove column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forESigForStatusApproveNotEqualTo(final IMESSignature value) throws DatasweepException {
		// Same key conversion as the EQUAL variant, so both compare the same stored value.
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_eSigForStatusApprove", value == null ? null : value.getKey());
	}

    /**
     * Creates a filter for the signature of the user who archived the status of the instance
     * <p>
     * Source column AT definition: X_eSigForStatusArchive
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forESigForStatusArchiveEqualTo(final IMESSignature value) throws DatasweepException {
    	// Archive signature column: matched by key, with null passed through as for the approve
    	// signature.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_eSigForStatusArchive", value == null ? null : value.getKey());
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the ESigForStatusArchive column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forESigForStatusArchiveNotEqualTo(final IMESSignature value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_eSigForStatusArchive", value == null ? null : value.getKey());
	}

    /**
     * Creates a filter for the access privilege for viewing of this object.
     * <p>
     * Source column AT definition: X_accPrvConfidentialObj
     */
    @SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forAccPrvConfidentialObjEqualTo(final AccessPrivilege value) throws DatasweepException {
    	// The value is passed as the AccessPrivilege object itself, unlike the signature and
    	// operation columns, which are reduced to their keys. This and the other protected filters
    	// can only be reached through subclasses.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_accPrvConfidentialObj", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the AccPrvConfidentialObj column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forAccPrvConfidentialObjNotEqualTo(final AccessPrivilege value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_accPrvConfidentialObj", value);
	}

    /**
     * Creates a filter for the allowed usage types set.
     * <p>
     * Source column AT definition: X_allowedUsageTypesSet
     */
    @SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forAllowedUsageTypesSetEqualTo(final Long value) throws DatasweepException {
    	// The usage type set is a Long column. EQUAL matches one exact stored value, not
    	// membership of a single type within the set.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_allowedUsageTypesSet", value);
    }

    /**
	 * Creates a filter with a GREATER THAN OR EQUAL criterion for the AllowedUsageTypesSet column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forAllowedUsageTypesSetGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// Together with forAllowedUsageTypesSetLessThan this gives a half-open range when both
		// criteria apply. For example, at least 4 and below 8 selects 4, 5, 6 and 7.
		return (IMESOperationLibFilter) forColumnNameGreaterThanOrEqualTo("X_allowedUsageTypesSet", value);
	}

    /**
	 * Creates a filter with a LESS THAN criterion for the AllowedUsageTypesSet column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forAllowedUsageTypesSetLessThan(final Long value) throws DatasweepException {
		// The upper bound is exclusive. To include 8, pass 9.
		return (IMESOperationLibFilter) forColumnNameLessThan("X_allowedUsageTypesSet", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the AllowedUsageTypesSet column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forAllowedUsageTypesSetNotEqualTo(final Long value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_allowedUsageTypesSet", value);
	}

    /**
     * Creates a filter for the base line name.
     * <p>
     * Source column AT definition: X_baselineName
     */
    @SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineNameContaining(final String value) throws DatasweepException {
    	// CONTAINING matches the value anywhere in the name, while STARTING WITH only matches it
    	// at the start.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_baselineName", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the BaselineName column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineNameEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_baselineName", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the BaselineName column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineNameNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_baselineName", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the BaselineName column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineNameStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_baselineName", value);
	}

    /**
     * Creates a filter for the base line revision.
     * <p>
     * Source column AT definition: X_baselineRevision
     */
    @SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineRevisionContaining(final String value) throws DatasweepException {
    	// The revision is filtered as a String, so any ordering of revisions is not available
    	// through these methods.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_baselineRevision", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the BaselineRevision column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineRevisionEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_baselineRevision", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the BaselineRevision column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineRevisionNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_baselineRevision", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the BaselineRevision column
	 */
	@SuppressWarnings("unchecked")
	protected IMESOperationLibFilter forBaselineRevisionStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_baselineRevision", value);
	}

    /**
     * Creates a filter for the BB status
     * <p>
     * Source column AT definition: X_bbStatus
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbStatusEqualTo(final Long value) throws DatasweepException {
    	// The status is a Long code. GreaterThanOrEqualTo and LessThan can be combined to select a
    	// band of codes.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_bbStatus", value);
    }

    /**
	 * Creates a filter with a GREATER THAN OR EQUAL criterion for the BBStatus column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbStatusGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// Inclusive lower bound for a status band. With LessThan(5), a lower bound of 2 selects 2,
		// 3 and 4.
		return (IMESOperationLibFilter) forColumnNameGreaterThanOrEqualTo("X_bbStatus", value);
	}

    /**
	 * Creates a filter with a LESS THAN criterion for the BBStatus column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbStatusLessThan(final Long value) throws DatasweepException {
		// Exclusive upper bound, matching the pattern of the other LessThan filters in this class.
		return (IMESOperationLibFilter) forColumnNameLessThan("X_bbStatus", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the BBStatus column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbStatusNotEqualTo(final Long value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_bbStatus", value);
	}

    /**
     * Creates a filter for the BB type
     * <p>
     * Source column AT definition: X_bbType
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbTypeEqualTo(final Long value) throws DatasweepException {
    	// The type is a Long code and supports the same four criteria as the status column.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_bbType", value);
    }

    /**
	 * Creates a filter with a GREATER THAN OR EQUAL criterion for the BBType column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbTypeGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameGreaterThanOrEqualTo("X_bbType", value);
	}

    /**
	 * Creates a filter with a LESS THAN criterion for the BBType column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbTypeLessThan(final Long value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameLessThan("X_bbType", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the BBType column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forBbTypeNotEqualTo(final Long value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_bbType", value);
	}

    /**
     * Creates a filter for the high level categrie 1.
     * <p>
     * Source column AT definition: X_Category_1
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory1Containing(final String value) throws DatasweepException {
    	// The three category columns each have their own set of methods, so a filter on
    	// X_Category_1 says nothing about X_Category_2 or X_Category_3.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_Category_1", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the Category1 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory1EqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_Category_1", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the Category1 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory1NotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_Category_1", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the Category1 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory1StartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_Category_1", value);
	}

    /**
     * Creates a filter for the high level categrie 2.
     * <p>
     * Source column AT definition: X_Category_2
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory2Containing(final String value) throws DatasweepException {
    	return (IMESOperationLibFilter) forColumnNameContaining("X_Category_2", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the Category2 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory2EqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_Category_2", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the Category2 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory2NotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_Category_2", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the Category2 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory2StartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_Category_2", value);
	}

    /**
     * Creates a filter for the high level categrie 3.
     * <p>
     * Source column AT definition: X_Category_3
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory3Containing(final String value) throws DatasweepException {
    	return (IMESOperationLibFilter) forColumnNameContaining("X_Category_3", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the Category3 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory3EqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_Category_3", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the Category3 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory3NotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_Category_3", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the Category3 column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forCategory3StartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_Category_3", value);
	}

    /**
     * Creates a filter for the derived from name.
     * <p>
     * Source column AT definition: X_derivedFromName
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDerivedFromNameContaining(final String value) throws DatasweepException {
    	// Filters on the stored name of the source object, not on a reference to it.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_derivedFromName", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the DerivedFromName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDerivedFromNameEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_derivedFromName", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the DerivedFromName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDerivedFromNameNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_derivedFromName", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the DerivedFromName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDerivedFromNameStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_derivedFromName", value);
	}

    /**
     * Creates a filter for the description of the object
     * <p>
     * Source column AT definition: X_description
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDescriptionContaining(final String value) throws DatasweepException {
    	return (IMESOperationLibFilter) forColumnNameContaining("X_description", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the Description column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDescriptionEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_description", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the Description column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDescriptionNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_description", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the Description column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forDescriptionStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_description", value);
	}

    /**
     * Creates a filter for the name of the ExecutionActivity of the operation.
     * <p>
     * Source column AT definition: X_executionActivityName
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forExecutionActivityNameContaining(final String value) throws DatasweepException {
    	// Filters on the stored execution activity name as text.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_executionActivityName", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the ExecutionActivityName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forExecutionActivityNameEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_executionActivityName", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the ExecutionActivityName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forExecutionActivityNameNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_executionActivityName", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the ExecutionActivityName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forExecutionActivityNameStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_executionActivityName", value);
	}

    /**
     * Creates a filter for a flag whether an object is for internal usage only
     * <p>
     * Source column AT definition: X_internal
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forInternalEqualTo(final Boolean value) throws DatasweepException {
    	// The Boolean wrapper allows a null argument, and it is passed through unchanged.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_internal", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the Internal column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forInternalNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_internal", value);
	}

    /**
     * Creates a filter for a indicator whether the recipe structure underneath this operation is valid i.e. structurally is consitent and can be executed
     * <p>
     * Source column AT definition: X_isRecipeStructureValid
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forIsRecipeStructureValidEqualTo(final Boolean value) throws DatasweepException {
    	// Filters on the stored validity flag only. No validation of the recipe structure happens
    	// here.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_isRecipeStructureValid", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the IsRecipeStructureValid column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forIsRecipeStructureValidNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_isRecipeStructureValid", value);
	}

    /**
     * Creates a filter for a flag indicating that this operation refers to a weigh and dispense action
     * <p>
     * Source column AT definition: X_isWeighAndDispense
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forIsWeighAndDispenseEqualTo(final Boolean value) throws DatasweepException {
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_isWeighAndDispense", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the IsWeighAndDispense column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forIsWeighAndDispenseNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_isWeighAndDispense", value);
	}

    /**
     * Creates a filter for this is used for white box BB flag
     * <p>
     * Source column AT definition: X_isWhiteBoxBB
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forIsWhiteBoxBBEqualTo(final Boolean value) throws DatasweepException {
    	// Filters on the flag column. forWhiteBoxBBEqualTo filters on the referenced operation
    	// instead.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_isWhiteBoxBB", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the IsWhiteBoxBB column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forIsWhiteBoxBBNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_isWhiteBoxBB", value);
	}

    /**
     * Creates a filter for the name of operation
     * <p>
     * Source column AT definition: X_operationLibName
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forOperationLibNameContaining(final String value) throws DatasweepException {
    	// Filters on the operation library name column, X_operationLibName, not on X_name.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_operationLibName", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the OperationLibName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forOperationLibNameEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_operationLibName", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the OperationLibName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forOperationLibNameNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_operationLibName", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the OperationLibName column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forOperationLibNameStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_operationLibName", value);
	}

    /**
     * Creates a filter for the operator exception texts in data type DsList
     * <p>
     * Source column AT definition: X_operatorExceptionTxts
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forOperatorExceptionTxtsEqualTo(final DsList value) throws DatasweepException {
    	// The whole DsList is handed over as one value for the EQUAL criterion.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_operatorExceptionTxts", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the OperatorExceptionTxts column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forOperatorExceptionTxtsNotEqualTo(final DsList value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_operatorExceptionTxts", value);
	}

    /**
     * Creates a filter for the reviewer exception texts in data type DsList
     * <p>
     * Source column AT definition: X_reviewerExceptionTxts
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forReviewerExceptionTxtsEqualTo(final DsList value) throws DatasweepException {
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_reviewerExceptionTxts", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the ReviewerExceptionTxts column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forReviewerExceptionTxtsNotEqualTo(final DsList value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_reviewerExceptionTxts", value);
	}

    /**
     * Creates a filter for the revision of the object
     * <p>
     * Source column AT definition: X_revision
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forRevisionContaining(final String value) throws DatasweepException {
    	return (IMESOperationLibFilter) forColumnNameContaining("X_revision", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the Revision column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forRevisionEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_revision", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the Revision column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forRevisionNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_revision", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the Revision column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forRevisionStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_revision", value);
	}

    /**
     * Creates a filter for the object, binary large object with persisted BLOB
     * <p>
     * Source column AT definition: X_serializedRep
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forSerializedRepEqualTo(final byte[] value) throws DatasweepException {
    	// The byte array is handed over as one value for comparison against the BLOB column.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_serializedRep", value);
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the SerializedRep column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forSerializedRepNotEqualTo(final byte[] value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_serializedRep", value);
	}

    /**
     * Creates a filter for the short description of the object
     * <p>
     * Source column AT definition: X_ShortDescription
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forShortDescriptionContaining(final String value) throws DatasweepException {
    	// X_ShortDescription is a separate column from X_description.
    	return (IMESOperationLibFilter) forColumnNameContaining("X_ShortDescription", value);
    }

    /**
	 * Creates a filter with a EQUAL criterion for the ShortDescription column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forShortDescriptionEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameEqualTo("X_ShortDescription", value);
	}

    /**
	 * Creates a filter with a NOT EQUAL criterion for the ShortDescription column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forShortDescriptionNotEqualTo(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_ShortDescription", value);
	}

    /**
	 * Creates a filter with a STARTING WITH criterion for the ShortDescription column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forShortDescriptionStartingWith(final String value) throws DatasweepException {
		return (IMESOperationLibFilter) forColumnNameStartingWith("X_ShortDescription", value);
	}

    /**
     * Creates a filter for the white box BB
     * <p>
     * Source column AT definition: X_whiteBoxBB
     */
    @SuppressWarnings("unchecked")
	public IMESOperationLibFilter forWhiteBoxBBEqualTo(final IMESOperation value) throws DatasweepException {
    	// The referenced operation is compared by its key. A null operation is passed as null and
    	// is never dereferenced.
    	return (IMESOperationLibFilter) forColumnNameEqualTo("X_whiteBoxBB", value == null ? null : value.getKey());
    }

    /**
	 * Creates a filter with a NOT EQUAL criterion for the WhiteBoxBB column
	 */
	@SuppressWarnings("unchecked")
	public IMESOperationLibFilter forWhiteBoxBBNotEqualTo(final IMESOperation value) throws DatasweepException {
		// Uses the same key conversion as the EQUAL variant.
		return (IMESOperationLibFilter) forColumnNameNotEqualTo("X_whiteBoxBB", value == null ? null : value.getKey());
	}
}
