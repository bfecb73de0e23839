/*
 * Turns a PhaseVersionUpgradeInfo description into a fully populated PhaseCopyConfiguration, then
 * hands it to the inherited copy machinery to produce either a new version of a phase or new
 * versions of shared packages only. createUpgradedPhaseCopy stores the description in a field,
 * builds the configuration and computes the replacement list. It then checks the upgrade mode once
 * while building the configuration and again when choosing between createNewPhase and
 * createNewSharedPackages. Every helper reads and writes the same config object, so the helpers
 * rely on running in the order buildUpgradeConfiguration calls them. Version strings are handled
 * as four characters, such as "0120".
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import com.talvaria.mes.tools.phases.ifc.generated.PhaseVersionUpgradeInfo;
import com.talvaria.mes.tools.phases.ifc.generated.SharedPackage;
import com.talvaria.mes.tools.phases.ifc.generated.SharedPackages;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PhaseUpgradeTool is able to create a new version of a phase or of shared packages
 */
public class PhaseUpgradeTool extends PhaseCopyTool {

    /** local instance of {@link org.apache.commons.logging.Log apache logger} */
    private static final Log LOGGER = LogFactory.getLog(PhaseUpgradeTool.class);

    /** Length of the version string */
    private static final int VERSION_LENGTH = 4;

    /**
     * Upgrade description of the current call; it is set at the start of createUpgradedPhaseCopy
     * and read by the configuration builders, so one instance serves one upgrade at a time.
     */
    private PhaseVersionUpgradeInfo versionUpgradeInfo;

    /**
     * Any PhaseCopyException raised while building the configuration or the replacement list
     * becomes a single failed result, and nothing is copied; the later createNewPhase or
     * createNewSharedPackages calls are outside the try block.
     */
    public List<ProcessingResult> createUpgradedPhaseCopy(PhaseVersionUpgradeInfo argCVersionUpgradeInfo, boolean strongCheck) {

        // Try to create all needed elements for processing
        versionUpgradeInfo = argCVersionUpgradeInfo;
        List<ProcessingResult> results = new ArrayList<>();
        List<ReplacementContainer> replacementList = null;
        try {
            buildUpgradeConfiguration();
            // strongCheck is applied only after buildUpgradeConfiguration, because
            // buildBasicConfiguration replaces config with a fresh object and an earlier setting
            // would be discarded.
            config.setStrongCheck(strongCheck);
            replacementList = generateReplacementList();
        } catch (PhaseCopyException e) {
            results.add(createProcessingResult(e, null));
            return results;
        }

        List<ProcessingResult> upgradeResults;
        // Checks the mode on the configuration just built: a phase upgrade copies the phase and
        // logs warnings and the output directory, otherwise only shared packages are produced.
        if (doPhaseUpgrade()) {
            upgradeResults = createNewPhase(replacementList);
            logWarningList();
            LOGGER.info("Upgrade of phase succesfully! Artifacts location "
                    + config.getConfigItemAsString(PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR));
        } else {
            upgradeResults = createNewSharedPackages(replacementList);
            LOGGER.info("Upgrade of all shared packages created succesfully!  ");
        }
        return upgradeResults;
    }

    /**
     * Return the logger
     *
     * @return {@link org.apache.commons.logging.Log apache logger}
     */
    @Override
    protected Log getLogger() {
        return LOGGER;
    }

    /**
     * Build final and complete configuration
     */
    private void buildUpgradeConfiguration() throws PhaseCopyException {
        // Basic items come first because doPhaseUpgrade reads the new config; phase items are
        // added only for a phase upgrade, while shared package items are added in both modes, and
        // completeness is flagged once all items are in place.
        buildBasicConfiguration();
        if (doPhaseUpgrade()) {
            buildPhaseConfig();
        }
        prepareSharedPackageUpgradeConfig();
        config.setCompleteConfigurationExpected(true);
    }

    /**
     * Build basic configuration
     */
    private void buildBasicConfiguration() {
        // A new configuration on each call, so nothing carries over from an earlier upgrade on the
        // same instance.
        config = new PhaseCopyConfiguration();

        config.addConfigItem(PhaseCopyConfigItems.OLD_VERSION, versionUpgradeInfo.getOldVersion());
        config.addConfigItem(PhaseCopyConfigItems.NEW_VERSION, versionUpgradeInfo.getNewVersion());
        config.addConfigItem(PhaseCopyConfigItems.ROOT_DIR, versionUpgradeInfo.getRootDir());
        config.addConfigItem(PhaseCopyConfigItems.SHARED_SRC_ROOT_DIR, versionUpgradeInfo.getSharedSrcRootDir());
        // For a shared package upgrade the generation step is switched off; for a phase upgrade
        // buildPhaseConfig later sets RUN_GENERATION back to true.
        boolean upgradeSharedPackage = versionUpgradeInfo.getUpgradeSharedPackage().getValue();
        config.addConfigItem(PhaseCopyConfigItems.SHARED_PACKAGE_UPGRADE, upgradeSharedPackage);
        config.addConfigItem(PhaseCopyConfigItems.RUN_GENERATION, !upgradeSharedPackage);
    }

