package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.IProcedureLogicImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.batchrecord.impl.VersioningHelper;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.ProcedureLogicType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.SourceGroupInfoType;

/**
 * Builds the {@link ICompactRecipeEntityTreeNode} instances of a recipe or master recipe.
 */
public class RecipeEntityImportBuilder extends AbstractImportBuilder
{
  /**
   * The cached map holding reference between material parameter contexts objects and real material parameters.
   */
  private final Map<String, IMESMaterialParameter> matParamRefs2MatParams;
  
  /**
   * Constructor taking matParamRefs2MatParams and messagePool as parameter.
   * 
   * @param argMatParamRefs2MatParams
   *          matParamRefs2MatParams
   * @param messagePool
   *          the pool of check messages
   */
  RecipeEntityImportBuilder(Map<String, IMESMaterialParameter> argMatParamRefs2MatParams,
          ICompactCheckMessagesPool messagePool)
  {
    // Keeps the caller's map itself rather than a copy. Child builders receive this same instance,
    // so one material-parameter lookup serves the whole recipe tree.
    super(messagePool);
    this.matParamRefs2MatParams = argMatParamRefs2MatParams;
  }
  
  public Map<String, IMESMaterialParameter> getMaterialParameterReferences2MaterialParametersMap()
  {
    return matParamRefs2MatParams;
  }
  
  /**
   * Creates an {@code ATRow} recipe entity with parameters, containing also the children recipe elements.
   * 
   * @param recipeElement
   *          the recipe entity type to parse
   * @param parent
   *          the parent recipe entity
   * @param isMR
   *          flag indicating if the parsed procedure belongs to a master recipe
   * @param isCustomBB
   *          flag indicating if the procedure is a custom BB
   * @return the created recipe entity, or null if some parsing errors have been encountered
   */
  public ICompactRecipeEntityTreeNode getRecipeEntity(final RecipeElementType recipeElement, final Keyed parent, final boolean isMR,
          final boolean isCustomBB)
  {
    // set ATRow name and compact atRow children
    RecipeElementTypeType recipeElementType = recipeElement.getRecipeElementType();
    // A missing or empty type is recorded as an XML error, and the element yields null before any
    // entity is created.
    if (recipeElementType == null || StringUtils.isEmpty(recipeElementType.getStringValue()))
    {
      addXMLError("The RecipeElementType of the recipe element is missing", recipeElement);
      return null;
    }
    String recipeElementTypesString = recipeElementType.getStringValue();
    // Only the four exact, case-sensitive strings "Procedure", "UnitProcedure", "Operation" and
    // "Phase" map to a level. Any other value is reported and rejects the element.
    HierarchyLevel hierarchyLevel = recipeElementType2HierachyLevel(recipeElementTypesString);
    if (hierarchyLevel == null)
    {
      addXMLError("The RecipeElementType '" + recipeElementTypesString + "' of the recipe element is unknown", recipeElement);
      return null;
    }
    
    // The entity is created before the ID is checked, because the ID check needs the row only
    // after this point. A missing ID still rejects the element with null.
    IRecipeEntity recipeEntity = ServiceFactory.getService(IS88RecipeService.class)
            .createRecipeEntity(hierarchyLevel);
    ATRow atRow = recipeEntity.getATRow();
    IDType id = recipeElement.getID();
    if ((id == null) || StringUtils.isEmpty(id.getStringValue()))
    {
      addXMLError("The ID of the recipe element is missing", recipeElement);
      return null;
    }
    
    String name = id.getStringValue();
    recipeEntity.setName(name);
    
    String description = B2MMLConvertorHelper.decodeNewLines(S88DataUtility.getDescription(recipeElement.getDescriptionList()));
    recipeEntity.setDescription(description);
    
    // Hierarchy attributes are set before the customer columns are copied. If that copy fails, the
    // element is abandoned with null.
    setHierarchyDependentAttributes(recipeElement, parent, isMR, isCustomBB, hierarchyLevel, atRow);
    
    if (!copyValuesOfCustomerATColumns(recipeElement, recipeEntity))
    {
      return null;
    }
    
    setDerivedFromColumns(recipeElement, hierarchyLevel, atRow);
    setSourceGroupInfoColumns(recipeElement, atRow);
    
    ICompactRecipeEntityTreeNode compactRecipeEntity = createCompactRecipeEntity(recipeElement, recipeElementTypesString, recipeEntity);
    
    addMissingReferenesMessages(compactRecipeEntity, null);
    
    // Parameters are attached before children are built. Any failure here or in a child returns
    // null, and that null makes every ancestor return null too, so one bad element rejects the
    // whole import tree.
    if (!addParameters(recipeElement, compactRecipeEntity))
    {
      return null;
    }
    
    if (!addRecipeEntityChildren(recipeElement, isMR, isCustomBB, recipeElementTypesString, compactRecipeEntity))
    {
      return null;
    }
    
    return compactRecipeEntity;
  }
  
