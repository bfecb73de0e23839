package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ILockableRecipeStructureComponent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeParameterCannotAddParameterException;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.ProcessParameterDataPropertyMapping;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.ProcessParameterIdentifierMapping;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * merges the parameters and transitions of a <b>source</b> recipe sub-structure into
 * the corresponding elements of a <b>target</b> sub-structure of the same level.
 * <p>
 * to find out which <b>source</b> and <b>target</b> recipe elements, parameters and transitions
 * correspond to each other, the class builds a mapping between both structures.
 */
public class RecipeStructureParameterAndTransitionMerger
{
    private static final Log           LOGGER                                 = LogFactory.getLog(RecipeStructureParameterAndTransitionMerger.class);
    
    // merge data required
    private final IRecipeElementOrGroup                 sourceRootOfSubStructure;
    private final IRecipeElementOrGroup                 targetRootOfSubStructure;
    private final RecipeStructureMapping                mapping;           
    /**
     * Filled by takeOverMaterialParameters: keys are source material parameters, values are their
     * copies in the target.
     */
    private final Map<IMaterialParameter, IMaterialParameter> materialParameterMapping = new HashMap<IMaterialParameter, IMaterialParameter>();

    

    /**
     * instantiate runner
     * @param sourceRoot         root recipe element/ group of source structure
     * @param targetRoot         root recipe element/ group of target structure 
     */
    public RecipeStructureParameterAndTransitionMerger(IRecipeElementOrGroup sourceRoot, IRecipeElementOrGroup targetRoot)
    {
        super();
        // Only sub-structures of the same level can be merged; this is checked before any mapping
        // is built.
        if (sourceRoot.getLevel() != targetRoot.getLevel())
        {
            IllegalArgumentException ex = new IllegalArgumentException("source and target must have same level");
            throw ex;
        }
        
        this.sourceRootOfSubStructure = sourceRoot;
        this.targetRootOfSubStructure = targetRoot;
        // One mapping object serves both the pruning and the merge phase, and getMapping exposes
        // it afterwards.
        this.mapping = new RecipeStructureMapping(sourceRootOfSubStructure, targetRootOfSubStructure);
    }

    
    /**
     * performs the merge process of the source structure into the target structure
     * @throws CBBMergeParameterCannotAddParameterException if a source parameter cannot be added to or merged into
     *                                                                                        the target structure
     */
    public void mergeParametersAndTransitions() throws CBBMergeParameterCannotAddParameterException
    {
        // Obsolete target parameters are removed before the merge so that the full mapping built
        // next only sees what survived the pruning. Otherwise target elements would keep their old
        // material parameters next to the copies taken over from the source.
        removeObsoleteTargetParameters();
        mergeParametersAndTransitionsOfCorrespondingRecipeElements();
  
    }
    
    /**
     * remove obsolete parameters from all target recipe elements that are mapped by name to source elements
     */
    private void removeObsoleteTargetParameters()
    {   
        // Only element names are matched here. The full mapping, including parameters and
        // transitions, is rebuilt afterwards on the pruned target.
        mapping.buildRecipeElementMappingByMatchingNames();
        for (IRecipeElement targetRecipeElement : mapping.getMappedTargetElements())
        {
            removeObsoleteParametersOfTargetElement(targetRecipeElement);
        }
    }

    /**
     * remove all material parameters and all unlocked non-process, non-material parameters of
     * the given recipe element in the target structure
     * @param targetRecipeElement  an recipe element attached to the target structure
     */
    private void removeObsoleteParametersOfTargetElement(IRecipeElement targetRecipeElement)
    {
        removeAllMaterialParameters(targetRecipeElement);
        removeUnlockedNonMaterialResourceParameters(targetRecipeElement);
    }

    /**
     * remove all material parameters from the given recipe element, explicitly unfreezing
     * and unlocking locked ones before removal
     * @param recipeElement
     */
    private void removeAllMaterialParameters(IRecipeElement recipeElement)
    {
        // Iterate over a copy, since removeParameter may change the collection that getParameters
        // returned.
        List<IParameter> materialParameters = new ArrayList<IParameter>(recipeElement.getParameters(ParameterType.MATERIAL));
        for (IParameter materialParameter : materialParameters)
        {
            // Locked material parameters are removed as well. Their frozen lock is released and
            // the lock cleared before removal.
            if ( materialParameter.isLocked() )
            {
                materialParameter.unfreezeLockCompletely();
                materialParameter.setLocked(false);
            }
            recipeElement.removeParameter(materialParameter);
        }
    }

