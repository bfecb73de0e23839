/*
 * Product-side text validation parameter built on the generated row wrapper. After every
 * constructor, setDefaultValues gives null columns a value: editable becomes true, and the default
 * and reference texts become empty strings. It also gives the three values as one summary string
 * and hands the reference text to validation code as a StringWrapper.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.datatypes.StringWrapper;
import com.talvaria.mes.shared0200.product.ui.extensions.IExpectedValueValidationUIConf;
import com.talvaria.mes.shared0200.product.validation.IExpectedValueValidationDAO;

public class MESParamTextValid0201 extends MESGeneratedParamTextValid0201
	implements IMESProcessParameterData, IExpectedValueValidationDAO<StringWrapper>, IExpectedValueValidationUIConf<StringWrapper> {

    public MESParamTextValid0201(final long id){
        super(id);
        // The defaults are filled after the super constructor, so any value the row already holds
        // is kept.
        setDefaultValues();
    }

    public MESParamTextValid0201(final MESParamTextValid0201 source){
        super(source);
        setDefaultValues();
    }

    public MESParamTextValid0201(final ATRow row){
        super(row);
        setDefaultValues();
    }

    public MESParamTextValid0201(){
    	setDefaultValues();
    }

    /**
     * Only null columns are changed, and each change goes through its setter, so each filled value
     * also fires a property change.
     */
    private void setDefaultValues() {
    	if (getValueEditable() == null) {
    		setValueEditable(true);
    	}

    	if (getDefaultValue() == null) {
    		setDefaultValue("");
    	}

    	if (getReferenceValue() == null) {
    		setReferenceValue("");
    	}
    }

	/**
	 * Example: reference "A", default "B" and editable true give "A; B; " followed by the
	 * translated text for true.
	 */
	public String getDataAsString() {
		String i18NValue = I18nMessageUtility.getI18NValue(getValueEditable());
		return getReferenceValue() + "; " + getDefaultValue() + "; " + i18NValue;
	}

	@Override
	public StringWrapper getWrappedReferenceValue() {
		return new StringWrapper(getReferenceValue());
	}

}
