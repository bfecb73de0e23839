/*
 * Implements a recipe phase: a leaf of the recipe hierarchy under an operation, whose main work is
 * managing the process parameters held in the inherited parameterStoreContainer. Static parameters
 * are built from the parameter class assignments of the linked phase library entry. Dynamic
 * bundles are one master plus slave parameters that share a grouping identifier, and they are
 * added, removed or reordered by sort index. Inserting or removing system parameters in the middle
 * shifts the sort indexes of later system parameters and renames slaves so their "row" number
 * stays their offset from the master. The add methods call the matching can-add checks and throw
 * when a check fails.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfigurationHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClass;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88.ifc.recipe.ParamValueStatus;
import com.talvaria.mes.services.s88.impl.library.MESDynamicSystemParameterConfigClass;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedPhase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of {@link IMESPhase}.
 */
@SuppressWarnings("nls")
public class MESPhase extends MESGeneratedPhase implements IMESPhase {

    /** Log. */
    private static final Log LOGGER = LogFactory.getLog(MESPhase.class);

    /**
     * @param id
     *            key of the phase
     */
    public MESPhase(final long id) {
        super(id);
    }

    /**
     * @param otherInstance
     *            the phase to copy
     */
    public MESPhase(final MESPhase otherInstance) {
        super(otherInstance);
    }