    /**
     * remove all unlocked non-material resource parameters from the given recipe element
     * @param recipeElement
     */
    private void removeUnlockedNonMaterialResourceParameters(IRecipeElement recipeElement)
    {   
        // Process parameters are kept because they are merged value by value later. Material
        // parameters are removed separately, and locked parameters of the remaining types stay.
        for (ParameterType pType : ParameterType.values())
        {   
            if ( pType != ParameterType.PROCESS && pType != ParameterType.MATERIAL )
            {   
                removeUnlockedParameters(recipeElement, pType);
            }
        }
    }

    /**
     * removes all parameters of the given type from the given recipe element that are not locked
     * @param re
     * @param parameterType
     */
    private void removeUnlockedParameters(IRecipeElement re, ParameterType parameterType)
    {
        // Iterate over a copy, since removing parameters may change the element's parameter
        // collection.
        List<IParameter> parameters = new ArrayList<IParameter>(re.getParameters(parameterType));
        for (IParameter parameter : parameters)
        {
            if ( !parameter.isLocked() )
            {
                re.removeParameter(parameter);
            }
        }
    }
    
    private void mergeParametersAndTransitionsOfCorrespondingRecipeElements() throws CBBMergeParameterCannotAddParameterException
    {
        // build the full mapping, then merge the parameters of each mapped element pair and finally the transitions
        mapping.setAllowAmbiguitiesForNonMaterialResourceParameters(false);
        mapping.buildFullMappingByMatchingElementNames();
        for (IRecipeElement sourceRecipeElement : mapping.getMappedSourceElements())
        {
            // Only mapped element pairs are merged; unmapped elements on either side are left
            // untouched.
            mergeParametersOfRecipeElement(sourceRecipeElement, mapping.getMappedElement(sourceRecipeElement));
        }
        // Transitions are merged last, after the parameters of all mapped element pairs.
        mergeTransitions();
    }



    /**
     * merge parameters of one source recipe element into another target
     * @param sourceRecipeElement  source recipe element
     * @param targetRecipeElement  target recipe element
     * @throws CBBMergeParameterCannotAddParameterException if a process parameter cannot be added to or merged into
     *                                                                         the target recipe element
     */
    private void mergeParametersOfRecipeElement(IRecipeElement sourceRecipeElement, IRecipeElement targetRecipeElement) throws CBBMergeParameterCannotAddParameterException
    {
        LOGGER.info("merging parameters for " + sourceRecipeElement.getName());
        
        // Process parameters are merged into existing targets, material parameters are copied in
        // full, and other resource parameters are copied only when unmapped.
        mergeProcessParametersOfRecipeElement(sourceRecipeElement, targetRecipeElement);
        takeOverMaterialParameters(sourceRecipeElement, targetRecipeElement);
        takeOverNonMaterialResourceParametersOfRecipeElement(sourceRecipeElement, targetRecipeElement);
    }

