/*
 * Copies a phase under a new name and package, and upgrades shared packages by rewriting the names
 * and contents of their files. createPhaseCopy handles one phase in this order: it reads the
 * source PhaseLib description into the configuration and validates the configuration. It then sets
 * ACTUAL_OUTPUT_DIR, analyses the source DSX folders, processes the Java sources with the given
 * replacements, writes the new description and optionally runs the generator. Last, it copies the
 * DSX folders and deletes the tmp folder. The fields config, phaseLibDescDest, sourceDSXProcessors
 * and warningList carry state between these steps and are replaced on each call, so calls on one
 * instance must not interleave. For upgrades, generateReplacementList builds the containers that
 * createNewPhase and createNewSharedPackages consume, and both record a ProcessingResult per
 * container instead of throwing.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.apps.recipeb2mml.ifc.ConfigurationException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.tools.phases.ifc.IArtifactGenerator;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.phasecopy.dsx.DsxDirProcessorFactory;
import com.talvaria.mes.tools.phases.impl.phasecopy.dsx.IDsxDirProcessor;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class PhaseCopyTool {
	private static final Log LOGGER = LogFactory.getLog(PhaseCopyTool.class);

	// configuration for the phase copy tool
	protected PhaseCopyConfiguration config;
	/**
	 * Starts as the parsed source description; its fields are then overwritten with the
	 * destination values before it is marshalled.
	 */
	protected PhaseLibDescription phaseLibDescDest;

	private static final String PHASE_DESCR_XSD_FILE_NAME = "PhaseLibDescription.xsd";
	private JavaSourceProcessor javaProcessor = new JavaSourceProcessor();
	/**
	 * Filled by analyzeDsxDirs and used by createDsxFolders, so every source folder is analysed
	 * before any folder is copied.
	 */
	private List<IDsxDirProcessor> sourceDSXProcessors;
	/**
	 * Null until createPhaseCopy or createNewSharedPackages runs; each of them starts a fresh
	 * list, so warnings from an earlier package are not carried over.
	 */
	private List<String> warningList;

	public List<String> getWarningList() {
		return warningList;
	}

	/**
	 * Static, so a caller can load a description without configuring a tool; CastorXMLHelper
	 * parses the XML together with the schema named PhaseLibDescription.xsd.
	 */
	public static PhaseLibDescription readPhaseDescriptionFile(String pathParam, String fileNameParam)
			throws PhaseCopyException {

		if (PhaseCopyConfiguration.isStringEmpty(pathParam)) {
			throw new PhaseCopyException("The path to the PhaseLib description file is not specified");
		}

		if (PhaseCopyConfiguration.isStringEmpty(fileNameParam)) {
			throw new PhaseCopyException("The name to the PhaseLib description file is not specified");
		}

		final String fullFileName = pathParam + File.separator + fileNameParam;

		// is the input XML file specified and it actually exists?
		final File xmlFile = new File(fullFileName);
		if (!xmlFile.exists()) {
			throw new PhaseCopyException("The phase lib description XML file is not set or does not exist.");
		}

		String descrXML = null;
		try {
			descrXML = FileUtils.readFile(xmlFile);
		} catch (IOException e) {
			final String msg = "Failed to read phaselib desription file content";
			LOGGER.error(msg, e);
			throw new PhaseCopyException(msg, e);
		}

		// create the PhaseLib description object
		return CastorXMLHelper.getDesc(PhaseLibDescription.class, descrXML, PHASE_DESCR_XSD_FILE_NAME);
	}

	/**
	 * The source description has to be loaded before validation, because validation compares the
	 * new phase name and PhaseLib base name with the SOURCE_ values it stores.
	 */
	public List<JavaSourceReplacementEntry> generateCustomReplacementList(PhaseCopyConfiguration configParam)
			throws PhaseCopyException {

		// The field is assigned before the null check, so a null argument also drops any earlier
		// configuration.
		config = configParam;

		if (config == null) {
			throw new PhaseCopyException("Configuration is not set");
		}

		// read the source description info
		readSourcePhaseDescr();

		// validate the actual configuration
		try {
			config.validateConfiguration();
		} catch (ConfigurationException e) {
			throw new PhaseCopyException("Configuration is not valid: " + e.getLocalizedMessage(), e);
		}

		return javaProcessor.generateReplacementList(config);
	}

	public void createPhaseCopy(PhaseCopyConfiguration configParam,
			List<JavaSourceReplacementEntry> javaReplacementList) throws PhaseCopyException, IOException {

		config = configParam;

		if (config == null) {
			throw new PhaseCopyException("Configuration is not set");
		}

		warningList = new ArrayList<String>();

		// read the source description info
		readSourcePhaseDescr();

		// validate the actual configuration
		try {
			LOGGER.info("Valdating configuration");
			config.validateConfiguration();
		} catch (ConfigurationException e) {
			final String msg = "Configuration validation failed. " + e.getLocalizedMessage();
			LOGGER.error(msg, e);
			throw new PhaseCopyException(msg, e);
		}
		LOGGER.info("Configuration validated successfully");

		// ACTUAL_OUTPUT_DIR is OUTPUT_DIR plus a path derived from the package name. Every output
		// getter of the configuration depends on it, so it must be stored before the steps that
		// follow.
		final String basePackagePath = FileUtils.getBasePackageName(config
				.getConfigItemAsString(PhaseCopyConfigItems.PACKAGE_NAME));

		// prepare an output folder for the copied artifacts
		config.addConfigItem(
				PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR,
				config.getConfigItemAsString(PhaseCopyConfigItems.OUTPUT_DIR) + File.separator
						+ basePackagePath);

		// Reset on each call so that processors from an earlier copy are not reused.
		sourceDSXProcessors = new ArrayList<IDsxDirProcessor>();

		// analyze the source DSX directories
		analyzeDsxDirs();

		// process Java source code
		javaProcessor.process(config, javaReplacementList);

		// create the XML files
		createGenDescrXMLFiles();

		// generate a new phase into the artifact's tmp directory and copy the
		// DSX files into the destination DSX folder
		if (Boolean.valueOf(config.getConfigItemAsString(PhaseCopyConfigItems.RUN_GENERATION))) {
			// Runs after createGenDescrXMLFiles because the generator is pointed at the
			// destination description file through system properties.
			generateNewPhase();
		}

		// preprocess DSX files
		createDsxFolders();

		// clean up
		cleanUp();

		LOGGER.info("New phase created succesfully! Artifacts location "
				+ config.getConfigItemAsString(PhaseCopyConfigItems.ACTUAL_OUTPUT_DIR));
	}

	protected void readSourcePhaseDescr() throws PhaseCopyException {

		// Throws when the description file is missing. The source values copied below are what
		// validateConfiguration's name checks compare against.
		phaseLibDescDest = readPhaseDescriptionFile(
				config.getConfigItemAsString(PhaseCopyConfigItems.GEN_DESCR_DIR_SOURCE),
				config.getConfigItemAsString(PhaseCopyConfigItems.PHASE_DESCR_XML_SOURCE));

		// store the parameters of the source phase from the source description
		// file into the config
		config.addConfigItem(PhaseCopyConfigItems.SOURCE_PHASE_NAME, phaseLibDescDest.getName());

		config.addConfigItem(PhaseCopyConfigItems.SOURCE_PHASE_DESCR, phaseLibDescDest.getDescription());

		config.addConfigItem(PhaseCopyConfigItems.SOURCE_PACKAGE_NAME, phaseLibDescDest.getPackageName());

		config.addConfigItem(PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME, phaseLibDescDest.getPhaseLibBaseName());

		config.addConfigItem(PhaseCopyConfigItems.SOURCE_AT_DEF_PREFIX, phaseLibDescDest.getATDefinitionPrefix());

		config.addConfigItem(PhaseCopyConfigItems.SOURCE_REPORT_DESIGN_NAME, phaseLibDescDest.getReportDesignName());

	}

	/**
	 * Writes the destination description under the source file name, then copies the optional data
	 * and output descriptors. A failed mkdirs only logs a warning; if the folder is still missing,
	 * opening the stream below raises the error.
	 */
	private void createGenDescrXMLFiles() throws PhaseCopyException {

		final String genDescrOutputDirName = config.getGenDescrOutputDir();

		LOGGER.info("Generating directory " + genDescrOutputDirName);

		final File genDescrOutputDir = new File(genDescrOutputDirName);
		if (!genDescrOutputDir.exists()) {
			if (!genDescrOutputDir.mkdirs()) {
				LOGGER.warn("Creating directory '" + genDescrOutputDirName + "' failed");
			}
		}

		// set the parameters obtained from the configuration about the
		// destination phase
		phaseLibDescDest.setOutputDir(config.getGenTmpDir());
		// The output dir set above is the tmp folder, so the generator writes there and cleanUp
		// removes it; the other fields take the new names from the configuration.
		phaseLibDescDest.setName(config.getConfigItemAsString(PhaseCopyConfigItems.PHASE_NAME));
		phaseLibDescDest.setDescription(config.getConfigItemAsString(PhaseCopyConfigItems.PHASE_DESCR));
		phaseLibDescDest.setPackageName(config.getConfigItemAsString(PhaseCopyConfigItems.PACKAGE_NAME));
		phaseLibDescDest.setPhaseLibBaseName(config.getConfigItemAsString(PhaseCopyConfigItems.PHASE_LIB_BASE_NAME));
		phaseLibDescDest.setATDefinitionPrefix(config.getConfigItemAsString(PhaseCopyConfigItems.AT_DEF_PREFIX));
		phaseLibDescDest.setReportDesignName(config.getConfigItemAsString(PhaseCopyConfigItems.REPORT_DESIGN_NAME));

		// try-with-resources closes the writer even when validation or marshalling fails, and each
		// of the three failure types becomes one PhaseCopyException.
		try (OutputStreamWriter oswPhaseDescription = new OutputStreamWriter(new FileOutputStream(
				genDescrOutputDirName
						+ File.separator
						+ config.getConfigItemAsString(PhaseCopyConfigItems.PHASE_DESCR_XML_SOURCE)), "UTF-8")) {

			// validate and marshal the description of the new phase into the
			// output folder
			phaseLibDescDest.validate();
			phaseLibDescDest.marshal(oswPhaseDescription);

		} catch (ValidationException | MarshalException | IOException e) {
			LOGGER.error("Creating description XML files failed", e);
			throw new PhaseCopyException(e);
		}

		try {

			if (!PhaseCopyConfiguration.isStringEmpty(config
					.getConfigItemAsString(PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE))) {

				// Skipped when no data descriptor is named, matching validateConfiguration, which
				// checks only named files.
				FileUtils.copyFile(new File(config.getSourcePhaseDataFileName()), genDescrOutputDir);
			}

			if (!PhaseCopyConfiguration.isStringEmpty(config
					.getConfigItemAsString(PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE))) {

				FileUtils.copyFile(new File(config.getSourcePhaseOutputFileName()), genDescrOutputDir);
			}

		} catch (IOException e) {
			final String errorMsg = "IO Exception occurred on copying the XML generation description files";
			LOGGER.error(errorMsg, e);
			throw new PhaseCopyException(errorMsg, e);
		}

	}

	/**
	 * Gets the generator by name from ObjectFactory and passes the descriptor paths through
	 * JVM-wide system properties. The optional ones are cleared when unset, so values left from an
	 * earlier run do not leak into this one.
	 */
	private void generateNewPhase() throws PhaseCopyException {

		IArtifactGenerator phaseLibGenerator = ObjectFactory.getInstance().createObject(
				IArtifactGenerator.class,
				"PhaseLibGenerator");

		try {

			// generate the new phase in the tmp folder
			System.setProperty("phaseLibDescFile", config.getDestPhaseDescripionFileName());

			// set property for the phase data description
			if (!PhaseCopyConfiguration.isStringEmpty(config
					.getConfigItemAsString(PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE))) {
				System.setProperty("phaseDataDescFile", config.getDestPhaseDataFileName());
			} else {
				System.clearProperty("phaseDataDescFile");
			}

			// set property for the phase output description
			if (!PhaseCopyConfiguration.isStringEmpty(config
					.getConfigItemAsString(PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE))) {
				System.setProperty("phaseOutputDescFile", config.getDestPhaseOutputFileName());
			} else {
				System.clearProperty("phaseOutputDescFile");
			}

			// mainImpl is called with null arguments, and a false result is turned into a
			// PhaseCopyException.
			if (!phaseLibGenerator.mainImpl(null)) {

				final String errorMsg = "Phase generation failed.";
				LOGGER.error(errorMsg);
				throw new PhaseCopyException(errorMsg);
			}

			// create lists with the files from the generated phase

			final File genDsfDir = new File(phaseLibGenerator.getContextValue(
					"OUTPUT_DIRECTORY").toString());

			// Only the ATDefinition and ATRow subfolders of the generator output are copied, with
			// processors created with true, unlike the source folders in analyzeDsxDirs; the rest
			// of tmp is left for cleanUp.
			File[] files = genDsfDir.listFiles(new PhaseCopyFileFilter());

			// listFiles returns null when the folder is missing or unreadable, and then nothing is
			// copied.
			if (files != null) {

				for (File file : files) {

					if (file.isDirectory() && isPathDsxDirFromPhaseGen(file.getName())) {

						final IDsxDirProcessor dsxProcessor = DsxDirProcessorFactory.getDsxDirProcessor(
								file,
								config,
								true);
						dsxProcessor.copyAndProcessDsxDir(warningList);
					}

				}
			}

		} catch (RuntimeException e) {
			// Only runtime failures from the factory, generator or processors are wrapped here; a
			// PhaseCopyException thrown above passes through unchanged because it is checked.
			final String errorMsg = "Phase generation failed.";
			LOGGER.error(errorMsg, e);
			throw new PhaseCopyException(errorMsg, e);
		}
	}

	/**
	 * Creates a processor for each visible subfolder of DSX_DIR_SOURCE and has it analyse the
	 * folder; copying waits until createDsxFolders.
	 */
	private void analyzeDsxDirs() throws PhaseCopyException {

		final File dsxDirSource = new File(
				config.getConfigItemAsString(PhaseCopyConfigItems.DSX_DIR_SOURCE));

		final boolean runGenerationTool = Boolean.valueOf(
				config.getConfigItemAsString(PhaseCopyConfigItems.RUN_GENERATION)).booleanValue();

		File[] files = dsxDirSource.listFiles(new PhaseCopyFileFilter());

		if (files != null) {
			for (File file : files) {

				if (file.isDirectory()) {
					final String dirName = file.getName();

					// if the generation tool will be run, skip the
					// ATDefinitions and ATRows folders from the current DSX
					// source directories, they will be copied from the tmp
					// folder
					if (runGenerationTool && isPathDsxDirFromPhaseGen(dirName)) {
						continue;
					}

					final IDsxDirProcessor dsxProcessor = DsxDirProcessorFactory.getDsxDirProcessor(
							file,
							config,
							false);
					sourceDSXProcessors.add(dsxProcessor);

					dsxProcessor.analyzeDsxDir();
				}

			}
		}

	}

	/**
	 * Process old DSX source files, create new folders with DSX files and copy
	 * them to the new milob
	 * 
	 * @throws PhaseCopyException
	 */
	private void createDsxFolders() throws PhaseCopyException {

		// Runs after Java processing and generation, so each processor adds its warnings to a list
		// that already holds those from earlier steps.
		for (IDsxDirProcessor sourceDsxProcessor : sourceDSXProcessors) {

			sourceDsxProcessor.copyAndProcessDsxDir(warningList);

		}
	}

	private void cleanUp() {
		LOGGER.info("Performing clean up");

		// tmp is the generator's output folder, so it is removed only when generation was enabled.
		if (Boolean.valueOf(config.getConfigItemAsString(PhaseCopyConfigItems.RUN_GENERATION))) {
			FileUtils.deletePath(new File(config.getGenTmpDir()));
		}
	}

	protected Log getLogger() {
		return LOGGER;
	}

	/**
	 * Builds the replacements of an upgrade: one container for the phase (unless only shared
	 * packages are converted; the output goes below ROOT_DIR when no OUTPUT_DIR is set), then one
	 * per shared package, replacing its old version by its new one.
	 */
	@SuppressWarnings("unchecked")
	protected List<ReplacementContainer> generateReplacementList() throws PhaseCopyException {
		// Example: a phase with two shared packages yields three containers with the phase first.
		// Only the shared ones carry a SharedPackageConfiguration, which is how the two create
		// methods tell them apart.
		final List<ReplacementContainer> containers = new ArrayList<ReplacementContainer>();
		if (!config.isSharedPackageConversion()) {
			if (PhaseCopyConfiguration.isStringEmpty(config.getConfigItemAsString(PhaseCopyConfigItems.OUTPUT_DIR))) {
				// The fallback is stored in the configuration, so the later createPhaseCopy also
				// derives ACTUAL_OUTPUT_DIR from it.
				config.addConfigItem(PhaseCopyConfigItems.OUTPUT_DIR, config.getConfigItemAsString(PhaseCopyConfigItems.ROOT_DIR));
			}
			// generateCustomReplacementList also loads the source description and validates the
			// configuration, so a bad phase setup throws here before any container is returned.
			containers.add(new ReplacementContainer(config.getConfigItemAsString(PhaseCopyConfigItems.PACKAGE_NAME),
					generateCustomReplacementList(config), null));
		}
		// The item is cast without a check and must hold a list of SharedPackageConfiguration; an
		// absent item means there are no shared packages.
		final List<SharedPackageConfiguration> sharedPackages =
				(List<SharedPackageConfiguration>) config.getConfigItem(PhaseCopyConfigItems.SHARED_PACKAGES);
		if (sharedPackages != null) {
			for (SharedPackageConfiguration sharedPackage : sharedPackages) {
				final List<JavaSourceReplacementEntry> entries = new ArrayList<JavaSourceReplacementEntry>();
				// Each shared package gets exactly one replacement: its old version string to its
				// new one.
				entries.add(new JavaSourceReplacementEntry(sharedPackage.getOldVersion(), sharedPackage.getNewVersion()));
				containers.add(new ReplacementContainer(sharedPackage.getSharedPackageName(), entries, sharedPackage));
			}
		}
		return containers;
	}

	/**
	 * Copies the phase with the replacements of the phase container.
	 */
	protected List<ProcessingResult> createNewPhase(List<ReplacementContainer> replacementList) {
		final List<ProcessingResult> results = new ArrayList<ProcessingResult>();
		for (ReplacementContainer container : replacementList) {
			if (container.getSharedPackageConfiguration() != null) {
				continue;
			}
			// Uses the stored configuration rather than anything from the container. Each failure
			// is logged and recorded as a result, so the remaining containers still run.
			try {
				createPhaseCopy(config, container.getReplacementEntries());
				// createPhaseCopy has just created warningList, so this result holds only this
				// phase's warnings.
				results.add(new ProcessingResult(container.getPackageName(), warningList));
			} catch (PhaseCopyException e) {
				results.add(createProcessingResult(e, container.getPackageName()));
			} catch (IOException e) {
				results.add(createProcessingResult(new PhaseCopyException(e), container.getPackageName()));
			}
		}
		return results;
	}

	/**
	 * Copies each shared package from its source folder (below SHARED_SRC_ROOT_DIR when relative)
	 * into its output folder, replacing the old version by the new one in names and contents.
	 */
	protected List<ProcessingResult> createNewSharedPackages(List<ReplacementContainer> replacementList) {
		final List<ProcessingResult> results = new ArrayList<ProcessingResult>();
		for (ReplacementContainer container : replacementList) {
			final SharedPackageConfiguration sharedPackage = container.getSharedPackageConfiguration();
			if (sharedPackage == null) {
				continue;
			}
			// A fresh list for each package, so each result, including one made by
			// createProcessingResult, lists only that package's warnings.
			warningList = new ArrayList<String>();
			try {
				File source = new File(sharedPackage.getSharedSrcDir());
				// Example: sharedSrcDir lib/v1 with SHARED_SRC_ROOT_DIR /work resolves to
				// /work/lib/v1; an absolute folder, or an unset root, is used as given.
				if (!source.isAbsolute() && config.getConfigItemAsString(PhaseCopyConfigItems.SHARED_SRC_ROOT_DIR) != null) {
					source = new File(config.getConfigItemAsString(PhaseCopyConfigItems.SHARED_SRC_ROOT_DIR), sharedPackage.getSharedSrcDir());
				}
				if (!source.isDirectory()) {
					throw new PhaseCopyException("The shared package folder " + source + " does not exist.");
				}
				// LinkedHashMap keeps the entry order, which matters because the replacements are
				// applied one after another.
				final Map<String, String> replacementMap = new LinkedHashMap<String, String>();
				for (JavaSourceReplacementEntry entry : container.getReplacementEntries()) {
					replacementMap.put(entry.getOldName(), entry.getNewName());
				}
				copySharedPackage(source, new File(sharedPackage.getSharedOutputDir()), replacementMap);
				results.add(new ProcessingResult(container.getPackageName(), warningList));
			} catch (PhaseCopyException e) {
				results.add(createProcessingResult(e, container.getPackageName()));
			} catch (IOException e) {
				results.add(createProcessingResult(new PhaseCopyException(e), container.getPackageName()));
			}
		}
		return results;
	}

	/**
	 * Mirrors source into destinationDir recursively, skipping hidden entries. Each entry is
	 * renamed by applying every replacement in turn to its name, and each file goes through
	 * FileUtils.copyFileAndReplaceStr. Example: with v1 to v2, a folder pkg_v1 that holds a_v1.xml
	 * becomes pkg_v2/a_v2.xml.
	 */
	private void copySharedPackage(File source, File destinationDir, Map<String, String> replacementMap) throws IOException {
		if (!destinationDir.isDirectory() && !destinationDir.mkdirs()) {
			throw new IOException("Creating directory '" + destinationDir + "' failed");
		}
		final File[] files = source.listFiles(new PhaseCopyFileFilter());
		// A source that cannot be listed leaves the destination folder created but empty.
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			for (Map.Entry<String, String> replacement : replacementMap.entrySet()) {
				name = name.replace(replacement.getKey(), replacement.getValue());
			}
			if (file.isDirectory()) {
				copySharedPackage(file, new File(destinationDir, name), replacementMap);
			} else {
				FileUtils.copyFileAndReplaceStr(file, new File(destinationDir, name), replacementMap);
			}
		}
	}

	/**
	 * Falls back to an empty list when no run has created warningList yet, so the result's warning
	 * list is not null.
	 */
	protected ProcessingResult createProcessingResult(PhaseCopyException exception, String packageName) {
		getLogger().error("Processing of package " + packageName + " failed", exception);
		return new ProcessingResult(packageName, exception, warningList != null ? warningList : new ArrayList<String>());
	}

	protected void logWarningList() {
		if (warningList == null) {
			return;
		}
		for (String warning : warningList) {
			getLogger().warn(warning);
		}
	}

	/**
	 * Matches a folder name against the subfolder names that DSXExportHelper maps to ATDefinition
	 * and ATRow, the two folders taken from the generator output instead of from the source.
	 */
	private static boolean isPathDsxDirFromPhaseGen(String segment) {

		return segment.equals(DSXExportHelper.getSubfolderMap().get(ATDefinition.class))
				|| segment.equals(DSXExportHelper.getSubfolderMap().get(ATRow.class));
	}
}
