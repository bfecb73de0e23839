/*
 * Base class for importers that each handle one XML entry of a packed import file. It holds the
 * state they share: the parsed XML object, a builder created from the builder interface and the
 * configuration, signature and schema-version flags, conflict and warning lists, and the planned
 * action. Subclasses parse the entry and call validate, checkSignatureOfFile and
 * checkSchemaVersion. These set the flags that getConflictSignatureIsNotValid,
 * getConflictSchemaVersionIsNotCorrect and signatureValidationOK read later, so the checks must
 * run before those methods. Static helpers supply the XML options and the signature check.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.services.batchrecord.ifc.PSB2MMLSchemaVersion;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.XMLSignatureHelper;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase4Import;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmTopLevelObjectBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.mesa.xml.b2MMLV0600.IdentifierType;

/**
 * An importer that is able to import one object type. 
 *
 * @param <XML_TYPE> The XML object type of the objet that is about to import
 * @param <BUILDER_TYPE> The builder that is responsible for importing one S88TopLevelObject.
 */
public abstract class EqmImporter< XML_TYPE extends XmlObject, BUILDER_TYPE extends IEqmTopLevelObjectBuilder >
   implements IEqmObjectImporter
{
   /**
    * BUILD creates or updates the object from the XML. SKIP keeps the stored object and only
    * records it.
    */
   public static enum ImportPlannedAction { BUILD, SKIP }

   
   /**
    * Holder class: the service is looked up when FieldHolder is first used, not when EqmImporter
    * is loaded.
    */
   public static final class FieldHolder 
   {
      public final static IS88EquipmentService S88EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);
   }

   
   /**
    * Runnable that finishes the monitoring of change-history events of its owner.<br>
    * Intended to be registered as after-save cleanup action: 
    *    <pre>
    *       ExportFileType.addAfterSaveTransactionCleanupAction(new EqmImporter.FinishMonitoringForChangeHistoryEvents(statusGraph));
    *    </pre>
    */
   protected static class FinishMonitoringForChangeHistoryEvents implements Runnable
   {
      private final IMESEqmChangeHistoryOwner histOwner;
      
      public FinishMonitoringForChangeHistoryEvents(final IMESEqmChangeHistoryOwner eqmHistOwner)
      {
         histOwner = eqmHistOwner;
      }

      @Override
      public void run()
      {
         histOwner.finishMonitorChangeHistoryEvents();
      }
      
   }
   

   public static final String MSGID_IMPORT_XML_VALIDATION_ERROR = "abortedImportXMLValidationError_logMsg";

   public static final String MSGID_NO_SIGNATURE = "noSignature_logMsg";

   /**
    * Message of the IllegalStateException that subclasses throw when importEntry is called while
    * conflicts exist.
    */
   protected static final String MSG_ILLEGAL_STATE = "call of method not allowed in current state.";
   private static final String MSG_SIGNATURE_EXCEPTION = "Exception occurred at checking signatore of: ";
   
   
   protected final Log logger;
   
   /**
    * Null until a subclass parses the entry. Subclasses treat a non-null value as "already parsed"
    * and skip reading the file again.
    */
   protected XML_TYPE xmlObjectToImport;
   protected final BUILDER_TYPE importBuilder;
   
   protected PackedImportFile packedImportFile;
   protected String fileEntryName;
   
   /** file's signature is valid? */
   private boolean signatureIsValid;
   /**
    * When true, the signature is treated as valid without being checked.
    */
   private boolean ignoreChecksum;
   /**
    * Boxed so that null means "not checked yet". getConflictSchemaVersionIsNotCorrect reports
    * nothing in that case.
    */
   private Boolean schemaVersionNumberIsCorrect;
   
   /**
    * BUILD until a subclass decides otherwise in its conflict check.
    */
   protected ImportPlannedAction importPlannedAction = ImportPlannedAction.BUILD;

   /**
    * getConflicts and getWarnings return these lists themselves, not copies.
    */
   protected List<String> conflicts = new ArrayList<String>();
   protected List<String> warnings = new ArrayList<String>();
   
   protected final ImportMetaFile metaFile;
   
   
   @SuppressWarnings("unchecked")
   public EqmImporter( PackedImportFile thePackedImportFile, ImportMetaFile theMetaFile, String fileEntry
                     , Class< BUILDER_TYPE > builderClass, IEquipmentImportConfigurationBuilder importConfiguration )
   { 
      this.packedImportFile = thePackedImportFile;
      this.metaFile = theMetaFile;
      this.fileEntryName = fileEntry;
      // The logger is keyed to EqmImporter, not to the concrete subclass.
      this.logger = LogFactory.getLog( EqmImporter.class );
      
      // create the right builder for this object
      importBuilder = AbstractEqmImportBuilder.createImportBuilder( builderClass, importConfiguration );
      // Read once here, so later changes to the configuration do not affect this importer.
      ignoreChecksum = importConfiguration.isImportIgnoreChecksum();
   }


   @Override
   public String getFileEntryName()
   {
      return fileEntryName;
   }

   
   /**
    * Builds a new import data aggregator through ObjectFactory on each call and returns its XML
    * options.
    */
   public static XmlOptions getXmlOptions()
   {
      // get an xmlOption object for Import
      IDataAggregatorBase o = ((IDataAggregatorBase)ObjectFactory.getInstance().createObject(IDataAggregatorBase4Import.class));
      
      return o.getXmlOptions();
   }
   
   
   /**
    * Validation errors are read back through XMLErrorUtil.getErrors(), and errors located at
    * Signature elements are dropped first. A document whose only errors concern the signature
    * therefore passes. On failure it logs and throws, so a normal return always yields true.
    */
   protected boolean validate( final XmlObject doc ) throws EquipmentImportException
   {
      //get the errorlist from the service
      XmlValidationHelper.validateXmlDocument(doc, getXmlOptions(), null, null, XMLErrorUtil.getErrors());
      List xmlErrors = XMLErrorUtil.getErrors();
      removeSignatureVersionErrors(xmlErrors);
      @SuppressWarnings("unchecked")
      final boolean isValid = xmlErrors.isEmpty();

      if( isValid == false )
      {
         EqmImportExportLogHelper.logXmlErrors(logger, xmlErrors);

         //create an error msg for the logfile which specifies what type of
         //xml element coud not be validated.
         final String errMsg = EqmImportExportLogHelper.getLocalizedMsg(MSGID_IMPORT_XML_VALIDATION_ERROR, new String[]{doc.getClass().toString()});
         
         logger.error( errMsg );
         throw new EquipmentImportException( MSGID_IMPORT_XML_VALIDATION_ERROR, new String[]{doc.getClass().toString()} );
      }
      
      return isValid;
   }

   
   /**
    * Removes through the iterator so the list can be changed during the loop without a
    * ConcurrentModificationException. A null list is ignored.
    */
   private void removeSignatureVersionErrors(List<XmlError> xmlErrors) 
   {
      if (xmlErrors == null) 
      {
         return;
      }

      Iterator<XmlError> iter = xmlErrors.iterator();
      while (iter.hasNext()) 
      {
         XmlError xmlError = iter.next();
         if (isSignatureXmlError(xmlError)) 
         {
            iter.remove();
         }
      }
   }

   /**
    * Matches on the local name "Signature" only, so the element's namespace is not compared.
    */
   private static boolean isSignatureXmlError(XmlError xmlError)
   {
      if (xmlError.getCursorLocation() != null 
            && xmlError.getCursorLocation().getName() != null) 
      {
         return "Signature".equals(xmlError.getCursorLocation().getName().getLocalPart());
      }

      return false;
   }

   
   @Override
   public List<String> getConflicts()
   {
      return conflicts;
   }

   
   @Override
   public List<String> getWarnings()
   {
      return warnings;
   }

   
   /**
    * Returns the helper's result. A missing signature is logged as a warning and gives false. Any
    * other exception is logged and rethrown wrapped in MESRuntimeException.
    */
   public static boolean checkSignature( String fileName, byte[] byteArray )
   {
      try
      {
         return XMLSignatureHelper.checkSignatureXMLBytes( new ByteArrayInputStream( byteArray ) );
      }
      catch( XMLSignatureHelper.XMLSignatureNotExist e )
      {
         // no signature exists
         final Log log = LogFactory.getLog(EqmImporter.class);
         log.warn( EqmImportExportLogHelper.getLocalizedMsg(MSGID_NO_SIGNATURE, new String[]{ fileName }));
         return false;
      }
      catch( Exception e )
      {
         // everything else
         LogFactory.getLog(EqmImporter.class).error(MSG_SIGNATURE_EXCEPTION + fileName); 
         throw new MESRuntimeException(MSG_SIGNATURE_EXCEPTION, e);
      }
   }
   
   
   protected Boolean checkSignatureOfFile( String fileEntry, byte[] byteArray )
   {
      // Short-circuit: with ignoreChecksum set, checkSignature is never called, so no
      // missing-signature warning is logged either.
      signatureIsValid = ignoreChecksum || checkSignature(fileEntry, byteArray);

      return signatureIsValid;
   }


   protected Boolean checkSchemaVersion( IdentifierType identifierType, String expectedVersionNumber )
   {
      // The result is stored so getConflictSchemaVersionIsNotCorrect can report it later.
      schemaVersionNumberIsCorrect = PSB2MMLSchemaVersion.checkVersion( identifierType, expectedVersionNumber, logger );
      
      return schemaVersionNumberIsCorrect;
   }
      

   /**
    * Returns a new one-element list or the immutable empty list, so callers should copy the result
    * rather than change it.
    */
   protected List<String> getConflictSignatureIsNotValid()
   {
      if( signatureIsValid == false )
      {
         ArrayList<String> conflictList = new ArrayList<String>();
         
         conflictList.add( EqmImportExportLogHelper.getLocalizedMsg( "invalidSignature_logMsg", new String[]{ fileEntryName } ) );
         
         return conflictList;
      }
      else
      {
         return Collections.emptyList();
      }
   }


   protected List<String> getConflictSchemaVersionIsNotCorrect()
   {
      // The null check avoids unboxing a Boolean that has not been set yet.
      if( (schemaVersionNumberIsCorrect != null) && !schemaVersionNumberIsCorrect )
      {
         ArrayList<String> conflictList = new ArrayList<String>();
         
         conflictList.add( EqmImportExportLogHelper.getLocalizedMsg( "wrongSchemaVersion_logMsg", new String[]{ fileEntryName } ) );
         
         return conflictList;
      }
      else
      {
         return Collections.emptyList();
      }
   }


   protected boolean signatureValidationOK()
   {
      return signatureIsValid;
   }
   

}
