package com.talvaria.mes.clientfw.grapheditor.ifc.factory;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Interface for classes which are able to release memory.
 */
public interface IMemoryReleaser extends ObjectFactory.ISingleton
{

    /**
     * Releases some memory.
     */
    void releaseMemory();
}
