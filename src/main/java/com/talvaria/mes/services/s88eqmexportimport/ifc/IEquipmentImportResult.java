/*
 * Interface that reports the outcome of an equipment import: message lists for conflicts and
 * warnings, identifier lists grouped by kind of object, and per-kind maps whose values pair an
 * object and a string with the action taken.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.Triple;

import java.util.List;
import java.util.Map;

/**
 * 
 * Interface representing the result of the import.
 * 
 */
public interface IEquipmentImportResult
{

    List<String> getConflicts();

    List<String> getWarnings();

    List<String> getEquipmentPropertyTypeIdentifiers();

    List<String> getEquipmentStatusGraphIdentifiers();

    List<String> getEquipmentIdentifiers();

    List<String> getTemplateIdentifiers();

    List<String> getEquipmentClassIdentifiers();

    List<String> getOutsideIdentifiers();

    /**
     * Each map value is a Triple of an object, a string and the ImportResultAction recorded for
     * that key.
     */
    Map<String, Triple<IMESATObject, String, ImportResultAction>> getImportResultActionPropertyTypes();

    Map<String, Triple<IMESATObject, String, ImportResultAction>> getImportResultForEntities();

    Map<String, Triple<IMESATObject, String, ImportResultAction>> getImportResultForClasses();

    Map<String, Triple<IMESATObject, String, ImportResultAction>> getImportResultForStatusGraphs();

    public enum ImportResultAction
    {
        INSERT,
        UPDATE,
        UNCHANGED,
        SKIP;
    }
}
