/*
 * Creates one order step input for the order step held by the precondition checker, built from the
 * checker's CCOrderStepInputData. createNewOSI wraps that single input in a list for the base
 * class. The constructor passes the reactivateOS flag to the base class, and subclasses supply the
 * signature name.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCreateOSI extends AbstractActionNewOSI {

	private static final long serialVersionUID = 4490425156461537964L;

    public BaseCreateOSI(final boolean reactivateOS) {
        super(reactivateOS);
    }

    abstract String getSignatureName();

    private OrderStepInput createOSI(final CCOrderStepInputData theOsiData) {
    	final MeasuredValue quantity = theOsiData.getQuantity();

        final MeasuredValue lowerToleranceRel = theOsiData.getLowerToleranceRel();
        final MeasuredValue upperToleranceRel = theOsiData.getUpperToleranceRel();
        // Each tolerance array is ordered lower bound first, then upper bound; relative and
        // absolute tolerances go to the service as separate pairs.
        final MeasuredValue[] relativeTolerances = new MeasuredValue[] { lowerToleranceRel, upperToleranceRel };
        final MeasuredValue lowerToleranceAbs = theOsiData.getLowerToleranceAbs();
        final MeasuredValue upperToleranceAbs = theOsiData.getUpperToleranceAbs();
        final MeasuredValue[] absoluteTolerances = new MeasuredValue[] { lowerToleranceAbs, upperToleranceAbs };

        final IMESChoiceElement weighingTypeChoice = theOsiData.getWeighingTypeChoice();
        final Long allowedWeighingMethods = theOsiData.getAllowedWeighingMethods();
        final IMESChoiceElement defaultWeighingMethodChoice = theOsiData.getDefaultWeighingMethodChoice();
        final IMESChoiceElement materialTypeChoice = theOsiData.getMaterialTypeChoice();
        final String position = theOsiData.getPosition();
        // A weighing sequence is passed only when the data requires one; otherwise null is sent.
        final Long weighingSequence = theOsiData.requiresWeighingSequence() ? theOsiData.getWeighingSequence() : null;

        final IWDOrderStepInputService service = ServiceFactory.getService(IWDOrderStepInputService.class);
        try {
	        // The order step comes from the precondition checker, so that checker must already
	        // hold the step and its input data.
	        return service.createOrderStepInput(getPreconditionChecker().getOrderStep(), theOsiData.getPart(), quantity, relativeTolerances, absoluteTolerances, theOsiData.getPlannedPotency() , weighingTypeChoice, allowedWeighingMethods,
	        		defaultWeighingMethodChoice, materialTypeChoice, position, weighingSequence);
        }
        catch (Exception e) {
        	// Any exception from the service, checked or unchecked, is wrapped in a
        	// MESRuntimeException, so callers see only runtime failures.
        	throw new MESRuntimeException(e);
        }
    }

    @Override
    public List<OrderStepInput> createNewOSI() {
    	OrderStepInput osi = createOSI(getPreconditionChecker().getOsiData());
    	List<OrderStepInput> osiList = new ArrayList<OrderStepInput>();
    	osiList.add(osi);
        return osiList;
    }

}
