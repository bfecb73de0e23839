/*
 * Converts a compact recipe entity tree into a B2MML RecipeElementType tree, depth-first, so each
 * child node becomes a nested recipe element. For each node it builds a recipe entity from the
 * node's ATRow. It then fills ID, type, description, custom building block data and level-specific
 * flags through converter services looked up in ServiceFactory. After that it serializes the
 * node's SFC graph into ProcedureLogic, then its parameters and customer-specific ATRow columns.
 * Graph vertices are numbered by their position in the graph model's vertex list, and links and
 * groups refer to vertices by that same position. The encodeDelimiters flag is threaded through
 * the conversion so codeNewLines encoding is applied consistently.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointKind;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.BranchingPoint;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Edge;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Group;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Step;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Transition;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Vertex;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableSourceCustomBuildingBlockInfo;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchEquipmentRequirementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchParameterConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecipeElementTypeConverter;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.FromIDType;
import org.mesa.xml.b2MMLV0600.LinkType;
import org.mesa.xml.b2MMLV0600.LinkTypeType;
import org.mesa.xml.b2MMLV0600.ProcedureLogicType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.StepType;
import org.mesa.xml.b2MMLV0600.ToIDType;
import org.mesa.xml.b2MMLV0600.TransitionType;
import org.mesa.xml.b2MMLV0600.ValueType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.BuildingBlockElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.CustomBuildingBlockElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.GroupListType;
import org.mesa.xml.b2MMLV0600AllExtensions.GroupType;
import org.mesa.xml.b2MMLV0600AllExtensions.IDList;
import org.mesa.xml.b2MMLV0600AllExtensions.SourceGroupInfoType;

/**
 * The only fields are static constants and every collaborator is fetched from ServiceFactory
 * inside each call, so no state is kept between conversions; subclasses can override the protected
 * steps such as graph, parameter or location conversion.
 */
public class MasterRecipeElementConverter implements IMasterRecipeElementConverter {
    /**
     * IDScope value written on each link FromID and ToID, whose IDs are vertex positions inside
     * the same ProcedureLogic.
     */
    private static final String INTERNAL_ID = "Internal";
    /**
     * Written as the RecipeElementID of a START step in place of a name; END_STEP_MARKER plays the
     * same role for END steps.
     */
    public static final String START_STEP_MARKER = "{START}";
    public static final String END_STEP_MARKER = "{END}";
    /**
     * Unit of measure tagging a ValueType as an "x,y" coordinate pair, used for step, transition
     * and branching point layout positions and for link bends.
     */
    public static final String POINT2D_UOM = "Point2D";

    /**
     * Single-argument entry point; leaves codeNewLines encoding off.
     */
    public RecipeElementType convert(final ICompactRecipeEntityTreeNode atRowTreeNode) {
        return convert(atRowTreeNode, false);
    }

    @Override
    public RecipeElementType convert(final ICompactRecipeEntityTreeNode atRowTreeNode, final boolean codeNewLines) {
        // Starts from a fresh RecipeElementType; children are converted through this same method,
        // so an override here also applies to nested levels.
        return convertRecipeElement(atRowTreeNode, RecipeElementType.Factory.newInstance(), codeNewLines);
    }

    /**
     * Fills the given element in place and returns it. Order matters: the description is encoded
     * and written back onto the entity before descriptionConverter reads it, and children are
     * appended last, after this level's graph, parameters and custom columns.
     */
    protected RecipeElementType convertRecipeElement(final ICompactRecipeEntityTreeNode atRowTreeNode, final RecipeElementType recipeElement, final boolean encodeDelimiters) {

        final IIDConverter idConverter = ServiceFactory.getService(IIDConverter.class);
        final IBuildingBlockElementConverter buildingBlockElementConverter = ServiceFactory.getService(IBuildingBlockElementConverter.class);
        final IDescriptionConverter descriptionConverter = ServiceFactory.getService(IDescriptionConverter.class);
        final IRecipeElementTypeConverter recipeElementTypeConverter = ServiceFactory.getService(IRecipeElementTypeConverter.class);
        final IS88RecipeService recService = ServiceFactory.getService(IS88RecipeService.class);
        // The entity-based converters below all read from this instance, so the description set on
        // it further down is what they see.
        final IRecipeEntity entity = recService.createRecipeEntityInstance(atRowTreeNode.getATRow());
        recipeElement.setRecipeElementType(recipeElementTypeConverter.convert(entity.getATRow()));
        recipeElement.setID(idConverter.convert(entity));
        String description = entity.getDescription();
        // When encoding is on, the entity's description is replaced by its encoded form, so later
        // readers of this entity get the encoded text.
        if (encodeDelimiters) {
            description = B2MMLConvertorHelper.codeNewLines(description);
        }
        entity.setDescription(description);
        final DescriptionType descriptionType = descriptionConverter.convert(entity);
        // No description element is written when the converter returns null; otherwise the array
        // holds exactly one entry.
        if (descriptionType != null) {
            recipeElement.setDescriptionArray(new DescriptionType[]{descriptionType});
        }

        configureCustomBBFields(recipeElement, encodeDelimiters, entity);
        fillHierarchyDependentFields(recipeElement, entity, encodeDelimiters);

        final BuildingBlockElementType buildingBlockElement = buildingBlockElementConverter.getBuildingBlockElement(entity,encodeDelimiters);

        // A null result leaves BuildingBlockElement unset.
        if (buildingBlockElement != null) {
            recipeElement.setBuildingBlockElement(buildingBlockElement);
        }

        // A node without a graph model gets no ProcedureLogic; see convertGraph.
        convertGraph(atRowTreeNode.getGraphModel(), recipeElement, encodeDelimiters);
        convertParameter(atRowTreeNode, recipeElement, encodeDelimiters);
        addValuesOfCustomerATColumns(entity, recipeElement, encodeDelimiters);

        // Recursion happens here: each child node goes through the two-argument convert, giving a
        // depth-first build with children kept in tree order; an empty child list leaves
        // RecipeElementArray unset.
        final RecipeElementType[] children = convertChildren(atRowTreeNode, encodeDelimiters);
        if (children.length > 0) {
            recipeElement.setRecipeElementArray(children);
        }
        return recipeElement;
    }

