package com.talvaria.mes.services.batchrecord.ifc.converter;

import org.mesa.xml.b2MMLV0600.RecordObjectTypeType;

/**
 * Maps the record object kinds of the nested Enum onto B2MML RecordObjectTypeType.
 */
public interface IRecordObjectTypeConverter extends IDataConverter {
    /**
     * Enum defines a type of record object.
     */
    public enum Enum {
        //@formatter:off
        BatchProductionRecord("Batch Production Record"),
        /**
         * Constant names carry no spaces; the spaced string passed in is what goes into the B2MML
         * value.
         */
        Change("Change"),
        Comment("Comment"),
        ControlRecipe("Control Recipe"),
        DataSet("Data Set"),
        Event("Event"),
        MasterRecipe("Master Recipe"),
        ProductDefinition("Product Definition"),
        ProductionPerformance("Production Performance"),
        ProductionSchedule("Production Schedule"),
        PersonnelIdentificationManifest("Personnel Identification Manifest"),
        ResourceDefinitionManifest("Resource Definition Manifest"),
        RecipeElement("Recipe Element"),
        Sample("Sample"),
        SampleTest("Sample Test"),
        SampleTestResult("Sample Test Result"),
        WorkDirective("Work Directive"),
        WorkMaster("Work Master"),
        WorkPerformance("Work Performance"),
        WorkSchedule("Work Schedule"),
        Other("Other");
        //@formatter:on

        /**
         * value
         */
        private final String stringValue;

        /**
         * @param value
         *            value
         */
        Enum(final String value) {
            // toString is not overridden, so it gives the constant name; only
            // asRecordObjectTypeType carries this spaced text.
            this.stringValue = value;
        }

        /**
         * @return the BR enum for the specified Runtime enum
         */
        public RecordObjectTypeType asRecordObjectTypeType() {
            // A new instance is created on every call, so the results are never shared between
            // callers.
            final RecordObjectTypeType result =
                    RecordObjectTypeType.Factory.newInstance();
            result.setStringValue(this.stringValue);
            return result;
        }
    }

    /**
     * Converter to Batch Record compliant RecordObjectType.
     * 
     * @param entry
     *            Runtime enumeration entry
     * @return Batch Record object type
     */
    RecordObjectTypeType convert(final Enum entry);
}