  /**
   * Creates {@link ICompactParameter}s from the parsed parameters and add them to the recipe element.
   * 
   * @param recipeElement
   *          the recipe element to edit
   * @param atRowTree
   *          the recipe entity to edit
   * @return false if parsing errors were encountered
   */
  private boolean addParameters(final RecipeElementType recipeElement, ICompactRecipeEntityTreeNode atRowTree)
  {
    // add the parameters
    for (BatchEquipmentRequirementType eqptRequirement : recipeElement.getEquipmentRequirementList())
    {
      // A new builder is made for each equipment requirement. Each one is bound to this node and
      // to the shared message pool.
      EquipmentRequirementsParameterImportBuilder equipmentRequirementsParameterImportBuilder = new EquipmentRequirementsParameterImportBuilder(getMessagePool(), atRowTree);
      Pair<Boolean, ICompactParameter> res = equipmentRequirementsParameterImportBuilder.getParameter(eqptRequirement);
      if (!addCompactParameter(res, atRowTree))
      {
        return false;
      }
    }
    
    for (BatchParameterType parType : recipeElement.getParameterList())
    {
      IParameterImportBuilder importBuilder = null;
      try
      {
        // A factory failure is recorded as an XML error and leaves importBuilder null. Only that
        // parameter is skipped; the element itself does not fail here.
        importBuilder = ParametersBuilderFactory.createCompactParameterBuilder(parType, atRowTree, matParamRefs2MatParams,
                getMessagePool());
      }
      catch (ParametersBuilderFactory.ParametersBuilderFactoryException e)
      {
        addXMLError(e.getMessage(), parType);
      }
      
      if (importBuilder != null)
      {
        Pair<Boolean, ICompactParameter> res = importBuilder.getParameter(parType);
        if (!addCompactParameter(res, atRowTree))
        {
          return false;
        }
      }
    }
    
    return true;
  }
  
  /**
   * Adds the {@link ICompactParameter} received from a parameter builder as a parameter of the recipe entity.
   * 
   * @param res
   *          the built parameter
   * @param compactRecipeEntity
   *          the compact recipe entity to edit
   * @return false iff the first component of {@code res} is false
   */
  private boolean addCompactParameter(Pair<Boolean, ICompactParameter> res, final ICompactRecipeEntityTreeNode compactRecipeEntity)
  {
    // A false first component aborts the element. A true result with a null parameter is accepted
    // but adds nothing.
    if (!res.getFirst())
    {
      return false;
    }
    ICompactParameter compactParameter = res.getSecond();
    if (compactParameter != null)
    {
      compactRecipeEntity.addParameter(compactParameter);
    }
    return true;
  }
  
  /**
   * Converts a recipe element type to the {@link HierarchyLevel} that should be associated to the corresponding recipe entity.
   * 
   * @param recipeElementType
   *          the given recipe element type
   * @return the {@link HierarchyLevel} attribute
   */
  public HierarchyLevel recipeElementType2HierachyLevel(final String recipeElementType)
  {
    HierarchyLevel result = null;
    // The argument must be non-null, since equals is called on it. The only caller checks for null
    // and empty first.
    if (recipeElementType.equals("Procedure"))
    {
      result = HierarchyLevel.PROCEDURE;
    }
    else if (recipeElementType.equals("UnitProcedure"))
    {
      result = HierarchyLevel.UNIT_PROCEDURE;
    }
    else if (recipeElementType.equals("Operation"))
    {
      result = HierarchyLevel.OPERATION;
    }
    else if (recipeElementType.equals("Phase"))
    {
      result = HierarchyLevel.PHASE;
    }
    return result;
  }
  