    /**
     * For some hierarchy levels we should fill different fields
     */
    private void fillHierarchyDependentFields(RecipeElementType recipeElement, IRecipeEntity recipeEntity, boolean encodeDelimiters) {
        // Boolean rather than boolean so that null means no flag was found and IsWeighAndDispense
        // stays unset; only the unit procedure and operation cases ever assign it.
        Boolean isWeighAndDispense = null;
        switch (recipeEntity.getHierarchyLevel()) {
            // Each case checks the entity's MES interface before casting; an entity at this level
            // lacking that interface gets no level-specific fields but still gets exception text
            // lists below.
            case UNIT_PROCEDURE:
                if (recipeEntity instanceof IMESUnitProcedure){
                    isWeighAndDispense = ((IMESUnitProcedure)recipeEntity).getIsWeighAndDispense();
                }
                break;
            case OPERATION:
                if (recipeEntity instanceof IMESOperation){
                    IMESOperation operation = (IMESOperation)recipeEntity;
                    // Operations expose the flag through isWeighAndDispense(), unit procedures
                    // through getIsWeighAndDispense(); both end in the same variable.
                    isWeighAndDispense = operation.isWeighAndDispense();
                    addRecipeElementSourceGroup(recipeElement,operation);
                }
                break;
            case PHASE:
                if (recipeEntity instanceof IMESPhase){
                    IMESPhase phase = (IMESPhase)recipeEntity;
                    Boolean isHiddenInEBReport = phase.getIsHiddenInEBReport();
                    if (isHiddenInEBReport != null) {
                        recipeElement.setIsHiddenInEBReport(isHiddenInEBReport);
                    }
                    // Only phases receive a BuildingBlockElementID, taken from the building block
                    // converter with the same encoding flag.
                    IBuildingBlockElementConverter elementConverter = ServiceFactory.getService(IBuildingBlockElementConverter.class);
                    BuildingBlockElementIDType buildingBlockElementID = elementConverter.convert(recipeEntity, encodeDelimiters);
                    if (buildingBlockElementID != null) {
                        recipeElement.setBuildingBlockElementID(buildingBlockElementID);
                    }
                    addRecipeElementSourceGroup(recipeElement,phase);
                }
                break;
            default:
                break;
        }
        if (isWeighAndDispense != null) {
            // Written as the string "true" or "false".
            recipeElement.setIsWeighAndDispense(isWeighAndDispense.toString());
        }
        // Runs for every hierarchy level, including those that fall to the default case.
        addExceptionTextLists(recipeElement,recipeEntity);
    }

