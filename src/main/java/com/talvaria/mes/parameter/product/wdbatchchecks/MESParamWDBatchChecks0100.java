/*
 * Adds defaults and a text summary to the generated row holding a minimum batch status and minimum
 * days to expire and retest. Each constructor lets the parent load or copy the row first, then
 * sets "Released" only when no status is present, so existing values survive. getDataAsString
 * joins the localized status and both day counts with semicolons.
 */
package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamWDBatchChecks0100 extends MESGeneratedParamWDBatchChecks0100 implements IMESProcessParameterData {

	
	public MESParamWDBatchChecks0100(long lObjectID) {
		super(lObjectID);
		setDefaultValues();
	}

	public MESParamWDBatchChecks0100(MESParamWDBatchChecks0100 source) {
		super(source);
		setDefaultValues();
	}

	public MESParamWDBatchChecks0100(ATRow atRow) {
		super(atRow);
		setDefaultValues();
	}
	
	public MESParamWDBatchChecks0100() {
		super();
		setDefaultValues();
	}
	
	private void setDefaultValues() {
		if (getMinimumBatchStatus() == null) {
		    setMinimumBatchStatus("Released");
		}
	}
	
	
	/**
	 * Created on the first getDataAsString call, then shared by all instances of this class and
	 * its runtime subclass.
	 */
	private static BatchStatusSelectionCellEditor0100 batchStatusSelectionCellEditor = null;


	public String getDataAsString() {
        if (batchStatusSelectionCellEditor == null) {
            batchStatusSelectionCellEditor = new BatchStatusSelectionCellEditor0100();
        }

        String status = batchStatusSelectionCellEditor.getLocalizedState(getMinimumBatchStatus());

        String minDaysExpire = "";
        
        String minDaysRetest = "";
        
        // Add Input Parameter string values
        if (getMinimumDaysToExpire()!=null) {
            minDaysExpire = Long.toString(getMinimumDaysToExpire()); 
        }
        if (getMinimumDaysToRetest()!=null) {
            minDaysRetest = Long.toString(getMinimumDaysToRetest()); 
        }
        
       
        // With expire 30 and retest unset this gives the localized status followed by "; 30; ",
        // since an empty string keeps each separator in place.
        return   status + "; " + minDaysExpire + "; " + minDaysRetest;
	}
}
