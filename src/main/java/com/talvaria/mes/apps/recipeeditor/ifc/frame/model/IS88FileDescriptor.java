package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureDescriptorByKey;

/**
 * Descriptor for {@link IS88File}.
 */
public interface IS88FileDescriptor extends IPersistentRecipeDesignerFileDescriptor, IRecipeStructureDescriptorByKey {

}
