package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentExportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentClassDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentEntityDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentPropertyTypeDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentStatusGraphDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.impl.converter.EquipmentEntityConverter;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.EquipmentClassDocument;
import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphDocument;

/**
 * Writes equipment data to a packed export file, one validated XML entry per object plus a
 * metadata file. Each public export method opens, fills and closes the file in a single call.
 */
public class EqmExportDriver 
{
	/**
	 * The logger is not final because init replaces it after logging has been configured.
	 */
	private Log logger = LogFactory.getLog(EqmExportDriver.class);
	private final File exportFile;
	private PackedExportFile packedExportFile;
	private final File logFile;
	private final ExportMetaFile exportMetaFile;
	
	// Keys for language specific log texts - messages 
	private static final String MSGID_ADD_METAFILE = "addMetaFile_logMsg";
	static final String MSGID_EXPORT_XML_VALIDATION_ERROR = "abortedExportXMLValidationError_logMsg";
	
	/**
	 * Constructor of EqmExportDriver
	 * @param toExportFile
	 * @param aLogFile
	 */
	public EqmExportDriver(File toExportFile, File aLogFile) 
	{
		super();
		this.exportFile = toExportFile;
		// A null log file falls back to a default log file derived from the export file. The
		// export file must not be null, because its name is used for the metadata file.
		if (aLogFile == null)
		{
			this.logFile = ExportFileHelper.defaultLogFile(this.exportFile, true);
		}
		else
		{
			this.logFile = aLogFile;
		}
		this.exportMetaFile = new ExportMetaFile(toExportFile.getName());
	}
	
	/**
	 * Export a list of property types into the zip file, all kind of exceptions are caught
	 * and logged in the log file.
	 * <p>
	 * Internal errors (exceptions due to common software problems) are logged as an 
	 * 'Internal error'-Message in the log file. <br>
	 * IO exceptions are logged as 'IO exception'-Message in the log file <br>
	 * XML-Validation errors are logged as 'abortedExportXMLValidationError_logMsg'-Message in the log file of EqmExportDriver <br>
	 * IO errors additionally produce a message 'finishedExportWithErrors_logMsg' in the log file.<br>
	 * 
	 * @param propertyTypes the list of property types to export
	 * @throws EquipmentExportException thrown if the export fails
	 */
	public void exportPropertyTypes(List<IMESEquipmentPropertyType> propertyTypes) throws EquipmentExportException
	{
		try 
		{	// Write property types of equipment
			doExportPropertyTypesToFile(propertyTypes);
		} 
		catch (IOException e)
		{
			logger.error("IO exception" ,e); 
			logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedExportWithErrors_logMsg"));
			throw new EquipmentExportException("IO exception", e);
		}
		catch(Exception e)
		{
			logger.error("Internal error" ,e); 
			throw new EquipmentExportException("Internal error" ,e);	
		} 
		finally
		{
			EqmImportExportLogHelper.closeLogging();
		}
	}
	
	/**
	 * Export a list of equipment classes and all property types to export (referenced property types will also be exported)
	 * into the zip file, all kind of exceptions are caught
	 * and logged in the log file.
	 * <p>
	 * Internal errors (exceptions due to common software problems) are logged as an 
	 * 'Internal error'-Message in the log file. <br>
	 * IO exceptions are logged as 'IO exception'-Message in the log file <br>
	 * XML-Validation errors are logged as 'abortedExportXMLValidationError_logMsg'-Message in the log file <br>
	 * IO errors additionally produce a message 'finishedExportWithErrors_logMsg' in the log file.<br>
	 * 
	 * @param classes the list of equipment classes to export
	 * @param configuration exports class and associated status graphs, entities and property types as configured.
	 * if <code>configuration</code> is null all objects are exported
	 * 
	 * @throws EquipmentExportException thrown if the export fails
	 */
	public void exportClasses(List<IMESS88EquipmentClass> classes, IEquipmentExportConfigurationBuilder configuration) throws EquipmentExportException
	{
		try 
		{	// Write equipment classes
			doExportClassesToFile(classes, configuration);
		} 
		catch (IOException e)
		{
			logger.error("IO exception" ,e); 
			logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedExportWithErrors_logMsg"));
			throw new EquipmentExportException("IO exception", e);
		}
		catch(Exception e)
		{
			logger.error("Internal error" ,e); 
			throw new EquipmentExportException("Internal error" ,e);	
		} 
		finally
		{
			EqmImportExportLogHelper.closeLogging();
		}
		
	}
	
