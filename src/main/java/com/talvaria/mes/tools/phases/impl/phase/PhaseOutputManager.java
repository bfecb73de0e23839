/*
 * Reads a phase output description from an XML file named by a system property and keeps a
 * matching AT definition in the MES, with one column per described output. Each step stores its
 * result in a field that a later step reads: parseArguments fills phaseOutputDescString for
 * loadSource, loadSource fills phaseOutputDesc for update, and loadTarget fills atDefinition for
 * update, save and export, so the calls must run in that order. Loaded text, the parsed
 * description and the AT definition are also put into the shared context, so another instance
 * reuses them instead of reloading. The phase library description and phase library entry
 * published by PhaseLibManager must be in the context before loadTarget, update and save run.
 */
package com.talvaria.mes.tools.phases.impl.phase;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseOutput;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescription;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.shared.AbstractATDefinitionManager;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;
import com.talvaria.mes.tools.phases.impl.util.RunnableWithReturn;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhaseOutputManager extends AbstractATDefinitionManager {

	/**
	 * Placed between the library's AT definition prefix and its base name, e.g. prefix "X_" and
	 * base "Mix" give "X_PhOutMix".
	 */
	public static final String PHASE_OUTPUT_ATDEF_PREFIX = "PhOut";

	private static final String XSD_FILE_NAME = "PhaseOutputDescription.xsd";
	
	private static final String KEY_PHASE_OUTPUT_DESC_FILE = "phaseOutputDescFile";
	/**
	 * Resolves to "PhaseOutputDescription", the context key under which the parsed description is
	 * cached.
	 */
	private static final String KEY_PHASE_OUTPUT_DESC = PhaseOutputDescription.class.getSimpleName();
	
	private static final String KEY_PHASE_OUTPUT_AT_DEFINITION = "PhaseOutputATDefinition";
	private static final String RT_OUTPUT_CLASS_NAME_PREFIX = "MESRtPhaseOutput";
	
	/**
	 * Public context key, set to TRUE only when the description file property is present.
	 */
	public static final String KEY_HAS_PHASE_OUTPUT = "hasRtPhaseOutput";
	
	private String outputDescFileName;
		
	private String phaseOutputDescString;
	private PhaseOutputDescription phaseOutputDesc;
	
	private ATDefinition atDefinition;
	
	@Override
	public List<Class<? extends IArtifactManager>> getDependencies() {
		List<Class<? extends IArtifactManager>> deps = new ArrayList<Class<? extends IArtifactManager>>();
		deps.add(PhaseLibManager.class);
		return deps;
	}
	
	@Override
	public boolean parseArguments(String[] args) {

		// Base-class argument handling must succeed before the phase output property is looked at.
		if(!super.parseArguments(args)) {
			return false;
		}

		outputDescFileName = System.getProperty(KEY_PHASE_OUTPUT_DESC_FILE);
		if(outputDescFileName == null) {
			getLogger().info("Couldn't find 'phaseOutputDescFile' property, skipping phase data generation.");
			// A missing property is not an error: FALSE is recorded under this class's simple name
			// and true is returned so the run continues.
			getContext().put(getClass().getSimpleName(), Boolean.FALSE);
			return true;
		}
		
		getContext().put(KEY_HAS_PHASE_OUTPUT, Boolean.TRUE);
		
		// The property name doubles as the context key for the file's text, so if the text is
		// already in the context the file is not read again.
		if(!getContext().containsKey(KEY_PHASE_OUTPUT_DESC_FILE)) {
		
			File outputDescFile = new File(outputDescFileName);
			
			try {
				phaseOutputDescString = FileUtils.readFile(outputDescFile);
			} catch (IOException e) {
				getLogger().error("Failed to read phase output desription file content", e);
				// An unreadable file stops argument parsing with false.
				return false;
			} 
			
			getContext().put(KEY_PHASE_OUTPUT_DESC_FILE, phaseOutputDescString);
			
		} else {
			
			getLogger().info("phase output description key already available in context, skipping initialization");
			
			phaseOutputDescString = (String)getContext().get(KEY_PHASE_OUTPUT_DESC_FILE);
			
		}
				
		return true;
	}
	
	@Override
	public boolean loadSource() {

		// A description already parsed into the context is reused, so the XML is parsed once per
		// context.
		if(getContext().containsKey(KEY_PHASE_OUTPUT_DESC)) {

			getLogger().info("Phase output description already loaded - skipping initialization");

			phaseOutputDesc = (PhaseOutputDescription)getContext().get(KEY_PHASE_OUTPUT_DESC);
			
			return true;
			
		} else {
		
			getLogger().info("Initializing phase output description from XML file");
		
			// The raw text is parsed into PhaseOutputDescription, with the XSD named by
			// getXSDFileName used for the parse.
			phaseOutputDesc = CastorXMLHelper.getDesc(PhaseOutputDescription.class,
					phaseOutputDescString,
					getXSDFileName());

			getContext().put(KEY_PHASE_OUTPUT_DESC, phaseOutputDesc);
			
		}
		
		return true;
	}
	
	@Override
	public boolean loadTarget() {
		
		// Needs PhaseLibManager's description to build the AT definition name; without it the step
		// fails.
		if(!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
  			getLogger().error("Couldn't find phase lib description in the context, breaking up execution");
			return false;
		}
		
		PhaseLibDescription phaselibDesc = (PhaseLibDescription)getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);
		
		String atDefinitionName = phaselibDesc.getATDefinitionPrefix() + 
				PHASE_OUTPUT_ATDEF_PREFIX + 
				phaselibDesc.getPhaseLibBaseName();
		
		// An over-long name fails the step before any lookup or creation happens.
		if(!checkATDefNameLength(atDefinitionName)) {
			return false;
		}
		
		// Reusing an existing definition lets repeated runs update the same AT definition instead
		// of adding a new one.
		atDefinition = PCContext.getFunctions().getATDefinition(atDefinitionName);
		
		if (atDefinition == null) { 
			atDefinition = PCContext.getFunctions().createATDefinition(atDefinitionName);
		}

		getContext().put(KEY_PHASE_OUTPUT_AT_DEFINITION, atDefinition);
		
		return true;
	}
	
	@Override
	public boolean generateSource() {
		// Generation is driven by the description file path and the phase output FMPP
		// configuration.
		return generateSource(outputDescFileName, FMPPConfiguration.PHASE_OUTPUT_CONF);
	}
	
	@Override
	public boolean update() {
		
		if(!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
  			getLogger().error("Couldn't find PhaseLib description in the context, breaking up execution");
			return false;
		}

		// Both the description and the library entry are needed: one gives names, the other
		// receives the runtime class name.
		if(!getContext().containsKey(PhaseLibManager.KEY_PHASELIB)) {
  			getLogger().error("Couldn't find PhaseLib entry in the context, breaking up execution");
			return false;
		}
		
		PhaseLibDescription phaselibDesc = (PhaseLibDescription)getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);
		
		IMESPhaseLib phaseLib = (IMESPhaseLib)getContext().get(PhaseLibManager.KEY_PHASELIB);
		
		// E.g. package "com.x" and base name "Mix" give "com.x.MESRtPhaseOutputMix".
		String rtOutputClassName = phaselibDesc.getPackageName() +
				"." + RT_OUTPUT_CLASS_NAME_PREFIX + phaselibDesc.getPhaseLibBaseName();
		
		phaseLib.setRtPhaseOuputClassName(rtOutputClassName);
		
		String atDefDescription = "Phase output for PhaseLib <" + phaselibDesc.getName() + ">";
		atDefinition.setDescription(atDefDescription);
		
		String atColumnPrefix = phaselibDesc.getATDefinitionPrefix();
		
		// The parent column is handled before the output columns are checked.
		createParentColumn(atDefinition);
		
		// Each output maps to the column named AT prefix plus output name; a missing column is
		// created, then every column is checked and possibly replaced, and any null stops update
		// with false.
		for(PhaseOutput atDesc : phaseOutputDesc.getPhaseOutput()) {
			
			ATColumnDefinition atColDef = atDefinition.getATColumnDefinition(atColumnPrefix + atDesc.getName());
			
			if(atColDef == null) {
				
				atColDef = newColumn(atDesc, atColumnPrefix);
				
				if(atColDef == null) {
					return false;
				}
				
			}
			
			if(checkSetColumn(atColumnPrefix, atDesc, atColDef) == null) {
				return false;
			}
			
		}
		
		// These fixed settings are applied on every run, whether the definition was new or reused.
		atDefinition.setLoggingLevel((short) 0);
		atDefinition.setDataManagementType((short) 1);
		atDefinition.setLazyFetchDetails(true);
		
		getContext().put(KEY_PHASE_OUTPUT_AT_DEFINITION, atDefinition);
		
		return true;
	}
	

	/**
	 * Returns the column to keep, which may be a replacement, or null when a step fails.
	 * replaceColDef removes the given column from the AT definition and builds a fresh one through
	 * newColumn; it is passed as the replacement action to checkSet and the type-specific helpers.
	 */
	protected ATColumnDefinition checkSetColumn(
			final String atColumnPrefix,
			final PhaseOutput attr, ATColumnDefinition atColDef) {

		final RunnableWithReturn<ATColumnDefinition> replaceColDef = new RunnableWithReturn<ATColumnDefinition>() {

			@Override
			public ATColumnDefinition run(ATColumnDefinition onRunParameter) {
				
				atDefinition.removeATColumnDefinition(onRunParameter);
				
				return newColumn(attr, atColumnPrefix);
				
			}
		
		};
		
		// first - check data type 
		
		boolean changeDataType = getDataType(attr.getDataType()) != atColDef.getDataType();

		// When the stored type differs from the described one, checkSet is given the replacement
		// action; a null result aborts the check.
		atColDef = checkSet(changeDataType, "Column type changed: " + attr.getName(), 
				null, replaceColDef, null, atColDef);

		if(atColDef == null) {
			return null;
		}
		
		// now check remaining attributes
		
		switch(getDataType(attr.getDataType())) {
		case 4:
			atColDef = handleStringColumns(attr.getDataType(), atColDef, replaceColDef);
			if(atColDef == null) {
				return null;
			}
			break;
		case 8:
			atColDef = handleObjectTypeColumns(attr.getDataType(), atColDef, replaceColDef);
			if(atColDef == null) {
				return null;
			}
			break;
		case 10:
			atColDef = handleMeasuredValueColumns(atColDef, replaceColDef);
			break;
		default:
			break;
		}

		
		// description - set to big decimal when applied only
		String description = null;
		// Columns described with a BigDecimal type get a marker prefix, e.g. "Yield" becomes
		// "<BIGDECIMAL>Yield".
		if(attr.getDataType().getBigDecimal() != null) {
			description = "<BIGDECIMAL>".concat(attr.getDescription());
		} else {
			description = attr.getDescription();
		}
		atColDef.setDescription(description);
		atColDef.setNullable(true);
		
		return atColDef;
	}

	/**
	 * Adds a column of the described type and names it with the prefix; returns null when the
	 * prefixed name exceeds the allowed length, which makes update fail.
	 */
	protected ATColumnDefinition newColumn(PhaseOutput attr, String atColumnPrefix) {
		
		ATColumnDefinition colDef = addNewColumn(atDefinition, attr.getDataType(), atColumnPrefix);
		
		String colName = atColumnPrefix + attr.getName();
		
		if(!checkATColNameLength(colName)) {
			return null;
		}
		
		colDef.setName(colName);
		
		getLogger().info("Added new column '" + colName + "' in " + atDefinition.getName());

		return colDef;
	}
	
	@Override
	public boolean save() {
		
		IMESPhaseLib phaseLib = (IMESPhaseLib)getContext().get(PhaseLibManager.KEY_PHASELIB);
		
		try {
			// The phase library is saved first; if that fails the AT definition is not saved.
			phaseLib.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			
			String msg = MESRuntimeException.buildMessage("Save of PhaseLib failed", e);
			
			getLogger().error(msg, e);
			
			return false;
		}

		// The AT definition is saved through check-out and check-in with a fixed comment.
		PCContext.getFunctions().saveWithCheckOutCheckIn(
					atDefinition,
					null,
					"Phase output data, automatically generated by PhaseOutputManager",
					PCContext.getDefaultAccessPrivilege());

		
		try {
			// Refreshing reloads the saved definition so later steps such as export see the server
			// state.
			atDefinition.refresh();
		} catch (DatasweepException e) {
			
			String msg = MESRuntimeException.buildMessage("failed to refresh ATDefinition", e);
			
			getLogger().error(msg, e);
			
			return false;
		}

		
		return true;
	}
	
	@Override
	public boolean export() {
		// Writes the AT definition as DSX into the phase library output directory.
		return DSXExportHelper.export(atDefinition, PhaseLibManager.getOutputDir(getContext()));
	}

	@Override
	protected String getXSDFileName() {
		return XSD_FILE_NAME;
	}

}
