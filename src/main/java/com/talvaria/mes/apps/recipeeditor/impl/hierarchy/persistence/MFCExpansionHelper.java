package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMFC;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessBomItem;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.recipe.ifc.EnumContainerUsage;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.MaterialParameterHelper;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88.ifc.recipe.RouteUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A helper class used to persist the complete MFC structure (including references from MR UPs to BOMItems) to the MR
 * and its BOM.
 * 
 */
public class MFCExpansionHelper
{
  private static final Log LOGGER = LogFactory.getLog(MFCExpansionHelper.class);
  
  private final IRecipeStructureModel recipeStructureModel;
  private final IMFCStructure mfcStructure;
  private final IMESMasterRecipe mesMasterRecipe;
  private final MasterRecipe masterRecipe;
  private final Route route;
  private final MultiMap<IMFCLink, MFC> mfcForLink;
  private List<MFC> mfcOutputsForFinalProductMaterial = null; 
  
  /**
   * Constructor.
   * @param model A hierarchy model to expand to MFC/BOM-items. Must not be null.
   */
  public MFCExpansionHelper(IRecipeStructureModel model)
  {
    // Only models used as master recipes for order creation are accepted; a null model fails here
    // with a NullPointerException.
    if (!model.isRecipeMasterForOrderCreation())
    {
      throw new IllegalArgumentException("unexpected model type");
    }
    this.recipeStructureModel = model;

    this.mfcStructure = this.recipeStructureModel.getMFCStructure();
    this.mesMasterRecipe = (IMESMasterRecipe) EntityAccessorPersistence.getRecipeEntity(recipeStructureModel.getRootElement());
    this.masterRecipe = this.mesMasterRecipe.getMasterRecipe();
    this.route = this.masterRecipe.getRoute();

    this.mfcForLink = new MultiMap<IMFCLink, MFC>();
    
    // Starts as a mutable list because createMFCOutputs adds to it. createOutputForDiscreteMFC
    // later replaces it with an immutable singleton list. That replacement must come after all
    // outputs are created, or the next add would throw UnsupportedOperationException.
    this.mfcOutputsForFinalProductMaterial = new ArrayList<MFC>();
  }
  
  /**
   * Creates the FTPC data according to the MFC structure described in the recipeStructureModel that
   * has been handed over inside the constructor.
   * 
   * This implies regenerating the Master Recipe Route (Unit Procedures) and adding/updating MFC entities.
   * 
   * @throws DatasweepException On any DS error
   * @throws MESException On any MES error
   */
  public void createFTPCDataFromMFCStructure() throws DatasweepException, MESException
  {
    // Checked before anything is deleted, so a non-dummy BOM leaves the master recipe untouched.
    if (!BomUtility.isDummyBOM(this.masterRecipe.getProcessBOM()))
    {
      throw new MESRuntimeException("masterRecipe must have dummy BOM");
    }
    
    /*
      1. Delete existing MFCs
      2. Rebuild route/unit procedures
      3. Rebuild BOM
      4. Create / rebuild MFCs
     */
    
    clearMFC();
    // The MFCs are removed and saved before the route is cleared, because every MFC is created
    // against a route Step. The route and unit procedures are rebuilt before any MFC is created,
    // because the MFC creation looks up steps by unit procedure name and throws if one is missing.
    rebuildRoute();
    rebuildBOMandMFC();
  }
  
  /**
   * Removes all existing MFC entities in the master recipe
   */
  private void clearMFC()
  {
    BomUtility.removeAllMFCs(this.masterRecipe);
    saveMR();
  }

  /**
   * Recreate / refresh the route steps according to the Unit Procedures found in the model.
   * 
   * @throws DatasweepException On any DS error
   */
  private void rebuildRoute() throws DatasweepException
  {
    rebuildRouteSteps();
    // Linking needs the route steps that rebuildRouteSteps has just saved.
    linkRouteSteps();

    // Unit procedures are saved after linking so the link to their route step is persisted.
    saveUnitProcedures();
  }

  /**
   * Recreate / refresh the route steps according to the Unit Procedures found in the model.
   * 
   * @throws DatasweepException On any DS error
   */
  private void rebuildRouteSteps() throws DatasweepException
  {
    // The route is emptied and one transient step is created for each unit procedure. The route is
    // then saved in a single call.
    RouteUtility.clearRoute(route);
    
    List<IRecipeElement> unitProcedures = this.recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
    for (IRecipeElement unitProcedure : unitProcedures)
    {
      IMESUnitProcedure s88unitProcedure = EntityAccessor.getEntity(unitProcedure);
      s88unitProcedure.createTransientRouteStep(this.route);
    }
    
    PCContext.getFunctions().saveWithCheckOutCheckIn(this.route, null, null, PCContext.getDefaultAccessPrivilege());
  }
  
