package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** <p>
 * Checks the quantity of the identified sublot or batch.
 * Checks if the unit of measure of the identified quantity can be converted to the one of the planned quantity.
 * </p>
 */
public class CheckSublotQuantity extends AbstractMaterialBatchVerificationCheck {
  
  private final static Log LOGGER = LogFactory.getLog( CheckSublotQuantity.class ); 
  
  


  /**
   * The sublot is used when present, otherwise the batch. Namespace "B" selects batch-specific
   * texts for both the quantity and the unit message.
   */
  @Override
  protected void performChildCheck( ExecuteCheckParameter parameterObject ) {
    Sublot thisSublot = parameterObject.getSublot();
    boolean thisIsSublot = false;
    MeasuredValue identifiedQuantity = null;
    String identifiedObjName = null;
    // An empty namespace selects the sublot message texts.
    String lErrorMsgBundleNamespace = "";
    Part identifiedObjPart = null;
    if ( thisSublot != null ) {
      thisIsSublot = true;
      identifiedQuantity = thisSublot.getQuantity();
      identifiedObjName = thisSublot.getName();
      identifiedObjPart = thisSublot.getPart();
    }
    else {
      // Now check the batch if there is no sublot
      Batch thisBatch = parameterObject.getBatch();
      // identified object name must be identified in advance for local error messages
      final IBatchService lBatchService = ServiceFactory.getService( IBatchService.class );
      identifiedObjName = lBatchService.retrieveBatchIdentifier( thisBatch );
      identifiedQuantity = thisBatch.getQuantity();

      // a negative batch quantity is replaced by zero in the same unit of measure
      if ( identifiedQuantity.signum() == -1 ) {
        LOGGER.warn( "Quantity of batch " + identifiedObjName + " is negative: " + identifiedQuantity );
        IUnitOfMeasure unitOfMeasure = identifiedQuantity.getUnitOfMeasure();
        if ( unitOfMeasure == null ) {
          identifiedQuantity = MeasuredValueUtilities.createMV( "0" );
        }
        else {
          identifiedQuantity = MeasuredValueUtilities.createMV( "0 " + unitOfMeasure.getSymbol() );
        }
      }

      // For batch specific messages
      lErrorMsgBundleNamespace = "B";
      identifiedObjPart = thisBatch.getPart();

    }


    boolean idOnly = parameterObject.getIdOnly();
    OrderStepInput osi = parameterObject.getOrderStepInput();

    // 1. perform quantity check
    boolean caseSpecificQuantityCheckAllowed = !idOnly;
    // A failed quantity check stops here, so unit convertibility is only tested for a quantity
    // that passed.
    if ( !quantityCheck( identifiedQuantity, thisIsSublot, caseSpecificQuantityCheckAllowed,
                         getLocalizedMessage( this, lErrorMsgBundleNamespace, 0, "Sublot: {0}, quantity", new Object[] { identifiedObjName } ) ) ) {
      return;
    }

    // 2. test inconvertible quantities
    // Check if the unit of measure of the planned quantity of the order step input is convertible to the identified quantity.
    checkIfUoMsAreConvertible( identifiedObjPart, osi, identifiedQuantity, lErrorMsgBundleNamespace );
  }




  /**
   * Adds an exception when the part cannot convert between the planned unit and the identified
   * unit. The arguments are ordered planned unit first, identified unit second, matching {0} and
   * {1}. msgSuffix is the same namespace as in performChildCheck, so batches get their own text.
   */
  private void checkIfUoMsAreConvertible( Part partOfIdentifiedObject, OrderStepInput osi,
                                          MeasuredValue identifiedQty, String msgSuffix ) {
    if ( !PartRelatedMeasuredValueUtilities.canConvertToUoM( partOfIdentifiedObject,
                                                             osi.getPlannedQuantity().getUnitOfMeasure(),
                                                             identifiedQty.getUnitOfMeasure() ) ) {
      Object[] messageArguments = new Object[] { osi.getPlannedQuantity().getUnitOfMeasure(), identifiedQty.getUnitOfMeasure() };
      getExceptionList().add( getLocalizedMessage( this, msgSuffix, 1,
                                               "The unit of measure of the planned quantity <{0}> is not convertible to the weighing unit <{1}>.",
                                               messageArguments ) );
    }
  }


}
