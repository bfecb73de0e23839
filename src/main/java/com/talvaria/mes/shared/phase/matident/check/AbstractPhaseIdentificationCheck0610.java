package com.talvaria.mes.shared.phase.matident.check;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * abstract class for identification check 06.10
 */
public abstract class AbstractPhaseIdentificationCheck0610<IdentifiedType> {
	private final String msgPack;
	private CheckType type;
	private String beanName;
	private String checkKey;
	private List<Object> params;
	private Map<String, Object> context;
	private Long riskClass;
	private String message;
	private IIdentificationCheck identCheck;

	public enum CheckType {
		ERROR, EXCEPTION, WARNING
	};

	/**
	 * constructor
	 * 
	 * @param argType
	 * @param argBeanName
	 * @param argCheckKey
	 * @param checkConfig
	 * @param argParams
	 * @param argContext
	 */
	public AbstractPhaseIdentificationCheck0610(CheckType argType, String argBeanName, String argCheckKey,
			PhaseCheckConfiguration0610 checkConfig, List<Object> argParams, Map<String, Object> argContext) {
		// A null checkConfig leaves msgPack, riskClass and message null, so getRiskClass returns
		// null and getMessage returns an empty string.
		this.msgPack = checkConfig != null ? checkConfig.getMessagePack() : null;
		this.type = argType;
		this.beanName = argBeanName;
		this.checkKey = argCheckKey;
		this.riskClass = checkConfig != null ? checkConfig.getRiskClass() : null;
		this.message = checkConfig != null ? checkConfig.getMessage() : null;
		this.params = argParams;
		this.context = argContext;
	}

	/**
	 * @return the message pack name
	 */
	protected String getMessagePack() {
		return msgPack;
	}

	/**
	 * @return the result type, which is
	 *         <ul>
	 *         <li>ERROR if the performed check reported errors</li>
	 *         <li>the configured type otherwise</li>
	 *         </ul>
	 */
	public CheckType getResultType() {
		// Errors override the configured type: a check configured as EXCEPTION that reports errors
		// counts as ERROR, so it is left out of exception messages and getMaxRisk.
		if (identCheck != null && identCheck.hasErrors()) {
			return CheckType.ERROR;
		}
		return type;
	}

	/**
	 * @return the risk class defined in the configuration, or null
	 */
	public Long getRiskClass() {
		return riskClass;
	}

	/**
	 * @return the message defined in the configuration, or empty string in case
	 *         of successfully performed check
	 */
	public String getMessage() {
		// Empty when the check was never created, passed, or has no configured message.
		if (identCheck == null || identCheck.isOk() || message == null) {
			return "";
		} else {
			return message;
		}
	}

	/**
	 * @param identifiedItem
	 * @return the extended message specific to the used check, or empty string
	 *         in case of successfully performed check
	 */
	public String getExtendedMessage(final IdentifiedType identifiedItem) {
		// The base version ignores the item and falls back to getMessage; subclasses override it
		// to add item-specific text.
		return getMessage();
	}

	/**
	 * @param identifiedItem
	 * @param exceptionsFromCheck
	 * @return the extended message specific to the used check, or empty string
	 *         in case of successfully performed check
	 */
	public String getExtendedMessage(final IdentifiedType identifiedItem, final Collection<String> exceptionsFromCheck) {
		return getMessage();
	}

	/**
	 * appends a localized message on a new line
	 * 
	 * @param extendedMessage
	 * @param messageId
	 * @param msgParams
	 */
	protected void appendMessage(final StringBuilder extendedMessage, final String messageId, final Object... msgParams) {
		// A null builder is ignored, and a line break goes only between entries, never before the
		// first.
		if (extendedMessage != null) {
			if (extendedMessage.length() > 0) {
				extendedMessage.append(StringConstants.LINE_BREAK);
			}
			extendedMessage.append(I18nMessageUtility.getLocalizedMessage(getMessagePack(), messageId, msgParams));
		}
	}

	/**
	 * @return the identification check, or null in case of a configuration that
	 *         could not be used to create the check
	 */
	public IIdentificationCheck getIdentificationCheck() {
		return identCheck;
	}

	/**
	 * @param identificationCheck
	 */
	protected void setIdentificationCheck(IIdentificationCheck identificationCheck) {
		this.identCheck = identificationCheck;
	}

	/**
	 * @return the identification check, or null in case of a configuration that
	 *         could not be used to create the check
	 */
	@SuppressWarnings("unchecked")
	public IIdentificationCheck createIdentificationCheck() {
		// Each call creates a new check and replaces the previous one, so results of an earlier
		// run are lost.
		identCheck = InventoryServiceProvider.getNewIdentificationCheck(beanName);
		return identCheck;
	}

	/**
	 * @return the params as defined in the configuration
	 */
	public List<Object> getParams() {
		return params;
	}

	/**
	 * @return the context as defined in the configuration
	 */
	public Map<String, Object> getContext() {
		return context;
	}

	/**
	 * @return the key defined in the configuration
	 */
	public String getCheckKey() {
		// A null key maps to "", so a disabled-check list matches it only if that list contains an
		// empty string.
		return (checkKey != null ? checkKey : "");
	}
}