    /**
     * Writes SourceGroupInfo for operations and phases that came from a custom building block
     * group. Nothing is written unless the group info exists and its custom building block has a
     * non-empty name.
     */
    private void addRecipeElementSourceGroup(RecipeElementType recipeElement,IRecipeEntity recipeEntity){

        SourceGroupInfo sourceGroupInfo = recipeEntity.getSourceGroupInfo();
        if (sourceGroupInfo == null){
            return;
        }
        SourceCustomBuildingBlockInfo sourceCbbInfo = sourceGroupInfo.getSourceCustomBuildingBlockInfo();
        String name = sourceCbbInfo.getName();
        if(StringUtils.isEmpty(name)){
            //no cbb -> no sourceGroupInfo
            return;
        }

        SourceGroupInfoType sourceGroupInfoType = recipeElement.addNewSourceGroupInfo();
        sourceGroupInfoType.addNewName().setStringValue(name);

        String revision = sourceCbbInfo.getRevision();
        if (StringUtils.isNotEmpty(revision)) {
            sourceGroupInfoType.setRevision(revision);
        }
        // The OriginalEntityName element is created before the emptiness check, so it appears even
        // when the original element name is empty.
        BuildingBlockElementIDType originalEntityNameType = sourceGroupInfoType.addNewOriginalEntityName();
        String originalElementName = sourceGroupInfo.getOriginalElementName();
        if (StringUtils.isNotEmpty(originalElementName)){
            originalEntityNameType.setStringValue(originalElementName);
        }
        String shortDescription = sourceCbbInfo.getShortDescription();
        if (StringUtils.isNotEmpty(shortDescription)){
            sourceGroupInfoType.setShortDescription(shortDescription);
        }
        Time timestamp = sourceCbbInfo.getDerivedFromTimeStamp();
        if(timestamp != null){
            IDateTimeConverter timeConverter = ServiceFactory.getService(IDateTimeConverter.class);
            DateTimeType tsType = timeConverter.convert(timestamp);
            sourceGroupInfoType.addNewTimestamp().set(tsType);
        }
        BuildingBlockStatus bbStatus = sourceCbbInfo.getBBStatus();
        if(bbStatus != null) {
            // Status goes out as the choice element SingleEventConverter builds for the
            // "BuildingBlockStatus" key and the status's choice value.
            sourceGroupInfoType.setStatus(SingleEventConverter.getChoiceElementInfo("BuildingBlockStatus",bbStatus.getChoiceValue()));
        }
    }

    /**
     * Copies only the names of the operator and reviewer exception text lists, not their entries;
     * entities without IEntityWithExceptionTexts get neither.
     */
    private void addExceptionTextLists(RecipeElementType recipeElement, IRecipeEntity recipeEntity){
        if (! (recipeEntity instanceof IEntityWithExceptionTexts)) {
            return;
        }
        IEntityWithExceptionTexts entityWithExceptionTexts = (IEntityWithExceptionTexts)recipeEntity;
        DsList operatorExceptionTxts = entityWithExceptionTexts.getOperatorExceptionTxts();
        if(operatorExceptionTxts != null){
            recipeElement.setOperatorExceptionTextList(operatorExceptionTxts.getName());
        }
        DsList reviewerExceptionTxts = entityWithExceptionTexts.getReviewerExceptionTxts();
        if(reviewerExceptionTxts != null){
            recipeElement.setReviewerExceptionTextList(reviewerExceptionTxts.getName());
        }
    }
    /**
     * Describes the custom building block this entity was derived from; entities with no
     * derived-from info get none of these fields. Name and revision are each written only when
     * non-null, but both are passed to composeBuildingBlockName regardless, so the composed ID
     * depends on how that converter treats nulls.
     */
    protected void configureCustomBBFields(final RecipeElementType recipeElement, final boolean encodeDelimiters, final IRecipeEntity recipeEntity) {
        final SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo = recipeEntity.getDerivedFromCustomBBInfo();
        if (sourceCustomBuildingBlockInfo == null) {
            return;
        }
        String sourceCustomBuildingBlockInfoName = sourceCustomBuildingBlockInfo.getName();
        if (sourceCustomBuildingBlockInfoName != null) {
            recipeElement.addNewCustomBuildingBlockElementName().setStringValue(sourceCustomBuildingBlockInfoName);
        }
        String sourceCustomBuildingBlockInfoRevision = sourceCustomBuildingBlockInfo.getRevision();
        if (sourceCustomBuildingBlockInfoRevision != null) {
            recipeElement.addNewCustomBuildingBlockElementRevision().setStringValue(sourceCustomBuildingBlockInfoRevision);
        }
        final IBuildingBlockElementConverter converter = ServiceFactory.getService(IBuildingBlockElementConverter.class);
        String buildingBlockName = converter.composeBuildingBlockName(sourceCustomBuildingBlockInfoName, sourceCustomBuildingBlockInfoRevision, encodeDelimiters);
        if (buildingBlockName != null) {
            recipeElement.addNewCustomBuildingBlockElementID().setStringValue(buildingBlockName);
        }
        final BuildingBlockStatus sourceCustomBuildingBlockInfoStatus = sourceCustomBuildingBlockInfo.getBBStatus();
        if (sourceCustomBuildingBlockInfoStatus != null) {
            // Status is written twice: as the numeric choice value in decimal text, so a value of
            // 3 becomes "3", and as its localized representation.
            final String status = Long.toString(sourceCustomBuildingBlockInfoStatus.getChoiceValue().longValue());
            recipeElement.addNewCustomBuildingBlockElementStatus().setStringValue(status);
            recipeElement.setCustomBuildingBlockElementLocalizedStatus(sourceCustomBuildingBlockInfoStatus.getLocalizedRepresentation());
        }

        final Time sourceCustomBuildingBlockInfoDateTime = sourceCustomBuildingBlockInfo.getDerivedFromTimeStamp();
        if (sourceCustomBuildingBlockInfoDateTime != null) {
            final IDateTimeConverter converterDateTime = ServiceFactory.getService(IDateTimeConverter.class);
            final DateTimeType dateTimeType = converterDateTime.convert(sourceCustomBuildingBlockInfoDateTime);
            recipeElement.addNewBuildingBlockElementDateTime().set(dateTimeType);
        }
        String sourceCustomBuildingBlockInfoDescription = sourceCustomBuildingBlockInfo.getShortDescription();
        // Empty and null short descriptions are both skipped, unlike name and revision above where
        // only null is skipped.
        if (!StringUtils.isEmpty(sourceCustomBuildingBlockInfoDescription)) {
            recipeElement.setCustomBuildingBlockElementShortDescr(sourceCustomBuildingBlockInfoDescription);
        }
    }

