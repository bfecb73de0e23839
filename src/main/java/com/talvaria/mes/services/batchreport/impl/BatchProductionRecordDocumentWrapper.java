package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.JasperReportHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.batchrecord.ifc.S88BaseDataUtility;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISingleEventConverter.EventSubtype;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.batchreport.ifc.BatchReportLocalizationHelper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapperExtension;
import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;
import com.talvaria.mes.services.batchreport.ifc.IMESJRDataSource;
import com.talvaria.mes.services.batchreport.ifc.IMaterialBatchParameter;
import com.talvaria.mes.services.batchreport.ifc.performance.IMESB2MMLLazyConvertingRtPhasesJRDataSource;
import com.talvaria.mes.services.batchreport.impl.mfc.MaterialBatchParameter;
import com.talvaria.mes.services.batchreport.impl.performance.EnumEventType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.BatchSizeType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.CommentType;
import org.mesa.xml.b2MMLV0600.CommentsType;
import org.mesa.xml.b2MMLV0600.ControlRecipeRecordType;
import org.mesa.xml.b2MMLV0600.ControlRecipesType;
import org.mesa.xml.b2MMLV0600.DataTypeType;
import org.mesa.xml.b2MMLV0600.EventsType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.OperationsDefinitionRecordType;
import org.mesa.xml.b2MMLV0600.OperationsDefinitionsType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillItemType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;
import org.mesa.xml.b2MMLV0600.ProductionPerformanceRecordType;
import org.mesa.xml.b2MMLV0600.ProductionPerformancesType;
import org.mesa.xml.b2MMLV0600.ProductionResponseType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;
import org.mesa.xml.b2MMLV0600.SingleEventType;
import org.mesa.xml.b2MMLV0600.TextType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;
import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessDataType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionType;

/**
 * Wraps BatchProductionRecordDocument, implements interface
 * {@link IBatchProductionRecordDocumentWrapper}
 */
public class BatchProductionRecordDocumentWrapper implements IBatchProductionRecordDocumentWrapper
{
    private static final Log LOGGER = LogFactory.getLog(BatchProductionRecordDocumentWrapper.class);

    private BatchProductionRecordDocument batchRecord;

    private List<IBatchProductionRecordDocumentWrapper> listForDS;

    private ControlRecipeRecordType executedControlRecipe;

    private ProductionResponseType productionResponse;

    private List<RecipeElementType> procedures;

    private Map<String, RecipeElementType> unitProceduresByID;

    private MultiMap<String, RecipeElementType> unitProceduresByProcedureID;

    private Map<String, RecipeElementType> operationsByID;

    private Map<String, RecipeElementType> operationTemplatesByID;

    /**
     * Contains all runtime entities keyed by their ID
     */
    private Map<RuntimeRecipeElementKey, RecipeElementType> allRuntimeEntitiesByID;

    /**
     * Contains all operations (regular and from template)
     */
    private MultiMap<String, RecipeElementType> allOperationsByUnitProcedureID;

    /**
     * Contains only regular operations, no operations from operation template
     */
    private MultiMap<String, RecipeElementType> regularOperationsByUnitProcedureID;

    private MultiMap<String, RecipeElementType> operationTemplatesByUnitProcedureID;

    private MultiMap<String, RecipeElementType> operationsByOperationTemplateID;

    private Map<String, RecipeElementType> phasesByID;

    private MultiMap<String, RecipeElementType> phasesByUnitProcedureID;

    /** Contains runtime phases for each operation id */
    private MultiMap<String, RecipeElementType> phasesByOperationID;

    /** Contains operation IDs indexed by their containing phase ID */
    private Map<String, String> operationIDByPhaseID;

    /**
     * The last runtime phase completely converted via
     * {@link IRuntimeRecipeElementConverter#convert(IMESRtPhase)}, kept to avoid converting the same phase repeatedly.
     */
    private RecipeElementType currentRtPhaseElement;

    private MultiMap<PersonellIdentificationReferenceKey, PersonnelIdentificationManifestType> personnelIdentificationManifestsByRecordReference;

    private MultiMap<String, SingleEventType> exceptionCommentsByRecordReferenceID;

    private MultiMap<RuntimeRecipeElementKey, SingleEventType> eventsByProceduralElementID;

    private MultiMap<RuntimeRecipeElementKey, SignedActionType> signedActionsByProceduralElementID;

    private List<OperationsMaterialBillItemType> orderRelatedBOMItemList;

    private List<AppendedOrderType> appendedOrders;

    private List<AssignedRtUnitProcedureType> assignedRtUnitProcedures;

    private Map<String, CommentType> commentsByRecordReferenceID;

    private IObjectCache objectCache;

    private IBatchProductionRecordDocumentWrapperExtension customerExtension;

    private static final Set<String> DEPRECATED_METHODS_LOGGED = new HashSet<String>();

    /**
     * The order matters: lookups by ID alone return the first type that matches, with Phase
     * checked first.
     */
    private static final String[] ALL_RECIPE_ELEMENT_TYPES = {
            "Phase", "Operation", "OperationRuntimeTemplate", "UnitProcedure", "Procedure" };

    /**
     * C'tor.
     *
     * @param theBatchRecord {@link BatchProductionRecordDocument} to set
     */
    public BatchProductionRecordDocumentWrapper(BatchProductionRecordDocument theBatchRecord)
    {
        this(theBatchRecord, null);
    }

    /**
     * Constructor.
     *
     * @param theBatchRecord  the batch production record document
     * @param theObjectCache the object cache with runtime phase objects 
     */
    public BatchProductionRecordDocumentWrapper(BatchProductionRecordDocument theBatchRecord, IObjectCache theObjectCache)
    {
        batchRecord = theBatchRecord;
        // The object cache is kept only when lazy phase conversion is switched on. A null cache
        // selects the eager path everywhere: phases are indexed from the document and all phase
        // lookups use the maps built here.
        objectCache = IRuntimeRecipeElementConverter.CONVERT_RUNTIME_PHASES_LAZY ? theObjectCache : null;
        ControlRecipesType controlRecipes = batchRecord.getBatchProductionRecord().getControlRecipes();
        if (controlRecipes == null)
        {
            executedControlRecipe = null;
        }
        else
        {
            // TODO initialize executed control recipe from ProcedureRuntimeReference, if available
            executedControlRecipe = controlRecipes.getControlRecipeRecordArray(0);
            // Only the first control recipe record is indexed. Without control recipes the
            // structure caches are never created and stay null.
            initialize(executedControlRecipe.getControlRecipe().getRecipeElementList());
        }
        // The extension is created through ObjectFactory so a configured implementation can
        // replace it. It receives the raw document after the structure caches are built.
        customerExtension = ObjectFactory.getInstance()
                .createObject(IBatchProductionRecordDocumentWrapperExtension.class);
        customerExtension.addCustomerExtensions(theBatchRecord);
    }

    /**
     * Initializes all caches for the given list of top-level {@link RecipeElementType} elements.
     */
    private void initialize(final List<RecipeElementType> topRuntimeRecipeElementList)
    {
        procedures = new ArrayList<RecipeElementType>();

        // Keyed by ID and type together, because an ID is unique only within its recipe element
        // type.
        allRuntimeEntitiesByID = new LinkedHashMap<RuntimeRecipeElementKey, RecipeElementType>();

        // LinkedHashMaps keep document order, which the data sources built from map values rely
        // on; operationIDByPhaseID is used for lookups only.
        unitProceduresByID = new LinkedHashMap<String, RecipeElementType>();
        unitProceduresByProcedureID = new MultiMap<String, RecipeElementType>();

        // Contains all non-flattened operations: regular ops and ops derived from template
        operationsByID = new LinkedHashMap<String, RecipeElementType>();
        operationTemplatesByID = new LinkedHashMap<String, RecipeElementType>();
        allOperationsByUnitProcedureID = new MultiMap<String, RecipeElementType>();
        regularOperationsByUnitProcedureID = new MultiMap<String, RecipeElementType>();
        operationTemplatesByUnitProcedureID = new MultiMap<String, RecipeElementType>();
        operationsByOperationTemplateID = new MultiMap<String, RecipeElementType>();

        phasesByID = new LinkedHashMap<String, RecipeElementType>();
        operationIDByPhaseID = new HashMap<String, String>();
        phasesByUnitProcedureID = new MultiMap<String, RecipeElementType>();
        phasesByOperationID = new MultiMap<String, RecipeElementType>();

        for (RecipeElementType nextRuntimeRecipeElement : topRuntimeRecipeElementList)
        {
            // Each level fills its children's caches before adding itself, so every
            // insertion-ordered map lists elements in document order within their level.
            initProcedure(nextRuntimeRecipeElement);
        }
    }

    /**
     * @param rtEntityID the ID of the runtime entity
     * @param recipeElementType the recipe element type
     * @return the runtime recipe element
     */
    private RecipeElementType getRuntimeEntityByKey(final String rtEntityID, final String recipeElementType)
    {
        RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(rtEntityID, recipeElementType);
        return allRuntimeEntitiesByID.get(key);
    }

    /**
     * Adds the given runtime entity to the cache of all runtime entities, keyed by ID and recipe element type.
     */
    private void addRuntimeEntityToCache(final RecipeElementType runtimeEntity, final String runtimeEntityID, final String recipeElementType)
    {
        RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(runtimeEntityID, recipeElementType);
        allRuntimeEntitiesByID.put(key, runtimeEntity);
    }

    /**
     * Initializes Procedure specific caches.
     */
    private void initProcedure(final RecipeElementType procedure)
    {
        assertRecipeElementType(procedure, "Procedure");
        String procedureID = procedure.getID().getStringValue();
        for (RecipeElementType nextUnitProcedure : procedure.getRecipeElementList())
        {
            initUnitProcedure(nextUnitProcedure, procedureID);
        }
        procedures.add(procedure);
        addRuntimeEntityToCache(procedure, procedureID, "Procedure");
    }

    /**
     * Initializes the UnitProcedure caches.
     */
    private void initUnitProcedure(final RecipeElementType unitProcedure, final String procedureID)
    {
        assertRecipeElementType(unitProcedure, "UnitProcedure");
        String unitProcedureID = unitProcedure.getID().getStringValue();

        unitProceduresByProcedureID.add(procedureID, unitProcedure);
        for (RecipeElementType nextOperation : unitProcedure.getRecipeElementList())
        {
            initOperation(nextOperation, unitProcedureID);
        }
        unitProceduresByID.put(unitProcedureID, unitProcedure);
        addRuntimeEntityToCache(unitProcedure, unitProcedureID, "UnitProcedure");
    }

