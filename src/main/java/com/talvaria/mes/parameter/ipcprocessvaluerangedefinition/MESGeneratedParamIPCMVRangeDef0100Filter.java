/*
 * Builds queries over rows of the AT definition RS_ParamIPCMVRangeDef0100 and returns the matches
 * as MESParamIPCMVRangeDef0100 objects. A caller first creates the filter, either with a server or
 * with the one PCContext supplies. It then adds conditions through the typed equal and not-equal
 * methods and calls getFilteredObjects last to run the query. Each typed method only binds one
 * fixed column name to the generic condition methods of MESATObjectFilter, so the conditions are
 * kept in the state of that base class. Subclasses reuse every condition against another AT
 * definition through the protected constructor.
 */
package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated from AT definition RS_ParamIPCMVRangeDef0100
 *
 * This class serves as a place for generated code only. Do not change
 * this class. If you have to change behavior, overwrite deviant methods
 * in the target class MESParamIPCMVRangeDef0100Filter using \@Override.
 */
public abstract class MESGeneratedParamIPCMVRangeDef0100Filter extends MESATObjectFilter
{
    /**
     * Fixed at 1, so this value identifies the serialized form of the filter; it must change if
     * the serialized fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This constant is private, so the runtime subclass declares its own name rather than
     * inheriting this one; only the two public constructors below read it.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamIPCMVRangeDef0100";

    public MESGeneratedParamIPCMVRangeDef0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }
  
    /**
     * Reads the server from PCContext once, when the filter is built, and passes it on with this
     * class's AT definition name.
     */
    public MESGeneratedParamIPCMVRangeDef0100Filter()
    {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Lets a subclass run the same conditions against a different AT definition;
     * MESGeneratedRtParamIPCMVRangeDef0100Filter passes RS_RtParIPCMVRangeDef0100 here. The column
     * names in the typed methods below are applied to it unchanged.
     */
    protected MESGeneratedParamIPCMVRangeDef0100Filter(Server server, String atdefinitionName) {
        super(server, atdefinitionName);
    }
    /**
     * Hands this filter and the target class to MESATObject.getFilteredMESATObjectList and returns
     * its list typed as MESParamIPCMVRangeDef0100. The class argument is the only thing the
     * runtime filter changes when it overrides this method.
     */
    public List<MESParamIPCMVRangeDef0100> getFilteredObjects()
    {
        return MESATObject.<MESParamIPCMVRangeDef0100>getFilteredMESATObjectList(this, MESParamIPCMVRangeDef0100.class);
    }

    
    /**
     * Adds an equality condition on column RS_ReferenceValue. The cast narrows the base-class
     * return type to this filter, so typed conditions chain, as in
     * forLLimitEqualTo(a).forHLimitEqualTo(b).
     */
    public MESGeneratedParamIPCMVRangeDef0100Filter forReferenceValueEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_ReferenceValue", value);
    }

    /**
     * This is the negated form of the reference-value condition. Each limit column below follows
     * the same equal and not-equal pattern with its own RS_ column name.
     */
    public MESGeneratedParamIPCMVRangeDef0100Filter forReferenceValueNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_ReferenceValue", value);
    }    

    /**
     * Column names are plain string literals that must match the AT definition exactly, and the
     * compiler does not catch a misspelt one.
     */
    public MESGeneratedParamIPCMVRangeDef0100Filter forLLLLimitEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_LLLLimit", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLLLimitNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_LLLLimit", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLLimitEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_LLLimit", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLLimitNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_LLLimit", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLimitEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_LLimit", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLimitNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_LLimit", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forHLimitEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_HLimit", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forHLimitNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_HLimit", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forHHLimitEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_HHLimit", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forHHLimitNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_HHLimit", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forHHHLimitEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_HHHLimit", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forHHHLimitNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_HHHLimit", value);
    }    



    /**
     * The three type columns hold Long keys, not measured values. MESParamIPCMVRangeDef0100 looks
     * the same keys up in the RangeLimitType choice list when it renders them as text.
     */
    public MESGeneratedParamIPCMVRangeDef0100Filter forLHTypeEqualTo(Long value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_LHType", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forLHTypeNotEqualTo(Long value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_LHType", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLHHTypeEqualTo(Long value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_LLHHType", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLHHTypeNotEqualTo(Long value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_LLHHType", value);
    }    

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLLHHHTypeEqualTo(Long value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_LLLHHHType", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forLLLHHHTypeNotEqualTo(Long value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_LLLHHHType", value);
    }    


    /**
     * The default value is matched the same way as the limits, as a MeasuredValue on column
     * RS_DefaultValue.
     */
    public MESGeneratedParamIPCMVRangeDef0100Filter forDefaultValueEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameEqualTo("RS_DefaultValue", value);
    }

    public MESGeneratedParamIPCMVRangeDef0100Filter forDefaultValueNotEqualTo(MeasuredValue value) throws DatasweepException
    {
        return (MESGeneratedParamIPCMVRangeDef0100Filter) this.forColumnNameNotEqualTo("RS_DefaultValue", value);
    }    


}
