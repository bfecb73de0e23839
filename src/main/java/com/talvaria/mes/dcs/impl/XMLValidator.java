package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Standard XMLBeans Validator.
 */
public class XMLValidator {
	/**
	 * Validation failures are logged at error level, together with the full document text.
	 */
	private static final Log LOGGER = LogFactory.getLog(XMLValidator.class);

	private XMLValidator() {
		// prevents instantiation
		super();
	}

	/**
	 * This Helpermethod can be used to validate the given XmlBean
	 * @param XmlBean The XmlBean to be validated
	 * @return A boolean, that represents whether the XmlBean is valid.
	 */
	public static boolean validate(XmlObject XmlBean) {
		// The error listener collects every XmlError found during validate, so all problems are
		// logged at once rather than just the first.
		final XmlOptions validationOptions = new XmlOptions();
		final List validationErrors = new ArrayList();
		validationOptions.setErrorListener(validationErrors);

		boolean isValid = XmlBean.validate(validationOptions);
		if (!isValid) {
			LOGGER.error("#### Validation error " + DCSStringConstants.LINE_BREAK + XmlBean);
			LOGGER.error(validationErrors);
		}
		return isValid;
	}
	
	/**
	 * Returns the collected errors, or an empty list when the document is valid. The logging is
	 * the same as in validate.
	 */
	public static List<XmlError> validateAndGetErrors(XmlObject XmlBean) {
		final XmlOptions validationOptions = new XmlOptions();
		final List<XmlError> validationErrors = new ArrayList<XmlError>();
		validationOptions.setErrorListener(validationErrors);

		boolean isValid = XmlBean.validate(validationOptions);
		if (!isValid) {
			LOGGER.error("#### Validation error " + DCSStringConstants.LINE_BREAK + XmlBean);
			LOGGER.error(validationErrors);
		}
		return validationErrors;
	}
}
