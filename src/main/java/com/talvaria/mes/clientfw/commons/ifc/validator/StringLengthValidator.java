package com.talvaria.mes.clientfw.commons.ifc.validator;

import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.validation.Validator;

/**
 * Validates a string against the length given by the data dictionary.
 * 
 */
public class StringLengthValidator extends Validator
{
	public static final String MESSAGE_PACK_VALIDATION                   = "pmc_ValidationMessages";
	
	private static final String MESSAGE_ID_STRING_LENGTH_VALIDATOR       = "StringLengthValidator";
	
	/** constant used to indicate that the actual allowed length could not be determined yet */
	private static final int DEFAULT_VALUE_ALLOWED_LENGTH = -2;
	
	/** allowed length for values this validator applies to */
	private int allowedLength = DEFAULT_VALUE_ALLOWED_LENGTH;
	
	public StringLengthValidator( Object aBean, String aProperty, String aStringValue, String anIconConfig )
	{
		super( aBean, aProperty, aStringValue, anIconConfig );
	}
	
	@Override
	protected int _validate( Object aValue )
	{
		// WORK: determine the allowed length at 1st call of this method
		/* NOTE: the basic assumption is that the data dictionary and validator configuration are not changed at runtime
		 *       (i.e., no changes are applied to the settings the validation depends on between the single calls of _validate()).
		 *       Otherwise this solution would not work properly. */
		if( this.allowedLength == DEFAULT_VALUE_ALLOWED_LENGTH )
		{
			String property = getProperty();
			// Needs an extended property descriptor with a data dictionary element for the bean's
			// class. A dictionary length equal to the -2 sentinel would be fetched again on every
			// call.
			this.allowedLength = ExtendedBeanInfoFactory.getInstance( PCContext.getServerImpl() )
					.getExtendedBeanInfo( bean.getClass() )
					.getExtendedPropertyDescriptor( property )
					.getDataDictionaryElement()
					.getLength();
		}
		
		// No positive length means no limit, so every value passes, null included.
		if( this.allowedLength <= 0 )
		{
			// successful validation if allowable length is not available
			return 0;
		}
		
		// Values must be Strings. With length 10, a 10-character string passes and an 11-character
		// one fails.
		String strToValidate = (String) aValue;
		if ( strToValidate == null || strToValidate.length() <= this.allowedLength )
		{
			return 0;
		}
		return 2;
	}
	
	@Override
	protected String getValidationMessage( String aIdentifier )
	{
		// Arguments are the allowed length first, then the identifier.
		return I18nMessageUtility.getLocalizedMessage( MESSAGE_PACK_VALIDATION, MESSAGE_ID_STRING_LENGTH_VALIDATOR, new Object[] { this.allowedLength, aIdentifier } );
	}
}