  /**
   * @param recipeElement
   *          the parsed recipe element
   * @param hierarchyLevel
   *          the hierarchy level of the recipe entity
   * @param atRow
   *          the container recipe entity
   */
  private void setDerivedFromColumns(final RecipeElementType recipeElement,
          final HierarchyLevel hierarchyLevel, final ATRow atRow)
  {
    // convert strings to short column values, and complete the library if necessary
    BuildingBlockElementIDType customBBName = recipeElement.getCustomBuildingBlockElementName();
    BuildingBlockElementIDType customBBRevision = recipeElement.getCustomBuildingBlockElementRevision();
    // The deprecated combined ID is used only when both the separate name and the separate
    // revision are absent. If only a revision is given, the other overload sets nothing, because
    // the name is empty.
    if (customBBName == null && customBBRevision == null)
    {
      // deprecated BuildingBlockElementID support
      setDerivedFromColumnsBackwardCompatibility(recipeElement, hierarchyLevel, atRow);
    }
    else
    {
      setDerivedFromColumns(recipeElement, hierarchyLevel, atRow, customBBName, customBBRevision);
    }
    
    if (recipeElement.getCustomBuildingBlockElementStatus() != null)
    {
      // An unparsable status produces a warning and leaves this null. The column is then still
      // written, so it is explicitly set to null.
      Long sourceBBStatus = null;
      try
      {
        sourceBBStatus = Long.parseLong(recipeElement.getCustomBuildingBlockElementStatus().getStringValue());
      }
      catch (NumberFormatException e)
      {
        addXMLWarning("Not a valid status ", recipeElement.getCustomBuildingBlockElementStatus());
      }
      
      atRow.setValue("X_bbStatusOfCustomBB", sourceBBStatus);
    }
    
    DateTimeType buildingBlockElementDateTime = recipeElement.getBuildingBlockElementDateTime();
    if (buildingBlockElementDateTime != null)
    {
      atRow.setValue("X_derivedFromTimestamp",
              ServiceFactory.getService(IDateTimeConverter.class).convertFromTimestamp(buildingBlockElementDateTime));
    }
    
    if (recipeElement.getCustomBuildingBlockElementShortDescr() != null)
    {
      atRow.setValue("X_shortDescrOfCustomBB", recipeElement.getCustomBuildingBlockElementShortDescr());
    }
  }
  
  /**
   * @param recipeElement
   *          the parsed recipe element
   * @param hierarchyLevel
   *          the hierarchy level of the recipe entity
   * @param atRow
   *          the container recipe entity
   */
  private void setDerivedFromColumns(final RecipeElementType recipeElement,
          final HierarchyLevel hierarchyLevel, final ATRow atRow, final BuildingBlockElementIDType customBBName,
          final BuildingBlockElementIDType customBBRevision)
  {
    String customName = customBBName != null ? customBBName.getStringValue() : null;
    String customRevision = customBBRevision != null ? customBBRevision.getStringValue() : null;
    if (StringUtils.isNotEmpty(customName))
    {
      // The revision may be null when only a name was supplied. It is passed through to the
      // library lookup and stored as-is.
      String[] nameRev = new String[] { customName, customRevision };
      
      // With mustExist false, a missing template only raises a message and the returned name is
      // ignored. The imported name and revision are stored whether or not the building block
      // exists.
      getLibraryName(hierarchyLevel, recipeElement, nameRev, false);
      atRow.setValue("X_derivedFromCustom", nameRev[0]);
      atRow.setValue("X_revisionOfCustomBB", nameRev[1]);
    }
  }
  
