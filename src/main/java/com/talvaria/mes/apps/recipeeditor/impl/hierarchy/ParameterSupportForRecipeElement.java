/*
 * Keeps one ParameterCache per parameter type for a recipe element: six in all, for process,
 * material, privilege, equipment, equipment requirement and capability parameters. Each cache is
 * built from an anonymous traits object. The traits object reads the entity's S88 list for its
 * type, wraps each entry as a recipe parameter tied to one shared listener, and answers count
 * limits, removal and copying. When the entity fires one of the mapped "...ParametersDelta"
 * property names, the matching cache is resynchronized and the resulting list change is sent to
 * registered listeners at once, or collected between beginMerging and endMerging calls and sent
 * once. Property changes of single parameters and their children are relayed to the same
 * listeners, and destruct releases all state.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameterChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParametersOfRecipeElementChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.CapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.EquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.EquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.MaterialParameter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ParameterCache;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ParameterCache.IParameterCacheTraits;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ParameterCache.IParameterImpl;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ParameterListChange;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.PrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ProcessParameter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterWithRecipeElementReference;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType.ParameterSubType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * helper for managing parameters on a recipe element
 * <ul>
 * <li>caching the parameters in sync with the entity</li>
 * <li>managing IParametersOfRecipeElementChangeListener listeners
 * </ul>
 * this class keeps the cache in sync with the recipe entity parameters and fires
 * notifications to the listeners.
 */
class ParameterSupportForRecipeElement implements IDestructible {

    /**
     * observers of parameter list changes of the recipe element
     */
    private CopyOnWriteArrayList<IParametersOfRecipeElementChangeListener> parameterChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * cache of parameters
     */
    private Map<ParameterType, ParameterCache<?, ?>> parameterCaches = new EnumMap<>(ParameterType.class);
    /**
     * maps the recipe entity property names signalling a parameter count change
     * to the affected parameter type
     */
    private final Map<String, ParameterType> parameterTypeOfParameterCountChangeProperty;

    /**
     * Owning element, read by every traits object at call time; destruct sets it to null, and
     * wasDestructed uses that null as the destructed flag.
     */
    private RecipeElement recipeElement;
    /**
     * listeners attached to the (cached) parameters of the recipe element
     */
    private IParameterChangeListener parameterPropertyChangeListener;

    /**
     * collects the {@link ParameterListChange}s while merging is active, null
     * otherwise
     */
    private ParameterListChange mergedParameterListChange;

    /**
     * The shared listener is assigned before any cache is created, so the field is already set
     * whenever a traits object attaches it to a newly created parameter.
     */
    public ParameterSupportForRecipeElement(RecipeElement theRecipeElement) {
        recipeElement = theRecipeElement;
        // Each of the three callbacks forwards to a private method that loops over
        // parameterChangeListeners, so every cached parameter reports through this one object.
        parameterPropertyChangeListener = new IHierarchicalParameterChangeListener() {

            @Override
            public void parameterPropertyChanged(IParameter parameter, PropertyChangeEvent evt) {
                observeParameterPropertyChange(parameter, evt);
            }

            @Override
            public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent evt) {
                observeParameterChildPropertyChange(parameterChild, evt);
            }

            @Override
            public void parameterChildrenListChanged(IParameterChildrenListChange parameterChildrenListChange) {
                observeParameterChildrenListChange(parameterChildrenListChange);
            }
        };

