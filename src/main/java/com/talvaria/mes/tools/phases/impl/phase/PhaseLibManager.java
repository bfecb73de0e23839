/*
 * Turns a phase library description, given as XML, into a phase library object in the S88 library
 * service and generates its source files with FMPP. The steps share state through the inherited
 * context map and must run in order. parseArguments caches the description text, and loadSource
 * parses it and derives the executor class name. loadTarget finds or creates the library by the
 * description's name, and update copies the description's settings onto it. save persists the
 * library, export writes its DSX, and generateSource runs the template set that fits the
 * description and the shared-library choice. Each step that finds its object already in the
 * context reuses it instead of rebuilding it.
 */
package com.talvaria.mes.tools.phases.impl.phase;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfigurationHelper;
import com.talvaria.mes.tools.phases.impl.shared.ArtifactManager;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import fmpp.ProcessingException;
import fmpp.setting.SettingException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages a phaseLib.
 */
public class PhaseLibManager extends ArtifactManager {
    private static final Log LOGGER = LogFactory.getLog(PhaseLibManager.class);

    private static final String KEY_OUTPUT_DIRECTORY = "OUTPUT_DIRECTORY";

    private static final String XSD_FILE_NAME = "PhaseLibDescription.xsd";

    /**
     * Used both as the system property holding the description file path and as the context key
     * under which the file's text (not its path) is stored.
     */
    private static final String KEY_PHASELIB_DESC_FILE = "phaseLibDescFile"; //$NON-NLS-1$
    private static final String KEY_SHAREDLIB = "sharedLib";
    /**
     * The keys resolve to "PhaseLibDescription" and "IMESPhaseLib", the simple class names, so any
     * code that uses the same class names reaches the same context entries.
     */
    public static final String KEY_PHASELIB_DESC = PhaseLibDescription.class.getSimpleName();
    public static final String KEY_PHASELIB = IMESPhaseLib.class.getSimpleName();

    private static final String EXECUTION_EXECUTOR_NAME_PREFIX = "RtPhaseExecutor";
    public static final String KEY_EXECUTION_EXECUTOR_NAME = "EXECUTION_EXECUTOR_NAME";

    private static final String KEY_HAS_PHASE_DATA = "hasRtPhaseData";
    private static final String KEY_HAS_PHASE_OUTPUT = "hasRtPhaseOutput";

    /**
     * Relative to the output directory; cleanup deletes this subtree so that parameter classes are
     * not taken from this generator's output.
     */
    private static final String ATROW_PARAM_CLASS_SUBDIR = "ATRow" + File.separator + "X_ParameterClass";

    private String phaseLibDescString;
    private PhaseLibDescription phaseLibDesc;
    private IMESPhaseLib phaseLib;
    private String executorName;
    /**
     * Set in parseArguments and used by generateSource to choose between the MVC template set and
     * the plain or server-run ones.
     */
    private SharedLib sharedLibArtifactId;

    @Override
    public List<Class<? extends IArtifactManager>> getDependencies() {
        final List<Class<? extends IArtifactManager>> deps = new ArrayList<>();
        // PhaseDataManager is the only dependency declared here.
        deps.add(PhaseDataManager.class);
        return deps;
    }

    @Override
    public boolean parseArguments(final String[] args) {
        if (!super.parseArguments(args)) {
            return false;
        }

        // load Phase Library Description and keep its content in the context
        final String phaseLibDescFileName = System.getProperty(KEY_PHASELIB_DESC_FILE);
        // The property must be set even when the context already holds the description text,
        // because this check runs before the context lookup.
        if (phaseLibDescFileName == null) {
            getLogger().error("Couldn't find 'phaseLibDescFile' property.");
            return false;
        }

        // When an earlier run has put the text in the context, the file is not read again and the
        // cached text is used.
        if (!getContext().containsKey(KEY_PHASELIB_DESC_FILE)) {
            final File phaseLibDescFile = new File(phaseLibDescFileName);

            try {
                this.phaseLibDescString = FileUtils.readFile(phaseLibDescFile);
            } catch (final IOException e) {
                this.getLogger().error("Failed to read PhaseLib desription file content", e);
                return false;
            }

            this.getContext().put(KEY_PHASELIB_DESC_FILE, this.phaseLibDescString);
        } else {
            this.getLogger().info("PhaseLib description key already available in context, skipping initialization");
            this.phaseLibDescString = (String) this.getContext().get(KEY_PHASELIB_DESC_FILE);
        }

        final String sharedLibProperty = System.getProperty(KEY_SHAREDLIB);
        // A missing property selects DEFAULT, "commons-shared-phase-mvc" selects the MVC variant,
        // and any other string, including an empty one, yields null and makes parsing fail.
        this.sharedLibArtifactId = SharedLib.value(sharedLibProperty);
        if (this.sharedLibArtifactId == null) {
            this.getLogger().error("Unknown shared library " + sharedLibProperty);
            return false;
        }
        return true;
    }

