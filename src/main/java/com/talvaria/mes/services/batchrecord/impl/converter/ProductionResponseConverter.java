/*
 * Builds a B2MML production response for one process order item. The ID comes from the item's
 * identifier, and the start and end times from the actual dates in its named UDAs. The response
 * state is the localized name of its order status. Segment responses come from the control
 * recipe's order steps. The identifier, date-time and segment converters are all looked up through
 * ServiceFactory.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProductionResponseConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISegmentResponseConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;

import org.mesa.xml.b2MMLV0600.ProductionResponseType;
import org.mesa.xml.b2MMLV0600.ResponseStateType;

public class ProductionResponseConverter
  implements IProductionResponseConverter
{
  public static final String STATE_TYPE_OTHER = "Other";

  public ProductionResponseType convert(ProcessOrderItem processOrderItem, IMESControlRecipe mesControlRecipe)
  {
    ProductionResponseType productionResponseType = ProductionResponseType.Factory.newInstance();
    IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
    productionResponseType.setID(identifierConverter.convert(processOrderItem));
    IDateTimeConverter timeConverter = ServiceFactory.getService(IDateTimeConverter.class);

    // Each setter touches only its own part of the response, so their order does not change the
    // result.
    setStartTime(productionResponseType, processOrderItem, timeConverter);
    setEndTime(productionResponseType, processOrderItem, timeConverter);
    setResponseState(productionResponseType, processOrderItem);
    setSegmentResponse(productionResponseType, mesControlRecipe);
    return productionResponseType;
  }

  /**
   * The end time is set only when an actual finish date exists, so an unfinished item has no
   * EndTime element at all.
   */
  private void setEndTime(ProductionResponseType productionResponseType, ProcessOrderItem processOrderItem, IDateTimeConverter timeConverter) {
    Time actualFinishDate = MESNamedUDAProcessOrderItem.getActualFinishDate(processOrderItem);
    if (actualFinishDate != null)
      productionResponseType.setEndTime(timeConverter.convertToEndTime(actualFinishDate));
  }

  /**
   * Like the end time, StartTime is left out when the item has no actual start date;
   * convertToStartTime is the start-time variant of the converter.
   */
  private void setStartTime(ProductionResponseType productionResponseType, ProcessOrderItem processOrderItem, IDateTimeConverter timeConverter)
  {
    Time actualStartDate = MESNamedUDAProcessOrderItem.getActualStartDate(processOrderItem);
    if (actualStartDate != null)
      productionResponseType.setStartTime(timeConverter.convertToStartTime(actualStartDate));
  }

  private void setResponseState(ProductionResponseType productionResponseType, ProcessOrderItem processOrderItem)
  {
    ResponseStateType responseStateType = ResponseStateType.Factory.newInstance();
    // The item must have a current state in the "orderStatus" state model; its state supplies the
    // text below.
    ObjectState currentState = processOrderItem.getCurrentState("orderStatus");
    // The B2MML state enum is always "Other", with the item's status name written as the
    // other-value. The status therefore shows up in the localized name, not as a standard response
    // state.
    responseStateType.setStringValue("Other");
    responseStateType.setOtherValue(currentState.getState().getLocalizedName());
    productionResponseType.setResponseState(responseStateType);
  }

  private void setSegmentResponse(ProductionResponseType productionResponseType, IMESControlRecipe mesControlRecipe)
  {
    ISegmentResponseConverter segmentResponseConverter = ServiceFactory.getService(ISegmentResponseConverter.class);
    ControlRecipe recipe = mesControlRecipe.getControlRecipe();
    // Segment responses are built from all order steps of the underlying control recipe; the MES
    // recipe wrapper is passed along too.
    Collection segmentResponse = segmentResponseConverter.convert(recipe.getOrderSteps(), mesControlRecipe);
    productionResponseType.getSegmentResponseList().addAll(segmentResponse);
  }

  /**
   * Convenience entry point that takes the process order item from the recipe's control recipe and
   * then builds the same response as the two-argument form.
   */
  public ProductionResponseType convert(IMESControlRecipe mesCR) {
    ProcessOrderItem processOrderItem = mesCR.getControlRecipe().getProcessOrderItem();
    return convert(processOrderItem, mesCR);
  }
}