  /**
   * Creates a link between aRouteStep and a UnitProcedure.
   * 
   * Must be called after persisting the route steps. 
   */
  private void linkRouteSteps()
  {
    List<IRecipeElement> unitProcedures = this.recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
    for (IRecipeElement unitProcedure : unitProcedures)
    {
      IMESUnitProcedure s88unitProc = EntityAccessor.getEntity(unitProcedure);
      RouteUtility.linkUnitProcedureToRouteStep(s88unitProc, this.route);
    }
  }
  
  /**
   * Bulk-saves all Unit Procedures in the MR. 
   * @throws DatasweepException On bulk persist errors
   */
  private void saveUnitProcedures() throws DatasweepException
  {
    List<IRecipeElement> unitProcedures = this.recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
    List<IMESUnitProcedure> up = new ArrayList<IMESUnitProcedure>(unitProcedures.size());
    for (IRecipeElement unitProcedure : unitProcedures) {
      up.add(EntityAccessor.getEntity(unitProcedure));
    }
    
    BulkSaveableMESATObject.saveOptimized(up);
  }
  
  /**
   * Generate BOM entities for the MR from the inputs described in the MFC structure.
   * Saves the BOM.
   * 
   * @throws MESException on errors
   */
  private void rebuildBOMandMFC() throws MESException
  {
    // With no MFC structure or no nodes, the BOM is left as is and the recipe service creates
    // default MFC data instead. The refresh below runs in both branches.
    final boolean noINodes = (mfcStructure == null) || mfcStructure.getNodes().isEmpty();
    if(!noINodes)
    {
      // The BOM must be rebuilt and saved first. createOneMFCInput looks up each BOM item by the
      // MFC position that createBOMItem used.
      rebuildBOM();
      createMFC();
    }
    else 
    {
      getRecipeService().createMFCDefaultData(masterRecipe);
    }
    
    refreshMRandBOM();
  }
  
 
  /**
   * Create the BOM items.
   * 
   * @throws MESException non recoverable application errors
   */
  private void rebuildBOM() throws MESException
  {
    // All existing items are removed. The target quantity is then set and the new items are
    // created, and the BOM is saved once at the end.
    BomUtility.removeAllBomItems(this.masterRecipe.getProcessBOM());

    // set planned quantity for BOM
    setBOMPlannedQuantity();
    
    // create the BOM item
    createBOMItems();
    
    saveBOM();
  }
  
  /**
   * Set planned quantity on bom based on recipe value
   * 
   * @throws MESException
   */
  private void setBOMPlannedQuantity() throws MESException
  {
    final MeasuredValue recipePlannedQuantity = this.mesMasterRecipe.getPlannedQuantity();
    
    // A missing recipe planned quantity aborts with a localized error naming the model. This
    // happens after the BOM items have already been removed in memory.
    if (recipePlannedQuantity == null)
      throw new MESException("ui_Recipe", "PlannedQuantityNotSetForMasterRecipe_ErrorMsg", new String[] { this.recipeStructureModel.getName() });
    
    final ProcessBillOfMaterials pbom = this.masterRecipe.getProcessBOM();

    try
    {
      pbom.setTargetQuantity(recipePlannedQuantity);
    }
    catch (Exception e)
    {
      throw new MESRuntimeException("Failed to set (planned) target quanitity for BOM " + pbom + ", " + recipePlannedQuantity, e);
    }
  }
  
  /**
   * Create BOM items but not save them. 
   */
  private void createBOMItems()
  {
    // BOM items come only from the first execution-path-specific structure; get(0) fails if there
    // is none. Inputs are sorted, so items are added in MFC position order.
    Collection<IMFCInput> mFCInputs = this.mfcStructure.getExecutionPathSpecificMFCStructures().get(0).getInputs();
    List<IMFCInput> mFCInputsList = sortMFCInputsByMFCPosition(mFCInputs);
    
    for (final IMFCInput mfcInput : mFCInputsList)
    {
      createBOMItem(mfcInput);
    }
  }
  