    /**
     * Equipment requirements go first into EquipmentRequirement, then every other parameter into
     * Parameter, so each parameter lands in at most one list, none if its converter returns null.
     */
    protected void convertParameter(final ICompactRecipeEntityTreeNode atRowTreeNode, final RecipeElementType recipeElement, final boolean encodeDelimiters) {
        convertEqmRequirementParameters(atRowTreeNode, recipeElement, encodeDelimiters);
        convertNonEqmRequirementParameters(atRowTreeNode, recipeElement, encodeDelimiters);
    }

    private void convertEqmRequirementParameters(final ICompactRecipeEntityTreeNode atRowTreeNode, final RecipeElementType recipeElement, final boolean encodeDelimiters) {
        final IBatchEquipmentRequirementConverter converter = ServiceFactory.getService(IBatchEquipmentRequirementConverter.class);
        // i counts only converted requirements, so it matches the slot addNewEquipmentRequirement
        // just appended when the array starts empty; for three parameters where the second
        // converts to null, results land in slots 0 and 1.
        int i = 0;
        for (final ICompactParameter parameter : atRowTreeNode.getParameters(ParameterType.EQUIPMENT_REQUIREMENT)) {
            final BatchEquipmentRequirementType beq = converter.convert(parameter, encodeDelimiters);
            if (beq != null) {
                // addNewEquipmentRequirement grows the array by one placeholder, which
                // setEquipmentRequirementArray then replaces with the converted value.
                recipeElement.addNewEquipmentRequirement();
                recipeElement.setEquipmentRequirementArray(i++, beq);
            }
        }
    }

    private void convertNonEqmRequirementParameters(final ICompactRecipeEntityTreeNode atRowTreeNode, final RecipeElementType recipeElement, final boolean encodeDelimiters) {
        final IBatchParameterConverter converter = ServiceFactory.getService(IBatchParameterConverter.class);
        int i = 0;
        for (final ICompactParameter parameter : atRowTreeNode.getParameters()) {
            // Equipment requirements are skipped here because convertEqmRequirementParameters
            // already wrote them.
            if (parameter.getType() == ParameterType.EQUIPMENT_REQUIREMENT) {
                continue;
            }
            final BatchParameterType bp = converter.convert(parameter, encodeDelimiters);
            if (bp != null) {
                // Same append-then-replace pattern as for equipment requirements; i advances only
                // on non-null results.
                recipeElement.addNewParameter();
                recipeElement.setParameterArray(i++, bp);
            }
        }
    }

    /**
     * Returns one element per child in the order getChildren returns them, or an empty array for a
     * leaf.
     */
    public RecipeElementType[] convertChildren(final ICompactRecipeEntityTreeNode atRowTreeNode, final boolean encodeDelimiters) {
        final List<ICompactRecipeEntityTreeNode> childTreeNodes = atRowTreeNode.getChildren();
        final RecipeElementType[] recipeElementTypes = new RecipeElementType[childTreeNodes.size()];
        int i = 0;
        for (final ICompactRecipeEntityTreeNode childTN : childTreeNodes) {
            recipeElementTypes[i++] = convert(childTN, encodeDelimiters);
        }
        return recipeElementTypes;
    }

    /**
     * Encodes a point as a ValueType with DataType "Other", the Point2D unit and the coordinates
     * joined as "x,y" via Double.toString, so (12, 30.5) becomes "12.0,30.5". A non-null key
     * numbers bends in order; layout positions pass null and get no Key.
     */
    protected void convertLocation(final Point2D location, final ValueType vt, final Integer key) {
        vt.addNewDataType().setStringValue("Other");
        vt.addNewUnitOfMeasure().setStringValue(POINT2D_UOM);
        vt.addNewValueString().setStringValue(Double.toString(location.getX()) + "," + Double.toString(location.getY()));
        if (key != null) {
            vt.addNewKey().setStringValue(key.toString());
        }
    }

