/*
 * Represents one scale test weight record kept in an "X_ScaleTestWeight" AT row. The plain values
 * (expected value, both tolerances, position and sequence) are read from and written to the row on
 * every call, and each setter fires a property change carrying the old and new value. The parent
 * calibration record and the unit of measure go through two reference field handlers instead.
 * These handlers are tied to the row at three points: the copy constructor, the after-refresh hook
 * and the before-save hook.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestWeight;

/**
 * Base implementation of the scale test weight AT object.
 */
public abstract class MESGeneratedScaleTestWeight
        extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations
        implements IMESGeneratedScaleTestWeight
{

    /**
     * Field handler for field {@code parent}.
     */
    private final com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler<com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration> refParent =
        com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler.createReferenceFieldHandler( this,com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration.class, "X_parent" );

    /**
     * Field handler for field {@code unitOfMeasure}.
     */
    private final com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler<com.datasweep.compatibility.client.UnitOfMeasure> refUnitOfMeasure =
        com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler.createReferenceFieldHandler( this,com.datasweep.compatibility.client.UnitOfMeasure.class, "X_unitOfMeasure" );
   
    /**
     * Matches the definition name that MESGeneratedScaleTestWeightFilter queries, so objects saved
     * here are the ones that filter returns.
     */
    public  String getATDefinitionName() {
      return "X_ScaleTestWeight";
    }

    /**
     * Constructor.
     *
     * @param oid the key of the object to construct.
     */
    public MESGeneratedScaleTestWeight( final long oid )
    {
        // The two handler fields are built by their initializers, which run after this super call
        // returns, so no handler setup is needed in the other constructors.
        super( oid );
    }

    /**
     * Copy constructor.
     *
     * @param source the object to construct from.
     */
    public MESGeneratedScaleTestWeight( final MESGeneratedScaleTestWeight source )
    {
        super( source );
        // Handler state is copied from the source here; the plain values need no such step because
        // they live in the row the base copy constructor receives.
        refParent.initFromCopyConstructor( source.refParent );
        refUnitOfMeasure.initFromCopyConstructor( source.refUnitOfMeasure );
    }

    /**
     * Constructor.
     *
     * @param baseATRow central AT table row to initialize this object with.
     */
    public MESGeneratedScaleTestWeight( final com.datasweep.compatibility.client.ATRow baseATRow )
    {
        super( baseATRow );
    }

    /**
     * Creates a new empty instance.
     */
    public MESGeneratedScaleTestWeight()
    {
        super();
    }

   @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // Only the reference handlers need re-synchronizing, since the plain getters read the row
        // afresh on every call and hold no cached value.
        refParent.synchronizeAfterATRowRefresh();
        refUnitOfMeasure.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }


    public com.datasweep.compatibility.client.MeasuredValue getExpectedValue()
    {
        return (com.datasweep.compatibility.client.MeasuredValue) dgtATRow.getValue( "X_expectedValue" );
    }

    public void setExpectedValue( com.datasweep.compatibility.client.MeasuredValue value)
    {
        // The old value is read before the write so the event can report both; setting 5 g over 4
        // g fires "expectedValue" with old 4 g and new 5 g.
        com.datasweep.compatibility.client.MeasuredValue expectedValue = getExpectedValue();

        dgtATRow.setValue( "X_expectedValue", value );
        firePropertyChange("expectedValue", expectedValue, value);
    }



    public com.datasweep.compatibility.client.MeasuredValue getLowerTolerance()
    {
        return (com.datasweep.compatibility.client.MeasuredValue) dgtATRow.getValue( "X_lowerTolerance" );
    }

    public void setLowerTolerance( com.datasweep.compatibility.client.MeasuredValue value)
    {
        com.datasweep.compatibility.client.MeasuredValue lowerTolerance = getLowerTolerance();

        dgtATRow.setValue( "X_lowerTolerance", value );
        firePropertyChange("lowerTolerance", lowerTolerance, value);
    }



    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration getParent()
    {
        // The handler resolves the referenced object, so the getter returns an object rather than
        // the raw key stored in "X_parent".
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration) refParent.getReference();
    }

    public void setParent( com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration obj )
    {
        // The handler gets the shared change support and the property name, so it fires the
        // "parent" event itself instead of this method calling firePropertyChange.
        refParent.setReference(obj, pcs, "parent" );
    }


    public java.lang.String getPosition()
    {
        return (java.lang.String) dgtATRow.getValue( "X_position" );
    }

    public void setPosition( java.lang.String value)
    {
        java.lang.String position = getPosition();

        dgtATRow.setValue( "X_position", value );
        firePropertyChange("position", position, value);
    }


    public java.lang.Long getSequence()
    {
        return (java.lang.Long) dgtATRow.getValue( "X_sequence" );
    }

    public void setSequence( java.lang.Long value)
    {
        java.lang.Long sequence = getSequence();

        dgtATRow.setValue( "X_sequence", value );
        firePropertyChange("sequence", sequence, value);
    }


    public com.datasweep.compatibility.client.UnitOfMeasure getUnitOfMeasure()
    {
        return (com.datasweep.compatibility.client.UnitOfMeasure) refUnitOfMeasure.getReference();
    }

    public void setUnitOfMeasure( com.datasweep.compatibility.client.UnitOfMeasure obj )
    {
        refUnitOfMeasure.setReference(obj, pcs, "unitOfMeasure" );
    }


    public com.datasweep.compatibility.client.MeasuredValue getUpperTolerance()
    {
        return (com.datasweep.compatibility.client.MeasuredValue) dgtATRow.getValue( "X_upperTolerance" );
    }

    public void setUpperTolerance( com.datasweep.compatibility.client.MeasuredValue value)
    {
        com.datasweep.compatibility.client.MeasuredValue upperTolerance = getUpperTolerance();

        dgtATRow.setValue( "X_upperTolerance", value );
        firePropertyChange("upperTolerance", upperTolerance, value);
    }





    @Override
    protected com.datasweep.compatibility.client.Response prepareATRowForSave()
    {
        com.datasweep.compatibility.client.Response response = super.prepareATRowForSave();
        // Super builds the response first; each handler then writes its reference into the row and
        // reports into that same response, which is what the caller receives.
        refParent.prepareATRowForSave( response );
        refUnitOfMeasure.prepareATRowForSave( response );
        return response;
    }
}