  /**
   * @param recipeElement
   *          the parsed recipe element
   * @param hierarchyLevel
   *          the hierarchy level of the recipe entity
   * @param atRow
   *          the container recipe entity
   */
  private void setDerivedFromColumnsBackwardCompatibility(final RecipeElementType recipeElement,
          final HierarchyLevel hierarchyLevel, final ATRow atRow)
  {
    BuildingBlockElementIDType customBB = recipeElement.getCustomBuildingBlockElementID();
    if (customBB != null)
    {
      String customName = customBB.getStringValue();
      if (StringUtils.isNotEmpty(customName))
      {
        // The combined ID string is split into {name, revision} according to encodeDelimiters.
        // That is why child builders inherit the same setting.
        String[] nameRev = VersioningHelper.extractNameAndRevision(customName, encodeDelimiters);
        
        getLibraryName(hierarchyLevel, recipeElement, nameRev, false);
        atRow.setValue("X_derivedFromCustom", nameRev[0]);
        atRow.setValue("X_revisionOfCustomBB", nameRev[1]);
      }
    }
  }
  
  /**
   *
   * @param recipeElement
   *        the parsed recipe element
   * @param atRow
   *        the container recipe entity
   */
  private void setSourceGroupInfoColumns(RecipeElementType recipeElement, ATRow atRow)
  {
    // Without a SourceGroupInfo element, none of the group columns are touched.
    if (!recipeElement.isSetSourceGroupInfo())
    {
      return;
    }
    SourceGroupInfoType sourceGroupInfo = recipeElement.getSourceGroupInfo();
    // Name and Status are read without isSet checks, so they are treated as always present once
    // SourceGroupInfo exists. Revision, original name, short description and timestamp are
    // optional.
    atRow.setValue("X_groupName", sourceGroupInfo.getName().getStringValue());
    if (sourceGroupInfo.isSetRevision())
    {
      atRow.setValue("X_groupRevision", sourceGroupInfo.getRevision());
    }
    if (sourceGroupInfo.isSetOriginalEntityName())
    {
      atRow.setValue("X_groupOrigEntityName", sourceGroupInfo.getOriginalEntityName().getStringValue());
    }
    atRow.setValue("X_groupBBStatus", Long.valueOf(sourceGroupInfo.getStatus().getValue()));
    if (sourceGroupInfo.isSetShortDescription())
    {
      atRow.setValue("X_groupShortDescription", sourceGroupInfo.getShortDescription());
    }
    if (sourceGroupInfo.isSetTimestamp())
    {
      atRow.setValue("X_groupTimestamp", ServiceFactory.getService(IDateTimeConverter.class).convertFromTimestamp(sourceGroupInfo.getTimestamp()));
    }
  }
  
  /**
   * Create a compact recipe entity from the created Active Trigger row ATRow.
   * 
   * @param recipeElement
   *          the recipe entity type to parse
   * @param recipeElementTypesString
   *          string of recipe element
   * @param recipeEntity
   *          An instance of {@link IRecipeEntity}.
   * @return An instance of the {@link ICompactRecipeEntityTreeNode}.
   */
  private ICompactRecipeEntityTreeNode createCompactRecipeEntity(final RecipeElementType recipeElement,
          final String recipeElementTypesString, final IRecipeEntity recipeEntity)
  {
    // The compact node is created before the graph is attached. Without procedure logic, the node
    // simply has no graph model.
    ICompactRecipeEntityTreeNode compactEntity = ServiceFactory.getService(ICompactS88RecipeService.class)
            .createCompactRecipeEntity(recipeEntity);
    
    ProcedureLogicType procedureLogic = recipeElement.getProcedureLogic();
    if (procedureLogic == null)
    {
      // no warning for phases without procedure logic
      if (!recipeElementTypesString.equals("Phase"))
      {
        addXMLWarning("The ProcedureLogic of the RecipeElement is missing", recipeElement);
      }
    }
    else
    {
      IProcedureLogicImportBuilder procedureLogicImportBuilder = ObjectFactory.getInstance().createObject(IProcedureLogicImportBuilder.class);
      ICompactSFCReadableGraphModel sfcGraph = (ICompactSFCReadableGraphModel) procedureLogicImportBuilder.getGraph(procedureLogic);
      compactEntity.setGraphModel(sfcGraph);
    }
    return compactEntity;
  }
  
