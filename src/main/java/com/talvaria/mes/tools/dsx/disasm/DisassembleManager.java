package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.IDConnectable;
import com.talvaria.mes.tools.dsx.LoggerToLogAdaptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.log4j.Logger;

/**
 * Manager that dispatches the disassembly of dataobjects an its related objects to the appropriate disassembler.
 */
public final class DisassembleManager {

	/** Collection of disassemblers, grouped by handled DKeyed classes. */
	private final Map<Class<? extends DKeyed>, IDKeyedDisassembler> disassemblerForDKeyed = new HashMap<Class<? extends DKeyed>, IDKeyedDisassembler>();

	/** Marker (null key) for the default disassembler. */
	private final static Class<? extends DKeyed> DEFAULT_DISASM_MARKER = null;
	
	/** Unique and only instance of this class. @see #getInstance() */
	private static final DisassembleManager INSTANCE = new DisassembleManager();

	/**
	 * Returns the unique and only instance of this class.
	 */
	public static DisassembleManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Private constructor to force the use of only the unique instance of this class.
	 */
	private DisassembleManager() {

		// Add all disassemblers
		registerDisassemblers();
	}

	/**
	 * Register all disassemblers. Use #register(IDKeyedDisassembler) to add disassemblers.
	 */
	private void registerDisassemblers() {
		// Order matters: each put replaces any disassembler already mapped to the same class, and
		// the last one whose getHandledClasses returns null becomes the default.
		register(new DefaultDKeyedDisassembler());
		register(new DConnectableDisassembler());
		register(new DAccessPrivilegeDisassembler());
		register(new DActivitySetDisassembler());
		register(new DAddOnDisassembler());
		register(new DApplicationDisassembler());
		register(new DATDefinitionDisassembler());
		register(new DBomDisassembler());
		register(new DDataDictionaryClassDisassembler());
		register(new DDataDictionaryElementDisassembler());
		register(new DEquipmentClassDisassembler());
		register(new DFlexibleStateModelDisassembler());
		register(new DFSMConfigurationDisassembler());
		register(new DFormDisassembler());
		register(new DGenericDisassembler());
		register(new DLabelDataDefinitionDisassembler());
		register(new DLabelDesignDisassembler());
		register(new DLibraryDisassembler());
		register(new DListDisassembler());
		register(new DLocaleDisassembler());
		register(new DLocationDisassembler());
		register(new DMessagePackDisassembler());
		register(new DNamedPathDisassembler());
		register(new DPartDisassembler());
		register(new DProcessBomDisassembler());
		register(new DProcessBomDisassembler());

		register(new DProductionLineDisassembler());
		register(new DReportDataDefinitionDisassembler());
		register(new DReportDesignDisassembler());
		register(new DRouteOperationDisassembler());
		register(new DSemanticPropertyDisassembler());
		register(new DSemanticPropertySetDisassembler());
		register(new DUDADefinitionDisassembler());
		register(new DUserDisassembler());
		register(new DUserGroupDisassembler());
		register(new DVPVersionConfigurationDisassembler());
		register(new DWorkCenterDisassembler());
		register(new DWorkInstructionDisassembler());
		register(new DATRowDisassembler());

		register(new DRouteDisassembler());
		register(new DTaskGroupDisassembler());
		register(new DLDTagSetDefinitionDisassembler());
		register(new DTemplateRecipeDisassembler());
		register(new DStorageUnitClassDisassembler());
	}

	/**
	 * Register customer disassemblers.
	 */
	public void registerCustomDisassemblers(List<IDKeyedDisassembler> disassemblers) {
		// Runs after the built-in registrations, so a custom disassembler replaces the built-in
		// one for every class it lists, and one returning null replaces the default.
		for (IDKeyedDisassembler disassembler : disassemblers)
		{
			register(disassembler);
		}
	}
	
	/**
	 * Register a disassembler for objects of the classes returned by {@link IDKeyedDisassembler#getHandledClasses()}.
	 */
	private void register(IDKeyedDisassembler disassembler) {
		List<Class<? extends DKeyed>> handledClasses = disassembler.getHandledClasses();
		if (handledClasses != null) {
			for (Class<? extends DKeyed> clazz : handledClasses) {
				disassemblerForDKeyed.put(clazz, disassembler);
			}
		}
		else {
			// HashMap accepts a null key, but only one default is kept, so a later default
			// registration replaces an earlier one.
			disassemblerForDKeyed.put(DEFAULT_DISASM_MARKER, disassembler);
		}
	}
	
    /**
     * Returns the disassembler for the given {@link DKeyed}.
     * 
     * @return The disassembler for the given {@link DKeyed}.
     */
	public IDKeyedDisassembler getDisassembler(DKeyed dKeyed) {
		// Lookup uses the exact runtime class, so a subclass of a registered class is not found
		// here and falls through to the IDConnectable entry or the default.
		IDKeyedDisassembler disassembler = disassemblerForDKeyed.get(dKeyed.getClass());
		if (disassembler != null) {
			return disassembler;
		}
		if (dKeyed instanceof IDConnectable) {
			// Returns whatever was registered under IDConnectable.class, or null if no registered
			// disassembler lists that interface.
			return disassemblerForDKeyed.get(IDConnectable.class);
		}
		else {
			return disassemblerForDKeyed.get(DEFAULT_DISASM_MARKER);
		}
	}
	
	/**
	 * Returns the output-file paths of the DataObject for the given outputRootPath.
	 * 
	 * @param dKeyed The object to disassemble.
	 * @param outputRootPath The output root directoy.
	 * 
	 * @return The paths of the output files, as returned by the responsible disassembler.
	 */
	public List<String> getOutputFilePaths(DKeyed dKeyed, String outputRootPath) {
		return getDisassembler(dKeyed).getOutputFilePaths(dKeyed, outputRootPath);
	}

	/**
	 * Returns the first output-file path of the DataObject for the given outputRootPath.
	 * 
	 * @param dKeyed The object to disassemble.
	 * @param outputRootPath The output root directoy.
	 * 
	 * @return The path for the XML-output-file.
	 * 
	 * @see #getOutputFilePaths(DKeyed, String)
	 */
	public String getXMLOutputFilePath(DKeyed dKeyed, String outputRootPath) {
		// The first path is taken as the XML file; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		return getOutputFilePaths(dKeyed, outputRootPath).get(0);
	}

    /**
     * Returns a list of all referenced (child) objects of the given object.
     */
	public List<Keyed> getReferencedObjects(Keyed keyed) {
		// The disassembler is chosen by the class of the inner data, not of the Keyed wrapper; the
		// cast throws ClassCastException if that object is not a DKeyed.
		return getDisassembler((DKeyed) ClientUtility.getInnerData(keyed)).getReferencedObjects(keyed);
	}

	/**
	 * Log.
	 */
	private static Log globalLog;

	public static Log getGlobalLog() {
		return globalLog;
	}

	public static void setGlobalLog(Log newLog) {
		globalLog = newLog;
	}

	/**
	 * Wraps the log4j logger so the rest of the code only deals with the commons-logging Log.
	 */
	public static void setGlobalLogger(Logger logger) {
		setGlobalLog(new LoggerToLogAdaptor(logger));
	}
}
