/*
 * Declares the query criteria for X_S88StatusGraph records, and getFilteredObjects returns the
 * matches as IMESS88StatusGraph. Each criterion returns IMESS88StatusGraphFilter, so calls chain
 * in the subtype, and each may throw the checked DatasweepException. Text attributes get equality,
 * prefix and substring tests; Purpose gets equality and ordering tests on its Long value.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphFilter;

import java.util.List;

/**
 * Typed filter over X_S88StatusGraph rows. Each criterion returns the filter so calls can be chained.
 */
public interface IMESGeneratedS88StatusGraphFilter extends IMESATObjectFilter {

	public List<IMESS88StatusGraph> getFilteredObjects();

	/**
	 * EqualTo and NotEqualTo compare the whole text, while StartingWith and Containing compare
	 * only part. For example, a display name of Cleaning cycle matches StartingWith("Clean") and
	 * Containing("cycle").
	 */
	public IMESS88StatusGraphFilter forDescriptionContaining(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forDescriptionEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forDescriptionStartingWith(String value) throws DatasweepException;

	public IMESS88StatusGraphFilter forDisplayNameContaining(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forDisplayNameEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forDisplayNameNotEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forDisplayNameStartingWith(String value) throws DatasweepException;

	public IMESS88StatusGraphFilter forIdentifierContaining(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forIdentifierEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forIdentifierNotEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forIdentifierStartingWith(String value) throws DatasweepException;

	/**
	 * Purpose is compared by its Long choice value rather than by the choice element.
	 * GreaterThanOrEqualTo includes its bound and LessThan excludes it, so bounds of 1 and 3
	 * select the values 1 and 2.
	 */
	public IMESS88StatusGraphFilter forPurposeEqualTo(Long value) throws DatasweepException;
	public IMESS88StatusGraphFilter forPurposeGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESS88StatusGraphFilter forPurposeLessThan(Long value) throws DatasweepException;
	public IMESS88StatusGraphFilter forPurposeNotEqualTo(Long value) throws DatasweepException;

	public IMESS88StatusGraphFilter forShortDescriptionContaining(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forShortDescriptionEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESS88StatusGraphFilter forShortDescriptionStartingWith(String value) throws DatasweepException;

}
