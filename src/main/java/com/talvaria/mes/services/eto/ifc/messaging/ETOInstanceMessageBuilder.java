package com.talvaria.mes.services.eto.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;

/**
 * Builder for {@link ETOInstanceMessage ETO Instance Message}.
 */
public class ETOInstanceMessageBuilder
		extends AbstractETOMessageBuilder<ETOInstanceMessageBuilder, ETOInstanceMessage> {

	private Long rtOperationKey;
	private String stationName;
	private String deviceIdentifier;
	/**
	 * A primitive, so it is false unless set, and never null.
	 */
	private boolean errorRequiringRemoveFromCockpit;


	/** Package-private for {@link ETOInstanceMessageFactory}. */
	ETOInstanceMessageBuilder(final IMessageType mType) {
		// All attributes start null. This constructor is used for listener templates and for
		// freshly composed messages.
		super(mType);
	}

	/** Package-private for {@link ETOInstanceMessageFactory}. */
	ETOInstanceMessageBuilder(final IMessageType mType,
			final IMESScheduledInstance scheduledInstance,
			final ETONotificationStatusChoiceListEnum etoNotificationStatus) {
		// The runtime operation key is not taken from the scheduled instance here. Callers set it
		// separately.
		super(mType, scheduledInstance, etoNotificationStatus);
	}


	@Override
	ETOInstanceMessage build() {
		// The message copies the builder's values in its constructor. Later changes to the builder
		// do not affect a built message.
		return new ETOInstanceMessage(this);
	}

	Long getRtOperationKey() {
		return this.rtOperationKey;
	}

	String getStationName() {
		return this.stationName;
	}

	String getDeviceIdentifier() {
		return this.deviceIdentifier;
	}

	boolean getErrorRequiringRemoveFromCockpit() {
		return this.errorRequiringRemoveFromCockpit;
	}

	/** @param value to set as attribute. */
	ETOInstanceMessageBuilder rtOperationKey(final Long value) {
		this.rtOperationKey = value;
		return this;
	}

	/** @param value to set as attribute. */
	ETOInstanceMessageBuilder stationName(final String value) {
		this.stationName = value;
		return this;
	}

	/** @param value to set as attribute. */
	ETOInstanceMessageBuilder deviceIdentifier(final String value) {
		this.deviceIdentifier = value;
		return this;
	}

	/**
	 * Flags whether the related Runtime Operation had an error and shall be removed from the cockpit.
	 *
	 * @param flagErrorRequiringRemoveFromCockpit Flag.
	 * @return this builder for fluid handling.
	 */
	ETOInstanceMessageBuilder errorRequiringRemoveFromCockpit(final boolean flagErrorRequiringRemoveFromCockpit) {
		this.errorRequiringRemoveFromCockpit = flagErrorRequiringRemoveFromCockpit;
		return this;
	}

}