    /**
     * @param baseATRow
     * @see MESGeneratedPhase#MESGeneratedPhase(ATRow)
     */
    public MESPhase(final ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Default constructor.
     */
    public MESPhase() {
        super();
    }

    @Override
    public IMESPhaseLib getPhaseLib() {
        // Resolves through getEntityDerivedFrom, so it is null whenever no library entity is
        // assigned. Several checks below treat that null as "nothing may be added".
        return getEntityDerivedFrom();
    }

    @Override
    public List<? extends IRecipeEntity> getChildren() throws DatasweepException {
        // A phase is the lowest level of the hierarchy, so it never has child entities.
        return Collections.emptyList();
    }

    /**
     * @param children
     *            children of Phase (always empty, since phase has no children)
     * @throws IllegalArgumentException
     *             when {@code children} is not empty
     */
    @Override
    public void populateChildren(final List<? extends IRecipeEntity> children) {
        // Only an empty list is accepted, and then nothing happens. Any element means a caller
        // tried to attach children to a leaf.
        if (!children.isEmpty()) {
            throw new IllegalArgumentException("phase has no children");
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return name of the phase
     */
    @Override
    public String getName() {
        // The generic name and the phase name are the same attribute.
        return getPhaseName();
    }

    /**
     * {@inheritDoc}
     *
     * Sets the name of the phase
     */
    @Override
    public void setName(final String newName) {
        // Routed through setPhaseName so that a "name" property change is fired for this setter
        // too.
        setPhaseName(newName);
    }

    /** {@inheritDoc} */
    @Override
    public void setPhaseName(final String newName) {
        // The old value must be read before the super call. Read afterwards, both event values
        // would be equal, and PropertyChangeSupport fires nothing when old and new values are
        // equal and not null.
        final String oldName = getName();
        super.setPhaseName(newName);
        pcs.firePropertyChange("name", oldName, newName);
    }

    @Override
    public IMESPhaseLib getEntityDerivedFrom() {
        // A library entity of any other type fails this cast with ClassCastException; a null
        // library entity passes through as null.
        return (IMESPhaseLib) getLibraryEntity();
    }

    @Override
    public void setParentEntity(final IRecipeEntity parentEntity) {
        // Only operations can be parents; any other non-null entity fails the cast.
        setParent((IMESOperation) parentEntity);
    }

    @Override
    public HierarchyLevel getHierarchyLevel() {
        return HierarchyLevel.PHASE;
    }

    @Override
    public IParameterizableEntity copy(final IParameterizableEntity parent) throws DatasweepException {
        // A null parent is allowed and yields a detached copy whose master/control flag is not
        // reassigned.
        if (parent instanceof IMESOperation || parent == null) {

            // The copy constructor takes the entity attributes; the parameters are copied
            // separately on the next line.
            final MESPhase phase = new MESPhase(this);
            final IMESOperation operation = (IMESOperation) parent;
            phase.setParent(operation);

            // Parameters are copied from this phase's store into the new phase's own store.
            phase.parameterStoreContainer.copyFrom(this.parameterStoreContainer);

            if (operation != null) {
                // The recipe kind comes from the new parent, so copying a master-recipe phase
                // under a control-recipe operation produces a control-recipe phase.
                phase.setIsMasterRecipe(operation.belongsToMasterRecipe());

                //source links stuff
                if (belongsToMasterRecipe() && phase.belongsToControlRecipe()) {
                    // The control-recipe copy records the key of the master phase it came from as
                    // its source entity.
                    phase.setFkSourceEntity(getKey());

                    final List<IMESMaterialParameter> materialParameters = getMaterialParameters();
                    final List<IMESMaterialParameter> copiedMaterialParameters = phase.getMaterialParameters();

                    // Material parameters are paired by position, so the copy must list them in
                    // the same order as this phase. A shorter copied list makes get fail with
                    // IndexOutOfBoundsException.
                    int copyCount = 0;
                    for (IMESMaterialParameter matParam : materialParameters) {
                        final IMESMaterialParameter copiedParam = copiedMaterialParameters.get(copyCount++);
                        copiedParam.setFkSourceEntity(matParam.getKey());
                    }
                }
            }

            return phase;
        }
        // Reached for any non-null parent that is not an operation.
        throw new MESRuntimeException("The parent of the Phase: " + getName() + " is not an operation.");
    }

    /**
     * Creates the parameters of this phase.
     */
    public void createParameters() {
        // Only static parameters are created here; dynamic bundles are added later through
        // addDynamicProcessParameterBundle.
        createStaticProcessParameters();
    }

    /**
     * Creates the static process parameters for this phase.
     */
    private void createStaticProcessParameters() {
        final IMESPhaseLib entityDerivedFrom = getEntityDerivedFrom();

        // Static parameters are defined by the library entry, so without one there is nothing to
        // build from.
        if (entityDerivedFrom == null) {
            throw new MESRuntimeException("no phase lib assigned");
        }

        final IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);

        List<IMESBuildingBlock2ParamClass> parameterClassAssignmentsOfPhaseLibEntry;
        try {
            // The checked DatasweepException is wrapped into MESRuntimeException because this
            // method declares no checked exceptions.
            parameterClassAssignmentsOfPhaseLibEntry = libraryService.getParameterClassAssignmentsOfPhaseLibEntry(entityDerivedFrom);
        } catch (final DatasweepException e) {
            throw new MESRuntimeException("Error when reading parameter class assignemnts of phase lib", e);
        }
        // One parameter instance is created per assignment, in the order the library service
        // returns them.
        for (final IMESBuildingBlock2ParamClass imesbbpc : parameterClassAssignmentsOfPhaseLibEntry) {
            createStaticProcessParameter(imesbbpc);
        }
    }

    /**
     * The assignment identifier is used as identifier, grouping identifier and short description.
     * Because of this, canAddProcessParameter later refuses a dynamic bundle whose group
     * identifier equals a static parameter's identifier. The sort index comes from the assignment
     * index.
     */
    private void createStaticProcessParameter(final IMESBuildingBlock2ParamClass bb2pc) {

        final IMESProcessParameterInstance instance = createProcessParameterInstanceFromParameterClass(bb2pc.getParamClass());
        instance.setIdentifier(bb2pc.getIdentifier());
        instance.setGroupingIdentifier(bb2pc.getIdentifier());
        instance.setSortIndex(bb2pc.getIndex());
        instance.setShortDescription(bb2pc.getIdentifier());

        // Appended to the store; no check for an existing parameter with the same identifier is
        // made here.
        parameterStoreContainer.addProcessParameter(instance);
    }

    /**
     * Shared factory for static, master and slave parameters; the class name is only read for the
     * error message.
     */
    private IMESProcessParameterInstance createProcessParameterInstanceFromParameterClass(final IMESParameterClass parameterClass) {

        final String instanceClassName = parameterClass.getInstanceClassName();
        final IMESProcessParameterInstance instance = new MESProcessParameterInstance();
        instance.setParameterClass(parameterClass);
        // setParameterClass is expected to create the associated parameter data. A null result
        // means the data class could not be instantiated, and the instance is rejected.
        if (instance.getAssociatedProcessParameterData() == null) {
            throw new MESRuntimeException("Parameter data for instance class name <" + instanceClassName + "> could not be instantiated");
        }
        // The reference type is the runtime simple class name, so a subclass of MESPhase stores
        // its own name here.
        instance.setRefType(this.getClass().getSimpleName());
        // Every new instance starts with an undefined value status until a value is entered.
        instance.setValueStatus(ParamValueStatus.UNDEFINED.toLong());
        return instance;
    }

    /**
     * Populates the process parameters of this phase with the given list.
     *
     * @param parameterCache
     *            the process parameters
     */
    @Override
    public void populateParameterCache(final List<IMESProcessParameterInstance> parameterCache) {
        // Delegates to the container, which holds the parameters that getParameters returns.
        parameterStoreContainer.populateProcessParameters(parameterCache);
    }

    @Override
    public List<IMESProcessParameterInstance> getParameters() {
        return parameterStoreContainer.getProcessParameters();
    }

    /**
     * Recreates the process parameters of this entity and replaces them
     * with the ones read from the database where the identifier matches.
     */
    protected void mergeParametersFromDB() {
        // All merge messages are logged at warn level so they show up under default log settings.
        LOGGER.warn("merging parameters from DB");

        // Fresh instances are built from the current library assignments first, so that DB rows
        // can then overwrite those whose identifier still exists.
        createParameters(); // recreate the ones that would normally occur (upon phase creation)

        // read parameters from the DB
        final List<IMESProcessParameterInstance> ppFromDB =
                RecipeParameterHelper.getProcessParametersFromDB(this);

        // replace them in the other valuesParameters, if the same identifier
        // is found
        for (final IMESProcessParameterInstance pp : ppFromDB) {
            final String identifier = pp.getIdentifier();
            // DB parameters without a matching identifier are only logged; they are not added back
            // to the phase.
            if (replaceExistingParameterWithSameIdentifier(pp)) {
                LOGGER.warn("  parameter " + identifier + " found on DB");
            } else {
                LOGGER.warn("  parameter " + identifier + " does not belong to phase anymore");
            }
        }

        // check all parameters: Are there any that are new?
        for (final IMESProcessParameterInstance pp : parameterStoreContainer.getProcessParameters()) {
            // Instances that no DB row replaced still report isNew, and are logged as newly added
            // to the phase.
            if (pp.isNew()) {
                LOGGER.warn("  parameter " + pp.getIdentifier() + " added to phase");
            }
        }

    }

    /**
     * Overwrites only the first parameter with an equal identifier, at its position in the list
     * returned by the container, and reports whether one was found.
     */
    private boolean replaceExistingParameterWithSameIdentifier(final IMESProcessParameterInstance pp) {
        final String identifier = pp.getIdentifier();
        final List<IMESProcessParameterInstance> pps = parameterStoreContainer.getProcessParameters();
        for (int i = 0; i < pps.size(); i++) {
            if (identifier.equals(pps.get(i).getIdentifier())) {
                pps.set(i, pp);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canAddDynamicProcessParameter() {
        // No library entry means no dynamic parameters.
        if (getPhaseLib() == null) {
            return false;
        }
        if (!getPhaseLib().supportsDynamicProcessParameters()) {
            return false;
        }
        // The maximum is read from the library entry on every call, not cached.
        final Long dynProcParamMaximum = getPhaseLib().getDynProcParamMaximum();
        // null or 0 = no dynamic process parameters allowed
        if (dynProcParamMaximum == null || dynProcParamMaximum == 0) {
            return false;
        }
        // negative = no limit
        if (dynProcParamMaximum < 0) {
            return true;
        }
        // Compares bundles, not parameters. For example, with a maximum of 3 and bundles "A" and
        // "B" present, 2 < 3 gives true; once "C" is added, 3 < 3 gives false.
        return determineCurrentNumberOfDynamicProcessParameterBundles() < dynProcParamMaximum;
    }

    /**
     * Counts distinct grouping keys among dynamic, non-system parameters. A master and its slaves
     * share one grouping identifier, so each bundle counts once however many slaves it has.
     */
    private int determineCurrentNumberOfDynamicProcessParameterBundles() {
        // group parameters per groupIdentifier (row)
        final int numberOfBundles = RecipeParameterHelper
                .createGroupedProcessParameters(getParameters(), procParam -> procParam.isDynamic() && ! procParam.isSystem())
                .keySet().size();

        LOGGER.info("current number of dynamic process parameter bundles for <" + getName() + "> = " + numberOfBundles);
        return numberOfBundles;
    }

    /**
     * {@inheritDoc} Dynamic process parameter can be added only if a building
     * block has been assigned to the phase.
     */
    @Override
    public boolean canAddDynamicSystemProcessParameter() {
        // Requires a library entry that is not a server-run phase, plus room for at least one
        // instruction link or instruction table parameter.
        return getPhaseLib() != null
            && ! getPhaseLib().getIsServerRunPhase()
            && (  canAddInstructionLinkProcessParameter() || canAddInstructionTableProcessParameter()  );
    }

    /**
     * Counts parameter instances whose class name matches, not distinct groups; the limit of 10 is
     * applied in canAddInstructionTableProcessParameter.
     */
    private long determineCurrentNumberOfInstructionTableBundles() {
        return getParameters()
                .stream()
                .filter(p -> "Instruction Table Definition (RS)".equals(p.getParameterClass().getName()))
                .count();
    }

    private long determineCurrentNumberOfInstructionLinkBundles() {
        return getParameters()
                .stream()
                .filter(p -> "Instruction Link Definition (RS)".equals(p.getParameterClass().getName()))
                .count();
    }

    /**
     * See {@link #canAddDynamicProcessParameter()} and
     * {@link #canAddProcessParameter(String)}. Both conditions must be fulfilled.
     * @param groupIdentifier
     *            the identifier of the group (row) which will contain the
     *            added parameter
     */
    @Override
    public boolean canAddDynamicProcessParameter(final String groupIdentifier) {
        // Both conditions must hold: the phase still has room for a bundle, and the group
        // identifier is non-empty and unused.
        if (!canAddDynamicProcessParameter()) {
            return false;
        }
        return canAddProcessParameter(groupIdentifier);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canAddDynamicSystemProcessParameter(final String groupIdentifier) {
        return canAddDynamicSystemProcessParameter() && canAddProcessParameter(groupIdentifier);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canAddDynamicSystemProcessParameter(final IMESParameterClass parameterClass) {
        // With the instruction text extension disabled, no system parameter class is accepted.
        if (MESConfigurationHelper.isInstructionTextExtensionEnabled()) {
            // A null parameter class maps to a null name through Optional and so matches neither
            // name, which gives false.
            if ("Instruction Link Definition (RS)".equals(Optional.ofNullable(parameterClass).map(IMESGeneratedParameterClass::getName).orElse(null))) {
                return canAddInstructionLinkProcessParameter();
            }

            if ("Instruction Table Definition (RS)".equals(Optional.ofNullable(parameterClass).map(IMESGeneratedParameterClass::getName).orElse(null))) {
                return canAddInstructionTableProcessParameter();
            }
        }

        return false;
    }

    /**
     * Combines the group checks with the class-specific limit used for system bundles.
     */
    private boolean canAddDynamicSystemProcessParameter(final String groupIdentifier, final IMESParameterClass parameterClass) {
        return canAddDynamicSystemProcessParameter(groupIdentifier) && canAddDynamicSystemProcessParameter(parameterClass);
    }

    private boolean canAddInstructionTableProcessParameter() {
        // Allows up to 10: with 9 existing the answer is true, with 10 it is false.
        return determineCurrentNumberOfInstructionTableBundles() < 10;
    }

    private boolean canAddInstructionLinkProcessParameter() {
        return determineCurrentNumberOfInstructionLinkBundles() < 10;
    }

    private boolean canAddProcessParameter(final String groupIdentifier) {
        // A null or empty group identifier is never accepted.
        if (StringUtilsEx.isEmpty(groupIdentifier)) {
            return false;
        }
        // check that there is not any other process parameter with the provided groupIdentifier
        for (final IMESProcessParameterInstance instance : parameterStoreContainer.getProcessParameters()) {
            // Any existing parameter, static or dynamic, that uses the same grouping identifier
            // blocks it, which keeps group identifiers unique per bundle.
            if (groupIdentifier.equals(instance.getGroupingIdentifier())) {
                return false;
            }
        }
        return true;
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESPhase#addDynamicProcessParameterBundle(com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass, java.lang.String, com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance)
     */
    @Override
    public IS88ProcessParameterBundle addDynamicProcessParameterBundle(final IMESDynamicParameterConfigClass dynamicParamClassEntry,
            final String userDefinedIdentifier, final IMESProcessParameterInstance insertAfterProcessParameter) {

        // Whether the bundle is a system bundle is decided by the concrete class of the
        // configuration entry.
        final boolean isSystemParam = dynamicParamClassEntry instanceof MESDynamicSystemParameterConfigClass;

        if (isSystemParam) {
            // System bundles are checked against the instruction link/table limits. User bundles,
            // in the else branch, are checked against the library's dynamic maximum.
            if (! canAddDynamicSystemProcessParameter(userDefinedIdentifier, dynamicParamClassEntry.getParameterClass())) {
                throw new MESRuntimeException("invalid group identifier <" + userDefinedIdentifier + "> for dynamic process parameter bundle");
            }
        } else {
            if (! canAddDynamicProcessParameter(userDefinedIdentifier)) {
                throw new MESRuntimeException("invalid group identifier <" + userDefinedIdentifier + "> for dynamic process parameter bundle");
            }
        }

        // The master is built first; its slaves follow it in processParametersToAdd.
        IMESProcessParameterInstance procParamMaster = createProcessParameterInstanceFromParameterClass(dynamicParamClassEntry.getParameterClass());
        // The maximum is captured before anything is added, so the check below can tell whether
        // the new master lands inside the existing range.
        final long maxSortIdx = getMaxSortIndex();

        final long sortIndexOfMaster;

        // A system bundle with no anchor, or anchored on a system parameter, goes after that
        // anchor's bundle or at the end. User bundles, and system bundles anchored on a user
        // parameter, go after the highest non-system sort index.
        if (isSystemParam && (insertAfterProcessParameter == null || insertAfterProcessParameter.isSystem())) {
            sortIndexOfMaster = determineNextSortIndexOfSystemProcessParameter(false, insertAfterProcessParameter);
        } else {
            // it is some normal user parameter, or
            // in case of system parameter - the table is defined after some other user parameter
            // but not after some system parameter
            sortIndexOfMaster = determineNextSortIndexForDynamicProcessParameters();
        }
        // The master's internal identifier is built from the configuration identifier and the user
        // group identifier, with the slave flag false.
        final String internalIdentifier = S88ProcessParameterBundle.getInternalIdentifierOfProcessParameter(dynamicParamClassEntry.getIdentifier(), false,
                userDefinedIdentifier);

        populateCommonAttributesOfDynamicProcessParameter(procParamMaster, userDefinedIdentifier, sortIndexOfMaster, dynamicParamClassEntry.getIdentifier(),
                internalIdentifier);
        final List<IMESProcessParameterInstance> processParametersToAdd = new ArrayList<>();
        processParametersToAdd.add(procParamMaster);

        // Slaves are appended to the same list after the master, with sort indexes counted from
        // the master's.
        createSlaveProcessParameters(dynamicParamClassEntry, sortIndexOfMaster, userDefinedIdentifier, processParametersToAdd);

        // Only in-range inserts shift. For example, with user parameters at 1-2 and system
        // parameters at 3-4, a user bundle of 2 gets master index 3. Since 3 <= 4, system
        // parameters at 3 or above move by 2 to 5 and 6.
        if (sortIndexOfMaster <= maxSortIdx) {
            // elements has been inserted in the middle
            updateProcessParametersSortIndex(sortIndexOfMaster,processParametersToAdd);
        }

        // Added only after the shift, and the shift also skips members of processParametersToAdd,
        // so the new parameters keep their computed indexes.
        for (final IMESProcessParameterInstance parameterToAdd : processParametersToAdd) {
            parameterStoreContainer.addProcessParameter(parameterToAdd);
        }

        // add to a ProcessParameterBundle
        return createProcessParameterBundle(userDefinedIdentifier, dynamicParamClassEntry.getIdentifier(), processParametersToAdd);
    }

    /**
     * Null sort indexes are ignored; the result is 0 when no parameter has a positive index.
     */
    private long getMaxSortIndex() {
        long maxSortIndex = 0L;
        for (final IMESProcessParameterInstance procParam : parameterStoreContainer.getProcessParameters()) {
            if ((procParam.getSortIndex() != null) && (procParam.getSortIndex() > maxSortIndex)) {
                maxSortIndex = procParam.getSortIndex();
            }
        }
        return maxSortIndex;
    }

    /**
     * The highest sort index among non-system parameters plus one, so 1 when there are none.
     */
    private long determineNextSortIndexForDynamicProcessParameters() {
        long maxSortIndex = 0L;
        for (final IMESProcessParameterInstance procParam : parameterStoreContainer.getProcessParameters()) {
            if (procParam.getSortIndex() != null && procParam.getSortIndex() > maxSortIndex && ! procParam.isSystem()) {
                maxSortIndex = procParam.getSortIndex();
            }
        }
        return maxSortIndex + 1;
    }

    /**
     * Computes where a system master or slave goes, relative to an optional anchor parameter.
     */
    private long determineNextSortIndexOfSystemProcessParameter(boolean isAddSlave,
            IMESProcessParameterInstance insertAfterProcessParameter) {

        // A slave added after another slave goes directly below it, e.g. after a slave at 7 the
        // new one gets 8.
        if (isAddSlave && insertAfterProcessParameter.isSystemSlave()) {
            return insertAfterProcessParameter.getSortIndex() + 1;
        }

        long maxSortIndex = 0L;
        long maxSortIndexOfBundle = 0L;
        for (final IMESProcessParameterInstance procParam : parameterStoreContainer.getProcessParameters()) {
            final Long procParamSortIndex = procParam.getSortIndex();
            if (procParamSortIndex == null) {
                continue;
            }

            // Tracks the highest index within the anchor's system bundle separately from the
            // highest index among all other parameters.
            if (insertAfterProcessParameter != null &&
                    procParam.isSystem() &&
                procParam.getGroupingIdentifier().equals(insertAfterProcessParameter.getGroupingIdentifier())
                && procParamSortIndex > maxSortIndexOfBundle) {

                maxSortIndexOfBundle = procParamSortIndex;
            } else if (procParamSortIndex > maxSortIndex) {
                maxSortIndex = procParamSortIndex;
            }
        }

        // 0 serves as "no bundle member found". Example: with bundle members at 5-7 and another
        // parameter at 8, the result is 8, and the caller's shift then moves the parameter at 8 to
        // 9.
        return maxSortIndexOfBundle != 0L ? maxSortIndexOfBundle + 1 : maxSortIndex + 1;
    }

    /**
     * Master and slaves share group, internal bundle id (the configuration identifier) and an
     * identifier that doubles as short description.
     */
    private void populateCommonAttributesOfDynamicProcessParameter(final IMESProcessParameterInstance processParameter, final String groupIdentifier,
            final long sortIndexOfMaster, final String internalBundleIdentifier, final String internalIdentifier) {
        processParameter.setIsDynamic(true);
        processParameter.setGroupingIdentifier(groupIdentifier);
        processParameter.setSortIndex(sortIndexOfMaster);
        processParameter.setInternalBundleId(internalBundleIdentifier);
        processParameter.setIdentifier(internalIdentifier);
        processParameter.setShortDescription(internalIdentifier);
    }

    private void createSlaveProcessParameters(final IMESDynamicParameterConfigClass dynamicParamClassEntry, final long sortIndexOfMaster,
            final String groupingIdentifier, final List<IMESProcessParameterInstance> addedParameters) {

        final IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
        // Building-block configurations define their slaves in the library: one slave per
        // assignment.
        if (dynamicParamClassEntry instanceof IMESBuildingBlock2DynParCls) {

            List<IMESMasterParCls2SlaveParCls> slaveParamClassAssignments;
            try {
                slaveParamClassAssignments = s88LibraryService.getDynamicSlaveParameterClassAssignments((IMESBuildingBlock2DynParCls) dynamicParamClassEntry);
            } catch (final DatasweepException e) {
                throw new MESRuntimeException("Could not determine slave assignments", e);
            }

            for (final IMESMasterParCls2SlaveParCls assignment : slaveParamClassAssignments) {
                final IMESProcessParameterInstance procParamSlave = createProcessParameterInstanceFromParameterClass(assignment.getSlaveParamClass());
                final String internalIdSlave = S88ProcessParameterBundle.getInternalIdentifierOfProcessParameter(assignment.getIdentifierSlave(), true,
                        groupingIdentifier);

                // Each slave is offset from the master by its assigned slave sort index, e.g.
                // master 4 with offsets 1 and 2 gives 5 and 6.
                populateCommonAttributesOfDynamicProcessParameter(procParamSlave, groupingIdentifier, sortIndexOfMaster + assignment.getSortIndexSlave(),
                        dynamicParamClassEntry.getIdentifier(), internalIdSlave);

                addedParameters.add(procParamSlave);
            }

        } else {
            // Creation of dynamic system process parameters pop out a new row every time, thus there will be exactly one slave process parameter
            // in order to be in sync, calculate the sort index by the row number and not by an incrementing slave parameter index. otherwise, if a slave process parameter is deleted
            // the sort index increment will be wrong.

            final IMESParameterClass slaveParamClass = dynamicParamClassEntry.getSlaveParameterClass();
            // A system configuration without a slave class produces a bundle that holds only the
            // master.
            if (slaveParamClass == null) {
                return;
            }

            final IMESProcessParameterInstance procParamSlave = createProcessParameterInstanceFromParameterClass(slaveParamClass);

            // Defaults to row 1. When a new bundle is created, the master is not yet in the store
            // and no parameter with that group may exist, so the lookup finds nothing.
            long sortIndexOfSlave = 1;
            final IMESProcessParameterInstance masterProcParam = getMasterParameter(groupingIdentifier);
            if (masterProcParam != null && masterProcParam.getSortIndex() != null && masterProcParam.getSortIndex() > -1) {
                // When adding to an existing bundle, the row is the offset from the master.
                // Example: master at 5, slaves at 6 and 7, inserting after the slave at 7 passes 7
                // in, giving row 8 - 5 = 3 and sort index 8.
                sortIndexOfSlave = (sortIndexOfMaster + 1) - masterProcParam.getSortIndex();
            }

            final String internalIdSlave = S88ProcessParameterBundle.getInternalIdentifierOfProcessParameter("row" + sortIndexOfSlave, true, groupingIdentifier);
            populateCommonAttributesOfDynamicProcessParameter(procParamSlave, groupingIdentifier, sortIndexOfMaster + 1, dynamicParamClassEntry.getIdentifier(),
                    internalIdSlave);

            addedParameters.add(procParamSlave);
        }
    }

    /**
     * Updates the ProcessParameterInstances of the current phase starting at the
     * given index.
     *
     * @param sortIndex
     *            start sort index of updated process parameters (including this
     *            sort index)
     * @param addedParameters The newly added parameters by a specific operation or null if it is removal operation.
     */
    private void updateProcessParametersSortIndex(Long sortIndex, final List<IMESProcessParameterInstance> addedParameters) {
        // Only system parameters at or after the start index move; parameters in addedParameters
        // are skipped. With null (a removal) each match moves by -1; otherwise each moves by the
        // number of added parameters.
        for (final IMESProcessParameterInstance updateProcParam : parameterStoreContainer.getProcessParameters()) {

            if (updateProcParam.isSystem() && updateProcParam.getSortIndex() != null && updateProcParam.getSortIndex() >= sortIndex) {
                if(addedParameters == null || !addedParameters.contains(updateProcParam)) {
                    updateProcessParameterSortIndex(updateProcParam, addedParameters == null ? -1   /*user has deleted group of parameters*/
                                                    : addedParameters.size() /*he has inserted new parameter(s) which should create the stretch*/);
                }
            }
        }
    }

    /**
     * Used for shifting and for swapping neighbours; slaves are renamed so their row number
     * follows their new position.
     */
    private void updateProcessParameterSortIndex(final IMESProcessParameterInstance procParam, long sortIndexStretch) {
        final long sortIndex = procParam.getSortIndex() + sortIndexStretch;
        procParam.setSortIndex(sortIndex);
        if (procParam.isSystemSlave()) {
            final IMESProcessParameterInstance masterPP = getMasterParameter(procParam.getGroupingIdentifier());
            if (masterPP != null) {
                // Example: with the master at 5, a slave moved from 8 to 7 becomes "row2".
                final String newInternalIdentifier = S88ProcessParameterBundle.getInternalIdentifierOfProcessParameter(
                        "row" + (sortIndex - masterPP.getSortIndex()), true, procParam.getGroupingIdentifier());
                // The identifier is only rewritten when it changed, leaving unaffected slaves
                // untouched.
                if (! newInternalIdentifier.equals(procParam.getIdentifier())) {
                    procParam.setIdentifier(newInternalIdentifier);
                    procParam.setShortDescription(newInternalIdentifier);
                }
            }
        }
    }

    /**
     * Gets the master process parameter instance for a given group identifier.
     *
     * @param groupIdentifier
     *            of the parameter bundle
     * @return corresponding master process parameter or null
     */
    private IMESProcessParameterInstance getMasterParameter(final String groupIdentifier) {
        // The master is the first system parameter in the group that is not a slave; null if none
        // exists.
        for (final IMESProcessParameterInstance bundleProcParam : getParameters()) {
            if (bundleProcParam.isSystem() && !bundleProcParam.isSystemSlave() && bundleProcParam.getGroupingIdentifier().equals(groupIdentifier)) {
                return bundleProcParam;
            }
        }

        return null;
    }

    /**
     * Creates a S88ProcessParameterBundle for a collection of process parameters.
     *
     * @param userDefinedIdentifier
     *            user defined identifier
     * @param internalIdentifier
     *            internal identifier
     * @param bundleParamList
     *            parameter bundle with one master parameter and n slave parameters
     * @return new process parameter bundle
     */
    private S88ProcessParameterBundle createProcessParameterBundle(String userDefinedIdentifier, final String internalIdentifier,
            final List<IMESProcessParameterInstance> bundleParamList) {
        final S88ProcessParameterBundle dynamicParamBundle = new S88ProcessParameterBundle(userDefinedIdentifier, internalIdentifier);
        for (final IMESProcessParameterInstance procParam : bundleParamList) {

            // Every parameter must carry the user group identifier, otherwise the bundle is
            // rejected.
            if (!procParam.getGroupingIdentifier().equals(userDefinedIdentifier)) {
                throw new MESRuntimeException("process parameters to bundle have different grouping identifiers");
            }

            dynamicParamBundle.addProcessParameter(procParam);
        }
        return dynamicParamBundle;
    }

    /** {@inheritDoc} */
    @Override
    public IS88ProcessParameterBundle removeDynamicProcessParameterBundle(final IMESProcessParameterInstance procParam) {
        // Static parameters are part of the library definition and cannot be removed this way.
        if (! procParam.isDynamic()) {
            throw new MESRuntimeException("try to remove a non-dynamic process parameter");
        }

        // The whole bundle of the given parameter is removed, whether a master or a slave was
        // passed. Sort indexes of later parameters are not recalculated here.
        final IS88ProcessParameterBundle procParamBundle = getBundleOfProcessParameter(procParam);

        for (final Iterator iterator = procParamBundle.iterator(); iterator.hasNext();) {
            final IMESProcessParameterInstance procParamToRemove = (IMESProcessParameterInstance) iterator.next();
            parameterStoreContainer.removeProcessParameter(procParamToRemove);
        }

        return procParamBundle;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Slave process parameters can be added only for system defined
     * configuration classes.
     *
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESPhase#addSlaveProcessParameters(com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass,
     *      com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance)
     */
    @Override
    public List<IMESProcessParameterInstance> addSlaveProcessParameters(final IMESDynamicParameterConfigClass dynamicParamClass,
            final IMESProcessParameterInstance insertAfterProcessParameter) {
        // Building-block configurations fix their slaves in the library, so only system
        // configurations may gain extra slaves.
        if (dynamicParamClass instanceof IMESBuildingBlock2DynParCls) {
            throw new MESRuntimeException(
                    "Dynamic slave process parameters can be added only to system defined configurations (" + MESDynamicSystemParameterConfigClass.class.getSimpleName() + ")");
        }

        // Placed right after an anchor slave, or after the last member of the anchor's bundle.
        final long sortIndexOfSlave = determineNextSortIndexOfSystemProcessParameter(true, insertAfterProcessParameter);
        final long maxSortIndex = getMaxSortIndex();

        final String groupingIdentifier = insertAfterProcessParameter.getGroupingIdentifier();

        final List<IMESProcessParameterInstance> processParametersToAdd = new ArrayList<>();

        // createSlaveProcessParameters puts the slave at the passed index + 1, so one is
        // subtracted here to land exactly on sortIndexOfSlave.
        createSlaveProcessParameters(dynamicParamClass, sortIndexOfSlave - 1, groupingIdentifier, processParametersToAdd);

        // Shifts later system parameters only when the new slave lands inside the existing range.
        if (sortIndexOfSlave <= maxSortIndex) {
            // parameters are inserted in the middle of other parameters
            updateProcessParametersSortIndex(sortIndexOfSlave, processParametersToAdd);
        }

        // Added in one call after the shift, so the new slaves keep their computed index.
        parameterStoreContainer.addProcessParameters(processParametersToAdd);

        return processParametersToAdd;
    }

    @Override
    public void removeSlaveProcessParameters(final List<IMESProcessParameterInstance> processParameters) {

        // Every parameter is validated before any is removed, so a non-slave entry anywhere aborts
        // the call with nothing removed.
        for (IMESProcessParameterInstance pp : processParameters) {
            checkParameterIsSystemSlave(pp, "try to remove a non-slave dynamic process parameter");
        }

        for (IMESProcessParameterInstance pp : processParameters) {
            // The index is read just before each removal, after earlier removals have already
            // shifted it. Example: removing slaves at 6 and 7 first removes 6 and moves 7 to 6,
            // then removes that one at 6.
            final Long sortIdxOfParameterToRemove = pp.getSortIndex();
            parameterStoreContainer.removeProcessParameter(pp);
            // we need to recalculate the sort index
            updateProcessParametersSortIndex(sortIdxOfParameterToRemove, null);
        }
    }

    /**
     * @param processParameter
     *            to check
     * @param errMessage
     *            which will be used in the exception in case the parameter is
     *            not system slave
     */
    private void checkParameterIsSystemSlave(IMESProcessParameterInstance processParameter, String errMessage) {
        if (!processParameter.isSystemSlave()) {
            throw new MESRuntimeException(errMessage);
        }
    }

    /**
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESPhase#moveSlaveProcessParameter(com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance,
     *      com.talvaria.mes.services.s88.ifc.recipe.MovementType)
     */
    @Override
    public IMESProcessParameterInstance moveSlaveProcessParameter(final IMESProcessParameterInstance processParameter, final MovementType movementType) {

        // Only system slaves can be reordered, and only within their own bundle.
        checkParameterIsSystemSlave(processParameter, "try to move a non-slave dynamic process parameter");

        IMESProcessParameterInstance swappedProcessParameter = null;
        // Looks for the slave of the same bundle directly above or below. The master is not a
        // slave, so the top slave never swaps with it, and at either end nothing changes and null
        // is returned.
        for (final IMESProcessParameterInstance slaveProcParameterFromSameBundle : parameterStoreContainer.getProcessParameters()) {
            if (isSlaveFromTheSameBundle(processParameter, slaveProcParameterFromSameBundle) &&
                    shouldSwitchParameters(processParameter, slaveProcParameterFromSameBundle, movementType)) {

                swappedProcessParameter = slaveProcParameterFromSameBundle;

                // Swaps the two indexes and renames both slaves. Example: moving the slave at 6
                // down, with its neighbour at 7 and the master at 5, gives the neighbour 6
                // ("row1") and the moved slave 7 ("row2").
                updateProcessParameterSortIndex(swappedProcessParameter, movementType.equals(MovementType.MOVE_DOWN) ? -1 : 1);
                updateProcessParameterSortIndex(processParameter, movementType.equals(MovementType.MOVE_DOWN) ? 1 : -1);

                break;
            }
        }

        return swappedProcessParameter;
    }

    private boolean shouldSwitchParameters(IMESProcessParameterInstance processParameter1, final IMESProcessParameterInstance processParameter2,
            MovementType movementType) {

        // Compares the boxed Long with the adjacent index using equals, so it is true only for the
        // neighbour exactly one below.
        final boolean shouldMoveDown2Boolean = movementType.equals(MovementType.MOVE_DOWN) &&
                processParameter2.getSortIndex().equals((processParameter1.getSortIndex() + 1));

        final boolean shouldMoveUp2Boolean = (movementType.equals(MovementType.MOVE_UP)) && (processParameter2.getSortIndex().equals(processParameter1.getSortIndex() - 1));

        return processParameter2.getSortIndex() !=null && (shouldMoveDown2Boolean || shouldMoveUp2Boolean);
    }

    private boolean isSlaveFromTheSameBundle(IMESProcessParameterInstance processParameter, final IMESProcessParameterInstance procParam) {
        // The moved parameter itself also passes this test, but its own index is never adjacent to
        // itself, so it is never picked.
        return procParam.getGroupingIdentifier().equals(processParameter.getGroupingIdentifier()) && procParam.isSystemSlave();
    }

    @Override
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {

        final IMESPhaseLib entityDerivedFrom = getEntityDerivedFrom();
        // Without a library entry there are no runtime output descriptors.
        if (entityDerivedFrom == null) {
            return Collections.emptyList();
        } else {
            final String rtPhaseOuputClassName = entityDerivedFrom.getRtPhaseOuputClassName();
            // Descriptors are derived from the runtime phase output class named by the library
            // entry.
            return MESRtPhaseOutput.getDynamicOutputDescriptorsForClass(rtPhaseOuputClassName, this);
        }

    }

    /** {@inheritDoc} */
    @Override
    public List<IBuildingBlockOutputDescriptor> getSystemSpecificOutputDescriptors() {
        // Every phase returns the same unmodifiable list.
        return FieldHolder.SYSTEM_SPECIFIC_OUTPUTS;
    }

    /**
     * Holder class: the list is built when the holder class is first initialised, which happens on
     * the first call to getSystemSpecificOutputDescriptors.
     */
    private static class FieldHolder {
        private static final List<IBuildingBlockOutputDescriptor> SYSTEM_SPECIFIC_OUTPUTS = CollectionUtility.createUnmodifiableListWithElements(
                new IBuildingBlockOutputDescriptor[] {
                SystemSpecificOutputDescriptors.OUTPUT_DESCR_INSTANCE_COUNT,
                SystemSpecificOutputDescriptors.OUTPUT_DESCR_START_TIME,
                SystemSpecificOutputDescriptors.OUTPUT_DESCR_COMPLETION_TIME,
                SystemSpecificOutputDescriptors.OUTPUT_DESCR_PHASE_IDENTIFIER });
    }

    /** {@inheritDoc} */
    @Override
    public void afterBulkDelete() throws DatasweepException {
        super.afterBulkDelete();
        // After the superclass handling, the parent column of the underlying row is cleared.
        getATRow().setValue("X_parent", null);
    }

	@Override
	public S88StructureType getS88StructureType() {
		
        // The flag is three-valued: true means master recipe, false means control recipe, and null
        // gives no structure type.
        final Boolean masterRecipeFlag = getIsMasterRecipe();
        if (Boolean.TRUE.equals(masterRecipeFlag)) {
            return S88StructureType.MASTER_RECIPE;
        } else if (Boolean.FALSE.equals(masterRecipeFlag)) {
            return S88StructureType.CONTROL_RECIPE;
        }
        return null;
	}

	@Override
	public SourceGroupInfo getSourceGroupInfo() {
		// A phase without a group name has no source group info, and the helper is not called.
		if (getGroupName() == null)
			return null;
		return RecipeEntityHelper.getSourceGroupInfo(this);
	}

	@Override
	public void setSourceGroupInfo(SourceGroupInfo groupInfo) {
		// Storage of the group info is left entirely to RecipeEntityHelper.
		RecipeEntityHelper.setSourceGroupInfo( this, groupInfo);
		
	}

}
