/*
 * Supplies default behaviour for parameterizable entities whose parameter set is fixed and has no
 * dynamic parameters. Lookups scan the list returned by getParameters(), and building bundles is
 * handed to RecipeParameterHelper. Every capability query answers false, and every operation that
 * would add, remove or move dynamic or slave parameters throws UnsupportedOperationException. The
 * parameter cache accepts only an empty population.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.talvaria.mes.services.s88.ifc.IProcessParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88.impl.recipe.RecipeParameterHelper;

import java.util.List;

/**
 * Implementation of basic {@link IProcessParameterizableEntity} defaults which does not have dynamic parameters.
 */
public interface ProcessParameterizableEntityNoDynamicParametersMixin extends IProcessParameterizableEntity
{
    /** {@inheritDoc} */
    @Override
    default void populateParameterCache(final List<IMESProcessParameterInstance> parameters)
    {
        // A null or empty list is a no-op, so generic loading code can call this without checking
        // first; any non-empty list is rejected because this entity cannot hold added parameters.
        if (parameters != null && !parameters.isEmpty())
        {
            throw new UnsupportedOperationException("Cannot add process parameter(s) to " + this);
        }
    }

    /** {@inheritDoc} */
    @Override
    default IMESProcessParameterInstance getParameter(String identifier)
    {
        // Linear scan in list order: the first parameter whose identifier matches wins, so a later
        // duplicate is never returned. The identifier must be non-null because equals is called on
        // it.
        for (IMESProcessParameterInstance parameter: (List<IMESProcessParameterInstance>) (List) getParameters())
        {
            if (identifier.equals(parameter.getIdentifier()))
            {
                return parameter;
            }
        }
        // Null means no parameter carries the identifier; getProcessParameterData below relies on
        // this to return null as well.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    default <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> payloadType, String identifier)
    {
        IMESProcessParameterInstance parameterInstance = getParameter(identifier);
        // Returns null when no parameter has the identifier.
        return parameterInstance != null ? parameterInstance.getAssociatedProcessParameterData(payloadType) : null;
    }

    /** {@inheritDoc} */
    @Override
    default IS88ProcessParameterBundle getBundleOfProcessParameter(final IMESProcessParameterInstance processParameter)
    {
        // The bundle is built by the helper, with this entity passed along as the owner of the
        // parameter.
        return RecipeParameterHelper.createProcessParameterBundle(processParameter, this);
    }

    /** {@inheritDoc} */
    @Override
    default List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles()
    {
        // System-specific bundles are derived from the current parameter list on each call rather
        // than cached.
        return RecipeParameterHelper.createSystemSpecificDynamicProcessParameterBundles(getParameters());
    }

    /** {@inheritDoc} */
    @Override
    default List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList()
    {
        // Same derivation as above, but the helper builds phase-specific bundles instead of
        // system-specific ones.
        return RecipeParameterHelper.createPhaseSpecificDynamicProcessParameterBundles(getParameters());
    }

    /** {@inheritDoc} */
    @Override
    default boolean canAddDynamicProcessParameter()
    {
        // Each of the five capability queries returns false, which matches the mutating operations
        // below that always throw.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    default boolean canAddDynamicSystemProcessParameter()
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    default boolean canAddDynamicProcessParameter(final String processParamGroupIdentifier)
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    default boolean canAddDynamicSystemProcessParameter(final String systemSpecParamClassName)
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    default boolean canAddDynamicSystemProcessParameter(final IMESParameterClass systemSpecClass)
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    default IS88ProcessParameterBundle addDynamicProcessParameterBundle(final IMESDynamicParameterConfigClass dynamicParamClassEntry,
        final String paramGroupIdentifier, final IMESProcessParameterInstance currentProcessParameter)
    {
        // Adding a dynamic bundle is never supported here, whatever the arguments.
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    default IS88ProcessParameterBundle removeDynamicProcessParameterBundle(final IMESProcessParameterInstance processParameter)
    {
        // Removal is rejected, because no dynamic bundle can exist on such an entity.
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    default List<IMESProcessParameterInstance> addSlaveProcessParameters(final IMESDynamicParameterConfigClass dynamicParamClassEntry,
        final IMESProcessParameterInstance currentProcessParameter)
    {
        // Slave parameters depend on dynamic configuration, so creating them is rejected too.
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    default void removeSlaveProcessParameters(final List<IMESProcessParameterInstance> processParameters)
    {
        // Rejected even for an empty list; nothing is checked first.
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    default IMESProcessParameterInstance moveSlaveProcessParameter(final IMESProcessParameterInstance processParameter, final MovementType movementType)
    {
        // Reordering slave parameters is likewise unsupported for any movement type.
        throw new UnsupportedOperationException();
    }

}
