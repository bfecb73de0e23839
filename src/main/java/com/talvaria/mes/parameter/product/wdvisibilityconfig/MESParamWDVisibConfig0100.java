/*
 * Adds defaults and null handling to the generated row class and renders it as text. Every
 * constructor calls setDefaultValues after super, so a row with no Visible value is set to true,
 * while Mandatory stays null in the row.
 */
package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

@SuppressWarnings("serial")
public class MESParamWDVisibConfig0100 extends MESGeneratedParamWDVisibConfig0100 implements IMESProcessParameterData {

	protected static final String MSGPACK = "DataDictionary_Default_MESParamWDVisibConfig0100";
	
    public MESParamWDVisibConfig0100(long key) {
        super(key);
        setDefaultValues();
    }

    public MESParamWDVisibConfig0100(MESParamWDVisibConfig0100 source) {
        super(source);
        setDefaultValues();
    }

    public MESParamWDVisibConfig0100(ATRow baseATRow) {
        super(baseATRow);
        setDefaultValues();
    }

    public MESParamWDVisibConfig0100() {
        super();
        setDefaultValues();
    }

	private void setDefaultValues() {
		// Reads the raw column through super, because the override below turns null into false and
		// this check would then never match.
		if (super.getVisible() == null) {
			this.setVisible(true);
		}
	}
	
	@Override
	public Boolean getMandatory() {
		Boolean mandatory = super.getMandatory();
		return mandatory != null ? mandatory : false;
	}
	
	@Override
	public Boolean getVisible() {
		Boolean visible = super.getVisible();
		return visible != null ? visible : false;
	}
	
	public String getDataAsString() {
		// With Visible true and Mandatory false, the result is the visible label followed by "; ".
		// With both false it is just "; ".
		return ((getVisible() ? I18nMessageUtility.getLocalizedMessage(MSGPACK, "visible_Label") : "") + "; "
				+ (getMandatory() ? I18nMessageUtility.getLocalizedMessage(MSGPACK, "mandatory_Label") : ""));
	}
	
	
}