    @Override
    public boolean loadSource() {

        // A description already in the context is reused, together with the executor name stored
        // next to it below.
        if (this.getContext().containsKey(KEY_PHASELIB_DESC)) {
            this.getLogger().info("PhaseLib description already loaded, skipping initialization");
            this.phaseLibDesc = (PhaseLibDescription) this.getContext().get(KEY_PHASELIB_DESC);
            this.executorName = (String) this.getContext().get(KEY_EXECUTION_EXECUTOR_NAME);
            return true;
        }

        this.getLogger().info("Initializing PhaseLib description from XML file");

        this.phaseLibDesc =
                CastorXMLHelper.getDesc(PhaseLibDescription.class, this.phaseLibDescString, this.getXSDFileName());

        this.getContext().put(KEY_PHASELIB_DESC, this.phaseLibDesc);
        // For example, package "com.acme.phases" and base name "Weigh" give
        // "com.acme.phases.RtPhaseExecutorWeigh". The name is stored in the context so that a
        // later loadSource can reuse it.
        this.executorName = this.phaseLibDesc.getPackageName() + "." + EXECUTION_EXECUTOR_NAME_PREFIX
                + this.phaseLibDesc.getPhaseLibBaseName();
        this.getContext().put(KEY_EXECUTION_EXECUTOR_NAME, this.executorName);
        return true;
    }

    @Override
    public boolean loadTarget() {
        if (this.getContext().containsKey(KEY_PHASELIB)) {
            this.getLogger().info("phase lib already present in context, skipping initialization");
            this.phaseLib = (IMESPhaseLib) this.getContext().get(KEY_PHASELIB);
            return true;
        }

        // Needs loadSource to have run first, since phaseLibDesc supplies the lookup name.
        final String name = this.phaseLibDesc.getName();

        final IS88LibraryService libService = ServiceFactory.getService(IS88LibraryService.class);
        final IMESPhaseLibFilter filter = libService.createPhaseLibFilter();

        try {
            filter.forPhaseLibNameEqualTo(name);
        } catch (final DatasweepException e) {
            final String msg = MESRuntimeException.buildMessage("Filtering for PhaseLib with given name failed", e);
            this.getLogger().error(msg, e);
            return false;

        }

        // If no library matches, a new one is created. If several match, the first is taken.
        final List<IMESPhaseLib> filteredObjects = filter.getFilteredObjects();
        if (filteredObjects.isEmpty()) {
            this.phaseLib = libService.createPhaseLib(name);
            this.getLogger().info("Created new (empty) phaselib");
        } else {
            this.getLogger().info("Found existing phaselib");
            this.phaseLib = filteredObjects.get(0);
        }

        this.getContext().put(KEY_PHASELIB, this.phaseLib);

        return true;
    }

