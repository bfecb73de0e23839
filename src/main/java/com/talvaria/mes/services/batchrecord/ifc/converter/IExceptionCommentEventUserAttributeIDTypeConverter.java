package com.talvaria.mes.services.batchrecord.ifc.converter;

import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionCommentEventUserAttributeIDType;

/**
 * Interface for exception comment event user attribute ID data type converter.
 */
public interface IExceptionCommentEventUserAttributeIDTypeConverter extends IDataConverter {

    /**
     * Enumeration of possible exception comment event user attribute IDs.
     */
    enum Enum {
        /**
         * The string, not the constant name, is the attribute ID text written out, so renaming a
         * constant changes no output.
         */
        ExceptionCommentEventType("Exception Comment Event Type"),
        CapaID("Capa ID");

        private final String stringValue;

        private Enum(final String value) {
            stringValue = value;
        }

        /**
         * Each call builds a new instance.
         */
        public ExceptionCommentEventUserAttributeIDType asExceptionCommentEventUserAttributeIDType() {
            final ExceptionCommentEventUserAttributeIDType comment = ExceptionCommentEventUserAttributeIDType.Factory.newInstance();
            comment.setStringValue(this.stringValue);
            return comment;
        }

        @Override
        public String toString() {
            // Gives the attribute text, not the name, so valueOf(toString()) throws for CapaID,
            // whose text contains a space.
            return this.stringValue;
        }
    }

    /**
     * Converts given user attribute ID to a ExceptionCommentEventUserAttributeIDType.
     *
     * @param attrId User attribute ID
     * @return ExceptionCommentEventUserAttributeIDType instance
     */
    public ExceptionCommentEventUserAttributeIDType convert(final Enum attrId);
}