  /**
   * Creates a BOM item to the given BOM. The material and position will be taken from the mfcInput.<br>
   * User Defined Attributes will be copied from the material parameter that is referred to by the mfcInput.
   * The bomItem will not be saved back to the database.
   * 
   * @param mfcInput the MFC input that it used to create the bomItem. 
   * @return The newly created bomItem (not back persisted).
   */
  private ProcessBomItem createBOMItem(final IMFCInput mfcInput)
  {
    ProcessBillOfMaterials bom = this.masterRecipe.getProcessBOM();
    
    final Part material = mfcInput.getMaterial();
    final String bomPosition = mfcInput.getMFCPosition();
    ProcessBomItem bomItem = getRecipeService().addMaterialToProcessBom(bom, material, bomPosition);
    
    MeasuredValue plannedQuantity = mfcInput.getPlannedQuantity();
   
    final IMaterialParameter mfcInputMP = mfcInput.getMaterialInputParameter();
    // A zero quantity in the material's unit is used only when the mode is NONE and no planned
    // quantity is set. In every other case the input's own planned quantity goes to the BOM item
    // unchanged.
    if (mfcInputMP.getPlannedQuantityMode() == PlannedQuantityMode.NONE && mfcInputMP.getPlannedQuantity() == null)
    {
      plannedQuantity = MeasuredValueUtilities.createZero(MESNamedUDAPart.getUnitOfMeasure(mfcInput.getMaterial()));
    }
    
    try
    {
      bomItem.setQuantity(plannedQuantity);
    }
    catch (Exception e)
    {
      throw new MESRuntimeException("Failed to set (planned) quantity for bom item " + bomItem + ", " + plannedQuantity, e);
    }
    
    // set defaults for UDAs
    // automated consumption
    MESNamedUDAProcessBomItem.setAutomatedConsumption(bomItem, MesClassUtility.LONG_FALSE);
    

    // copy rest of parameters from the MP
    final IMESMaterialParameter materialParameter = mfcInput.getMaterialInputParameter().getInstance();
    // Weighing parameters are written after the custom attributes, so they take precedence
    // wherever both write the same value.
    MaterialParameterHelper.getMaterialParameterCustomAttributesHandler().copyCustomAttributes(materialParameter, bomItem);
    copyWeighingRelatedParametersFromMaterialParameter(materialParameter, bomItem);
    return bomItem;
  }

  /**
   * Determines the weighing related parameters of the BOM item from the given material parameter.
   * 
   * @param materialParameter
   * @param item
   */
  private void copyWeighingRelatedParametersFromMaterialParameter(final IMESMaterialParameter materialParameter, final ProcessBomItem item)
  {
    MESNamedUDAProcessBomItem.setDefaultWeighingMethodAsValue(item, materialParameter.getDefaultWeighingMethodAsValue());
    MESNamedUDAProcessBomItem.setAllowedWeighingMethods(item, materialParameter.getAllowedWeighingMethods());
    MESNamedUDAProcessBomItem.setLowerToleranceAbsolute(item, materialParameter.getLowerToleranceAbsolute());
    MESNamedUDAProcessBomItem.setUpperToleranceAbsolute(item, materialParameter.getUpperToleranceAbsolute());
    
    final MeasuredValue lowerToleranceRelative = materialParameter.getLowerToleranceRelative();
    try
    {
      // Relative tolerances go to the item's boundary quantities, while absolute tolerances go to
      // UDAs above.
      item.setLowerBoundaryQuantity(lowerToleranceRelative);
    }
    catch (Exception e)
    {
      throw new MESRuntimeException(e);
    }

    final MeasuredValue upperToleranceRelative = materialParameter.getUpperToleranceRelative();
    try
    {
      item.setUpperBoundaryQuantity(upperToleranceRelative);
    }
    catch (Exception e)
    {
      throw new MESRuntimeException(e);
    }
    
    MESNamedUDAProcessBomItem.setWeighingTypeAsValue(item, materialParameter.getWeighingTypeAsValue());
    MESNamedUDAProcessBomItem.setPlannedPotency(item, materialParameter.getPlannedPotency());
    MESNamedUDAProcessBomItem.setQuantityFixed(item, materialParameter.getQuantityFixed());
    MESNamedUDAProcessBomItem.setPlannedQuantityModeAsValue(item, materialParameter.getPlannedQuantityModeAsValue());
  }
 