  /**
   * Recursively adds the children recipe elements of the given recipe entity to the compact tree node.
   * 
   * @param recipeElement
   *          the given root recipe element
   * @param isMR
   *          indicates if the parsed recipe element is part of a master recipe
   * @param isCustomBB
   *          indicates if part of the parsed recipe element is a custom BB
   * @param recipeElementTypesString
   *          the type of recipe entity to which the children is added
   * @param atRowTree
   *          the parsed recipe entity
   * @return false if parsing errors were encountered
   */
  private boolean addRecipeEntityChildren(final RecipeElementType recipeElement, final boolean isMR, final boolean isCustomBB,
          final String recipeElementTypesString, ICompactRecipeEntityTreeNode atRowTree)
  {
    // add children
    List<RecipeElementType> childrenRecipeElements = recipeElement.getRecipeElementList();
    // Only a phase is expected to be a leaf. Higher levels with no children get a warning but
    // still succeed.
    if (childrenRecipeElements.isEmpty())
    {
      if (!recipeElementTypesString.equals("Phase"))
      {
        addXMLWarning("The RecipeElement has no children", recipeElement);
      }
    }
    else
    {
      for (RecipeElementType child : childrenRecipeElements)
      {
        // Each child gets its own builder that shares this map and the message pool.
        // encodeDelimiters is copied so nested IDs are split the same way.
        RecipeEntityImportBuilder childImportBuilder = new RecipeEntityImportBuilder(matParamRefs2MatParams, getMessagePool());
        childImportBuilder.setEncodeDelimiters(encodeDelimiters);
        // This node's row is passed as the parent; the child reads its key for X_parent.
        ICompactRecipeEntityTreeNode child1 = childImportBuilder.getRecipeEntity(child, atRowTree.getATRow(), isMR, isCustomBB);
        if (child1 != null)
        {
          atRowTree.addChildEntity(child1);
        }
        else
        {
          // The first failing child stops the loop. Siblings already added stay on this node, but
          // the node itself is discarded because the caller returns null.
          return false;
        }
      }
    }
    
    return true;
  }
  
