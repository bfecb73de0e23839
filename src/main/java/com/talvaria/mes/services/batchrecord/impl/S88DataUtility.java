package com.talvaria.mes.services.batchrecord.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.ObjectStateHistoryFilter;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.batchrecord.ifc.S88BaseDataUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.DescriptionType;

/**
 * Static lookups used to build a batch record from an order, its control recipe and its runtime
 * phases. It cannot be instantiated.
 */
public class S88DataUtility extends S88BaseDataUtility {
  private static final Log LOGGER = LogFactory.getLog( S88DataUtility.class );
  public static final String DEFAULT_AT_COLUMN_PREFIX = "X_";
  
  private S88DataUtility() {
  }
  
  /**
   * Returns the control recipe of the first order item that has one. Later items are not looked
   * at. A warning is logged and IllegalArgumentException is thrown when the order is not found or
   * no item has a control recipe, so this never returns null.
   */
  static IMESControlRecipe getControlRecipe( final String orderIdentifier ) {
    ProcessOrder processOrder = getProcessOrder( orderIdentifier );
    
    if( processOrder != null ) {
      for ( Iterator iter = processOrder.getProcessOrderItems().iterator(); iter.hasNext(); ) {
        ProcessOrderItem poi = (ProcessOrderItem) iter.next();

        ControlRecipe cr = OrderUtils.getControlRecipe( poi );

        if( cr != null ) {
          // The recipe service is fetched only once a control recipe is found. Every call creates
          // a new wrapper from it.
          IS88RecipeService recService = ServiceFactory.getService( IS88RecipeService.class ); 
          return recService.createControlRecipe( cr );
        }
      }
    
      String errorMsg = "Order " + orderIdentifier + " does not contain a control recipe.";
      LOGGER.warn( errorMsg );
      throw new IllegalArgumentException( errorMsg );
    }
    else {
      String errorMsg = "Order " + orderIdentifier + " not found.";
      LOGGER.warn( errorMsg );
      throw new IllegalArgumentException( errorMsg );
    }
  }

  /**
   * May return null. getControlRecipe treats null as an unknown order.
   */
  public static ProcessOrder getProcessOrder( final String orderIdentifier ) {
    return PCContext.getFunctions().getProcessOrderByName( orderIdentifier );
  }
  
  /**
   * Flattens procedure, unit procedure and operation into one list of phases, keeping that nesting
   * order. A recipe without procedures gives an empty list.
   */
  @SuppressWarnings( "unchecked" )
  static List<IMESRtPhase> getAllRtPhases( final IMESControlRecipe controlRecipe ) {
    List<IMESRtPhase> result = new ArrayList<IMESRtPhase>();
    
    List<IMESRtProcedure> procedures = controlRecipe.getAllRtProcedures();
    
    try {
      for ( IMESRtProcedure rtProcedure : procedures ) {
        for ( IMESRtUnitProcedure rtUnitProcedure : rtProcedure.getAllRtUnitProcedures() ) {
          // The cast goes through the raw List type because a direct cast to List<IMESRtOperation>
          // is not allowed for the declared return type.
          for ( IMESRtOperation rtOperation : (List<IMESRtOperation>) (List) rtUnitProcedure.getAllRtOperations() ) {
            result.addAll( rtOperation.getAllRtPhases() );
          }
        }
      }
    } catch (DatasweepException e) {
      // Loading failures become an unchecked MESRuntimeException that names the recipe, so callers
      // need no checked handling.
      throw new MESRuntimeException( "Error when loading runtime data of control recipe: " +
          controlRecipe.getName(), e );
    }
    
    return result;
  }
  
  /**
   * Joins the exception records of each phase in phase order. The service is looked up again for
   * every phase. An empty phase list gives an empty list.
   */
  static List<IMESExceptionRecord> getExceptionRecords( final List<IMESRtPhase> rtPhases ) {
    List<IMESExceptionRecord> result = new ArrayList<IMESExceptionRecord>();
    
    for ( IMESRtPhase rtPhase : rtPhases ) {
      result.addAll( ServiceFactory
          .getService( IS88ExceptionRecordingService.class )
            .getExceptionRecordsForContext( rtPhase ) );
    }
    
    return result;
  }

  /**
   * Gets the runtime batch of an order to which a control recipe belongs.
   * 
   * @param controlRecipe
   *                The control recipe to find the runtime batch.
   * @return The runtime batch to which this {@code ControlRecipe} applies, or
   *         {@code null} if no runtime batch is defined yet.
   */
  public static Batch getBatch( final IMESControlRecipe controlRecipe ) {
    return getBatch( controlRecipe.getControlRecipe() );
  }

