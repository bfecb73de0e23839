package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ExportException;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.MessageTypeEnum;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.XMLSignatureHelper;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IMasterRecipeDataAggregator;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlObject;

/**
 * Exports one recipe structure as a signed B2MML file. Messages are collected through the message
 * handler and end up in the log file given to the constructor.
 */
public class RecipeStructureExporter extends AbstractExternalLogHandler<ExportException> {


    //--- static members ------------------------------------------------------

    private static final Log LOGGER = LogFactory.getLog(RecipeStructureExporter.class);

    /** Name of the access right required for the recipe export */
    private static final String ACCESS_PRIVILEGE_EXPORT = "RD_AccessRight_Export";


    //--- non-static members --------------------------------------------------

    private File outputFile;



    //---- constructor --------------------------------------------------------

    /**
     * Constructs an instance of the exporter.
     *
     * @param theOutputFile Output-file, in case of a successful export (and generation) the
     *                      result is written to this file after the external-log was created
     *                      successfully.
     * @param theLogFile    Log-file, in case of any error during the export (and generation)
     *                      the possible error-messages (and values selected for validation)
     *                      are written to this file.
     *
     * @throws ExportException If export fails
     */
    public RecipeStructureExporter(File theOutputFile, File theLogFile) throws ExportException {
        super(theLogFile);

        this.outputFile = theOutputFile;

        init();
    }


    //---- exportRootEntity ---------------------------------------------------

    /**
     * Creates the external-recipe for the specified root-entity (in-memory hierarchical structure).
     * <p/>
     * Notes (technical details):
     * 1-the in memory hierarchical structure is firstly extracted to a compact S88-structure
     * 2-the IDs are generated for each entity
     * 3-the compact S88-structure is transformed to the B2MM recipe
     * 4-the recipe is validated and the result should have no XML errors, warnings or infos
     * 5-the recipe with the valid syntax gets signed
     * 6-the recipe is saved to a file with the specified filepath
     *
     * @param rootEntity Recipe root to be exported
     *
     * @return the RE String (XML format), or null if no compact S88-structure could be created
     *
     * @throws ExportException If export fails
     */
    public String exportRootEntity(IRecipeStructureModel rootEntity) throws ExportException {

        IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);

        // transform model to Compact Structure
        ICompactS88Structure compactStructure = recipePersistenceService.extractCompactRepresentation(rootEntity);

        // When no compact structure can be built, this returns null without throwing. It also
        // returns before writeMessagesAndCloseLog, so the message is only queued here.
        if (compactStructure == null) {

            String msg = String.format("cannot create compact S88-structure %s, name %s, version %s", rootEntity.getRootLevel(), rootEntity.getName(), rootEntity.getRevision());
            getMessageHandler().addMessage(createSystemErrorMsg(msg));

            return null;
        }

        ICompactS88RecipeService compactRecipeService = ServiceFactory.getService(ICompactS88RecipeService.class);