    /**
     * Vertices, then links, then groups: links and groups refer to vertices by position in
     * getVertices(), the same numbering the first pass writes as step and transition IDs.
     */
    protected void convertGraph(final ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel, final RecipeElementType re,
            final boolean encodeDelimiters) {
        if (graphModel == null) {
            return;
        }
        final ProcedureLogicType pl = re.addNewProcedureLogic();
        addVerticesToProcedureLogic(pl, graphModel, encodeDelimiters);
        addEdgesToProcedureLogic(pl, graphModel);
        addGroupStructureToProcedureLogic(graphModel, pl, encodeDelimiters);
    }

    protected void addVerticesToProcedureLogic(final ProcedureLogicType pl, final ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel,
            final boolean encodeDelimiters) {
        // id is the vertex's position in getVertices() and advances for every vertex, including
        // ones matching none of the three kinds, so it stays equal to the vertices.indexOf values
        // used for links and groups.
        int id = 0;
        for (final Vertex v : graphModel.getVertices()) {
            if (graphModel.isStep(v)) {
                addStepToProcedureLogic(pl, v, graphModel, id);
            } else if (graphModel.isTransition(v)) {
                addTransitionToProcedureLogic(pl, v, graphModel, id, encodeDelimiters);
            } else if (graphModel.isBranchingPoint(v)) {
                addBranchingPointToProcedureLogic(pl, v, graphModel, id);
            }
            id++;
        }
    }

    protected void addStepToProcedureLogic(final ProcedureLogicType pl, final Vertex v, final ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel,
            final int id) {
        final StepType st = pl.addNewStep();
        st.addNewID().setStringValue(Integer.toString(id));
        // RecipeElementVersion is always written, as an empty string.
        st.addNewRecipeElementVersion().setStringValue("");
        String name;
        // Only REGULAR steps use their graph name; START and END steps are identified by the
        // marker strings, and any other step type aborts the conversion with MESRuntimeException.
        switch (graphModel.getStepType(v)) {
            case REGULAR:
                name = graphModel.getName(v);
                break;
            case START:
                name = START_STEP_MARKER;
                break;
            case END:
                name = END_STEP_MARKER;
                break;
            default:
                throw new MESRuntimeException("unknown step type");
        }
        st.addNewRecipeElementID().setStringValue(name);
        convertLocation(graphModel.getLocation(v), st.addNewLayoutPosition(), null);
    }

    protected void addTransitionToProcedureLogic(final ProcedureLogicType pl, final Vertex v, final ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel,
            final int id, final boolean encodeDelimiters) {
        final TransitionType t = pl.addNewTransition();
        t.addNewID().setStringValue(Integer.toString(id));
        setTransitionName(graphModel.getName(v), t);
        String condition = graphModel.getTransitionCondition(v);
        String description = graphModel.getDescription(v);
        // Condition and description are encoded together; the name was set from the raw graph name
        // just above and is not encoded.
        if (encodeDelimiters) {
            condition = B2MMLConvertorHelper.codeNewLines(condition);
            description = B2MMLConvertorHelper.codeNewLines(description);
        }
        t.addNewCondition().setStringValue(condition);
        // The fixed annotation "Transition" separates real transitions from branching points,
        // which are also written as TransitionType but annotated with their type and kind.
        t.addNewConditionAnnotation().setStringValue("Transition");
        setTransitionDescription(description, t);
        convertLocation(graphModel.getLocation(v), t.addNewLayoutPosition(), null);
        
        // The attribute is read as a Long persistent value; if fromPersistentValue returns null
        // both lock-frozen fields stay unset, otherwise the helper writes level and depth through
        // the two setters.
        LockFreezeLevelAndDepth lockFreezeLevelDepth = LockFreezeLevelAndDepth.fromPersistentValue((Long)graphModel.getAdditionalAttribute(v, "lockFrozenLevelAndDepth"));
        if (lockFreezeLevelDepth != null) {
            LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInBML(lockFreezeLevelDepth, (val) -> t.setLockFrozenLevel(val), (val) -> t.setLockFrozenDepth(val));
        }       
        
        // Each additional attribute is optional: null leaves the matching field unset, and
        // originalName is also skipped when empty.
        Boolean locked = (Boolean)graphModel.getAdditionalAttribute(v, "locked");
        if (locked != null) {
            t.setLocked(locked);
        }
        
        Boolean hasResolvedReference = (Boolean)graphModel.getAdditionalAttribute(v, "hasResolvedReference");
        if (hasResolvedReference != null) {
            t.setHasResolvedReference(hasResolvedReference);
        }
        
        String originalName = (String)graphModel.getAdditionalAttribute(v, "originalName");
        if (StringUtils.isNotEmpty(originalName)) {
            t.setOriginalName(originalName);
        }
    }

