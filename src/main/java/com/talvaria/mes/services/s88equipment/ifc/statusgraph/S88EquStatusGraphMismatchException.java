package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.S88EquValidationMismatchException;

/**
 * Runtime exception that will be thrown when the status graph of the equipment instance doesn't match with 
 * the one of the equipment class.
 */
public class S88EquStatusGraphMismatchException extends S88EquValidationMismatchException
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new s88 equ status graph mismatch exception.
     *
     * @param statusGraphValidationResult the status graph validation result
     */
    public S88EquStatusGraphMismatchException(EquipmentClassStatusGraphValidationErrorResult statusGraphValidationResult)
    {
        // All message building is left to the superclass. This type only lets callers catch a
        // status graph mismatch apart from other equipment validation mismatches.
        super(statusGraphValidationResult);
    }
}
