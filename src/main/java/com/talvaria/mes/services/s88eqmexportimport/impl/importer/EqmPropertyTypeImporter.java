/*
 * Imports one equipment property type entry in the same two phases as the other importers, but the
 * conflict check already acts on the data. If no property type with the entry's ID exists, it
 * creates one, builds it from the XML and caches it. If an equal one exists, it plans SKIP and
 * caches the loaded object. If a different one exists, it reports a conflict. importEntry then
 * returns the cached or loaded instance, building a new one only when the cache has none.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmPropertyTypeImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.EquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeType;

public class EqmPropertyTypeImporter extends EqmImporter<
PharmaSuiteEquipmentPropertyTypeType, IEqmPropertyTypeImportBuilder >
{
   
   /**
    * A private holder for the service, resolved when it is first used.
    */
   private static final class FieldHolder 
   {
      public final static IS88EquipmentService S88EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);
   }

   
   public EqmPropertyTypeImporter( PackedImportFile packedImportFile, ImportMetaFile metaFile, String fileEntry, IEquipmentImportConfigurationBuilder importConfiguration )
   { 
      super( packedImportFile, metaFile, fileEntry, IEqmPropertyTypeImportBuilder.class, importConfiguration );
   }
   
   
   @Override
   public void checkForConflicts( EquipmentImportResult importResult )
   throws IOException, XmlException, EquipmentImportException
   {
      getXmlTypeFromFileAndCheckSignature( fileEntryName );

      conflicts.clear();
      conflicts.addAll( getConflictSignatureIsNotValid() );
      
      warnings.clear();
      warnings.addAll( getConflictSchemaVersionIsNotCorrect() );

      // Reset on every call, because checkForExistenceConflict below may switch it to SKIP.
      this.importPlannedAction = ImportPlannedAction.BUILD;
      // Existence is checked after the signature check. A property type may therefore be created
      // and cached even when the signature conflict above is already present.
      conflicts.addAll( checkForExistenceConflict() );
      importResult.addConflicts( conflicts );
      importResult.addWarnings( warnings );
   }


   private List<String> checkForExistenceConflict() throws EquipmentImportException
   {
      final List<String> conflictList = new ArrayList<String>();

      // The XML object must already be parsed here. Both builder calls and getID below would fail
      // on a null xmlObjectToImport.
      final boolean exists = importBuilder.exists( this.xmlObjectToImport );
      final String stringIdentifier = this.xmlObjectToImport.getID().getStringValue();
      if( exists )
      {
         if( importBuilder.isExistingObjectEqual( this.xmlObjectToImport ) )
         {
            this.importPlannedAction = ImportPlannedAction.SKIP;
            // Equal existing objects are loaded and cached now, so skipPropertyType finds them
            // without a second load.
            ExportFileType.putObjectToCache(FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentPropertyTypeByIdentifier(stringIdentifier));
         }
         else
         {
            // an object with the same identifier exists but is different than the possibly new object
            conflictList.add( EqmImportExportLogHelper.getLocalizedMsg( "eqmPropertyTypeExists_conflictMsg", new String[] { stringIdentifier } ) );
         }
      }
      else
      {
         // A new object is built with a null result, so nothing is recorded in the import result
         // yet. For example, a new ID is created and cached here; in the BUILD phase
         // insertPropertyType can then find it through getPropertyTypeFromCache and only record
         // it, without building it twice.
         final IMESEquipmentPropertyType<?> pt = getPropertyType(stringIdentifier);
         importBuilder.build( pt, null, this.xmlObjectToImport );
         ExportFileType.putObjectToCache(pt);
      }

      return conflictList;
   }
   
   
   @Override
   public IMESATObject importEntry( EquipmentImportResult result )
   throws IOException, XmlException, DatasweepException, EquipmentImportException
   {
      if( getConflicts().isEmpty() == false )
      {
         throw new IllegalStateException( EqmImporter.MSG_ILLEGAL_STATE );
      }
      
      // Returns null only when this call does the parsing and the signature check fails.
      if( getXmlTypeFromFileAndCheckSignature( this.fileEntryName ) == false )
      {
         return null;
      }

      final String identifier = this.importBuilder.getIdentifier( this.xmlObjectToImport );
      
      switch (this.importPlannedAction)
      {
         case BUILD :
            return insertPropertyType(result, identifier);
         case SKIP :
            return skipPropertyType(result, identifier);
         default :
            throw new IllegalStateException( "Unsupported import action: " + importPlannedAction ); 
      }
   }


   /**
    * Prefers the cached instance and loads it from the service only on a cache miss.
    */
   private IMESATObject skipPropertyType( EquipmentImportResult result, final String identifier )
      throws EquipmentImportException
   {
      IMESEquipmentPropertyType<?> pt = ExportFileType.getPropertyTypeFromCache(identifier);
      if (pt == null)
      {
         // object not found in cache => load it
         pt = FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentPropertyTypeByIdentifier(identifier);
         ExportFileType.putObjectToCache(pt);
      }
      result.putImportResultActionSkip(pt);
      return pt;
   }


   /**
    * A cached instance counts as created earlier, normally by checkForExistenceConflict, and is
    * only recorded as imported automatically.
    */
   private IMESATObject insertPropertyType( EquipmentImportResult result, final String identifier )
      throws EquipmentImportException
   {
      IMESEquipmentPropertyType<?> pt = ExportFileType.getPropertyTypeFromCache(identifier);
      if (pt != null)
      {
         // already created
         result.putImportResultActionAutomatically(pt);
         return pt;
      }

      pt = getPropertyType(identifier);
      importBuilder.build( pt, result, this.xmlObjectToImport );
      result.putImportResultActionAutomatically(pt);
      ExportFileType.putObjectToCache(pt);
      return pt;
   }


   /**
    * Always creates a new object, so callers check the cache or existence first.
    */
   private IMESEquipmentPropertyType<?> getPropertyType(final String identifier)
   {
      return FieldHolder.S88EQUIPMENT_SERVICE.createEquipmentPropertyType(identifier);
   }


   /**
    * Parses only on the first call; later calls return true at once.
    */
   private boolean getXmlTypeFromFileAndCheckSignature( String theFileEntryName )
      throws IOException, XmlException, EquipmentImportException
   {
      if( this.xmlObjectToImport != null )
      {
         return true;
      }
      
      final byte[] fileBytes = packedImportFile.getEntryAsStream( theFileEntryName ).toByteArray();
      final PharmaSuiteEquipmentPropertyTypeType equipmentPropertyType = getEquipmentPropertyType( fileBytes );
      this.checkSignatureOfFile( theFileEntryName, fileBytes );
      // Property type entries are expected to carry schema version "3.1". A mismatch becomes a
      // warning, not a conflict.
      this.checkSchemaVersion( equipmentPropertyType.getID(), "3.1" );
      
      return this.signatureValidationOK();
   }


   private PharmaSuiteEquipmentPropertyTypeType getEquipmentPropertyType( final byte[] byteArray )
   throws XmlException, IOException, EquipmentImportException
   {
      // validate throws EquipmentImportException on schema errors, so xmlObjectToImport stays null
      // when validation fails.
      PharmaSuiteEquipmentPropertyTypeDocument document = PharmaSuiteEquipmentPropertyTypeDocument.Factory.parse(new ByteArrayInputStream(byteArray), EqmImporter.getXmlOptions());
      validate(document);
      this.xmlObjectToImport = document.getPharmaSuiteEquipmentPropertyType();
      
      return this.xmlObjectToImport;
   }
}
