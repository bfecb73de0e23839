package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.CockpitTopLevelItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.utility.SortOrder;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;

/**
 * Abstract implementation of ICockpitItemComparator.
 */
public abstract class AbstractCockpitItemComparator implements ICockpitItemComparator {

    /** Less than check result for comparisons. */
    protected static final int CMP_LESS = -1;
    /** Equal check result for comparisons. */
    protected static final int CMP_EQUAL = 0;
    /** Greater than check result for comparisons. */
    protected static final int CMP_GREATER = 1;

    /**
     * Starts out ascending. None of the comparisons in this class read this value.
     */
    private SortOrder sortOrder = SortOrder.ASCENDING;


    public boolean isCurrentSortOrderAscending() {
        return sortOrder == SortOrder.ASCENDING;
    }

    @Override
    public int compareTopLevelType(final CockpitTopLevelItem.TopLevelType type1, final CockpitTopLevelItem.TopLevelType type2) {
        return type1.compareTo(type2);
    }

    /**
     * Null templates sort before non-null ones. Otherwise the higher template count comes first,
     * so counts 5 and 2 give CMP_LESS for (5, 2). Counts are unboxed here, so a null count throws
     * NullPointerException.
     */
    @Override
    public int compareOperationRtTemplate(final IMESOperationRtTemplate opRtTemplate1, final IMESOperationRtTemplate opRtTemplate2) {
        if (opRtTemplate1 == null && opRtTemplate2 != null) {
            return CMP_LESS;
        }
        if (opRtTemplate1 != null && opRtTemplate2 == null) {
            return CMP_GREATER;
        }
        if (opRtTemplate1 == null) {
            return CMP_EQUAL;
        }
        final Long templateCount1 = getTemplateCount(opRtTemplate1);
        final Long templateCount2 = getTemplateCount(opRtTemplate2);
        if (templateCount1 < templateCount2) {
            return CMP_GREATER;
        }
        if (templateCount1 > templateCount2) {
            return CMP_LESS;
        }
        return CMP_EQUAL;
    }

    /**
     * A null procedure counts as legacy and sorts before a non-null one. Two non-null procedures
     * compare alphabetically by name.
     */
    @Override
    public int compareProcedure(final IMESProcedure proc1, final IMESProcedure proc2) {
        final int result;
        if (isOneLegacyWorkflow(proc1, proc2)) {
            result = compareLegacyWorkflow(proc1, proc2);
        }
        else {
            result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(proc1.getName(), proc2.getName());
        }
        return result;
    }

    /**
     * Non-legacy unit procedures are ordered by the step that carries their name in their parent's
     * activity set. If no such step exists, MESRuntimeException is thrown.
     */
    @Override
    public int compareUnitProcedure(final IMESUnitProcedure up1, final IMESUnitProcedure up2) {
        final int result;
        if (isOneLegacyWorkflow(up1, up2)) {
            result = compareLegacyWorkflow(up1, up2);
        }
        else {
            final ActivitySetStep step1 = findActivitySetStepForEntityName(up1.getName(), up1.getParent().getActivitySet());
            final ActivitySetStep step2 = findActivitySetStepForEntityName(up2.getName(), up2.getParent().getActivitySet());
            result = compareActivitySetStep(step1, step2);
        }
        return result;
    }

    /**
     * Operations follow the same rule as unit procedures: they compare by their steps in their
     * parent's activity set.
     */
    @Override
    public int compareOperation(final IMESOperation op1, final IMESOperation op2) {
        final int result;
        if (isOneLegacyWorkflow(op1, op2)) {
            result = compareLegacyWorkflow(op1, op2);
        }
        else {
            final ActivitySetStep step1 = findActivitySetStepForEntityName(op1.getName(), op1.getParent().getActivitySet());
            final ActivitySetStep step2 = findActivitySetStepForEntityName(op2.getName(), op2.getParent().getActivitySet());
            result = compareActivitySetStep(step1, step2);
        }
        return result;
    }

    /**
     * Null sorts first. Otherwise the higher instance count comes first, so counts 3 and 1 give
     * CMP_LESS for (3, 1). A null count throws NullPointerException on unboxing.
     */
    @Override
    public int compareRtOperation(final IMESRtOperation rtOp1, final IMESRtOperation rtOp2) {
        if (rtOp1 == null) {
            if (rtOp2 == null) {
                return CMP_EQUAL;
            }
            return CMP_LESS;
        }
        if (rtOp2 == null) {
            return CMP_GREATER;
        }
        final Long instanceCount1 = rtOp1.getInstanceCount();
        final Long instanceCount2 = rtOp2.getInstanceCount();
        if (instanceCount1 < instanceCount2) {
            return CMP_GREATER;
        }
        if (instanceCount1 > instanceCount2) {
            return CMP_LESS;
        }
        return CMP_EQUAL;
    }

