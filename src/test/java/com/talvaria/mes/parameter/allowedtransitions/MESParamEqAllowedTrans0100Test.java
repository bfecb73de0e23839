/*
 * Sends one property type and three transition names, each holding a special character, through
 * encodeEqAllowedTrans and back through decodeEqAllowedTrans.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.parameter.allowedtransitions.MESParamEqAllowedTrans0100.EqAllowedTransDecoded;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The stored value "type:t1;t2;" escapes colon, semicolon and backslash in names with a leading
 * backslash, so decoding an encoded value gives back the same names.
 */
public class MESParamEqAllowedTrans0100Test {

    @Test
    public void namesWithSpecialCharactersSurviveEncodeAndDecode() {
        List<String> transitions = Arrays.asList("Go:On", "Stop\\", "a;b");
        String encoded = MESParamEqAllowedTrans0100.encodeEqAllowedTrans("Pump:1\\", transitions);
        // Every colon, semicolon and backslash inside a name gains one backslash in front. The
        // colon after the type and the semicolon after each name, including the last, stay
        // unescaped as separators.
        assertEquals("Pump\\:1\\\\:Go\\:On;Stop\\\\;a\\;b;", encoded);

        EqAllowedTransDecoded decoded = MESParamEqAllowedTrans0100.decodeEqAllowedTrans(encoded);
        assertEquals("Pump:1\\", decoded.getPropertyType());
        assertEquals(transitions, decoded.getAllowedTransitions());
    }
}
