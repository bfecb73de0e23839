package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IAppendedOrderCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.ICommentsCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IControlRecipeCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IEventsCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IMasterRecipeRecordCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IOperationsDefinitionsCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.IProductionPerformancesCollector;
import com.talvaria.mes.services.batchrecord.ifc.collector.ISignedActionsCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OperationRtTemplateExtension;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.model.RtOperationExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.model.RtUnitProcedureExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlTokenSource;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;
import org.mesa.xml.b2MMLV0600.CommentsType;
import org.mesa.xml.b2MMLV0600.ControlRecipesType;
import org.mesa.xml.b2MMLV0600.EventsType;
import org.mesa.xml.b2MMLV0600.MasterRecipesType;
import org.mesa.xml.b2MMLV0600.OperationsDefinitionsType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;
import org.mesa.xml.b2MMLV0600.ProductionPerformancesType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionsType;

/**
 * Builds a B2MML batch production record for one control recipe. Subclasses add branch-specific
 * content and decide which control recipes are included.
 */
public abstract class AbstractControlRecipeRecordAggregator extends BatchRecordDataAggregator
    implements IOrderRecordAggregator {

  protected AbstractControlRecipeRecordAggregator() {}
  
  protected AbstractControlRecipeRecordAggregator( IObjectCache theObjectCache ) {
    super( theObjectCache );
  }
  
  /**
   * Takes the recipe from the given object cache, using the key of the item's control recipe,
   * instead of creating a new wrapper. The item must have a control recipe.
   */
  protected IMESControlRecipe getControlRecipe( ProcessOrderItem poi, IObjectCache objectCache ) {
    long controlRecipeKey = OrderUtils.getControlRecipe( poi ).getKey();
    return objectCache.get( IMESControlRecipe.class, controlRecipeKey );
  }
  
  /**
   * @return Returns the included master recipe in this control recipe.
   */
  private MasterRecipe getMasterRecipe() {
    return getControlRecipe().getControlRecipe().getMasterRecipe();
  }
  
  @Override
  protected BatchProductionRecordDocument createBatchRecord() {
    // The batch cache is active only while the record is built. The finally block deactivates it
    // even if filling throws.
    IBatchService batchService = ServiceFactory.getService( IBatchService.class );
    batchService.getBatchCache().activate();
    try {
      BatchProductionRecordDocument result = BatchProductionRecordDocument.Factory.newInstance();
      // The generic part of the record is built before fillBatchProductionRecord adds the
      // branch-specific elements.
      fillBatchProductionRecord( createBatchProductionRecordType( result, getControlRecipe() ) );
      return result;
    }
    finally {
      batchService.getBatchCache().deactivate();
    }
  }
  
  @Override
  protected BatchProductionRecordType createBatchProductionRecordType( final BatchProductionRecordDocument result,
      final IMESControlRecipe controlRecipe ) {
    final BatchProductionRecordType batchProductionRecordType = super.createBatchProductionRecordType( result, controlRecipe );
    
    // the properties of these objects must be collected next using the ObjectCache:
    addMasterRecipes( batchProductionRecordType );
    addControlRecipes( batchProductionRecordType );

    // Use specific method to get the runtime Extension objects.
    final List<IRuntimeRecipeElementExtensionForExceptions> runtimeRecipeElementExtensions = getRecipeElementExtensions();
    // Fetch all Events by exceptionrecords from the list of Extensions.
    addEvents( batchProductionRecordType, runtimeRecipeElementExtensions, controlRecipe
        .getControlRecipe().getProcessOrderItem() );
    // Fetch all PersonnelIdentificationManifests from the list of Extensions.
    addPersonnelIdentificationManifests( batchProductionRecordType, runtimeRecipeElementExtensions );
    // Fetch all SignedActions from the list of Extensions.
    addSignedActions( batchProductionRecordType, runtimeRecipeElementExtensions );
    
    // Get list of Order runtime Extension objects.
    final List<ProcessOrderItemExtension> processOrderItemExtensions = getProcessOrderChangeRecords();
    // Appends to the Events element set by addEvents, so addEvents must run before this call.
    addOrderChangeEvents( batchProductionRecordType, processOrderItemExtensions );
    addPersonnelIdentificationManifestsForOrderChangeRecords( batchProductionRecordType,
        processOrderItemExtensions );
    
    addProductionPerformances( batchProductionRecordType );
    addOperationsDefinitions( batchProductionRecordType );
    addAppendedOrders( batchProductionRecordType );
    addComments( batchProductionRecordType );

    return batchProductionRecordType;
  }
  
  /**
   * Fills the batch production record with the information of branch specific
   * elements.
   * 
   * @param batchProductionRecord
   *                The batch production record of the branch under processing.
   */
  protected abstract void fillBatchProductionRecord( final BatchProductionRecordType batchProductionRecord );
  
  /**
   * @return A list with all Phase, Operation, OperationRtTemplate and
   * UnitProcedure runtime Extensions.
   */
  @SuppressWarnings("unchecked")
  protected List<IRuntimeRecipeElementExtensionForExceptions> getRecipeElementExtensions() {
    // Order of the result: phases, operations, operation templates, then unit procedures. Only
    // extensions already in the object cache appear. A new list is returned on each call, so
    // callers may change it.
    final List<IRuntimeRecipeElementExtensionForExceptions> runtimeRecipeElementExtensions = new ArrayList<IRuntimeRecipeElementExtensionForExceptions>();
    runtimeRecipeElementExtensions
        .addAll( (List<? extends IRuntimeRecipeElementExtensionForExceptions>) getObjectCache().getObjects( RtPhaseExtension.class ) );
    runtimeRecipeElementExtensions
        .addAll( (List<? extends IRuntimeRecipeElementExtensionForExceptions>) getObjectCache().getObjects( RtOperationExtension.class ) );
    runtimeRecipeElementExtensions
        .addAll( (List<? extends IRuntimeRecipeElementExtensionForExceptions>) getObjectCache().getObjects( OperationRtTemplateExtension.class ) );
    runtimeRecipeElementExtensions
        .addAll( (List<? extends IRuntimeRecipeElementExtensionForExceptions>) getObjectCache().getObjects( RtUnitProcedureExtension.class ) );
    
    return runtimeRecipeElementExtensions;
  }
  
  /**
   * @return A list of all ProcessOrderItem runtime Extensions.
   */
  @SuppressWarnings("unchecked")
  protected List<ProcessOrderItemExtension> getProcessOrderChangeRecords() {
    // Holds only the item extensions already in the object cache. A new list is returned on each
    // call.
    final List<ProcessOrderItemExtension> runtimeRecipeElementExtensions = new ArrayList<ProcessOrderItemExtension>();
    runtimeRecipeElementExtensions
        .addAll( (List<? extends ProcessOrderItemExtension>) getObjectCache().getObjects( ProcessOrderItemExtension.class ) );
    return runtimeRecipeElementExtensions;
  }
  
  /**
   * Gets the details of the included control recipes for the batch production
   * record.
   * 
   * @param collector
   *                  The collector to be used to assemble all complexTypes
   * @return The control recipes, or {@code null} if none are to be added.
   */
  protected abstract ControlRecipesType getControlRecipes( IControlRecipeCollector collector );

  /**
   * @see AbstractControlRecipeRecordAggregator#getControlRecipes
   */
  protected void addControlRecipes( final BatchProductionRecordType batchProductionRecordType ) {
    // get a controlrecipes link out of all locally referenced recipies
    IControlRecipeCollector controlRecipeCollector = ServiceFactory
        .getService( IControlRecipeCollector.class );
    
    // A null result from the subclass leaves the ControlRecipes element unset.
    ControlRecipesType cr = getControlRecipes( controlRecipeCollector );
    
    if(cr != null) {
      batchProductionRecordType.setControlRecipes( cr );
    }
  }
  
  /**
   * Adds the events of the order, collected from the given runtime
   * extensions, to the batch production record.
   * 
   * @param batchProductionRecordType
   *                  The complete batch production record to be filled with
   *                  data
   * @param exceptionRecordElementRuntimeExtensions
   *                  The runtime extensions to collect the events from
   * @param processOrderItem
   *                  The process order item of the control recipe
   */
  protected void addEvents( final BatchProductionRecordType batchProductionRecordType,
      final List<? extends IRuntimeRecipeElementExtensionForExceptions> exceptionRecordElementRuntimeExtensions, 
      ProcessOrderItem processOrderItem ) {
    IEventsCollector eventsCollector = ServiceFactory.getService( IEventsCollector.class );
    // When the collector returns null, the Events element is left as it is.
    EventsType events = eventsCollector.getEventsOfOrder( exceptionRecordElementRuntimeExtensions );
    if( events != null ) {
      batchProductionRecordType.setEvents( events );
    }
  }
  
  /**
   * Adds details of the signed actions to the batch production 
   * record. 
   * 
   * @param batchProductionRecordType
   *                  The complete batch production record to be filled with
   *                  data
   * @param exceptionRecordElementRuntimeExtensions
   *                  The runtime extensions to collect the signed actions from
   */
  protected void addSignedActions( final BatchProductionRecordType batchProductionRecordType,
      final List<? extends IRuntimeRecipeElementExtensionForExceptions> exceptionRecordElementRuntimeExtensions ) {
    ISignedActionsCollector actionsCollector =
        ServiceFactory.getService( ISignedActionsCollector.class );
    SignedActionsType signedActions = actionsCollector.getSignedActionsOfOrder( exceptionRecordElementRuntimeExtensions );
    if( signedActions != null ) {
      batchProductionRecordType.setSignedActions( signedActions );
    }
  }
  
  /**
   * Adds details of the order change posted to the batch production record.
   * 
   * @param batchProductionRecordType
   *                  The complete batch production record to be filled with
   *                  data
   * @param processOrderItemExtensions
   *                  List of ProcessOrderItem runtime Extension data to add
   *                  to the batch production record.
   */
  @SuppressWarnings("unchecked")
  protected void addOrderChangeEvents( final BatchProductionRecordType batchProductionRecordType,
      final List<ProcessOrderItemExtension> processOrderItemExtensions ) {
    IEventsCollector eventsC = ServiceFactory.getService( IEventsCollector.class );
    EventsType events = batchProductionRecordType.getEvents();
    // Order change events are added after the events already present, and none of those are
    // removed.
    List eventsLists = eventsC.getOrderChangeEventsOfOrder( processOrderItemExtensions );

    if( eventsLists != null && !eventsLists.isEmpty() ) {
      if( events == null ) {
        events = batchProductionRecordType.addNewEvents();
      }
      events.getEventList().addAll( eventsLists );
    }
  }
  
  /**
   * Adds details of the included master recipe to the batch production 
   * record.
   * 
   * @param batchProductionRecordType
   *                The complete batch production record to be filled with data
   */
  private void addMasterRecipes( final BatchProductionRecordType batchProductionRecordType ) {
    // get a masterrecipes link out of all locally referenced recipies
    IMasterRecipeRecordCollector masterRecipeCollector = ServiceFactory
        .getService( IMasterRecipeRecordCollector.class );
    
    MasterRecipesType masterRecipes = masterRecipeCollector
        .getMasterRecipeRecords(
            ServiceFactory.getService( IS88RecipeService.class )
                .createMasterRecipe( getMasterRecipe() ) );
    // The master recipe is wrapped through the recipe service before collecting. A null result
    // leaves MasterRecipes unset.
    if( masterRecipes != null ) batchProductionRecordType.setMasterRecipes( masterRecipes );
  }
  
  /**
   * Adds summation information about the batch/ control recipe in a 
   * ProductionPerformances block.
   * 
   * @param batchProductionRecordType
   *                  The complete batch production record to be filled with
   *                  data
   */
  protected void addProductionPerformances( final BatchProductionRecordType batchProductionRecordType ) {
    IProductionPerformancesCollector productionPerformancesCollector = 
            ServiceFactory.getService( IProductionPerformancesCollector.class );
    ProductionPerformancesType productionPerformances = 
            productionPerformancesCollector.getProductionPerformances( getControlRecipe() );
    if( productionPerformances != null ) {
      batchProductionRecordType.setProductionPerformances( productionPerformances );
    }
  }
  
  /**
   * Adds operations definitions to the batch production 
   * record.  
   * 
   * @param batchProductionRecordType
   *                  The complete batch production record to be filled with
   *                  data
   */
  private void addOperationsDefinitions( final BatchProductionRecordType batchProductionRecordType ) {
    IOperationsDefinitionsCollector oDefCollector = 
        ServiceFactory.getService( IOperationsDefinitionsCollector.class );
    OperationsDefinitionsType operationsDefinitions = oDefCollector.getOperationsDefinitions( getControlRecipe() );
    if( operationsDefinitions != null ) {
      batchProductionRecordType.setOperationsDefinitions( operationsDefinitions );
    }
  }
  
  /**
   * Adds the appended orders of the control recipe to the batch production
   * record.
   * 
   * @param batchProductionRecordType
   *                  The complete batch production record to be filled with
   *                  data
   */
  @SuppressWarnings("unchecked")
  private void addAppendedOrders( final BatchProductionRecordType batchProductionRecordType ) {
    IAppendedOrderCollector appendedOrderCollector = ServiceFactory
        .getService( IAppendedOrderCollector.class );
    
    // The collector must return a non-null list. An empty list leaves out the AppendedOrders
    // element instead of adding an empty one.
    List appendedOrders = appendedOrderCollector.getAppendedOrdersForControlRecipe(
        getControlRecipe() );
    if( !appendedOrders.isEmpty() ) {
      batchProductionRecordType.addNewAppendedOrders().getAppendedOrderList().addAll( appendedOrders );
    }
  }
  
  /**
   * Adds details of the included comments to the batch production record.
   * This call applies to the current control recipe.
   * 
   * @param batchProductionRecordType
   *                The complete batch production record to be filled with data
   */
  protected void addComments( final BatchProductionRecordType batchProductionRecordType ) {
    
    ICommentsCollector commentsCollector = ServiceFactory
        .getService( ICommentsCollector.class );
    
    CommentsType comments = commentsCollector.getCommentsForControlRecipe( getControlRecipe() );
    if( comments != null ) batchProductionRecordType.setComments( comments );
  }
  
  /**
   * Always returns a new, empty, mutable list and never null.
   */
  @Override
  protected List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifestsForOrderChangeRecords(
      final List<ProcessOrderItemExtension> processOrderItemExtensions ) {
    // PersonnelIdentificationManifests of order change records are not collected here.
    return new ArrayList<PersonnelIdentificationManifestType>();
  }
  
  @Override
  public void writeXmlToStream( XmlTokenSource xmlObject, String docEncoding, OutputStream docOS ) {
    // The lazy-conversion flag selects XMLMerger, which writes using the object cache and the
    // given encoding. Otherwise the base class writes the object.
    if( IRuntimeRecipeElementConverter.CONVERT_RUNTIME_PHASES_LAZY ) {
      XMLMerger merger = new XMLMerger( getObjectCache(), docEncoding );
      merger.convertToXmlWithLazyLoading( xmlObject, docOS );
    }
    else {
      super.writeXmlToStream( xmlObject, docEncoding, docOS );
    }
  }
}