    /**
     * Empty or null names leave TransitionName unset.
     */
    protected void setTransitionName(final String name, final TransitionType t) {
        if (StringUtils.isNotEmpty(name)) {
            t.setTransitionName(name);
        }
    }

    /**
     * Empty or null descriptions add no Description element.
     */
    protected void setTransitionDescription(final String desc, final TransitionType t) {
        if (StringUtils.isNotEmpty(desc)) {
            t.addNewDescription().setStringValue(desc);
        }
    }

    /**
     * Branching points are written as a TransitionType with an empty condition and an annotation
     * joining type and kind with an underscore, type first; with SELECTION and FORK that is
     * SELECTION_FORK when both enums print their constant names.
     */
    protected void addBranchingPointToProcedureLogic(final ProcedureLogicType pl, final Vertex v, final ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel,
            final int id) {
        final CompactBranchingPointKind branchingPointKind = graphModel.getBranchingPointKind(v);
        final CompactBranchingPointType branchingPointType = graphModel.getBranchingPointType(v);

        final TransitionType t = pl.addNewTransition();
        t.addNewID().setStringValue(Integer.toString(id));
        t.addNewConditionAnnotation().setStringValue(branchingPointType + "_" + branchingPointKind);
        t.addNewCondition().setStringValue("");
        convertLocation(graphModel.getLocation(v), t.addNewLayoutPosition(), null);
    }

    /**
     * Each emitted link covers either one edge or all edges of a fork or join. Edges are copied
     * into a mutable list because edges absorbed into a fork or join link are removed, so each
     * edge is written once.
     */
    protected void addEdgesToProcedureLogic(final ProcedureLogicType pl, final ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel) {
        final List<Vertex> vertices = graphModel.getVertices();
        final List<Edge> edges = new ArrayList<>(graphModel.getEdges());
        for (int i = 0; i < edges.size(); i++) {
            final Edge e = edges.get(i);

            final LinkType l = pl.addNewLink();
            // The link ID is i, the position in this working list; once edges have been merged
            // away it no longer equals the edge's position in getEdges().
            final LinkTypeType linkType = addNewLinkTypeType(i, l);

            final Vertex source = graphModel.getSource(e);
            // Vertex IDs come from vertices.indexOf, matching the numbering of
            // addVerticesToProcedureLogic; a vertex missing from the list would yield -1.
            final int sourceId = vertices.indexOf(source);

            final Vertex target = graphModel.getTarget(e);
            final int targetId = vertices.indexOf(target);

            // A fork source makes this link divergent: SELECTION forks give SerialDivergent, any
            // other fork type ParallelDivergent, replacing the default TransferLink.
            if (source instanceof BranchingPoint && graphModel.getBranchingPointKind(source) == CompactBranchingPointKind.FORK) {
                if (graphModel.getBranchingPointType(source) == CompactBranchingPointType.SELECTION) {
                    linkType.setStringValue("SerialDivergent");
                } else {
                    linkType.setStringValue("ParallelDivergent");
                }
                // all edges leaving the same fork are merged into this link
                for (int j = edges.size() - 1; j >= i; j--) {
                    // The loop walks backwards from the end down to i so removals don't shift
                    // positions still to be visited; edge i itself matches, adds its own ToID and
                    // stays. Example: if edges 2, 5 and 7 leave the fork, at i = 2 ToIDs are added
                    // for 7, 5 and 2 in that order, and 7 and 5 are removed.
                    final Edge anotherEdge = edges.get(j);
                    if (sourceId == vertices.indexOf(graphModel.getSource(anotherEdge))) {
                        final ToIDType toID = addNewToIDType(graphModel, vertices, l, anotherEdge);
                        // Bends of merged edges are read through graphModel.getBends, while the
                        // single-target branch below reads them from the edge itself.
                        addBends(graphModel.getBends(anotherEdge), toID);
                        if (!(i == j)) {
                            edges.remove(j);
                        }
                    }
                }
            } else {
                final ToIDType toID = addNewToIDType(vertices, l, target);
                addBends(e.getBends(), toID);
            }

            // The join check runs independently of the fork check, so an edge from a fork into a
            // join gets both merges, and the convergent link type, set second, is the one that
            // remains.
            if (target instanceof BranchingPoint && graphModel.getBranchingPointKind(target) == CompactBranchingPointKind.JOIN) {
                if (graphModel.getBranchingPointType(target) == CompactBranchingPointType.SELECTION) {
                    linkType.setStringValue("SerialConvergent");
                } else {
                    linkType.setStringValue("ParallelConvergent");
                }
                // all edges entering the same join are merged into this link
                for (int j = edges.size() - 1; j >= i; j--) {
                    // Same backwards walk as for forks, now matching edges by target; each
                    // entering edge adds its own FromID with its bends, and only edges after i are
                    // removed.
                    final Edge anotherEdge = edges.get(j);
                    if (targetId == vertices.indexOf(graphModel.getTarget(anotherEdge))) {
                        final FromIDType fromID = l.addNewFromID();
                        addNewFromIDType(vertices, fromID, graphModel.getSource(anotherEdge));
                        addBends(anotherEdge.getBends(), fromID);
                        if (!(i == j)) {
                            edges.remove(j);
                        }
                    }
                }
            } else {
                // Links not entering a join get a single FromID for this edge's source.
                addNewFromIDType(l, source, sourceId);
            }

        }
    }

