/*
 * Exercises the batch-record converters one at a time and checks their B2MML output through the
 * generated schema types. Each output is checked with validate(), and the recipe is also parsed
 * back from xmlText() to show its values survive as XML. The description and indicator converters
 * are checked for null and empty input. The other-information converter reads a bean property
 * through a PropertyDescriptor, and the last test covers the new-line coding helper.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;

import java.beans.PropertyDescriptor;

import org.junit.Test;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

/**
 * Batch-record converters turning plain values into B2MML parts: a master recipe document assembled from the
 * version and description converters validates and reads back after a round trip through its XML text; a bean
 * property becomes an OtherInformation element with the fixed interpretation, type and empty unit; text with line
 * breaks, or with the escape marker itself, comes back unchanged after coding and decoding.
 */
public class BatchRecordB2MMLConvertersTest {

    /** A bean with one readable and writable property, as OtherInformationConverter reads it. */
    public static class Sample {
        /**
         * Typed Object so that any value, including an Integer or null, can be set;
         * PropertyDescriptor(name, class) needs both getPhaseLibName and setPhaseLibName to exist,
         * or it throws.
         */
        private Object phaseLibName;
        public Object getPhaseLibName() { return phaseLibName; }
        public void setPhaseLibName(Object value) { phaseLibName = value; }
    }

    @Test
    public void masterRecipeDocumentFromConvertedValuesValidatesAndReadsBack() throws Exception {
        MasterRecipeDocument document = MasterRecipeDocument.Factory.newInstance();
        MasterRecipeType recipe = document.addNewMasterRecipe();
        // The version converter takes an int, and its result goes straight into setVersion; 3 must
        // read back as the string "3".
        recipe.setVersion(new VersionConverter().convert(3));
        // The converted description is set into a newly added description element of the recipe.
        recipe.addNewDescription().set(new DescriptionConverter().convert("Mix A"));

        // Validation runs before the round trip, so a schema failure is reported separately from a
        // parse failure.
        assertTrue(document.validate());
        // Reading from the parsed text rather than from the objects in memory shows that the
        // values survive serialisation.
        MasterRecipeType read = MasterRecipeDocument.Factory.parse(document.xmlText()).getMasterRecipe();
        assertEquals("3", read.getVersion().getStringValue());
        assertEquals("Mix A", read.getDescriptionArray(0).getStringValue());
    }

    @Test
    public void emptyDescriptionGivesNoElementButWhitespaceDoes() {
        DescriptionConverter converter = new DescriptionConverter();
        // The cast selects the String overload. Null and an empty string both give no element,
        // while a single space is kept as content.
        assertNull(converter.convert((String) null));
        assertNull(converter.convert(""));
        assertEquals(" ", converter.convert(" ").getStringValue());
    }

    @Test
    public void indicatorsAreSharedAndNullStaysNull() {
        IndicatorConverter converter = new IndicatorConverter();
        // For Boolean.TRUE the converter returns the INDICATOR_TRUE constant itself, so a returned
        // indicator can be shared between callers.
        assertSame(IndicatorConverter.INDICATOR_TRUE, converter.convert(Boolean.TRUE));
        assertTrue(converter.convert(true).getBooleanValue());
        // The primitive overload turns false into a false indicator, not null; only a null Boolean
        // gives null.
        assertEquals(false, converter.convert(false).getBooleanValue());
        assertNull(converter.convert((Boolean) null));
    }

    @Test
    public void beanPropertyBecomesOtherInformation() throws Exception {
        Sample bean = new Sample();
        bean.setPhaseLibName(Integer.valueOf(42));
        PropertyDescriptor descriptor = new PropertyDescriptor("phaseLibName", Sample.class);
        // The short description becomes the element's Description, and the property name becomes
        // its ID.
        descriptor.setShortDescription("Phase library");

        OtherInformationType info = new OtherInformationConverter().convert(bean, descriptor);
        assertTrue(info.validate());
        assertEquals("phaseLibName", info.getIDArray(0).getStringValue());
        assertEquals("Phase library", info.getDescriptionArray(0).getStringValue());
        BatchValueType value = info.getValueArray(0);
        // The Integer 42 is written in its string form. The interpretation Constant, the type
        // Other and the empty unit are the fixed values the converter sets.
        assertEquals("42", value.getValueStringArray(0).getStringValue());
        assertEquals("Constant", value.getDataInterpretation().getStringValue());
        assertEquals("Other", value.getDataType().getStringValue());
        assertEquals("", value.getUnitOfMeasure().getStringValue());

        bean.setPhaseLibName(null); // a null value is written as an empty string
        // A new converter instance is used, so this result does not depend on the earlier call.
        assertEquals("", new OtherInformationConverter().convert(bean, descriptor)
                .getValueArray(0).getValueStringArray(0).getStringValue());
    }

    @Test
    public void textHoldingTheEscapeMarkerSurvivesNewLineCoding() {
        // The text holds the marker sequences literally as well as a real line feed, so decoding
        // must tell coded line breaks apart from marker text that was already there.
        String text = "a<&ESC>n b<&ESC>r\nc";
        assertEquals(text, B2MMLConvertorHelper.decodeNewLines(B2MMLConvertorHelper.codeNewLines(text)));
    }
}
