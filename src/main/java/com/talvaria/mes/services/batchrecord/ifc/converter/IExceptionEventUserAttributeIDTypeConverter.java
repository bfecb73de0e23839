package com.talvaria.mes.services.batchrecord.ifc.converter;

import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionRecordEventUserAttributeIDType;

/**
 * Interface for exception event user attribute ID data type converter.
 */
public interface IExceptionEventUserAttributeIDTypeConverter extends IDataConverter {

    /**
     * Enumeration of possible exception event user attribute IDs.
     */
    enum Enum {
        /**
         * The string, not the constant name, is the attribute ID text written out, so renaming a
         * constant changes no output.
         */
        ExceptionRecordEventType("Exception Record Event Type"),
        CategoryChoice("CategoryChoice"),
        CapaID("Capa ID");

        private final String stringValue;

        private Enum(final String value) {
            stringValue = value;
        }

        /**
         * Each call builds a new instance.
         */
        public ExceptionRecordEventUserAttributeIDType asExceptionRecordEventUserAttributeIDType() {
            final ExceptionRecordEventUserAttributeIDType ret = ExceptionRecordEventUserAttributeIDType.Factory.newInstance();
            ret.setStringValue(this.stringValue);
            return ret;
        }

        @Override
        public String toString() {
            // Gives the attribute text, not the name, so valueOf(toString()) works only for
            // CategoryChoice, whose text equals its name.
            return this.stringValue;
        }
    }

    /**
     * Converts given user attribute ID to a ExceptionRecordEventUserAttributeIDType.
     *
     * @param attrId User attribute ID
     * @return ExceptionRecordEventUserAttributeIDType instance
     */
    public ExceptionRecordEventUserAttributeIDType convert(final Enum attrId);
}
