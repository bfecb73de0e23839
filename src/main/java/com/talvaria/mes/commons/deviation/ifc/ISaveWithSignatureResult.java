package com.talvaria.mes.commons.deviation.ifc;

/**
 * Marker interface for the result of a save with signature.
 */
public interface ISaveWithSignatureResult {
}
