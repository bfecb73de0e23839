package com.talvaria.mes.commons.base.ifc.expression.language;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;

/**
 * Defines a operator of an {@link IExpressionLanguageBase}.
 * 
 */
public class LanguageOperatorDescriptor implements ILanguageOperatorDescriptor {

	/**
	 * The text of the operator usually the operators symbol.
	 */
	private final String text;
	
	/**
	 * The localized display name.
	 */
	private String localizedName = null;
	
	/**
	 * The Type of the operator.
	 */
	private final LanguageOperatorType type;
	
	/**
	 * Constructor.
	 * 
	 * @param opText Text of the operator.
	 * @param opType The Type of the operator (i.e. unary/infix/postfix etc.)
	 */
	public LanguageOperatorDescriptor(final String opText, final LanguageOperatorType opType) {
		text = opText;
		type = opType;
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
    public String getDisplayName() {
    	if (localizedName == null) {
    		// Resolved once and cached. The key is built from the operator text, e.g. + uses
    		// Language_Operator_+_Label.
    		localizedName = ExpressionResources.getLocalizedMessage("Language_Operator_" + text + "_Label");
    	}
        return localizedName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LanguageOperatorType getType() {
    	return type;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
    	// Shows the cached localized name, which is null until getDisplayName has been called
    	// once.
    	return getClass().getSimpleName() + " [text=" + text + ", display name=" + localizedName + ", type=" + type + "]";
    }
}