    /**
     * True unless the configuration reports a shared package conversion; valid only after
     * buildBasicConfiguration has created config.
     */
    private boolean doPhaseUpgrade() {
        return !config.isSharedPackageConversion();
    }

    /**
     * Registers the phase source root, three source paths taken from config and the three source
     * descriptor files, then derives the new-version names.
     */
    private void buildPhaseConfig() throws PhaseCopyException {
        config.addConfigItem(PhaseCopyConfigItems.RUN_GENERATION, true);
        config.addConfigItem(PhaseCopyConfigItems.PHASE_SRC_ROOT_DIR, versionUpgradeInfo.getPhaseSrcRootDir());
        config.addConfigItem(PhaseCopyConfigItems.JAVA_DIR_SOURCE, config.getPathToPhaseJavaSrc());
        config.addConfigItem(PhaseCopyConfigItems.DSX_DIR_SOURCE, config.getPathToPhaseDsxSrc());
        config.addConfigItem(PhaseCopyConfigItems.GEN_DESCR_DIR_SOURCE, config.getPathToPhaseResourcesSrc());
        config.addConfigItem(PhaseCopyConfigItems.PHASE_DESCR_XML_SOURCE, versionUpgradeInfo.getPhaseDescriptionFile());
        config.addConfigItem(PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE, versionUpgradeInfo.getDataDescriptionFile());
        config.addConfigItem(PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE, versionUpgradeInfo.getOutputDescriptionFile());
        buildPhaseNewVersionConfig();
    }

