package com.talvaria.mes.clientfw.grapheditor.ifc.util;

public class ImageUtility
{

    /**
     * default constructor
     */
    private ImageUtility()
    {
        // no instantiation
    }


    /**
     * Returns the second-to-last dot-separated part of the given image name, or the whole name if it contains no dot.
     * 
     * @param imageName the name
     * @return real icon file name
     */
    public static String getRealImageName(String imageName)
    {
        // The dot is escaped because split takes a regex. Example: "a.b.png" gives "b", and "icon"
        // gives "icon".
        String[] split = imageName.split("\\.");
        if (split.length > 1)
        {
            return split[split.length - 2];
        }
        return split[0];
    }

}
