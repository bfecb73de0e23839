package com.talvaria.mes.commons.base.ifc.comparators;

/**
 * Base class for all string property based comparators.
 * 
 * @param <T>
 *            The type of object that is to be compared.
 * 
 */
public abstract class AbstractStringPropertyComparator<T> extends
        AbstractObjectComparator<T, String> {

    /**
     * Fixed at construction, so one instance always compares the same way.
     */
    private final boolean ignoreCase;

    //----------------------------------------------------------------------
    // CONSTRUCTORS
    //----------------------------------------------------------------------

	/**
     * Creates a new instance of AbstractStringPropertyComparator.
	 */
    public AbstractStringPropertyComparator() {
        this(false); // do not ignore case by default
	}

    /**
     * Creates a new instance of AbstractStringPropertyComparator.
     * 
     * @param doIgnoreCase
     *            Should the comparator ignore case.
     */
    public AbstractStringPropertyComparator(final boolean doIgnoreCase) {
        this.ignoreCase = doIgnoreCase;
    }

	//----------------------------------------------------------------------
	// PROTECTED METHODS
	//----------------------------------------------------------------------
	
	/**
	 * <i>{@inheritDoc}</i>
	 */
    @Override
    protected int compareNonNullValues(final String v1, final String v2) {
        if (this.ignoreCase) {
            // Case decides the order otherwise. compareTo("a", "B") gives 31, putting uppercase
            // first, while compareToIgnoreCase gives -1. "A" and "a" compare as 0 here.
            return v1.compareToIgnoreCase(v2);
        }
        return v1.compareTo(v2);
    }
}
