/*
 * Imports a B2MML XML file as a master recipe, a master workflow or a custom building block,
 * creates the structure model and reports every step to a message log. importB2MMLFile drives the
 * flow: it prepares the graph layer, can verify the XML signature, parses the file, checks
 * choice-list values against the target system and then dispatches on the document type. Recipes
 * and workflows go through a B2MMLImporter whose hook builds the MFC structure and creates the
 * model. Building blocks are built from a compact representation, then saved with their status and
 * approval history inside a transaction. XML issues gathered in XMLErrorUtil and the
 * finishedWithWarnings flag are shared by these steps and feed the final result and the log.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activity.ActivityList;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.DuplicateNameRevisionException;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ImportException;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.MessageTypeEnum;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.S88File;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.batchrecord.ifc.IMasterRecipeImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.IVersionedObjectImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.PSB2MMLSchemaVersion;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.XMLSignatureHelper;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase4Import;
import com.talvaria.mes.services.batchrecord.ifc.converter.SignatureConverterHelper;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IVersionHistoryService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.mesa.xml.b2MMLV0600.ApprovalDateType;
import org.mesa.xml.b2MMLV0600.ApprovedByType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.IndividualApprovalType;
import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockDocument;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;
import org.mesa.xml.b2MMLV0600.VersionType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCItemIdentifier;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTuple;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

/**
 * Each instance is bound to one input file and one log file. The log is written and closed at the
 * end of each importB2MMLFile call. The static helpers near the end work without an instance: one
 * checks the import right, the other reads an object's name and file name from a file.
 */
public class RecipeStructureImporter extends AbstractExternalLogHandler<ImportException> {
   // name of access privilege for importing master recipes /  building block templates
   private static final String  ACCESS_PRIVILEGE_IMPORT             = "RD_AccessRight_Import";

   /**
    * B2MML file that is parsed by importB2MMLFile, checked by the signature check and named in
    * error messages.
    */
   private File                 inputFile;
   /**
    * When true, the master recipe importer is told to suppress its status transition. Saving a
    * building block then skips updating its status, its signature keys and its DRAFT history
    * entry.
    */
   private boolean              suppressStatusTransition;

   /**
    * Set when a step ends with warnings: the recipe importer reports warnings, a saved building
    * block fails its model check, or a status is left unchanged. It picks the final log message
    * and is returned as the second element of the result pair.
    */
   private boolean              finishedWithWarnings                = false;
   /**
    * Logged as a warning when a saved building block fails its model check.
    */
   static final String          INVALID_RECIPE_STRUCTURE_MODEL_MSG  = "Imported object has errors or warnings. For details, refer to its Messages window.";

   /**
    * Hands the log file to the base class, then stores the input file and the status option;
    * init() runs only after both fields are set.
    */
   public RecipeStructureImporter(File theInputFile, File theLogFile, boolean argSuppressStatusTransition) throws ImportException {
      super(theLogFile);
      this.inputFile = theInputFile;
      this.suppressStatusTransition = argSuppressStatusTransition;
      init();
   }

   /**
    * import recipe structure from a B2MML master recipe
    * @param ignoreChecksum true if checksum should be ignored
    * @return Pair with new RecipeStructureModel and a boolean indicating whether processing was finished with warnings
    * @throws ImportException
    */
   public Pair<IRecipeStructureModel, Boolean> importB2MMLFile(boolean ignoreChecksum) throws ImportException {
      // Stays null when the import fails; the failure return at the end builds its own pair.
      IRecipeStructureModel newRecipeStructure = null;
      // Runs first, before any parsing or structure building: it creates the workflow graph layer
      // and loads the client activity list if needed.
      initializeGraphLayer();
      try {
         // The signature is verified only when the checksum is not ignored. With ignoreChecksum
         // true, no signature check runs at all.
         if (!ignoreChecksum) {
            checkSignature(ignoreChecksum);
         }
         XmlObject xmlObject = getXMLObjectFromInputFile(inputFile);
         // A choice element whose value and meaning don't match the local choice list stops the
         // import here. checkChoiceElements has already added the specific errors to the log.
         if (checkTargetSystem(xmlObject) == false) {
            getMessageHandler().addMessage(createSystemErrorMsg("Check of data consistency of target system not successful"));
            throw new ImportException("Check of data consistency of target system not successful");
         }
         // Dispatches on the parsed root document. MasterRecipeDocument covers both batch recipes
         // and workflows, RecipeBuildingBlockDocument covers custom building blocks, and any other
         // root type is rejected.
         if (xmlObject instanceof MasterRecipeDocument) {
            MasterRecipeDocument masterRecipeDocument = (MasterRecipeDocument) xmlObject;
            newRecipeStructure = importRecipeOrWorkflow(masterRecipeDocument);
         } else if (xmlObject instanceof RecipeBuildingBlockDocument) {
            RecipeBuildingBlockDocument cbbDocument = (RecipeBuildingBlockDocument) xmlObject;
            newRecipeStructure = importBuildingBlock(cbbDocument);
         } else {
            throw new ImportException("Not a supported BML file: " + this.inputFile.getName());
         }
         // Either import path may have set finishedWithWarnings. For example, a building block
         // whose model check failed yields "Import finished with warnings" and a pair whose second
         // element is true.
         String message = finishedWithWarnings ? "Import finished with warnings" : "Import successful";
         getMessageHandler().addMessage(createSystemInfoMsg(message));
         Pair<IRecipeStructureModel, Boolean> resultPair = new Pair<IRecipeStructureModel, Boolean>(newRecipeStructure, finishedWithWarnings);
         return resultPair;
      } catch (DatasweepException | MESException | IOException | RuntimeException exc) {
         handleException("" + exc.getClass().getSimpleName() + " during import processing", exc);
      } catch (XmlException e) {
         handleXMLException(e);
      } finally {
         // Runs on success and on failure alike: XML issues collected in XMLErrorUtil are copied
         // into the message log before it is written and closed.
         addMessages(XMLErrorUtil.getErrors());
         // close log file
         getMessageHandler().writeMessagesAndCloseLog();
      }
      // Reached only after an XmlException; the null first element signals that nothing was
      // imported.
      return new Pair<IRecipeStructureModel, Boolean>(null, finishedWithWarnings);
   }

