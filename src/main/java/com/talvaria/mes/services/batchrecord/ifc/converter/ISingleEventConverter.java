package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;

import org.mesa.xml.b2MMLV0600.SingleEventType;

/**
 * Converts exception records, exception comments and order changes into B2MML SingleEventType. The
 * string constants name UA fields used by these event kinds.
 */
public interface ISingleEventConverter extends IDataConverter {
    /**
     * The UA 'CategoryChoice'.
     */
    public static final String UA_EXCEPTION_CATEGORYCHOICE = "CategoryChoice";

    /**
     * The UA field name 'Capa ID'.
     */
    public static final String UA_EXCEPTION_CAPA_ID = "Capa ID";

    /**
     * The UA field name 'Capa ID'.
     */
    public static final String UA_EXCEPTION_COMMENT_CAPA_ID = "Capa ID";

    /**
     * The UA 'RecipeElementType'.
     */
    public static final String UA_RECIPE_ELEMENT_TYPE = "RecipeElementType";

    /**
     * order change event type in event's UA.
     */
    public static final String UA_ORDER_CHANGE_EVENT_TYPE = "Order Change Event Type";

    /**
     * Event subtypes; each identifier is a text with spaces, and toString returns it.
     */
    public static enum EventSubtype {
        EXCEPTION("Exception"),
        /**
         * The identifier of COMMENT is "Exception Comment", not "Comment".
         */
        COMMENT("Exception Comment"),
        ORDER_CHANGE("Order Change");

        private final String subtypeIdentifier;

        private EventSubtype(final String value) {
            this.subtypeIdentifier = value;
        }

        /**
         * Returns the identifier rather than the constant name, so string concatenation yields
         * "Order Change" for ORDER_CHANGE; use name() to get the constant name.
         */
        @Override
        public String toString() {
            return this.subtypeIdentifier;
        }
    }

    /**
     * Converter to SingleEventType for exception.
     * 
     * @param record
     *            exception record
     * @param context
     *            the row of phase which is related with the exception
     * @return single event
     */
    SingleEventType convert(final ExceptionRecordFastBeanModel record,
            final IS88ExceptionRecordContext context);

    /**
     * Converts to SingleEventType for exception comment.
     * 
     * @param comment
     *            <code>ExceptionCommentFastBeanModel</code> object
     * @param context
     *            the exception record the comment belongs to
     * @return single event
     */
    SingleEventType convert(ExceptionCommentFastBeanModel comment,
            ExceptionRecordFastBeanModel context);

    /**
     * Converter to SingleEventType for Order Change.
     * 
     * @param orderChange object containing order change information
     * @return Single Event
     */
    SingleEventType convert(OrderChangeFastBeanModel orderChange);
}
