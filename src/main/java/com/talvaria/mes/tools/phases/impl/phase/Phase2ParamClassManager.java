/*
 * Keeps a phase library's parameter-class assignments on the server in line with the parameter
 * classes listed in the phase library description. loadTarget reads the assignments that already
 * exist and looks up each described parameter class by name. Both maps go into the shared context.
 * update then reuses or creates one assignment per usage identifier, sets its fields from the
 * description, and drops assignments that the description no longer lists. save persists the
 * assignments that remain, and export writes each one as a DSX file. The description and the phase
 * lib object are read from the context under PhaseLibManager's keys, and the two map fields must
 * be filled by loadTarget before update, save or export runs.
 */
package com.talvaria.mes.tools.phases.impl.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.tools.phases.ifc.generated.ParameterClass;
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

public class Phase2ParamClassManager extends ArtifactManager {

    /**
     * Key refering to list of IMESParameterClasses.
     */
    private static final String KEY_PARAM_CLASSES = "PARAM_CLASSES";

    /**
     * Key refering to list of IMESBuildingBlock2ParamClass.
     */
    private static final String KEY_PARAM_CLASS_ASSIGNMENTS = "PARAM_CLASS_ASSIGNMENTS";

    /**
     * The parameter classes current on server.
     */
    private Map<String, IMESParameterClass> paramClasses;

    /**
     * The parameter class assignments, keyed by usage identifier. Holds the ones loaded from the server and the ones
     * created in the update method.
     */
    private Map<String, IMESBuildingBlock2ParamClass> paramClassAssignments;

