/*
 * Orders controls by their screen location, top to bottom and then left to right.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.ui.CControl;

import java.awt.Point;
import java.io.Serializable;
import java.util.Comparator;

public class CControlComparator implements Comparator<CControl>, Serializable
{
	private static final long serialVersionUID = -5597090557802046159L;

	@Override
    public int compare(CControl o1, CControl o2)
    {
        Point p1 = o1.getLocation();
        Point p2 = o2.getLocation();
        // The y coordinate decides first: a control at (200, 10) sorts before one at (5, 40). The
        // x coordinate only breaks ties between controls on the same row.
        if (p1.y > p2.y)
        {
            return 1;
        }
        if (p1.y < p2.y)
        {
            return -1;
        }
        if (p1.x > p2.x)
        {
            return 1;
        }
        if (p1.x < p2.x)
        {
            return -1;
        }
        return 0;
    }
}