	/**
	 * Export a list of equipment entities, referenced property types and status graphs
	 * into the zip file, all kind of exceptions are caught
	 * and logged in the log file.
	 * <p>
	 * Internal errors (exceptions due to common software problems) are logged as an 
	 * 'Internal error'-Message in the log file. <br>
	 * IO exceptions are logged as 'IO exception'-Message in the log file <br>
	 * XML-Validation errors are logged as 'abortedExportXMLValidationError_logMsg'-Message in the log file <br>
	 * IO errors additionally produce a message 'finishedExportWithErrors_logMsg' in the log file.<br>
	 * 
	 * @param entities the list of equipment entities to export
	 * @throws EquipmentExportException thrown if the export fails
	 */
	public void exportEntities(List<? extends IS88EquipmentEntityBase> entities) throws EquipmentExportException
	{
		try 
		{	// Write equipment entities
			doExportEntitiesToFile(entities);
		} 
		catch (IOException e)
		{
			logger.error("IO exception" ,e); 
			logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedExportWithErrors_logMsg"));
			throw new EquipmentExportException("IO exception", e);
		}
		catch(Exception e)
		{
			logger.error("Internal error" ,e); 
			throw new EquipmentExportException("Internal error" ,e);	
		} 
		finally
		{
			EqmImportExportLogHelper.closeLogging();
		}
	}
	
	/**
	 * Export a list of status graphs into the zip file, all kind of exceptions are caught
	 * and logged in the log file.
	 * <p>
	 * Internal errors (exceptions due to common software problems) are logged as an 
	 * 'Internal error'-Message in the log file. <br>
	 * IO exceptions are logged as 'IO exception'-Message in the log file <br>
	 * XML-Validation errors are logged as 'abortedExportXMLValidationError_logMsg'-Message in the log file <br>
	 * IO errors additionally produce a message 'finishedExportWithErrors_logMsg' in the log file.<br>
	 * 
	 * @param statusGraphs the list of status graphs to export
	 * @throws EquipmentExportException thrown if the export fails
	 */
	public void exportStatusGraphs(List<IMESS88StatusGraph> statusGraphs) throws EquipmentExportException
	{
		try 
		{	// Write status graphs
			doExportStatusGraphsToFile(statusGraphs);
		} 
		catch (IOException e)
		{
			logger.error("IO exception" ,e); 
			logger.error(EqmImportExportLogHelper.getLocalizedMsg("finishedExportWithErrors_logMsg"));
			throw new EquipmentExportException("IO exception", e);
		}
		catch(Exception e)
		{
			logger.error("Internal error" ,e); 
			throw new EquipmentExportException("Internal error" ,e);	
		} 
		finally
		{
			EqmImportExportLogHelper.closeLogging();
		}
	}
	