    /**
     * Loads nothing itself and only reports whether the phase lib description is already in the
     * context.
     */
    @Override
    public boolean loadSource() {
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean loadTarget() {
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            return false;
        }
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB)) {
            return false;
        }
        // Both casts assume the context holds these exact types under PhaseLibManager's keys.
        PhaseLibDescription phaseLibDesc = (PhaseLibDescription) this.getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);
        IMESPhaseLib phaseLib = (IMESPhaseLib) this.getContext().get(PhaseLibManager.KEY_PHASELIB);
        List<IMESBuildingBlock2ParamClass> list;
        try {
            IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
            list = s88LibraryService.getParameterClassAssignmentsOfPhaseLibEntry(phaseLib);
        } catch (DatasweepException e) {
            String message = MESRuntimeException.buildMessage("Failed loading parameter class assignments of a phase lib", e);
            getLogger().error(message, e);
            return false;
        }
        // Assignments are keyed by their identifier. If two server assignments share an
        // identifier, the later one in the list replaces the earlier one in the map.
        this.paramClassAssignments = new HashMap<>();
        for (IMESBuildingBlock2ParamClass bb2paramClass : list) {
            this.paramClassAssignments.put(bb2paramClass.getIdentifier(), bb2paramClass);
        }
        this.paramClasses = new HashMap<>();
        // A description with no parameter-classes section leaves paramClasses empty, so update
        // later treats every server assignment as unused.
        if (phaseLibDesc.getParameterClasses() != null) {
            for (ParameterClass paramClassDesc : phaseLibDesc.getParameterClasses().getParameterClass()) {
                IMESParameterClass paramClass;
                try {
                    IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
                    paramClass = s88LibraryService.getParameterClassByName(paramClassDesc.getName());
                } catch (DatasweepException e) {
                    String message = MESRuntimeException.buildMessage("Failed loading associated parameter class", e);
                    getLogger().error(message, e);
                    return false;
                }
                // One described class that is missing on the server aborts the whole load, so
                // later steps run only when every lookup succeeded.
                if (paramClass == null) {
                    getLogger().error("Parameter class named <" + paramClassDesc.getName() + "> not found");
                    return false;
                } else {
                    this.paramClasses.put(paramClass.getName(), paramClass);
                }
            }
        }
        // The context gets the same map instances this manager keeps changing in update, so other
        // readers see later additions and removals.
        this.getContext().put(KEY_PARAM_CLASS_ASSIGNMENTS, paramClassAssignments);
        this.getContext().put(KEY_PARAM_CLASSES, paramClasses);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean update() {
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            return false;
        }
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB)) {
            return false;
        }
        PhaseLibDescription phaseLibDesc = (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);
        IMESPhaseLib phaseLib = (IMESPhaseLib) getContext().get(PhaseLibManager.KEY_PHASELIB);
        AccessPrivilege defaultAccessPrivilege = PCContext.getDefaultAccessPrivilege();
        // A phase lib that has never been stored is saved before any assignment is created against
        // it. A failed save stops the update before anything else changes.
        if (phaseLib.isNew()) {
            try {
                phaseLib.Save(null, null, defaultAccessPrivilege);
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Save of PhaseLib failed", e);
                getLogger().error(message, e);
                return false;
            }
        }
        // Collects the usage identifiers named in the description so the loop below can find
        // stored assignments that are no longer wanted.
        List<String> fileUsageIDs = new ArrayList<>();
        if (phaseLibDesc.getParameterClasses() != null) {
            for (ParameterClass paramClassDesc : phaseLibDesc.getParameterClasses().getParameterClass()) {
                IMESParameterClass paramClass = this.paramClasses.get(paramClassDesc.getName());
                IMESBuildingBlock2ParamClass paramClassAssignment;
                // Matching is by usage identifier, not by class name. For example, a server
                // assignment "U1" is reused for a description entry with usage "U1" and is
                // repointed to that entry's class even if it referred to another class before.
                if (paramClassAssignments.containsKey(paramClassDesc.getUsageIdentifier())) {
                    paramClassAssignment = paramClassAssignments.get(paramClassDesc.getUsageIdentifier());
                    getLogger().info("Updating parameter class assignment: " + paramClassDesc.getUsageIdentifier() + " for parameter class " + paramClassDesc.getName());
                } else {
                    // parameter class assignment is new
                    getLogger().info("Creating new parameter class assignment: " + paramClassDesc.getUsageIdentifier() + " for parameter class " + paramClassDesc.getName());
                    try {
                        IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
                        paramClassAssignment = s88LibraryService.createParameterClassToPhaseLibEntry(paramClass, phaseLib, paramClassDesc.getUsageIdentifier(), paramClassDesc.getSortIndex());
                    } catch (DatasweepException | MESException e) {
                        String message = MESRuntimeException.buildMessage("Parameter class assignment failed", e);
                        getLogger().error(message, e);
                        return false;
                    }
                    // The new assignment is added to the map so that save and export include it.
                    this.paramClassAssignments.put(paramClassDesc.getUsageIdentifier(), paramClassAssignment);
                }
                // updating the parameter class assignment
                paramClassAssignment.setBbType(phaseLib.getClass().getSimpleName());
                paramClassAssignment.setPhaseLibRef(phaseLib);
                paramClassAssignment.setParamClass(paramClass);
                paramClassAssignment.setIdentifier(paramClassDesc.getUsageIdentifier());
                paramClassAssignment.setIndex(paramClassDesc.getSortIndex());
                fileUsageIDs.add(paramClassDesc.getUsageIdentifier());
            }
        }
        // Removals are collected first and applied after the loop, because removing from the
        // HashMap while iterating its entry set would throw ConcurrentModificationException.
        List<String> assignmentsForRemoval = new ArrayList<>();
        for (Map.Entry<String, IMESBuildingBlock2ParamClass> entry : paramClassAssignments.entrySet()) {
            String usageID = entry.getKey();
            if (!fileUsageIDs.contains(usageID)) {
                // The server record is deleted only when executeCriticalChanges is set. Otherwise
                // it stays on the server, but it is still dropped from the map, so save and export
                // skip it.
                if (executeCriticalChanges) {
                    IMESBuildingBlock2ParamClass paramClassAssignment = entry.getValue();
                    getLogger().info("Deleting unused parameter class assignment: " + usageID + " for parameter class " + paramClassAssignment.getParamClass().getName());
                    try {
                        paramClassAssignment.Delete(null, null, defaultAccessPrivilege);
                    } catch (DatasweepException e) {
                        String message = MESRuntimeException.buildMessage("Deleting parameter class assignmentfailed.", e);
                        getLogger().error(message, e);
                        return false;
                    }
                }
                assignmentsForRemoval.add(usageID);
            }
        }
        for (String usageID : assignmentsForRemoval) {
            paramClassAssignments.remove(usageID);
        }
        return true;
    }

    @Override
    public boolean save() {
        // Saves every assignment left in the map, whether it changed or not. The first failure
        // returns false, and the assignments after it are not saved.
        for (IMESBuildingBlock2ParamClass bb2paramClass : paramClassAssignments.values()) {
            try {
                bb2paramClass.Save(null, null, PCContext.getDefaultAccessPrivilege());
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Saving parameter class assignment failed", e);
                getLogger().error(message, e);
                return false;
            }
        }
        return true;
    }

    @Override
    protected String getXSDFileName() {
        // No XSD is needed, because this manager parses no input file of its own.
        return null;
    }

    @Override
    public boolean generateSource() {
        // not required
        getLogger().info("No source generation required, skipping...");
        return true;
    }

    @Override
    public boolean export() {
        boolean exported = true;
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            getLogger().error("Couldn't find phaselib description in context, breaking up execution");
            return false;
        }
        PhaseLibDescription phaseLibDesc = (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);
        // The target directory is the description's output directory plus a subdirectory named by
        // FileUtils from the package name.
        String dsxFileDirStr = phaseLibDesc.getOutputDir() + File.separator + FileUtils.getBasePackageName(phaseLibDesc.getPackageName());
        File dsxFileDir = new File(dsxFileDirStr);
        for (IMESBuildingBlock2ParamClass paramClassAssignment : paramClassAssignments.values()) {
            // Because && short-circuits, the first failed export skips every remaining assignment
            // and the method returns false.
            exported = exported && DSXExportHelper.export(paramClassAssignment.getATRow(), dsxFileDir);
        }
        return exported;
    }

    @Override
    public List<Class<? extends IArtifactManager>> getDependencies() {
        // PhaseLibManager is the only dependency, since every context key read here is one of its
        // keys.
        List<Class<? extends IArtifactManager>> list = new ArrayList<>();
        list.add(PhaseLibManager.class);
        return list;
    }
}
