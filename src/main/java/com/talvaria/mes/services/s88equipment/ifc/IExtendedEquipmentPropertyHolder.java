package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;

/**
 * Extends the holder with operations on the whole property set: save, delete, refresh, a modified
 * check and preparation for a bulk save. saveProperties and deleteProperties take the same change
 * time, comment and privilege as Save.
 */
public interface IExtendedEquipmentPropertyHolder extends IEquipmentPropertyHolder {

    /**
     * Save the properties of this holder.
     * 
     * @param changeTime
     * @param comment
     * @param p
     *            - the privilege to be used
     */
    void saveProperties(final Time changeTime, final String comment, final AccessPrivilege p) throws DatasweepException;


    /**
     * Delete the properties of this holder.
     * 
     * @param changeTime
     * @param comment
     * @param p
     *            - the privilege to be used
     */
    void deleteProperties(Time changeTime, String comment, AccessPrivilege p) throws DatasweepException;

    /**
     * Refreshes the properties of this holder.
     */
    void refreshProperties();
    
	/**
	 * whether one of the properties of this object has been modified
	 */
	boolean arePropertiesModified();
	
   /**
    * Prepares the properties for a bulk save.
    *
    * @throws DatasweepException
    */
   void prepareForBulkSave() throws DatasweepException;
}
