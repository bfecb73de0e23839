package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageReferenceBuilder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recipe structure check for allowed weighing material types for inline weighing.
 *
 * <ul>
 * <li>TransferIn material parameters must not be of the weighing type active.
 * <li>Filler and compensator parameters only may have predecessors of the weighing type auxiliary.
 * </ul>
 *
 */
public class MaterialParameterAllowedWeighingMaterialTypeForInlineWeighingCheck extends AbstractMFCStructureCheck {

  static final String ERROR_MSG_WEIGHING_MATERIAL_TYPE_NOT_ALLOWED_FOR_MFC_TRANSFERIN
      = "matParamWeighingMaterialTypeNotAllowedForMFCTransferIn_ErrorMsg";
  static final String ERROR_MSG_WEIGHING_MATERIAL_TYPE_COMP_FILLER_NOT_ALLOWED_FOR_MFC_TRANSFERIN
      = "matParam_Compensator_Filler_NotAllowedForMFCTransferIn_ErrorMsg";

  private static final Log LOGGER = LogFactory.getLog(MaterialParameterAllowedWeighingMaterialTypeForInlineWeighingCheck.class);

  /**
   * map to ask for the auxiliary usage of MFC nodes.
   */
  private Map<IMFCNode, AuxiliaryUsageInfo> incomingAuxiliaryUsageOfNode;

  //
  // ------------------------------------------------------------------------
  // #region AbstractMFCStructureCheck
  // ------------------------------------------------------------------------
  //


