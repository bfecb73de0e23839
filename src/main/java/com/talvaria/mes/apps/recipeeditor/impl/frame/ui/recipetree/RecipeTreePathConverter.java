/*
 * Converts a TreePath to text for the converter manager: the result is the text of the path's last
 * node when that node is a RecipeStepTreeNode, and null for any other path or object. Text is
 * never converted back. The only instance is created by register, which installs it for the
 * TreePath class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

import javax.swing.tree.TreePath;

public class RecipeTreePathConverter implements IPSObjectConverter
{
    public static void register()
    {
        RecipeTreePathConverter recipeTreePathConverter = new RecipeTreePathConverter();
        // Each call creates and registers a new instance for TreePath.
        PSObjectConverterManager.registerConverter(TreePath.class, recipeTreePathConverter);
    }


    private RecipeTreePathConverter()
    {
    }


    @Override
    public boolean supportToString(Object object, ConverterContext context)
    {
        // Claims support for every object, so toString may still return null for objects it cannot
        // render.
        return true;
    }


    @Override
    public String toString(Object object, ConverterContext context)
    {
        String result = null;
        if (object instanceof TreePath)
        {
            TreePath treePath = (TreePath) object;
            Object lastPathComponent = treePath.getLastPathComponent();
            if (lastPathComponent instanceof RecipeStepTreeNode)
            {
                result = ((RecipeStepTreeNode) lastPathComponent).toString();
            }
        }
        return result;
    }


    @Override
    public boolean supportFromString(String string, ConverterContext context)
    {
        // Reading a path from text is not supported, and fromString always throws.
        return false;
    }


    @Override
    public Object fromString(String string, ConverterContext context)
    {
        throw new UnsupportedOperationException("no date format specified");
    }
}