    /**
     * merge process parameters from one source recipe element into another
     * @param aSourceRecipeElement  a source recipe element
     * @param aTargetRecipeElement  a target recipe element
     * @throws CBBMergeParameterCannotAddParameterException if a dynamic source parameter is mapped to a static target parameter
     *                                                                         or a new bundle cannot be added to the target
     */
    private void mergeProcessParametersOfRecipeElement(IRecipeElement aSourceRecipeElement, IRecipeElement aTargetRecipeElement) throws CBBMergeParameterCannotAddParameterException
    {
        LOGGER.info("merging process parameters from " + aSourceRecipeElement.getName() + " to " + aTargetRecipeElement.getName());
        
        // The raw cast relies on getParameters(PROCESS) returning only process parameters; any
        // other element would fail with a ClassCastException during iteration.
        List<IProcessParameter> sourceProcessParameters = (List<IProcessParameter>) (List) aSourceRecipeElement.getParameters(ParameterType.PROCESS);
        // Computed once per element pair. It is empty when either element has no assigned library
        // entity, and then no bundle id is treated as renamed.
        Map<String, String> providedParamsNames = getNonDefaultParameterMapping(aSourceRecipeElement,aTargetRecipeElement);

        // merge mapped parameters; unmapped dynamic master parameters get a new bundle in the target
        for (IProcessParameter sourceParameter : sourceProcessParameters)
        {
            // A mapped parameter overwrites its target's contents unless the target is locked.
            // Unmapped static or slave parameters are not added here; slaves are created together
            // with their master's bundle.
            IProcessParameter targetParameter = mapping.getMappedParameter(sourceParameter);
            if (targetParameter != null)
            {
                // a dynamic source parameter cannot be merged into a static target parameter
                if ( sourceParameter.isDynamic() && !targetParameter.isDynamic() )
                {
                    throw new CBBMergeParameterCannotAddParameterException( sourceParameter.getInstance().getGroupingIdentifier(),
                                                                                                      aSourceRecipeElement, 
                                                                                                      aTargetRecipeElement);
                }
                // takeover the parameter if not locked
                mergeProcessParameter( sourceParameter, targetParameter );
            }
            else if ( sourceParameter.isDynamic() && isMasterParameter(sourceParameter) )
            {
                createAndMergeParameterBundle(aSourceRecipeElement,aTargetRecipeElement,sourceParameter,providedParamsNames);
            }
        }
    }

    private Map<String,String> getNonDefaultParameterMapping(IRecipeElement aSourceRecipeElement, IRecipeElement aTargetRecipeElement)
    {
        if (aSourceRecipeElement.getAssignedLibraryEntity()!=null &&aTargetRecipeElement.getAssignedLibraryEntity()!=null) {
            return ProcessParameterIdentifierMapping.getNonDefaultParameterMappingFromSourceToTarget(aSourceRecipeElement.getAssignedLibraryEntity().getName(),aTargetRecipeElement.getAssignedLibraryEntity().getName());        
        }
        return Collections.emptyMap();
    }


    /**
     * take over the contents of a single source parameter into the
     * corresponding target parameter
     * @param aSourceParameter     a source parameter
     * @param aTargetParameter     a target parameter
     */
    private void mergeProcessParameter(IProcessParameter aSourceParameter, IProcessParameter aTargetParameter)
    {
        if (aTargetParameter!=null && !aTargetParameter.isLocked()) {
            copyProcessParameterContents(aSourceParameter, aTargetParameter);
            removeFrozenLockOriginatedFromOldCBB(aSourceParameter,aTargetParameter);  
        }
    }

    /**
     * check whether this process parameter is a master parameter
     * @param aSourceParameter     a process parameter
     * @return                     whether it is a master parameter of its group
     */
    private boolean isMasterParameter(IProcessParameter aSourceParameter)
    {
        // A parameter is the master when its internal identifier equals the grouping identifier of
        // its instance. For example, in a group "G1" the master's internal identifier is "G1",
        // while its slaves carry other identifiers.
        return aSourceParameter.getInternalIdentifier().equals(aSourceParameter.getInstance().getGroupingIdentifier());
    }