  /**
   * this check can be used for merging phases only.
   */
  @Override
  public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
    if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
      return false;
    }
    // Structures that do not allow merging are never checked by this class.
    return recipeStructureModel.getMFCStructure().isMergingAllowed();
  }

  /**
   * only combinatorial changes are relevant.
   */
  @Override
  protected boolean isRelevantMFCChange(IMFCStructureChangeEvent event) {
    return event.containsCombinatorialChange();
  }

  /**
   * start check.
   */
  protected void checkMFCStructure(IMFCStructure mfcStructure) {
    // Each run resets the usage map first, so results always come from the current structure.
    checkWeighingTypesForTransferInMaterialWithinInlineOperations();
  }

  /**
   * Checks the weighing material type of each TransferIn-Switch within inline operations.
   */
  private void checkWeighingTypesForTransferInMaterialWithinInlineOperations() {
    // reset the auxiliary usage map so that it is rebuilt for the current MFC structure
    rebuildAuxiliaryUsageMap();
    IMFCStructure mfcStructure = this.getMFCStructure();
    // Only switches with subtype IN are examined. The cast relies on getNodes returning only
    // switches for the SWITCH type.
    Collection<IMFCSwitch> transferInSwitches =
        (Collection<IMFCSwitch>) (Collection) mfcStructure.getNodes(IMFCNode.NodeType.SWITCH, IMFCNode.NodeSubType.IN);
    for (IMFCSwitch imfcs : transferInSwitches) {
      checkMFCInSwitch(imfcs);
    }
  }

  /**
   * Check the weighing type of the given MFC SwitchIn for errors.
   *
   * @param inSwitch
   */
  private void checkMFCInSwitch(final IMFCSwitch inSwitch) {
    IMaterialParameter mainMaterialParameter = inSwitch.getMainMaterialParameter();
    IRecipeElement parent = mainMaterialParameter.getParent();
    // Relevance is decided by the phase owning the main material parameter. Phases under a
    // dispense operation, and phases of unconfigured libs, are skipped.
    if (!AbstractRecipeStructureSingleParameterInlineWeighingCheck.isInlineWeighingPhase(parent)) {
      // only weighing types within inline operations are relevant
      return;
    }

    IMESChoiceElement weighingType = mainMaterialParameter.getWeighingType();
    // Weighing types are compared by identity with the enum constants.
    if (weighingType == null || weighingType == EnumWeighingTypes.AUXILIARY) {
      // no weighing type or auxiliary -> nothing to check
      return;
    }
    // Active on a transfer-in is always an error, whatever its predecessors are.
    if (weighingType == EnumWeighingTypes.ACTIVE) {
      String name = parent.getName();
      addParameterRelatedError(
          getLocalizedMessage(ERROR_MSG_WEIGHING_MATERIAL_TYPE_NOT_ALLOWED_FOR_MFC_TRANSFERIN, new Object[] {name}),
          "0125RS",
          mainMaterialParameter,
          "weighingType");
    } else if (weighingType == EnumWeighingTypes.COMPENSATOR || weighingType == EnumWeighingTypes.FILLER) {
      // Compensator and filler fail only when some upstream path carries a non-auxiliary input.
      // Any other weighing type gets no message.
      if (getAuxiliaryUsageType(inSwitch) == AuxiliaryUsageType.NOT_ONLY_AUXILIARY) {
        // there exists at least one predecessor that is not a auxiliary -> return error
        reportErrorForFillerOrCompensatorWithNonAuxiliaryPredecessor(inSwitch);
      }
    }
  }

  /**
   * Report an error for the given Filler or Compensator that is of the type {@link AuxiliaryUsageType.NOT_ONLY_AUXILIARY}
   * (i.e. at least one predecessor is not of the weighing type {@link EnumWeighingTypes.AUXILIARY})
   *
   * @param inSwitch the switch to examine
   */
  private void reportErrorForFillerOrCompensatorWithNonAuxiliaryPredecessor(final IMFCSingleMaterialNode inSwitch) {
    // The TreeSet lists each position once, in sorted order. For example, positions "20", "10",
    // "20" become "10", "20".
    Set<String> mfcPositionsInPreviousPhases = new TreeSet<>();
    List<IMFCSingleMaterialNode> mfcElementsInNotOnlyAuxiliaryModePaths = new ArrayList<>();

    // The switch itself is always among the referenced MFC elements.
    mfcElementsInNotOnlyAuxiliaryModePaths.add(inSwitch);

    // do a breadth-first search to find all nodes with an incoming link that originate from nodes that are
    // part of an execution path where the basic weighing type is not an auxiliary
    Queue<IMFCNode> nodesToExamine = new ArrayDeque<>();
    nodesToExamine.add(inSwitch);
    // Breadth-first search that follows only links recorded as coming from non-auxiliary usage, so
    // purely auxiliary branches are never entered. There is no visited set, so a node reached
    // through several such links is examined once per link.
    while (!nodesToExamine.isEmpty()) {
      IMFCNode nodeCurrentlyExamine = nodesToExamine.poll();
      // identify nodes along a chain that is not only auxiliary,
      // i.e. one of the usage types is not auxiliary
      AuxiliaryUsageInfo linkInfo = getAuxiliaryUsageInfo(nodeCurrentlyExamine);
      for (IMFCLink linkFromNonAuxiliaryUsage : linkInfo.getIncomingLinksFromNonAuxiliaryUsages()) {
        IMFCNode sourceNode = getMFCStructure().getSource(linkFromNonAuxiliaryUsage);
        nodesToExamine.add(sourceNode);
        // Nodes in between are traversed but not listed. Only IN nodes whose weighing type is set
        // and not auxiliary contribute a position.
        if (isInNodeWithWeighingTypeNotAuxiliary(sourceNode)) {
          // this source node uses a weighing type that is not auxiliary - i.e. others may not be of usage-type "only auxiliary"
          IMFCNode nonAuxiliaryNodeInPreviousPhase = sourceNode;
          mfcElementsInNotOnlyAuxiliaryModePaths.add((IMFCSingleMaterialNode) nonAuxiliaryNodeInPreviousPhase);
          // The cast relies on every IN node being a single material node, as
          // isInNodeWithWeighingTypeNotAuxiliary also assumes.
          String nonAuxiliaryNodeInPreviousPhaseMFCPos = ((IMFCSingleMaterialNode) nonAuxiliaryNodeInPreviousPhase)
              .getMainMaterialParameter()
              .getMFCPosition();
          if (StringUtils.isBlank(nonAuxiliaryNodeInPreviousPhaseMFCPos)) {
            // any blank position is "displayed" by the none position item.
            nonAuxiliaryNodeInPreviousPhaseMFCPos = I18nMessageUtility.getChoiceListNoneEntryLabel();
          }
          mfcPositionsInPreviousPhases.add(nonAuxiliaryNodeInPreviousPhaseMFCPos);
          mfcElementsInNotOnlyAuxiliaryModePaths.add((IMFCSingleMaterialNode) nonAuxiliaryNodeInPreviousPhase);
        }
      }
    }


    IMaterialParameter mainMaterialParameter = inSwitch.getMainMaterialParameter();
    String phaseOrOpName = mainMaterialParameter.getParent().getName();

    String errorMsg = getLocalizedMessage(
        ERROR_MSG_WEIGHING_MATERIAL_TYPE_COMP_FILLER_NOT_ALLOWED_FOR_MFC_TRANSFERIN,
        new Object[] {phaseOrOpName, StringUtilsEx.buildCommaSeparatedListForUI(mfcPositionsInPreviousPhases)});

    ICheckMessageReference checkMessageReference = new CheckMessageReferenceBuilder()
        .referToParameter(mainMaterialParameter)
        .referToAttribute("weighingType")
        .referToMFCElements(mfcElementsInNotOnlyAuxiliaryModePaths)
        .build();

    // The message references the parameter's weighingType attribute and all collected MFC
    // elements, so it is tied to both the switch and the offending sources.
    getCheckMessagesModel().addMessage(
        errorMsg,
        "0134RS",
        CheckMessageLevel.ERROR,
        checkMessageReference,
        this);
  }

  /**
   * Get, the usage-typ of the incoming connections of the given node.
   * The usage is {@link AuxiliaryUsageType.ONLY_AUXILIARY} if all incoming connections have an
   * auxiliary usage and if all of the predecessor parameters are of the weighing type <code>Auxiliary</code>.
   * In all other cases the usage is {@link AuxiliaryUsageType.NOT_ONLY_AUXILIARY}
   *
   * @param currentNode the node for which to calculate the auxiliary usage
   * @return the auxiliary usage of the given node
   */
  private AuxiliaryUsageType getAuxiliaryUsageType(IMFCNode currentNode) {
    return getAuxiliaryUsageInfo(currentNode).getAuxiliaryUsageType();
  }

  /**
   * Retrieve the auxiliary usage info from the internal map and build the map if needed.
   *
   * @param currentNode
   * @return the auxiliary usage info of the given node
   */
  private AuxiliaryUsageInfo getAuxiliaryUsageInfo(IMFCNode currentNode) {
    // The map is built lazily; null marks it as stale.
    if (incomingAuxiliaryUsageOfNode == null) {
      buildAuxiliaryUsageMap();
    }
    // The node must belong to the structure the map was built from; any other node gives null.
    return incomingAuxiliaryUsageOfNode.get(currentNode);
  }

  private boolean isInNodeWithWeighingTypeNotAuxiliary(final IMFCNode node) {
    if (node.getSubType() != IMFCNode.NodeSubType.IN) {
      // not a in node -> no
      return false;
    }
    // Safe to cast only because the IN subtype was checked above.
    IMFCSingleMaterialNode singleMaterialNode = (IMFCSingleMaterialNode) node;
    IMESChoiceElement weighingType = singleMaterialNode.getMainMaterialParameter().getWeighingType();
    return weighingType != null && weighingType != EnumWeighingTypes.AUXILIARY;
  }

  /**
   * Reset the complete map, to be sure to trigger a new complete rebuild.
   */
  private void rebuildAuxiliaryUsageMap() {
    // Null is the stale marker; the next lookup rebuilds the map from the current structure.
    this.incomingAuxiliaryUsageOfNode = null;
  }

  /**
   * rebuild the whole map. Each change may influence the usage type.
   */
  private void buildAuxiliaryUsageMap() {
    // Topological order is required. determineIncomingAuxiliaryUsage reads each source's entry
    // from the map, so every source must be stored before its targets.
    List<IMFCNode> nodesInTPOrder = (List<IMFCNode>) (List) this.getMFCStructure().getNodesInTopologicalOrder();

    this.incomingAuxiliaryUsageOfNode = new HashMap<IMFCNode, MaterialParameterAllowedWeighingMaterialTypeForInlineWeighingCheck.AuxiliaryUsageInfo>();
    for (IMFCNode node : nodesInTPOrder) {
      // check whether predecessors are auxiliary nodes,
      // and check whether this node itself is auxiliary
      this.incomingAuxiliaryUsageOfNode.put(node, determineIncomingAuxiliaryUsage(node));
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(this.incomingAuxiliaryUsageOfNode.toString());
    }
  }

  /**
   * Returns the AuxiliaryUsageInfo based on the link informations.
   *
   * @param currentNode
   * @return the auxiliary usage info of the incoming links of the given node
   */
  private AuxiliaryUsageInfo determineIncomingAuxiliaryUsage(final IMFCNode currentNode) {
    IMFCStructure mfcStructure = this.getMFCStructure();
    // A node without incoming links is ONLY_AUXILIARY with an empty link list.
    AuxiliaryUsageType auxiliaryUsageType = AuxiliaryUsageType.ONLY_AUXILIARY;
    List<IMFCLink> incomingLinksFromNonAuxiliaryUsages = new ArrayList<IMFCLink>();

    for (IMFCLink incomingLink : (List<IMFCLink>) (List) mfcStructure.getIncomingLinks(currentNode)) {
      IMFCNode source = mfcStructure.getSource(incomingLink);
      // NOT_ONLY_AUXILIARY propagates downstream. Example: A (IN, active) -> B -> C (filler
      // switch). B becomes NOT_ONLY_AUXILIARY because A is active. C inherits it through the B->C
      // link, which is stored in C's list.
      AuxiliaryUsageType nodeUsageType = incomingAuxiliaryUsageOfNode.get(source).getAuxiliaryUsageType();
      // A source that is itself a non-auxiliary input taints the link even when everything
      // upstream of it is auxiliary.
      if (isInNodeWithWeighingTypeNotAuxiliary(source)) {
        // weighting type is of the type NOT_ONLY_AUXILIARY
        nodeUsageType = AuxiliaryUsageType.NOT_ONLY_AUXILIARY;
      }

      if (nodeUsageType == AuxiliaryUsageType.NOT_ONLY_AUXILIARY) {
        auxiliaryUsageType = AuxiliaryUsageType.NOT_ONLY_AUXILIARY;
        incomingLinksFromNonAuxiliaryUsages.add(incomingLink);
      }
    }
    return new AuxiliaryUsageInfo(auxiliaryUsageType, incomingLinksFromNonAuxiliaryUsages);
  }

  //
  // ------------------------------------------------------------------------
  // #region RecipeStructureModelListener (only a small part)
  // ------------------------------------------------------------------------
  //


  /**
   * check some parametercontent.
   */
  @Override
  public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    IParameter parameter = (IParameter) event.getSource();
    // Only weighing type or MFC position changes of input material parameters trigger a full
    // recheck. Other parameter changes are ignored, and super is not called.
    if (parameter.getType() == ParameterType.MATERIAL
        && parameter.getSubType() == ParameterType.ParameterSubType.IN
        && (propertyName.equals("weighingType")
            || propertyName.equals("MFCPosition"))) {
      // weighing type or position changes of input material parameters may affect the auxiliary usage
      checkMFCStructureCompletely();
    }
  }

  @Override
  public void elementPropertyChanged(final IRecipeElement recipeElement, final PropertyChangeEvent event) {
    boolean wadCheckRelevantChange = recipeElement.getLevel() == HierarchyLevel.OPERATION && "isWeighAndDispense".equals(event.getPropertyName());
    // For a weigh-and-dispense flag change, the full recheck replaces the base class handling. All
    // other changes go to super.
    if (wadCheckRelevantChange) {
      // weigh and dispense flag of an operation changed -> check everything again
      checkMFCStructureCompletely();
    } else {
      super.elementPropertyChanged(recipeElement, event);
    }
  }

  /**
   * Checks a renamed phase again if it had messages of this check.
   */
  @Override
  protected void elementRenamed(final IRecipeElement recipeElement, final String oldName, final String newName) {
    // Only phases are handled. The phase is rechecked only if this check had messages for it,
    // because the name appears only in message text.
    if (recipeElement.getLevel() == HierarchyLevel.PHASE) {
      // remove all error messages of the renamed element
      boolean messageRemoved = this.getCheckMessagesModel().removeAll(this, recipeElement);
      if (messageRemoved) {
        // The map is reset so the recheck uses the current structure.
        rebuildAuxiliaryUsageMap();
        this.checkParameters(recipeElement);
      }
    }
  }

  private void checkParameters(final IRecipeElement recipeElement) {
    List<IMaterialParameter> inputParameters =
        (List<IMaterialParameter>) (List) recipeElement.getParameters(ParameterType.MATERIAL, ParameterType.ParameterSubType.IN);
    for (IMaterialParameter materialParameter : inputParameters) {
      IMFCSingleMaterialNode inMFCNode = this.getMFCStructure().getInNode(materialParameter);
      // Parameters whose IN node is not a switch are skipped.
      if (inMFCNode instanceof IMFCSwitch) {
        checkMFCInSwitch((IMFCSwitch) inMFCNode);
      }
    }
  }

  //
  // ------------------------------------------------------------------------
  // #region classes/enums
  // ------------------------------------------------------------------------
  //
  /**
   * Auxiliary usage of a node together with the incoming links
   * that come from non auxiliary usages.
   *
   */
  private static class AuxiliaryUsageInfo {
    private final AuxiliaryUsageType auxiliaryUsageType;
    private final List<IMFCLink> incomingLinksFromNonAuxiliaryUsages;

    public AuxiliaryUsageInfo(AuxiliaryUsageType auxiliaryUsageTypeIn, List<IMFCLink> linksFromNonAuxiliaryUsages) {
      this.auxiliaryUsageType = auxiliaryUsageTypeIn;
      this.incomingLinksFromNonAuxiliaryUsages = linksFromNonAuxiliaryUsages;
    }

    public AuxiliaryUsageType getAuxiliaryUsageType() {
      return auxiliaryUsageType;
    }

    public List<IMFCLink> getIncomingLinksFromNonAuxiliaryUsages() {
      return incomingLinksFromNonAuxiliaryUsages;
    }

    @Override
    public String toString() {
      // Shows only the usage type, which is what the debug log of the map prints.
      return auxiliaryUsageType.toString();
    }
  }

  private enum AuxiliaryUsageType {
    ONLY_AUXILIARY,
    NOT_ONLY_AUXILIARY
  }

}
