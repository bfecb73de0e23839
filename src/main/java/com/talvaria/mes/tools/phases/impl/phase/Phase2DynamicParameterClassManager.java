/*
 * Synchronizes the dynamic parameter class assignments of a phase library entry with its
 * description. Master assignments link a parameter class to the phase library under a usage
 * identifier, and slave assignments attach dependent parameter classes to a master. loadTarget
 * reads the stored masters and slaves into maps and resolves every named parameter class, then
 * update creates or updates what the description names and drops whatever it did not touch. save
 * and export then walk the same maps, so update must follow loadTarget in the same instance.
 * loadTarget and update both need the description and the phase library entry that PhaseLibManager
 * places in the shared context.
 */
package com.talvaria.mes.tools.phases.impl.phase;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass;
import com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClass;
import com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.shared.ArtifactManager;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Phase2DynamicParameterClassManager extends ArtifactManager {

    /**
     * Context key under which loadTarget publishes the master assignment map, keyed by usage
     * identifier.
     */
    private static final String KEY_DYN_PARAM_CLASS_ASSIGNMENTS = "DYN_PARAM_CLASS_ASSIGNMENTS";
    /**
     * Context key under which loadTarget publishes the parameter classes, keyed by name.
     */
    private static final String KEY_DYN_PARAM_CLASSES = "DYN_PARAM_CLASSES";


    /**
     * Master assignments keyed by usage identifier; rebuilt by loadTarget, extended by update with
     * newly created entries, and pruned by dropUnusedMasterAssignments, so after update it holds
     * exactly the masters that save and export act on.
     */
    private Map<String, IMESBuildingBlock2DynParCls> existingAndNewMasterAssignments;
    /**
     * Slave assignments keyed by the pair of their master assignment object and the slave usage
     * identifier; update builds its lookup keys from the master objects held in
     * existingAndNewMasterAssignments, the same objects used when this map was filled.
     */
    private Map<Pair<IMESBuildingBlock2DynParCls, String>, IMESMasterParCls2SlaveParCls> existingAndNewSlaveAssignments;
    /**
     * Parameter classes for all masters and dependents named in the description, keyed by the name
     * the loaded class reports; update looks them up with the description's names.
     */
    private Map<String, IMESParameterClass> allNeededParameterClasses;
    /**
     * Usage identifiers of masters named by the description in the current update; anything in
     * existingAndNewMasterAssignments not listed here is dropped.
     */
    private List<String> usageIdentifiersOfMasterAssignmentsTouchedDuringUpdate = new ArrayList<>();
    /**
     * Slave keys named by the description in the current update; slave map keys not listed here
     * are dropped.
     */
    private List<Pair<IMESBuildingBlock2DynParCls, String>> slaveAssignmentsTouchedDuringUpdate = new ArrayList<>();


    @Override
    public List<Class<? extends IArtifactManager>> getDependencies() {
        List<Class<? extends IArtifactManager>> dependencies = new ArrayList<>();
        dependencies.add(PhaseLibManager.class);
        return dependencies;
    }

    @Override
    public boolean loadSource() {
        // No actual file to load...
        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            return false;
        }

        return true;
    }

    @Override
    protected String getXSDFileName() {
        return null;
    }

    @Override
    public boolean loadTarget() {
        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            return false;
        }

        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB)) {
            return false;
        }

        PhaseLibDescription phaseLibDescription =
                (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);


        IMESPhaseLib phaseLib = (IMESPhaseLib) getContext().get(PhaseLibManager.KEY_PHASELIB);

        // Masters are loaded first because determineExistingMasterAssignments also creates the
        // slave map.
        if (!determineExistingMasterAssignments(phaseLib)) {
            return false;
        }

        if (!determineAllNeededParameterClasses(phaseLibDescription)) {
            return false;
        }

        // Only the master map and the class map are published; the slave map stays inside this
        // manager.
        getContext().put(KEY_DYN_PARAM_CLASS_ASSIGNMENTS, existingAndNewMasterAssignments);
        getContext().put(KEY_DYN_PARAM_CLASSES, allNeededParameterClasses);

        return true;
    }

    /**
     * Returns false on the first service failure, leaving the maps partly filled; if two stored
     * masters share an identifier, the later one overwrites the earlier in the map.
     */
    private boolean determineExistingMasterAssignments(IMESPhaseLib phaseLib) {
        List<IMESBuildingBlock2DynParCls> existingMasterAssignments;
        try {
            existingMasterAssignments = getS88LibraryService().getDynamicParameterClassAssignmentsOfPhaseLibEntry(phaseLib);
        } catch (DatasweepException e) {
            String message = MESRuntimeException.buildMessage("Failed loading dynamic master parameter class assignments of a phase building block",
                                                              e);
            getLogger().error(message, e);
            return false;
        }


        // Both maps are recreated here, so a second loadTarget discards everything update added
        // before.
        existingAndNewMasterAssignments = new HashMap<>();
        existingAndNewSlaveAssignments = new HashMap<>();

        for (IMESBuildingBlock2DynParCls masterAssignment : existingMasterAssignments) {
            existingAndNewMasterAssignments.put(masterAssignment.getIdentifier(), masterAssignment);

            // Slaves of each master are loaded right after it, keyed by that same master object.
            if (!determineExistingSlaveAssignments(masterAssignment)) {
                return false;
            }
        }

        return true;
    }

    private boolean determineExistingSlaveAssignments(IMESBuildingBlock2DynParCls masterAssignment) {
        List<IMESMasterParCls2SlaveParCls> existingSlaveAssignments;
        try {
            existingSlaveAssignments = getS88LibraryService().getDynamicSlaveParameterClassAssignments(masterAssignment);
        } catch (DatasweepException e) {
            String message = MESRuntimeException.buildMessage("Failed loading dynamic master parameter class assignments of a phase building block",
                                                              e);
            getLogger().error(message, e);
            return false;
        }

        for (IMESMasterParCls2SlaveParCls slaveAssignment : existingSlaveAssignments) {
            existingAndNewSlaveAssignments.put(new Pair(masterAssignment,
                                                        slaveAssignment.getIdentifierSlave()),
                    slaveAssignment);
        }

        return true;
    }

    /**
     * Fails on the first name that the service cannot load or cannot find, so a description naming
     * a missing class stops loadTarget before anything is published.
     */
    private boolean determineAllNeededParameterClasses(PhaseLibDescription phaseLibDescription) {
        allNeededParameterClasses = new HashMap<>();

        // Without a dynamic parameter classes block the map stays empty and loading still
        // succeeds.
        if (phaseLibDescription.getDynamicParameterClasses() == null) {
            return true;
        }

        for (DynamicParameterClass masterAssignmentDescription : phaseLibDescription.getDynamicParameterClasses().getDynamicParameterClass()) {
            IMESParameterClass parameterClass = null;
            try {
                parameterClass = getS88LibraryService().getParameterClassByName(masterAssignmentDescription.getName());
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Failed loading associated parameter class", e);
                getLogger().error(message, e);
                return false;
            }

            if (parameterClass == null) {
                getLogger().error("Parameter class named <" + masterAssignmentDescription.getName() + "> not found");
                return false;
            } else {
                allNeededParameterClasses.put(parameterClass.getName(), parameterClass);
            }

            // Dependent classes of each master are resolved into the same map; a class named more
            // than once is stored once under its name.
            for (DependentParameterClass slaveAssignmentDescription : masterAssignmentDescription.getDependentParameterClass()) {
                if (!addNeededParameterClassesOfDependentParameterClassDescription(slaveAssignmentDescription)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Loads one dependent parameter class by name and adds it to allNeededParameterClasses,
     * failing when the service throws or returns null.
     */
    private boolean addNeededParameterClassesOfDependentParameterClassDescription(DependentParameterClass depParamClassDesc) {
            IMESParameterClass parameterClass;
            try {
                parameterClass = getS88LibraryService().getParameterClassByName(depParamClassDesc.getName());
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Failed loading associated parameter class", e);
                getLogger().error(message, e);
                return false;
            }

            if (parameterClass == null) {
                getLogger().error("Parameter class named <" + depParamClassDesc.getName() + "> not found");
                return false;
            }

            allNeededParameterClasses.put(parameterClass.getName(), parameterClass);

        return true;
    }

    @Override
    public boolean update() {
        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            return false;
        }

        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB)) {
            return false;
        }

        PhaseLibDescription phaseLibDescription =
                (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);

        IMESPhaseLib phaseLib = (IMESPhaseLib) getContext().get(PhaseLibManager.KEY_PHASELIB);


        // A new phase library entry is saved before any assignment is created against it.
        if (phaseLib.isNew()) {
            try {
                phaseLib.save();
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Save of PhaseLib failed", e);
                getLogger().error(message, e);
                return false;
            }
        }

        if (!updateAndExtendExistingAssignments(phaseLibDescription, phaseLib)) {
            return false;
        }

        // Dropping runs after all creates and updates, because only then are the touched lists
        // complete for this description.
        if (!dropUnusedAssignments()) {
            return false;
        }

        return true;
    }


    /**
     * Sets the phase library's maximum and then ensures a master per description entry. For
     * example, maximumNumber 3 gives 3, an absent maximum gives -1, and a missing block gives 0.
     * In that last case the touched lists are neither cleared nor filled, so on a fresh instance
     * dropUnusedAssignments treats every loaded assignment as unused.
     */
    private boolean updateAndExtendExistingAssignments(PhaseLibDescription phaseLibDescription,
                                                       IMESPhaseLib phaseLib) {
        if (phaseLibDescription.getDynamicParameterClasses() == null) {
            phaseLib.setDynProcParamMaximum(0L);
            return true;
        }

        // Cleared so that keys from an earlier update do not protect assignments from being
        // dropped.
        usageIdentifiersOfMasterAssignmentsTouchedDuringUpdate.clear();
        slaveAssignmentsTouchedDuringUpdate.clear();

        DynamicParameterClasses masterAssignmentDescriptions = phaseLibDescription.getDynamicParameterClasses();
        Long maximum = masterAssignmentDescriptions.hasMaximumNumber() ?
                (long) masterAssignmentDescriptions.getMaximumNumber() :
                -1L;
        phaseLib.setDynProcParamMaximum(maximum);

        for (DynamicParameterClass masterAssignmentDescription : masterAssignmentDescriptions.getDynamicParameterClass()) {
            IMESParameterClass parameterClass =
                    allNeededParameterClasses.get(masterAssignmentDescription.getName());

            IMESBuildingBlock2DynParCls masterAssignment;
            // The usage identifier decides the case: a known identifier reuses the stored master,
            // and an unknown one creates a new master.
            if (existingAndNewMasterAssignments.containsKey(masterAssignmentDescription.getUsageIdentifier())) {
                masterAssignment = existingAndNewMasterAssignments.get(masterAssignmentDescription.getUsageIdentifier());
                getLogger().info("Updating dynamic master parameter class assignment: " + masterAssignmentDescription.getUsageIdentifier() + " for parameter class " + masterAssignmentDescription.getName());
            } else {
                getLogger().info("Creating new dynamic master parameter class assignment: " + masterAssignmentDescription.getUsageIdentifier() + " for parameter class " + masterAssignmentDescription.getName());
                try {
                    masterAssignment = getS88LibraryService().createDynamicParameterClassToPhaseLibEntry(parameterClass,
                            phaseLib,
                            masterAssignmentDescription.getUsageIdentifier());
                } catch (MESException e) {
                    getLogger().error("Dynamic master parameter class assignment failed", e);

                    return false;
                }

                // New masters are registered so the drop step does not see them as unused and save
                // and export include them.
                existingAndNewMasterAssignments.put(
                        masterAssignmentDescription.getUsageIdentifier(),
                        masterAssignment);
            }

            // The description's values are applied to existing and new masters alike, so a changed
            // parameter class or maximum reaches stored masters too.
            updateMasterAssignment(masterAssignment, masterAssignmentDescription, parameterClass);

            usageIdentifiersOfMasterAssignmentsTouchedDuringUpdate.add(masterAssignmentDescription.getUsageIdentifier());

            if (!updateAndExtendExistingSlaveAssignments(masterAssignmentDescription, masterAssignment)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies the description's values onto a master. The building block type is the simple name of
     * the phase library object's runtime class, and the maximum follows the same rule as the
     * library-wide one, with -1 when none is given.
     */
    private static void updateMasterAssignment(IMESBuildingBlock2DynParCls masterAssignment,
                                               DynamicParameterClass masterAssignmentDescription,
                                               IMESParameterClass parameterClass) {
        IMESPhaseLib phaseLib = masterAssignment.getPhaseLib();
        masterAssignment.setBuildingBlockType(phaseLib.getClass().getSimpleName());
        masterAssignment.setPhaseLib(phaseLib);
        masterAssignment.setParameterClass(parameterClass);
        masterAssignment.setIdentifier(masterAssignmentDescription.getUsageIdentifier());
        Long maximum = masterAssignmentDescription.hasMaximumNumber() ?
                (long) masterAssignmentDescription.getMaximumNumber() :
                -1L;
        masterAssignment.setMaximumNumber(maximum);
    }

    /**
     * Ensures one slave per dependent entry of the given master, keyed by the master object and
     * the dependent's usage identifier.
     */
    private boolean updateAndExtendExistingSlaveAssignments(DynamicParameterClass masterAssignmentDescription,
                                                            IMESBuildingBlock2DynParCls masterAssignment) {
        for (DependentParameterClass slaveAssignmentDescription : masterAssignmentDescription.getDependentParameterClass()) {
            IMESParameterClass parameterClass =
                    allNeededParameterClasses.get(slaveAssignmentDescription.getName());

            IMESMasterParCls2SlaveParCls slaveAssignment;

            Pair<IMESBuildingBlock2DynParCls, String> assignmentIdentifier =
                    new Pair(masterAssignment, slaveAssignmentDescription.getUsageIdentifier());

            if (existingAndNewSlaveAssignments.containsKey(assignmentIdentifier)) {
                slaveAssignment = existingAndNewSlaveAssignments.get(assignmentIdentifier);
                getLogger().info("Updating dynamic slave parameter class assignment: " + slaveAssignmentDescription.getUsageIdentifier() + " for parameter class " + slaveAssignmentDescription.getName());
            } else {
                getLogger().info("Creating new dynamic slave parameter class assignment: " + slaveAssignmentDescription.getUsageIdentifier() + " for parameter class " + slaveAssignmentDescription.getName());

                // A new master is saved before its first slave is created against it; masters that
                // already exist are not saved here.
                if (masterAssignment.isNew()) {
                    try {
                        masterAssignment.save();
                    } catch (DatasweepException e) {
                        String message = MESRuntimeException.buildMessage("Save of master assignment failed", e);
                        getLogger().error(message, e);

                        return false;
                    }
                }

                try {
                    slaveAssignment = getS88LibraryService().createDynamicSlaveParameterClassAssignment(parameterClass,
                            masterAssignment,
                            slaveAssignmentDescription.getUsageIdentifier(),
                            slaveAssignmentDescription.getSortIndex());
                } catch (MESException e) {
                    getLogger().error("Dynamic slave parameter class assignment failed", e);

                    return false;
                }

                // New slaves are added under the same pair key that the lookup above used.
                existingAndNewSlaveAssignments.put(
                        new Pair(masterAssignment, slaveAssignmentDescription.getUsageIdentifier()),
                        slaveAssignment);
            }

            // These setters run for existing and new slaves alike, so a changed class or sort
            // index on a stored slave is applied.
            slaveAssignment.setBb2DynParamClass(masterAssignment);
            slaveAssignment.setSlaveParamClass(parameterClass);
            slaveAssignment.setIdentifierSlave(slaveAssignmentDescription.getUsageIdentifier());
            slaveAssignment.setSortIndexSlave(slaveAssignmentDescription.getSortIndex());

            slaveAssignmentsTouchedDuringUpdate.add(new Pair(masterAssignment, slaveAssignmentDescription.getUsageIdentifier()));
        }

        return true;
    }

    /**
     * Masters go first, because deleting a master also removes its slaves from the slave map, so
     * dropUnusedSlaveAssignments does not visit them again.
     */
    private boolean dropUnusedAssignments() {
        if (!dropUnusedMasterAssignments()) {
            return false;
        }

        if (!dropUnusedSlaveAssignments()) {
            return false;
        }

        return true;
    }

    private boolean dropUnusedMasterAssignments() {
        // The keys are copied so that entries can be removed from the map inside the loop.
        List<String> keysToProcess = new ArrayList<>(existingAndNewMasterAssignments.keySet());
        keysToProcess.removeIf(key -> usageIdentifiersOfMasterAssignmentsTouchedDuringUpdate.contains(key));

        for (String keyToProcess : keysToProcess) {
            IMESBuildingBlock2DynParCls masterAssignment = existingAndNewMasterAssignments.get(keyToProcess);

            // When executeCriticalChanges is false the master is only removed from the map, so
            // save and export skip it while the stored row stays.
            if (executeCriticalChanges) {

                // The slaves are deleted before their master, and a failure there leaves the
                // master untouched.
                if (!deleteAllSlaveAssignmentsOfMasterAssignment(masterAssignment)) {
                    return false;
                }
                getLogger().info("Deleting unused dynamic master parameter class assignment: " + keyToProcess + " for parameter class " + masterAssignment.getParameterClass().getName());
                try {
                    masterAssignment.delete();
                } catch (DatasweepException e) {
                    String message = MESRuntimeException.buildMessage("Deleting dynamic master parameter class assignment failed.", e);
                    getLogger().error(message, e);

                    return false;
                }
            }

            // The entry leaves the map in both branches, so save no longer writes it.
            existingAndNewMasterAssignments.remove(keyToProcess);
        }

        return true;
    }

    /**
     * Asks the service for the stored slaves rather than using the map, so slaves missing from
     * existingAndNewSlaveAssignments are deleted too; each deleted slave's key is then removed
     * from the map.
     */
    private boolean deleteAllSlaveAssignmentsOfMasterAssignment(IMESBuildingBlock2DynParCls masterAssignment) {
        List<IMESMasterParCls2SlaveParCls> existingSlaveAssignments;
        try {
            existingSlaveAssignments = getS88LibraryService().getDynamicSlaveParameterClassAssignments(masterAssignment);
        } catch (DatasweepException e) {
            String message = MESRuntimeException.buildMessage("Determination of dynamic slave parameter class assignments failed.", e);
            getLogger().error(message, e);

            return false;
        }

        for (IMESMasterParCls2SlaveParCls slaveAssignment : existingSlaveAssignments) {
            try {
                slaveAssignment.delete();
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Deleting dynamic slave parameter class assignment failed.", e);
                getLogger().error(message, e);

                return false;
            }
            existingAndNewSlaveAssignments.remove(new Pair(masterAssignment, slaveAssignment.getIdentifierSlave()));
        }

        return true;
    }

    /**
     * Handles slaves whose key was not touched, including slaves of kept masters that the
     * description no longer lists.
     */
    private boolean dropUnusedSlaveAssignments() {
        List<Pair<IMESBuildingBlock2DynParCls, String>> keysToProcess =
                new ArrayList<>(existingAndNewSlaveAssignments.keySet());
        keysToProcess.removeIf(key -> slaveAssignmentsTouchedDuringUpdate.contains(key));

        for (Pair<IMESBuildingBlock2DynParCls, String> keyToProcess : keysToProcess) {
            IMESMasterParCls2SlaveParCls slaveAssignment = existingAndNewSlaveAssignments.get(keyToProcess);

            // As with masters, when critical changes are off the slave only leaves the map while
            // its stored row stays.
            if (executeCriticalChanges) {
                getLogger().info("Deleting unused dynamic slave parameter class assignment: " + slaveAssignment + " for parameter class " + slaveAssignment.getSlaveParamClass().getName());
                try {
                    slaveAssignment.delete();
                } catch (DatasweepException e) {
                    String message = MESRuntimeException.buildMessage("Deleting dynamic slave parameter class assignment failed.", e);
                    getLogger().error(message, e);

                    return false;
                }
            }

            existingAndNewSlaveAssignments.remove(keyToProcess);
        }

        return true;
    }

    @Override
    public boolean save() {
        for (IMESBuildingBlock2DynParCls masterAssignment : existingAndNewMasterAssignments.values()) {
            try {
                masterAssignment.save();
            } catch (DatasweepException e) {
                getLogger().error(e.getMessage());
                return false;
            }
        }

        for (IMESMasterParCls2SlaveParCls slaveAssignment : existingAndNewSlaveAssignments.values()) {
            try {
                slaveAssignment.save();
            } catch (DatasweepException e) {
                getLogger().error(e.getMessage());
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean export() {
        // Because of the short-circuit, once one export fails the remaining rows are not exported,
        // and the result is false.
        boolean success = true;
        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            getLogger().error("Couldn't find PhaseLibDescription in context, breaking up execution");
            return false;
        }
        PhaseLibDescription phaseLibDescription =
                (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);

        // The target is the output directory joined with the base package name derived from the
        // description's package.
        String targetPath =
                phaseLibDescription.getOutputDir() +
                        File.separator +
                        FileUtils.getBasePackageName(phaseLibDescription.getPackageName());

        File targetDir = new File(targetPath);

        for (IMESBuildingBlock2DynParCls masterAssignment : existingAndNewMasterAssignments.values()) {
            success = success && DSXExportHelper.export(masterAssignment.getATRow(), targetDir);
        }

        for (IMESMasterParCls2SlaveParCls slaveAssignment : existingAndNewSlaveAssignments.values()) {
            success = success && DSXExportHelper.export(slaveAssignment.getATRow(), targetDir);
        }

        return success;
    }

    @Override
    public boolean generateSource() {
        getLogger().info("No source generation required, skipping...");
        return true;
    }

    /**
     * The service is looked up from ServiceFactory on every call rather than cached.
     */
    private static IS88LibraryService getS88LibraryService() {
        return ServiceFactory.getService(IS88LibraryService.class);
    }
}