   /**
    * Records the failure in the message log and the external logger, then throws an
    * ImportException carrying the original cause; it never returns normally. For an IOException
    * with message "x", the logged message is "IOException during import processing x".
    */
   private void handleException(String theExceptionInfo, Throwable theThrowable) throws ImportException {
      String message = theExceptionInfo + " " + theThrowable.getLocalizedMessage();
      getMessageHandler().addMessage(createSystemErrorMsg(message));
      getExternalLogger().error(theExceptionInfo, theThrowable);
      throw new ImportException(message, theThrowable);
   }

   /**
    * import recipe structure from a B2MML master recipe
    * @return Pair with new RecipeStructureModel and a boolean indicating whether processing was finished with warnings
    * @throws ImportException
    */
   public Pair<IRecipeStructureModel, Boolean> importB2MMLFile() throws ImportException {
      // Convenience form that always verifies the XML signature before importing.
      return importB2MMLFile(false);
   }

   /**
    * With ignoreChecksum false, a failing check is an ERROR and aborts the import. With it true,
    * the same problems become INFO messages with a note appended, and the method returns normally.
    */
   private void checkSignature(boolean ignoreChecksum) throws ImportException {
      boolean isSignatureInvalid = false;
      MessageTypeEnum messageType = MessageTypeEnum.ERROR;
      String extendedMessage = "";
      if (ignoreChecksum) {
         messageType = MessageTypeEnum.INFO;
         extendedMessage = " The option ignore checksum is activated. The import will continue.";
      }
      try {
         // A false result from the helper marks the signature as invalid; an exception from the
         // helper is handled separately below.
         isSignatureInvalid = XMLSignatureHelper.checkSignature(this.inputFile.getAbsolutePath()) == false;
      } catch (Exception exc) {
         String message = "Exception occurred when checking XML signature: " + exc.getLocalizedMessage() + extendedMessage;
         getMessageHandler().addMessage(createSystemMessage(messageType, message));
         // Only strict mode logs externally and aborts. In lenient mode the message above is the
         // only trace, and isSignatureInvalid stays false, so the block below does not fire.
         if (!ignoreChecksum) {
            getExternalLogger().error(message, exc);
            throw new ImportException(message, exc);
         }
      }
      if (isSignatureInvalid) {
         String message = "The XML file is not valid. Signature validation failed." + extendedMessage;
         getMessageHandler().addMessage(createSystemMessage(messageType, message));
         // The log is written and closed here before the exception is thrown with reason
         // SIGNATURE_INVALID.
         if (!ignoreChecksum) {
            getMessageHandler().writeMessagesAndCloseLog();
            throw new ImportException(message, ImportException.Reason.SIGNATURE_INVALID);
         }
      }
   }

   // checks whether the imported data is consistent with the target system
   private boolean checkTargetSystem(XmlObject xmlObject) {
      // Combines the checks with AND; choice elements are the only check, so the result equals
      // that of checkChoiceElements.
      boolean result = true;
      result &= checkChoiceElements(xmlObject);
      return result;
   }

   /**
    * Returns false if any element naming a choice list is not a choice element, or doesn't match
    * the local choice list. Every problem is reported as an ERROR message before returning, not
    * just the first one.
    */
   private boolean checkChoiceElements(XmlObject xmlObject) {
      boolean result = true;
      // The XPath selects the parent of every ChoiceListName element of the B2MML extensions
      // namespace anywhere below the root, that is, every element that names a choice list.
      XmlObject[] choiceElements = xmlObject
         .selectPath("declare namespace s='http://www.mesa.org/xml/B2MML-V0600-AllExtensions' $this//s:ChoiceListName/..");
      if (choiceElements.length == 0) {
         return result;// no work
      }
      // Collected in a set keyed by list name, meaning and value, so repeated occurrences of the
      // same choice element are checked and reported only once.
      Set<ChoiceElementData> choices = new HashSet<ChoiceElementData>();
      for (int i = 0; i < choiceElements.length; i++) {
         XmlObject choice = choiceElements[i];
         if (choice instanceof ChoiceElementType) {
            choices.add(new ChoiceElementData((ChoiceElementType) choiceElements[i]));
         } else {
            String message = "Object " + choice.toString() + " found is not a choice element";
            getMessageHandler().addMessage(createSystemMessage(MessageTypeEnum.ERROR,message));
            result = false;
         }
      }
      for (ChoiceElementData ceData : choices) {
         ChoiceElementType choiceElement = ceData.getChoiceElementType();
         if (StringUtilsEx.isNotBlank(choiceElement.getMeaning())) {// check only choice elements which include a
                                                                    // meaning (not values with general meaning)
            // check: is choice element contained in our choice list in such a way that meaning and number are matching?
            IMESChoiceElement localCE = MESChoiceListHelper.getChoiceItem(choiceElement.getChoiceListName(), choiceElement.getMeaning());
            // The local item is looked up by list name and meaning, and its value must equal the
            // file's value. Example: a file element with meaning "Released" and value 4 fails if
            // the local list holds "Released" as 3, just as it fails when the meaning is missing.
            if (localCE == null || localCE.getValue().longValue() != choiceElement.getValue()) {
               String message = "Cannot find choice element with value '"+choiceElement.getValue()+"' and meaning '" + choiceElement.getMeaning() + "' in choice list '" + choiceElement.getChoiceListName() + "'";
               getMessageHandler().addMessage(createSystemMessage(MessageTypeEnum.ERROR,message ));
               result = false;
            }
         }
      }
      return result;
   }