    /**
     * Initializes caches for runtime operations (not ops derived from an operation template), and unit procedure specific caches for operations
     */
    private void initOperation(final RecipeElementType operation, final String unitProcedureID)
    {
        // Any child that is not an "Operation" is treated as an operation template.
        // initOperationTemplate then demands type "Other" with sub type
        // "OperationRuntimeTemplate", so any other type throws.
        if ("Operation".equals(operation.getRecipeElementType().getStringValue()))
        {
            initRegularOperation(operation, unitProcedureID, false);
        }
        else
        {
            initOperationTemplate(operation, unitProcedureID);
        }
    }

    /**
     * Initializes caches for the given operation as regular operation or as operation from operation template
     */
    private void initRegularOperation(final RecipeElementType operation, final String unitProcedureID, final boolean fromTemplate)
    {
        assertRecipeElementType(operation, "Operation");
        
        String operationID = operation.getID().getStringValue();
        boolean containsOperationRuntimeTemplateKey = operation.isSetOperationRuntimeTemplateReference();
        // The template reference must match how the operation was reached. An operation found
        // inside a template must carry the reference, and a direct child of a unit procedure must
        // not; either mismatch throws.
        if (fromTemplate)
        {
            if (!containsOperationRuntimeTemplateKey)
            {
                String message = String.format("Operation '%s' is expected to be an operation run (from operation template), but does not have operation template reference!",
                        operationID);
                throw new MESRuntimeException(message);
            }
        }
        else
        {
            if (containsOperationRuntimeTemplateKey)
            {
                String message = String.format("Operation '%s' is expected to be a regular operation (not from operation template), but has operation template reference!",
                        operationID);
                throw new MESRuntimeException(message);
            }
        }

        // In lazy mode phases are not indexed at all. phasesByID, phasesByUnitProcedureID,
        // phasesByOperationID and operationIDByPhaseID stay empty, and phase lookups go to the
        // object cache instead.
        if (objectCache == null)
        {
            for (RecipeElementType nextPhase : operation.getRecipeElementList())
            {
                initPhase(nextPhase, unitProcedureID, operationID);
            }
        }
        operationsByID.put(operationID, operation);
        addRuntimeEntityToCache(operation, operationID, "Operation");

        // Operations from templates are listed per unit procedure in
        // allOperationsByUnitProcedureID but never in regularOperationsByUnitProcedureID.
        allOperationsByUnitProcedureID.add(unitProcedureID, operation);
        if (!fromTemplate)
        {
            regularOperationsByUnitProcedureID.add(unitProcedureID, operation);
        }
    }

    /**
     * Initializes caches for the given operation template (aka operation runtime template) and its operations
     */
    private void initOperationTemplate(final RecipeElementType operationTemplate, final String unitProcedureID)
    {
        assertRecipeElementType(operationTemplate, "Other", "OperationRuntimeTemplate");

        String operationTemplateID = operationTemplate.getID().getStringValue();
        for (RecipeElementType nextOperation : operationTemplate.getRecipeElementList())
        {
            // Registered under the template before it is validated, so a failing validation leaves
            // a partly filled map behind the exception.
            operationsByOperationTemplateID.add(operationTemplateID, nextOperation);
            initRegularOperation(nextOperation, unitProcedureID, true);
        }
        operationTemplatesByID.put(operationTemplateID, operationTemplate);
        addRuntimeEntityToCache(operationTemplate, operationTemplateID, "OperationRuntimeTemplate");

        operationTemplatesByUnitProcedureID.add(unitProcedureID, operationTemplate);
    }

    /**
     * Initializes caches for phase entities.
     */
    private void initPhase(final RecipeElementType phase, final String unitProcedureID, final String operationID)
    {
        assertRecipeElementType(phase, "Phase");
        String phaseID = phase.getID().getStringValue();
        // Each phase is indexed five ways: by ID, by ID and type, under its unit procedure, under
        // its operation, and in reverse to its operation ID.
        phasesByID.put(phaseID, phase);
        addRuntimeEntityToCache(phase, phaseID, "Phase");
        phasesByUnitProcedureID.add(unitProcedureID, phase);
        operationIDByPhaseID.put(phaseID, operationID);
        phasesByOperationID.add(operationID, phase);
    }

    /**
     * @param recipeElement the recipe element to check
     * @param expectedRecipeElementType the expected type
     * @throws MESRuntimeException if the actual type does not match the expected
     *             type
     */
    private void assertRecipeElementType(final RecipeElementType recipeElement, final String expectedRecipeElementType)
    {
        doAssertRecipeElementType(recipeElement, expectedRecipeElementType);
    }

    /**
     * @throws MESRuntimeException if the given actual types do not match the expected
     *             types
     */
    private void assertRecipeElementType(final RecipeElementType recipeElement, final String expectedRecipeElementType, final String expectedRecipeElementSubType)
    {
        doAssertRecipeElementType(recipeElement, expectedRecipeElementType);
        doAssertRecipeElementSubType(recipeElement, expectedRecipeElementSubType);
    }

    private void doAssertRecipeElementType(final RecipeElementType recipeElement, final String expectedRecipeElementType)
    {
        String actualRecipeElementType = recipeElement.getRecipeElementType().getStringValue();
        if (!actualRecipeElementType.equals(expectedRecipeElementType))
        {
            String message = String
                    .format("Actual recipe element type '%s' does not match expected recipe element type '%s'!", actualRecipeElementType, expectedRecipeElementType);
            throw new MESRuntimeException(message);
        }
    }

    private void doAssertRecipeElementSubType(final RecipeElementType recipeElement, final String expectedRecipeElementSubType)
    {
        String actualRecipeElementSubType = recipeElement.getRecipeElementType().getOtherValue();
        if (!actualRecipeElementSubType.equals(expectedRecipeElementSubType))
        {
            String message = String.format(
                    "Actual recipe element sub type '%s' does not match expected recipe element sub type '%s'!",
                    actualRecipeElementSubType, expectedRecipeElementSubType);
            throw new MESRuntimeException(message);
        }
    }

    /**
     * Caches all personnel-identification manifests by reference and reference-type.
     */
    private void initPersonnelIdentificationsMap()
    {
        if (personnelIdentificationManifestsByRecordReference == null)
        {
            personnelIdentificationManifestsByRecordReference = new MultiMap<PersonellIdentificationReferenceKey, PersonnelIdentificationManifestType>();
            if (batchRecord.getBatchProductionRecord().getPersonnelIdentification() == null)
            {
                return;
            }
            for (PersonnelIdentificationManifestType nextPIM : batchRecord.getBatchProductionRecord().getPersonnelIdentification().getPersonnelIdentificationManifestList())
            {
                String recordReference = nextPIM.getRecordReference().getStringValue();
				String externalReference;
				if (nextPIM.isSetExternalReference())
				{
					externalReference = nextPIM.getExternalReference().getStringValue();
				}
				else
				{
					externalReference = null;
				}
				
				String reason;
				if (nextPIM.isSetReason())
				{
					reason = nextPIM.getReason().getStringValue();
				}
				else
				{
					reason = null;
				}
				
				if (reason != null)
				{
					// A manifest with a reason is stored twice: under its reason and under a null
					// reason. A lookup without a reason therefore finds every manifest of the
					// reference. For example, reference R1, external reference CR and reason
					// Reviewed give the keys (R1/CR/Reviewed) and (R1/CR/---).
					PersonellIdentificationReferenceKey key = new PersonellIdentificationReferenceKey(recordReference, externalReference ,reason);
					personnelIdentificationManifestsByRecordReference.add(key, nextPIM);
				}
				
				// The external reference serves as the key's reference-type. Manifests without one
				// are keyed with a null type, which is the fallback entry searched last.
				PersonellIdentificationReferenceKey key = new PersonellIdentificationReferenceKey(recordReference, externalReference ,null);
                personnelIdentificationManifestsByRecordReference.add(key, nextPIM);
            }
        }
    }

    /**
     * Searches the personnel identifications for the given reference over all reference-types.
     *
     * @param referenceID reference to filter for
     * @param reason reason to filter for
     * @return personnel identifications of the first matching reference-type
     */
    private Collection<PersonnelIdentificationManifestType> findPersonnelIdentificationForEvent(final String referenceID, final String reason)
    {
        PersonnelIdentificationManifestReferenceType[] referenceTypes = PersonnelIdentificationManifestReferenceType.values();
        List<String> referenceTypeList = new ArrayList<String>(referenceTypes.length + 1);
        for (PersonnelIdentificationManifestReferenceType nextRefType : referenceTypes)
        {
            referenceTypeList.add(nextRefType.getIdentifier());
        }
        return findPersonnelIdentificationForEvent(referenceID, referenceTypeList, reason);
    }

