package com.talvaria.mes.clientfw.grapheditor.ifc.factory;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayerFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.II18nSupport;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Acts as a singleton provider for several classes of UI core.
 */
public class SingletonProviderGraphEditor
{
    /** Singleton constructor
    */
    protected SingletonProviderGraphEditor ()
    {
        // nothing to do
    }

    
    /**
     * Gets the layer factory singleton.
     * @return an instance of {@link ILayerFactory}.
     */
    public static ILayerFactory getLayerFactory ()
    {
        // Resolved through ObjectFactory on every call. This class keeps no reference of its own,
        // so callers get whatever instance ObjectFactory returns for the interface at that moment.
        return ObjectFactory.getInstance ().getSingletonInstance (ILayerFactory.class);
    }

    
    /**
     * Gets the localization support.
     * @return an instance of {@link II18nSupport}, which will never be <code>null</code>.
     */
    public static II18nSupport getI18nSupport ()
    {
        return ObjectFactory.getInstance ().getSingletonInstance (II18nSupport.class);
    }

    
    /**
     * Gets the image support.
     * @return an instance of {@link IImageSupport}, which will never be <code>null</code>.
     */
    public static IImageSupport getImageSupport ()
    {
        return ObjectFactory.getInstance ().getSingletonInstance (IImageSupport.class);
    }
    
    
    /**
     * @return singleton MemoryReleaser instance
     */
    public static IMemoryReleaser getMemoryReleaser ()
    {
        // IMemoryReleaser extends ObjectFactory.ISingleton, so it is requested here the same way
        // as the other singletons.
        return ObjectFactory.getInstance ().getSingletonInstance (IMemoryReleaser.class);
    }
}
