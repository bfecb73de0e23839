/*
 * Holds the settings of a phase copy as a map of values keyed by strings, and builds every source
 * and output path from them. Keys come in as PhaseCopyConfigItems constants or as plain strings
 * and land in the same map, so both forms read and write the same value. The path getters join a
 * configured root, File.separator and a fixed subfolder or file name, and they read the map at
 * each call. Their results therefore reflect ACTUAL_OUTPUT_DIR only after the tool has stored it.
 * validateConfiguration checks that the source folders and files exist and that the required names
 * are present before any copy work starts.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import com.talvaria.mes.apps.recipeb2mml.ifc.ConfigurationException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhaseCopyConfiguration {

	/**
	 * Values are kept as Object and the string readers call toString, so a flag stored as a
	 * Boolean or as the text true parses the same way with parseBoolean or valueOf.
	 */
	private Map<String, Object> configItems = new HashMap<String, Object>();
	private Map<String, String> replacementMap;
	private boolean strongCheck;
	private boolean completeConfigurationExpected;

	// output subfolders
	private static final String JAVA_DIR = "java";
	private static final String DSX_DIR = "dsx";
	private static final String GEN_DESCR_DIR = "resources";
	/**
	 * The tool points the generator output at this folder and deletes it during clean-up when
	 * generation runs.
	 */
	private static final String GEN_TMP_DIR = "tmp";

	public PhaseCopyConfiguration() {
		// Generation is on by default; it is stored as the string true, so a caller can overwrite
		// it with false to skip the generator.
		addConfigItem(PhaseCopyConfigItems.RUN_GENERATION, String.valueOf(true));
	}

	/**
	 * Declared final so that the call from the constructor cannot reach an override in a subclass
	 * that is not yet fully built.
	 */
	public final void addConfigItem(PhaseCopyConfigItems key, Object value) {
		addConfigItem(key.getKey(), value);
	}

	/**
	 * A later put for the same key replaces the earlier value; a null value reads back as if the
	 * key were absent.
	 */
	public final void addConfigItem(String key, Object value) {
		configItems.put(key, value);
	}

	public Object getConfigItem(PhaseCopyConfigItems key) {
		return configItems.get(key.getKey());
	}

	public String getConfigItemAsString(PhaseCopyConfigItems key) {
		return getConfigItemAsString(key.getKey());
	}

	public String getConfigItemAsString(String key) {
		final Object item = configItems.get(key);
		// Returns null both when the key was never set and when it was set to null, so
		// isStringEmpty treats both cases as missing.
		return item == null ? null : item.toString();
	}

	public void setReplacementMap(Map<String, String> replacementMap) {
		this.replacementMap = replacementMap;
	}

	public Map<String, String> getReplacementMap() {
		return replacementMap;
	}

	public void setStrongCheck(boolean strongCheck) {
		this.strongCheck = strongCheck;
	}

	public void setCompleteConfigurationExpected(boolean completeConfigurationExpected) {
		this.completeConfigurationExpected = completeConfigurationExpected;
	}

	/**
	 * True when the upgrade converts shared packages only, not a phase.
	 */
	public boolean isSharedPackageConversion() {
		// An absent value parses as false, so converting a phase is the default.
		return Boolean.parseBoolean(getConfigItemAsString(PhaseCopyConfigItems.SHARED_PACKAGE_UPGRADE));
	}

	/**
	 * The phase source root holds the same subfolders as a copy's output: java, dsx and resources.
	 */
	public String getPathToPhaseJavaSrc() {
		// Example: PHASE_SRC_ROOT_DIR set to src/phase gives src/phase/java on a system that uses
		// / as the separator.
		return getConfigItemAsString(PhaseCopyConfigItems.PHASE_SRC_ROOT_DIR) + File.separator + JAVA_DIR;
	}

	public String getPathToPhaseDsxSrc() {
		return getConfigItemAsString(PhaseCopyConfigItems.PHASE_SRC_ROOT_DIR) + File.separator + DSX_DIR;
	}

	public String getPathToPhaseResourcesSrc() {
		return getConfigItemAsString(PhaseCopyConfigItems.PHASE_SRC_ROOT_DIR) + File.separator + GEN_DESCR_DIR;
	}

	public String getSourcePhaseDescripionFileName() {

		// Example: GEN_DESCR_DIR_SOURCE gen and PHASE_DESCR_XML_SOURCE lib.xml give gen/lib.xml.
		return getConfigItemAsString(PhaseCopyConfigItems.GEN_DESCR_DIR_SOURCE) + File.separator
				+ getConfigItemAsString(PhaseCopyConfigItems.PHASE_DESCR_XML_SOURCE);

	}

	public String getSourcePhaseDataFileName() {

		return getConfigItemAsString(PhaseCopyConfigItems.GEN_DESCR_DIR_SOURCE) + File.separator
				+ getConfigItemAsString(PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE);

	}

	public String getSourcePhaseOutputFileName() {

		return getConfigItemAsString(PhaseCopyConfigItems.GEN_DESCR_DIR_SOURCE) + File.separator
				+ getConfigItemAsString(PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE);

	}

	public String getDestPhaseDescripionFileName() {

		// The destination keeps the source file name but sits in the resources folder of the
		// actual output directory, which is where the tool writes the new description.
		return getGenDescrOutputDir() + File.separator
				+ getConfigItemAsString(PhaseCopyConfigItems.PHASE_DESCR_XML_SOURCE);

	}

	public String getDestPhaseDataFileName() {

		return getGenDescrOutputDir() + File.separator
				+ getConfigItemAsString(PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE);

	}

	public String getDestPhaseOutputFileName() {

		return getGenDescrOutputDir() + File.separator
				+ getConfigItemAsString(PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE);

	}

	/**
	 * Actual output directory + separator + JAVA_DIR
	 * 
	 * @return the output folder for the Java sources
	 */
	public String getJavaOutputDir() {

		return getConfigItemAsString(PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR) + File.separator
				+ JAVA_DIR;

	}

	/**
	 * Actual output directory + separator + DSX_DIR
	 * 
	 * @return the output folder for the DSX files
	 */
	public String getDsxOutputDir() {

		return getConfigItemAsString(PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR) + File.separator
				+ DSX_DIR;

	}

	public String getGenDescrOutputDir() {

		// The tool writes the destination description files into this folder.
		return getConfigItemAsString(PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR) + File.separator
				+ GEN_DESCR_DIR;

	}

	public String getGenTmpDir() {

		return getConfigItemAsString(PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR) + File.separator
				+ GEN_TMP_DIR;

	}

	/**
	 * Checks run in a fixed order and stop at the first failure. The two folder checks come before
	 * the file check because the description path is built from GEN_DESCR_DIR_SOURCE.
	 */
	public void validateConfiguration() throws ConfigurationException {

		if (!pathExists(getConfigItemAsString(PhaseCopyConfigItems.JAVA_DIR_SOURCE))) {
			throw new ConfigurationException("The java source folder is not set or does not exist.");
		}

		if (!pathExists(getConfigItemAsString(PhaseCopyConfigItems.GEN_DESCR_DIR_SOURCE))) {
			throw new ConfigurationException(
					"The generation description folder is not set or does not exist.");
		}

		if (!pathExists(getSourcePhaseDescripionFileName())) {

			throw new ConfigurationException(
					"The phase lib description XML file is not set or does not exist.");
		}

		if (!pathExists(getConfigItemAsString(PhaseCopyConfigItems.DSX_DIR_SOURCE))) {
			throw new ConfigurationException("The dsx folder is not set or does not exist.");
		}

		// The data and output descriptors are optional; a file has to exist only when its name is
		// set.
		if (!isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE))) {

			if (!new File(getSourcePhaseDataFileName()).exists()) {

				throw new ConfigurationException(
						"The specified phase data description XML file does not exist.");
			}

		}

		if (!isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE))) {

			if (!new File(getSourcePhaseOutputFileName()).exists()) {

				throw new ConfigurationException(
						"The specified phase output XML file does not exist.");
			}

		}

		// OUTPUT_DIR only has to be non-empty; whether it exists is not checked here.
		if (isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.OUTPUT_DIR))) {
			throw new ConfigurationException("The output folder is not set.");
		}

		if (isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.PHASE_NAME))) {
			throw new ConfigurationException("The phase name is not set.");
		}

		if (isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.PACKAGE_NAME))) {
			throw new ConfigurationException("The package name is not set.");
		}

		if (isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.PHASE_LIB_BASE_NAME))) {
			throw new ConfigurationException("The PhaseLib base name is not set.");
		}

		if (isStringEmpty(getConfigItemAsString(PhaseCopyConfigItems.AT_DEF_PREFIX))) {
			throw new ConfigurationException("The ATDefinition prefix is not set.");
		}

		// equals cannot throw here because the check above already rejected a null PHASE_NAME. A
		// SOURCE_PHASE_NAME that was never set simply compares as unequal.
		if (getConfigItemAsString(PhaseCopyConfigItems.PHASE_NAME).equals(
				getConfigItemAsString(PhaseCopyConfigItems.SOURCE_PHASE_NAME))) {
			throw new ConfigurationException("You must change the phase name.");
		}

		if (getConfigItemAsString(PhaseCopyConfigItems.PHASE_LIB_BASE_NAME).equals(
				getConfigItemAsString(PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME))) {
			throw new ConfigurationException("You must change the PhaseLib base name.");
		}
	}

	/**
	 * Null, empty and non-existent paths all count as absent.
	 */
	private static boolean pathExists(String path) {
		return !isStringEmpty(path) && new File(path).exists();
	}

	public static boolean isStringEmpty(String str) {
		// A string of only whitespace counts as set.
		return (str == null || str.isEmpty());
	}
}