   /**
    * Parses with the encoding and XmlOptions of the import data aggregator. The encoding is used
    * both for the reader and on the options, so the parser cannot pick a different one.
    * Try-with-resources closes the reader, also when parsing fails.
    */
   private static XmlObject getXMLObjectFromInputFile(File bmlFile) throws IOException, XmlException {
      IDataAggregatorBase dataAggregator = ObjectFactory.getInstance().createObject(IDataAggregatorBase4Import.class);
      String xmlEncoding = dataAggregator.getXmlEncoding();
      try (Reader r = new InputStreamReader(new FileInputStream(bmlFile), xmlEncoding)) {
         XmlOptions xmlOptions = dataAggregator.getXmlOptions();
         xmlOptions.setCharacterEncoding(xmlEncoding);
         XmlObject xmlObject = XmlObject.Factory.parse(r, xmlOptions);
         return xmlObject;
      }
   }

   /**
    * Unlike handleException, this does not throw. It logs the exception and, when the XmlException
    * carries individual XmlErrors, adds each one as a structured message.
    */
   private void handleXMLException(XmlException e) {
      String message = "XmlException during import processing " + e.getLocalizedMessage();
      getMessageHandler().addMessage(createSystemErrorMsg(message));
      getExternalLogger().error(message, e);
      if (null != e.getErrors()) {
         addMessages(e.getErrors());
      }
   }

   /**
    * Validates the schema version of the recipe ID against the MASTER_RECIPE version before
    * building the structure. The processing type later decides whether a recipe or a workflow is
    * created.
    */
   private IRecipeStructureModel importRecipeOrWorkflow(MasterRecipeDocument masterRecipeDocument) throws ImportException, MESException {
      MasterRecipeType masterRecipe = masterRecipeDocument.getMasterRecipe();
      S88ProcessingType currentProcessingType = getProcessingType(masterRecipe);
      IRecipeStructureModel mrStructure = null;
      checkSchemaVersion(masterRecipe.getID(), S88StructureType.MASTER_RECIPE);
      mrStructure = createRecipeStructureFromB2MML(masterRecipe, currentProcessingType);
      return mrStructure;
   }

   /**
    * Determine the processing type of the master recipe, else throw
    * exception.
    *
    * @param masterRecipe
    * @return the processing type, BATCH if none is given
    * @throws ImportException
    */
   private static S88ProcessingType getProcessingType(final MasterRecipeType masterRecipe) throws ImportException {
      S88ProcessingType processingType;
      // A missing ProcessingType element defaults to BATCH; otherwise the type is taken from the
      // element's value.
      if (masterRecipe.getProcessingType() == null) {
         processingType = S88ProcessingType.BATCH;
      } else {
         processingType = S88ProcessingType.valueOf(masterRecipe.getProcessingType().getValue());
      }

      // A null result is turned into an ImportException that quotes the localized type found in
      // the file.
      if (processingType == null) {
         String message = String.format("Component type is not correct. Expected: Batch or Workflow, Actual: %s", masterRecipe.getProcessingType().getLocalized());
         throw new ImportException(message);
      }

      return processingType;
   }

   /**
    * The header, and with it the ID, may be absent; checkSchemaVersion then receives a null ID.
    */
   private IRecipeStructureModel importBuildingBlock(RecipeBuildingBlockDocument cbbDocument) throws ImportException, MESException, DatasweepException {
      RecipeBuildingBlockType cbb = cbbDocument.getRecipeBuildingBlock();
      IRecipeStructureModel cbbStructure = null;
      IDType idType = null;
      RecipeBuildingBlockHeader cbbHeader = cbb.getHeader();
      if (cbbHeader != null) {
         idType = cbbHeader.getID();
      }
      checkSchemaVersion(idType, S88StructureType.CUSTOM_BUILDING_BLOCK);
      cbbStructure = createBuildingBlockStructureFromB2MML(cbb);
      return cbbStructure;
   }

   /**
    * Looks up the schema version expected for the structure type and checks the document ID
    * against it, passing the external logger along.
    */
   private void checkSchemaVersion(IDType id, S88StructureType type) {
      String versionToUse = PSB2MMLSchemaVersion.getVersion(type);
      PSB2MMLSchemaVersion.checkVersion(id, versionToUse, getExternalLogger());
   }

   /**
    * @param morMasterRecipe
    * @param processingType
    * @return the imported recipe structure model
    * @throws ImportException
    * @throws MESException
    */
   private IRecipeStructureModel createRecipeStructureFromB2MML(final MasterRecipeType morMasterRecipe, final S88ProcessingType processingType) throws ImportException, MESException {
      // A new builder is created for each import, and delimiter encoding is switched on before any
      // value is read from the document.
      final IMasterRecipeImportBuilder importBuilder = ObjectFactory.getInstance().createObject(IMasterRecipeImportBuilder.class);
      importBuilder.setEncodeDelimiters(true);
      // The duplicate check runs before XMLErrorUtil.init, so a duplicate aborts the import before
      // XML issue collection is reset.
      assertMasterRecipeDoesNotExist(morMasterRecipe, importBuilder, processingType);
      XMLErrorUtil.init();
      // Anonymous subclass that supplies the structure model and root entity for the parsed
      // recipe. It captures morMasterRecipe, importBuilder and processingType from this method.
      B2MMLImporter importer = new B2MMLImporter(importBuilder, getExternalLogger()) {
         @Override
         protected Pair<IRecipeStructureModel, ILibraryEntity> getRecipeStructureModelAndRootEntity(String rootName, ICompactS88Structure compactS88Structure) throws ImportException {
            // find MFC structure for this
            compactS88Structure.setMFCStructure(createCompactMFCStructureFromB2MMLRecipe(morMasterRecipe, importBuilder));
            IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
            Pair<IRecipeStructureModel, ILibraryEntity> modelAndRootEntityPair;
            IRecipeStructureFindingContainer container = null;
            // Workflows are created from the compact structure alone. Batch recipes also need the
            // produced Part, and they stop first if XML errors were collected.
            if (processingType == S88ProcessingType.WORKFLOW) {
               addCheckMessages(importBuilder, compactS88Structure);
               // The builder's check messages are moved into the structure's pool before creation,
               // so they go with the new model.
               modelAndRootEntityPair = (Pair) recipePersistenceService.createMasterWorkflowFromCompactRepresentation(rootName, compactS88Structure, container);
            } else {
               // otherwise it's a master recipe
               Part part = importBuilder.getPart(morMasterRecipe);
               // Throws when errors were collected, for example while resolving the part, so no
               // recipe is created from faulty data.
               ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();
               // The subtype is derived from the processing type, which on this branch is not
               // WORKFLOW.
               IMasterRecipeStructureModel.MasterRecipeSubType subtype = IMasterRecipeStructureModel.MasterRecipeSubType.fromS88ProcessingType(processingType);
               addCheckMessages(importBuilder, compactS88Structure);
               modelAndRootEntityPair = (Pair) recipePersistenceService.createMasterRecipeFromCompactRepresentation(rootName, part, compactS88Structure, subtype, container);
            }
            return modelAndRootEntityPair;
         }

         // Copies the builder's pending check messages into the compact structure's pool, then
         // clears the builder's list so a later call does not add them twice.
         private void addCheckMessages(final IMasterRecipeImportBuilder importBuilder, ICompactS88Structure compactS88Structure) {
            compactS88Structure.getCheckMessagesPool().addCheckMessages(importBuilder.getCheckMessagesPool().getCheckMessages());
            importBuilder.getCheckMessagesPool().getCheckMessages().clear();
         }
      };
      // Applied before doImport, so the option is in effect for the whole import.
      if (suppressStatusTransition) {
         importer.suppressStatusTransition();
      }
      IRecipeStructureModel recipeStructureModel = importer.doImport(morMasterRecipe);
      // OR-ed with the current value, so a warning from an earlier step is not lost.
      this.finishedWithWarnings = importer.isFinishedWithWarnings() || this.finishedWithWarnings;

      // return the structure. An exception should have been thrown if errors had occurred which would eventually
      // produce null and we would not reach this point anyway
      return recipeStructureModel;
   }