    /**
     * Compares two recipe entities of which at least one belongs to a legacy workflow.
     * Either one or both entities may be <code>null</code>, in which case the entity with <code>null</code>
     * will appear before any non-<code>null</code> entity and two <code>null</code> entities will be compared as equal.
     * If both entities are not <code>null</code>, a MESRuntimeException will be thrown.
     * @param entity1 first entity
     * @param entity2 second entity
     * @return comparison result
     */
    protected int compareLegacyWorkflow(final IRecipeEntity entity1, final IRecipeEntity entity2) {
        if (entity1 == null) {
            return entity2 == null ? CMP_EQUAL : CMP_LESS;
        }
        if (entity2 == null) {
            return CMP_GREATER;
        }
        // This is reached only when both entities are non-null. The compare methods here call this
        // only after isOneLegacyWorkflow has returned true.
        throw new MESRuntimeException("At least one entity must be empty to compare Legacy Workflows against S88 workflows.");
    }

    /**
     * Compares two runtime entities by their ActivitySetSteps.
     * Comparison is done by sequence number, a missing sequence number counts as 0. If both steps have the same
     * sequence number they will be compared by their names.
     * @param step1 first ActivitySetStep
     * @param step2 second ActivitySetStep
     * @return comparison result
     */
    protected int compareActivitySetStep(final ActivitySetStep step1, final ActivitySetStep step2) {
        // Equal steps return before any sequence lookup. step1 must not be null.
        if (step1.equals(step2)) {
            return CMP_EQUAL;
        }
        final Long seq1 = MESNamedUDAActivitySetStep.getSequenceNumber(step1);
        // A missing sequence number counts as 0. A step without one therefore sorts before a step
        // with sequence 1, and it ties with an explicit 0, so the names decide.
        final Long seqnumber1 = seq1 != null ? seq1.longValue() : 0L;
        final Long seq2 = MESNamedUDAActivitySetStep.getSequenceNumber(step2);
        final Long seqnumber2 = seq2 != null ? seq2.longValue() : 0L;
        if (seqnumber1.equals(seqnumber2)) {
            return StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(step1.getName(), step2.getName());
        }
        return seqnumber1.compareTo(seqnumber2);
    }

    /**
     * Compute the name of a CockpitTopLevelItem which is displayed in the item tree.
     * Name is equal to the extended name of the corresponding runtime procedure.
     * For legacy workflows the name is equal to the runtime activity set name.
     * @param topLevelItem the top level item to get the name from
     * @return name of the top level item
     */
    protected String getTopLevelItemName(final CockpitTopLevelItem topLevelItem) {
        String topLevelItemName;
        // Order-related and non-order-related items both need a runtime procedure. Legacy items
        // use the runtime activity set name instead, and any other type throws.
        switch (topLevelItem.getTopLevelType()) {
        case ORDER_RELATED:
        case NON_ORDER_RELATED:
            final IRuntimeEntity rtProcedure = topLevelItem.getRtProcedure();
            if (rtProcedure != null) {
                topLevelItemName = rtProcedure.getExtendedName();
            }
            else {
                throw new MESRuntimeException("Procedure must not be null for order related workflow!");
            }
            break;
        case LEGACY_RELATED:
            topLevelItemName = topLevelItem.getRuntimeActivitySetName();
            break;
        default:
            throw new MESRuntimeException("Unsupported top level type for cockpit item!");
        }
        return topLevelItemName;
    }

    /**
     * Find the activity set step for a specific S88 entity name.
     * @param entityName name of the entity
     * @param activitySet the corresponding activity set
     * @return found activity set step
     */
    protected ActivitySetStep findActivitySetStepForEntityName(final String entityName, final ActivitySet activitySet) {
        // This loops over a copy of the steps. The first step whose recipe entity name matches is
        // returned. With no match an exception is thrown, so the result is never null.
        for (final ActivitySetStep step : new ArrayList<ActivitySetStep>(activitySet.getSteps())) {
            if (entityName.equals(MESNamedUDAActivitySetStep.getRecipeEntityName(step))) {
                return step;
            }
        }
        throw new MESRuntimeException(String.format("Expected ActivitySetStep with name '%s' not found", entityName));
    }

    /**
     * Determines if at least one entity is null.
     * This can mean that legacy workflows can be compared to S88 workflows.
     * @param entity1 first entity
     * @param entity2 second entity
     * @return <code>true</code> one of the entities is null, <code>false</code> otherwise
     */
    protected boolean isOneLegacyWorkflow(final IRecipeEntity entity1, final IRecipeEntity entity2) {
        // Returns true when either entity is null. A null on either side sends the compare methods
        // to compareLegacyWorkflow.
        return entity1 == null || entity2 == null;
    }

    /**
     * Returns the template count for a template operation.
     *
     * @param opRtTemplate
     *            the operation template for that the template count should be returned
     * @return template count
     */
    protected Long getTemplateCount(final IMESOperationRtTemplate opRtTemplate) {
        return opRtTemplate.getTemplateCount();
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparator#getSortOrder()
     */
    @Override
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparator#setSortOrder(com.talvaria.mes.commons.base.ifc.utility.SortOrder)
     */
    @Override
    public void setSortOrder(final SortOrder aSortOrder) {
        this.sortOrder = aSortOrder;
    }
}
