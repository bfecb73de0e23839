package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.ActionSublotHelper0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;

import org.apache.commons.lang3.StringUtils;

/*************************************************************
 * Weigh Action View. Displays a GUI for control by the Action Plugin {@link WDWeighAction0610}. 
 *************************************************************/
public class WDWeighActionView0610 extends WDOWAbstractWeighActionView0610<IWDWeighModel0610> {
	private static final long serialVersionUID = 1L;

	public WDWeighActionView0610(IDelegate0610<IWDWeighModel0610> delegate) {
		super(delegate);
	}
	
    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.ebr.ifc.action.ui.PhaseActionView#createActionPanel(int)
     */
    @Override    
    protected void createActionPanel(int actionIndex) {
    	// adjust layout
    	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    	
    	// Only action index 0 is handled, and getActionButtonTexts produces at most one entry. Any
    	// other index throws.
    	switch (actionIndex) {
    	case 0:
    		// create print/reprint/cancel panels if sublots already exists
	    	List<Sublot> validatedSublots = getModel().getPrintedSublots();
	    	
	    	// print
	    	ActionSublotHelper0610.createActionPanels4PrintSublot(this, validatedSublots);
	    	
	    	// replace
	    	ActionSublotHelper0610.createActionPanels4ReplaceSublot(this, validatedSublots);
    		break;

    	default:
    		throw new MESRuntimeException("unsupported actionIndex");
    	}
    	
    }
    
    
	/* (non-Javadoc)
	 * @see com.talvaria.mes.apps.ebr.ifc.action.ui.PhaseActionView#getActionButtonTexts()
	 */
	@Override
	protected List<String> getActionButtonTexts() {
		// An empty list means no action button is offered, namely when no printed sublots exist.
		List<String> result = new ArrayList<String>();
		String actionButtonText = getActionButtonTextPrintSublots();

		if (!StringUtils.isEmpty(actionButtonText)) {
			result.add(actionButtonText);
		}

		return result;
	}
	
	/**
	 * Returns suitable text if print and/or reprint buttons are present.
	 * @return action button text or null
	 */
	private String getActionButtonTextPrintSublots() {
		String result = null;
    	List<Sublot> validatedSublots = getModel().getPrintedSublots();
		// Null or empty gives null. One sublot gives its name as the button text, and several
		// sublots give one generic localized text.
		if(validatedSublots != null && validatedSublots.size() > 0){
			if(validatedSublots.size() == 1) {
				//single sublot  exists -> reprint single sublot
				result = getSublotName(validatedSublots.get(0));
			} else {
				//multiple sublots exists -> reprint sublot labels
				result = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "reprintSublotLabelsActionBtnTxt");
			}
		}
		return result;
	}

}