    /**
     * adds a new parameter bundle for the given source master parameter to the target element and merges
     * the master and the remaining slave parameters into it
     * @param aSourceRecipeElement          the source recipe element
     * @param aTargetRecipeElement          the target recipe element
     * @param aSourceParameter              a master process parameter of the source recipe element
     * @param providedParamsNames           non-default mapping of bundle identifiers from source to target
     * @throws CBBMergeParameterCannotAddParameterException if the bundle cannot be added to the target recipe element
     */
    private void createAndMergeParameterBundle(IRecipeElement aSourceRecipeElement, IRecipeElement aTargetRecipeElement, IProcessParameter aSourceParameter,  Map<String, String> providedParamsNames) throws CBBMergeParameterCannotAddParameterException
    {
        try
        {
            // System parameters choose among the global dynamic system parameter classes. All
            // others choose among the classes assigned to the target's phase library entry.
            List<? extends IMESDynamicParameterConfigClass> dynamicClassConfigurations = getDynamicClassConfigurations(aTargetRecipeElement, aSourceParameter);
            // This is null when the library-entity mapping does not rename this bundle id.
            String nameChanged = getBundleInternalNameChanged(aSourceParameter.getInstance().getInternalBundleId(), providedParamsNames);
            for (IMESDynamicParameterConfigClass dynamicParamConfig :dynamicClassConfigurations) {

                // Every config that passes checkBundleType adds its own bundle to the target.
                if (checkBundleType(aSourceParameter, dynamicParamConfig, nameChanged)) {
                    String groupingIdentifier = aSourceParameter.getInstance().getGroupingIdentifier();
                    if ( canAddBundleParameter(aTargetRecipeElement, aSourceParameter, groupingIdentifier))
                    {
                        // The returned bundle lists the master first, so index 0 receives the
                        // source master's contents.
                        List<IProcessParameter> targetParameterBundle = aTargetRecipeElement.addProcessParameterBundle(dynamicParamConfig, groupingIdentifier, null);
                        mergeProcessParameter(aSourceParameter, targetParameterBundle.get(0));  
                        mergeSlaveParameters(aSourceRecipeElement.getBundleOfProcessParameter(aSourceParameter),targetParameterBundle,dynamicParamConfig,aTargetRecipeElement);
                    } 
                    else 
                    {
                        // Thrown when the target refuses a parameter with this grouping
                        // identifier, depending on whether the source parameter is a system
                        // parameter.
                        throw new CBBMergeParameterCannotAddParameterException(groupingIdentifier, aSourceRecipeElement,aTargetRecipeElement);
                    }

                    
                }
            }
        }
        catch (DatasweepException e)
        {
            // The DatasweepException from the library lookup is turned into a runtime exception
            // that names the phase building block of the source element.
            throw new MESRuntimeException("retrieving the dynamic parameter classes of phase BB <" + ((IMESPhase) aSourceRecipeElement).getPhaseLib().getName() + "> failed");
        }
    }

    /**
     * @param aSourceParameter
     * @param dynamicParamConfig
     * @param nameChanged
     * @return true if the bundle id of the source parameter matches the given dynamic parameter config and is not renamed,
     *         or if the renamed bundle id matches the given dynamic parameter config
     */
    private boolean checkBundleType(IProcessParameter aSourceParameter,IMESDynamicParameterConfigClass dynamicParamConfig,String nameChanged)
    {
        // Worked example: a source bundle id "A" with no rename matches only config "A". If the
        // identifier mapping renames "A" to "B", then only config "B" matches and config "A" is
        // skipped, so the bundle is recreated under its new identifier.
        return (aSourceParameter.getInstance().getInternalBundleId().equals(dynamicParamConfig.getIdentifier()) && nameChanged == null )|| 
               (nameChanged != null  && nameChanged.equals(dynamicParamConfig.getIdentifier() ) && ! aSourceParameter.getInstance().getInternalBundleId().equals(dynamicParamConfig.getIdentifier()));
    }
    
    private String getBundleInternalNameChanged(String aSourceInternalBundleId,Map<String, String> providedParamsNames)
    {
        return providedParamsNames.get(aSourceInternalBundleId);
    }

    private boolean canAddBundleParameter(IRecipeElement aTargetRecipeElement, IProcessParameter aSourceParameter,String groupingIdentifier)
    {
        // && binds tighter than ||. System parameters are checked with
        // canAddSystemProcessParameter and all others with canAddProcessParameter.
        return !aSourceParameter.isSystem() && aTargetRecipeElement.canAddProcessParameter(groupingIdentifier) || aSourceParameter.isSystem() && aTargetRecipeElement.canAddSystemProcessParameter(groupingIdentifier);
    }

    private List<? extends IMESDynamicParameterConfigClass> getDynamicClassConfigurations(IRecipeElement theTarget, IProcessParameter theSourceParam) throws DatasweepException
    {
        IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
        if (theSourceParam.isSystem()) return libraryService.getDynamicSystemParameterClasses();
        return libraryService.getDynamicParameterClassAssignmentsOfPhaseLibEntry((IMESPhaseLib) theTarget.getAssignedLibraryEntity());
        
    }

