/*
 * Declares the typed query-building contract for parameter class objects. Each for* method adds
 * one condition on a string property and returns an IMESParameterClassFilter, so conditions can be
 * chained before getFilteredObjects is called for the matching IMESParameterClass list. Four
 * properties (description, instance class name, name and specific editor) each get the same four
 * match modes: containing, equal to, not equal to and starting with. Every condition method may
 * throw DatasweepException, while getFilteredObjects declares no checked exception.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;

import java.util.List;

public interface IMESGeneratedParameterClassFilter extends IMESATObjectFilter
{

    /**
     * Call this after the wanted for* conditions; it is the only method here that yields results
     * rather than a filter.
     */
    public List<IMESParameterClass> getFilteredObjects();

    /**
     * The return type is the non-generated IMESParameterClassFilter subinterface, so a chained
     * call can reach any member that subinterface declares beyond the ones listed here.
     */
    public IMESParameterClassFilter forDescriptionContaining(String text) throws DatasweepException;

    public IMESParameterClassFilter forDescriptionEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forDescriptionNotEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forDescriptionStartingWith(String text) throws DatasweepException;

    public IMESParameterClassFilter forInstanceClassNameContaining(String text) throws DatasweepException;

    public IMESParameterClassFilter forInstanceClassNameEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forInstanceClassNameNotEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forInstanceClassNameStartingWith(String text) throws DatasweepException;

    public IMESParameterClassFilter forNameContaining(String text) throws DatasweepException;

    public IMESParameterClassFilter forNameEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forNameNotEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forNameStartingWith(String text) throws DatasweepException;

    public IMESParameterClassFilter forSpecificEditorContaining(String text) throws DatasweepException;

    public IMESParameterClassFilter forSpecificEditorEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forSpecificEditorNotEqualTo(String text) throws DatasweepException;

    public IMESParameterClassFilter forSpecificEditorStartingWith(String text) throws DatasweepException;
}
