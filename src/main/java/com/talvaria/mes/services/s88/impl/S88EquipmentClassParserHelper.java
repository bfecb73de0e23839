package com.talvaria.mes.services.s88.impl;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.expression.IS88EquipmentClassReferenceParser;

import java.util.Collection;

/**
 * Static access to a single shared equipment class reference parser. The private constructor
 * prevents instances.
 */
public class S88EquipmentClassParserHelper {
	private S88EquipmentClassParserHelper() {
	}

	/**
	 * Created once at class initialization through ObjectFactory, so every call uses this same
	 * parser.
	 */
	private static final IS88EquipmentClassReferenceParser EQUIPMENT_CLASS_REFERENCE_PARSER = 
			ObjectFactory.getInstance().createObject(IS88EquipmentClassReferenceParser.class);
	
	/**
	 * Returns the identifiers of the S88 equipment classes referenced in the given expression.
	 * 
	 * @param expressionString
	 *            the expression to parse for references
	 * @param useConditionalRuleParser
	 *            whether the conditional rule parser is used
	 * @return S88 equipment class identifiers referenced in the given expression
	 */
	public static Collection<String> parseClassNamesFromExpressionWithAnnotatedMethodCall(final String expressionString, boolean useConditionalRuleParser) {
		return EQUIPMENT_CLASS_REFERENCE_PARSER.findIdentfiersOfReferencedS88EquipmentClasses(expressionString, useConditionalRuleParser);
	}
}