   /**
    * Builds the MFC structure from the recipe's MFC tuples and keeps only tuples with enough
    * resolved material parameters. A recipe without an MFC structure yields an empty compact
    * structure.
    */
   protected ICompactMFCStructure createCompactMFCStructureFromB2MMLRecipe(MasterRecipeType morMasterRecipe, IMasterRecipeImportBuilder mrib) throws ImportException {
      ICompactMFCStructure compactMFCStructure = ServiceFactory.getService(ICompactS88RecipeService.class).createCompactMFCStructure();
      MFCStructure mfcStructure = morMasterRecipe.getMFCStructure();
      if (mfcStructure != null) {
         List<MFCTuple> mfcTuples = mfcStructure.getMFCTupleList();
         for (MFCTuple mfcTuple : mfcTuples) {
            List<IMESMaterialParameter> materialParameters = RecipeStructureImportHelper
               .findMaterialParametersForB2MMLMFCTuple(mfcTuple, mrib, getExternalLogger());
            final boolean isTransfer = mfcTuple.getIsTransfer();
            // get IsMergedWithProductOutput flag of MFC tuple
            boolean isConfluenceMergedWithProductOutput = false;
            if (mfcTuple.isSetIsMergedWithProductOutput()) {
               isConfluenceMergedWithProductOutput = mfcTuple.getIsMergedWithProductOutput();
            }
            // A transfer needs exactly two resolved material parameters; with any other count it
            // is logged and left out.
            if (isTransfer) {
               if (materialParameters.size() == 2) {
                  compactMFCStructure.addMFCTuple(materialParameters, isTransfer);
               } else {
                  getExternalLogger().warn("MFC transfer will not be added due to missing material parameter(s).");
               }
            } else {
               // A confluence needs at least one parameter, and a single parameter is enough only
               // when the tuple is merged with the product output. Examples: one parameter without
               // the flag is skipped, one merged parameter is added, and three parameters are
               // added whatever the flag.
               if (!materialParameters.isEmpty() && (materialParameters.size() != 1 || isConfluenceMergedWithProductOutput)) {
                  compactMFCStructure.addMFCTuple(materialParameters, isTransfer);
               } else {
                  getExternalLogger().warn("MFC confluence will not be added due to missing material parameter(s).");
               }
            }
            // Every INPUT parameter of a merged tuple is marked as merged with the product output,
            // whether or not the tuple itself was added above.
            if (isConfluenceMergedWithProductOutput) {
               for (IMESMaterialParameter matParam : materialParameters) {
                  if (matParam.getType() == IMESMaterialParameter.TYPE.INPUT) {
                     compactMFCStructure.setMFCConfluenceMergedWithProductOutput(matParam);
                  }
               }
            }
         }
         // ID numbers are assigned only after all tuples have been processed.
         createCompactMFCIdNumbers(mrib, compactMFCStructure, mfcStructure);
      } else {
         getExternalLogger().info("B2MML representation of master recipe contains no MFC structure");
      }
      return compactMFCStructure;
   }

   /**
    * Assigns each MFC ID number to the material parameter its reference resolves to. References
    * resolving to null, and empty or missing lists, are skipped without a message.
    */
   private void createCompactMFCIdNumbers(IMasterRecipeImportBuilder mrib, ICompactMFCStructure compactMFCStructure, MFCStructure mfcStructure) {
      List<MFCItemIdentifier> mfcItemIdentifierList = mfcStructure.getMFCItemIdentifierList();
      if (!CollectionUtility.isEmpty(mfcItemIdentifierList)) {
         for (MFCItemIdentifier mii : mfcItemIdentifierList) {
            IMESMaterialParameter matParam = RecipeStructureImportHelper.findMaterialParameterForB2MMLMaterialParameterReference(mii.getMaterialParameterReference(), mrib, getExternalLogger());
            if (matParam != null) {
               compactMFCStructure.addMFCIdNumber(matParam, mii.getMFCIdNumber());
            }
         }
      }
   }