    /**
     * Initialize the phase configuration items for the new version from the source phase description.
     *
     * @throws PhaseCopyException
     */
    private void buildPhaseNewVersionConfig() throws PhaseCopyException {
        // Called before any SOURCE_* item is read below and before checkAndSetOldVersion reads
        // phaseLibDescDest.
        readSourcePhaseDescr();

        // Build phase description with new version
        config.addConfigItem(PhaseCopyConfigItems.AT_DEF_PREFIX, config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_AT_DEF_PREFIX));
        // Description and package name, like the AT_DEF prefix above, are carried over unchanged;
        // only the version-bearing names that follow change.
        config.addConfigItem(PhaseCopyConfigItems.PHASE_DESCR, config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_PHASE_DESCR));
        config.addConfigItem(PhaseCopyConfigItems.PACKAGE_NAME, config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_PACKAGE_NAME));
        checkAndSetOldVersion();

        // build names with the new version
        buildAndSetNewVersion(config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME), PhaseCopyConfigItems.PHASE_LIB_BASE_NAME);
        // Like the library base name above, the report design name loses its last four characters
        // to the new version, e.g. "WeighLib0120" with new version "0130" becomes "WeighLib0130".
        buildAndSetNewVersion(config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_REPORT_DESIGN_NAME), PhaseCopyConfigItems.REPORT_DESIGN_NAME);

        buildNewPhaseName();
    }

    /**
     * Requires the phase library base name in phaseLibDescDest to end in four digits. If no old
     * version was configured, those digits become OLD_VERSION; a configured one must match
     * exactly, e.g. "0110" against a name ending "0120" throws and reports "0120" as expected.
     */
    private void checkAndSetOldVersion() throws PhaseCopyException {
        String oldVersion = getVersionString(phaseLibDescDest.getPhaseLibBaseName());
        if (StringUtils.isEmpty(oldVersion)) {
            throw new PhaseCopyException("Phase needs a version to be used. " + phaseLibDescDest.getPhaseLibBaseName());
        }

        String configOldVersion = config.getConfigItemAsString(PhaseCopyConfigItems.OLD_VERSION);
        // isBlank treats null, empty and whitespace-only values alike as not configured.
        if (StringUtils.isBlank(configOldVersion)) {
            config.addConfigItem(PhaseCopyConfigItems.OLD_VERSION, oldVersion);
        } else if (!oldVersion.equals(configOldVersion)) {
            throw new PhaseCopyException("Configured old version of phase is not correct. " + oldVersion + " is expected.");
        }
    }

    /**
     * This method replaces the version at the end of the given name by the new version and sets it to the given config item.
     */
    private void buildAndSetNewVersion(String oldNameWithVersion, PhaseCopyConfigItems configItemToSet) {
        // Cuts exactly VERSION_LENGTH characters without checking that they are digits; a name
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException.
        String testToReplace = oldNameWithVersion.substring(0, oldNameWithVersion.length() - VERSION_LENGTH);
        String newName = testToReplace + config.getConfigItemAsString(PhaseCopyConfigItems.NEW_VERSION);
        config.addConfigItem(configItemToSet, newName);
    }

    /**
     * Return version string of the name which should contain version otherwise empty string will be returned
     *
     * @param nameWithVersion
     * @return version string
     */
    private String getVersionString(String nameWithVersion) {
        String result = "";
        // matches must cover the whole string, so only a name ending in four digits qualifies:
        // "Lib0120" yields "0120", "Lib12345" yields "2345", and "Lib120" or "Lib0120a" yield the
        // empty string.
        if (nameWithVersion.matches(".*[0-9]{" + VERSION_LENGTH + "}")) {
            result = nameWithVersion.substring(nameWithVersion.length() - VERSION_LENGTH);
        }

        return result;
    }

    /**
     * Set {@link PhaseCopyConfigItems#PHASE_NAME}.
     */
    private void buildNewPhaseName() {
        // Matches a bracketed dotted number such as "[1.2]"; replaceFirst swaps only the first
        // occurrence and leaves a name without one as is, e.g. "Dosing [1.2]" with new version
        // "0130" becomes "Dosing [1.3]".
        String oldVersionStringWBrackets = "[\\[]([0-9]+\\.[0-9]+)[\\]]";
        String phaseName = config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_PHASE_NAME).replaceFirst(oldVersionStringWBrackets,
                getNewVersionOfPhaseName());
        config.addConfigItem(PhaseCopyConfigItems.PHASE_NAME, phaseName);
    }

    /**
     * Build new version string to be used in the phase name
     *
     * @return new version string to be used in the phase name
     */
    private String getNewVersionOfPhaseName() {
        // Reads NEW_VERSION as two integer digits followed by two decimal digits, so it needs at
        // least four characters.
        String newPhaseVersion = config.getConfigItemAsString(PhaseCopyConfigItems.NEW_VERSION);

        // Leading zeros are stripped from the integer part: "01" becomes "1", while "10" stays
        // "10".
        String intPartOfVersion = StringUtils.stripStart(newPhaseVersion.substring(0, 2), "0");

        // A trailing zero in the decimals is dropped, so "0120" gives "[1.2]" and "0125" gives
        // "[1.25]"; only the last digit is checked, so "0100" gives "[1.0]".
        String decPartOfVersion = newPhaseVersion.substring(3, 4).equals("0") ? newPhaseVersion.substring(2, 3) : newPhaseVersion.substring(2, 4);
        String newVersionOfPhaseInName = "[" + intPartOfVersion + "." + decPartOfVersion + "]";

        return newVersionOfPhaseInName;
    }

    /**
     * Copies each SharedPackage entry, in order, into a SharedPackageConfiguration and stores the
     * list under SHARED_PACKAGES; without a SharedPackages element the item is not added at all,
     * rather than being set to an empty list.
     */
    private void prepareSharedPackageUpgradeConfig() {
        List<SharedPackageConfiguration> sharedPackagesInformation = new ArrayList<>();

        SharedPackages sharedPackageBase = versionUpgradeInfo.getSharedPackages();
        if (sharedPackageBase == null) {
            return;
        }
        SharedPackage[] sharedPackages = sharedPackageBase.getSharedPackage();

        for (int i = 0; i < sharedPackages.length; i++) {
            SharedPackage sharedPackage = sharedPackages[i];

            SharedPackageConfiguration sharedPackageConfig = new SharedPackageConfiguration().setSharedPackageName(sharedPackage.getSharedPackageName())
                    .setSharedSrcDir(sharedPackage.getSharedSrcDir()).setOldVersion(sharedPackage.getOldVersion()).setNewVersion(sharedPackage.getNewVersion())
                    .setSharedOutputDir(sharedPackage.getSharedOutputDir());
            sharedPackagesInformation.add(sharedPackageConfig);
        }

        config.addConfigItem(PhaseCopyConfigItems.SHARED_PACKAGES, sharedPackagesInformation);
    }
}
