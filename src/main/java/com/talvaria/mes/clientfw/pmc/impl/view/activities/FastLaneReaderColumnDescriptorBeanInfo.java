/*
 * Ties the shared fast lane reader column bean-info base to FastLaneReaderColumnDescriptor, adding
 * no behaviour of its own.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.BaseFLRColumnDescriptorBeanInfo;

/**
 * BeanInfo for the FastLaneReaderColumnDescriptor class.
 * <br>
 */
public class FastLaneReaderColumnDescriptorBeanInfo extends BaseFLRColumnDescriptorBeanInfo {

    /**
     * Constructor
     */
    public FastLaneReaderColumnDescriptorBeanInfo() {
        // The class literal passed here is the only thing this subclass supplies to its base.
        super(FastLaneReaderColumnDescriptor.class);
    }
}
