package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Step;

import java.util.List;

/**
 * Describes a group of MFC items of a material flow, either on the input or on the output side.
 */
public interface IMFCDescriptor {

    /**
     * isInput and isOutput are separate queries. Both exist even though a descriptor covers one
     * side.
     */
    public boolean isInput();

    public boolean isOutput();

    public List<MFC> getMfcItems();

    /** returns any one MFC item from mfcItems */
    public MFC getSomeMfcItem();

    /**
     * The type is a plain int, while getMaterialParameterKey returns a boxed Long.
     */
    public int getMfcType();

    public Part getPart();

    public ProcessBomItem getBomItem();

    public Step getInStep();

    public Step getOutStep();

    public Long getMaterialParameterKey();

    public String getName();

    /** Returns list of names of MFC items. */
    public List<String> getMfcItemNames();

    /** Returns list of names of MFC items successors. */
    public List<String> getMfcSuccessorNames();

}
