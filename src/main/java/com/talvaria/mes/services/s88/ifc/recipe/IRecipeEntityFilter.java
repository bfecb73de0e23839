/*
 * Filter over recipe entities whose for-methods add conditions on key, description or
 * source-entity key and return a filter. getFilteredObjects and getCount read the matches.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

import java.util.List;

public interface IRecipeEntityFilter
{

	/**
	 * The wildcard element type lets filters for entity subtypes return their own entity lists.
	 */
	public List<? extends IRecipeEntity> getFilteredObjects();

	/**
	 * Returns a long and, unlike getFilteredObjects, may throw DatasweepException.
	 */
	public long getCount() throws DatasweepException;

	public IRecipeEntityFilter forKeyEqualTo(Long i) throws DatasweepException;

	public IRecipeEntityFilter forKeyNotEqualTo(Long i) throws DatasweepException;

	public IRecipeEntityFilter forDescriptionContaining(String expression) throws DatasweepException;

	public IRecipeEntityFilter forDescriptionEqualTo(String expression) throws DatasweepException;

	public IRecipeEntityFilter forDescriptionNotEqualTo(String expression) throws DatasweepException;

	public IRecipeEntityFilter forDescriptionStartingWith(String expression) throws DatasweepException;


	public IRecipeEntityFilter forFkSourceEntityEqualTo(Long value) throws DatasweepException;

}
