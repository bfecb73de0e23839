/*
 * Base class for named component factories. Subclasses implement createInstance, and the name
 * given to the constructor is the one the editor factory uses to look the method up. The
 * IDestructible life cycle reuses the name field: destruct sets it to null, and wasDestructed
 * reports whether it is null.
 */
package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;

import org.w3c.dom.Node;

/**
 * A named factory method registered at an editor factory (see
 * {@link IMESEditorFactory#addMethod(MESAbstractEditorFactoryMethod)}). The factory looks it up by
 * its name and lets it create a component, optionally from a configuration node.
 */
public abstract class MESAbstractEditorFactoryMethod
    implements
    IDestructible
{
    /**
     * Unique name the method is registered under.
     */
    private String name;

    /**
     * @param theName
     *     the unique name of this factory method
     */
    public MESAbstractEditorFactoryMethod(final String theName)
    {
        // No null check here, yet null is the destructed marker, so a method built with a null
        // name reports itself as destructed from the start.
        name = theName;
    }

    /**
     * @return the name this method is registered under
     */
    public String getName()
    {
        return name;
    }

    /**
     * Creates the component of this method.
     * 
     * @param configuration
     *     the configuration node, may be null
     * 
     * @return the created component
     */
    public abstract Component createInstance(Node configuration);

    @Override
    public void destruct()
    {
        // Clearing the name is the only thing destruction does, and it is also what wasDestructed
        // tests.
        name = null;
    }

    @Override
    public boolean wasDestructed()
    {
        // True exactly when the name is null, whether the constructor or destruct made it so.
        return name == null;
    }
}
