/*
 * Holds five switches that tell what a scale supports: tare, manually setting a default tare,
 * nominal value, zeroing and key locking. The no-argument constructor gives defaults, and the
 * setters can change each switch later.
 */
package com.talvaria.mes.services.eqm.ifc;

/**
 * This class provides a description of scales behavior for situations when
 * e.g. on balance tare is not supported or can be modified.
 */
public class ScalesFeatureDescriptor
{
    private boolean bCanManSetDefTare;
    private boolean bCanNominalValue;
    private boolean bCanTare;
    private boolean bCanZero;
    private boolean bCanLockKeys;

    /**
     * By default every feature is enabled except nominal value.
     */
    public ScalesFeatureDescriptor()
    {
        // defaults
        bCanManSetDefTare = true;
        bCanNominalValue= false;
        bCanTare = true;
        bCanZero = true;
        bCanLockKeys = true;
    }
    /**
     * The arguments come in a different order from the fields: tare first, then manual default
     * tare, nominal value, zero and key lock. Callers must pass booleans in exactly this order,
     * because the compiler cannot catch two swapped flags.
     */
    public ScalesFeatureDescriptor(boolean bCanTare, boolean bCanManSetDefTare, boolean bCanNominalValue,  boolean bCanZero, boolean bCanLockKeys)
    {
        this.bCanTare = bCanTare;
        this.bCanManSetDefTare = bCanManSetDefTare;
        this.bCanNominalValue = bCanNominalValue;
        this.bCanZero = bCanZero;
        this.bCanLockKeys = bCanLockKeys;
    }

    public boolean getCanManSetDefTare()
    {
        return bCanManSetDefTare;
    }

    public boolean getCanNominalValue()
    {
        return bCanNominalValue;
    }

    public boolean getCanTare()
    {
        return bCanTare;
    }

    public boolean getCanZero()
    {
        return bCanZero;
    }

    public boolean getCanLockKeys()
    {
        return bCanLockKeys;
    }

    /**
     * The parameter name leaves out "Def", but it sets the same flag that getCanManSetDefTare
     * returns.
     */
    public void setCanManSetDefTare(boolean canManSetTare)
    {
        this.bCanManSetDefTare = canManSetTare;
    }

    public void setCanNominalValue(boolean canNominalValue)
    {
        this.bCanNominalValue = canNominalValue;
    }

    public void setCanTare(boolean canTare)
    {
        this.bCanTare = canTare;
    }

    public void setCanZero(boolean canZero)
    {
        this.bCanZero = canZero;
    }

    public void setCanLockKeys(boolean canLockKeys)
    {
        this.bCanLockKeys = canLockKeys;
    }

}
