package com.talvaria.mes.parameter.monnumericvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;
import com.talvaria.mes.shared.ai.AutomationPropertySource0100;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0100;

public class MESParamMonNumValue0100 extends MESGeneratedParamMonNumValue0100 implements IAIPropertyProcessParameter0100
{
	
	
	/**
	 * These names are used both for registration below and for lookups in getDataAsString; all
	 * uses must name the same choice list.
	 */
	public static final String MON_NUMERIC_COMPARATOR_CHOICE_LIST = "EqAIMonNumericComparator0100";
	public static final String MON_NUMERIC_MEANING_CHOICE_LIST = "EqAIMonNumericMeaning0100";	
	

    //Register RS_Comparator and RS_Meaning ChoiceList for this parameter Type
	static {
		// Runs once, when this class or MESRtParamMonNumValue0100 is first loaded, so the
		// column-to-choice-list mapping exists before any instance is used.
		IMasterRecipeDocumentWrapper mrWrapper = ObjectFactory.getInstance()
				.createObject(IMasterRecipeDocumentWrapper.class);
		mrWrapper.addProcessParamAttributeChoicelist("RS_Comparator", MON_NUMERIC_COMPARATOR_CHOICE_LIST);
		mrWrapper.addProcessParamAttributeChoicelist("RS_Meaning", MON_NUMERIC_MEANING_CHOICE_LIST);
    }	

	
	/**
	 * Constructs a {@linkplain MESParamMonNumValue0100} object for the given OID.
	 *
	 * @param oid the object's <i>pSequence</i> of the underlying {@linkplain ATRow}
	 */
	public MESParamMonNumValue0100(final long oid)
	{
		super(oid);
	}


	/**
	 * Copy Constructor.
	 * 
	 * @param object the {@linkplain MESParamMonNumValue0100} object to copy.
	 */
	public MESParamMonNumValue0100(final MESParamMonNumValue0100 object)
	{
		super(object);
	}


	/**
	 * Constructs a new {@linkplain MESParamMonNumValue0100} for a given {@linkplain ATRow}.
	 * <p>
	 * NOTE: This method is intended for framework internal usage. Application code shouldn't call this method.
	 * 
	 * @param atRow the {@linkplain ATRow}.
	 */
	public MESParamMonNumValue0100(final ATRow atRow)
	{
		super(atRow);
	}


	/**
	 * Creates a new, empty {@linkplain MESParamMonNumValue0100}.
	 */
	public MESParamMonNumValue0100()
	{
		super();
	}

	@Override
	public String getDataAsString() {
		
		String delimiter = "; ";
		String property = "";
		// Stays the localized "none" entry when no choice element matches the stored Long.
		String comparator = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
		String strValue1 = "";
		String strValue2 = "";
		String meaning = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
		String strMonitorDuration = "";
		
		if(getProperty() != null) {
			property = getProperty();
		}
		IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement(MON_NUMERIC_COMPARATOR_CHOICE_LIST,getComparator());
		if (choiceElement != null) {
			comparator = choiceElement.getLocalizedMessage();
		}
		if(getValue1() != null) {
			// toPlainString avoids exponent notation; for example, 1E+3 prints as "1000".
			strValue1 = getValue1().toPlainString();
		}		
		if(getValue2() != null) {
			strValue2 = getValue2().toPlainString();
		}
		choiceElement = MESChoiceListHelper.getChoiceElement(MON_NUMERIC_MEANING_CHOICE_LIST,getMeaning());
		if (choiceElement != null) {
			meaning = choiceElement.getLocalizedMessage();
		}
		if(getMonitorDuration() != null) {
			strMonitorDuration = getMonitorDuration().toString();
		}
				

		return property + delimiter + comparator + delimiter + strValue1 + delimiter + strValue2 + delimiter + meaning + delimiter + strMonitorDuration;
	}


	@Override
	public boolean isSetParameter() {
		// Always false for this parameter type.
		return false;
	}


	@Override
	public AutomationPropertySource0100 getAutomationPropertySource() {
		// This parameter type supplies no automation property source; callers get null.
		return null;
	}

}
