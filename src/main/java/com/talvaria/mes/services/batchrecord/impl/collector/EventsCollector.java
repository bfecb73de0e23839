/*
 * Turns exception records, their comments and order change records into B2MML SingleEventType
 * entries for the batch record. Exception records and comments come from runtime recipe elements,
 * and order change records from process orders. Each list is built by walking the extensions,
 * converting every record through the ISingleEventConverter service, and sorting the result.
 * Exception and comment events share one comparator that adapts each event to
 * IMESComparableExceptionRecord and defers to MESExceptionRecordComparator. Order change events
 * are sorted by time stamp alone.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESComparableExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IEventsCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISingleEventConverter;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.EventsType;
import org.mesa.xml.b2MMLV0600.SingleEventType;

public class EventsCollector implements IEventsCollector {

	/**
	 * One comparator instance is shared by both the exception and the comment event sorts.
	 */
	private static final ComparatorByCreationTime EXCEPTION_ITEM_COMPARATOR = new ComparatorByCreationTime();


	@Override
	public EventsType getEventsOfOrder(
			final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
		// The event list holds all exception events first and then all comment events, each block
		// sorted on its own, so a comment logged before an exception still follows it.
		final EventsType eventsType = EventsType.Factory.newInstance();
		final List<SingleEventType> exceptionEvents = getExceptionEventsByRtRecipeElementExtensions(
				recipeElementExtensions);
		eventsType.getEventList().addAll(exceptionEvents);

		final List<SingleEventType> commentEvents = getCommentEventsByRtRecipeElementExtensions(
				recipeElementExtensions);
		eventsType.getEventList().addAll(commentEvents);

		return eventsType;
	}

	@SuppressWarnings("unchecked")
	private List<SingleEventType> getExceptionEventsByRtRecipeElementExtensions(
			final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
		final ISingleEventConverter converter = ServiceFactory.getService(ISingleEventConverter.class);
		final List<SingleEventType> exceptionEvents = new ArrayList<>();
		for (final IRuntimeRecipeElementExtensionForExceptions rtUnitExt : recipeElementExtensions) {
			// The double cast is unchecked: a wrong element type only fails with
			// ClassCastException when the loop reads that element.
			final List<ExceptionRecordFastBeanModel> excRecList = (List<ExceptionRecordFastBeanModel>) (List) rtUnitExt
					.getExceptionRecords();
			if (excRecList == null) {
				continue;
			}

			// The runtime element is read once per extension and given to the converter with each
			// of its records.
			final IS88ExceptionRecordContext rtElement = rtUnitExt.getRtRecipeElement();
			for (final ExceptionRecordFastBeanModel excRec : excRecList) {
				final SingleEventType eventType = converter.convert(excRec, rtElement);
				exceptionEvents.add(eventType);
			}
		}
		Collections.sort(exceptionEvents, EXCEPTION_ITEM_COMPARATOR);
		return exceptionEvents;
	}

	@SuppressWarnings("unchecked")
	private List<SingleEventType> getCommentEventsByRtRecipeElementExtensions(
			final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {
		final ISingleEventConverter converter = ServiceFactory.getService(ISingleEventConverter.class);
		final List<SingleEventType> commentEvents = new ArrayList<>();
		for (final IRuntimeRecipeElementExtensionForExceptions rtRecipeElementExtension : recipeElementExtensions) {
			// Extensions without exception records and records without comments are skipped; each
			// comment is converted together with its owning record.
			if (rtRecipeElementExtension.getExceptionRecords() == null) {
				continue;
			}
			for (final ExceptionRecordFastBeanModel excRec : (List<ExceptionRecordFastBeanModel>) (List) rtRecipeElementExtension
					.getExceptionRecords()) {
				final List<ExceptionCommentFastBeanModel> comments = (List<ExceptionCommentFastBeanModel>) (List) excRec
						.getComments();
				if (comments == null) {
					continue;
				}
				for (final ExceptionCommentFastBeanModel comment : comments) {
					final SingleEventType eventType = converter.convert(comment, excRec);
					commentEvents.add(eventType);
				}
			}
		}
		Collections.sort(commentEvents, EXCEPTION_ITEM_COMPARATOR);
		return commentEvents;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SingleEventType> getOrderChangeEventsOfOrder(
			final List<ProcessOrderItemExtension> processOrderItemExtensions) {
		final ISingleEventConverter converter = ServiceFactory.getService(ISingleEventConverter.class);
		final List<SingleEventType> changeEvents = new ArrayList<>();
		for (ProcessOrderItemExtension processOrderItemExtension : processOrderItemExtensions) {

			// Extensions with no order change records are skipped instead of failing.
			if (processOrderItemExtension.getOrderChangeRecords() == null) {
				continue;
			}

			for (final OrderChangeFastBeanModel change : (List<OrderChangeFastBeanModel>) (List) processOrderItemExtension
					.getOrderChangeRecords()) {
				final SingleEventType eventType = converter.convert(change);
				changeEvents.add(eventType);
			}
		}
		// Sorts by the time stamp's date only, so every converted change event must carry a time
		// stamp or this throws NullPointerException.
		changeEvents.sort((p1, p2) -> p1.getTimeStamp().getDateValue().compareTo(p2.getTimeStamp().getDateValue()));
		return changeEvents;
	}

	/**
	 * Wraps both events on every comparison, so the ordering rules live in
	 * MESExceptionRecordComparator and see each event only through the adapter below.
	 */
	@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
	private final static class ComparatorByCreationTime implements Comparator<SingleEventType> {
		private final MESExceptionRecordComparator excRecComparator = new MESExceptionRecordComparator();

		@Override
		public int compare(final SingleEventType singleEvent1, final SingleEventType singleEvent2) {
			final IMESComparableExceptionRecord record1 = new ComparableSingleEventType(singleEvent1);
			final IMESComparableExceptionRecord record2 = new ComparableSingleEventType(singleEvent2);
			return excRecComparator.compare(record1, record2);
		}
	}

	/**
	 * Adapter exposing a SingleEventType as an IMESComparableExceptionRecord for the shared
	 * comparator.
	 */
	private static class ComparableSingleEventType implements IMESComparableExceptionRecord {
		private final SingleEventType event;

		private ComparableSingleEventType(final SingleEventType singleEventType) {
			this.event = singleEventType;
		}

		public Time getCreationTime() {
			final DateTimeType timeStamp = this.event.getTimeStamp();
			// An event without a time stamp reports a null creation time rather than failing.
			if (timeStamp == null) {
				return null;
			}
			return MESDateUtility.dateToTime(timeStamp.getDateValue());
		}

		public String getIdentifier() {
			// Uses the first description entry, so an event with an empty description list throws
			// IndexOutOfBoundsException.
			return this.event.getDescriptionList().get(0).getStringValue();
		}

		public long getKey() {
			// The entry ID must be numeric text: "42" becomes 42L, while a non-numeric ID throws
			// NumberFormatException.
			return Long.parseLong(this.event.getEntryID().getStringValue());
		}
	}

}
