package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Each constant is tied to an element of the "SublotSelectionMode0100" choice list.
 */
public enum SublotSelectionMode0100 implements IMESChoiceListEnum<SublotSelectionMode0100> {
    ManualSelection,
    AutomaticSelection,
    ;  // end of values() array 
       // do not forget to add a semicolon here, if further values are inserted, 
       // otherwise a compile error occurs!!!
    
    final static String CLNAME = "SublotSelectionMode0100";
    
    /**
     * The delegate receives the constant's name, so renaming a constant changes which choice
     * element it refers to.
     */
    private final ChoiceListEnumDelegate<SublotSelectionMode0100> enumDelegate = new ChoiceListEnumDelegate<SublotSelectionMode0100>(CLNAME, name()); 
    
    public IMESChoiceElement getChoiceElement() {
        return enumDelegate.getChoiceElement();
    }

    /**
     * Returns the long value of the enumeration. 
     */
    public long longValue() {
        // This value comes from the choice list rather than ordinal(), so reordering constants
        // does not change it.
        return enumDelegate.longValue();
    }
    
    /**
     * Returns the SublotSelectionMode0100 for the given long value, or null if the value is null.
     */
    public static SublotSelectionMode0100 valueOf(Long value) {
        if (value == null) return null;
        return ChoiceListEnumDelegate.<SublotSelectionMode0100>valueOf(values(), value);
    }    
    	
	/**
	 * @return the support-language-dependent name of the enumeration value.
	 */
	public String getLocalizedString() {
		return getChoiceElement().getLocalizedMessage();
	}

}