  /**
   * Saves BOM and UDAs to database
   */
  private void saveBOM()
  {
    ProcessBillOfMaterials bom = this.masterRecipe.getProcessBOM();
    // A BOM that is neither new nor changed is not saved.
    if (bom.isNew() || bom.isChanged())
    {
      PCContext.getFunctions().saveWithCheckOutCheckIn(bom, null, null, PCContext.getDefaultAccessPrivilege());
    }
  }
  
 
  /**
   * Calculates the planned quantity for the MFC from the value in the material parameter (mp). The result value is set to zero 
   * if the "plannedQuantityMode" of the MP is not "AS_DEFINED".
   *
   * @param materialParameter
   * @return A measured value for the planned quantity. Might be null if there is no planned quantity value configured
   * in the material parameter.
   */
  private MeasuredValue calculatePlannedQuantity( final IMaterialParameter materialParameter)
  {
    
    // Worked cases: 5 kg in mode AS_DEFINED gives 5 kg. 5 kg in any other mode gives 0 in the
    // material's unit of measure. A missing planned quantity gives null whatever the mode. This
    // differs from createBOMItem, which substitutes zero when the mode is NONE and the value is
    // missing.
    MeasuredValue plannedValue = null;
    MeasuredValue originalPlannedValue = materialParameter.getPlannedQuantity();
   
    if (originalPlannedValue != null)
    {
      if (materialParameter.getPlannedQuantityMode() == PlannedQuantityMode.AS_DEFINED)
      {
        plannedValue = originalPlannedValue; 
      }
     else
      {
         plannedValue = MeasuredValueUtilities.createZero(MESNamedUDAPart.getUnitOfMeasure( materialParameter.getMaterial()) );
      }
    }
    return plannedValue;
  }
  
 
  /**
   * Ensure an MFC structure according to the applied MFC strategy based on the MR process type. 
   */
  private void createMFC()
  {
    // Processing types other than BATCH and WORKFLOW throw before anything is saved.
    switch (this.mesMasterRecipe.getProcessingType())
    {
      case BATCH:
      {
        createBatchMFC();
        break;
      }
      case WORKFLOW:
      {
        createDiscreteMFC();
        break;
      }
      default:
      {
        throw new MESRuntimeException("unknown processing type");
      }
    }

    // The master recipe is saved once, after all MFCs are created.
    saveMR();
  }
  
  /**
   * Ensure a simple MFC structure for batch processes.
   */
  private void createBatchMFC()
  {
    // Order matters. Inputs and outputs fill mfcForLink and the final-product output list.
    // Transfers add more entries. createMFCTargets only reads what the first two steps registered,
    // so reordering leaves successors unset or fails the final-product assertion.
    createMFCInputsAndOutputs();
    createMFCTransfers();
    createMFCTargets();
  }
  
  /**
   * Create reserve MFC for all inputs and outputs for an entire MR. Link sources.
   */
  private void createMFCInputsAndOutputs()
  {
    List<IRecipeElement> unitProcedures = this.recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
    for (IRecipeElement unitProc : unitProcedures)
    {
      createMFCInputAndOutputs(unitProc);
    }
  }
  
  /**
   * Create reserve MFC for all inputs and outputs for a given UP. Link sources.
   * 
   * @param unitProc a unitProcedure UI node.
   */
  private void createMFCInputAndOutputs(IRecipeElement unitProc)
  {
    createMFCInputs(unitProc);
    createMFCOutputs(unitProc);
  }
  
  /**
   * Create reserve MFC for all inputs for a given UP. Link sources.
   * 
   * @param unitProc a unitProcedure UI node.
   */
  private void createMFCInputs(IRecipeElement unitProc)
  {
    Collection<IMFCNode> mFCNodes = this.mfcStructure.getNodesAssociatedWithUnitProcedure(unitProc, IMFCNode.NodeType.INPUT);
    
    @SuppressWarnings("unchecked")
    Collection<IMFCInput> mFCInputs = (Collection) mFCNodes;
    List<IMFCInput> mFCInputsList = sortMFCInputsByMFCPosition(mFCInputs);
    
    for (IMFCInput mfcInput : mFCInputsList)
    {
      if (LOGGER.isTraceEnabled())
      {
        LOGGER.trace("### Processing MFC input: " + mfcInput);
      }
      
      // Steps are found by unit procedure name, so names must match those used when the route was
      // rebuilt.
      Step step = this.route.getStep(mfcInput.getUnitProcedure().getName());
      if (step == null)
      {
        throw new MESRuntimeException("No route step for unit procedure '" + unitProc + "' found");
      }
      
      MFC mfc = createOneMFCInput(mfcInput, step);
      
      // The input MFC is registered under its outgoing link. createMFCTargets later finds it
      // through that input link.
      IMFCLink link = this.mfcStructure.getOutgoingLink(mfcInput);
      this.mfcForLink.add(link, mfc);
    }
  }
  
  /**
   * Create a reserved MFC for a given MFC input node. 
   * Sets the name from the MFC ID, the planned quantity and the material parameter key for in.
   * Will not link sources. Will not persist.
   * 
   * @param mfcInput Input node
   * @param routeStep Route steps associated with the up containing the node
   * @return MFC entity
   */
  private MFC createOneMFCInput(IMFCInput mfcInput, Step routeStep)
  {
    final String bomPosition = mfcInput.getMFCPosition();
    final ProcessBillOfMaterials bom = this.masterRecipe.getProcessBOM();
    final ProcessBomItem bomItem = bom.getBomItem(bomPosition);
    
    return createOneMFCInput(mfcInput, bomItem, routeStep);
  }
  
