/*
 * Collects the fields shared by every ETO message before a subclass turns them into a message in
 * build(). Values arrive either from a scheduled instance in the three-argument constructor or
 * through fluent setters that each return the builder as B, so calls can be chained in any order.
 * The subclass's message constructor then reads them back through the package-private getters.
 * Operation template keys are kept as a list, but the single-key getter accepts at most one entry.
 */
package com.talvaria.mes.services.eto.ifc.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * General Builder for all ETO Messages.
 *
 * @param <B> Type of Builder, required for the fluent interfaces.
 */
abstract class AbstractETOMessageBuilder<B, T extends BasePharmaSuiteMessage> {

	/**
	 * Used only by the two public notification setters, which trace each value they receive.
	 */
	private static final Log LOGGER = LogFactory.getLog(AbstractETOMessageBuilder.class);


	private final IMessageType messageType;
	private String localizedReplyErrorMessage;
	private Long scheduledInstanceKey;
	/**
	 * Final and changed only in place. Setters clear and refill it, and getOperationRtTemplateKeys
	 * returns this same list instead of a copy.
	 */
	private final List<Long> operationRtTemplateKeys = new ArrayList<>();
	private String parentWorkCenterName;
	private Time nextNotificationTime;
	private ETONotificationStatusChoiceListEnum nextNotificationEvent;


	AbstractETOMessageBuilder(final IMessageType mType) {
		this.messageType = mType;
	}

	/**
	 * Pre-fills the fields from the scheduled instance, which must be non-null or getKey throws.
	 * The work center name stays null when the instance has no work center. The next event and
	 * time are those the instance reports for the given notification status.
	 */
	AbstractETOMessageBuilder(final IMessageType mType, final IMESScheduledInstance scheduledInstance,
			final ETONotificationStatusChoiceListEnum etoNotificationStatus) {
		this.messageType = mType;
		this.scheduledInstanceKey = scheduledInstance.getKey();
		this.operationRtTemplateKeys.add(scheduledInstance.getTemplateKey());
		final WorkCenter workCenter = scheduledInstance.getWorkCenter();
		this.parentWorkCenterName = workCenter != null ? workCenter.getName() : null;
		this.nextNotificationEvent = scheduledInstance.getNextNotificationEvent(etoNotificationStatus);
		this.nextNotificationTime = scheduledInstance.getNextNotificationTime(etoNotificationStatus);
	}


	/**
	 * Called last in a fluent chain. ETOInstanceMessageBuilder passes itself to the
	 * ETOInstanceMessage constructor, which copies the collected fields.
	 */
	abstract T build();

	IMessageType getMessageType() {
		return this.messageType;
	}

	String getLocalizedReplyErrorMessage() {
		return this.localizedReplyErrorMessage;
	}

	Long getScheduledInstanceKey() {
		return this.scheduledInstanceKey;
	}

	/**
	 * Returns null for an empty list and the only key for a one-element list. After
	 * operationRtTemplates was given two templates, the list holds two keys, so the assertion
	 * throws IllegalArgumentException here.
	 */
	Long getOperationRtTemplateKey() {
		assertSingletonList(this.operationRtTemplateKeys);
		return this.operationRtTemplateKeys.isEmpty() ? null : this.operationRtTemplateKeys.get(0);
	}

	/**
	 * Asserts that given <code>singletonList</code> contains zero or one {@link List Items}.
	 *
	 * @param singletonList To be verified.
	 */
	public static void assertSingletonList(List<Long> singletonList) {
		// A null list throws NullPointerException. Sizes 0 and 1 pass, and size 2 or more throws
		// IllegalArgumentException naming the count.
		Objects.requireNonNull(singletonList, "Singleton list must not be null");
		final int size = singletonList.size();
		if (size > 1) {
			throw new IllegalArgumentException(
					String.format("Singleton list must contain zero or one list element, but contains %s elements",
							size));
		}
	}

	List<Long> getOperationRtTemplateKeys() {
		return this.operationRtTemplateKeys;
	}

	String getParentWorkCenterName() {
		return this.parentWorkCenterName;
	}

	Time getNextNotificationTime() {
		return this.nextNotificationTime;
	}

	ETONotificationStatusChoiceListEnum getNextNotificationEvent() {
		return this.nextNotificationEvent;
	}

	/** @param value to set as attribute. */
	B localizedReplyErrorMessage(final String value) {
		this.localizedReplyErrorMessage = value;
		// The unchecked cast holds only when B is the subclass's own type, as with
		// ETOInstanceMessageBuilder.
		@SuppressWarnings("unchecked")
		final B result = (B)this;
		return result;
	}

	/** @param value to set as attribute. */
	B scheduledInstanceKey(final Long value) {
		this.scheduledInstanceKey = value;
		@SuppressWarnings("unchecked")
		final B result = (B)this;
		return result;
	}

	/** @param value to set as attribute. */
	B operationRtTemplateKey(final Long value) {
		// Null becomes an empty list, so getOperationRtTemplateKey later returns null. A non-null
		// key becomes a one-element list.
		return operationRtTemplateKeys(value != null ? Collections.singletonList(value) : Collections.emptyList());
	}

	@SuppressWarnings("unchecked")
	B operationRtTemplates(List<IMESOperationRtTemplate> templates) {
		// The list must be non-null. Each template's key is collected in list order and replaces
		// any earlier keys.
		return operationRtTemplateKeys(templates.stream()
				.map(IPersistentMESObject::getKey)
				.collect(Collectors.toList()));
	}

	/** @param value to set as attribute. */
	B operationRtTemplateKeys(final List<Long> value) {
		// Clearing first makes this a replacement rather than an append. The argument must be
		// non-null or addAll throws after the old keys are already gone.
		this.operationRtTemplateKeys.clear();
		this.operationRtTemplateKeys.addAll(value);
		@SuppressWarnings("unchecked")
		final B result = (B)this;
		return result;
	}

	/** @param value to set as attribute. */
	B parentWorkCenterName(final String value) {
		this.parentWorkCenterName = value;
		@SuppressWarnings("unchecked")
		final B result = (B)this;
		return result;
	}

	/** @param value to set as attribute. */
	public B nextNotificationTime(final Time value) {
		LOGGER.trace("nextNotificationTime: " + value);
		this.nextNotificationTime = value;
		@SuppressWarnings("unchecked")
		final B result = (B)this;
		return result;
	}

	/** @param value to set as attribute. */
	public B nextNotificationEvent(final ETONotificationStatusChoiceListEnum value) {
		LOGGER.trace("nextNotificationEvent: " + value);
		this.nextNotificationEvent = value;
		@SuppressWarnings("unchecked")
		final B result = (B)this;
		return result;
	}

}