   /**
    * @param cbb
    * @return the imported building block structure model
    * @throws ImportException
    * @throws MESException
    * @throws DatasweepException
    */
   private IRecipeStructureModel createBuildingBlockStructureFromB2MML(RecipeBuildingBlockType cbb) throws ImportException, MESException, DatasweepException {
      // Same builder setup as for recipes: delimiter encoding is switched on before any value is
      // read.
      IMasterRecipeImportBuilder mrib = ObjectFactory.getInstance().createObject(IMasterRecipeImportBuilder.class);
      mrib.setEncodeDelimiters(true);
      // The extended revision is used for the duplicate check and for the library entity
      // attributes, so both work with the same revision.
      String extendedExternalRevision = mrib.getExtendedRevision(cbb);
      assertBuildingBlockDoesNotExist(cbb, extendedExternalRevision, mrib);
      ICompactRecipeEntityTreeNode node = buildCompactRepresentationFromB2MML(cbb, mrib);
      // A null root node means the document could not be turned into a compact tree. Collected XML
      // errors take precedence and raise their own exception; only without them is the generic
      // message used.
      if (null == node) {
         ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();
         throw new ImportException("Could not deserialize the BML structure of a building block");
      }

      AttributesForCustomLibraryEntity attrForLibEntity = mrib.getAttributesForCustomLibraryEntity(extendedExternalRevision, cbb);
      ICompactS88RecipeService compactS88RecipeService = ServiceFactory.getService(ICompactS88RecipeService.class);
      ICompactS88Structure compactS88Structure = compactS88RecipeService.createCompactStructure(node);
      // The builder's check messages are added to the structure pool; unlike on the recipe path,
      // the builder's list is not cleared here.
      compactS88Structure.getCheckMessagesPool().addCheckMessages(mrib.getCheckMessagesPool().getCheckMessages());
      HierarchyLevel rootLevel = mrib.getHierarchyLevel(cbb);
      // An MFC structure is built only for building blocks whose root level is PROCEDURE.
      if (HierarchyLevel.PROCEDURE.equals(rootLevel)) {
         compactS88Structure.setMFCStructure(createCompactMFCStructureFromB2MMLBuildingBlock(cbb, mrib));
      }
      IRecipeStructureModel structureModel;
      IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
      IRecipeStructureFindingContainer container = null;
      // The root entity returned with the model receives the values of the customer AT columns
      // below.
      final Pair<IRecipeStructureModel, ILibraryEntity> modelAndRootEntityPair = recipePersistenceService
         .createCustomBuildingBlockFromCompactRepresentation(attrForLibEntity, rootLevel, compactS88Structure, container);
      structureModel = modelAndRootEntityPair.getFirst();
      ILibraryEntity rootEntity = modelAndRootEntityPair.getSecond();
      if (getExternalLogger().isDebugEnabled()) {
         getExternalLogger().debug(compactS88RecipeService.dumpCompactStructure(compactS88Structure));
      }
      // Baseline and customer AT columns are set on the model and the root entity before the
      // transactional save.
      structureModel.setBaseline(mrib.getBaseline(cbb));
      mrib.copyValuesOfCustomerATColumns(cbb, rootEntity);
      saveCustomBuildingBlockInTransaction(structureModel, cbb, mrib);
      return structureModel;
   }

   /**
    * Fails with OBJECT_ALREADY_EXISTS when the library already holds a template with the same
    * name, revision and root level under a different key. The error is also added to the message
    * log.
    */
   private void assertBuildingBlockDoesNotExist(RecipeBuildingBlockType cbb, String extendedExternalRevision, IMasterRecipeImportBuilder mrib)
      throws ImportException, DatasweepException {
      String bbName = mrib.getName(cbb);
      HierarchyLevel rootLevel = mrib.getHierarchyLevel(cbb);
      IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
      boolean isExists = libraryService.existsBuildingBlockTemplateWithDifferentKey(bbName, extendedExternalRevision, rootLevel, null);
      if (isExists) {
         String message = String.format("Custom building block %s, revision %s already exists", bbName, extendedExternalRevision);
         getMessageHandler().addMessage(createSystemErrorMsg(message));
         throw new ImportException(message, ImportException.Reason.OBJECT_ALREADY_EXISTS);
      }
   }

   /**
    * Resets XMLErrorUtil, builds the compact tree, then builds a compact structure from it so the
    * compact recipe service checks the tree. XML issues found during this are added to the log.
    * Returns the root node, or null without any check when the builder produced none.
    */
   private ICompactRecipeEntityTreeNode buildCompactRepresentationFromB2MML(RecipeBuildingBlockType cbb, IMasterRecipeImportBuilder mrib) {
      XMLErrorUtil.init();
      ICompactRecipeEntityTreeNode rootNode = mrib.getCompactRepresentation(cbb);
      if (null == rootNode) {
         return null;
      }
      ICompactS88RecipeService compactRecipeService = ServiceFactory.getService(ICompactS88RecipeService.class);
      // let compact recipe service check the compact representation
      ICompactS88Structure compactStructure = compactRecipeService.createCompactStructure(rootNode);
      if (getExternalLogger().isDebugEnabled()) {
         getExternalLogger().debug(compactRecipeService.dumpCompactStructure(compactStructure));
      }
      addMessages(XMLErrorUtil.getErrors());
      return rootNode;
   }

   /**
    * Building block variant of the MFC import. Every tuple is added however many parameters
    * resolved, and INPUT parameters are marked as merged only when the flag is set and true.
    */
   protected ICompactMFCStructure createCompactMFCStructureFromB2MMLBuildingBlock(RecipeBuildingBlockType recipeBuildingBlock, IMasterRecipeImportBuilder mrib)
      throws ImportException {
      ICompactMFCStructure compactMFCStructure = ServiceFactory.getService(ICompactS88RecipeService.class).createCompactMFCStructure();
      MFCStructure mfcStructure = recipeBuildingBlock.getMFCStructure();
      if (mfcStructure != null) {
         List<MFCTuple> mfcTuples = mfcStructure.getMFCTupleList();
         for (MFCTuple mfcTuple : mfcTuples) {
            List<IMESMaterialParameter> materialParameters = RecipeStructureImportHelper
               .findMaterialParametersForB2MMLMFCTuple(mfcTuple, mrib, getExternalLogger());
            final boolean isTransfer = mfcTuple.getIsTransfer();
            compactMFCStructure.addMFCTuple(materialParameters, isTransfer);
            if (mfcTuple.isSetIsMergedWithProductOutput()) {
               // get IsMergedWithProductOutput flag of MFC tuple
               boolean isConfluenceMergedWithProductOutput = mfcTuple.getIsMergedWithProductOutput();
               if (isConfluenceMergedWithProductOutput) {
                  for (IMESMaterialParameter matParam : materialParameters) {
                     if (matParam.getType() == IMESMaterialParameter.TYPE.INPUT) {
                        compactMFCStructure.setMFCConfluenceMergedWithProductOutput(matParam);
                     }
                  }
               }
            }
         }
         createCompactMFCIdNumbers(mrib, compactMFCStructure, mfcStructure);
      } else {
         getExternalLogger().info("B2MML representation of building block contains no MFC structure");
      }
      return compactMFCStructure;
   }