    /**
     * merge the unmapped slave parameters of a source bundle into the parameters of a newly added target bundle
     * @param aSourceProcessParameters     the parameters from the source cluster
     * @param aTargetParameterBundle       the parameters of the newly added target bundle, master first
     * @param dynamicParamConfig           the dynamic parameter config of the bundle
     * @param aTargetRecipeElement
     */
    private void mergeSlaveParameters(List<IProcessParameter> aSourceProcessParameters, List<IProcessParameter> aTargetParameterBundle, IMESDynamicParameterConfigClass dynamicParamConfig, IRecipeElement aTargetRecipeElement)
    {
        for (IProcessParameter sourceParam : aSourceProcessParameters)
        {
            // The master was already merged by the caller, and mapped slaves were merged in the
            // main loop over source parameters. Only the unmapped slaves remain to be handled
            // here.
            if (!isMasterParameter(sourceParam) && mapping.getMappedParameter(sourceParam) == null)
            {
                // search for matching target parameter in new bundle
                IProcessParameter targetParameter = null;
                // Matching is by internal identifier; if several parameters match, the last one
                // wins.
                for (IProcessParameter tParam : aTargetParameterBundle)
                {
                    if (tParam.getInternalIdentifier().equals(sourceParam.getInternalIdentifier()))
                    {
                        targetParameter = tParam;
                    }
                }
                // A non-system slave with no counterpart in the new bundle leaves targetParameter
                // null, and mergeProcessParameter then does nothing. A missing system slave is
                // first added to the target, and the first parameter returned is used.
                if ( sourceParam.isSystem() && targetParameter == null )
                {
                    // system slave parameter missing in the new bundle: add it to the target
                    List<IProcessParameter> newSystemParameters = aTargetRecipeElement.addSlaveProcessParameters(dynamicParamConfig, aTargetParameterBundle.get(0));
                    targetParameter = newSystemParameters.get(0);
                }
                mergeProcessParameter(sourceParam, targetParameter);
            }
        }
    }

    /**
     * copies the content of the given source parameter into its mapped target parameter
     * @param aSourceParameter
     * @param aTargetParameter
     * @throws MismatchedDataTypesOfProcessParameterAttributeException  in case the types of the parameters differs
     */
    private void copyProcessParameterContents(IProcessParameter aSourceParameter, IProcessParameter aTargetParameter)
    {
        IMESProcessParameterInstance sourceInstance = aSourceParameter.getInstance();
        IMESProcessParameterInstance targetInstance = aTargetParameter.getInstance();
        // Properties whose names differ between the two parameter classes are copied under the
        // names the mapping gives.
        Map<String, String> nonDefaultPropertyNameMappingFromSourceToTarget = ProcessParameterDataPropertyMapping.getNonDefaultPropertyNameMappingFromSourceToTarget(aSourceParameter.getParameterClass() ,aTargetParameter.getParameterClass());
        try
        {
            targetInstance.copyRawDataFrom(sourceInstance,nonDefaultPropertyNameMappingFromSourceToTarget);
        }
        catch (IMESProcessParameterInstance.MismatchedDataTypesOfParameterDataAttributeException e)
        {
            // The data-type failure is rethrown with both parameters and the attribute name, so
            // the caller can report which pair mismatched.
            throw new MismatchedDataTypesOfProcessParameterAttributeException(aSourceParameter, aTargetParameter, e.getAttributeName(), e);
        }
    }
    
