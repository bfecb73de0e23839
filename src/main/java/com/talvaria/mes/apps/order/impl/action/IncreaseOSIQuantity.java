/*
 * Action that raises the planned quantity of a completed weighing order step input by asking the
 * order-step-input service for an additional input, recorded under the signature definition in
 * SIGNATURE_DEFINITION. The base class obtains the checker from createPreconditionChecker, which
 * this class also keeps in a field. Later it calls createNewOSI, getSignatureContext and
 * getExceptionMessage. Each of these reads the affected input and the entered data from that
 * checker, so createPreconditionChecker must have run first or the field is still null.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.IncreaseOSIQuantityIntermediateData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.List;

public class IncreaseOSIQuantity extends AbstractActionNewOSI {

    private static final long serialVersionUID = 2492499695401831956L;

    static final String SIGNATURE_DEFINITION = "WD_ES_INCREASE_OSI_QUANTITY";

    /**
     * Set only by createPreconditionChecker; it holds the affected OSI and the entered data that
     * the later callbacks read.
     */
    private IncreaseOSIQuantityCheckPreconditions preconditionsChecker;

    /**
     * Constructor
     */
    public IncreaseOSIQuantity() {

        super(true);
    }

    @Override
    AbstractCheckPreconditionsNewOSI createPreconditionChecker() {
    
		preconditionsChecker = new IncreaseOSIQuantityCheckPreconditions(this);
		return preconditionsChecker;
    }

    @Override
	Keyed getSignatureContext() {
    
		// The signature is bound to the original order step input, not to the newly created one.
		return preconditionsChecker.getOsiAffected();
	}
    
    public Object executeAction() {

        return doExecuteAction(SIGNATURE_DEFINITION);
    }

    private OrderStepInput createNewQuantityOSI(final OrderStepInput theOSIAffected, IncreaseOSIQuantityIntermediateData enteredData) {

        IWDOrderStepInputService osiService = getOSIService();
        OrderStepInput result = null;
        try {
            // Passes the entered quantity plus the relative and absolute lower and upper
            // tolerances; both checked failures below are rethrown unchecked with the affected
            // OSI's display name.
            result = osiService.increaseOSIQuantity(theOSIAffected, enteredData.getQuantity(), enteredData.getLowerToleranceRel(),
                    enteredData.getUpperToleranceRel(), enteredData.getLowerToleranceAbs(), enteredData.getUpperToleranceAbs());

        } catch (DatasweepException e) {
            String displayName = ExtendedBeanUtility.getDisplayName(theOSIAffected);
            throw new MESRuntimeException("Problem creating additional OSI for OSI: " + displayName, e);
        } catch (MESException e) {
            String displayName = ExtendedBeanUtility.getDisplayName(theOSIAffected);
            throw new MESRuntimeException("Problem creating additional OSI for OSI: " + displayName, e);
        }

        return result;
    }

	@Override
	public List<OrderStepInput> createNewOSI() {

		OrderStepInput newOSI = createNewQuantityOSI(preconditionsChecker.getOsiAffected(), preconditionsChecker.getOsiData());
        List<OrderStepInput> listOfNewOSI = new ArrayList<OrderStepInput>();
        listOfNewOSI.add(newOSI);
        return listOfNewOSI;
	}

    @Override
	String getExceptionMessage() {

		CCOrderStepInputData osiData = getPreconditionChecker().getOsiData();
		final String partNumber = osiData.getPart().getPartNumber();
		final PlannedQuantityMode mode = PlannedQuantityMode.valueOf(osiData.getPlannedQuantityMode().longValue());
		// When the planned quantity mode is NONE, the new quantity is shown as
		// toDisplayString(null) instead of the entered value.
		final String quantity = PlannedQuantityMode.NONE.equals(mode) ? toDisplayString(null) : toDisplayString(osiData.getQuantity());
		final String oldQuantity = toDisplayString(preconditionsChecker.getOsiAffected().getPlannedQuantity());
		final String osiPosition = osiData.getPosition();
		
		// The placeholders receive the part number, position, old planned quantity and new
		// quantity, in that order.
		return I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionIncreaseOSIQuantity", new Object[] {partNumber, osiPosition, oldQuantity, quantity});
	}

    @Override
	long getRiskClassForActionNewOSI() {

		// Configurable under the order config path; if no value is configured, the risk class
		// falls back to high.
		return MESConfiguration.getMESConfiguration().getLong(getOrderConfigPath() + "IncreaseOSIQuantityExcRisk", IMESExceptionRecord.RiskClass.high.longValue(),
	            "Risk class for an exception added to the active runtime unit procedure by increasing OSI quantity.");
	}

	@Override
	IMESExceptionRecord.ExceptionCause getExceptionCause() {
	
		return IMESExceptionRecord.ExceptionCause.increaseQuantity;
	}

	@Override
	protected SignatureSaveCallback getOSICallback() {
		// This action supplies no extra save callback.
		return null;
	}
}