    /**
     * Fills an already added FromID from a vertex, resolving its ID by position in vertices.
     */
    private void addNewFromIDType(List<Vertex> vertices, FromIDType from, Vertex anotherSource) {
        from.setFromIDValue(Integer.toString(vertices.indexOf(anotherSource)));
        from.addNewFromType().setStringValue(vertex2FromToType(anotherSource));
        from.addNewIDScope().setStringValue(INTERNAL_ID);
    }

    /**
     * Adds and fills a FromID when the source position is already known.
     */
    private void addNewFromIDType(LinkType l, Vertex source, int sourceId) {
        final FromIDType fromID = l.addNewFromID();
        fromID.setFromIDValue(Integer.toString(sourceId));
        fromID.addNewFromType().setStringValue(vertex2FromToType(source));
        fromID.addNewIDScope().setStringValue(INTERNAL_ID);
    }

    /**
     * Adds a ToID for the target of the given edge; used for each edge merged into a fork link.
     */
    private ToIDType addNewToIDType(ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel, final List<Vertex> vertices, LinkType l, Edge anotherEdge) {
        final ToIDType toID = l.addNewToID();
        Vertex anotherTarget = graphModel.getTarget(anotherEdge);
        toID.setToIDValue(Integer.toString(vertices.indexOf(anotherTarget)));
        toID.addNewToType().setStringValue(vertex2FromToType(anotherTarget));
        toID.addNewIDScope().setStringValue(INTERNAL_ID);
        return toID;
    }

    /**
     * Adds a ToID for a known target vertex; used for links with a single target.
     */
    private ToIDType addNewToIDType(final List<Vertex> vertices, LinkType l, final Vertex target) {
        final ToIDType toID = l.addNewToID();
        toID.setToIDValue(Integer.toString(vertices.indexOf(target)));
        toID.addNewToType().setStringValue(vertex2FromToType(target));
        toID.addNewIDScope().setStringValue(INTERNAL_ID);
        return toID;
    }

    /**
     * Creates the LinkType with the default TransferLink, which fork and join handling may
     * overwrite, and sets link ID i and depiction None.
     */
    private LinkTypeType addNewLinkTypeType(int i, LinkType l) {
        LinkTypeType linkType = l.addNewLinkType();
        linkType.setStringValue("TransferLink");
        l.addNewID().setStringValue(Integer.toString(i));
        l.addNewDepiction().setStringValue("None");
        return linkType;
    }

    /**
     * Bends are written in list order with their index as Key, so the first bend gets key 0 and a
     * null list adds none.
     */
    protected void addBends(final List<Point2D> bends, final FromIDType from) {
        if (bends == null) {
            return;
        }
        for (int i = 0; i < bends.size(); i++) {
            final Point2D b = bends.get(i);
            final ValueType bendVT = from.addNewBend();
            convertLocation(b, bendVT, i);
        }
    }

    /**
     * Same as the FromID variant, for the target end of a link.
     */
    protected void addBends(final List<Point2D> bends, final ToIDType to) {
        if (bends == null) {
            return;
        }
        for (int i = 0; i < bends.size(); i++) {
            final Point2D b = bends.get(i);
            final ValueType bendVT = to.addNewBend();
            convertLocation(b, bendVT, i);
        }
    }

    /**
     * Maps the vertex class to the From/To type: steps to "Step", transitions to "Transition" and
     * branching points to "Link"; any other vertex class throws MESRuntimeException.
     */
    protected String vertex2FromToType(final Vertex vertex) {
        String st;
        if (vertex instanceof Step) {
            st = "Step";
        } else if (vertex instanceof Transition) {
            st = "Transition";
        } else if (vertex instanceof BranchingPoint) {
            st = "Link";
        } else {
            throw new MESRuntimeException("unexpected Vertex class:" + vertex.getClass());
        }
        return st;
    }

