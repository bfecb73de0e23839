/*
 * Holds one scales configuration record whose properties all live directly in an
 * "X_ScalesConfiguration" AT row. Each getter casts the row value of its "X_"-prefixed column, and
 * each setter reads the old value, writes the new one and fires a property change under the name
 * without the prefix. The class has no reference field handlers, so the copy constructor, the
 * refresh hook and the save hook just pass through to the base class. The properties are Boolean
 * capability and state flags, Long numbers such as ports and factors, and String settings such as
 * driver, protocol and locale.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfiguration;

/**
 * Base implementation of the scales configuration AT object.
 */
public abstract class MESGeneratedScalesConfiguration
        extends com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject
        implements IMESGeneratedScalesConfiguration
{
   
    /**
     * This name selects the AT definition, and so the row layout, that every "X_" column read
     * below must exist in.
     */
    public  String getATDefinitionName() {
      return "X_ScalesConfiguration";
    }

    /**
     * Constructor.
     *
     * @param oid the key of the object to construct.
     */
    public MESGeneratedScalesConfiguration( final long oid )
    {
        super( oid );
    }

    /**
     * Copy constructor.
     *
     * @param source the object to construct from.
     */
    public MESGeneratedScalesConfiguration( final MESGeneratedScalesConfiguration source )
    {
        // Every property is stored in the row, so copying it through the base class carries all
        // values and no per-field copy step is needed.
        super( source );
    }

    /**
     * Constructor.
     *
     * @param baseATRow central AT table row to initialize this object with.
     */
    public MESGeneratedScalesConfiguration( final com.datasweep.compatibility.client.ATRow baseATRow )
    {
        super( baseATRow );
    }

    /**
     * Creates a new empty instance.
     */
    public MESGeneratedScalesConfiguration()
    {
        super();
    }

   @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // With no reference fields there is nothing to resync; a reference column added later
        // would need its handler called here, as the scale test weight class does.
        super.synchronizeAfterATRowRefresh();
    }


    /**
     * The result is a Boolean object, not a primitive, so unboxing it in a condition throws if the
     * row holds null for this flag.
     */
    public java.lang.Boolean getCanAdjust()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canAdjust" );
    }

    public void setCanAdjust( java.lang.Boolean value)
    {
        // Captured before the write; reading it after setValue would make old and new equal and
        // the event would report no change.
        java.lang.Boolean canAdjust = getCanAdjust();

        dgtATRow.setValue( "X_canAdjust", value );
        // Listeners must register under "canAdjust", not the column name "X_canAdjust"; the two
        // spellings differ only by that prefix throughout this class.
        firePropertyChange("canAdjust", canAdjust, value);
    }


    public java.lang.Boolean getCanCalibrate()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canCalibrate" );
    }

    public void setCanCalibrate( java.lang.Boolean value)
    {
        java.lang.Boolean canCalibrate = getCanCalibrate();

        dgtATRow.setValue( "X_canCalibrate", value );
        firePropertyChange("canCalibrate", canCalibrate, value);
    }


    public java.lang.Boolean getCanId()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canId" );
    }

    public void setCanId( java.lang.Boolean value)
    {
        java.lang.Boolean canId = getCanId();

        dgtATRow.setValue( "X_canId", value );
        firePropertyChange("canId", canId, value);
    }


    public java.lang.Boolean getCanLockKeys()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canLockKeys" );
    }

    public void setCanLockKeys( java.lang.Boolean value)
    {
        java.lang.Boolean canLockKeys = getCanLockKeys();

        dgtATRow.setValue( "X_canLockKeys", value );
        firePropertyChange("canLockKeys", canLockKeys, value);
    }


    public java.lang.Boolean getCanManSetDefTare()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canManSetDefTare" );
    }

    public void setCanManSetDefTare( java.lang.Boolean value)
    {
        java.lang.Boolean canManSetDefTare = getCanManSetDefTare();

        dgtATRow.setValue( "X_canManSetDefTare", value );
        firePropertyChange("canManSetDefTare", canManSetDefTare, value);
    }


    public java.lang.Boolean getCanNominalValue()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canNominalValue" );
    }

    public void setCanNominalValue( java.lang.Boolean value)
    {
        java.lang.Boolean canNominalValue = getCanNominalValue();

        dgtATRow.setValue( "X_canNominalValue", value );
        firePropertyChange("canNominalValue", canNominalValue, value);
    }


    public java.lang.Boolean getCanTare()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canTare" );
    }

    public void setCanTare( java.lang.Boolean value)
    {
        java.lang.Boolean canTare = getCanTare();

        dgtATRow.setValue( "X_canTare", value );
        firePropertyChange("canTare", canTare, value);
    }


    public java.lang.Boolean getCanWeigh()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canWeigh" );
    }

    public void setCanWeigh( java.lang.Boolean value)
    {
        java.lang.Boolean canWeigh = getCanWeigh();

        dgtATRow.setValue( "X_canWeigh", value );
        firePropertyChange("canWeigh", canWeigh, value);
    }


    public java.lang.Boolean getCanZero()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_canZero" );
    }

    public void setCanZero( java.lang.Boolean value)
    {
        java.lang.Boolean canZero = getCanZero();

        dgtATRow.setValue( "X_canZero", value );
        firePropertyChange("canZero", canZero, value);
    }


    /**
     * Stored as a Long, so a port number such as 3 comes back boxed and may be null when unset.
     */
    public java.lang.Long getComPort()
    {
        return (java.lang.Long) dgtATRow.getValue( "X_comPort" );
    }

    public void setComPort( java.lang.Long value)
    {
        java.lang.Long comPort = getComPort();

        dgtATRow.setValue( "X_comPort", value );
        firePropertyChange("comPort", comPort, value);
    }


    public java.lang.String getDriver()
    {
        return (java.lang.String) dgtATRow.getValue( "X_driver" );
    }

    public void setDriver( java.lang.String value)
    {
        java.lang.String driver = getDriver();

        dgtATRow.setValue( "X_driver", value );
        firePropertyChange("driver", driver, value);
    }


    public java.lang.Boolean getIsManual()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_isManual" );
    }

    public void setIsManual( java.lang.Boolean value)
    {
        java.lang.Boolean isManual = getIsManual();

        dgtATRow.setValue( "X_isManual", value );
        firePropertyChange("isManual", isManual, value);
    }


    public java.lang.String getLocale()
    {
        return (java.lang.String) dgtATRow.getValue( "X_locale" );
    }

    public void setLocale( java.lang.String value)
    {
        // The locale is kept as a plain String; nothing here parses or checks it before it is
        // written to the row.
        java.lang.String locale = getLocale();

        dgtATRow.setValue( "X_locale", value );
        firePropertyChange("locale", locale, value);
    }


    public java.lang.Boolean getLockKeys()
    {
        return (java.lang.Boolean) dgtATRow.getValue( "X_lockKeys" );
    }

    public void setLockKeys( java.lang.Boolean value)
    {
        java.lang.Boolean lockKeys = getLockKeys();

        dgtATRow.setValue( "X_lockKeys", value );
        firePropertyChange("lockKeys", lockKeys, value);
    }


    public java.lang.String getProtocol()
    {
        return (java.lang.String) dgtATRow.getValue( "X_protocol" );
    }

    public void setProtocol( java.lang.String value)
    {
        java.lang.String protocol = getProtocol();

        dgtATRow.setValue( "X_protocol", value );
        firePropertyChange("protocol", protocol, value);
    }


    /**
     * The remote address and its port are two separate columns, so changing one fires an event
     * only for that one property.
     */
    public java.lang.String getRemoteIP()
    {
        return (java.lang.String) dgtATRow.getValue( "X_remoteIP" );
    }

    public void setRemoteIP( java.lang.String value)
    {
        java.lang.String remoteIP = getRemoteIP();

        dgtATRow.setValue( "X_remoteIP", value );
        firePropertyChange("remoteIP", remoteIP, value);
    }


    public java.lang.Long getRemotePort()
    {
        return (java.lang.Long) dgtATRow.getValue( "X_remotePort" );
    }

    public void setRemotePort( java.lang.Long value)
    {
        // Same pattern as every setter: read old, write row, fire event; with old 4001 and new
        // 4002 the "remotePort" event carries exactly those two values.
        java.lang.Long remotePort = getRemotePort();

        dgtATRow.setValue( "X_remotePort", value );
        firePropertyChange("remotePort", remotePort, value);
    }


    public java.lang.Long getResolutionFactor()
    {
        // Kept as a whole number; this class applies no scaling with it, it only stores and
        // returns it.
        return (java.lang.Long) dgtATRow.getValue( "X_resolutionFactor" );
    }

    public void setResolutionFactor( java.lang.Long value)
    {
        java.lang.Long resolutionFactor = getResolutionFactor();

        dgtATRow.setValue( "X_resolutionFactor", value );
        firePropertyChange("resolutionFactor", resolutionFactor, value);
    }


    public java.lang.Long getTerminalNumber()
    {
        return (java.lang.Long) dgtATRow.getValue( "X_terminalNumber" );
    }

    public void setTerminalNumber( java.lang.Long value)
    {
        // A null value is written through as given; no default is substituted when the terminal
        // number is cleared.
        java.lang.Long terminalNumber = getTerminalNumber();

        dgtATRow.setValue( "X_terminalNumber", value );
        firePropertyChange("terminalNumber", terminalNumber, value);
    }





    @Override
    protected com.datasweep.compatibility.client.Response prepareATRowForSave()
    {
        // No handlers have anything to add, so the base response is returned as built; a new
        // reference field would have to write into it here before the return.
        com.datasweep.compatibility.client.Response response = super.prepareATRowForSave();
        return response;
    }
}