  /**
   * Gets the runtime batch of an order to which a control recipe belongs.
   * 
   * @param controlRecipe
   *                The control recipe to find the runtime batch.
   * @return The runtime batch to which this {@code ControlRecipe} applies, or
   *         {@code null} if no runtime batch is defined yet.
   */
  public static Batch getBatch( final ControlRecipe controlRecipe ) {
    return getBatch( controlRecipe.getProcessOrderItem() );
  }

  /**
   * Gets the runtime batch of a process order item.
   * 
   * @param processOrderItem
   *                The process order item to find the batch.
   * @return The runtime batch of the given process order item.
   */
  static Batch getBatch( final ProcessOrderItem processOrderItem ) {
    return MESNamedUDAProcessOrderItem.getBatch( processOrderItem );
  }

  /**
   * Gets the data about the reviewer of an order to which a control recipe
   * belongs. Normally it means the person which has reviewed the batch ticket
   * during the final review phase.
   * 
   * @param controlRecipe
   *                The control recipe to find the data of the reviewer.
   * @return The state history entry of the review, or {@code null} if none.
   */
  public static ObjectStateHistory getReviewedBy( final IMESControlRecipe controlRecipe ) {
    return getReviewedBy( controlRecipe.getControlRecipe().getProcessOrderItem() );
  }
  
  /**
   * Gets the data about the reviewer of an order to which a control recipe
   * belongs. Normally it means the person which has reviewed the batch ticket
   * during the production review phase.
   * 
   * @param controlRecipe
   *                The control recipe to find the data of the reviewer.
   * @return The state history entry of the production review, or
   *         {@code null} if none.
   */
  public static ObjectStateHistory getProductionReviewedBy( final IMESControlRecipe controlRecipe ) {
    return getProductionReviewedBy( controlRecipe.getControlRecipe().getProcessOrderItem() );
  }

  /**
   * Gets the data about the reviewer of an order to which a process order item
   * belongs. Normally it means the person which has reviewed the batch ticket
   * during the final review phase.
   * 
   * @param processOrderItem
   *                The process order item to find the data of the reviewer.
   * @return The state history entry of the review, or {@code null} if none.
   */
  public static ObjectStateHistory getReviewedBy( final ProcessOrderItem processOrderItem ) {
    return getObjectStateHistoryByTargetState( processOrderItem, "Reviewed" );
  }
  
  /**
   * Gets the data about the reviewer of an order to which a process order item
   * belongs. Normally it means the person which has reviewed the batch ticket
   * during the production review phase.
   * 
   * @param processOrderItem
   *                The process order item to find the data of the reviewer.
   * @return The state history entry of the production review, or
   *         {@code null} if none.
   */
  public static ObjectStateHistory getProductionReviewedBy( final ProcessOrderItem processOrderItem ) {
    return getObjectStateHistoryByTargetState( processOrderItem, "ProductionReviewed" );
  }

  /**
   * Finds the state history entries of the item whose target state equals targetState. The other
   * three criteria are fixed. Both the final and the production review rely on there being at most
   * one match: none gives null, and more than one throws IllegalStateException.
   */
  @SuppressWarnings( "unchecked" )
  private static ObjectStateHistory getObjectStateHistoryByTargetState( final ProcessOrderItem processOrderItem,
      final String targetState ) {
    ObjectStateHistoryFilter filter = PCContext.getFunctions().createObjectStateHistoryFilter();
    filter.addSearchBy( (short) 9, (short) 1, 
        processOrderItem.getKey() );
    filter.addSearchBy( (short) 5, (short) 1, 
        112 );
    filter.addSearchBy( (short) 6,
        (short) 1, "orderStatus" );
    filter.addSearchBy( (short) 7,
        (short) 1, targetState );
    List<ObjectStateHistory> histories = PCContext.getFunctions().getFilteredObjectStateHistories( filter );
    
    if( histories.size() == 1 ) {
      return histories.get( 0 );
    }
    else if( histories.size() > 1 ) {
      throw new IllegalStateException( "ProcessOrderItem shall be reviewed only once." );
    }
    
    return null;
  }

  /**
   * Gets a simple string representation of the supplied descriptions
   * 
   * @param dl
   *                A list of b2mml compliant description elements
   * @return The concatenated values of the description type elements as a
   *         string
   */
  public static String getDescription( final List<DescriptionType> dl ) {
    // Entries are separated by a line break, with none before the first. An empty list gives an
    // empty string. Two entries "A" and "B" give "A", a line break, then "B".
    StringBuilder sb = new StringBuilder();
    for ( DescriptionType descriptionType : dl ) {
      if( sb.length() > 0 )
        sb.append( StringConstants.LINE_BREAK );

      sb.append( descriptionType.getStringValue() );
    }
    return sb.toString();
  }

}
