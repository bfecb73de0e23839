/*
 * Records one batch of added and removed recipe parameters of a single parameter type, for handing
 * to change observers. The create factory takes the type from the first parameter in the lists and
 * computes the MFC flag once. Two empty lists give a shared empty instance, so isEmpty means the
 * type is null. Instances are immutable, and mergeWith combines two changes of the same type into
 * a new one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ParameterListChange  implements IParameterListChange {

    /**
     * Shared by create and createEmptyChange, so callers must test isEmpty rather than compare
     * lists.
     */
    private static final ParameterListChange EMPTY_CHANGE = new ParameterListChange();

    public static ParameterListChange create(List<IParameter> addedParams, List<IParameter> removedParams) {

        // With both lists empty, type stays null and the empty singleton is returned instead of a
        // new object.
        ParameterType type = determineParameterType(addedParams, removedParams);
        if (type == null) {
            return EMPTY_CHANGE;
        }
        
        // The flag is computed once here and stored, so later changes to a parameter's MFC
        // relevance are not reflected.
        boolean checkForMFCRelevantChanges = checkForMFCRelevantChanges(type, addedParams, removedParams);
        
        return new ParameterListChange(type, addedParams, removedParams, checkForMFCRelevantChanges);
    }
    
    public static ParameterListChange createEmptyChange() {
        return EMPTY_CHANGE;
    }

    /**
     * Only the first element of each list is read, and a non-empty removed list wins. For example,
     * added [material] and removed [capability] gives CAPABILITY.
     */
    private static ParameterType determineParameterType(List<IParameter> addedParams, List<IParameter> removedParams) {

        ParameterType type = null;
        if (!addedParams.isEmpty()) {
            type = addedParams.get(0).getType();
        }
        if (!removedParams.isEmpty()) {
            type = removedParams.get(0).getType();
        }
        return type;
    }
    
    /**
     * For any type other than MATERIAL this returns false without looking at the lists. For
     * MATERIAL it returns true as soon as one added or removed parameter reports MFC relevance.
     */
    private static boolean checkForMFCRelevantChanges(ParameterType paramType, List<IParameter> addedParams, List<IParameter> removedParams) {
        
        if (paramType != ParameterType.MATERIAL) {
            return false;
        }
        
        // The raw casts let the IParameter lists be read as material parameters, since the type
        // check above has already passed.
        List<IMaterialParameter> allParams = new ArrayList<>();
        allParams.addAll((Collection<? extends IMaterialParameter>) (Collection) addedParams);
        allParams.addAll((Collection<? extends IMaterialParameter>) (Collection) removedParams);
        
        for (IMaterialParameter parameter : allParams) {
            if (parameter.isMFCRelevant()) {
                return true;
            }
        }
        
        return false;
    }


    private final ParameterType  parameterType;

    private final List<IParameter> addedParameters;

    private final List<IParameter> removedParameters;
    
    private final boolean haveMFCRelevantChangesOccurred;

    /**
     * The lists are wrapped as read-only views, not copied.
     */
    private ParameterListChange(ParameterType paramType, List<IParameter> addedParams, List<IParameter> removedParams, boolean mfcRelevantChanges) {
        super();
        this.parameterType = paramType;
        this.addedParameters = Collections.unmodifiableList(addedParams);
        this.removedParameters = Collections.unmodifiableList(removedParams);
        this.haveMFCRelevantChangesOccurred = mfcRelevantChanges;
    }
    
    /**
     * Null type and empty lists make the state that isEmpty detects.
     */
    private ParameterListChange() {
        this(null, Collections.emptyList(), Collections.emptyList(), false);
    }


    /**
     * This tests the type, not the lists, because only the empty constructor leaves the type null.
     */
    public boolean isEmpty() {
        return (parameterType == null);
    }
    
    @Override
    public ParameterType getParameterType() {
        return parameterType;
    }

    @Override
    public Collection<IParameter> getAddedParameters() {
        return addedParameters;
    }

    @Override
    public Collection<IParameter> getRemovedParameters() {
        return removedParameters;
    }
    
    @Override
    public boolean haveMFCRelevantChangesOccurred() {
        return haveMFCRelevantChangesOccurred;
    }

    @Override
    public boolean hasCapabilityBeenAddedOrRemoved(IRecipeEntityCapability capability) {
        
        // Capability lookups apply only to CAPABILITY changes; other types always answer false.
        if (parameterType == ParameterType.CAPABILITY) {
            return containsCapability((List)getAddedParameters(), capability) 
                    || containsCapability((List)getRemovedParameters(), capability);
        } else {
            return false;
        }
    }
    
    /**
     * Matches by equals on the parameter's capability, and stops at the first hit.
     */
    private static boolean containsCapability (Collection<ICapabilityParameter> capabilityParameters, IRecipeEntityCapability capability) {
        
        for (ICapabilityParameter parameter : capabilityParameters) {
            if (parameter.getCapability().equals(capability)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * An empty side returns the other object unchanged. Otherwise the lists are joined in order,
     * this then other, with no de-duplication. For example, added [a] merged with added [b] and
     * removed [a] gives added [a, b] and removed [a].
     */
    public ParameterListChange mergeWith(ParameterListChange other) {

        if (this.isEmpty()) {
            return other;
        }
        
        if (other.isEmpty()) {
            return this;
        }
        
        // Merging across types is refused, because a change holds exactly one type.
        if (this.getParameterType() != other.getParameterType()) {
            throw new IllegalArgumentException("parameter types do not match");
        }
        
        // Fresh lists are built here, so neither source change is altered.
        List<IParameter> addedParams = new ArrayList<>();
        addedParams.addAll(this.getAddedParameters());
        addedParams.addAll(other.getAddedParameters());
        
        List<IParameter> removedParams = new ArrayList<>();
        removedParams.addAll(this.getRemovedParameters());
        removedParams.addAll(other.getRemovedParameters());
        
        // The merged change is MFC-relevant if either part was.
        boolean mfcRelevantChanges = this.haveMFCRelevantChangesOccurred() || other.haveMFCRelevantChangesOccurred();
        
        return new ParameterListChange(this.getParameterType(), addedParams, removedParams, mfcRelevantChanges);
    }
}
