package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.plantops.common.constants.filtering.IATRowFilterAttributes;

import java.util.List;

/**
 * 
 * Filter definition for {@link IBuildingBlockTemplate}s.
 * 
 * To constrain the filter use the corresponding <code>for</code>-methods.
 * Each <code>for</code>-method constrains the filter with the corresponding attribute with the specified value.
 * Multiple attribute value pairs can be combined and added to the filter by subsequent calls to the <code>for</code>-methods.
 * 
 * @see IBuildingBlockTemplate
 * 
 */
public interface ILibraryEntityFilter extends IATRowFilterAttributes
{
    /**
     * The list is raw, so its element type is not fixed by this signature and callers must cast.
     * It reflects the constraints added by the for-methods so far.
     */
    List getFilteredObjects();

    /**
     * Unlike getFilteredObjects, this declares DatasweepException, so callers that only need the
     * number must handle that exception.
     */
    long getCount() throws DatasweepException;

    /**
     * Sets the constraint <code>Name</code> EQUAL TO the <code>name</code> parameter.
     * 
     * @param name constraint value
     * @return this filter with constraint <code>name</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forNameEqualTo(String name) throws DatasweepException;

    /**
     * Sets the <code>Name</code> constraint STARTING WITH the <code>name</code> parameter. 
     * 
     * @param name constraint value
     * @return this filter with constraint <code>name</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forNameStartingWith(String name) throws DatasweepException;

    /**
     * Sets the <code>Name</code> constraint <b>CONTAINING</b> the <code>name</code> parameter. 
     * 
     * @param name constraint value
     * @return this filter with constraint <code>name</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forNameContaining(String name) throws DatasweepException;
	
    /**
     * Sets the <code>Revision</code> constraint <b>EQUAL TO</b> the <code>revision</code> parameter. 
     * 
     * @param revision constraint value
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forRevisionEqualTo(String revision) throws DatasweepException;

    /**
     * Sets the <code>KEY</code> constraint <b>EQUAL TO</b> 
     * the <code>key</code> parameter.
     * 
     * @param key a value
     * @return this filter with constraint <code>key</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forKeyEqualTo(Long key) throws DatasweepException;

    /**
     * Sets the <code>KEY</code> constraint <b>NOT EQUAL TO</b> 
     * the <code>key</code> parameter.
     * 
     * @param key a value
     * @return this filter with constraint <code>key</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forKeyNotEqualTo(Long key) throws DatasweepException;

    /**
     * Sets the <code>UNIQUE NAME</code> constraint <b>EQUAL TO</b> 
     * the <code>uniqueName</code> parameter.
     * 
     * @param uniqueName a value
     * @return this filter with constraint <code>uniqueName</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forUniqueNameEqualTo(String uniqueName) throws DatasweepException;
    
    /**
     * Sets the <code>BBTYPE</code> constraint <b>EQUAL TO</b> 
     * the <code>bbType</code> parameter.
     * 
     * @param bbType a value
     * @return this filter with constraint <code>bbType</code>
     * @throws DatasweepException 
     */
    ILibraryEntityFilter forBbTypeEqualTo(Long bbType) throws DatasweepException;

}