  /**
   * Create a reserved MFC for a given MFC input node, delegated by {@linkplain #createOneMFCInput(IMFCInput, Step)}  
   * Sets the name from the MFC ID, the planned quantity and the material parameter key for in.
   * will not link sources. Will not persist.
   * 
   * @param mfcInput Input node
   * @param bomItem Reversed bom item corresponding to input node
   * @param routeStep Route steps associated with the up containing the node
   * @return MFC entity
   */
  private MFC createOneMFCInput(IMFCInput mfcInput, ProcessBomItem bomItem, Step routeStep)
  { 
    MFC mfc = this.masterRecipe.addInputMFC(bomItem, routeStep);
    
    final String mfcId = mfcInput.getMFCId() ;
    // An empty or null MFC id keeps the name assigned by addInputMFC.
    if(!StringUtils.isEmpty(mfcId))
    {
      mfc.setName(mfcId);
    }
    
    // set planned quantity
    final IMaterialParameter materialParameter = mfcInput.getMaterialInputParameter();
    MESNamedUDAMFC.setPlannedQuantityIn(mfc, calculatePlannedQuantity(materialParameter));
    
    
    // Automated consumption is always switched off
    MESNamedUDAMFC.setAutomatedConsumption(mfc, MesClassUtility.LONG_FALSE);

    MESNamedUDAMFC.setMaterialInParameterKey(mfc, materialParameter.getInstance().getKey());

    final IMFCConfluence target = this.mfcStructure.getConfluence(mfcInput);
    // The confluence is used without a null check, so every input must have one.
    MESNamedUDAMFC.setIsMergedWithProductOutput(mfc, MesClassUtility.boolToLong(target.isMergedWithProductOutput()));
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug("-> Setting 'is merged with product output' flag to " + target.isMergedWithProductOutput() + " for input " + mfcInput + " / " + target + " ("
                   + mfc + ")");
    }

