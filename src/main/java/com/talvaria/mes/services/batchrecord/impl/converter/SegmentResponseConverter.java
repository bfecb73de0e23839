/*
 * Builds b2MML segment responses for the order steps of a control recipe. Each response gets the
 * step identifier, the actual start and end times when the order step has them, and one product
 * segment ID. That ID is derived from the unit procedure which the S88 execution service finds for
 * the step within the control recipe's last runtime procedure.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISegmentResponseConverter;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.mesa.xml.b2MMLV0600.ProductSegmentIDType;
import org.mesa.xml.b2MMLV0600.SegmentResponseType;

public class SegmentResponseConverter implements ISegmentResponseConverter {

  /**
   * Looked up once when the class is loaded and shared by all instances.
   */
  private static final IS88ExecutionService S88_EXECUTION_SERVICE = ServiceFactory.getService(IS88ExecutionService.class);

  @Override
  public Collection<SegmentResponseType> convert(final Collection<OrderStep> orderSteps, IMESControlRecipe controlRecipe) {
    // Results keep the iteration order of orderSteps, and an empty input yields an empty list.
    Collection<SegmentResponseType> ret = new ArrayList<SegmentResponseType>();

    for (OrderStep orderStep : orderSteps) {
      SegmentResponseType segmentResponse = convert(orderStep, controlRecipe);
      if (segmentResponse != null) {
        ret.add(segmentResponse);
      }
    }
    return ret;
  }

  public SegmentResponseType convert(final OrderStep orderStep, IMESControlRecipe controlRecipe) {
    final IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
    final IIdentifierConverter idConverter = ServiceFactory.getService(IIdentifierConverter.class);

    final SegmentResponseType segmentResponse = SegmentResponseType.Factory.newInstance();
    segmentResponse.setID(idConverter.convert(orderStep));

    // Start and end times are optional: a null date leaves the corresponding element unset instead
    // of failing.
    Time actualStartDate = MESNamedUDAOrderStep.getActualStartDate(orderStep);
    if (actualStartDate != null) {
      segmentResponse.setActualStartTime(dateTimeConverter.convertToActualStartTime(actualStartDate));
    }

    Time actualFinishDate = MESNamedUDAOrderStep.getActualFinishDate(orderStep);
    if (actualFinishDate != null) {
      segmentResponse.setActualEndTime(dateTimeConverter.convertToActualEndTime(actualFinishDate));
    }

    final List<IMESRtProcedure> allRtProcedures = controlRecipe.getAllRtProcedures();
    // The last entry of getAllRtProcedures is used; with three runtime procedures, for example,
    // the one at index 2 is taken. An empty list makes get(-1) throw IndexOutOfBoundsException.
    final IMESRtProcedure mesRtProcedure = allRtProcedures.get(allRtProcedures.size() - 1);

    IMESUnitProcedure unitProcedure;
    try {
      unitProcedure = S88_EXECUTION_SERVICE.getUnitProcedureForOrderStep(mesRtProcedure, orderStep);
    } catch (DatasweepException e) {
      // The checked DatasweepException is wrapped in an unchecked MESRuntimeException, so the
      // collection conversion stops at the first step whose lookup fails.
      throw new MESRuntimeException("Error when reading unit procedure of order step", e);
    }
    // The array always holds exactly one product segment ID.
    segmentResponse.setProductSegmentIDArray(new ProductSegmentIDType[] { idConverter.convertToProductSegmentID(unitProcedure) });

    return segmentResponse;
  }
}
