package com.talvaria.mes.commons.base.ifc.expression.language;

/**
 * Defines a constant of an {@link IExpressionLanguageBase}.
 * 
 */
public class LanguageConstantDescriptor implements ILanguageConstantDescriptor {

	/**
	 * The text of the Constant usually the Constants name.
	 */
	private final String text;
	
	/**
	 * Constructor.
	 * 
	 * @param txt Text of the Constant.
	 */
	public LanguageConstantDescriptor(final String txt) {
		text = txt;
	}
	
	/**
	 * {@inheritDoc}
	 */
    @Override
    public String getText() {
        return text;
    }
	
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
    	// Returns only the text, so the descriptor displays as its constant; a null text gives
    	// null.
    	return getText();
    }
}
