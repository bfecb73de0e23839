package com.talvaria.mes.commons.base.ifc.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Cutting a text to a maximum number of UTF-8 bytes.
 */
public class MesXMLConstantsTest {

  @Test
  public void aTextIsCutToItsLastCharacterThatFitsInTheBytes() {
    assertEquals("abcde", MesXMLConstants.toUTF8String("abcdefgh", 5));
    assertEquals("ab\u20ac", MesXMLConstants.toUTF8String("ab\u20ac", 5));
    // the euro sign takes bytes 3 to 5, so a cut after 4 bytes leaves it out
    assertEquals("ab", MesXMLConstants.toUTF8String("ab\u20acd", 4));
  }
}