        // The guard avoids building the possibly large dump string when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(compactRecipeService.dumpCompactStructure(compactStructure));
        }

        // create recipe-aggregator
        long revisionSystemId = rootEntity.getKey();

        // These types must match a constructor of the class ObjectFactory creates. The second one
        // is primitive long, while params holds the autoboxed Long from revisionSystemId.
        final Class<?>[] parameterTypes = new Class<?>[]{ICompactS88Structure.class, long.class};
        final Object[] params = new Object[]{compactStructure, revisionSystemId};
        IMasterRecipeDataAggregator recipeAggregator = ObjectFactory.getInstance().createObject(IMasterRecipeDataAggregator.class, parameterTypes, params);

        try {
            // generate recipe and validate (raises XML errors when invalid)
            String rcpAsString = createValidatedDocument(RecipeStructureDescriptor.create(rootEntity), recipeAggregator);

            // add xml errors to external-log
            ImportExportUtility.addMessages(getMessageHandler(), XMLErrorUtil.getErrors());

            // The XML validation errors were added to the log just above. A failed generation
            // therefore reaches the log with its validation messages followed by this FATAL entry.
            if (rcpAsString == null) {

                getMessageHandler().addMessage(new StructuredMessage(MessageTypeEnum.FATAL, "Failed to generate output B2MML structure. Please refer to the log file for more information.", new StringMessageLocation("SYSTEM")));
                LOGGER.error("Failed to generate output B2MML structure. Please refer to the log file for more information.");
                throw new ExportException("Failed to generate output B2MML structure. Please refer to the log file for more information.");
            }

            // sign and write to disk
            signGeneratedXMLStringAndCreateOutputFile(rcpAsString, outputFile.getPath());

            return rcpAsString;
        } finally {
            // Runs on success and failure alike, as in RecipeStructureImporter.
            getMessageHandler().writeMessagesAndCloseLog();
        }
    }


    //---- private methods ----------------------------------------------------

    /**
     * Creates and validates Recipe structure.
     */
    private String createValidatedDocument(IRecipeStructureDescriptor recipeStructureDescriptor, IMasterRecipeDataAggregator mrDataAggregator) throws ExportException {
        // Any level other than RECIPE is exported as a building block. At RECIPE level only
        // MASTER_RECIPE and WORKFLOW are accepted, and both take the same path.
        if (recipeStructureDescriptor.getLevel() == HierarchyLevel.RECIPE) {
            if (recipeStructureDescriptor.getType() == RecipeStructureType.MASTER_RECIPE) {
                return createValidatedRecipeDocument(mrDataAggregator);
            } else if (recipeStructureDescriptor.getType() == RecipeStructureType.WORKFLOW) {
                return createValidatedRecipeDocument(mrDataAggregator);
            }
            else {
                String message = String.format("Not allowed export type %s for recipes", recipeStructureDescriptor.getType().nameCamelCase());
                getMessageHandler().addMessage(createSystemErrorMsg(message));
                throw new ExportException(message);
            }
        } else {
            return createValidatedBuildingBlockDocument(recipeStructureDescriptor, mrDataAggregator);
        }
    }


    private String createValidatedRecipeDocument(IMasterRecipeDataAggregator mrda) {
        return validateAndCreateXml(mrda, mrda.getMasterRecipe(true));
    }


    private String createValidatedBuildingBlockDocument(IRecipeStructureDescriptor recipeStructureDescriptor, IMasterRecipeDataAggregator mrda) {
        // The building block template is resolved by the descriptor's name, revision and level,
        // not by the model key.
        return validateAndCreateXml(mrda, mrda.getRecipeBuildingBlock(ServiceFactory.getService(IS88LibraryService.class).
                getBuildingBlockTemplateByNameRevision(recipeStructureDescriptor.getName(),
                    recipeStructureDescriptor.getRevision(),
                    recipeStructureDescriptor.getLevel()),
                true));
    }


    private String validateAndCreateXml(IDataAggregatorBase dataAggregator, XmlObject document) {
        // Validation appends its findings to the shared XMLErrorUtil error list instead of
        // failing. XML is still created afterwards, and the caller reports the collected errors.
        dataAggregator.validate(document, XMLErrorUtil.getErrors());

        return dataAggregator.createXml(document);
    }


    /** Signs the XML string and writes it to the output file
     * @throws ExportException If signing or writing fails */
    private void signGeneratedXMLStringAndCreateOutputFile(String xmlString, String outputFileName) throws ExportException {
        try {
            XMLSignatureHelper.sign(xmlString, outputFileName);
            getMessageHandler().addMessage(createSystemInfoMsg("Export successful"));
        } catch (Exception e) {
            getMessageHandler().addMessage(createSystemErrorMsg("Exception in XML signing or output file generation. Please refer to the log file for more information."));
            LOGGER.error("Exception in XML signing or output file generation. Please refer to the log file for more information.", e);

            throw new ExportException("Exception in XML signing or output file generation. Please refer to the log file for more information.", e);
        }
    }


    /**
     * This is static, so it can be checked before an exporter and its log file are created.
     */
    public static final boolean hasUserAccessRight() {
        IAccessControlService accessControl = ServiceFactory.getService(IAccessControlService.class);
        return accessControl.hasAccessRight(ACCESS_PRIVILEGE_EXPORT);
    }

    /**
     * Loads the entity by name, revision, type and level and exports it
     *
     * @param name  name of the recipe/building block to be exported
     * @param revision revision of the recipe/building block to be exported
     * @param type type of the recipe structure
     * @param level level of the recipe structure
     *
     * @return the exported RE String (XML format), see {@link #exportRootEntity(IRecipeStructureModel)}
     *
     * @throws ExportException If export of recipe root entity fails
     */
    public String exportRootEntity(String name, String revision, RecipeStructureType type, HierarchyLevel level) throws ExportException {
        IRecipeStructureModel rootEntity = loadRecipeStructureModel(name, revision, type, level);
        // A null here covers both a missing entity and a load failure, because
        // loadRecipeStructureModel logs and swallows load exceptions. throwException always
        // throws, so the export below never receives null.
        if (rootEntity == null) {
            final String msg = String.format("Cannot load recipe entity %s, name %s, version %s", level, name, revision);
            getMessageHandler().addMessage(createSystemErrorMsg(msg));
            throwException(msg);
        }

        return exportRootEntity(rootEntity);
    }

    private IRecipeStructureModel loadRecipeStructureModel(String name, String revision, RecipeStructureType type, HierarchyLevel level) {
        IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
        IRecipeStructureModel rootEntity = null;
        try {
            // The descriptor takes name, revision, level, type, which is not the order of this
            // method's parameters.
            rootEntity = recipePersistenceService.loadRecipeStructureModel(new RecipeStructureDescriptor(name, revision, level,type));
        } catch (DatasweepException | MESException e) {
            String message = MESRuntimeException.buildMessage("Error when loading recipe structure model", e);
            // The failure goes to the external log only, and null is returned instead of
            // rethrowing.
            getExternalLogger().error(message, e);
        }
        return rootEntity;
    }

    /**
     * This always throws, so callers can treat a call to it as not returning.
     */
    @Override
    protected void throwException(String msg) throws ExportException {
        throw new ExportException(msg);
    }

}