	/**
	 * Export a list of entities into the zip file, referenced property types and assigned graphs will also be exported.
	 * @param entitiesToExport the list of equipment entities to export
	 * @throws IOException in case of any IO exceptions
	 * @throws EquipmentExportException if the file names are invalid or the XML validation fails
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void doExportEntitiesToFile(List<? extends IS88EquipmentEntityBase> entitiesToExport) throws IOException, EquipmentExportException
	{
		// init stays outside the try, so closeExportFile in the finally runs only once init has
		// returned and the packed file exists.
		this.init();
		try
		{
			// The raw copy lets one list feed getAllAssignedStatusGraphs, typed for
			// IEquipmentClassEntityCommons, and exportReferencedPropertyTypesToXML, typed for
			// IEquipmentPropertyHolder. Every element must implement both, or a ClassCastException
			// is raised at runtime.
			List propertyHolders = new ArrayList(entitiesToExport);
			List<IMESS88StatusGraph> allAssignedStatusGraphs = this.getAllAssignedStatusGraphs(propertyHolders);
			
			// Entries are written in dependency order: property types, then the status graphs that
			// use them, then the entities. The metadata file comes last, once every entry has been
			// recorded.
			this.exportReferencedPropertyTypesToXML(propertyHolders, allAssignedStatusGraphs);
			this.exportAssignedStatusGraphsToXML(allAssignedStatusGraphs);
			
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportEntities_logMsg"));
			this.exportEntitiesToXML(propertyHolders);
			this.addMetaFiletoPackedExportFile();
			
		}
		finally
		{
			packedExportFile.closeExportFile();
		}
		// success log msg
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("finishedExportSuccessfull_logMsg", new String[] {""}));	
	
	}
	
	/**
	 * Export a list of classes into the zip file. All property types will also be exported and
	 * if configured also entities and status graphs.
	 * @param classesToExport the list of equipment classes to export
	 * @param configuration
	 * @throws IOException in case of any IO exceptions
	 * @throws EquipmentExportException if the file names are invalid or the XML validation fails
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void doExportClassesToFile(List<IMESS88EquipmentClass> classesToExport, IEquipmentExportConfigurationBuilder configuration) throws IOException, EquipmentExportException
	{
		this.init();
		try
		{
			// getReferencedEntities returns a fresh list, so adding the classes to it leaves
			// classesToExport unchanged. Status graphs and property types are gathered from the
			// filtered entities plus the classes themselves.
			List propertyHolders = this.getReferencedEntities(classesToExport, configuration);
			propertyHolders.addAll(classesToExport);
			
			List<IMESS88StatusGraph> allAssignedStatusGraphs = this.getAllAssignedStatusGraphs(propertyHolders);
			
			this.exportReferencedPropertyTypesToXML(propertyHolders, allAssignedStatusGraphs);
			this.exportAssignedStatusGraphsToXML(allAssignedStatusGraphs);
			// The entity list is rebuilt from the classes with the same configuration, so it
			// matches the filtered set used above for graphs and property types. Entities are
			// written before the classes.
			this.exportReferencedEntitiesToXML(classesToExport, configuration);
			
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportClasses_logMsg"));
			this.exportClassesToXML(classesToExport, configuration);
			this.addMetaFiletoPackedExportFile();
		}
		finally
		{
			packedExportFile.closeExportFile();
		}
		// success log msg
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("finishedExportSuccessfull_logMsg", new String[] {""}));	
	}
	
	/**
	 * Add entities referenced by entities to the list with all referenced entities. 
	 * 
	 * @param eqmEntities the entities which must be exported
	 * @param allReferencedEntities the entities the will be also exported
	 * @param configuration
	 */
	static void addEntitiesToAllReferencedEntities(List<IS88EquipmentEntityBase> eqmEntities, List<IS88EquipmentEntityBase> allReferencedEntities, IEquipmentExportConfigurationBuilder configuration)
	{
		// This sorts the caller's list in place, which here is the list returned by
		// getAssociatedEntities. The resulting order decides the export order of each class's
		// entities.
		Collections.sort(eqmEntities, EquipmentEntityConverter.FieldHolder.ENTITY_COMPARATOR);
		// With a null configuration both flags stay true, so archived and generated entities are
		// all exported.
		boolean exportArchived = true;
		boolean exportGenerated = true;
		if(configuration != null)
		{
			exportArchived = configuration.isExportArchivedEntities();
			exportGenerated 	= configuration.isExportGeneratedEntities();
		}
		for (IS88EquipmentEntityBase iS88EquipmentEntity : eqmEntities)
		{
			// An entity counts as archived only when its status name is exactly "Archived".
			if (!exportArchived && "Archived".equals(iS88EquipmentEntity.getStatus().getName()))
			{
				// do not export archived entity
				continue;
			}
			else if(iS88EquipmentEntity.getActualObject() instanceof IMESS88Equipment && !exportGenerated && iS88EquipmentEntity.getTemplateEntity() != null)
			{
				continue;
			}
			// An entity associated with several classes is kept once, at its first position.
			// Matching uses contains, and so relies on equals.
			if (allReferencedEntities.contains(iS88EquipmentEntity))
				continue;
			allReferencedEntities.add(iS88EquipmentEntity);
		}
		
	}
	
