package com.talvaria.mes.services.s88.ifc;

/**
 * Component of a recipe that may be mutable or not.
 */
public interface IRecipeComponent {

    /**
     * Returns <code>true</code> if instance changes are allowed.
     * 
     * @return <code>true</code> if recipe component is mutable
     */
    public boolean isMutable();

    /**
     * Asserts that this recipe component is mutable. Throws a runtime exception if the asserting condition is wrong.
     */
    public void assertMutable();

}