    /**
     * Writes one Group per graph group with its name, the IDs of its vertices and edges, and the
     * source custom building block info read from the group's "groupInfo" attribute; a graph
     * without groups gets no Groups element.
     */
    private void addGroupStructureToProcedureLogic(ICompactSFCReadableGraphModel<Vertex, Edge, Group> graphModel, ProcedureLogicType pl, 
            boolean encodeDelimiters) {
        List<Group> groups = graphModel.getGroups();
        if (groups.isEmpty()){
            return;
        }
        // Vertex and edge IDs in groups are positions in these lists, the vertex numbering being
        // the same one used for steps and transitions.
        List<Vertex> vertices = graphModel.getVertices();
        List<Edge> edges = graphModel.getEdges();
        
        GroupListType groupList = pl.addNewGroups();
        for (Group group : groups) {
            GroupType bmlGroup = groupList.addNewGroup();
            bmlGroup.addNewName().setStringValue(graphModel.getGroupName(group));
            addVertices(bmlGroup, graphModel.getVerticesInGroup(group), vertices);
            addLinks(bmlGroup, graphModel.getEdgesInGroup(group), edges);
            SerializableSourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo =(SerializableSourceCustomBuildingBlockInfo) graphModel
                    .getAdditionalGroupAttribute(group, "groupInfo");
            addSourceCustomBuildingBlockInfo(sourceCustomBuildingBlockInfo, bmlGroup, encodeDelimiters);
        }
    }
    
    /**
     * A group without vertices writes no Vertices element.
     */
    private void addVertices(GroupType bmlGroup, List<Vertex> verticesInGroup, List<Vertex> vertices) {
        if (verticesInGroup.isEmpty()){
            return;
        }
        IDList idList = bmlGroup.addNewVertices();
        for (Vertex vx : verticesInGroup) {
            int vxIndex = vertices.indexOf(vx);
            String from = Integer.toString(vxIndex);
            idList.addNewID().setStringValue(from);
        }
    }
    
    /**
     * Edge IDs are positions in getEdges(); a group without edges writes no Links element.
     */
    private void addLinks(GroupType bmlGroup, List<Edge> edgesInGroup, List<Edge> edges) {
        if (edgesInGroup.isEmpty()){
            return;
        }
        IDList idList = bmlGroup.addNewLinks();
        for (Edge edge : edgesInGroup) {
            int edgeIndex = edges.indexOf(edge);
            String from = Integer.toString(edgeIndex);
            idList.addNewID().setStringValue(from);
        }
    }

    /**
     * A SourceCustomBuildingBlockInfo element is always added to the group; each field inside it
     * is written only when present, with the ID composed from name and revision by the building
     * block converter.
     */
    private void addSourceCustomBuildingBlockInfo(SerializableSourceCustomBuildingBlockInfo sourceGroupInfoSerializable,
           GroupType bmlGroup, boolean encodeDelimiters) {
        CustomBuildingBlockElementType cbbet = bmlGroup.addNewSourceCustomBuildingBlockInfo();
        String name = sourceGroupInfoSerializable.getName();
        if (name != null){
            cbbet.addNewName().setStringValue(name);
        }
        String revision = sourceGroupInfoSerializable.getRevision();
        if (revision != null) {
            cbbet.setRevision(revision);
        }
        final IBuildingBlockElementConverter converter = ServiceFactory.getService(IBuildingBlockElementConverter.class);
        String id = converter.composeBuildingBlockName(name, revision, encodeDelimiters);
        if (id != null){
            cbbet.addNewID().setStringValue(id);
        }
        Long bbStatusChoiceValue = sourceGroupInfoSerializable.getBBStatusChoiceValue();
        if (bbStatusChoiceValue != null) {
            // Status uses the same choice element conversion as addRecipeElementSourceGroup, here
            // from the stored choice value.
            cbbet.setStatus(SingleEventConverter.getChoiceElementInfo("BuildingBlockStatus", bbStatusChoiceValue));
        }
        Time derivedFromTime = sourceGroupInfoSerializable.getDerivedFromTimeStamp();
        if (derivedFromTime != null){
            IDateTimeConverter timeConverter = ServiceFactory.getService(IDateTimeConverter.class);
            DateTimeType timestampType = timeConverter.convert(derivedFromTime);
            cbbet.addNewTimestamp().set(timestampType);
        }
        String sourceShortDescription = sourceGroupInfoSerializable.getShortDescription();
        if (!StringUtils.isEmpty(sourceShortDescription)) {
            cbbet.setShortDescription(sourceShortDescription);
        }
    }
    
    /**
     * Appends the customer-specific column values of the entity's ATRow, as built by
     * ATRowConversionHelper, to the element's custom attribute list.
     */
    public void addValuesOfCustomerATColumns(final IRecipeEntity recipeEntity, final RecipeElementType reType, final boolean encodeDelimiters) {
        final ATRow atRow = recipeEntity.getATRow();
        addValuesOfCustomerATColumns(atRow, reType, encodeDelimiters);
    }

    private void addValuesOfCustomerATColumns(final ATRow atRow, final RecipeElementType bbType, final boolean encodeDelimiters) {
        final List<BatchValueType> valueTypeList = ATRowConversionHelper.getBatchValueTypesForCustomerSpecificColumns(atRow, encodeDelimiters);
        // addAll places the new values after any already in the list.
        bbType.getCustomAttributesList().addAll(valueTypeList);
    }
}