    return mfc;
  }
  
  /**
   * Create reserved MFCs for all outputs for a given UP. Links sources. Will not persist.
   * 
   * @param unitProc a unitProcedure UI node.
   */
  private void createMFCOutputs(IRecipeElement unitProc)
  {
    Collection<IMFCNode> ins = this.mfcStructure.getNodesAssociatedWithUnitProcedure(unitProc, IMFCNode.NodeType.OUTPUT);
    
    for (IMFCOutput mfcOutput : (Collection<IMFCOutput>) (Collection) ins)
    {
      if (LOGGER.isTraceEnabled())
      {
        LOGGER.trace("### Processing MFC output: " + mfcOutput);
      }
      
      Step step = this.route.getStep(mfcOutput.getUnitProcedure().getName());
      if (step == null)
      {
        throw new MESRuntimeException("No route step for unit procedure '" + unitProc + "' found");
      }
      
      MFC mfc = createOneMFCOutput(mfcOutput, step);
      
      final  Part finalProductMaterial = mfcOutput.getMaterial();
      ProcessBillOfMaterials finalProductProcessBom = this.mesMasterRecipe.getBillOfMaterials();
      
      // Outputs producing the BOM's produced part are collected. They become the successors of
      // inputs merged with the product output.
      if(finalProductProcessBom.getPartProduced().equals(finalProductMaterial))
      {
        mfcOutputsForFinalProductMaterial.add(mfc);
      }
      
      List links = this.mfcStructure.getIncomingLinks(mfcOutput);
      // Checked after the output MFC was already added to the master recipe; the exception aborts
      // before anything is saved.
      if (links.size() != 1)
      {
        throw new MESRuntimeException("MFC output must always have exactly one incoming link.");
      }
      
      if(mfc != null)
      {
        this.mfcForLink.add((IMFCLink) links.get(0), mfc);
      }
    }
  }
  
  /**
   * Create a reserved MFC for a given MFC output node.
   * Sets UDAs for mfcId, planned quantity, material parameter key for out, container usage 
   * will not link sources. Will not persist.
   * 
   * @param mfcOutput Output node
   * @param routeStep Route steps associated with the up containing the node
   * @return MFC entity
   */
  private MFC createOneMFCOutput(IMFCOutput mfcOutput, Step routeStep)
  {
    final Part material = mfcOutput.getMaterial();
    final MFC mfc = this.masterRecipe.addOutputMFC(material, routeStep);
   
    final String mfcId = mfcOutput.getMFCId();
    
    if(!StringUtils.isEmpty(mfcId))
    {
      mfc.setName(mfcId);
    }

    // set planned quantity
    final IMaterialParameter materialParameter = mfcOutput.getMaterialOutputParameter();
    final IMESMaterialParameter mesMaterialParameter = materialParameter.getInstance();

    // Output MFCs never get the 'is merged with product output' flag; the debug message reports
    // the value only.
    MESNamedUDAMFC.setContainerUsage(mfc, EnumContainerUsage.OPTIONAL_USAGE);
    
    MESNamedUDAMFC.setPlannedQuantityOut(mfc, calculatePlannedQuantity(materialParameter));

    MESNamedUDAMFC.setMaterialOutParameterKey(mfc, mesMaterialParameter.getKey());

    final IMFCConfluence target = this.mfcStructure.getConfluence(mfcOutput);
    
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug("-> NOT setting 'is merged with product output' flag to " + target.isMergedWithProductOutput() + " for output " + mfcOutput + " / " + target + " ("
                   + mfc + ")");
    }
    
    return mfc;
  }
  
  /**
   * Create reserved MFCs for transfer links. Registers each MFC for the incoming link of the transfer source and
   * the outgoing link of the transfer target. Will not persist.
   */
  private void createMFCTransfers()
  {
    Collection<IMFCLink> transfers = this.mfcStructure.getTransferLinks();
    
    for (IMFCLink link : transfers)
    {
      if (LOGGER.isTraceEnabled())
      {
        LOGGER.trace("### Processing MFC transfer: " + link);
      }
      
      final IMFCNode source = this.mfcStructure.getSource(link);
      final IMFCNode target = this.mfcStructure.getTarget(link);
      
      if (LOGGER.isTraceEnabled())
      {
        LOGGER.trace(" ## MFC transfer source switch: " + source);
        LOGGER.trace(" ## MFC transfer target switch: " + target);
      }
      
      Step step = this.route.getStep(source.getUnitProcedure().getName());
      Step targetStep = this.route.getStep(target.getUnitProcedure().getName());
    
      // create MFC
      final MFC mfc = this.masterRecipe.addTransferMFC(link.getMaterial(), step, targetStep);
      final String mfcId = link.getMFCId();
      if(!StringUtils.isEmpty(mfcId))
      {
        mfc.setName(mfcId);
      }
      
      // A transfer must be identified and is not consumed automatically.
      MESNamedUDAMFC.setMustNotBeIdentified(mfc, 0L);
      
      MESNamedUDAMFC.setAutomatedConsumption(mfc, 0L);
      MESNamedUDAMFC.setContainerUsage(mfc, EnumContainerUsage.OPTIONAL_USAGE);

      final IMaterialParameter targetParameter = link.getTargetParameter();
      MESNamedUDAMFC.setMaterialInParameterKey(mfc, targetParameter.getInstance().getKey());
      
      final IMaterialParameter sourceParameter = link.getSourceParameter();
      MESNamedUDAMFC.setMaterialOutParameterKey(mfc, sourceParameter.getInstance().getKey());

      // The out quantity follows the source parameter and the in quantity follows the target
      // parameter, each through calculatePlannedQuantity.
      MESNamedUDAMFC.setPlannedQuantityOut(mfc, calculatePlannedQuantity( sourceParameter));
      MESNamedUDAMFC.setPlannedQuantityIn(mfc, calculatePlannedQuantity( targetParameter));

      // link source / input of transfer
      final IMFCLink linkPredecessor = this.mfcStructure.getIncomingLinks(source).get(0);
      // The transfer is registered under the first incoming link of its source node. It therefore
      // appears among the successor candidates of whatever is registered for that link. get(0)
      // throws if the source has no incoming link.
      this.mfcForLink.add(linkPredecessor, mfc);
      
      // register target / output of transfer
      final IMFCLink linkSuccessor = this.mfcStructure.getOutgoingLink(target);
      // Registering under the target's outgoing link lets createMFCTargets set this transfer's
      // successors when that link is an input link.
      this.mfcForLink.add(linkSuccessor, mfc);
      
      // retrieve transfer's target confluence node
      final IMFCConfluence targetConfluence = (IMFCConfluence) this.mfcStructure.getTarget(linkSuccessor);
      
      if (LOGGER.isTraceEnabled())
      {
        LOGGER.trace(" ## MFC transfer target / input confluence: " + targetConfluence);
      }
      
      // set the 'is merged with product output' flag in order to be able to identify
      // transfers that yield the input material to the P&C (again)
      MESNamedUDAMFC.setIsMergedWithProductOutput(mfc, MesClassUtility.boolToLong(targetConfluence.isMergedWithProductOutput()));
      if (LOGGER.isDebugEnabled())
      {
        LOGGER.debug("-> Setting 'is merged with product output' flag to " + targetConfluence.isMergedWithProductOutput() + " for Transfer " + link + " / "
                     + targetConfluence + " (" + mfc + ")");
      }
    }
  }
  
  /**
   * Sets the successors of all MFCs registered for the input links and checks the 'is merged with product output'
   * UDA of each of them.
   */
  private void  createMFCTargets()
  {
    // Only input links are visited. MFCs registered solely under other links receive no successors
    // here; they only appear as successors of others.
    Collection<IMFCLink> inputLinks = this.mfcStructure.getInputLinks();
    for(IMFCLink link : inputLinks)
    {
      IMFCConfluence target = (IMFCConfluence) this.mfcStructure.getTarget(link);
      for(MFC mfc : this.mfcForLink.get(link))
      {
        if(LOGGER.isTraceEnabled())
          LOGGER.trace("** Setting successors for " + mfc.getName());
       
        // If the input is merged with the product output, the MFC outputs for the final product
        // material are the successors
        if (target.isMergedWithProductOutput())
        {
          // The successor is set before the assertion, so an empty list first clears the successor
          // and then throws.
          setMFCSuccessors(mfc, this.mfcOutputsForFinalProductMaterial);
          assertMFCOutputForFinalProductMaterialDefined();
        }
        else
        {
          final IMFCLink outputLink = this.mfcStructure.getOutgoingLink(target); 
          // Without an outgoing link the MFC gets no successor; only a warning is logged.
          if(outputLink != null)
          {
            assertTargetLinkIsNotNull(outputLink);
            List<MFC> outputMFCs = this.mfcForLink.getValuesAsList(outputLink);
            setMFCSuccessors(mfc, outputMFCs);
          }
          else
          {
            LOGGER.warn("Target / output link must not be null!");
          }
        }

        // Cross-checks the flag written in createOneMFCInput or createMFCTransfers against the
        // confluence. Only inputs and transfers are registered under input links, and both set
        // this UDA.
        assertUDAIsMergedWithProductOutputIsSetCorrectly(mfc, target.isMergedWithProductOutput());
      }
    } 
  }

  /**
   * Sets the first target as successor and the names of the remaining targets as additional successors.
   * @param mfcSource
   * @param mfcTargets
   */
  private void setMFCSuccessors(final MFC mfcSource, final List<MFC> mfcTargets)
  {

    // Worked cases: targets [A, B, C] give successor A and additional successors ["B", "C"].
    // Targets [A] give successor A and additional null. An empty list gives null for both.
    // Additional successors are stored by name, so they depend on the names the MFCs carry at this
    // point.
    MFC  mfcTarget = null;
    MFC firstTarget = null;
    List<String> additionalTargets = null;
    
    if ( mfcTargets.size() >  0)
    {
      firstTarget = mfcTargets.get(0);
    }
    mfcTarget = firstTarget;

    if (LOGGER.isTraceEnabled())
      LOGGER.trace(" * first target: " + mfcTarget + " (" + ((mfcTarget != null) ? mfcTarget.getName() : null) + ")"); 

    mfcSource.setSuccessor(mfcTarget);

    if ( mfcTargets.size() >  1)
    {
      additionalTargets = 
        mfcTargets.subList(1, mfcTargets.size()).stream().map(MFC::getName).collect(Collectors.toList());
    }
  
    MESNamedUDAMFC.setAdditionalSuccessors(mfcSource, additionalTargets);
    
    if (LOGGER.isTraceEnabled())
      LOGGER.trace(" * additional targets: " + additionalTargets);
  }
  /**
   * Tests the UDA value against the source routine and throws exception if the test does not pass.
   * @param mfc The MFC to test
   * @param isMergedWithProductOutput the original predetermined / derived value of 'isMergedWithProductOutput'.
   */
  private void assertUDAIsMergedWithProductOutputIsSetCorrectly(final MFC mfc, final boolean isMergedWithProductOutput) 
  {
    final Long isMergedWithProductOutputUda = MESNamedUDAMFC.getIsMergedWithProductOutput(mfc);
    final Boolean originalValue = MesClassUtility.longToBool(isMergedWithProductOutputUda);
    
    if (!originalValue.equals(isMergedWithProductOutput))
    {
      throw new MESRuntimeException("UDA MFC.isMergedWithProductOutput is not set correctly! ("+ isMergedWithProductOutputUda + " (" + originalValue + "), " + isMergedWithProductOutput + ")");
    }
  }
  
  private void assertMFCOutputForFinalProductMaterialDefined()
  {
    if(mfcOutputsForFinalProductMaterial.isEmpty())
    {
      throw new MESRuntimeException("Final product material mfc output is not defined!");
    }
  }

  /**
   * Checks whether the given target link is not null and throws an exception if this check is not passed. 
   * @param targetLink The target link to check.
   */
  private void assertTargetLinkIsNotNull(final IMFCLink targetLink)
  {
    if (targetLink == null)
    {
      throw new MESRuntimeException("Target link must not be null!");
    }
  }
  
  /**
   * Ensures an MFC structure for discrete processes. 
   */
  private void createDiscreteMFC()
  {
    /*
      1. Create MFC inputs and outputs for all unit procedures
      2. Create MFCs as output at last route step, with container + recipe values
      3. Link all previously created input MFCs to output
    */
  
    createMFCInputsAndOutputs();
    // Must run after createMFCInputsAndOutputs. It replaces the final-product output list with a
    // one-element immutable list, so any outputs collected before this point are dropped from it.
    MFC defaultMFCOutput = createOutputForDiscreteMFC();
    
    for (MFC input : this.mfcForLink.values())
    {
      if (input.getType() == 1)
      {
        List outputs = Collections.singletonList(defaultMFCOutput);
        this.setMFCSuccessors(input, outputs);
      }
    }
  }

  /**
   * Creates the default MFC output for discrete processes.
   * @return The MFC for discrete processes. 
   */
  private MFC createOutputForDiscreteMFC()
  {
    Vector<Step> steps = this.route.getSteps();
    // lastElement throws NoSuchElementException when the route has no steps, that is when the
    // model has no unit procedures.
    Step lastStep = steps.lastElement();
    
    MFC mfc = this.masterRecipe.addOutputMFC(this.masterRecipe.getPart(), lastStep);
    mfcOutputsForFinalProductMaterial = Collections.singletonList(mfc);
    
    // default values
    MESNamedUDAMFC.setContainerUsage(mfc, EnumContainerUsage.OPTIONAL_USAGE);
    // Uses the recipe's planned quantity directly, not calculatePlannedQuantity, so the mode plays
    // no part here.
    MESNamedUDAMFC.setPlannedQuantityOut(mfc, this.mesMasterRecipe.getPlannedQuantity());
    final Integer index = 1; 
    // There is only one default output, so the label index is always 1.
    mfc.setName(getMessage("mfcIdentPrefix_Output_Label", index));

    return mfc;
  }
  
  /**
   * Get a UI message
   * 
   * @param msgID
   * @return the localized message
   */
  private static String getMessage(String msgID, Object... args)
  {
    return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", msgID, args);
  }
  
  /**
   * saves the master recipe entity
   */
  private void saveMR()
  {
    // An unchanged master recipe is not saved.
    if (masterRecipe.isChanged())
    {
      PCContext.getFunctions().saveWithCheckOutCheckIn(masterRecipe, null, null, PCContext.getDefaultAccessPrivilege());
    }
  }
  
  private void refreshMRandBOM()
  {
    final ProcessBillOfMaterials bom = masterRecipe.getProcessBOM();
    try
    {
      // refresh/reset cached data
      bom.refresh();
      // A failed refresh is only logged. The data was already saved, so the caller sees no error.
      masterRecipe.refresh();
    }
    catch (DatasweepException e)
    {
      final String errMsg = MESRuntimeException.buildMessage("Refresh of BOM or MasterRecipe failed", e);
      LOGGER.error(errMsg, e);
    }
  }

  private static IMESRecipeService getRecipeService()
  {
    return ServiceFactory.<IMESRecipeService> getService(IMESRecipeService.class);
  }
  
  /**
   * Sorts MFC input collection by MFC-position
   * 
   * @param mFCInputs
   * @return the sorted list
   */
  private static List<IMFCInput> sortMFCInputsByMFCPosition(Collection<IMFCInput> mFCInputs) 
  {
    List<IMFCInput> mFCInputsList = new ArrayList<IMFCInput>(mFCInputs);
            
    // stripToNull makes blank and whitespace-only positions compare like missing ones.
    // Collections.sort is stable, so inputs with equal positions keep their original order.
    Collections.<IMFCInput>sort(mFCInputsList, (mfcInput1, mfcInput2) ->
    {
      final String mfcPos1 = StringUtils.stripToNull(mfcInput1.getMFCPosition());
      final String mfcPos2 = StringUtils.stripToNull(mfcInput2.getMFCPosition());
      return ObjectUtilsEx.compare(mfcPos1, mfcPos2, false);
    });
    return mFCInputsList;
  }
}
