package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.Collection;
import java.util.List;

/**
 * The store for process parameters.
 */
public class MESProcessParameterStore extends MESAbstractParameterStore<IMESProcessParameterInstance> {

    public MESProcessParameterStore(final IParameterizableEntity ownerEntity, final IPropertyChangeSupport changeEventSupport) {
        super(ownerEntity, changeEventSupport);
    }

    @Override
    protected String getParameterListCountPropertyName() {
        return "processParametersDelta";
    }

    @Override
    protected boolean isAlwaysEmpty() {
        // Only phases hold process parameters. At every other hierarchy level this store stays
        // empty.
        return getOwner().getHierarchyLevel() != HierarchyLevel.PHASE;
    }

    @Override
    protected Collection<IMESProcessParameterInstance> getParametersFromDB() {
        return RecipeParameterHelper.getProcessParametersFromDB(getOwner());
    }

    @Override
    protected void prepareParameterForSaving(final IMESProcessParameterInstance parameter) {
        // The owner's key and simple class name link the saved parameter back to its owner.
        parameter.setRefKey(getOwner().getKey());
        parameter.setRefType(getOwner().getClass().getSimpleName());
    }

    /**
     * Sets the index according to the value of the sort index member of the
     * process parameter to add. If the sort index has not been set before, the
     * process parameter is appended to the end of the list.
     *
     * @param parameterToAdd
     *            the process parameter to add.
     * @param parameters
     *            the current list of process parameters.
     * @return the index at which the process parameter is inserted.
     */
    @Override
    protected int getIndexForAddition(final IMESProcessParameterInstance parameterToAdd, final List<IMESProcessParameterInstance> parameters) {
        // A null or zero sort index counts as unset, so the parameter goes at the end of the list.
        if (parameterToAdd.getSortIndex() == null || parameterToAdd.getSortIndex().intValue() == 0) {
            return parameters.size();
        }
        final int sortIndex = parameterToAdd.getSortIndex().intValue();
        for (final IMESProcessParameterInstance parameter : parameters) {
            final Long parameterSortIndex = parameter.getSortIndex();
            // Inserts before the first parameter with a strictly greater sort index, so equal
            // indices keep arrival order. With existing indices 1, 2, 2, 5, adding 2 gives
            // position 3. Parameters without a sort index are skipped.
            if (parameterSortIndex != null && parameterSortIndex.intValue() > sortIndex) {
                return parameters.indexOf(parameter);
            }
        }
        return parameters.size();
    }

}