        // Sized to the number of parameter types, with one entry per cache. Each put pairs a cache
        // with the entity property name whose change resynchronizes it; if a name does not match
        // what the entity fires, observeRecipeEntityPropertyChange returns false for it and that
        // cache is not synchronized.
        parameterTypeOfParameterCountChangeProperty = new ArrayMap<>(ParameterType.values().length);
        parameterCaches.put(ParameterType.PROCESS, createProcessParameterCache());
        parameterTypeOfParameterCountChangeProperty.put("processParametersDelta", ParameterType.PROCESS);
        parameterCaches.put(ParameterType.MATERIAL, createMaterialParameterCache());
        parameterTypeOfParameterCountChangeProperty.put("materialParametersDelta", ParameterType.MATERIAL);
        parameterCaches.put(ParameterType.PRIVILEGE, createPrivilegeParameterCache());
        parameterTypeOfParameterCountChangeProperty.put("privilegeParametersDelta", ParameterType.PRIVILEGE);
        parameterCaches.put(ParameterType.EQUIPMENT, createEquipmentParameterCache());
        parameterTypeOfParameterCountChangeProperty.put("equipmentParametersDelta", ParameterType.EQUIPMENT);
        parameterCaches.put(ParameterType.EQUIPMENT_REQUIREMENT, createEquipmentRequirementParameterCache());
        parameterTypeOfParameterCountChangeProperty.put("equipmentRequirementParametersDelta",
                ParameterType.EQUIPMENT_REQUIREMENT);
        parameterCaches.put(ParameterType.CAPABILITY, createCapabilityParameterCache());
        parameterTypeOfParameterCountChangeProperty.put("capabilityParametersDelta",
                ParameterType.CAPABILITY);
    }

    /**
     * Process parameters have no count limits (0 up to Integer.MAX_VALUE for every subtype), and
     * removeParameter or copyParameter on one throws MESRuntimeException instead of changing the
     * entity.
     */
    private ParameterCache<IParameterImpl, IMESProcessParameterInstance> createProcessParameterCache() {
        IParameterTraits<IParameterImpl, IMESProcessParameterInstance> traits = new IParameterTraits<IParameterImpl, IMESProcessParameterInstance>() {
            @Override
            public List<IMESProcessParameterInstance> getS88Parameters() {
                return recipeElement.getEntity().getParameters();
            }

            @Override
            public IParameterImpl createRecipeParameter(IMESProcessParameterInstance s88Parameter) {
                IParameterImpl recipeParameter = createRecipeParameterImpl(s88Parameter);
                recipeParameter.addParameterChangeListener(parameterPropertyChangeListener);
                return recipeParameter;
            }

            // The subclass is chosen by the runtime type of the associated data:
            // ProcessParameterWithReference when it implements
            // IMESProcessParameterWithRecipeElementReference, plain ProcessParameter otherwise,
            // including when that data is null, since instanceof is false for null.
            private IParameterImpl createRecipeParameterImpl(IMESProcessParameterInstance s88Parameter) {
                if (s88Parameter.getAssociatedProcessParameterData() instanceof IMESProcessParameterWithRecipeElementReference) {
                    return new ProcessParameter.ProcessParameterWithReference(s88Parameter, recipeElement);
                } else {
                    return new ProcessParameter(s88Parameter, recipeElement);
                }
            }

            @Override
            public int getMinimumCount(ParameterSubType subType) {
                return 0;
            }

            @Override
            public int getMaximumCount(ParameterSubType subType) {
                return Integer.MAX_VALUE;
            }

            @Override
            public void removeRecipeParameter(IParameter parameter) {
                throw new MESRuntimeException("cannot remove process parameter");
            }

            @Override
            public IParameter copyRecipeParameter(IParameter parameter) {
                throw new MESRuntimeException("cannot copy (add) process parameter");
            }
        };
        return new ParameterCache<>(traits);
    }

    /**
     * Material limits come from the assigned library entity per IN or OUT subtype. Removal goes
     * through the recipe element, and copying adds a copy of the S88 instance to the entity.
     */
    private ParameterCache<IParameterImpl, IMESMaterialParameter> createMaterialParameterCache() {
        IParameterTraits<IParameterImpl, IMESMaterialParameter> traits = new IParameterTraits<IParameterImpl, IMESMaterialParameter>() {
            @Override
            public List<IMESMaterialParameter> getS88Parameters() {
                return recipeElement.getEntity().getMaterialParameters();
            }

            @Override
            public IParameterImpl createRecipeParameter(IMESMaterialParameter s88Parameter) {
                IParameterImpl recipeParameter = new MaterialParameter(s88Parameter, recipeElement);
                recipeParameter.addParameterChangeListener(parameterPropertyChangeListener);
                return recipeParameter;
            }

            @Override
            public int getMinimumCount(ParameterSubType subType) {
                return getMaterialParameterMinimumCount(subType);
            }

            @Override
            public int getMaximumCount(ParameterSubType subType) {
                return getMaterialParameterMaximumCount(subType);
            }

            @Override
            public void removeRecipeParameter(IParameter parameter) {
                recipeElement.removeMaterialParameter((IMaterialParameter) parameter);
            }

            // Copies the S88 instance with createCopy(null) and adds it to the entity through
            // EntityAccessor, then returns what getParameter finds for that instance in the
            // material cache. The wrapper is therefore found only once the cache holds the new
            // instance.
            @Override
            public IParameter copyRecipeParameter(IParameter parameter) {
                IMESMaterialParameter parameterInstance = ((IMaterialParameter) parameter)
                        .getInstance().createCopy(null);
                EntityAccessor.getEntity(recipeElement).addMaterialParameter(parameterInstance);
                return getParameter(parameterInstance);
            }
        };
        return new ParameterCache<>(traits);
    }

    /**
     * Privilege parameters have minimum 0 and a maximum from getPrivilegeParameterMaximumCount
     * that ignores the subtype.
     */
    private ParameterCache<IParameterImpl, IMESPrivilegeParameter> createPrivilegeParameterCache() {
        IParameterTraits<IParameterImpl, IMESPrivilegeParameter> traits = new IParameterTraits<IParameterImpl, IMESPrivilegeParameter>() {
            @Override
            public List<IMESPrivilegeParameter> getS88Parameters() {
                return recipeElement.getEntity().getPrivilegeParameters();
            }

            @Override
            public IParameterImpl createRecipeParameter(IMESPrivilegeParameter s88Parameter) {
                IParameterImpl recipeParameter = new PrivilegeParameter(s88Parameter, recipeElement);
                recipeParameter.addParameterChangeListener(parameterPropertyChangeListener);
                return recipeParameter;
            }

            @Override
            public int getMinimumCount(ParameterSubType subType) {
                return 0;
            }

            @Override
            public int getMaximumCount(ParameterSubType subType) {
                return getPrivilegeParameterMaximumCount();
            }

            @Override
            public void removeRecipeParameter(IParameter parameter) {
                recipeElement.removePrivilegeParameter((IPrivilegeParameter) parameter);
            }

            @Override
            public IParameter copyRecipeParameter(IParameter parameter) {
                IMESPrivilegeParameter parameterInstance = ((IPrivilegeParameter) parameter)
                        .getInstance().createCopy(null);
                EntityAccessor.getEntity(recipeElement).addPrivilegeParameter(parameterInstance);
                return getParameter(parameterInstance);
            }
        };
        return new ParameterCache<>(traits);
    }

	/**
	 * Adds count limits and edit operations to the cache traits. getTraits casts each cache's
	 * traits to this type, so every cache put into parameterCaches must be built with an
	 * IParameterTraits, as all six create methods do.
	 */
	static interface IParameterTraits<IRecipeParameterType extends IParameterImpl, IS88ParameterType extends IS88Parameter>
			extends IParameterCacheTraits<IRecipeParameterType, IS88ParameterType> {

		int getMinimumCount(ParameterSubType subType);

		int getMaximumCount(ParameterSubType subType);

		void removeRecipeParameter(IParameter parameter);

		IParameter copyRecipeParameter(IParameter parameter);

	}

    /**
     * Equipment parameters follow the same create, remove and copy pattern as the other types,
     * with a limit that depends only on the hierarchy level.
     */
    private ParameterCache<IParameterImpl, IMESEquipmentParameter> createEquipmentParameterCache() {
        IParameterTraits<IParameterImpl, IMESEquipmentParameter> traits = new IParameterTraits<IParameterImpl, IMESEquipmentParameter>() {
            /**
             * maximum number of equipment parameters for operations and unit
             * procedures
             */
            static final int MAXCOUNT = 1000;

            @Override
            public List<IMESEquipmentParameter> getS88Parameters() {
                return recipeElement.getEntity().getEquipmentParameters();
            }

            @Override
            public IParameterImpl createRecipeParameter(IMESEquipmentParameter s88Parameter) {
                IParameterImpl recipeParameter = new EquipmentParameter(s88Parameter, recipeElement);
                recipeParameter.addParameterChangeListener(parameterPropertyChangeListener);
                return recipeParameter;
            }

            @Override
            public int getMinimumCount(ParameterSubType subType) {
                return 0;
            }

            // Only UNIT_PROCEDURE and OPERATION levels allow equipment parameters, up to MAXCOUNT
            // (1000). Any other level, including a null level, gets 0, whatever the subtype.
            @Override
            public int getMaximumCount(ParameterSubType subType) {
                HierarchyLevel level = recipeElement.getLevel();
                if (level == HierarchyLevel.UNIT_PROCEDURE || level == HierarchyLevel.OPERATION) {
                    return MAXCOUNT;
                } else {
                    return 0;
                }
            }

            @Override
            public void removeRecipeParameter(IParameter parameter) {
                recipeElement.removeEquipmentParameter((IEquipmentParameter) parameter);
            }

            @Override
            public IParameter copyRecipeParameter(IParameter parameter) {
                IMESEquipmentParameter parameterInstance = ((IEquipmentParameter) parameter)
                        .getInstance().createCopy(null);
                EntityAccessor.getEntity(recipeElement).addEquipmentParameter(parameterInstance);
                return getParameter(parameterInstance);
            }
        };

        return new ParameterCache<>(traits);
    }

    /**
     * Capability parameters have minimum 0 and a maximum fixed by level in
     * getCapabilityParameterMaximumCount.
     */
    private ParameterCache<IParameterImpl, IMESCapabilityParameter> createCapabilityParameterCache() {
        IParameterTraits<IParameterImpl, IMESCapabilityParameter> traits = new IParameterTraits<IParameterImpl, IMESCapabilityParameter>() {
            @Override
            public List<IMESCapabilityParameter> getS88Parameters() {
                return recipeElement.getEntity().getCapabilityParameters();
            }

            @Override
            public IParameterImpl createRecipeParameter(IMESCapabilityParameter s88Parameter) {
                IParameterImpl recipeParameter = new CapabilityParameter(s88Parameter, recipeElement);
                recipeParameter.addParameterChangeListener(parameterPropertyChangeListener);
                return recipeParameter;
            }

            @Override
            public int getMinimumCount(ParameterSubType subType) {
                return 0;
            }

            @Override
            public int getMaximumCount(ParameterSubType subType) {
                return getCapabilityParameterMaximumCount();
            }

            @Override
            public void removeRecipeParameter(IParameter parameter) {
                recipeElement.removeCapabilityParameter((ICapabilityParameter) parameter);
            }

            @Override
            public IParameter copyRecipeParameter(IParameter parameter) {
                IMESCapabilityParameter parameterInstance = ((ICapabilityParameter) parameter)
                        .getInstance().createCopy(null);
                EntityAccessor.getEntity(recipeElement).addCapabilityParameter(parameterInstance);
                return getParameter(parameterInstance);
            }
        };
        return new ParameterCache<>(traits);
    }

    /**
     * Equipment requirement limits come from the library entity and are the same for every
     * subtype.
     */
    private ParameterCache<IParameterImpl, IMESEquipmentReqParameter> createEquipmentRequirementParameterCache() {
        IParameterTraits<IParameterImpl, IMESEquipmentReqParameter> traits = new IParameterTraits<IParameterImpl, IMESEquipmentReqParameter>() {
            @Override
            public List<IMESEquipmentReqParameter> getS88Parameters() {
                return recipeElement.getEntity().getEquipmentReqParameters();
            }

            @Override
            public IParameterImpl createRecipeParameter(IMESEquipmentReqParameter s88Parameter) {
                IParameterImpl recipeParameter = new EquipmentRequirementParameter(s88Parameter, recipeElement);
                recipeParameter.addParameterChangeListener(parameterPropertyChangeListener);
                return recipeParameter;
            }

            @Override
            public int getMinimumCount(ParameterSubType subType) {
                return getEqmRequirementParameterMinimumCount();
            }

            @Override
            public int getMaximumCount(ParameterSubType subType) {
                return getEqmRequirementParameterMaximumCount();
            }

            @Override
            public void removeRecipeParameter(IParameter parameter) {
                recipeElement.removeEquipmentRequirementParameter((IEquipmentRequirementParameter) parameter);
            }

            @Override
            public IParameter copyRecipeParameter(IParameter parameter) {
                IMESEquipmentReqParameter parameterInstance = ((IEquipmentRequirementParameter) parameter)
                        .getInstance().createCopy(null);
                EntityAccessor.getEntity(recipeElement).addEquipmentRequirementParameter(parameterInstance);
                return getParameter(parameterInstance);
            }
        };

        return new ParameterCache<>(traits);
    }

    /**
     * Reads the library entity's input minimum for IN and its output minimum for OUT. Any other
     * subtype, a missing library entity or a null limit gives 0. For example, an input minimum of
     * 2 yields 2 for IN, while a null output minimum yields 0 for OUT. intValue keeps only the low
     * 32 bits of the Long.
     */
    private int getMaterialParameterMinimumCount(ParameterSubType subType) {
        Long limit = null;
        ILibraryEntity libEntity = recipeElement.getAssignedLibraryEntity();

        if (libEntity != null) {
            if (subType == ParameterType.ParameterSubType.IN) {
                limit = libEntity.getMaterialInputMinimum();
            } else if (subType == ParameterType.ParameterSubType.OUT) {
                limit = libEntity.getMaterialOutputMinimum();
            }
        }

        return limit != null ? limit.intValue() : 0;
    }

    /**
     * Works like the minimum lookup, so an element without a library entity, or a subtype other
     * than IN or OUT, has a maximum of 0 material parameters.
     */
    private int getMaterialParameterMaximumCount(ParameterSubType subType) {
        Long limit = null;
        ILibraryEntity libEntity = recipeElement.getAssignedLibraryEntity();

        if (libEntity != null) {
            if (subType == ParameterType.ParameterSubType.IN) {
                limit = libEntity.getMaterialInputMaximum();
            } else if (subType == ParameterType.ParameterSubType.OUT) {
                limit = libEntity.getMaterialOutputMaximum();
            }
        }

        return limit != null ? limit.intValue() : 0;
    }

    /**
     * With a library entity, the maximum is the count of all PrivilegeUsage values, less the risk
     * values when the entity has no exceptions. For example, if there were 5 usages of which 2 are
     * risk values, the result is 3 without exceptions and 5 with them. Without a library entity,
     * OPERATION and UNIT_PROCEDURE allow only the risk values, and every other level allows 0.
     */
    private int getPrivilegeParameterMaximumCount() {
        ILibraryEntity libEntity = recipeElement.getAssignedLibraryEntity();
        if (libEntity != null) {
            int count = PrivilegeUsage.values().length;
            if (!libEntity.hasExceptions()) {
                count -= PrivilegeUsage.riskValuesCount();
            }
            return count;
        }

        HierarchyLevel level = recipeElement.getLevel();
        return (level == HierarchyLevel.OPERATION || level == HierarchyLevel.UNIT_PROCEDURE)
                ? PrivilegeUsage.riskValuesCount() : 0;
    }

    /**
     * A null library entity leaves limit null, and a null limit becomes 0.
     */
    private int getEqmRequirementParameterMinimumCount() {
        Long limit = null;
        ILibraryEntity libEntity = recipeElement.getAssignedLibraryEntity();

        limit = libEntity != null ? libEntity.getEqmRequirementMinimum() : limit;

        return limit != null ? limit.intValue() : 0;
    }

    /**
     * The Long limit is narrowed with intValue, and a missing entity or a null limit gives 0.
     */
    private int getEqmRequirementParameterMaximumCount() {
        Long limit = null;
        ILibraryEntity libEntity = recipeElement.getAssignedLibraryEntity();

        limit = libEntity != null ? libEntity.getEqmRequirementMaximum() : null;

        return limit != null ? limit.intValue() : 0;
    }

    /**
     * Capability parameters exist only at OPERATION level, where their count is unbounded; every
     * other level gets 0.
     */
    private int getCapabilityParameterMaximumCount() {
        HierarchyLevel level = recipeElement.getLevel();
        return level == HierarchyLevel.OPERATION ? Integer.MAX_VALUE : 0;
    }

    /**
     * replaces the S88 parameters held by the parameter caches of all types
     */
    public void replaceS88Parameters() {
        // Walks every enum value and skips types without a cache, so a ParameterType with no cache
        // is ignored here, while the lookup methods below throw for it.
        for (ParameterType type : ParameterType.values()) {
            ParameterCache<?, ?> cache = parameterCaches.get(type);
            if (cache != null) {
                cache.replaceS88Parameters();
            }
        }
    }

    /**
     * called on a property change of the recipe entity
     *
     * @param evt
     * @return whether the change was mapped here
     */
    public boolean observeRecipeEntityPropertyChange(PropertyChangeEvent evt) {
        // Only the mapped "...ParametersDelta" names are handled. A true result means the matching
        // cache was synchronized, and listeners were notified or the change was merged.
        ParameterType parameterType = parameterTypeOfParameterCountChangeProperty.get(evt.getPropertyName());
        if (parameterType != null) {
            observeRecipeEntityParameterCountChanged(parameterType);
            return true;
        }
        return false;
    }

    /**
     * starts the merging of changelist. multiple parameter changes will be
     * merged and the listeners are notified when merging ends
     */
    public void beginMergingParameterListChanges() {
        // Only one merge may be open at a time. A second begin without an end throws, and the open
        // merge is left unchanged.
        if (mergedParameterListChange != null) {
            throw new IllegalStateException("merging ParameterListChanges must not be nested");
        }
        // Starts from an empty change; each synchronization until endMerging is folded into it.
        mergedParameterListChange = ParameterListChange.createEmptyChange();
    }

    /**
     * stops merging parameterlist changes, calls {@link IParametersOfRecipeElementChangeListener#parameterListChanged(ParameterListChange)}
     * only for decisive changes, i.e. if parameterlist really changed.
     */
    public void endMergingParameterListChanges() {
        // The same message is used here for an end call without a matching begin.
        if (mergedParameterListChange == null) {
            throw new IllegalStateException("merging ParameterListChanges must not be nested");
        }

        // A merge that collected nothing notifies no one, but the field is still reset below.
        if (!mergedParameterListChange.isEmpty()) {
            notifyObserversOfParameterListChange(mergedParameterListChange);
        }
        // Resetting ends merging so the next begin succeeds. If a listener throws during the
        // notification above, this line is not reached and the next begin call throws.
        mergedParameterListChange = null;
    }

    private void observeRecipeEntityParameterCountChanged(ParameterType parameterType) {
        // Lets the cache of that type align itself with the entity's current list and returns the
        // resulting change, including removed parameters. The get never returns null here, because
        // the property map only holds types that have a cache.
        ParameterListChange localParameterListChange = parameterCaches.get(parameterType).synchronizeWithS88Parameters();

        // Outside a merge the change is sent immediately, without the emptiness check that
        // endMergingParameterListChanges applies.
        if (mergedParameterListChange == null) {
            notifyObserversOfParameterListChange(localParameterListChange);
        } else {
            // mergeWith returns the combined change, which replaces the field, so later
            // synchronizations add to it.
            mergedParameterListChange = mergedParameterListChange.mergeWith(localParameterListChange);
        }
    }

    /**
     * notify all listener of change, then destruct the removed parameters
     */
    private void notifyObserversOfParameterListChange(ParameterListChange localParameterListChange) {
        // Iteration runs over a snapshot of the CopyOnWriteArrayList, so adding or removing
        // listeners during a callback does not affect this round. The cast in the destruct loop
        // holds because every cache creates IParameterImpl wrappers.
        for (IParametersOfRecipeElementChangeListener listener : parameterChangeListeners) {
            listener.parameterListChanged(localParameterListChange);
        }
        // removed parameters are destructed after the notification of the change.
        for (IParameter parameter : localParameterListChange.getRemovedParameters()) {
            ((IParameterImpl) parameter).destruct();
        }
    }

    /**
     * Relays a parameter's own property change to every element listener without any merging.
     */
    private void observeParameterPropertyChange(IParameter parameter, PropertyChangeEvent evt) {
        for (IParametersOfRecipeElementChangeListener listener : parameterChangeListeners) {
            listener.parameterPropertyChanged(parameter, evt);
        }
    }

    /**
     * Relays a child property change unchanged to every element listener.
     */
    private void observeParameterChildPropertyChange(IParameterChild parameterChild, PropertyChangeEvent evt) {
        for (IParametersOfRecipeElementChangeListener listener : parameterChangeListeners) {
            listener.parameterChildPropertyChanged(parameterChild, evt);
        }
    }

    /**
     * Relays changes to a parameter's child list unchanged; these never pass through the merge
     * buffer.
     */
    private void observeParameterChildrenListChange(IParameterChildrenListChange parameterChildrenListChange) {
        for (IParametersOfRecipeElementChangeListener listener : parameterChangeListeners) {
            listener.parameterChildrenListChanged(parameterChildrenListChange);
        }
    }

    // ------------------------------------------------------------
    // access to parameters
    // ------------------------------------------------------------

    /**
     *
     * @return the parameters of the given type associated with this recipe element
     */
    public List<IParameter> getParameters(ParameterType parameterType) {
        // Every lookup method first resolves the cache and throws IllegalArgumentException for a
        // type without one, including a null type, since EnumMap.get returns null for it.
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        // The raw List cast lets the cache's list of a concrete wrapper type be returned as
        // List<IParameter>.
        return (List) parameterCache.getParameters();
    }

    /**
     * @param alienParameter the S88 parameter to look up
     * @return the parameter in this recipe element cache that belongs to the S88 parameter.
     * throws in case of missing cache of this {@link ParameterType}.
     */
    public final IParameter getParameter(com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter alienParameter) {
        // The cache is chosen by the type the S88 parameter reports for itself, so callers need
        // not pass a ParameterType.
        ParameterType parameterType = alienParameter.getParameterType();
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        return parameterCache.getParameter(alienParameter);
    }

    /**
     * @param alienParameters the S88 parameters to look up, all of the type of the first one
     * @return the parameters in this recipe element cache that belong to the S88 parameters.
     * throws in case of missing cache of this {@link ParameterType}.
     */
    public List<? extends IParameter> getParameters(List<? extends com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter> alienParameters) {
        // An empty list returns an immutable empty list before any type lookup, so empty input
        // never throws.
        if (alienParameters.isEmpty()) {
            return Collections.emptyList();
        }
        // Only the first element's type chooses the cache, and every element is looked up in that
        // one cache.
        ParameterType parameterType = alienParameters.get(0).getParameterType();
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        return parameterCache.getParameters(alienParameters);
    }

    /**
     *
     * @return the number of parameters associated with this recipe element
     */
    public final int getParameterCount(ParameterType parameterType) {
        // Counts all subtypes together; use the two-argument overload for one subtype.
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        return parameterCache.getParameterCount();
    }

    /**
     * @param parameterType
     * @return maximum number of parameter for all subTypes of the parameterType
     * depending on the libentity for some parameterType
     */
    public int getParameterMaximumCount(ParameterType parameterType) {
        // Sums the per-subtype maxima, each of which is checked for structure support. For
        // example, material maxima of 3 for IN and 2 for OUT give 5. The int addition is
        // unchecked, so two subtypes each returning Integer.MAX_VALUE sum to -2.
        int result = 0;
        for (ParameterSubType subType : parameterType.getSubTypes()) {
            result += getParameterMaximumCount(parameterType, subType);
        }
        return result;
    }

    /**
     * @param parameterType
     * @param parameterSubType
     * @return the parameters of the given type and subtype
     */
    public List<IParameter> getParameters(ParameterType parameterType, ParameterType.ParameterSubType parameterSubType) {
        // The subtype filter is applied by the cache itself.
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        return (List) parameterCache.getParameters(parameterSubType);
    }

    /**
     * @param parameterType
     * @param parameterSubType
     * @return count of parameters with the ParameterSubType, 0 if no match
     */
    public int getParameterCount(ParameterType parameterType, ParameterType.ParameterSubType parameterSubType) {
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        return parameterCache.getParameterCount(parameterSubType);
    }

    /**
     * @param parameterType
     * @param theParameterSubType
     * @return minimum number of parameter of the parameterType and subType
     * depending on the libentity iff for parameterType not supported by structure, then count =0
     */
    public int getParameterMinimumCount(ParameterType parameterType, ParameterSubType theParameterSubType) {
        // The structure type check comes first, so an unsupported type returns 0 without
        // consulting the library entity or the level.
        if (!HierarchyLevelAndStructureTypeTraits.isParameterTypeSupportedByStructureType(parameterType,
                recipeElement.getStructureType())) {
            return 0;
        }
        return getTraits(parameterType).getMinimumCount(theParameterSubType);
    }

    /**
     * @param parameterType
     * @param theParameterSubType
     * @return maximum number of parameter of the parameterType and subType
     * depending on the libentity, iff for parameterType not supported by structure, then count =0
     */
    public int getParameterMaximumCount(ParameterType parameterType, ParameterType.ParameterSubType theParameterSubType) {
        // Like the minimum, an unsupported structure type gives 0 before the traits are asked.
        if (!HierarchyLevelAndStructureTypeTraits.isParameterTypeSupportedByStructureType(parameterType,
                recipeElement.getStructureType())) {
            return 0;
        }
        return getTraits(parameterType).getMaximumCount(theParameterSubType);
    }

    /**
     * Delegates to the type's traits. For a process parameter this throws MESRuntimeException;
     * other types are removed through the recipe element.
     */
    public void removeParameter(IParameter parameter) {
        getTraits(parameter.getType()).removeRecipeParameter(parameter);
    }

    /**
     * Returns the cached wrapper of the new S88 copy; for a process parameter this throws
     * MESRuntimeException.
     */
    public IParameter copyParameter(IParameter parameter) {
        return getTraits(parameter.getType()).copyRecipeParameter(parameter);
    }

    private IParameterTraits<?, ?> getTraits(ParameterType parameterType) {
        ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
        if (parameterCache == null) {
            throw new IllegalArgumentException("unknown parameter type " + parameterType);
        }
        // The cast relies on each cache having been built with an IParameterTraits by one of the
        // create methods.
        return (IParameterTraits<?, ?>) parameterCache.getTraits();
    }

    // ------------------------------------------------------------
    // parameter listener facility
    // ------------------------------------------------------------

    public void addParameterChangeListener(IParametersOfRecipeElementChangeListener listener) {
        // addIfAbsent ignores a listener that is already registered, so each listener is notified
        // once per event.
        parameterChangeListeners.addIfAbsent(listener);
    }

    public void removeParameterChangeListener(IParametersOfRecipeElementChangeListener listener) {
        // Removing a listener that is not registered has no effect.
        parameterChangeListeners.remove(listener);
    }

    // ------------------------------------------------------------
    // IDestructible
    // ------------------------------------------------------------

    @Override
    public void destruct() {
        // Idempotent: once recipeElement is null, further calls do nothing. After destruction the
        // listener list and cache map are null, so add, remove or lookup calls throw
        // NullPointerException.
        if (!wasDestructed()) {
            parameterChangeListeners.clear();
            parameterChangeListeners = null;
            // Must run before parameterCaches is set to null, because it reads the map.
            destructAllParameters();
            parameterCaches.clear();
            parameterCaches = null;
            parameterPropertyChangeListener = null;
            recipeElement = null;
        }
    }

    /**
     * Delegates to clear on each existing cache, in enum order.
     */
    private void destructAllParameters() {
        for (ParameterType parameterType : ParameterType.values()) {
            ParameterCache<?, ?> parameterCache = parameterCaches.get(parameterType);
            if (parameterCache != null) {
                parameterCache.clear();
            }
        }
    }

    /**
     * True from the first destruct call onward, since only destruct sets recipeElement to null.
     */
    public boolean wasDestructed() {
        return recipeElement == null;
    }

}
