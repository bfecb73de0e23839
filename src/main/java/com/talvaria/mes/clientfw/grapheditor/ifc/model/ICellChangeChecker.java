package com.talvaria.mes.clientfw.grapheditor.ifc.model;

/**
 * Interface to check if changes in selected cells are allowed. 
 * 
 */
public interface ICellChangeChecker {

    /** 
     * Interface to encapsulate results of the veto-check.
     * 
     * @see ICellChangeChecker#isCellChangeAllowed(Object, Object)
     */
    public static interface ICheckResult {
        
        /**
         * @return true, if vetoed change (edit) is allowed.
         */
        boolean isChangeAllowed();
        
        /** @return non-empty (preferably detailed) message describing the veto, iff change was not allowed  */
        String getLocalizedErrorMessage();
    }



    /** 
     * Returns true, if cell can be changed (edited).
     * Depending on additional checks or results of preceding checks it might be more convenient to 
     * use isCellChangeAllowed() instead.
     * 
     * @param cell
     * @return can be changed = true
     */
    boolean canCellBeChanged(Object cell);

    /**
     * Returns a preferably detailed result (incl. explanation), if changing the user object of cell to the proposed new value is not allowed, 
     * otherwise a successful check result.
     * 
     * @param cell
     * @param newUserObject
     * @return not allowed & reasons, allowed and ready to commit edit
     */
    ICheckResult isCellChangeAllowed(Object cell, Object newUserObject);


}
