package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;

/**
 * An arbitrary component of a {@link IRecipeDesignerFile}.
 */
public interface IComponentOfRecipeDesignerFile {

    /**
     * Gets the parent/owning {@link IRecipeDesignerFile}.
     */
    IRecipeDesignerFile getFile();

}
