/*
 * Lays components out as a grid of equal tiles at column*(tile width + spacing) and row*(tile
 * height + spacing) from the top-left inset, fitting as many columns as the container width
 * allows; components are moved, never resized. With line break on new group set, indices come from
 * calculateIndices, which also starts a new row when a tile's main group id changes, and are
 * cached in two maps; otherwise they follow from the component index. updateComponentCount runs
 * first in each sizing or layout pass because the index lookups read what it refreshes.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

public class TileFlowLayout implements LayoutManager
{
    private Dimension tileSize;
    private Dimension tileSpacing;
    
    private boolean lineBreakOnNewGroup = false;
    
    /**
     * Both are refreshed by updateComponentCount at the start of preferredLayoutSize and
     * layoutContainer.
     */
    private int componentCount     = 0;
    private int componentsPerLine  = 1;
    
    /**
     * Keyed by component index; filled only by calculateIndices and read only when
     * lineBreakOnNewGroup is set.
     */
    private final Map<Integer, Integer> rowIndexPerComponent = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> columnIndexPerComponent = new HashMap<Integer, Integer>();

    public TileFlowLayout(Dimension theTileSize, Dimension theTileSpacing)
    {
    	this(theTileSize, theTileSpacing, false);
    }
    
    public TileFlowLayout(Dimension theTileSize, Dimension theTileSpacing, boolean newRowOnNewGroup)
    {
    	this.tileSize = theTileSize;
    	this.tileSpacing = theTileSpacing;
    	this.lineBreakOnNewGroup = newRowOnNewGroup;
    }
    
    @Override
    public void addLayoutComponent(String name, Component comp) 
    {
        // do nothing, we do not keep extra references to components
    }

    @Override
    public void removeLayoutComponent(Component comp) 
    {
        // do nothing, we do not keep extra references to components
    }

    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        synchronized (parent.getTreeLock()) 
        {
            Insets insets = parent.getInsets();
            int    width  = tileSize.width + insets.left + insets.right ;
            int    height = tileSize.height + insets.top + insets.bottom;
            
            // An empty container needs no space, insets included.
            if( parent.getComponentCount() == 0)
            {
                width  = 0;
                height = 0;
            }
            
            return new Dimension(width, height); 
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        synchronized (parent.getTreeLock()) 
        {
        	final Insets insets = parent.getInsets();
            updateComponentCount(parent);

            int width  = tileSize.width;
            int height = tileSize.height;
            int parentWidth = parent.getWidth();

            // Example without grouping: 3 tiles per line, 7 components, tile 100x80, spacing 10x10
            // give last column 2 and last row 2, so 220+100=320 wide and 180+80=260 high before
            // insets. The column is taken for component max(componentsPerLine-1, 1), so the width
            // spans a full line even with fewer components.
            if(componentCount > 0 && parentWidth > 0)
            {
            	
	           // get the last component position
	           int lastColumn    = getColumnIndex(Math.max(componentsPerLine - 1, 1));   
	           int lastRow       = getRowIndex(Math.max(componentCount - 1, 0));
	        
	           int lastXPosition = getXPosition(lastColumn);
	           int lastYPosition = getYPosition(lastRow);
	           width  = lastXPosition + tileSize.width;
	           height = lastYPosition + tileSize.height;
            }
            width += (insets.left + insets.right);
            height += (insets.top + insets.bottom); 
            
            // A container with no width yet or no components still reports at least one tile.
            width = Math.max(width, tileSize.width);
            height = Math.max(height, tileSize.height);
            
            return new Dimension(width, height); 
        }
    }   

    @Override
    public void layoutContainer(Container parent) 
    {
        synchronized (parent.getTreeLock()) 
        {
            final Insets insets = parent.getInsets();
            
            updateComponentCount(parent);
            
            for (int i = 0; i < parent.getComponentCount(); i++) 
            {
                final Component component = parent.getComponent(i);
                final int rowIndex    = getRowIndex(i);
                final int columnIndex = getColumnIndex(i);
                // Only the location is set; each component keeps the size it already has.
                component.setLocation(insets.left + getXPosition(columnIndex), insets.top + getYPosition(rowIndex));
            }
        }
    }

    private void updateComponentCount(Container parent)
    {
        final int parentWidth = parent.getWidth();
        final Insets insets  = parent.getInsets();
        final int availableWidth = parentWidth - (insets.left + insets.right);

        componentCount = parent.getComponentCount();
        // Spacing is added once because n tiles need only n-1 gaps: with 350 available, tile 100
        // and spacing 10, (350+10)/110 = 3 tiles (320 px); at least one column is kept even at
        // width 0.
        componentsPerLine = Math.max(1, (availableWidth + tileSpacing.width)/(tileSize.width + tileSpacing.width)); 
        
        if (lineBreakOnNewGroup && availableWidth > 0)
    	{
    		calculateIndices(parent);
    	}
    }

    private void calculateIndices(final Container parent)
    {
    	if (lineBreakOnNewGroup)
    	{
    		int i = 0;
    		int j = 0;

    		String previousGroupId = null;

    		int groupedCount = 0;
    		
    		// i counts rows started and j is the 1-based column in the current row; both are
    		// stored minus one.
    		for (int componentIndex = 0; componentIndex < parent.getComponentCount(); componentIndex++) 
    		{
    			final Component component = parent.getComponent(componentIndex);
    			if (component instanceof AbstractTileableComponent)
    			{
    				final ITileable theTileable = ((AbstractTileableComponent)component).getTileable();
    				// A component with no tileable falls into group "", so such tiles group
    				// together.
    				String groupId = "";
    				if (theTileable != null)
    				{
    					groupId = theTileable.getMainGroupId();
    				}
    				
    				// groupedCount resets on a group change, so the modulo test opens a row at
    				// each new group and after each full line: with 3 per line and groups
    				// A,A,A,A,B the A tiles land at (0,0),(0,1),(0,2),(1,0) and B at (2,0).
    				if (!ObjectUtilsEx.areEqual(previousGroupId, groupId))
    				{
    					groupedCount = 0;
    				}
    				
    				// start a new row if size limit is hit or new group is found.
    				if (groupedCount++ % componentsPerLine == 0)
    				{
    					i++;
    					j = 1;
    				}
    				// if size limit is not reached, simple continue to next column
    				else
    				{
    					j++;
    				}
    				
    				previousGroupId = groupId;
    			}
    			// if groups do not apply to this item, proceed as in default algorithm
    			else if (j < componentsPerLine)
    			{
    				j++;
    			}
    			else
    			{
    				i++;
    				j = 1;
    			}

    			rowIndexPerComponent.put(componentIndex, i - 1);
    			columnIndexPerComponent.put(componentIndex, j - 1);
    		}
    	}
    }

    private int getColumnIndex(int componentIndex)
    {
    	int columnIndex;
    	
    	if (lineBreakOnNewGroup)
    	{
    		Integer value = columnIndexPerComponent.get(componentIndex);
    		if (value == null)
    		{
    			columnIndex = 0;
    		}
    		else
    		{
    			columnIndex = value.intValue();
    		}
    	}
    	else
    		columnIndex = componentIndex % componentsPerLine;

        return columnIndex;
    }

    private int getRowIndex(int componentIndex)
    {
    	int rowIndex;
    	
    	if (lineBreakOnNewGroup)
    	{
    		// indices are not calculated yet while the container has no width
    		Integer value = rowIndexPerComponent.get(componentIndex);
    		rowIndex = value == null ? 0 : value.intValue();
    	}
    	else
    		rowIndex = componentIndex / componentsPerLine;

        return rowIndex;
    }

    /**
     * Offsets exclude insets; layoutContainer adds insets.left and insets.top.
     */
    private int getXPosition(int columnIndex)
    {
        return columnIndex*(tileSize.width + tileSpacing.width);
    }

    private int getYPosition(int rowIndex)
    {
        return rowIndex*(tileSize.height + tileSpacing.height);
	}

	/**
	 * Setters only change settings; new values take effect from the next size or layout pass.
	 */
	public void setLineBreak(boolean lineBreak)
	{
		this.lineBreakOnNewGroup = lineBreak;
	}

	public void setTileSize(Dimension theTileSize) 
	{
		this.tileSize = theTileSize;
	}

	public void setTileSpacing(Dimension theTileSpacing) 
	{
		this.tileSpacing = theTileSpacing;
	}

	@Override
	public String toString() 
	{
		return getClass().getName() + "[tileSize=" + tileSize + ", tileSpacing=" + tileSpacing + ", lineBreakOnNewGroup=" + lineBreakOnNewGroup + "]";
	}
}