  /**
   * Sets the attributes depending on the hierarchy level of the recipe entity.
   *
   *
   * @param recipeElement
   *          the parsed recipe element
   * @param isMR
   *          flag indicating if the parsed procedure belong to a master recipe
   * @param isCustomBB
   *          flag indicating if the procedure is a custom BB
   * @param parent
   *          the parent recipe entity
   * @param hierarchyLevel
   *          the hierarchy level of recipe entity
   * @param atRow
   *          the created ATRow
   *
   */
  protected void setHierarchyDependentAttributes(final RecipeElementType recipeElement, final Keyed parent, final boolean isMR, final boolean isCustomBB, final HierarchyLevel hierarchyLevel, final ATRow atRow)
  {
    // parseBoolean returns false for a null or absent attribute, and for anything other than
    // "true" in any letter case.
    boolean isWeighAndDispense = Boolean.parseBoolean(recipeElement.getIsWeighAndDispense());
    
    switch (hierarchyLevel)
    {
    // A procedure has no parent, no weigh-and-dispense flag and no exception texts; only the two
    // flags are set.
    case PROCEDURE:
      atRow.setValue("X_isMasterRecipe", Boolean.valueOf(isMR));
      
      atRow.setValue("X_isCustomBB", Boolean.valueOf(isCustomBB));
      
      break;
    case UNIT_PROCEDURE:
      atRow.setValue("X_isMasterRecipe", Boolean.valueOf(isMR));
      if (parent != null)
      {
        atRow.setValue("X_parent", Long.valueOf(parent.getKey()));
      }
      
      atRow.setValue("X_isWeighAndDispense", Boolean.valueOf(isWeighAndDispense));
      // Multiple execution is allowed exactly when the element is weigh-and-dispense. The same
      // rule applies at operation level.
      atRow.setValue("X_isMultipleExecAllowed", Boolean.valueOf(isWeighAndDispense));
      
      atRow.setValue("X_isCustomBB", Boolean.valueOf(isCustomBB));
      
      fillExceptionTexts(recipeElement, atRow);
      
      break;
    case OPERATION:
      atRow.setValue("X_isMasterRecipe", Boolean.valueOf(isMR));
      if (parent != null)
      {
        atRow.setValue("X_parent", Long.valueOf(parent.getKey()));
      }
      
      atRow.setValue("X_isWeighAndDispense", Boolean.valueOf(isWeighAndDispense));
      atRow.setValue("X_isMultipleExecAllowed", Boolean.valueOf(isWeighAndDispense));
      
      atRow.setValue("X_isCustomBB", Boolean.valueOf(isCustomBB));
      
      fillExceptionTexts(recipeElement, atRow);
      
      break;
    case PHASE:
      atRow.setValue("X_isMasterRecipe", Boolean.valueOf(isMR));
      
      if (parent != null)
      {
        atRow.setValue("X_parent", Long.valueOf(parent.getKey()));
      }
      
      BuildingBlockElementIDType derivedFrom = recipeElement.getBuildingBlockElementID();
      if (derivedFrom != null)
      {
        String phaseDerivedFrom = derivedFrom.getStringValue();
        if (StringUtils.isNotEmpty(phaseDerivedFrom))
        {
          String[] nameRev = VersioningHelper.extractNameAndRevision(phaseDerivedFrom, encodeDelimiters);
          // For a phase, the derived-from template must exist (mustExist true). X_derivedFrom is
          // written only when the lookup succeeds, and it receives the template row's name.
          setLibrary(hierarchyLevel, recipeElement, atRow, nameRev, "X_derivedFrom", true);
        }
      }
      
      fillExceptionTexts(recipeElement, atRow);
      
      // The column is written only when the attribute is present, so an absent attribute leaves
      // the entity's existing value.
      if (recipeElement.isSetIsHiddenInEBReport())
      {
        atRow.setValue("X_isHiddenInEBReport", Boolean.valueOf(recipeElement.getIsHiddenInEBReport()));
      }
      
      break;
    default:
      break;
    }
  }
  
  /**
   * Fill operator and reviewer exception texts fields of an erp recipe element.
   * 
   * @param recipeElement
   *          the parsed recipe element
   * @param atRow
   *          an instance of {@link ATRow} representing the recipe element
   */
  private void fillExceptionTexts(final RecipeElementType recipeElement, final ATRow atRow)
  {
    String operatorListID = recipeElement.getOperatorExceptionTextList();
    String reviewerListID = recipeElement.getReviewerExceptionTextList();
    
    // Both columns are always written. Each receives null when its list ID is empty or names no
    // existing list.
    atRow.setValue("X_operatorExceptionTxts", getExceptionTextsForRecipeElement(operatorListID, recipeElement,
            "operator", "operatorExceptionTxts", "expectedOperatorExceptionsListDoesNotExist_WarningMsg"));
    
    atRow.setValue("X_reviewerExceptionTxts", getExceptionTextsForRecipeElement(reviewerListID, recipeElement,
            "reviewer", "reviewerExceptionTxts", "expectedReviewerExceptionsListDoesNotExist_WarningMsg"));
  }
  
  /**
   * Gets the exception texts for currently parsed recipe element. If the list named by {@code texts} does not exist, a warning message is
   * added to the message pool.
   * 
   * @param texts
   *          the names of EBR list
   * @param xmlObject
   *          corresponding recipe element
   * @param exceptionType
   *          operator or reviewer
   * @param attributeName
   *          the attribute name which is set
   * @param warningMsgName
   *          the warning message which shall be put in the message pool
   * @return an instance of {@link DsList} or {@code null} if {@code texts} is empty or if the list does not exist.
   */
  private DsList getExceptionTextsForRecipeElement(final String texts, final XmlObject xmlObject, String exceptionType, String attributeName, String warningMsgName)
  {
    // No list ID means no exception texts and no warning.
    if (StringUtils.isEmpty(texts))
    {
      return null;
    }
    
    DsList result = PCContext.getFunctions().getList(texts);
    if (result == null)
    {
      // A missing list yields two entries: a missing-reference warning, and a localizable
      // MessageData tied to the attribute name with the list ID as its argument.
      String expectedListMessageString = "The list";
      addMissingReferenceWarning(expectedListMessageString, texts, ". The corresponding " + exceptionType + " exception texts will not be set.",
              xmlObject);
      addMessageData(new MessageData(null, getMessagePack(), warningMsgName, 
          Arrays.asList((ILocalizableMessageArgument) new ConstantMessageArgument(texts)), attributeName));
      return null;
    }
    
    return result;
  }
  
