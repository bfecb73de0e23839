/*
 * Writes each duration into a fresh EQMValueType, reads it back and requires the result to equal
 * the original.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.mesa.xml.b2MMLV0600.EQMValueType;

/**
 * Durations in external-equipment values keep their sign through the XML, also when the days section is 0.
 */
public class XMLConversionHelperTest {

    @Test
    public void negativeDurationReadsBackNegative() {
        for (MESDuration d : new MESDuration[] {MESDuration.create(-5, TimeUnit.HOURS),
                MESDuration.createFromSignumAndSections(-1, 1, 2, 3, 4, 500)}) {
            EQMValueType xml = EQMValueType.Factory.newInstance();
            XMLConversionHelper.setXMLValue(xml, d);
            assertEquals(d, XMLConversionHelper.getValue(xml));
        }
    }
}
