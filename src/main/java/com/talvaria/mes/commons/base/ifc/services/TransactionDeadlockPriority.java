/*
 * Maps named transaction deadlock priorities onto the integers -10 to 10, with NORMAL at 0. parse
 * turns a configured string into a constant, and getSQLPriority gives the number back as text.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Possible transaction deadlock priorities.
 */
public enum TransactionDeadlockPriority {
    LOW_10(-10),
    LOW_9(-9),
    LOW_8(-8),
    LOW_7(-7),
    LOW_6(-6),
    LOW(-5),
    LOW_4(-4),
    LOW_3(-3),
    LOW_2(-2),
    LOW_1(-1),

    NORMAL( 0 ),

    HIGH_1(1),
    HIGH_2(2),
    HIGH_3(3),
    HIGH_4(4),
    HIGH(5),
    HIGH_6(6),
    HIGH_7(7),
    HIGH_8(8),
    HIGH_9(9),
    HIGH_10(10);
    
    private final int numericPriority;
    
    private TransactionDeadlockPriority(int numericPrio) {
        this.numericPriority = numericPrio;
    }
    
       
    /**
     * Returns the prio in SQL exchange format
     */
    public String getSQLPriority()
    {
        // LOW_3 yields "-3" and NORMAL yields "0".
        return Integer.toString(this.numericPriority);
    }
    
    public static TransactionDeadlockPriority parse(String deadlockPriorityAsString) {
        for (TransactionDeadlockPriority prio : values()) {
            // accept the numeric priority
            if(prio.getSQLPriority().equals(deadlockPriorityAsString)) {
                return prio;
            }
            
            // try to match the name as used in the enum 
            if (prio.name().equalsIgnoreCase(deadlockPriorityAsString)) {
                return prio;
            }
        }

        // HIGH's name carries no digit, so "HIGH_5" (any case) finds no name match in the loop and
        // is accepted here.
        if ( (HIGH.name() + "_" +  HIGH.numericPriority).equalsIgnoreCase(deadlockPriorityAsString) ) {
            return HIGH;
        }
        // The value is negated because LOW is -5, so the accepted alias is "LOW_5".
        if ( (LOW.name() + "_" + -LOW.numericPriority).equalsIgnoreCase(deadlockPriorityAsString) ) {
            return LOW;
        }

        throw new MESRuntimeException("Unknown deadlock priority: " + deadlockPriorityAsString);
    }
    
}
