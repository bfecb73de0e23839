package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.tools.dsx.LoggerToLogAdaptor;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.log4j.Logger;

/**
 * The Assemble Manager is a Singleton used to enable registering of
 * handlers for a specific class and then dispatch objects to their
 * associated handler. It is initialized via static means to register
 * all the known handlers.
 * 
 */

public final class AssembleManager {
	
	/** A global log. */
	private static Log globalLog;

	/** A map from class name String to IAssembler instance */
	private final Map<String, IAssembler> assemblerForClass = new HashMap<String, IAssembler>();
	
	/** A marker used as key in {@link #assemblerForClass} for assemblers managing all the classes. */
	private static final String DEFAULT_ASM_MARKER = null;
	
	/** The sole instance of the AssembleManager. Instanced and initialized on static load. */
	private static final AssembleManager INSTANCE = new AssembleManager();

	/*
	 * Constructor
	 */
	private AssembleManager() {
		// Registration runs in the constructor during class initialization, so any instance
		// obtained through getInstance already holds all built-in assemblers.
		registerAssemblers();
	}
	
	public static AssembleManager getInstance() {
		return INSTANCE;
    }
	
	/**
	 * Register the default {@link DefaultAssembler} and then all the
	 * specific {@link IAssembler assemblers}. 
	 */
	private void registerAssemblers() {
		
		// register base assembler
		register(new DefaultAssembler());
		// register specific assemblers
		register(new AccessPrivilegeAssembler());
		// Among these, a later registration replaces an earlier one that reports the same handled
		// class.
		register(new AccountAssembler());
		register(new ActivitySetAssembler());
		register(new ActivitySetTaskAssembler());
		register(new ApplicationAssembler());
		register(new AreaAssembler());
		register(new ATDefinitionAssembler());
		register(new ATRowAssembler());
		register(new BillOfMaterialsAssembler());
		register(new CarrierAssembler());
		register(new CarrierClassAssembler());
		register(new ChecklistDefinitionAssembler());
		register(new DataDictionaryClassAssembler());
		register(new DataCollectionSetAssembler());
		register(new DsImageAssembler());
		register(new EditorTaskAssembler());
		register(new EquipmentAssembler());
		register(new FlexibleStateModelAssembler());
		register(new FormTaskAssembler());
		register(new DeAnzaFormAssembler());
		register(new FSMConfigurationAssembler());
		register(new LabelDataDefinitionAssembler());
		register(new LDTagSetDefinitionAssembler());
		register(new AddOnAssembler());
		register(new DsListAssembler());
		register(new LocaleAssembler());
		register(new LocationAssembler());
		register(new DsMessagesAssembler());
		register(new NamedFilterAssembler());
		register(new NamedPathAssembler());
		register(new PartAssembler());
		register(new PartClassAssembler());
		register(new ProcessBillOfMaterialsAssembler());
		register(new ProductionLineAssembler());
		register(new ProductionQueueAssembler());
		register(new ReportDataDefinitionAssembler());
		register(new ResourceConditionAssembler());
		register(new ResourceRouteAssembler());
		register(new RouteAssembler());
		register(new OperationAssembler());
		register(new SemanticPropertyAssembler());
		register(new SemanticPropertySetAssembler());
		register(new ShiftAssembler());
		register(new SiteAssembler());
		register(new StorageUnitAssembler());
		register(new StorageZoneAssembler());
		register(new TaskGroupAssembler());
		register(new TemplateRecipeAssembler());
		register(new UDADefinitionAssembler());
		register(new UserGroupAssembler());
		register(new VPVersionConfigurationAssembler());
		register(new WorkCenterAssembler());
		register(new WorkInstructionAssembler());
		register(new WorkScheduleAssembler());
		
	}
	
	/**
	 * Method that registers custom assemblers. It replaces the ones available by default
	 * for the classes they handle.
	 * 
	 * @param assemblers the assemblers register.
	 */
	public void registerCustomAssemblers(List<IAssembler> assemblers) {
		// A custom assembler replaces the built-in one for the same class. One reporting a null
		// class replaces the default fallback. The list must not be null.
		for (IAssembler assembler : assemblers) {
			register(assembler);
		}
	}
	
	/**
	 * Register an assembler for its indicated class. 
	 * 
	 * @param assembler the assembler that this Manager is to register.
	 */
	private void register(final IAssembler assembler) {
		String handledClass = assembler.getHandledClass();
		// A null handled class is stored under the null key, which HashMap allows once, so only
		// the last such assembler is kept.
		if (handledClass != null) {
			assemblerForClass.put(handledClass, assembler);
		} else {
			assemblerForClass.put(DEFAULT_ASM_MARKER, assembler);
		}
	}
	
	/**
	 * Method for getting the {@link IAssembler} that manages the object contained in the
	 * input file.
	 * 
	 * @param objectXMLFile the file to get the embedded object's {@link IAssembler}.
	 * @return the associated registered {@link IAssembler assembler}.
	 */
	public IAssembler getAssembler(final File objectXMLFile) {
		return getAssembler(ObjectUniverse.getClassName(objectXMLFile));
	}
	
	/**
	 * @param className the class name.
	 * @return the {@link IAssembler assembler} registered for that class.
	 */
	public IAssembler getAssembler(final String className) {
		// An unknown or null class name falls back to the default entry. The result is the shared
		// registered instance, and each lookup resets its handled directory to className.
		IAssembler assembler = null;
		assembler = assemblerForClass.get(className);
		if (assembler == null) {
			assembler = assemblerForClass.get(DEFAULT_ASM_MARKER);
		}
		assembler.setHandledDirectory(className);
		
		return assembler;

	}
	
	/**
	 * @return the global log.
	 */
	public static Log getGlobalLog() {
		return globalLog;
	}

	/**
	 * @param aGlobalLog the global log to set.
	 */
	public static void setGlobalLog(final Log aGlobalLog) {
		// The log is static, so every assembler and caller sees the last value set.
		globalLog = aGlobalLog;
	}
	
	/**
	 * Instantiate the globalLog static attribute with a LoggerToLogAdaptor instance wrapping the provided logger.
	 * 
	 * @param aGlobalLogger the logger to wrap in the adapter. 
	 */
	public static void setGlobalLogger(Logger aGlobalLogger) {
		// This wraps the log4j logger so it can be used as a commons-logging Log.
		setGlobalLog(new LoggerToLogAdaptor(aGlobalLogger));
	}
	
	
	
}