	/**
	 * Export a list of status graphs and all associated property types to the zip file. 
	 * @param statusGraphs the list of status graphs to export
	 * @throws IOException in case of any IO exceptions
	 * @throws EquipmentExportException if the file names are invalid or the XML validation fails
	 */
	private void doExportStatusGraphsToFile(List<IMESS88StatusGraph> statusGraphs) throws EquipmentExportException, IOException 
	{
		this.init();
		try
		{
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportPropertyTypes_logMsg"));
			// Property types referenced by the graphs are written before the graphs themselves.
			// The start message is logged even if the list is empty.
			this.exportPropertyTypesToXML(this.getPropertyTypesReferencedByGraphs(statusGraphs));
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportStatusGraphs_logMsg"));
			this.exportStatusGraphsToXML(statusGraphs);
			this.addMetaFiletoPackedExportFile();
		}
		finally
		{
			packedExportFile.closeExportFile();
		}
		// success log msg
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("finishedExportSuccessfull_logMsg", new String[] {""}));	
	}
	
	/**
	 * Returns a list of property types which are referenced by a list of status graphs
	 * 
	 * @param statusGraphs
	 * @return List of IMESEquipmentPropertyType references  
	 */
	private List<IMESEquipmentPropertyType> getPropertyTypesReferencedByGraphs(final List<IMESS88StatusGraph> statusGraphs) 
	{
		List<IMESEquipmentPropertyType> result = new ArrayList<IMESEquipmentPropertyType>();
		for (IMESS88StatusGraph graph : statusGraphs)
		{
			@SuppressWarnings("unchecked")
			List<IMESRefPropTypeOfStatusGraph> allReferencedPropertyTypes = graph.getReferencedPropertyTypes();
			for (IMESRefPropTypeOfStatusGraph probRef : allReferencedPropertyTypes)
			{
				IMESEquipmentPropertyType propertyType = probRef.getEquipmentPropertyType();
				// do not add duplicates
				if (!result.contains(propertyType))
				{
					result.add(propertyType);
				}
			}
		}
		return result;
	}

	/**
	 * Export a list of status graphs to the zip file
	 * 
	 * @param allAssignedStatusGraphs the status graphs to export
	 * @throws EquipmentExportException 
	 */
	private void exportStatusGraphsToXML(List<IMESS88StatusGraph> allAssignedStatusGraphs) 
	throws EquipmentExportException
	{
		for (IMESS88StatusGraph graph : allAssignedStatusGraphs)
		{
			this.exportToXML(graph);
		}
	}

	/**
	 * Export the statusgraph in a separate xml file and add this file in the ZIP file
	 * @param statusGraph the graph to export
	 * @throws EquipmentExportException
	 */
	private void exportToXML(IMESS88StatusGraph statusGraph) 
	throws EquipmentExportException 
	{
		String xmlContent = this.createValidatedDocument(statusGraph);
		// Missing XML content aborts the export just like a validation failure.
		if (xmlContent == null)
		{
			throw new EquipmentExportException("Exception at xml generation");
		}
		
		String identifier = statusGraph.getIdentifier();

		String identStatusGraph = EqmImportExportLogHelper.getLocalizedMsg("identStatusGraph");
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("exportProcessObj_logMsg", new Object[] {identStatusGraph, identifier}));
		// The unique name is requested before the entry is added. The metadata records that same
		// name, and only after the zip entry was written.
		String fileName = this.exportMetaFile.getUniqueFilename(ExportFileType.EQUIPMENT_STATUS_GRAPH, identifier);
		this.packedExportFile.addBMLEntry(xmlContent, fileName);
		this.exportMetaFile.addEntryInfo(identifier, fileName, ExportFileType.EQUIPMENT_STATUS_GRAPH);
	}

	/**
	 * Creates a XML document based on the equipment status graph
	 * @param graph the status graph to export
	 * @return the XML Document with the status graph information
	 * @throws EquipmentExportException 
	 */
	@SuppressWarnings("unchecked")
	private String createValidatedDocument(IMESS88StatusGraph graph) throws EquipmentExportException 
	{
		IEquipmentStatusGraphDataAggregator dataAggregator = ObjectFactory.getInstance().createObject(IEquipmentStatusGraphDataAggregator.class, new Class[] {IMESS88StatusGraph.class}, new Object[] {graph});
		PharmaSuiteEquipmentStatusGraphDocument graphDoc = dataAggregator.getEquipmentStatusGraph(true);
		
		// Validation appends to the shared XMLErrorUtil list, and any entry aborts the whole
		// export. Because the list is cleared only in init, this check relies on every earlier
		// document in the same export having passed.
		dataAggregator.validate(graphDoc, XMLErrorUtil.getErrors());
		if (!XMLErrorUtil.getErrors().isEmpty())
		{
			EqmImportExportLogHelper.logXmlErrors(logger,XMLErrorUtil.getErrors());
			String errorMsg = EqmImportExportLogHelper.getLocalizedMsg(EqmExportDriver.MSGID_EXPORT_XML_VALIDATION_ERROR, new String[] {graphDoc.getClass().toString()} );
			logger.error(errorMsg);
			EquipmentExportException eqe = new EquipmentExportException(errorMsg);
			throw eqe;
		}
		return dataAggregator.createXml(graphDoc);
	}

	/**
	 * Get all entities which are referenced by the list of equipment class
	 * @param eqmClasses the equipment classes to check if referenced entities are available
	 * @param configuration
	 * @return the list of referenced entities
	 */
	static List<IS88EquipmentEntityBase> getReferencedEntities(List<IMESS88EquipmentClass> eqmClasses, IEquipmentExportConfigurationBuilder configuration)
	{
		// The result is a new list that callers may add to. Each class's associated entity list is
		// sorted in place as a side effect.
		List<IS88EquipmentEntityBase> allReferencedEntities = new ArrayList<IS88EquipmentEntityBase>();
		for (IMESS88EquipmentClass iMESS88EquipmentClass : eqmClasses)
		{
			List<IS88EquipmentEntityBase> eqmEntities = iMESS88EquipmentClass.getAssociatedEntities();
			addEntitiesToAllReferencedEntities(eqmEntities,allReferencedEntities, configuration);
		}
		return allReferencedEntities;
	}

	/**
	 * Gets all property types references by the entities an their assigned status graphs
	 * @param propertyHolders List of IEquipmentPropertyHolder  
	 * @param allAssignedStatusGraphs List of assigned IMESS88StatusGraph  
	 * @return List of IMESEquipmentPropertyType references  
	 */
	private List<IMESEquipmentPropertyType> getReferencedPropertyTypes(List<IEquipmentPropertyHolder> propertyHolders, List<IMESS88StatusGraph> allAssignedStatusGraphs)
	{
		// Keying by identifier removes duplicates even when two objects are not equal, and the
		// first object seen for an identifier wins. Because the map is a TreeMap, the result comes
		// out sorted by identifier. For example, holders referencing B and A plus graphs
		// referencing A and C give A, B, C.
		SortedMap<String, IMESEquipmentPropertyType> result = new TreeMap<String, IMESEquipmentPropertyType> ();
		for (IEquipmentPropertyHolder iEquipmentPropertyHolder : propertyHolders)
		{
			@SuppressWarnings("unchecked")
			List<IMESEquipmentProperty<?>> propDefinitions = iEquipmentPropertyHolder.getProperties();
			for (IMESEquipmentProperty iMESEquipmentProperty : propDefinitions)
			{
				IMESEquipmentPropertyType propType = iMESEquipmentProperty.getEquipmentPropertyType();
				// Properties without a property type are skipped and contribute nothing to the
				// export.
				if (propType==null)
				{
					continue;
				}
				String propTypeIdent = propType.getIdentifier();
				if (!result.containsKey(propTypeIdent))
				{
					result.put(propTypeIdent, propType);
				}
			}
		}
		// Property types referenced only by status graphs are merged in too. This way every graph
		// written to the file has its property types in the same file.
		List<IMESEquipmentPropertyType> propertyTypesReferencedByGraphs = this.getPropertyTypesReferencedByGraphs(allAssignedStatusGraphs);
		for (IMESEquipmentPropertyType iMESEquipmentPropertyType : propertyTypesReferencedByGraphs)
		{
			if (!result.containsKey(iMESEquipmentPropertyType.getIdentifier()))
			{
				result.put(iMESEquipmentPropertyType.getIdentifier(), iMESEquipmentPropertyType);
			}
		}
		return new ArrayList<IMESEquipmentPropertyType>(result.values());
	}
	
	/**
	 * Exports the equipment property types of the list to export
	 * @param propertyTypes the list of types to export
	 * @throws EquipmentExportException 
	 * @throws IOException 
	 */
	private void doExportPropertyTypesToFile(List<IMESEquipmentPropertyType> propertyTypes) throws IOException, EquipmentExportException 
	{
		// The start message is passed to init so it is logged only after the log file has been
		// configured.
		this.init(EqmImportExportLogHelper.getLocalizedMsg("startExportPropertyTypes_logMsg"));
		try 
		{
			this.exportPropertyTypesToXML(propertyTypes);
			this.addMetaFiletoPackedExportFile();
		} 
		finally
		{
			this.packedExportFile.closeExportFile();
		}	
		// success log msg
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("finishedExportSuccessfull_logMsg", new String[] {""}));	
	}
	
	
	
	/**
	 * Checks the export file names
	 * @throws EquipmentExportException if the specified file names are incorrect
	 */
	private void checkFileNames() throws EquipmentExportException
	{
		// Both names are checked, so an invalid log file name fails the export as well.
		if (!MESFileUtils.checkValidityOfFileName(exportFile))
		{
			throw new EquipmentExportException("The file name " + exportFile.getName() + " is incorrect.");
		}
		if (!MESFileUtils.checkValidityOfFileName(logFile))
		{
			throw new EquipmentExportException("The file name " + logFile.getName() + " is incorrect.");
		}
	}
	
	/**
	 * Initializes the logger, the class {@link XMLErrorUtil} and the packed export file
	 * @param logMsgStarting the start message written to the log file
	 * @throws EquipmentExportException 
	 * @throws IOException 
	 */
	private void init(final String logMsgStarting) throws IOException, EquipmentExportException
	{	
		// File names are checked before logging is configured. A bad export or log file name
		// therefore fails before the log file is touched, and the export file is never opened.
		this.checkFileNames();
		// Init logfile first!
		EqmImportExportLogHelper.configureLogging(logFile);
		
		// The logger is fetched again only after configureLogging has pointed logging at the log
		// file. Every message from here on goes through this instance, which is why the field is
		// not final.
		logger = LogFactory.getLog(EqmExportDriver.class);
		
		if (StringUtils.isNotEmpty(logMsgStarting))
		{
			logger.info(logMsgStarting);
		}
		
		// This clears the shared validation error list once per export. Each
		// createValidatedDocument aborts as soon as the list is non-empty, so leftovers from an
		// earlier export would fail this one before any document is written.
		XMLErrorUtil.init();
		
		packedExportFile = new PackedExportFile(exportFile);
		this.packedExportFile.initExportFile();
		
	}
	
	/**
	 * Initialize the file writing for ZIP file, XML document and the import meta data
	 * @throws EquipmentExportException 
	 * @throws IOException 
	 */
	private void init() throws IOException, EquipmentExportException
	{
		this.init(null);
	}
	
	/**
	 * Add the meta data file in the ZIP file
	 */
	private void addMetaFiletoPackedExportFile()
	{
		// This must be the last step before closing the file, since the metadata lists every entry
		// added through addEntryInfo.
		this.packedExportFile.addMetaFile(this.exportMetaFile);
		logger.info(EqmImportExportLogHelper.getLocalizedMsg(EqmExportDriver.MSGID_ADD_METAFILE, new String[] {"metadata.xml"}));
	}

	/**
	 * Export a list of property types to the zip file
	 * 
	 * @param propertyTypes
	 * @throws EquipmentExportException 
	 */
	private void exportPropertyTypesToXML(
			List<IMESEquipmentPropertyType> propertyTypes) 
	throws EquipmentExportException 
	{
		for (IMESEquipmentPropertyType iMESEquipmentPropertyType : propertyTypes)
		{
			this.exportToXML(iMESEquipmentPropertyType);
		}
	}
			
	/**
	 * Export a list of entities to the zip file
	 * 
	 * @param noClassEntities
	 * @throws EquipmentExportException 
	 */
	private void exportEntitiesToXML(List<IS88EquipmentEntityBase> noClassEntities) throws EquipmentExportException 
	{
		for (IS88EquipmentEntityBase iS88EquipmentEntity : noClassEntities)
		{
			this.exportToXML(iS88EquipmentEntity);
		}
	}
	
	/**
	 * Export a list of equipment classes to the zip file
	 * 
	 * @param classes
	 * @param configuration
	 * @throws EquipmentExportException 
	 */
	private void exportClassesToXML(List<IMESS88EquipmentClass> classes, IEquipmentExportConfigurationBuilder configuration) throws EquipmentExportException 
	{
		for (IMESS88EquipmentClass iMESS88EquipmentClass : classes)
		{
			this.exportToXML(iMESS88EquipmentClass, configuration);
		}
	}
	
	/**
	 * Export all entities associated with the given equipment classes to the zip file
	 * 
	 * @param classes
	 * @param configuration
	 * @throws EquipmentExportException 
	 */
	private void exportReferencedEntitiesToXML(List<IMESS88EquipmentClass> classes, IEquipmentExportConfigurationBuilder configuration) throws EquipmentExportException 
	{
		List<IS88EquipmentEntityBase> referencedEntities = getReferencedEntities(classes, configuration);
		// The start message is logged only when at least one entity passed the filter.
		if(!referencedEntities.isEmpty())
		{
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportEntities_logMsg"));
			this.exportEntitiesToXML(referencedEntities);
		}
	}

	/**
	 * Export all property types referenced by the property holders and the assigned status graphs to the zip file
	 * 
	 * @param classes
	 * @param allAssignedStatusGraphs
	 * @throws EquipmentExportException 
	 */
	@SuppressWarnings("unchecked")
	private void exportReferencedPropertyTypesToXML(List<? extends IEquipmentPropertyHolder> classes, List<IMESS88StatusGraph> allAssignedStatusGraphs) throws EquipmentExportException 
	{
		List<IMESEquipmentPropertyType> referencedPropertyTypes = getReferencedPropertyTypes((List<IEquipmentPropertyHolder>) classes, allAssignedStatusGraphs);
		// If nothing is referenced, no start message is logged and no property type file is
		// written.
		if (!referencedPropertyTypes.isEmpty())
		{
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportPropertyTypes_logMsg"));
			this.exportPropertyTypesToXML(referencedPropertyTypes);
		}
		
	}
	
	/**
	 * Export a list of status graphs to the zip file
	 *  
	 * @param allAssignedStatusGraphs the status graphs to export
	 * @throws EquipmentExportException 
	 */
	private void exportAssignedStatusGraphsToXML(List<IMESS88StatusGraph> allAssignedStatusGraphs) throws EquipmentExportException 
	{
		if (!allAssignedStatusGraphs.isEmpty())
		{
			logger.info(EqmImportExportLogHelper.getLocalizedMsg("startExportStatusGraphs_logMsg"));
			this.exportStatusGraphsToXML(allAssignedStatusGraphs);
		}
	}
	
	/**
	 * Returns all assigned status graphs for a list of PropertyHolders
	 * @param propertyHolders the property holders, which may have more than one status graph assigned
	 * @return a List of assigned status graphs
	 */
	@SuppressWarnings("unchecked")
	private <T extends IEquipmentClassEntityCommons> List<IMESS88StatusGraph> getAllAssignedStatusGraphs(List<T> propertyHolders) 
	{
		List<IMESS88StatusGraph> result = new ArrayList<IMESS88StatusGraph>();
		for (T iEquipmentPropertyHolder : propertyHolders)
		{
			List<IMESS88StatusGraphAssignment> statusGraphAssignments = iEquipmentPropertyHolder.getStatusGraphAssignments();
			for (IMESS88StatusGraphAssignment assignment : statusGraphAssignments)
			{
				// do not add duplicates
				if (!result.contains(assignment.getStatusGraph()))
				{
					result.add(assignment.getStatusGraph());
				}
			}
		}
		return result;
	}
	

	/**
	 * Exports the PropertyType to a XML document and add this document as separate file to the zip file
	 * @param propertyType to export
	 * @throws EquipmentExportException
	 */
	private void exportToXML(IMESEquipmentPropertyType propertyType) throws EquipmentExportException 
	{
		String xmlContent = this.createValidatedDocument(propertyType);
		if (xmlContent == null)
		{
			throw new EquipmentExportException("Exception at xml generation");
		}
		
		String identifier = propertyType.getIdentifier();
		
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("exportProcessObj_logMsg", new Object[] {EqmImportExportLogHelper.EQUIPMENT_PROPERTY_TYPE, identifier}));
		
		String fileName = this.exportMetaFile.getUniqueFilename(ExportFileType.EQUIPMENT_PROPERTY_TYPE, identifier);
		this.packedExportFile.addBMLEntry(xmlContent, fileName);
		this.exportMetaFile.addEntryInfo(identifier, fileName, ExportFileType.EQUIPMENT_PROPERTY_TYPE);
	}

	/**
	 * Exports the plant entity to a XML document and add this document as separate file to the zip file
	 * @param iS88EquipmentEntity the entity to export
	 * @throws EquipmentExportException
	 */
	private void exportToXML(IS88EquipmentEntityBase iS88EquipmentEntity) throws EquipmentExportException 
	{
		String xmlContent = this.createValidatedDocument(iS88EquipmentEntity);
		if (xmlContent == null)
		{
			throw new EquipmentExportException("Exception at xml generation");
		}
		// getIsTemplate may return null, which is treated as not a template. The flag picks both
		// the log label and the file type, so it also affects the generated file name.
		boolean isTemplate = (iS88EquipmentEntity.getIsTemplate()!=null) && (iS88EquipmentEntity.getIsTemplate());
		
		String identifier = iS88EquipmentEntity.getIdentifier();
		
		String identTempOrEntit = EqmImportExportLogHelper.getLocalizedMsg(isTemplate?"identTemplate":"identEntity");
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("exportProcessObj_logMsg", new Object[] {identTempOrEntit, identifier}));
		String fileName = this.exportMetaFile.getUniqueFilename(isTemplate?ExportFileType.TEMPLATE_ENTITY:ExportFileType.EQUIPMENT_ENTITY, identifier);
		this.packedExportFile.addBMLEntry(xmlContent, fileName);
		this.exportMetaFile.addEntryInfo(identifier, fileName, isTemplate?ExportFileType.TEMPLATE_ENTITY:ExportFileType.EQUIPMENT_ENTITY);
	}
	
	/**
	 * Exports the equipment class to a XML document and add this document as separate file to the zip file
	 * @param eqmClass the equipment class to export
	 * @param configuration
	 * @throws EquipmentExportException 
	 */
	private void exportToXML(IMESS88EquipmentClass eqmClass, IEquipmentExportConfigurationBuilder configuration) throws EquipmentExportException 
	{
		String xmlContent = this.createValidatedDocument(eqmClass, configuration);
		if (xmlContent == null)
		{
			throw new EquipmentExportException("Exception at xml generation");
		}
		
		String identifier = eqmClass.getIdentifier();
		
		String identClass = EqmImportExportLogHelper.getLocalizedMsg("identClass");
		logger.info(EqmImportExportLogHelper.getLocalizedMsg("exportProcessObj_logMsg", new Object[] {identClass, identifier}));	
		String fileName = this.exportMetaFile.getUniqueFilename(ExportFileType.EQUIPMENT_CLASS, identifier);
		this.packedExportFile.addBMLEntry(xmlContent, fileName);
		this.exportMetaFile.addEntryInfo(identifier, fileName, ExportFileType.EQUIPMENT_CLASS);
	}
	
	/**
	 * Creates a XML document based on the propertyType
	 * @param propertyType the property type to export
	 * @return the XML Document with the property type information
	 * @throws EquipmentExportException 
	 */
	@SuppressWarnings("unchecked")
	private String createValidatedDocument(IMESEquipmentPropertyType propertyType) throws EquipmentExportException 
	{
		IEquipmentPropertyTypeDataAggregator dataAggregator = ObjectFactory.getInstance().createObject(IEquipmentPropertyTypeDataAggregator.class, new Class[] {IMESEquipmentPropertyType.class}, new Object[] {propertyType});
		PharmaSuiteEquipmentPropertyTypeDocument propertyTypeDoc = dataAggregator.getEquipmentPropertyType(true);
		
		dataAggregator.validate(propertyTypeDoc, XMLErrorUtil.getErrors());
		if (!XMLErrorUtil.getErrors().isEmpty())
		{
			EqmImportExportLogHelper.logXmlErrors(logger,XMLErrorUtil.getErrors());
			
			String errorMsg = EqmImportExportLogHelper.getLocalizedMsg(EqmExportDriver.MSGID_EXPORT_XML_VALIDATION_ERROR, new String[] {propertyTypeDoc.getClass().toString()} );
			logger.error(errorMsg);
			EquipmentExportException eqe = new EquipmentExportException(errorMsg);
			throw eqe;
		}
		return dataAggregator.createXml(propertyTypeDoc);
	}

		
	/**
	 * Creates a XML document based on the plant entity
	 * @param iS88EquipmentEntity the plant entity to export
	 * @return the XML Document with the plant entities information
	 * @throws EquipmentExportException 
	 */
	@SuppressWarnings("unchecked")
	private String createValidatedDocument(IS88EquipmentEntityBase iS88EquipmentEntity) throws EquipmentExportException 
	{
		IEquipmentEntityDataAggregator dataAggregator = null;
		// Equipment is tested before template entity. Any other implementation raises a
		// RuntimeException, which the public export methods report as "Internal error".
		if (iS88EquipmentEntity instanceof IMESS88Equipment)
		{
			dataAggregator = ObjectFactory.getInstance().createObject(IEquipmentEntityDataAggregator.class, new Class[] {IMESS88Equipment.class}, new Object[] {iS88EquipmentEntity});
		}
		else if (iS88EquipmentEntity instanceof IS88TemplateEntity)
		{
			dataAggregator = ObjectFactory.getInstance().createObject(IEquipmentEntityDataAggregator.class, new Class[] {IS88TemplateEntity.class}, new Object[] {iS88EquipmentEntity});
		}
		else
		{
			throw new RuntimeException("illegal instance of equipment");
		}
		EquipmentDocument doc = dataAggregator.getEquipmentEntity(true);
		
		dataAggregator.validate(doc, XMLErrorUtil.getErrors());
		if (!XMLErrorUtil.getErrors().isEmpty())
		{
			EqmImportExportLogHelper.logXmlErrors(logger,XMLErrorUtil.getErrors());
			
			String errorMsg = EqmImportExportLogHelper.getLocalizedMsg(EqmExportDriver.MSGID_EXPORT_XML_VALIDATION_ERROR, new String[] {doc.getClass().toString()} );
			logger.error(errorMsg);
			EquipmentExportException eqe = new EquipmentExportException(errorMsg);
			throw eqe;
		}
		return dataAggregator.createXml(doc);
	}

	/**
	 * Creates a XML document based on the equipment class
	 * @param eqmClass the equipment class to export
	 * @param configuration
	 * @return the XML Document with the equipment class information
	 * @throws EquipmentExportException 
	 */
	private String createValidatedDocument(IMESS88EquipmentClass eqmClass, IEquipmentExportConfigurationBuilder configuration) throws EquipmentExportException 
	{
		IEquipmentClassDataAggregator dataAggregator = ObjectFactory.getInstance().createObject(IEquipmentClassDataAggregator.class, new Class[] {IMESS88EquipmentClass.class}, new Object[] {eqmClass});
		// Generated entities are excluded from the class document only when a configuration is
		// given and it turns off generated entities. This matches the filter in
		// addEntitiesToAllReferencedEntities. A null configuration gives false.
		EquipmentClassDocument equipmentClassDoc = dataAggregator.getEquipmentClass(true, configuration != null ? !configuration.isExportGeneratedEntities() : false);
		
		dataAggregator.validate(equipmentClassDoc, XMLErrorUtil.getErrors());
		if (!XMLErrorUtil.getErrors().isEmpty())
		{
			EqmImportExportLogHelper.logXmlErrors(logger,XMLErrorUtil.getErrors());
			
			String errorMsg = EqmImportExportLogHelper.getLocalizedMsg(EqmExportDriver.MSGID_EXPORT_XML_VALIDATION_ERROR, new String[] {equipmentClassDoc.getClass().toString()} );
			logger.error(errorMsg);
			EquipmentExportException eqe = new EquipmentExportException(errorMsg);
			throw eqe;
		}
		return dataAggregator.createXml(equipmentClassDoc);
	}
}