  /**
   * Checks if the building block referenced by the given attribute exists and sets the reference to the corresponding library entry.
   * 
   * @param hierarchyLevel
   *          the hierarchy level of the building block
   * @param recipeElement
   *          the parsed recipe element
   * @param atRow
   *          the parsed recipe entity
   * @param nameRev
   *          the name and revision attribute of the library entry (name, revision)
   * @param columnName
   *          the column name, the corresponding library entry
   * @param mustExist
   *          flag indicating, if the corresponding library entry must exists on the target system
   */
  public void setLibrary(final HierarchyLevel hierarchyLevel, final RecipeElementType recipeElement, final ATRow atRow, final String[] nameRev,
          final String columnName, boolean mustExist)
  {
    // The column is written only if the template is found, so a failed lookup leaves any earlier
    // value untouched.
    String libraryEntryName = getLibraryName(hierarchyLevel, recipeElement, nameRev, mustExist);
    if (libraryEntryName != null)
    {
      atRow.setValue(columnName, libraryEntryName);
    }
  }
  
  /**
   * @param hierarchyLevel
   *          the hierachy level of the searched object
   * @param recipeElement
   *          the building block
   * @param nameRev
   *          the name and revision
   * @param mustExist
   *          indicates if the library entry should exists
   * @return the corresponding library entry name
   */
  public String getLibraryName(final HierarchyLevel hierarchyLevel, final RecipeElementType recipeElement, final String[] nameRev, boolean mustExist)
  {
    // nameRev must hold at least two entries, {name, revision}. The revision may be null.
    String libraryEntryName = nameRev[0];
    
    IBuildingBlockTemplate bb = ServiceFactory.getService(IS88LibraryService.class).getBuildingBlockTemplateByNameRevision(libraryEntryName,
            nameRev[1], hierarchyLevel);
    
    if (bb == null)
    {
      // The message type depends on mustExist. A missing template is therefore reported at a
      // different level when it is required than when it is optional.
      int messageType = mustExist ? 0 : 2;
      addXMLMessage("The recipe element with BuildingBlockElementID '" + libraryEntryName + "' does not exist on the target system", messageType,
              recipeElement);
      return null;
    }
    
    // The name is read from the found template's row, not echoed from nameRev.
    return bb.getATRow().getName();
  }
  
  /**
   * Copies the property values of the customer B2MML extensions attributes which have corresponding columns in the AT row.
   * 
   * @param entityType
   *          the B2MML entity type
   * @param recipeEntity
   *          the IRecipeEntity
   * @return true if parsing was successful
   */
  private boolean copyValuesOfCustomerATColumns(final RecipeElementType entityType, final IRecipeEntity recipeEntity)
  {
    ATRow atRow = recipeEntity.getATRow();
    return copyValuesOfCustomerATColumns(entityType, atRow);
  }
  
  /**
   * Copies the property values of the customer B2MML extensions attributes which have corresponding columns in the AT row.
   * 
   * @param entityType
   *          the B2MML entity type
   * @param atRow
   *          the AT row with reference to the recipe element
   * @return true if parsing was successful
   */
  protected boolean copyValuesOfCustomerATColumns(final RecipeElementType entityType, final ATRow atRow)
  {
    // Custom attributes are matched to row columns by tag in the base class; its boolean result
    // decides whether the element is kept.
    return storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(entityType.getCustomAttributesList(), atRow);
  }
  
}
