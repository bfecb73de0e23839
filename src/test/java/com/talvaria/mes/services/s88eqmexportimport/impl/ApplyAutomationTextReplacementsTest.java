/*
 * Applies one replacement at both property and automation level and checks the resulting text.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.services.s88eqmexportimport.ifc.AutomationTextReplacement;

import java.util.Collections;

import org.junit.Test;

/**
 * Text replacements of the equipment import put the configured text in literally.
 */
public class ApplyAutomationTextReplacementsTest {

  private static String replace(String value, String find, String replacement) {
    // Both level bits are ORed into a single traits value.
    int traits = ApplyAutomationTextReplacements.PROPERTY_LEVEL_BIT | ApplyAutomationTextReplacements.AUTOMATION_LEVEL_BIT;
    return ApplyAutomationTextReplacements.applyTextReplacements(value, traits,
        Collections.singletonList(new AutomationTextReplacement(find, replacement)));
  }

  @Test
  public void dollarsAndBackslashesInTheReplacementStay() {
    // In java.util.regex replacement strings, $ refers to a group and backslash escapes; the
    // expected results hold both characters literally.
    assertEquals("$Plant.Tag", replace("Area1.Tag", "Area1", "$Plant"));
    assertEquals("C:\\dir.Tag", replace("Area1.Tag", "Area1", "C:\\dir"));
  }
}
