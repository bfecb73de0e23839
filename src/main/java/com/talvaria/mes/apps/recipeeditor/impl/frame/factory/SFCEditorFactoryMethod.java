package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactoryMethod;

/**
 * Base class for the factory methods of the Recipe Designer.
 */
public abstract class SFCEditorFactoryMethod extends MESAbstractEditorFactoryMethod {

    //###########################################################################
    // INITIALIZING
    //###########################################################################

    /**
     * Constructor.
     *
     * @param theName the unique name of this factory method
     */
    public SFCEditorFactoryMethod(final String theName) {
        // The name goes unchanged to the base class and must be unique among the factory methods.
        super(theName);
    }
    
}