    @Override
    public boolean update() {
        // Needs both loadSource and loadTarget to have run, since it reads phaseLibDesc and writes
        // to phaseLib.
        this.phaseLib.setDescription(this.phaseLibDesc.getDescription());
        this.phaseLib.setShortDescription(this.phaseLibDesc.getShortDescription());
        this.phaseLib.setExecutorClassName(this.executorName);
        this.phaseLib.setInternal(this.phaseLibDesc.getInternalBuildingBlock().getValue());
        this.phaseLib.setNavigatorVisible(this.phaseLibDesc.getVisibleInNavigator().getValue());
        this.phaseLib.setSubroutineName(this.phaseLibDesc.getSubroutineName());
        this.phaseLib.setSubreportName(this.phaseLibDesc.getReportDesignName());

        // The condition is true only for an existing library whose stored minimum is below the
        // description's, meaning the permitted range would shrink. For example, a stored minimum
        // of 1 and a new minimum of 2 trigger it. A new library skips all of these checks. The
        // update stops with false whenever failIf returns 0.
        if (0 == failIf(!this.phaseLib.isNew() && this.phaseLib.getMaterialInputMinimum() < this.phaseLibDesc
                .getMaterialInputMin(), "old.materialInputMin < new.materialInputMin")) {
            return false;
        }
        this.phaseLib.setMaterialInputMinimum((long) this.phaseLibDesc.getMaterialInputMin());

        // The maximum checks mirror the minimum ones: a stored maximum of 5 and a new maximum of 3
        // would shrink the range.
        if (0 == failIf(!this.phaseLib.isNew() && this.phaseLib.getMaterialInputMaximum() > this.phaseLibDesc
                .getMaterialInputMax(), "old.materialInputMax > new.materialInputMax")) {
            return false;
        }
        this.phaseLib.setMaterialInputMaximum((long) this.phaseLibDesc.getMaterialInputMax());

        if (0 == failIf(!this.phaseLib.isNew() && this.phaseLib.getMaterialOutputMinimum() < this.phaseLibDesc
                .getMaterialOutputMin(), "old.materialOutputMin < new.materialOutputMin")) {
            return false;
        }
        this.phaseLib.setMaterialOutputMinimum((long) this.phaseLibDesc.getMaterialOutputMin());

        if (0 == failIf(!this.phaseLib.isNew() && this.phaseLib.getMaterialOutputMaximum() > this.phaseLibDesc
                .getMaterialOutputMax(), "old.materialOutputMax > new.materialOutputMax")) {
            return false;
        }
        this.phaseLib.setMaterialOutputMaximum((long) this.phaseLibDesc.getMaterialOutputMax());

        // A null stored equipment minimum or maximum skips the check, so such a library always
        // accepts the description's value.
        if (0 == failIf((!this.phaseLib.isNew()) && ((this.phaseLib.getEqmRequirementMinimum() != null) && (
                this.phaseLib
                .getEqmRequirementMinimum()).longValue() < (long) this.phaseLibDesc.getEquipmentRequirementMin()),
                "old.equipmentRequirementMin < new.equipmentRequirementMin")) {
            return false;
        }
        this.phaseLib.setEqmRequirementMinimum((long) this.phaseLibDesc.getEquipmentRequirementMin());

        if (0 == failIf((!this.phaseLib.isNew()) && ((this.phaseLib.getEqmRequirementMaximum() != null) && (
                this.phaseLib
                .getEqmRequirementMaximum()).longValue() > (long) this.phaseLibDesc.getEquipmentRequirementMax()),
                "old.equipmentRequirementMax > new.equipmentRequirementMax")) {
            return false;
        }
        this.phaseLib.setEqmRequirementMaximum((long) this.phaseLibDesc.getEquipmentRequirementMax());

        // Type and status are set to standard and approved whatever the description says.
        this.phaseLib.setBbType(IMESPhaseLib.BB_TYPE_STANDARD_VALUE);
        this.phaseLib.setBbStatus(BuildingBlockStatus.APPROVED.getChoiceValue());

        final Boolean supportsExceptions = phaseLibDescSupportExceptions();
        this.phaseLib.setHasExceptions(supportsExceptions);

        // These four calls only copy optional flags and the usage context; a flag missing from the
        // description counts as false.
        setUsageContext();
        setIsTriggerPhase();
        setIsServerRunPhase();
        setIsPauseAwarePhase();

        // The modified library is put back under the same key so that later steps in this run use
        // it.
        this.getContext().put(KEY_PHASELIB, this.phaseLib);

        return true;
    }

    private void setUsageContext() {
        long usageContextField = 0;
        final UsageContextType[] usageContextArray = this.phaseLibDesc.getUsageContext();
        // A single "All" entry selects every element of the PhaseUsageContext choice list.
        // Otherwise the values of the listed elements are OR-ed together; for example, values 1
        // and 4 give 5.
        if ((usageContextArray.length == 1) && "All".equals(usageContextArray[0].toString())) {
            usageContextField = MESChoiceListHelper.choiceElementsToBitSet(
                    MESChoiceListHelper.fetchChoiceElements("PhaseUsageContext"));
        } else {
            for (final UsageContextType context : usageContextArray) {
                usageContextField |=
                        MESChoiceListHelper.getChoiceElement("PhaseUsageContext", context.toString()).getValue();
            }
        }

        // An empty usage context array, or elements with no set value, leave the field at 0. This
        // only logs a warning, and 0 is still stored.
        if (usageContextField == 0) {
            LOGGER.warn(
                    "no usage context for phase building block <" + this.phaseLib.getName() + "> " + "specified");
        }
        this.phaseLib.setUsageContext(usageContextField);
    }

