package com.talvaria.mes.commons.base.ifc.comparator;

import com.jidesoft.comparator.ComparatorContext;

/**
 * PSObjectComparatorManager passes MES_DEFAULT_CONTEXT as the context in its overloads that take
 * none.
 */
public class PSComparatorContext extends ComparatorContext {

    /**
     * The fixed serial version keeps serialized contexts readable after this class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    //----------------------------------------------------------------------
    // CONSTRUCTORS
    //----------------------------------------------------------------------

    /**
     * @param name
     *            The context name.
     */
    public PSComparatorContext(final String name) {
        super(name);
    }

    /**
     * @param name
     *            The context name.
     * @param parentContext
     *            The parent context.
     */
    public PSComparatorContext(final String name,
            final Object parentContext) {
        super(name, parentContext);
    }

    //----------------------------------------------------------------------
    // CONSTANTS
    //----------------------------------------------------------------------

    /**
     * This context is the default comparator context for the manager.
     */
    public static final PSComparatorContext MES_DEFAULT_CONTEXT = new PSComparatorContext(
            "");

}