    /**
     * removes frozen locks from the merged target component that originate from the old building block
     * @param aSourceParameter
     * @param aTargetParameter
     */
    private void removeFrozenLockOriginatedFromOldCBB(ILockableRecipeStructureComponent aSourceParameter, ILockableRecipeStructureComponent aTargetParameter)
    {
        // Frozen locks are judged relative to the root of the source sub-structure.
        RecipeStructureLockFreezer.removeFrozenLockOriginatedFromOldCBB(aSourceParameter,
                                                                                                            aTargetParameter, 
                                                                                                            sourceRootOfSubStructure);
    }
    

  
    /**
     * take over all material parameters into the target place holder
     * @param aSourceRecipeElement  source element to take over parameters from
     * @param aTargetRecipeElement  target element to take over parameters into
     */
    private void takeOverMaterialParameters(IRecipeElement aSourceRecipeElement, IRecipeElement aTargetRecipeElement)
    {
        LOGGER.info("taking over material parameters from " + aSourceRecipeElement.getName() + " to " + aTargetRecipeElement.getName());            
        List<IMaterialParameter> sourceMaterialParameters = (List<IMaterialParameter>) (List) aSourceRecipeElement.getParameters(ParameterType.MATERIAL);
        for ( IMaterialParameter sourceMaterialParameter : sourceMaterialParameters )
        {
            // Every source material parameter is copied, since all target material parameters were
            // removed beforehand. Each source-to-copy pair is recorded for
            // getMaterialParameterMapping.
            IMaterialParameter targetParameter = (IMaterialParameter)aTargetRecipeElement.copyParameter(sourceMaterialParameter);
            materialParameterMapping.put(sourceMaterialParameter, targetParameter);
        }
    }
    
    /**
     * take over all unmapped non-material-resource-parameters into the target place holder
     * @param aSourceRecipeElement  source element to take over parameters from
     * @param aTargetRecipeElement  target element to take over parameters into
     */
    private void takeOverNonMaterialResourceParametersOfRecipeElement(IRecipeElement aSourceRecipeElement, IRecipeElement aTargetRecipeElement)
    {
        for (ParameterType parameterType : ParameterType.values())
        {
            if ( parameterType != ParameterType.PROCESS && parameterType != ParameterType.MATERIAL )
            {
                takeOverNonMaterialResourceParameters(aSourceRecipeElement, aTargetRecipeElement, parameterType);
            }
        }
    }


    /**
     * takes over all non-process and non-material parameters of the given type
     * from the source element into the target element
     * @param aSourceRecipeElement
     * @param aTargetRecipeElement
     * @param parameterType
     */
    private void takeOverNonMaterialResourceParameters(IRecipeElement aSourceRecipeElement, IRecipeElement aTargetRecipeElement, ParameterType parameterType)
    {
        // process and material parameters are handled separately
        if ( parameterType == ParameterType.PROCESS || parameterType == ParameterType.MATERIAL )
        {
            throw new MESRuntimeException("bad type " + parameterType);
        }
        List<IParameter> sourceParameters = (List<IParameter>) (List) aSourceRecipeElement.getParameters(parameterType);
        for (IParameter sourceParameter : sourceParameters)
        {
            // After pruning, the only non-process, non-material parameters left on the target are
            // locked ones. A mapped source parameter therefore leaves its locked target unchanged,
            // and only unmapped source parameters are copied.
            IParameter targetParameter = mapping.getMappedParameter(sourceParameter);
            if ( targetParameter == null )
            {
                IParameter copiedParameter = aTargetRecipeElement.copyParameter(sourceParameter);
                // Lock cleanup only applies when a copy was actually created.
                if ( copiedParameter != null )
                {
                    removeFrozenLockOriginatedFromOldCBB(sourceParameter,copiedParameter);
                }
            }
        }
    }