    private void setIsTriggerPhase() {
        Boolean isTriggerPhase = false;
        if (this.phaseLibDesc.getIsETOTriggerPhase() != null) {
            isTriggerPhase = this.phaseLibDesc.getIsETOTriggerPhase().getValue();
        }

        this.phaseLib.setIsETOTriggerPhase(isTriggerPhase);
    }

    private void setIsServerRunPhase() {
        final Boolean isServerRun = phaseLibDescIsServerRun();

        this.phaseLib.setIsServerRunPhase(isServerRun);
    }

    private void setIsPauseAwarePhase() {
        Boolean isPauseAware = false;
        if (this.phaseLibDesc.getIsPauseAwarePhase() != null) {
            isPauseAware = this.phaseLibDesc.getIsPauseAwarePhase().getValue();
        }

        this.phaseLib.setIsPauseAware(isPauseAware);
    }

    @Override
    public boolean save() {
        try {
            // The library is only written to the database here; the calls before this one change
            // it in memory.
            this.phaseLib.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (final DatasweepException e) {
            final String msg = MESRuntimeException.buildMessage("Save of PhaseLib failed", e);
            this.getLogger().error(msg, e);
            return false;
        }

        this.getContext().put(KEY_PHASELIB, this.phaseLib);

        return true;
    }

    @Override
    public boolean export() {
        // Writes the library's ATRow into the output directory, which is derived from the
        // description on first use and cached in the context.
        return DSXExportHelper.export(this.phaseLib.getATRow(), getOutputDir(this.getContext()));
    }

    @Override
    public boolean generateSource() {
        // phaseLibDesc is only set by loadSource, so this step fails if loadSource has not run.
        if (this.phaseLibDesc == null) {
            this.getLogger().error("Couldn't find PhaseLib description in context, breaking up execution");
            return false;
        }

        final Boolean isServerRun = phaseLibDescIsServerRun();
        final Boolean supportsExceptions = phaseLibDescSupportExceptions();

        // Server-run is checked first because it rules out both exceptions and, further down, the
        // MVC variant.
        if ((isServerRun) && (supportsExceptions)) {
            // server-run phases cannot support exceptions
            this.getLogger().error("Server-run phases do not support Exceptions.");
            return false;
        }

        final FMPPConfiguration conf;
        // Choice of template set: MVC when that shared library was requested (not allowed for
        // server-run phases), otherwise the server-run or standard phase library set.
        switch (this.sharedLibArtifactId) {
            case COMMONS_SHARED_PHASE_MVC: {
                // server-run phases cannot use MVC
                if (isServerRun) {
                    this.getLogger().error("Server-run phases do not support MVC.");
                    return false;
                }

                conf = FMPPConfiguration.PHASE_LIB_CONF_MVC;

                break;
            }
            default: {
                if (isServerRun) {
                    conf = FMPPConfiguration.PHASE_LIB_CONF_SERVERRUN;
                } else {
                    conf = FMPPConfiguration.PHASE_LIB_CONF;
                }
            }
        }

        // Templates are taken from the "phaseLib" classpath prefix, and the description's values
        // are copied into the configuration before FMPP runs.
        conf.setResourceClassPathPrefix("phaseLib"); //$NON-NLS-1$
        FMPPConfigurationHelper.copyConfiguration(this.phaseLibDesc, conf);

        // Both flags come from the context. If no entry is present, String.valueOf passes the
        // string "null" to the templates.
        conf.setFMPPVariable(KEY_HAS_PHASE_DATA, String.valueOf(this.getContext().get(KEY_HAS_PHASE_DATA)));
        conf.setFMPPVariable(KEY_HAS_PHASE_OUTPUT, String.valueOf(this.getContext().get(KEY_HAS_PHASE_OUTPUT)));

        try {
            conf.getSettings().execute();
        } catch (final SettingException e) {
            this.getLogger().error("Failed to setup FMPP", e);
            return false;
        } catch (final ProcessingException e) {
            this.getLogger().error("Failed to execute FMPP", e);
            return false;
        } finally {
            // Cleanup runs whether FMPP succeeds, fails to set up or fails to process.
            conf.cleanup();
        }

        return true;
    }

    /**
     * Returns false when the description omits the flag; otherwise it returns the wrapped value.
     * generateSource and setIsServerRunPhase both use this helper, so they treat the flag the same
     * way.
     */
    private Boolean phaseLibDescIsServerRun() {
        Boolean isServerRun = false;

        if (this.phaseLibDesc.getIsServerRunPhase() != null) {
            isServerRun = this.phaseLibDesc.getIsServerRunPhase().getValue();
        }
        return isServerRun;
    }

    /**
     * Returns false when the description omits the flag, so validation in generateSource and the
     * value stored by update agree.
     */
    private Boolean phaseLibDescSupportExceptions() {
        Boolean supportsExceptions = false;

        if (this.phaseLibDesc.getSupportExceptions() != null) {
            supportsExceptions = this.phaseLibDesc.getSupportExceptions().getValue();
        }
        return supportsExceptions;
    }

    @Override
    protected String getXSDFileName() {
        return XSD_FILE_NAME;
    }

    /**
     * Retrieves the output directory from the context. If it is not there yet, it is calculated from the PhaseLib
     * description, created if necessary and saved in the context. Returns null if the context holds neither the
     * output directory nor a PhaseLib description.
     *
     * @param context the context
     * @return the output directory, or null
     */
    public static File getOutputDir(final Map<String, Object> context) {

        // The directory is worked out only once per context, and later calls return the cached
        // File even if the system property changes.
        if (!context.containsKey(KEY_OUTPUT_DIRECTORY)) {

            // no description => no entry in context
            if (!context.containsKey(KEY_PHASELIB_DESC)) {
                return null;
            }

            final PhaseLibDescription phaseLibDesc = (PhaseLibDescription) context.get(KEY_PHASELIB_DESC);

            // system property has the highest precedence for output dir
            final String newOutputDir = System.getProperty(KEY_OUTPUT_DIRECTORY);
            // The property overrides the description's output directory and is also written back
            // into the description object held in the context.
            if (newOutputDir != null) {
                phaseLibDesc.setOutputDir(newOutputDir);
            }
            final String basePath = phaseLibDesc.getOutputDir();
            final String packageName = phaseLibDesc.getPackageName();
            // The path is the base directory plus the result of FileUtils.getBasePackageName for
            // the description's package name.
            final String path = basePath + File.separator + FileUtils.getBasePackageName(packageName);

            final File dir = new File(path);
            if (!dir.exists()) {
                // A failed mkdirs only logs a warning, and the File is still cached and returned.
                if (!dir.mkdirs()) {
                    LOGGER.warn("Creating directory '" + path + "' failed");
                }
            }

            context.put(KEY_OUTPUT_DIRECTORY, dir);
        }

        return (File) context.get(KEY_OUTPUT_DIRECTORY);
    }

    public void cleanup() {
        // Removes the ATRow parameter class subtree from the output directory if it exists; a
        // failed delete only logs a warning.
        final File outDir = getOutputDir(getContext());
        final File parametersDir = new File(outDir.getPath(), ATROW_PARAM_CLASS_SUBDIR);

        if (parametersDir.exists()) {
            if (!FileUtils.deletePath(parametersDir)) {
                PhaseLibManager.LOGGER.warn(
                            String.format("Failed to delete %s. Do not copy the contents of this directory into the "
                                          + "workspace. Parameters must be generated using the Parameter Class "
                                          + "Generator.", parametersDir));
            }
        }
    }

    /**
     * Maps the sharedLib system property to a template variant.
     */
    private enum SharedLib {
        DEFAULT, COMMONS_SHARED_PHASE_MVC("commons-shared-phase-mvc");

        /**
         * Left null for DEFAULT, so DEFAULT is never matched by a non-null property string in
         * value and is chosen only when the property is missing.
         */
        private String sharedLib = null;

        SharedLib() {

        }

        SharedLib(final String theSharedLib) {
            this.sharedLib = theSharedLib;
        }

        public static SharedLib value(final String theSharedLib) {
            if (theSharedLib == null) {
                return DEFAULT;
            }

            // An exact, case-sensitive match on the property string is required; no match returns
            // null.
            for (final SharedLib lib : SharedLib.values()) {
                if (theSharedLib.equals(lib.sharedLib)) {
                    return lib;
                }
            }

            return null;
        }
    }

}