    private Collection<PersonnelIdentificationManifestType> findPersonnelIdentificationForEvent(final String referenceID, final List<String> referenceTypeList, final String reason)
    {
        // The map is built on first use and reused afterwards, so manifests added to the document
        // later are not seen.
        initPersonnelIdentificationsMap();
        // add null to create key for entries without reference-type
        referenceTypeList.add(null);

        // The first reference-type with any entry wins. The result holds manifests of that one
        // type only and is never merged across types.
        for (String referenceType : referenceTypeList)
        {
            PersonellIdentificationReferenceKey referenceKey = new PersonellIdentificationReferenceKey(referenceID, referenceType, reason);
            if (personnelIdentificationManifestsByRecordReference.containsKey(referenceKey))
            {
                return personnelIdentificationManifestsByRecordReference.get(referenceKey);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Returns the first personnel identification manifest. Similar to
     * {@link #findPersonnelIdentificationForEvent(String, List, String)}, but filters for entries
     * for {@link PersonnelIdentificationManifestReferenceType#CONTROL_RECIPE}
     *
     * @param reason
     * @see #getProductionResponse()
     * @return first {@link PersonnelIdentificationManifestType}, or <code>null</code>
     */
    private PersonnelIdentificationManifestType getFirstPersonnelIdentificationManifest(final String referenceID, final String reason)
    {
        initPersonnelIdentificationsMap();
        // Unlike findPersonnelIdentificationForEvent, there is no fallback to manifests without a
        // reference-type; only control-recipe entries are considered.
        String refTypeIdentifier = PersonnelIdentificationManifestReferenceType.CONTROL_RECIPE.getIdentifier();
        PersonellIdentificationReferenceKey refKey = new PersonellIdentificationReferenceKey(referenceID, refTypeIdentifier, reason);
        return personnelIdentificationManifestsByRecordReference.getFirstValue(refKey);
    }

    /**
     * Initializes the exception-comments. Requires filtering by EventSubType:Comment
     */
    private void initExceptionCommentsMap()
    {
        exceptionCommentsByRecordReferenceID = new MultiMap<String, SingleEventType>();
        List<SingleEventType> allSingleEvents = getAllSingleEvents();
        String eventSubTypeComment = EventSubtype.COMMENT.toString();
        for (SingleEventType nextEvent : allSingleEvents)
        {
            // Only events whose subtype other-value equals the comment subtype are kept; all other
            // events are ignored here.
            if (eventSubTypeComment.equals(nextEvent.getEventSubType().getOtherValue()))
            {
                // Each comment event must carry at least one associated event ID. The first one is
                // the record reference that comments are grouped by.
                String recordRef = nextEvent.getAssociatedEventIDList().get(0).getStringValue();
                exceptionCommentsByRecordReferenceID.add(recordRef, nextEvent);
            }
        }
    }

    /**
     * Caches all events by procedural element reference and recipe element type.
     */
    private void initEventsMap()
    {
        eventsByProceduralElementID = new MultiMap<RuntimeRecipeElementKey, SingleEventType>();
        for (SingleEventType nextEvent : getAllSingleEvents())
        {
            // Events without a procedural element reference are grouped under a null ID and so
            // cannot be reached by any real entity ID.
            String rtEntityID = getProceduralReference(nextEvent);
            String recipeElementType = EnumEventType.getRecipeElementType(nextEvent);
            RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(rtEntityID, recipeElementType);
            eventsByProceduralElementID.add(key, nextEvent);
        }
    }

    private String getProceduralReference(SingleEventType event)
    {
        final String result;
        List<IdentifierType> procElementRefList = event.getProceduralElementReferenceList();
        if (procElementRefList.isEmpty())
        {
            result = null;
        }
        else
        {
            // Only the first procedural element reference counts; further references on the same
            // event are ignored.
            result = procElementRefList.get(0).getStringValue();
        }
        return result;
    }

    private void initSignedActionsMap()
    {
        signedActionsByProceduralElementID = new MultiMap<RuntimeRecipeElementKey, SignedActionType>();
        if (batchRecord.getBatchProductionRecord().getSignedActions() != null)
        {
            for (SignedActionType nextSignedAction : batchRecord.getBatchProductionRecord().getSignedActions().getSignedActionList())
            {
                String rtEntityID = getProceduralReference(nextSignedAction);
                // Signed actions carry their own recipe element type, while for events the type is
                // derived through EnumEventType.
                String recipeElementType = nextSignedAction.getRecipeElementType();
                RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(rtEntityID, recipeElementType);
                signedActionsByProceduralElementID.add(key, nextSignedAction);
            }
        }
    }

    private String getProceduralReference(SignedActionType signedAction)
    {
        final String result;
        IdentifierType externalReference = signedAction.getExternalReference();
		// Signed actions without an external reference are grouped under a null ID.
		if (externalReference == null)
        {
            result = null;
        }
        else
        {
            result = externalReference.getStringValue();
        }
        return result;
    }

    private void initOrderRelatedBOMItemList()
    {
        OperationsDefinitionsType operationsDefinitions = batchRecord.getBatchProductionRecord().getOperationsDefinitions();
        if (operationsDefinitions != null)
        {
            // only the first material bill of the first operations definition record is used
            List<OperationsDefinitionRecordType> operationsDefinitionRecordList = operationsDefinitions.getOperationsDefinitionRecordList();
            // If no definition record or no material bill exists, the list stays null. The lookup
            // is then repeated on each call, and the data source receives null.
            if (CollectionUtils.isNotEmpty(operationsDefinitionRecordList))
            {
                OperationsDefinitionRecordType odRecord = operationsDefinitionRecordList.get(0);
                List<OperationsMaterialBillType> operationsMaterialBillList = odRecord.getOperationsDefinition().getOperationsMaterialBillList();
                if (CollectionUtils.isNotEmpty(operationsMaterialBillList))
                {
                    OperationsMaterialBillType materialBill = operationsMaterialBillList.get(0);
                    // Copied into an ArrayList so getOrderRelatedBOMItemFromIndex can access items
                    // by position.
                    orderRelatedBOMItemList = new ArrayList<OperationsMaterialBillItemType>(materialBill.getOperationsMaterialBillItemList());
                }
            }
        }
    }

    /**
     * initialize the appended Orders list upfront for further access via index
     */
    private void initAppendedOrdersList()
    {
        if(batchRecord.getBatchProductionRecord().getAppendedOrders()!=null)
        {
            appendedOrders=new ArrayList<>(batchRecord.getBatchProductionRecord().getAppendedOrders().getAppendedOrderList());
        }
        else
        {
            // An empty list instead of null marks the list as initialized, so the document is not
            // consulted again.
            appendedOrders=Collections.<AppendedOrderType>emptyList();
        }
    }

    /**
     * initialize the assigned RTUnit Procedure list upfront for further access via index
     */
    private void initAssignedRtUnitProcedureList()
    {
        if (batchRecord.getBatchProductionRecord().getAssignedRtUnitProcedures() != null)
        {
            assignedRtUnitProcedures = new ArrayList<AssignedRtUnitProcedureType>(
                    batchRecord.getBatchProductionRecord().getAssignedRtUnitProcedures().getAssignedRtUnitProcedureList());
        }
        else
        {
            assignedRtUnitProcedures = Collections.<AssignedRtUnitProcedureType> emptyList();
        }
    }

    /**
     * Caches all comments with their reference as key (not their reference-type).
     */
    private void initCommentsMap()
    {
        commentsByRecordReferenceID = new LinkedHashMap<String, CommentType>();
        CommentsType comments = batchRecord.getBatchProductionRecord().getComments();
        if (comments != null)
        {
            for (CommentType nextComment : comments.getCommentList())
            {
                String recordReference = nextComment.getRecordReference().getStringValue();
                // One comment per record reference: a later comment with the same reference
                // replaces the earlier one.
                commentsByRecordReferenceID.put(recordReference, nextComment);
            }
        }
    }

    /**
     * @see IBatchProductionRecordDocumentWrapper#getMe()
     */
    @Override
    public IBatchProductionRecordDocumentWrapper getMe()
    {
        return this;
    }

    /**
     * @return the batchRecord
     */
    @Override
    public BatchProductionRecordDocument getBatchRecord()
    {
        return batchRecord;
    }

    /**
     * @param rtRecipeElement instance of runtime recipe element
     * @return dataSource from the object
     */
    public IMESB2MMLJRDataSource createB2MMLJRDataSource(RecipeElementType rtRecipeElement)
    {
        // Always wraps exactly one element, even when it is null.
        Collection<Object> theObjects = new ArrayList<Object>();
        theObjects.add(rtRecipeElement);
        return createFastPSDataSource(theObjects);
    }

    private JRDataSource createB2MMLLazyConvertingRtPhasesJRDataSource(List<IMESRtPhase> rtPhases)
    {
        Class<?>[] parameterTypes = new Class<?>[] { List.class };
        Object[] arguments = new Object[] { rtPhases };
        // Created through ObjectFactory with a constructor taking the phase list, so the
        // implementation can be replaced by configuration.
        return (JRDataSource) ObjectFactory.getInstance().createObject(IMESB2MMLLazyConvertingRtPhasesJRDataSource.class, parameterTypes, arguments);
    }

    /**
     * @param theObjects objects to convert
     * @return data-source that does a fast send of each property
     */
    public IMESB2MMLJRDataSource createFastPSDataSource(Collection<?> theObjects)
    {
        return IMESB2MMLJRDataSource.createB2MMLJRDataSource(theObjects);
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getDataSource()
     */
    @Override
    public JRDataSource getDataSource()
    {
        if (listForDS == null)
        {
            // created lazily and kept until destruct()
            listForDS = new ArrayList<IBatchProductionRecordDocumentWrapper>();
            // The root data source holds exactly one row, this wrapper, so report fields resolve
            // against its getters. The list also marks the wrapper as live for wasDestructed.
            listForDS.add(this);
        }
        return createFastPSDataSource(listForDS);
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getProductionResponse()
     */
    @Override
    public ProductionResponseType getProductionResponse()
    {
        // Only a found response is cached. A null result causes the document to be searched again
        // on every call.
        if (productionResponse == null)
        {
            ProductionPerformancesType productionPerformances = batchRecord.getBatchProductionRecord().getProductionPerformances();
            if (productionPerformances != null)
            {
                productionResponse = findProductionResponse(productionPerformances);
            }
        }
        return productionResponse;
    }

    /**
     * @param productionPerformances
     * @return the single production response, or <code>null</code>
     */
    private ProductionResponseType findProductionResponse(ProductionPerformancesType productionPerformances)
    {
        List<ProductionPerformanceRecordType> productionPerformanceRecordTypes = productionPerformances.getProductionPerformanceRecordList();
        if (productionPerformanceRecordTypes.isEmpty())
        {
            return null;
        }
        // only one production performance record type is supported
        if (productionPerformanceRecordTypes.size() > 1)
        {
            throw new MESRuntimeException("More than one production performance record type not supported");
        }
        List<ProductionResponseType> productionResponseTypes = productionPerformanceRecordTypes.get(0).getProductionPerformaance().getProductionResponseList();
        if (productionResponseTypes.isEmpty())
        {
            return null;
        }
        // only one production response type is supported
        if (productionResponseTypes.size() > 1)
        {
            throw new MESRuntimeException("More than one production response type not supported");
        }
        return productionResponseTypes.get(0);
    }

    /**
     * Use {@link #getPersonnelIdentificationForProdResponse(String)} with reason "Reviewed"
     */
    @Deprecated
    public JRDataSource getPersonnelIdentificationForProdResponse()
    {
        logDeprecatedMethodInconsistentToTreeCalled("getPersonnelIdentificationForProdResponse()");
        return getPersonnelIdentificationForProdResponse("Reviewed");
    }

    @Override
    public JRDataSource getPersonnelIdentificationForProdResponse(String reason)
    {
        ProductionResponseType productionResponse = getProductionResponse();
        // Expects a production response to exist; the returned data source covers only
        // control-recipe manifests for the given reason.
        String responseID = productionResponse.getID().getStringValue();
        String refType = PersonnelIdentificationManifestReferenceType.CONTROL_RECIPE.getIdentifier();
        return getPersonnelIdentificationByEventTypeReason(responseID, refType, reason);
    }

    /**
     * Use {@link #getPersonnelIdentificationForEventAndType(String, String)} instead.
     */
    @Deprecated
    public JRDataSource getPersonnelIdentificationForEvent(final String referenceID)
    {
        logDeprecatedMethodInconsistentToTreeCalled("getPersonnelIdentificationForEvent(String)");
        // A null reason matches the reason-less keys, which index every manifest of the reference
        // whatever its reason.
        Collection<PersonnelIdentificationManifestType> personnelIdentifications = findPersonnelIdentificationForEvent(referenceID, null);
        return createFastPSDataSource(personnelIdentifications);
    }

    public JRDataSource getPersonnelIdentificationForEventAndType(final String referenceID, final String referenceType)
    {
        return getPersonnelIdentificationByEventTypeReason(referenceID, referenceType, null);
    }

    /**
     * @return data-source of the personnel identifications for the given reference, reference-type and reason
     */
    private JRDataSource getPersonnelIdentificationByEventTypeReason(final String referenceID, final String referenceType,
            final String reason)
    {
        // Capacity 2: the given type plus the null type that findPersonnelIdentificationForEvent
        // appends.
        List<String> referenceTypeList = new ArrayList<String>(2);
        referenceTypeList.add(referenceType);
        Collection<PersonnelIdentificationManifestType> personnelIdentifications = findPersonnelIdentificationForEvent(referenceID, referenceTypeList, reason);
        JRDataSource resultDS = createFastPSDataSource(personnelIdentifications);
        return resultDS;
    }

    /**
     * Same as {@link #getPersonnelIdentificationCommentForProductionResponse(String)} with a line break as separator.
     */
    public String getPersonnelIdentificationCommentForProductionResponse()
    {
        return getPersonnelIdentificationCommentForProductionResponse(StringConstants.LINE_BREAK);
    }

    @Deprecated
    public String getPersonnelIdentificationCommentForProductionResponse(String separator)
    {
        logDeprecatedMethodInconsistentToTreeCalled("getPersonnelIdentificationCommentForProductionResponse(String)");
        return getPersonnelIdentificationCommentByReason(separator, "Reviewed");
    }

    public String getPersonnelIdentificationCommentByReason(String reason)
    {
        return getPersonnelIdentificationCommentByReason(StringConstants.LINE_BREAK, reason);
    }

    public String getPersonnelIdentificationCommentByReason(String separator, String reason)
    {
        ProductionResponseType productionResponse = getProductionResponse();
        String responseID = productionResponse.getID().getStringValue();
        PersonnelIdentificationManifestType personnelIdentificationManifest = getFirstPersonnelIdentificationManifest(responseID, reason);
        if (personnelIdentificationManifest == null)
        {
            return "";
        }
        // The manifest's entry ID is the record reference of the comment holding its text.
        IdentifierType commentID = personnelIdentificationManifest.getEntryID();
        if (commentID == null)
        {
            return "";
        }
        if (commentsByRecordReferenceID == null)
        {
            initCommentsMap();
        }
        String referenceId = commentID.getStringValue();
        // Expects a comment to exist for the entry ID.
        CommentType comment = commentsByRecordReferenceID.get(referenceId);
        List<TextType> commentTextList = comment.getCommentTextList();
        if (commentTextList.isEmpty())
        {
            return "";
        }
        String[] textLines = new String[commentTextList.size()];

        int index = 0;
        for (TextType nextLine : commentTextList)
        {
            textLines[index++] = nextLine.getStringValue();
        }
        // Lines are joined in document order, for example "a" and "b" with a line break give "a"
        // followed by "b" on the next line.
        return StringUtils.join(textLines, separator);
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getOrderRelatedComment()
     */
    @Override
    public String getOrderRelatedComment()
    {
        if (commentsByRecordReferenceID == null)
        {
            initCommentsMap();
        }
        // The order-related comment is the one whose record reference is the batch production
        // record ID.
        IdentifierType uniqueProductionReference = batchRecord.getBatchProductionRecord().getID();
        String recordRef = uniqueProductionReference.getStringValue();
        CommentType comment = commentsByRecordReferenceID.get(recordRef);
        // only the first comment-line is returned
        return comment != null && !comment.getCommentTextList().isEmpty() ?
                comment.getCommentTextList().get(0).getStringValue() :
                null;
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getProcedures()
     */
    @Override
    public JRDataSource getProcedures()
    {
        return createFastPSDataSource(procedures);
    }

    /**
     * @param procedureID parent procedure element ID
     * @return datasource data-source for all sub-recipe elements
     */
    public JRDataSource getUnitProceduresForProcedure(final String procedureID)
    {
        return createFastPSDataSource(unitProceduresByProcedureID.get(procedureID));
    }

    /**
     * @param unitProcedureID procedure ID
     * @return datasource data-source for actual procedure
     */
    public JRDataSource getUnitProcedureByID(final String unitProcedureID)
    {
        return createB2MMLJRDataSource(unitProceduresByID.get(unitProcedureID));
    }

    /**
     * Gets all operations (regular operations and operations derived from op runtime template)
     *
     * @param unitProcedureID parent unit-procedure element ID
     * @return datasource data-source for actual unit procedure
     */
    public JRDataSource getOperationsForUnitProcedure(final String unitProcedureID)
    {
        return createFastPSDataSource(allOperationsByUnitProcedureID.get(unitProcedureID));
    }

    /**
     * Gets regular operations (excluding operations from template)
     *
     * @param unitProcedureID parent unit-procedure element ID
     * @return datasource data-source for actual unit procedure
     */
    public JRDataSource getRegularOperationsForUnitProcedure(final String unitProcedureID)
    {
        return createFastPSDataSource(regularOperationsByUnitProcedureID.get(unitProcedureID));
    }

    /**
     * @param unitProcedureID parent unit-procedure element ID
     * @return datasource data-source for actual unit procedure
     */
    public JRDataSource getOperationTemplatesForUnitProcedure(final String unitProcedureID)
    {
        return createFastPSDataSource(operationTemplatesByUnitProcedureID.get(unitProcedureID));
    }

    /**
     * Gets the regular operations of the unit procedure followed by its operation templates.
     */
    public JRDataSource getRegularOperationsAndOperationTemplatesForUnitProcedure(final String unitProcedureID)
    {
        // Regular operations come first, then the templates; template-derived operations are
        // reached through their templates.
        Collection<RecipeElementType> stdOperations = regularOperationsByUnitProcedureID.get(unitProcedureID);
        Collection<RecipeElementType> stdOperationTemplates = operationTemplatesByUnitProcedureID.get(unitProcedureID);

        List<RecipeElementType> all = new ArrayList<RecipeElementType>();
        all.addAll(stdOperations);
        all.addAll(stdOperationTemplates);
        return createFastPSDataSource(all);
    }

    /**
     * @param operationTemplateID operation template ID
     * @return datasource data-source for regular operations running from_template instance of actual operation template
     */
    public JRDataSource getOperationsForOperationTemplate(final String operationTemplateID)
    {
        return createFastPSDataSource(operationsByOperationTemplateID.get(operationTemplateID));
    }

    /**
     * @param operationID operation element ID
     * @return datasource data-source for actual operation (regular or run of std operation template)
     */
    public JRDataSource getOperationByID(final String operationID)
    {
        return createB2MMLJRDataSource(operationsByID.get(operationID));
    }

    /**
     * @param rtPhaseID phase element ID
     * @return parent runtime operation (regular or run of std template)
     */
    public RecipeElementType getOperationByPhaseID(final String rtPhaseID)
    {
        String operationID = getOperationIDByPhaseID(rtPhaseID);
        return operationsByID.get(operationID);
    }

    /**
     * @param rtPhaseID runtime phase ID
     * @return the operation ID of the parent operation corresponding to the given runtime phase ID
     */
    public String getOperationIDByPhaseID(final String rtPhaseID)
    {
        String operationID;
        if (objectCache != null)
        {
            // In lazy mode the phase ID must be the decimal database key of the phase, for example
            // "12345" becomes 12345L. The parent's key is then converted back into an ID string.
            Long key = convertIDToKey(rtPhaseID);
            IMESRtPhase phase = objectCache.get(IMESRtPhase.class, key);
            operationID = convertKeyToID(phase.getParent().getKey());
        }
        else
        {
            operationID = operationIDByPhaseID.get(rtPhaseID);
        }
        return operationID;
    }

    /**
     * @param operationTemplateID operation runtime template
     * @return datasource data-source of the std op template run used as source for actual regular operation
     */
    public JRDataSource getOperationTemplateByID(final String operationTemplateID)
    {
        return createB2MMLJRDataSource(operationTemplatesByID.get(operationTemplateID));
    }

    /**
     * @return data-source for the visible phases of the given operation
     */
    public JRDataSource getPhasesForOperation(final String operationID)
    {
        return getRtPhaseElementsForOperation(operationID, false);
    }

    /**
     * @return data-source for the phases of the given operation, optionally including hidden phases
     */
    @Deprecated
    public JRDataSource getPhasesForOperation(final String operationID, final boolean withHiddenPhases)
    {
        // Only the call that includes hidden phases is reported as deprecated; the default form is
        // not.
        if (withHiddenPhases)
        {
            logDeprecatedMethodInconsistentToTreeCalled("getPhasesForOperation(true)");
        }
        return getRtPhaseElementsForOperation(operationID, withHiddenPhases);
    }

    private JRDataSource getRtPhaseElementsForOperation(final String operationID, final boolean withHiddenPhases)
    {
        JRDataSource phases;
        if (objectCache != null)
        {
            Long key = convertIDToKey(operationID);
            IMESRtOperation operation = objectCache.get(IMESRtOperation.class, key);
            // In lazy mode the returned data source converts each phase only when the report
            // reaches its row.
            List<IMESRtPhase> rtPhases = S88BaseDataUtility.getVisibleRtPhases(operation, withHiddenPhases);
            phases = createB2MMLLazyConvertingRtPhasesJRDataSource(rtPhases);
        }
        else
        {
            phases = getPhasesDataSource(phasesByOperationID.get(operationID), withHiddenPhases);
        }
        return phases;
    }

    /**
     * @return data-source for the visible phases of the given unit procedure
     */
    public JRDataSource getPhasesForUnitProcedure(final String unitProcedureID)
    {
        return getRtPhaseElementsForUnitProcedure(unitProcedureID, false);
    }

    /**
     * @return data-source for the phases of the given unit procedure, optionally including hidden phases
     */
    @Deprecated
    public JRDataSource getPhasesForUnitProcedure(final String unitProcedureID, final boolean withHiddenPhases)
    {
        if (withHiddenPhases)
        {
            logDeprecatedMethodInconsistentToTreeCalled("getPhasesForUnitProcedure(true)");
        }
        return getRtPhaseElementsForUnitProcedure(unitProcedureID, withHiddenPhases);
    }

    private JRDataSource getRtPhaseElementsForUnitProcedure(final String unitProcedureID, final boolean withHiddenPhases)
    {
        JRDataSource phases;
        if (objectCache != null)
        {
            Long key = convertIDToKey(unitProcedureID);
            IMESRtUnitProcedure procedure = objectCache.get(IMESRtUnitProcedure.class, key);
            List<IMESRtPhase> rtPhases = new ArrayList<IMESRtPhase>();
            addVisibleRtPhasesOfRtUnitProcedure(procedure, rtPhases, withHiddenPhases);
            phases = createB2MMLLazyConvertingRtPhasesJRDataSource(rtPhases);
        }
        else
        {
            phases = getPhasesDataSource(phasesByUnitProcedureID.get(unitProcedureID), withHiddenPhases);
        }
        return phases;
    }

    private static void addVisibleRtPhasesOfRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure, List<IMESRtPhase> rtPhases, boolean withHiddenPhases)
    {
        try
        {
            // Regular operations are added before those derived from operation templates. The lazy
            // result is therefore grouped by operation kind, not in the interleaved document order
            // that allOperationsByUnitProcedureID keeps.
            addVisibleRtPhasesOfRtOperations(rtUnitProcedure.getAllRtOperationsRegular(), rtPhases, withHiddenPhases);
            addVisibleRtPhasesOfRtOperations(rtUnitProcedure.getAllRtOperationsDerivedFromOperationRtTemplate(), rtPhases, withHiddenPhases);
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Could not load runtime operations or runtime unit procedure with key " + rtUnitProcedure.getKey(), e);
        }
    }

    private static void addVisibleRtPhasesOfRtOperations(List<IMESRtOperation> rtOperations, List<IMESRtPhase> rtPhases, boolean withHiddenPhases)
    {
        for (IMESRtOperation nextOperation : rtOperations)
        {
            rtPhases.addAll(S88BaseDataUtility.getVisibleRtPhases(nextOperation, withHiddenPhases));
        }

    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getPhases()
     */
    @Override
    public JRDataSource getPhases()
    {
        return getRtPhaseElements(false);
    }

    /**
     * Controls whether hidden phases shall be included in the data-source or not.
     *
     * @return data-source for phases
     */
    @Deprecated
    public JRDataSource getPhases(final boolean withHiddenPhases)
    {
        if (withHiddenPhases)
        {
            logDeprecatedMethodInconsistentToTreeCalled("getPhases(true)");
        }
        return getRtPhaseElements(withHiddenPhases);
    }

    /**
     * Helper method for {@link #getPhases(boolean)}.
     */
    private JRDataSource getRtPhaseElements(final boolean withHiddenPhases)
    {
        JRDataSource phases;
        if (objectCache != null)
        {
            // In lazy mode this covers every runtime procedure in the object cache, not just those
            // in the batch record document.
            List<IMESRtProcedure> procedureUnitProcedures = objectCache.getObjects(IMESRtProcedure.class);
            List<IMESRtPhase> rtPhases = new ArrayList<IMESRtPhase>();
            addVisibleRtPhasesOfRtProcedures(procedureUnitProcedures, rtPhases, withHiddenPhases);
            phases = createB2MMLLazyConvertingRtPhasesJRDataSource(rtPhases);
        }
        else
        {
            phases = getPhasesDataSource(phasesByID.values(), withHiddenPhases);
        }
        return phases;
    }

    private void addVisibleRtPhasesOfRtProcedures(List<IMESRtProcedure> rtProcedures, List<IMESRtPhase> rtPhases, boolean withHiddenPhases)
    {
        for (IMESRtProcedure nextProcedure : rtProcedures)
        {
            for (IMESRtUnitProcedure nextUnitProcedure : nextProcedure.getAllRtUnitProcedures())
            {
                addVisibleRtPhasesOfRtUnitProcedure(nextUnitProcedure, rtPhases, withHiddenPhases);
            }
        }
    }

    private JRDataSource getPhasesDataSource(Collection<RecipeElementType> allPhases, boolean withHiddenPhases)
    {
        Collection<RecipeElementType> resultPhases;
        if (withHiddenPhases)
        {
            resultPhases = allPhases;
        }
        else
        {
            // Hidden phases are filtered unless explicitly requested; only the deprecated
            // overloads can request them.
            resultPhases = S88BaseDataUtility.filterOutHiddenRtPhaseElements(allPhases);
        }
        return createFastPSDataSource(resultPhases);
    }

    /**
     * @deprecated use {@link #getRuntimeEntityByIdAndType(String, String)} with
     *             type "Phase"
     */
    @Deprecated
    public JRDataSource getPhaseByID(final String phaseID)
    {
        logDeprecatedMethodCalled("getPhaseByID(String)");
        return createB2MMLJRDataSource(getRtPhaseElementByID(phaseID, "getPhaseByID"));
    }

    /**
     * A phase ID is unique, an operation ID too, but not an operation ID and a phase ID together.
     *
     * @param rtEntityID the ID of the runtime entity
     * @param recipeElementType the type of the recipe element
     * @return Data Source of recipe element with given ID and type
     */
    public JRDataSource getRuntimeEntityByIdAndType(final String rtEntityID, final String recipeElementType)
    {
        final RecipeElementType rtEntity;
        // In lazy mode phases are not in allRuntimeEntitiesByID. They are fetched from the object
        // cache and given a basic conversion on every call, without using currentRtPhaseElement.
        if (objectCache != null && "Phase".equals(recipeElementType))
        {
            rtEntity = convertBasicRtPhase(rtEntityID);
        }
        else
        {
            rtEntity = getRuntimeEntityByKey(rtEntityID, recipeElementType);
        }
        // A miss is only logged. The data source returned still wraps a single null element.
        if (rtEntity == null)
        {
            LOGGER.error("Runtime entity with ID '" + rtEntityID + "' of type '"
                    + recipeElementType + "' neither found in batch-record nor in cache");
        }
        return createB2MMLJRDataSource(rtEntity);
    }

    /**
     * @param rtEntityID the ID of the runtime entity
     * @return data-source of the first runtime entity found with the given ID, or an empty data-source
     */
    @Deprecated
    public JRDataSource getRuntimeEntityById(final String rtEntityID)
    {
        logDeprecatedMethodCalled("getRuntimeEntityById(String)");
        RecipeElementType rtEntity = findRuntimeEntityById(rtEntityID);
        // The document maps are searched first. The object cache is tried only for phases and only
        // in lazy mode, with a basic rather than a complete conversion.
        if (rtEntity == null && objectCache != null)
        {
            // search runtime phase only in cache (and convert extensive required data only for it)
            rtEntity = convertBasicRtPhase(rtEntityID);
        }
        if (rtEntity == null)
        {
            LOGGER.error("Runtime entity with ID '" + rtEntityID + "' neither found in batch-record nor in cache");
            // Unlike getRuntimeEntityByIdAndType, a miss yields an empty data source rather than
            // one holding null.
            return createFastPSDataSource(Collections.emptyList());
        }
        return createB2MMLJRDataSource(rtEntity);
    }

    private RecipeElementType findRuntimeEntityById(final String rtEntityID)
    {
        // The order of ALL_RECIPE_ELEMENT_TYPES decides the winner when IDs collide across types.
        // If a phase and an operation both have ID 100, the phase is returned.
        for (String recipeElementType : ALL_RECIPE_ELEMENT_TYPES)
        {
            RecipeElementType result = getRuntimeEntityByKey(rtEntityID, recipeElementType);
            if (result != null)
            {
                return result;
            }
        }
        return null;
    }

    private String convertKeyToID(final long dbKey)
    {
        IIDConverter converter = ServiceFactory.getService(IIDConverter.class);
        return converter.convert(dbKey).getStringValue();
    }

    private long convertIDToKey(final String id)
    {
        // Throws NumberFormatException for any ID that is not a decimal long, so only IDs issued
        // from database keys work in lazy mode.
        return Long.parseLong(id);
    }

    private RecipeElementType convertBasicRtPhase(final String rtPhaseID)
    {
        Long key = convertIDToKey(rtPhaseID);
        IMESRtPhase runtimePhase = objectCache.get(IMESRtPhase.class, key);
        IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
        return converter.convertBasicPhaseEntity(runtimePhase);
    }

    private RecipeElementType convertCompleteRtPhase(final String rtPhaseID)
    {
        Long key = convertIDToKey(rtPhaseID);
        IMESRtPhase runtimePhase = objectCache.get(IMESRtPhase.class, key);
        // Returns null for a phase missing from the object cache, which getRtPhaseElementByID then
        // logs.
        if (runtimePhase == null)
        {
            return null;
        }
        IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
        return converter.convert(runtimePhase);
    }

    /**
     * @return the recipe element type, or its other-value if the type is "Other"
     */
    public String getRuntimeEntityType(final RecipeElementTypeType runtimeEntityType)
    {
        String runtimeEntityTypeStr = runtimeEntityType.getStringValue();
        // Template elements have type "Other", so their other-value, such as
        // "OperationRuntimeTemplate", is returned instead.
        if ("Other".equals(runtimeEntityTypeStr))
        {
            runtimeEntityTypeStr = runtimeEntityType.getOtherValue();
        }
        return runtimeEntityTypeStr;
    }

    /**
     * @param targetID unique ID of the comment target entity
     * @return DataSource for the expected JR designtime field of type BatchProductionRecord.CommentsDS
     */
    public JRDataSource getCommentsByTargetID(final String targetID)
    {
        if (exceptionCommentsByRecordReferenceID == null)
        {
            initExceptionCommentsMap();
        }
        return createFastPSDataSource(exceptionCommentsByRecordReferenceID.get(targetID));
    }

    /**
     * @return the executed control recipe record, or <code>null</code> if the batch record has no control recipes
     */
    @Override
    public ControlRecipeRecordType getExecutedControlRecipe()
    {
        return executedControlRecipe;
    }

    private List<SingleEventType> getAllSingleEvents()
    {
        EventsType events = batchRecord.getBatchProductionRecord().getEvents();
        List<SingleEventType> result;
        if (events != null)
        {
            result = events.getEventList();
        }
        else
        {
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * @return DataSource for the expected JR designtime field of type BatchProductionRecord.EventsDS
     */
    public JRDataSource getEvents()
    {
        return createFastPSDataSource(getAllSingleEvents());
    }

    /**
     * same method as in {@link IBatchProductionRecordDocumentWrapper}
     *
     * @return DataSource which contains only events of the specified type
     */
    @Override
    public JRDataSource getEventsOfSubtype(String subtype)
    {
        List<SingleEventType> filteredEvents = new ArrayList<SingleEventType>();
        for (SingleEventType next : getAllSingleEvents())
        {
            // Matches the subtype's other-value exactly and case-sensitively; subtype must not be
            // null.
            if (subtype.equals(next.getEventSubType().getOtherValue()))
            {
                filteredEvents.add(next);
            }
        }
        return createFastPSDataSource(filteredEvents);
    }

    /**
     * @param rtEntityID         unique ID of the recipe element
     * @param recipeElementType the type of the recipe element (i.e. Procedure, UnitProcedure, Operation, Phase, OperationRuntimeTemplate...)
     * @return DataSource for the expected JR designtime field of type BatchProductionRecord.EventsDS
     */
    public JRDataSource getEventsByProcElementRefAndType(final String rtEntityID, final String recipeElementType)
    {
        if (eventsByProceduralElementID == null)
        {
            initEventsMap();
        }
        RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(rtEntityID, recipeElementType);
        return createFastPSDataSource(eventsByProceduralElementID.get(key));
    }

    public IMESJRDataSource getSignedActionsByProcElementRefAndType(String rtEntityID, String recipeElementType)
    {
        if (signedActionsByProceduralElementID == null)
        {
            initSignedActionsMap();
        }
        RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(rtEntityID, recipeElementType);
        return createFastPSDataSource(signedActionsByProceduralElementID.get(key));
    }

    /**
     * @param rtEntityID
     *            ID of the runtime entity
     * @return DataSource for the expected JR designtime field of type
     *         Batch<i>ProductionRecord</i>.EventsDS
     */
    @Deprecated
    public JRDataSource getEventsByProcElementRef(final String rtEntityID)
    {
        logDeprecatedMethodCalled("getEventsByProcElementRef(String)");
        for (String recipeElementType : ALL_RECIPE_ELEMENT_TYPES)
        {
            // Types are tried in ALL_RECIPE_ELEMENT_TYPES order, and the events of the first type
            // that has an entity with this ID are returned. An ID known under no type throws.
            if (existsRuntimeEntityWithIdAndType(rtEntityID, recipeElementType))
            {
                return getEventsByProcElementRefAndType(rtEntityID, recipeElementType);
            }
        }
        throw new MESRuntimeException("Unknown runtime ID: " + rtEntityID);
    }

    private boolean existsRuntimeEntityWithIdAndType(final String rtEntityID, final String recipeElementType)
    {
        Object rtEntity;
        // In lazy mode a phase counts as existing when the object cache holds it; no conversion is
        // done for this check.
        if (objectCache != null && "Phase".equals(recipeElementType))
        {
            Long key = convertIDToKey(rtEntityID);
            rtEntity = objectCache.get(IMESRtPhase.class, key);
        }
        else
        {
            rtEntity = getRuntimeEntityByKey(rtEntityID, recipeElementType);
        }
        return rtEntity != null;
    }

    /**
     * Same as {@link #getParameterAttribute(String, String, String, boolean)}, converting to HTML only if
     * {@link #convertToHTML(String)} says so for the parameter.
     */
    @Deprecated
    public String getParameterAttribute(final String phaseID, final String parameterName, final String attributeName)
    {
        // HTML conversion is applied only to the parameter named "Instruction".
        return getParameterAttribute(phaseID, parameterName, attributeName, convertToHTML(parameterName));
    }

    /**
     * @param parameterName
     *            the name of the designtime parameter
     * @return <code>true</code> if the given parameter is expected to contain HTML
     *         conform strings
     */
    private boolean convertToHTML(final String parameterName)
    {
        return "Instruction".equals(parameterName);
    }

    /**
     * @return the attribute value of the given parameter of the runtime phase with the given ID
     */
    @Deprecated
    public String getParameterAttribute(final String phaseID, final String parameterName, final String attributeName,
            final boolean toHTML)
    {
        logDeprecatedMethodCalled("getParameterAttribute(String, String, String, boolean)");
        return getParameterAttributeValue(getRtPhaseElementByID(phaseID, "getParameterAttribute"), parameterName, attributeName, toHTML);
    }

    /**
     * @return the attribute value of the given parameter of the runtime phase, without HTML conversion
     */
    public String getParameterAttributeOfRuntimePhase(final RecipeElementType phase, final String parameterName,
            final String attributeName)
    {
        boolean toHTML = false;
        return getParameterAttributeValue(phase, parameterName, attributeName, toHTML);
    }

    /**
     * @return the attribute value of the given process parameter of the runtime phase, or <code>null</code>
     */
    public String getParameterAttributeValue(final RecipeElementType phase, final String parameterName,
            final String attributeName, final boolean toHTML)
    {
        // The first matching parameter that has the attribute wins; parameters that match by name
        // but lack the attribute are skipped.
        for (BatchParameterType nextParameter : phase.getParameterList())
        {
            if (!isMatchingProcessParameterOfName(nextParameter, parameterName))
            {
                continue;
            }

            Pair<BatchValueType, ValueStringType> uom = getBatchValueForAttribute(nextParameter, attributeName);
            // Retries with the new naming convention only if the first lookup fails. For example,
            // "mAX" is retried as "MAX". When the first lookup fails the name needs at least two
            // characters.
            if (uom == null && isOldConventionMultipleUpperCaseLetters(attributeName))
            {
                // If not found for xXX (old convention), retry with XXX (new convention)
                uom = getBatchValueForAttribute(nextParameter, oldToNewConventionMultipleUpperCaseLetters(attributeName));
            }

            if (uom != null)
            {
                return convertToString(uom.getFirst(), uom.getSecond(), toHTML);
            }
        }
        return null;
    }

    /**
     * @return <code>true</code> if the parameter-name matches the given custom
     *             parameter-name
     */
    private boolean isMatchingProcessParameterOfName(final BatchParameterType batchParameter, final String requiredParameterName)
    {
        return isMatchingProcessParameterOfClassAndName(batchParameter, null, requiredParameterName, true);
    }

    private boolean isMatchingProcessParameterOfClass(final BatchParameterType batchParameter, final String requiredParameterClassName)
    {
        return isMatchingProcessParameterOfClassAndName(batchParameter, requiredParameterClassName, null, false);
    }

    /**
     * @param exact <code>true</code> indicates that the internal name matches exactly, <code>false</code> indicates that
     *      the grouping-identifier matches exactly if set, otherwise the internal name starts with the given parameter-name
     * @return <code>true</code> if the given process parameter is of the required class and/or name
     */
    private boolean isMatchingProcessParameterOfClassAndName(final BatchParameterType batchParameter, final String requiredParameterClassName,
            final String requiredParameterName, final boolean exact)
    {
        if (!isProcessParameter(batchParameter))
        {
            return false;
        }
        ProcessParameterType processParameter = batchParameter.getProcessParameter();
        if (processParameter == null)
        {
            return false;
        }
        // A null class or null name skips that criterion, so passing both null matches every
        // process parameter.
        if (requiredParameterClassName != null)
        {
            String parameterClassName = processParameter.getParameterClassName();
            if (!requiredParameterClassName.equals(parameterClassName))
            {
                return false;
            }
        }
        if (requiredParameterName != null)
        {
            String internalName = processParameter.getInternalName();
            boolean matches;
            // Exact mode compares the internal name. Non-exact mode uses the grouping identifier
            // when set; otherwise it uses a prefix test, so a required name "Table1" matches the
            // internal name "Table1Text".
            if (exact)
            {
                matches = internalName.equals(requiredParameterName);
            }
            else
            {
                String groupingIdentifier = batchParameter.getGroupingIdentifier();
                if (StringUtils.isNotEmpty(groupingIdentifier))
                {
                    matches = groupingIdentifier.equals(requiredParameterName);
                }
                else
                {
                    matches = internalName.startsWith(requiredParameterName);
                }
            }
            if (!matches)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the {@link BatchValueType} with the requested {@link ValueStringType}
     *         or <code>null</code> if not found
     */
    private Pair<BatchValueType, ValueStringType> getBatchValueForAttribute(final BatchParameterType batchParameter, final String attributeName)
    {
        for (BatchValueType nextValue : batchParameter.getValueList())
        {
            for (ValueStringType nextString : nextValue.getValueStringList())
            {
                // The first value string with the attribute name wins, searched across all values
                // of the parameter in order.
                if (nextString.getName().equals(attributeName))
                {
                    return new Pair<BatchValueType, ValueStringType>(nextValue, nextString);
                }
            }
        }
        return null;
    }

    /**
     *
     * @param attributeName the name of the attribute
     * @return <code>true</code> if the name has the following convention: Lower +
     *         Uppercase
     */
    private boolean isOldConventionMultipleUpperCaseLetters(final String attributeName)
    {
        return Character.isLowerCase(attributeName.charAt(0)) && Character.isUpperCase(attributeName.charAt(1));
    }

    /**
     *
     * @param attributeName the name of the attribute
     * @return the attribute name of the new convention.
     */
    private String oldToNewConventionMultipleUpperCaseLetters(final String attributeName)
    {
        return attributeName.substring(0, 1).toUpperCase(Locale.US) + attributeName.substring(1);
    }

    private String convertToString(final BatchValueType value, final ValueStringType stringValue, final boolean toHTML)
    {
        DataTypeType dataType = value.getDataType();
        // Choice elements return their numeric value. Only the "string" data type gets HTML
        // handling, and only when toHTML is set.
        if (MESB2MMLConstants.isChoiceElement(dataType))
        {
            return Long.toString(value.getChoiceElement().getValue());
        }
        else
        {
            String result = stringValue.getStringValue();
            if ("string".equals(dataType.getStringValue()))
            {
                result = JasperReportHelper.toHTMLString(result, toHTML);
            }
            return result;
        }
    }

    /**
     * @deprecated use
     *             {@link #getParameterAttributeUoMOfRuntimePhase(RecipeElementType, String, String)}
     *             instead
     */
    @Deprecated
    public String getParameterAttributeUoM(final String phaseID, final String parameterName, final String attributeName)
    {
        logDeprecatedMethodCalled("getParameterAttributeUoM(String, String, String)");
        return getParameterAttributeUoMOfRuntimePhase(getRtPhaseElementByID(phaseID, "getParameterAttributeUoM"), parameterName, attributeName);
    }

    /**
     * @return the unit of measure of the given attribute of the given process parameter, or <code>null</code>
     */
    public String getParameterAttributeUoMOfRuntimePhase(final RecipeElementType rtPhase, final String parameterName, final String attributeName)
    {
        for (BatchParameterType nextParameter : rtPhase.getParameterList())
        {
            if (!isProcessParameter(nextParameter))
            {
                continue;
            }

            String internalName = nextParameter.getProcessParameter().getInternalName();
            // Unlike getParameterAttributeValue, only an exact internal-name match counts here;
            // grouping identifiers are not considered.
            if (!internalName.equals(parameterName))
            {
                continue;
            }

            Pair<BatchValueType, ValueStringType> uom = getBatchValueForAttribute(nextParameter, attributeName);

            if (uom == null && isOldConventionMultipleUpperCaseLetters(attributeName))
            {
                // If not found for xXX (old convention), retry with XXX (new convention)
                uom = getBatchValueForAttribute(nextParameter, oldToNewConventionMultipleUpperCaseLetters(attributeName));
            }

            if (uom != null)
            {
                // The unit belongs to the batch value that holds the attribute, not to the
                // parameter as a whole.
                return uom.getFirst().getUnitOfMeasure().getStringValue();
            }
        }
        return null;
    }

    private boolean isProcessParameter(final BatchParameterType batchParameter)
    {
        return "ProcessParameter".equals(batchParameter.getParameterType().getStringValue());
    }

    /**
     * @deprecated use
     *             {@link #getValueOfRuntimePhase(RecipeElementType, String)}
     *             {@link #getProcessValueOfRuntimePhase(RecipeElementType, String)}
     *             instead
     */
    @Deprecated
    public String getPhaseValue(final String phaseID, final String valueName)
    {
        logDeprecatedMethodCalled("getPhaseValue(String, String)");
        return getProcessValueOfPhase(phaseID, valueName).getLocalizedStringValue();
    }

    /**
     * @return the localized value of the given process value of the runtime phase
     */
    public String getValueOfRuntimePhase(final RecipeElementType rtPhase, final String valueName)
    {
        return getProcessValueOfRuntimePhase(rtPhase, valueName).getLocalizedStringValue();
    }

    /**
     * @deprecated use
     *             {@link #getProcessValueOfRuntimePhase(RecipeElementType, String)}
     *             instead
     */
    @Deprecated
    public IProcessValueWrapper getProcessValueOfPhase(final String phaseID, final String valueName)
    {
        logDeprecatedMethodCalled("getProcessValueOfPhase(String, String)");
        return getProcessValueOfRuntimePhase(getRtPhaseElementByID(phaseID, "getProcessValueOfPhase"), valueName);
    }

    /**
     * @return the first process value of the runtime phase with the given name, or <code>null</code>
     */
    public IProcessValueWrapper getProcessValueOfRuntimePhase(final RecipeElementType rtPhase, final String valueName)
    {
        for (ProcessDataType nextProcessData : rtPhase.getProcessDataList())
        {
            for (ProcessValueType nextProcessValue : nextProcessData.getProcessValueList())
            {
                // Returns the first process value with the given ID across all process data.
                // Callers that read its string directly expect it to exist.
                if (nextProcessValue.getID().getStringValue().equals(valueName))
                {
                    return ProcessValueWrapper.getProcessValueWrapper(nextProcessValue);
                }
            }
        }
        return null;
    }

    /**
     * @return the raw string value of the given process value of the runtime phase
     */
    public String getBundleParameterIdentifierOfPhase(final RecipeElementType rtPhase, final String valueName)
    {
        return getProcessValueOfRuntimePhase(rtPhase, valueName).getStringValue();
    }

    /**
     * @deprecated use {@link #getProcessDataListOfRuntimePhase(RecipeElementType)} instead
     */
    @Deprecated
    public List<IProcessDataWrapper> getProcessDataOfPhase(final String phaseID)
    {
        logDeprecatedMethodCalled("getProcessDataOfPhase(String)");
        return getProcessDataListOfRuntimePhase(getRtPhaseElementByID(phaseID, "getProcessDataOfPhase"));
    }

    /**
     * @return wrappers for all process data of the runtime phase
     */
    public List<IProcessDataWrapper> getProcessDataListOfRuntimePhase(final RecipeElementType rtPhase)
    {
        List<IProcessDataWrapper> processDataWrapperList = new ArrayList<IProcessDataWrapper>();
        for (ProcessDataType nextProcessData : rtPhase.getProcessDataList())
        {
            processDataWrapperList.add(new ProcessDataWrapper(nextProcessData));
        }
        return processDataWrapperList;
    }

    /**
     * @deprecated use {@link #getPhaseValueListOfRuntimePhase(RecipeElementType, String)} instead
     */
    @Deprecated
    public List<String> getPhaseValueList(final String phaseID, final String valueName)
    {
        logDeprecatedMethodCalled("getPhaseValueList(String, String)");
        return getPhaseValueListOfRuntimePhase(getRtPhaseElementByID(phaseID, "getPhaseValueList"), valueName);
    }

    /**
     * @return the localized values of all process values of the runtime phase with the given name
     */
    public List<String> getPhaseValueListOfRuntimePhase(final RecipeElementType rtPhase, final String valueName)
    {
        List<String> resultList = new ArrayList<String>();
        for (ProcessDataType nextProcessData : rtPhase.getProcessDataList())
        {
            for (ProcessValueType nextProcessValue : nextProcessData.getProcessValueList())
            {
                if (nextProcessValue.getID().getStringValue().equals(valueName))
                {
                    String localizedStringValue = ProcessValueWrapper.getProcessValueWrapper(nextProcessValue).getLocalizedStringValue();
                    resultList.add(localizedStringValue);
                }
            }
        }
        return resultList;
    }

    /**
     * @deprecated use {@link #getProcessDataOfRuntimePhase(RecipeElementType)} instead
     */
    @Deprecated
    public JRDataSource getPhaseProcessData(final String phaseID)
    {
        logDeprecatedMethodCalled("getPhaseProcessData(String)");
        return getProcessDataOfRuntimePhase(getRtPhaseElementByID(phaseID, "getPhaseProcessData"));
    }

    /**
     * @return data-source of the process data of the runtime phase, empty if the phase is <code>null</code>
     */
    public JRDataSource getProcessDataOfRuntimePhase(final RecipeElementType rtPhase)
    {
        return createFastPSDataSource(rtPhase == null ? Collections.<ProcessDataType>emptyList() : rtPhase.getProcessDataList());
    }

    /**
     * @return the first value string of the first value in the list
     */
    public String getValueFromProcessValue(final List<BatchValueType> list)
    {
        // The list must be non-empty and its first value must have at least one value string.
        return list.get(0).getValueStringList().get(0).getStringValue();
    }

    /**
     * @deprecated use {@link #getMaterialInputParameterOfRuntimePhase(RecipeElementType)} instead
     */
    @Deprecated
    public List<MaterialParameterType> getMaterialInputParameters(final String phaseID)
    {
        logDeprecatedMethodCalled("getMaterialInputParameters(String)");
        return getMaterialInputParameterOfRuntimePhase(getRtPhaseElementByID(phaseID, "getMaterialInputParameters"));
    }

    /**
     * @deprecated use {@link #getMaterialOutputParameterOfRuntimePhase(RecipeElementType)} instead
     */
    @Deprecated
    public List<MaterialParameterType> getMaterialOutputParameters(final String phaseID)
    {
        logDeprecatedMethodCalled("getMaterialOutputParameters(String)");
        return getMaterialOutputParameterOfRuntimePhase(getRtPhaseElementByID(phaseID, "getMaterialOutputParameters"));
    }

    /**
     * @return the material input parameters of the runtime phase
     */
    public List<MaterialParameterType> getMaterialInputParameterOfRuntimePhase(final RecipeElementType rtPhase)
    {
        return MaterialBatchParameter.getMaterialParametersOfMFCType(rtPhase, MFCTypeType.INPUT);
    }

    /**
     * @return the material output parameters of the runtime phase
     */
    public List<MaterialParameterType> getMaterialOutputParameterOfRuntimePhase(final RecipeElementType rtPhase)
    {
        return MaterialBatchParameter.getMaterialParametersOfMFCType(rtPhase, MFCTypeType.OUTPUT);
    }

    /**
     * @return the material input batch parameters of the runtime phase
     */
    public List<IMaterialBatchParameter> getMaterialInputBatchParameterOfRuntimePhase(final RecipeElementType rtPhase)
    {
        return MaterialBatchParameter.getMaterialBatchParametersOfMFCType(rtPhase, MFCTypeType.INPUT);
    }

    /**
     * @return the material output batch parameters of the runtime phase
     */
    public List<IMaterialBatchParameter> getMaterialOutputBatchParameterOfRuntimePhase(final RecipeElementType rtPhase)
    {
        return MaterialBatchParameter.getMaterialBatchParametersOfMFCType(rtPhase, MFCTypeType.OUTPUT);
    }

    /**
     * Looks up the runtime phase element; with an object cache, the last converted phase is reused.
     */
    private RecipeElementType getRtPhaseElementByID(final String rtPhaseID, final String methodName)
    {
        RecipeElementType rtPhaseElement;
        if (objectCache != null)
        {
            // Keeps a single entry, the last completely converted phase. Consecutive calls for the
            // same ID convert once, but alternating between two IDs converts on every call. A
            // failed lookup stores null and so drops the previous entry.
            if (currentRtPhaseElement != null && currentRtPhaseElement.getID().getStringValue().equals(rtPhaseID))
            {
                // use cached element for ID instead of conversion
                rtPhaseElement = currentRtPhaseElement;
            }
            else
            {
                currentRtPhaseElement = convertCompleteRtPhase(rtPhaseID);
                rtPhaseElement = currentRtPhaseElement;
            }
        }
        else
        {
            rtPhaseElement = phasesByID.get(rtPhaseID);
        }
        if (rtPhaseElement == null)
        {
            LOGGER.error("method '" + methodName + "()': runtime phase not found in cache: " + rtPhaseID);
        }
        return rtPhaseElement;
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getPlannedQuantity()
     */
    @Override
    public String getPlannedQuantity()
    {
        // Requires an executed control recipe. An empty string, not null, means no batch size is
        // recorded.
        BatchSizeType batchSize = getExecutedControlRecipe().getControlRecipe().getHeader().getBatchSize();
        if (batchSize == null)
        {
            return "";
        }

        String value = batchSize.getNominal().getStringValue();
        String uom = batchSize.getUnitOfMeasure().getStringValue();

        return BatchReportLocalizationHelper.toLocalizedMeasuredValue(value, uom);
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getOrderRelatedBOMItems()
     */
    @Override
    public JRDataSource getOrderRelatedBOMItems()
    {
        if (orderRelatedBOMItemList == null)
        {
            initOrderRelatedBOMItemList();
        }
        return createFastPSDataSource(orderRelatedBOMItemList);
    }

    /**
     * @param index
     *            integer index to get the BOM element from
     * @return datasource data-source of OperationsMaterialBillItemType
     */
    public JRDataSource getOrderRelatedBOMItemFromIndex(final Integer index)
    {
        if (orderRelatedBOMItemList == null)
        {
            initOrderRelatedBOMItemList();
        }
        Collection<Object> theObjects = new ArrayList<Object>();
        // The index must be within the list; a null Integer fails on unboxing.
        theObjects.add(orderRelatedBOMItemList.get(index));
        return createFastPSDataSource(theObjects);
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getAppendedOrders()
     */
    @Override
    public JRDataSource getAppendedOrders()
    {
        if(appendedOrders==null)
        {
            initAppendedOrdersList();
        }
        return createFastPSDataSource(appendedOrders);
    }

    /**
     * @param index
     *            integer index to get the appended order from
     * @return datasource data-source of AppendedOrderType
     */
    public JRDataSource getAppendedOrderFromIndex(final Integer index)
    {
        if (appendedOrders == null)
        {
            initAppendedOrdersList();
        }
        Collection<Object> objects = new ArrayList<Object>();
        objects.add(appendedOrders.get(index));
        return createFastPSDataSource(objects);
    }

    /**
     * @see com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper#getAssignedRtUnitProcedures()
     */
    @Override
    public JRDataSource getAssignedRtUnitProcedures()
    {
        if (assignedRtUnitProcedures == null)
        {
            initAssignedRtUnitProcedureList();
        }
        return createFastPSDataSource(assignedRtUnitProcedures);
    }

    /**
     * @param index
     *            integer index to get the assigned RT UnitProcedure from
     * @return datasource data-source of AssignedRtUnitProcedureType
     */
    public JRDataSource getAssignedRtUnitProcedureFromIndex(final Integer index)
    {
        if (assignedRtUnitProcedures == null)
        {
            initAssignedRtUnitProcedureList();
        }
        Collection<Object> objects = new ArrayList<Object>();
        objects.add(assignedRtUnitProcedures.get(index));
        return createFastPSDataSource(objects);
    }

    /**
     * @deprecated use {@link #getMasterProcessParameters(RecipeElementType)} instead
     */
    @Deprecated
    public JRDataSource getMasterProcessParameters(String rtPhaseID)
    {
        logDeprecatedMethodCalled("getMasterProcessParameters(String)");
        return getMasterProcessParameters(getRtPhaseElementByID(rtPhaseID, "getMasterProcessParameters"));
    }

    public JRDataSource getMasterProcessParameters(RecipeElementType rtPhaseElement)
    {
        List<Object> masterBatchParameters = new ArrayList<Object>();
        for (BatchParameterType nextParameter : rtPhaseElement.getParameterList())
        {
            // Master parameters are those of the instruction table or link definition classes; the
            // slaves are matched to them by name below.
            if (isMatchingInstructionTableDefProcessParameter(nextParameter) ||
                isMatchingInstructionLinkDefProcessParameter(nextParameter))
            {
                masterBatchParameters.add(nextParameter);
            }
        }
        return createFastPSDataSource(masterBatchParameters);
    }

    private boolean isMatchingInstructionTableDefProcessParameter(BatchParameterType batchParameter)
    {
        return isMatchingProcessParameterOfClass(batchParameter, "Instruction Table Definition (RS)");
    }

    private boolean isMatchingInstructionLinkDefProcessParameter(BatchParameterType batchParameter)
    {
        return isMatchingProcessParameterOfClass(batchParameter, "Instruction Link Definition (RS)");
    }

    /**
     * @deprecated use {@link #getSlaveProcessParameters(RecipeElementType, String)} instead
     */
    @Deprecated
    public List<BatchParameterType> getSlaveProcessParameters(String rtPhaseID, String masterParameterName)
    {
        logDeprecatedMethodCalled("getSlaveProcessParameters(String, String)");
        return getSlaveProcessParameters(getRtPhaseElementByID(rtPhaseID, "getSlaveProcessParameters"), masterParameterName);
    }

    public List<BatchParameterType> getSlaveProcessParameters(RecipeElementType phase, String masterParameterName)
    {
        List<BatchParameterType> slaveBatchParameters = new ArrayList<BatchParameterType>();
        for (BatchParameterType nextParameter : phase.getParameterList())
        {
            // Slaves are matched by class and non-exactly by the master's name, that is via
            // grouping identifier or name prefix.
            if (isMatchingInstructionTableTextProcessParameter(nextParameter, masterParameterName) ||
                isMatchingInstructionLinkProcessParameter(nextParameter, masterParameterName))
            {
                slaveBatchParameters.add(nextParameter);
            }
        }
        return slaveBatchParameters;
    }

    private boolean isMatchingInstructionTableTextProcessParameter(BatchParameterType batchParameter,
            String parameterName)
    {
        return isMatchingProcessParameterOfClassAndName(batchParameter,
                "Instruction Table Text (RS)", parameterName, false);
    }

    private boolean isMatchingInstructionLinkProcessParameter(BatchParameterType batchParameter,
            String parameterName)
    {
        return isMatchingProcessParameterOfClassAndName(batchParameter,
                "Instruction Link (RS)", parameterName, false);
    }

    /**
     * Joins the given strings with the given separator.
     */
    public String stringListToString(final List<String> stringList, final String separator)
    {
        return StringUtils.join(stringList, separator);
    }

    /**
     * Returns the localized message of the given message pack and ID.
     */
    public String getLocalizedMessage(final String msgPackName, final String msgId, final Object... args)
    {
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgId, args);
    }

    /**
     * Report a warning in the logging about deprecated method to be called from
     * designtime
     */
    private void logDeprecatedMethodCalled(final String methodName)
    {
        logDeprecatedMethodCalled(methodName, null);
    }

    /**
     * Report a warning in the logging about deprecated method to be called from
     * designtime that is inconsistent with the PRC tree
     */
    private void logDeprecatedMethodInconsistentToTreeCalled(final String methodName)
    {
        logDeprecatedMethodCalled(methodName, ", inconsistent with PRC tree");
    }

    /**
     * Report a warning in the logging about deprecated method to be called from
     * designtime
     */
    private static void logDeprecatedMethodCalled(final String methodName, String info)
    {
        // The set is static, so each deprecated method name is warned about at most once across
        // all wrapper instances in the class loader. The key is the name alone, so a second call
        // with different info text logs nothing.
        if (!DEPRECATED_METHODS_LOGGED.contains(methodName))
        {
            DEPRECATED_METHODS_LOGGED.add(methodName);
            LOGGER.warn("Called deprecated method '" + methodName + "' in report design or in scriptlet"
                    + StringUtils.defaultString(info));
        }
    }

    public boolean wasDestructed()
    {
        // Destruct state is tied to listForDS, which only getDataSource creates. A wrapper whose
        // getDataSource was never called reports itself as already destructed, and destruct then
        // releases nothing.
        return listForDS == null;
    }

    @Override
    public void destruct()
    {
        // Guards against double release: after the first run listForDS is null, so later calls do
        // nothing.
        if (!wasDestructed())
        {
            listForDS.clear();
            listForDS = null;
            clearAllCaches();
            batchRecord = null;
            executedControlRecipe = null;
            productionResponse = null;
            // The extension is released together with the wrapper; after this the wrapper cannot
            // be used again.
            customerExtension.destruct();
            customerExtension = null;
        }
    }

    /**
     * Nulls all cache-maps
     */
    private void clearAllCaches()
    {
        // The structure caches are created together, and only when control recipes exist.
        if (procedures != null)
        {
            procedures.clear();
            procedures = null;

            unitProceduresByID.clear();
            unitProceduresByID = null;
            unitProceduresByProcedureID.clear();
            unitProceduresByProcedureID = null;

            operationsByID.clear();
            operationsByID = null;
            operationTemplatesByID.clear();
            operationTemplatesByID = null;

            regularOperationsByUnitProcedureID.clear();
            regularOperationsByUnitProcedureID = null;
            allOperationsByUnitProcedureID.clear();
            allOperationsByUnitProcedureID = null;
            operationsByOperationTemplateID.clear();
            operationsByOperationTemplateID = null;
            operationTemplatesByUnitProcedureID.clear();
            operationTemplatesByUnitProcedureID = null;

            phasesByID.clear();
            phasesByID = null;
            phasesByUnitProcedureID.clear();
            phasesByUnitProcedureID = null;
            phasesByOperationID.clear();
            phasesByOperationID = null;
            operationIDByPhaseID.clear();
            operationIDByPhaseID = null;

            allRuntimeEntitiesByID.clear();
            allRuntimeEntitiesByID = null;
        }

        // The lazily built caches may never have been created, so each is checked before clearing.
        if (personnelIdentificationManifestsByRecordReference != null)
        {
            personnelIdentificationManifestsByRecordReference.clear();
            personnelIdentificationManifestsByRecordReference = null;
        }
        if (exceptionCommentsByRecordReferenceID != null)
        {
            exceptionCommentsByRecordReferenceID.clear();
            exceptionCommentsByRecordReferenceID = null;
        }
        if (eventsByProceduralElementID != null)
        {
            eventsByProceduralElementID.clear();
            eventsByProceduralElementID = null;
        }
        if (signedActionsByProceduralElementID != null)
        {
            signedActionsByProceduralElementID.clear();
            signedActionsByProceduralElementID = null;
        }
        if (orderRelatedBOMItemList != null)
        {
            orderRelatedBOMItemList.clear();
            orderRelatedBOMItemList = null;
        }
        if (appendedOrders != null)
        {
            appendedOrders.clear();
            appendedOrders = null;
        }
        if (assignedRtUnitProcedures != null)
        {
            assignedRtUnitProcedures.clear();
            assignedRtUnitProcedures = null;
        }
        if (commentsByRecordReferenceID != null)
        {
            commentsByRecordReferenceID.clear();
            commentsByRecordReferenceID = null;
        }
        if (objectCache != null)
        {
            // Only the reference is dropped; the object cache itself is not cleared.
            objectCache = null;
        }
    }

    /**
     * @return the number of events for the given procedural element reference and recipe element type
     */
    public int getNumberOfEventsByProcElementRefAndType(final String rtEntityID, final String recipeElementType)
    {
        if (eventsByProceduralElementID == null)
        {
            initEventsMap();
        }
        RuntimeRecipeElementKey key = new RuntimeRecipeElementKey(rtEntityID, recipeElementType);
        // Events are grouped on first use; the count is that of the same group
        // getEventsByProcElementRefAndType returns.
        return eventsByProceduralElementID.get(key).size();
    }

    /**
     * Key-class to match an ID, a (personnel-identification) reference-type and a reason.
     */
    private static class PersonellIdentificationReferenceKey extends AbstractIdentifierTypeKey
    {
        private final String reason;

        private PersonellIdentificationReferenceKey(String dbKey, String referenceType, String theReason)
        {
            super(dbKey, referenceType);
            reason = theReason;
        }

        @Override
        public int hashCode()
        {
            // The reason is part of the hash and of equality, so the same reference and type with
            // different reasons are different keys.
            return Objects.hash(identifier, type, reason);
        }

        @Override
        public boolean equals(Object obj)
        {
            if (!super.equals(obj))
            {
                return false;
            }
            // The cast holds because super.equals already demanded the exact same class.
            PersonellIdentificationReferenceKey other = (PersonellIdentificationReferenceKey) obj;
            return StringUtils.equals(reason, other.reason);
        }

        @Override
        public String toString()
        {
            // A null reason prints as "---", for example (R1/CR/---).
            return "(" + identifier + "/" + type + "/" + (reason == null ? "---" : reason) + ")";
        }
    }

    /**
     * Key-class to match an ID and a recipe element type
     */
    private static class RuntimeRecipeElementKey extends AbstractIdentifierTypeKey
    {
        private RuntimeRecipeElementKey(String dbKey, String recipeElementType)
        {
            super(dbKey, recipeElementType);
        }
    }

    /**
     * Helper-class for {@link PersonellIdentificationReferenceKey} and {@link RuntimeRecipeElementKey}.
     */
    private static abstract class AbstractIdentifierTypeKey
    {
        protected final String identifier;

        protected final String type;

        private AbstractIdentifierTypeKey(String id, String recipeElementType)
        {
            identifier = id;
            type = recipeElementType;
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(identifier, type);
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            // Exact class comparison: a RuntimeRecipeElementKey never equals a
            // PersonellIdentificationReferenceKey with the same ID and type.
            if (getClass() != obj.getClass())
            {
                return false;
            }
            AbstractIdentifierTypeKey other = (AbstractIdentifierTypeKey) obj;
            // Null-safe, so null IDs or types compare equal to each other.
            return StringUtils.equals(identifier, other.identifier) && StringUtils.equals(type, other.type);
        }

        @Override
        public String toString()
        {
            return "(" + identifier + "/" + type + ")";
        }
    }
}