    /**
     * copies the attributes of the source transitions onto their mapped transitions
     * in the target structure, grouped by the parent element of the target transition.<br>
     * does not create any transitions in the target structure!<br>
     * locked target transitions are left unchanged.
     */
    private void mergeTransitions()
    {
        final MultiMap transitionMappedByParent = new MultiMap();
        // Transitions are grouped by the parent of the target transition, so each target element's
        // graph is opened for modification once.
        for (Map.Entry<TransitionInRecipeStructure, TransitionInRecipeStructure> transitionEntry : mapping.getTransitionMapping().entrySet()) {
            TransitionInRecipeStructure sourceTransition = transitionEntry.getKey();
            TransitionInRecipeStructure targetTransition = transitionEntry.getValue();
            transitionMappedByParent.add(targetTransition.getParentElement(),new Pair<TransitionInRecipeStructure, TransitionInRecipeStructure>(sourceTransition, targetTransition));
        }
        
        // let's operate per element
        for (IRecipeElement targetRecipeElement : (Set<IRecipeElement>) transitionMappedByParent.keySet())
        {
            mergeTransitionsOfRecipeElement(targetRecipeElement, transitionMappedByParent.get(targetRecipeElement));
        }
    }

    
    /**
     * copies the attributes of the mapped source transitions onto the unlocked target transitions
     * of the given element and rebuilds its graph view if anything changed
     * @param targetRecipeElement
     * @param mappedTransitionsForTargetElement
     */
    private void mergeTransitionsOfRecipeElement(IRecipeElement targetRecipeElement,Collection<Pair<TransitionInRecipeStructure, TransitionInRecipeStructure>> mappedTransitionsForTargetElement)
    {
        boolean modified = false;
        
        ISFCGraphBuilder graphBuilder = targetRecipeElement.getGraphView().getGraphBuilder();
        // All transition changes of one element happen inside a single modification bracket. On a
        // runtime exception the modification is cancelled before rethrowing, and
        // endModification(true) still runs in the finally block.
        graphBuilder.beginModification();
        try {
            for (Pair<TransitionInRecipeStructure, TransitionInRecipeStructure> mappedTransitions : mappedTransitionsForTargetElement)
            {
                TransitionInRecipeStructure sourceTransition = mappedTransitions.getFirst();
                TransitionInRecipeStructure targetTransition = mappedTransitions.getSecond();

                // Locked target transitions keep their own attributes and do not count as a
                // modification.
                if (targetTransition.isLocked()) continue; 
                
                copyTransitionAttributes(sourceTransition, targetTransition);
                removeFrozenLockOriginatedFromOldCBB(sourceTransition, targetTransition);
                modified = true;
            }
        }
        catch (RuntimeException e)
        {
            graphBuilder.cancelModification();
            throw e;
        }
        finally {
            graphBuilder.endModification(true);
        }
        // The graph view is rebuilt only after the bracket has closed, and only if at least one
        // transition received new attributes.
        if ( modified )
        {
            targetRecipeElement.getGraphView().rebuild();
        }
    }

    
   

    

   
   
    /**
     * copy all relevant attributes into a target transition object
     * @param source
     * @param target
     */
    private void copyTransitionAttributes(TransitionInRecipeStructure source, TransitionInRecipeStructure target)
    {
        target.setAttributes(source.getAttributes());
    }


    /** 
     * @return the merge mapping as calculated by the internal merge process
     */
    public RecipeStructureMapping getMapping() {
        return this.mapping;
    }
      
    /**
     * @return the calculated material parameter mapping map
     */
    public Map<IMaterialParameter, IMaterialParameter> getMaterialParameterMapping() {
        // A read-only view that stays empty until mergeParametersAndTransitions has run, and that
        // reflects later additions.
        return Collections.unmodifiableMap(materialParameterMapping);
    }

    /**
     * exception indicates that the data type of a source parameter
     * attribute doesn't match the data types of the corresponding target attribute.
     * this indicates a setup problem of the system
     *
     */
    public static class MismatchedDataTypesOfProcessParameterAttributeException extends MESRuntimeException
    {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * The parameters are transient, so after default deserialization they are null while the
         * attribute name is kept.
         */
        private final transient IProcessParameter sourceParameter;
        private final transient IProcessParameter targetParameter;
        private final String attributeName;

        /**
         * instantiate
         * @param aSourceParameter  source parameter
         * @param aTargetParameter  target parameter
         * @param aAttributeName    name of the mismatching attribute
         * @param cause             the underlying exception
         */
        public MismatchedDataTypesOfProcessParameterAttributeException(IProcessParameter aSourceParameter, IProcessParameter aTargetParameter, String aAttributeName, Throwable cause)
        {
            super("data type mismatch for " + aAttributeName, cause);
            this.sourceParameter = aSourceParameter;
            this.targetParameter = aTargetParameter;
            this.attributeName = aAttributeName;
        }
        
        /**
         * @return   source parameter
         */
        public IProcessParameter getSourceParameter()
        {
            return sourceParameter;
        }


        /**
         * @return  target parameter
         */
        public IProcessParameter getTargetParameter()
        {
            return targetParameter;
        }


        /**
         * @return  name of the mismatching attribute
         */
        public String getAttributeName()
        {
            return attributeName;
        }
    } 

}
