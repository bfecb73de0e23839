/*
 * Imports one status graph entry from a packed import file in two phases. checkForConflicts parses
 * and validates the XML once, checks signature and schema version, collects conflicts and
 * warnings, and picks BUILD or SKIP. importEntry then builds the graph through the import builder
 * or loads the existing one, and records that action in the result. The parsed XML object is kept
 * in xmlObjectToImport, so the second phase reuses it. Graphs that are found or created are put
 * into the ExportFileType cache, so later lookups by identifier get the same instance. importEntry
 * refuses to run while conflicts remain, so checkForConflicts is meant to be called first.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmStatusGraphImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphType;

public class EqmEquipmentStatusGraphImporter extends AbstractEqmStatusControlledImporter<IMESS88StatusGraph, PharmaSuiteEquipmentStatusGraphType, IEqmStatusGraphImportBuilder>
{
   /**
    * One status graph service instance, shared by all importers of this type, for loading and
    * creating graphs.
    */
   private static final IS88StatusGraphService STATUS_GRAPH_SERVICE = ServiceFactory.getService(IS88StatusGraphService.class);
   
   public EqmEquipmentStatusGraphImporter(PackedImportFile packedImportFile, ImportMetaFile metaFile, String fileEntry, IEquipmentImportConfigurationBuilder importConfiguration)
   {
      super(packedImportFile, metaFile, fileEntry, IEqmStatusGraphImportBuilder.class, importConfiguration);
   }
   
   
   @Override
   public void checkForConflicts( EquipmentImportResult importResult )
      throws IOException, XmlException, EquipmentImportException
   {
      // Must run before the conflict getters below: it sets the signature and schema-version flags
      // they read. Its return value is ignored here because an invalid signature is reported as a
      // conflict.
      getXmlTypeFromFileAndCheckSignature( fileEntryName );
      
      // Cleared first so that calling checkForConflicts again replaces the earlier findings
      // instead of adding to them.
      conflicts.clear();
      conflicts.addAll( getConflictSignatureIsNotValid() );
      // The branch only changes which existence conflict is checked; the signature conflict above
      // applies in both cases.
      if( isFirstLevelImport() )
      {
         // statusgraph is imported directly from MetaFile => StatusGraph will not be imported if it already exists
         conflicts.addAll( getConflictObjectExistsReadOnly( "eqmStatusGraphExistsReadOnly_conflictMsg" ) );
      }
      else
      {
         // statusgraph is imported as containee of another object => statusgraphs will only be imported if they do not already exist
         conflicts.addAll( getConflictObjectExistsReadOnlyButDifferent( "eqmStatusGraphExistsReadOnlyAndIsDifferent_conflictMsg", false ) );
      }
      
      // A wrong schema version is only a warning, so on its own it does not block importEntry.
      warnings.clear();
      warnings.addAll( getConflictSchemaVersionIsNotCorrect() );
      
      importResult.addConflicts( conflicts );
      importResult.addWarnings( warnings );
      
      // SKIP is chosen only when there are no conflicts and the graph already exists read-only.
      // Every other case plans BUILD, although importEntry still refuses to run while conflicts
      // are present.
      if( (conflicts.isEmpty() == false) || (objectExistsReadOnly() == false) )
      {
         importPlannedAction = ImportPlannedAction.BUILD;
      }
      else
      {
         importPlannedAction = ImportPlannedAction.SKIP; 
      }
      
   }


   /**
    * Parses only on the first call. Once xmlObjectToImport is set, later calls return true at once
    * without reading the entry again.
    */
   private boolean getXmlTypeFromFileAndCheckSignature( String theFileEntryName )
      throws IOException, XmlException, EquipmentImportException
   {
      if( xmlObjectToImport != null )
      {
         return true;
      }
      
      byte[] fileBytes = packedImportFile.getEntryAsStream( theFileEntryName ).toByteArray();
      PharmaSuiteEquipmentStatusGraphType statusGraphType = getStatusGraphType( fileBytes );
      checkSignatureOfFile( theFileEntryName, fileBytes );
      // Status graph entries are expected to carry schema version "1". A mismatch is stored for
      // getConflictSchemaVersionIsNotCorrect and does not throw.
      checkSchemaVersion( statusGraphType.getID(), "1" );
      
      return signatureValidationOK();
   }


   private PharmaSuiteEquipmentStatusGraphType getStatusGraphType( final byte[] byteArray )
      throws XmlException, IOException, EquipmentImportException
   {
      PharmaSuiteEquipmentStatusGraphDocument document = PharmaSuiteEquipmentStatusGraphDocument.Factory.parse(new ByteArrayInputStream(byteArray), getXmlOptions());
      validate(document);
      xmlObjectToImport = document.getPharmaSuiteEquipmentStatusGraph();

      return xmlObjectToImport;
   }
   
   
   /**
    * True when the meta file lists no equipment class, equipment or template entity identifiers.
    * In that case the graph is the entry being imported directly rather than a containee of
    * another object.
    */
   private boolean isFirstLevelImport()
   {
      List equipmentClassIdentifier = metaFile.getEquipmentClassIdentifier();
      List equipmentIdentifier      = metaFile.getEquipmentIdentifier();
      List templateEntityIdentifier = metaFile.getTemplateEntityIdentifier();
      
      if( equipmentClassIdentifier.isEmpty() && equipmentIdentifier.isEmpty() && templateEntityIdentifier.isEmpty() )
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   @Override
   public IMESS88StatusGraph importEntry( EquipmentImportResult result )
      throws IOException, XmlException, DatasweepException, EquipmentImportException
   {
      // Guards against importing an entry whose conflict check found problems.
      if( getConflicts().isEmpty() == false )
      {
         throw new IllegalStateException( EqmImporter.MSG_ILLEGAL_STATE );
      }
      
      // Returns null only when this call does the parsing and the signature check fails.
      if( getXmlTypeFromFileAndCheckSignature( fileEntryName ) == false )
      {
         return null;
      }
      
      String identifier = importBuilder.getIdentifier( xmlObjectToImport );
      switch( importPlannedAction )
      {
         case BUILD:
            return buildStatusGraph( result, identifier );
         case SKIP:
            return skipStatusGraph( result, identifier );
         default:
            throw new IllegalStateException( "Unsupported import action: " + importPlannedAction ); 
      }
   }


   /**
    * Gets a cached, stored or new graph, creates a change-history event for it, lets the builder
    * fill it from the XML, then records it as imported automatically and caches it.
    */
   private IMESS88StatusGraph buildStatusGraph( EquipmentImportResult result, final String identifier )
      throws EquipmentImportException
   {
      IMESS88StatusGraph statusGraph = getStatusGraph(identifier);
      EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.createImportChangeHistoryEvent(statusGraph);
      
      importBuilder.build( statusGraph, result, xmlObjectToImport );
      
      result.putImportResultActionAutomatically( statusGraph );
      ExportFileType.putObjectToCache( statusGraph );
      
      return statusGraph;
   }


   private IMESS88StatusGraph skipStatusGraph( EquipmentImportResult result, final String identifier )
      throws EquipmentImportException
   {
      // Loads straight from the database without checking the cache first, then caches the loaded
      // graph.
      IMESS88StatusGraph graph = STATUS_GRAPH_SERVICE.loadGraphFromDB(identifier);
      
      ExportFileType.putObjectToCache( graph );
      result.putImportResultActionSkip( graph );
      
      return graph;
   }


   /**
    * Lookup order is the cache, then the database (a hit is cached), then a newly created graph.
    * The returned graph is registered for a monitoring cleanup after save unless it is already
    * monitored; a new graph is always registered.
    */
   private IMESS88StatusGraph getStatusGraph( final String identifier )
      throws EquipmentImportException
   {
      IMESS88StatusGraph equipmentStatusGraphFromCache = ExportFileType.getEquipmentStatusGraphFromCache(identifier);
      boolean startMonitoring = true;
      if( equipmentStatusGraphFromCache == null )
      {
         equipmentStatusGraphFromCache = STATUS_GRAPH_SERVICE.loadGraphFromDB( identifier );
         if( equipmentStatusGraphFromCache != null )
         {
            ExportFileType.putObjectToCache(equipmentStatusGraphFromCache);
         }
      }
      
      if( equipmentStatusGraphFromCache != null )
      {
         // An existing graph that is already monitored gets no second cleanup action.
         startMonitoring = (equipmentStatusGraphFromCache.isMonitoredForChangeHistoryEvents() == false);
      }
      else
      {
         equipmentStatusGraphFromCache = STATUS_GRAPH_SERVICE.createGraph(identifier);
      }

      if( startMonitoring == true )
      {
         // After the save transaction, the cleanup runs finishMonitorChangeHistoryEvents on this
         // graph.
         ExportFileType.addAfterSaveTransactionCleanupAction(new EqmImporter.FinishMonitoringForChangeHistoryEvents(equipmentStatusGraphFromCache));
      }
      return equipmentStatusGraphFromCache;
   }


   /**
    * Change control uses the same lookup, so it sees the same instance that buildStatusGraph later
    * fills.
    */
   @Override
   protected IMESS88StatusGraph getObjectUnderChangeControl( String identifier ) throws EquipmentImportException
   {
      return getStatusGraph(identifier);
   }
   
}
