/*
 * Contract for a component that reports known UDA relation names and can be initialized.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import java.util.Set;

public interface IUDARelationHolder {

    Set<String> getAllKnownUDARelations();

    void initialize();
}
