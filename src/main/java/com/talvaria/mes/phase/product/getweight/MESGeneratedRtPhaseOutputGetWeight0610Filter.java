package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Abstract base for queries over output rows. Each for... method casts this to
 * MESRtPhaseOutputGetWeight0610Filter, so only an instance of that subclass can use them.
 */
public abstract class MESGeneratedRtPhaseOutputGetWeight0610Filter extends MESATObjectFilter
{
    private static final long serialVersionUID = 1L;



    /**
     * Duplicates the name in MESGeneratedRtPhaseOutputGetWeight0610; both must name the same
     * definition, or the filter returns rows of another table.
     */
    private static final String ATDEFINITION_NAME = "RS_PhOutGetWeight0610";



    public MESGeneratedRtPhaseOutputGetWeight0610Filter(Server session)
    {
        super(session, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseOutputGetWeight0610Filter()
    {
        // Depends on the server held by PCContext at construction time.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * @return the filter results as instances of class MESRtPhaseOutputGetWeight0610.
     */
    public List<MESRtPhaseOutputGetWeight0610> getFilteredObjects()
    {
        // Results are wrapped as MESRtPhaseOutputGetWeight0610.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputGetWeight0610.class);
    }

    /**
     * Filters objects for which the parent is equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        // Matches on the parent's key; a null parent throws NullPointerException.
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameEqualTo("X_parent", parent.getKey());
    }


    /**
     * Filters objects for which the parent is not equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
    }


    /**
     * Filters objects for which the "RS_tare" attribute is equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forTareEqualTo(MeasuredValue tare) throws DatasweepException
    {
        // Whole-value MeasuredValue comparison, unit included.
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameEqualTo("RS_tare", tare);
    }

    /**
     * Filters objects for which the "RS_tare" attribute is not equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forTareNotEqualTo(MeasuredValue tare) throws DatasweepException
    {
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameNotEqualTo("RS_tare", tare);
    }

    /**
     * Filters objects for which the "RS_weight" attribute is equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forWeightEqualTo(MeasuredValue weight) throws DatasweepException
    {
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameEqualTo("RS_weight", weight);
    }

    /**
     * Filters objects for which the "RS_weight" attribute is not equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forWeightNotEqualTo(MeasuredValue weight) throws DatasweepException
    {
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameNotEqualTo("RS_weight", weight);
    }

    /**
     * Filters objects for which the "RS_Result" attribute is equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forResultEqualTo(String result) throws DatasweepException
    {
        // The argument is passed on as given, while setResult writes the encoded form; the
        // comparison is against the stored column text.
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameEqualTo("RS_Result", result);
    }

    /**
     * Filters objects for which the "RS_Result" attribute is not equal to the specified instance.
     */
    public MESRtPhaseOutputGetWeight0610Filter forResultNotEqualTo(String result) throws DatasweepException
    {
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameNotEqualTo("RS_Result", result);
    }

    /**
     * Filters objects that contain the specified string in the "RS_Result" attribute.
     */
    public MESRtPhaseOutputGetWeight0610Filter forResultContaining(String contains) throws DatasweepException
    {
        // Substring match on the stored, encoded text.
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameContaining("RS_Result", contains);
    }

    /**
     * Filters objects that start with the specified string in the "RS_Result" attribute.
     */
    public MESRtPhaseOutputGetWeight0610Filter forResultStartingWith(String startingPattern) throws DatasweepException
    {
        return (MESRtPhaseOutputGetWeight0610Filter) forColumnNameStartingWith("RS_Result", startingPattern);
    }
}