   /**
    * Runs saveBuildingBlock inside a transaction through TransactionInterceptor. Duplicate
    * name/revision and Datasweep failures are recorded as XML errors against the building block
    * element and rethrown as ImportException. ImportException and MESException pass through
    * unchanged, and any other exception is wrapped in MESRuntimeException.
    */
   private void saveCustomBuildingBlockInTransaction(final IRecipeStructureModel customBuildingBlock, final RecipeBuildingBlockType recipeBuildingBlock,
                                                     final IMasterRecipeImportBuilder mrib) throws ImportException, MESException {
      try {
         TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {
            @Override
            public Void call() throws ImportException, MESException {
               try {
                  saveBuildingBlock(recipeBuildingBlock, customBuildingBlock, mrib);
               } catch (DuplicateNameRevisionException e) {
                  XMLErrorUtil.add(XmlError.forObject(e.getLocalizedMessage(), XmlError.SEVERITY_ERROR, recipeBuildingBlock));
                  throw new ImportException(e.getLocalizedMessage(), e);
               } catch (DatasweepException e) {
                  XMLErrorUtil.add(XmlError.forObject(e.getLocalizedMessage(), XmlError.SEVERITY_ERROR, recipeBuildingBlock));
                  throw new ImportException(e.getLocalizedMessage(), e);
               }
               return null;
            }
         });
      } catch (ImportException | MESException e) {
         // re-throw import and MES exceptions
         throw e;
      } catch (Exception e) {
         // wrap other exceptions into RuntimeException and re-throw it
         throw new MESRuntimeException(e);
      }
   }

   /**
    * Order matters here. Collected XML errors abort before anything is saved, and the model is
    * saved first because its key is needed to load the template. Header values and the status are
    * set on the template's AT row, which is saved once, and the approval history from the file
    * follows.
    */
   private void saveBuildingBlock(RecipeBuildingBlockType recipeBuildingBlock, IRecipeStructureModel customBuildingBlock, IMasterRecipeImportBuilder mrib)
      throws ImportException, MESException, DatasweepException {
      // get hierarchy level
      HierarchyLevel rootLevel = mrib.getHierarchyLevel(recipeBuildingBlock);
      // before saving building block to DB throw exception when errors occurred previously while trying to read data out
      // the B2MML document
      ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();
      IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
      recipePersistenceService.saveRecipeStructureModel(customBuildingBlock);
      // The key read after saving identifies the template loaded for the given root level.
      long key = customBuildingBlock.getKey();
      IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
      IBuildingBlockTemplate buildingBlockTemplate = libraryService.getBuildingBlockTemplateByKey(key, rootLevel);
      ATRow headerEntityAtRow = buildingBlockTemplate.getATRow();
      // Only PHASE building blocks carry the derived-from name.
      if (rootLevel == HierarchyLevel.PHASE) {
         headerEntityAtRow.setValue("X_derivedFromName", mrib.getDerivedFromName(recipeBuildingBlock));
      }
      setUsageAsGroup(headerEntityAtRow, recipeBuildingBlock);
      // The model is checked after saving. An invalid result lets the import go on, marks it as
      // finished with warnings and leaves the status untouched.
      recipePersistenceService.checkRecipeStructureModel(customBuildingBlock);
      if (customBuildingBlock.isValid()) {
         // check and set building block status if import was successful
         if (!suppressStatusTransition) {
            updateBuildingBlockStatusAndSignatures(customBuildingBlock, recipeBuildingBlock, mrib, headerEntityAtRow);
         }
      } else {
         getExternalLogger().warn(INVALID_RECIPE_STRUCTURE_MODEL_MSG);
         finishedWithWarnings = true;
      }
      // Writes every header change made above, including the status and signature keys, in a
      // single save.
      buildingBlockTemplate.Save(null, null, PCContext.getDefaultAccessPrivilege());
      // The history from the file is written whether or not the model passed its check.
      createBuildingBlockStatusHistoryFromB2MML(customBuildingBlock, recipeBuildingBlock);
   }

   /**
    * Copies the usage-as-group value only when the header sets it and the AT definition has the
    * X_allowedUsageTypesSet column; an index below zero means the column is absent.
    */
   private void setUsageAsGroup(ATRow headerEntityAtRow, RecipeBuildingBlockType recipeBuildingBlock) {
      RecipeBuildingBlockHeader cbbHeader = recipeBuildingBlock.getHeader();
      if (!cbbHeader.isSetUsageAsGroup()) {
         return;
      }

      int indexOfColumnDefinition = AtDefinitionUtility.getIndexOfColumnDefinition(headerEntityAtRow.getATDefinition(),
         "X_allowedUsageTypesSet");
      if (indexOfColumnDefinition < 0) {
         // do not import usage if custom AT does not contain the according column
         return;
      }

      headerEntityAtRow.setValue("X_allowedUsageTypesSet", cbbHeader.getUsageAsGroup().getValue());
   }

   /**
    * Brings the status in line with the file; an empty status in the file means DRAFT, and nothing
    * changes if the model already has it. Warnings from the import keep the status and flag the
    * result. Without warnings, the status, any approve and archive signature keys and a history
    * entry are set. Example: model in DRAFT, file status S, no issues: X_bbStatus gets S's choice
    * value and a DRAFT to S entry is saved.
    */
   private void updateBuildingBlockStatusAndSignatures(IRecipeStructureModel customBuildingBlock, RecipeBuildingBlockType recipeBuildingBlock,
                                                       IMasterRecipeImportBuilder mrib, ATRow headerEntityAtRow) throws ImportException {
      String expectedStatusString = mrib.getStatus(recipeBuildingBlock);
      BuildingBlockStatus expectedStatus = StringUtils.isNotEmpty(expectedStatusString) ? BuildingBlockStatus.valueOf(expectedStatusString) : BuildingBlockStatus.DRAFT;
      if (customBuildingBlock.getStatus().getBuildingBlockStatus() != expectedStatus) {
         // check if warnings occurred during import
         if (ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors() == XmlError.SEVERITY_WARNING) {
            String message = "Status of building block not set to <" + expectedStatus + "> since warnings occurred during import. "
               + "See log file for further details.";
            getExternalLogger().warn(message);
            finishedWithWarnings = true;
         } else {
            // status history entry and current status have to be set consistently
            headerEntityAtRow.setValue("X_bbStatus", expectedStatus.getChoiceValue());
            // set also the signature for status approve and archive if set in import
            ATRow atRowForSigApprove = mrib.getSignatureApproved(recipeBuildingBlock);
            if (atRowForSigApprove != null) {
               headerEntityAtRow.setValue("X_eSigForStatusApprove", atRowForSigApprove.getKey());
            }
            ATRow atRowForSigArchive = mrib.getSignatureArchive(recipeBuildingBlock);
            if (atRowForSigArchive != null) {
               headerEntityAtRow.setValue("X_eSigForStatusArchive", atRowForSigArchive.getKey());
            }
            createBuildingBlockStatusHistoryEntryAndSave(customBuildingBlock, expectedStatus);
         }
      }
   }

   /**
    * Records a transition that always starts from DRAFT, stamped with the current server time and
    * without a signature; Datasweep failures become ImportException.
    */
   private void createBuildingBlockStatusHistoryEntryAndSave(IRecipeStructureModel customBuildingBlock, BuildingBlockStatus newStatus) throws ImportException {
      Time transitionTimestamp = PCContext.getCurrentServerTime();
      IMESSignature signature = null;
      try {
         IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
         recipePersistenceService.createBuildingBlockStatusHistoryEntryAndSave(customBuildingBlock.getKey(), customBuildingBlock.getRootLevel(),
            BuildingBlockStatus.DRAFT, newStatus, transitionTimestamp, signature);
      } catch (DatasweepException e) {
         throw new ImportException(e);
      }
   }

   /**
    * Creates and saves one version history record for each individual approval in the header. Each
    * record is linked to the building block by its key and by its root level name in camel case.
    * Approver and timestamp are set only when the file contains them.
    */
   private void createBuildingBlockStatusHistoryFromB2MML(IRecipeStructureModel customBuildingBlock, RecipeBuildingBlockType recipeBuildingBlock)
      throws DatasweepException {
      RecipeBuildingBlockHeader cbbHeader = recipeBuildingBlock.getHeader();
      List<IndividualApprovalType> individualApprovalList = cbbHeader.getIndividualApprovalList();
      for (IndividualApprovalType individualApprovalType : individualApprovalList) {
         IVersionHistoryService versionHistoryService = ServiceFactory.getService(IVersionHistoryService.class);
         IMESVersionHistory history = versionHistoryService.createVersionHistoryForBuildingBlock();
         // set ref data
         history.setRefKey(customBuildingBlock.getKey());
         history.setRefType(customBuildingBlock.getRootLevel().nameCamelCase());
         // set electronic signature
         IMESSignature signature = SignatureConverterHelper.getSignature(individualApprovalType.getSignatureApproved(), getExternalLogger());
         history.setAssignedSignature(signature);
         // set transition instance, from and to status
         history.setTransitionInstance(individualApprovalType.getTransitionInstance());
         history.setFromStatus(individualApprovalType.getFromStatus());
         history.setToStatus(individualApprovalType.getToStatus());
         // set database name, url, http url, iiop url
         history.setActiveDBDatabaseName(individualApprovalType.getActiveDBDatabaseName());
         history.setActiveDBDatabaseUrl(individualApprovalType.getActiveDBSiteId());
         history.setHttpUrl(individualApprovalType.getServerHttpUrl());
         history.setIiopUrl(individualApprovalType.getServerIiopUrl());
         // set approved by
         ApprovedByType approvedByType = individualApprovalType.getApprovedBy();
         if (approvedByType != null) {
            history.setApprovedBy(approvedByType.getStringValue());
         }
         // set timestamp
         ApprovalDateType approvalDateType = individualApprovalType.getApprovalDate();
         if (approvalDateType != null) {
            Calendar approvalDateTime = approvalDateType.getCalendarValue();
            history.setTimestamp(new Time(approvalDateTime));
         }
         // perform save
         history.Save(PCContext.getCurrentServerTime(), null, PCContext.getDefaultAccessPrivilege());
      }
   }

   /**
    * @param masterRecipe
    * @param versionedObjectImportBuilder
    * @param processingType
    * @throws ImportException
    */
   private void assertMasterRecipeDoesNotExist(MasterRecipeType masterRecipe, IVersionedObjectImportBuilder versionedObjectImportBuilder,
                                               final S88ProcessingType processingType) throws ImportException {
      // Cleared first so the lookup below is not answered from cached master recipes.
      PCContext.getFunctions().clearMasterRecipeCache();

      String recipeName = versionedObjectImportBuilder.getName(masterRecipe);
      String recipeRevision = versionedObjectImportBuilder.getRevision(masterRecipe);
      // Name and revision come from the file. Any existing object with this pair stops the import
      // with OBJECT_ALREADY_EXISTS, and the message names the type, e.g. "Master Workflow W1,
      // revision 2 already exists".
      if (null != PCContext.getFunctions().getMasterRecipe(recipeName, recipeRevision)) {
         String message = String.format("%s %s, revision %s already exists", getProcessingTypeAsString(processingType), recipeName, recipeRevision);
         getMessageHandler().addMessage(createSystemErrorMsg(message));
         throw new ImportException(message, ImportException.Reason.OBJECT_ALREADY_EXISTS);
      }
   }

   /**
    * Used only for the duplicate message; processing types other than BATCH and WORKFLOW raise
    * MESRuntimeException.
    */
   private static String getProcessingTypeAsString(final S88ProcessingType processingType) {
      switch (processingType) {
         case BATCH:
            return "Master Recipe";
         case WORKFLOW:
            return "Master Workflow";
         default:
            throw new MESRuntimeException("unsupported choice value for processing type " + processingType);
      }
   }

   /**
    * Creates the workflow graph layer on every call, but loads the client activity list only while
    * its cache is null.
    */
   private void initializeGraphLayer() {
      SingletonProviderGraphEditor.getLayerFactory().createLayer("WF", "Workflow");
      if (ActivityList.getCache() == null) {
         ActivityList.loadClientActivities(PCContext.getServerImpl());
      }
   }

   /**
    * Accepts a null collection; each XmlError becomes a structured message built by the message
    * factory.
    */
   private void addMessages(Collection<XmlError> theVec) {
      if (theVec == null) {
         return;
      }
      IMessageFactory messageFactory = ObjectFactory.getInstance().createObject(IMessageFactory.class);
      for (XmlError xmlError : theVec) {
         getMessageHandler().addMessage(messageFactory.createStructuredMessage(xmlError));
      }
   }

   /**
    * Static check that the current user holds the import privilege; it needs no importer instance.
    */
   public static final boolean hasUserAccessRight() {
      IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
      return accessControlService.hasAccessRight(ACCESS_PRIVILEGE_IMPORT);
   }

   /**
    * Parses the file on its own, without importing, and returns a localized display name of the
    * object kind plus the file name derived from the ID and version. Master recipe documents count
    * as recipe level, with BATCH shown as master recipe and any other processing type as workflow.
    * Building blocks take their level from the builder and must have a header.
    */
   public static Pair<String, String> getObjectNameAndType(File theInputFile) throws ImportException {
      try {
         XmlObject xmlObject = RecipeStructureImporter.getXMLObjectFromInputFile(theInputFile);
         String name = null;
         IDType id = null;
         VersionType version = null;
         HierarchyLevel rootLevel = null;
         RecipeStructureType structureType = null;
         if (xmlObject instanceof MasterRecipeDocument) {
            MasterRecipeDocument masterRecipeDocument = (MasterRecipeDocument) xmlObject;
            MasterRecipeType masterRecipe = masterRecipeDocument.getMasterRecipe();
            S88ProcessingType currentProcessingType = getProcessingType(masterRecipe);
            id = masterRecipe.getID();
            version = masterRecipe.getVersion();
            rootLevel = HierarchyLevel.RECIPE;
            structureType = currentProcessingType == S88ProcessingType.BATCH ? RecipeStructureType.MASTER_RECIPE : RecipeStructureType.WORKFLOW;
         } else if (xmlObject instanceof RecipeBuildingBlockDocument) {
            RecipeBuildingBlockDocument cbbDocument = (RecipeBuildingBlockDocument) xmlObject;
            RecipeBuildingBlockType cbb = cbbDocument.getRecipeBuildingBlock();
            RecipeBuildingBlockHeader cbbHeader = cbb.getHeader();
            if (cbbHeader == null) {
               throw new ImportException("Unexpected B2MML format: RecipeBuildingBlockHeader could not be retrieved");
            }
            id = cbbHeader.getID();
            version = cbbHeader.getVersion();
            IMasterRecipeImportBuilder mrib = ObjectFactory.getInstance().createObject(IMasterRecipeImportBuilder.class);
            rootLevel = mrib.getHierarchyLevel(cbb);
            structureType = RecipeStructureType.BUILDING_BLOCK;
         } else {
            throw new ImportException("Not a supported BML file: " + theInputFile.getName());
         }
         name = HierarchyLevelAndStructureTypeTraits.getLocalizedName(rootLevel, structureType, HierarchyLevelHelper.LetterCase.SENTENCE_CASE, true);
         String fileName = S88File.getFileName(id.getStringValue(), version.getStringValue());
         return new Pair<String, String>(name, fileName);
      } catch (IOException | XmlException ex) {
         throw new ImportException("Could not determine type and name of object");
      }
   }

   /**
    * Failures raised through the base class surface as ImportException with the given message.
    */
   @Override
   void throwException(String theMsg) throws ImportException {
      throw new ImportException(theMsg);
   }

   /**
    * Value wrapper for deduplicating choice elements. Equality and hash use only list name,
    * meaning and value, so the wrapped XML element is ignored, and a HashSet keeps the first
    * element added for each triple.
    */
   private static class ChoiceElementData {
      private String            choiceListName;
      private String            meaning;
      private Long              value;
      private ChoiceElementType choiceElementType;

      public ChoiceElementData(ChoiceElementType ceType) {
         this.choiceListName = ceType.getChoiceListName();
         this.meaning = ceType.getMeaning();
         this.value = ceType.getValue();
         this.choiceElementType = ceType;
      }

      public ChoiceElementType getChoiceElementType() {
         return this.choiceElementType;
      }

      public String getChoicelistName() {
         return this.choiceListName;
      }

      public String getMeaning() {
         return this.meaning;
      }

      public Long getValue() {
         return this.value;
      }

      @Override
      public int hashCode() {
         // The usual 31-based combination over the same three fields that equals compares, with 0
         // for null, so equal objects hash alike.
         final int prime = 31;
         int result = 1;
         result = prime * result + ((choiceListName == null) ? 0 : choiceListName.hashCode());
         result = prime * result + ((meaning == null) ? 0 : meaning.hashCode());
         result = prime * result + ((value == null) ? 0 : value.hashCode());
         return result;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj)
            return true;
         if (obj == null)
            return false;
         if (getClass() != obj.getClass())
            return false;
         // Compares through the getters with null-safe Objects.equals; the getClass test above
         // means a subclass instance never matches.
         final ChoiceElementData other = (ChoiceElementData) obj;
         return Objects.equals(choiceListName, other.getChoicelistName()) &&
            Objects.equals(meaning, other.getMeaning()) && Objects.equals(value, other.getValue());
      }

   }
}
