/*
 * Fixed size and geometry presets for the tile-style display of elements, one per layout. Each
 * constant takes a tile size, border thicknesses, a shadow width, spacings and an open offset. The
 * constructor derives the full component size, the tile's position inside it and a hover offset,
 * and the getters hand these values out.
 */
package com.talvaria.mes.apps.masterdata.ifc.ui;

import java.awt.Dimension;
import java.awt.Point;

public enum LayoutType
{
    /**
     * STACK passes a single border Dimension and uses the shorter constructor, while the other
     * constants pass separate horizontal and vertical borders. For TILE the component is 192+4+2+6
     * = 204 wide and 100+4+2+6 = 112 high, with the tile at (4, 4).
     */
    STACK(new Dimension( 100, 50 ), new Dimension( 1, 1 ), 6, new Dimension( 3, 3 ), new Dimension( 3, 3 ),
            new Point( -4, -4 ), false), TAG(new Dimension( 142, 42 ), new Dimension( 4, 2 ), new Dimension( 4, 2 ), 4,
                    new Dimension( 0, 0 ), new Dimension( 6, 6 ), new Point( -4, -4 ), true), TILE(
                            new Dimension( 192, 100 ), new Dimension( 4, 2 ), new Dimension( 4, 2 ), 6,
                            new Dimension( 0, 0 ), new Dimension( 6, 6 ), new Point( -4, -4 ), true), CARD(
                                    new Dimension( 310, 228 ), new Dimension( 4, 2 ), new Dimension( 4, 2 ), 8,
                                    new Dimension( 0, 0 ), new Dimension( 6, 6 ), new Point( -4, -4 ),
                                    false), GIANT(new Dimension( 1200, 650 ), new Dimension( 4, 2 ), new Dimension( 4,
                                            2 ), 10, new Dimension( 0, 0 ), new Dimension( 6, 6 ), new Point( -6, -6 ),
                                            true);

    /**
     * Complete size of the control.
     */
    private final Dimension componentSize;
    /**
     * In both border dimensions, width is the leading side (left or top) and height is the
     * trailing side (right or bottom). Both sides are added to the component size, but only width
     * offsets the tile.
     */
    private final Dimension horizontalBorder;
    private final Dimension verticalBorder;
    private final int shadowWidth;
    private final Dimension tileSize;
    /**
     * Relative location of the tile to the component origin. This is not exactly left and top, but because of the verticalBorder.height the
     * position of the shadow on the right and bottom in the basic UI..
     */
    private final Point tilePosition;
    private final Dimension spacing;
    private final Dimension borderSpacing;
    private final Point openOffset;
    private final Point hoverOffset;
    private final boolean showCardTooltips;


    /**
     * Expands one border value into both sides: theBorder.width is used for left and right, and
     * theBorder.height for top and bottom. For STACK, (1, 1) gives 1 on every side, so the
     * component is 100+1+1+6 = 108 by 50+1+1+6 = 58.
     */
    LayoutType( Dimension theTileSize, Dimension theBorder, int theShadowWidth, Dimension theSpacing,
            Dimension theBorderSpacing, Point theOpenOffset, boolean theShowCardTooltips )
    {
        this( theTileSize, new Dimension( theBorder.width, theBorder.width ),
                new Dimension( theBorder.height, theBorder.height ), theShadowWidth, theSpacing, theBorderSpacing,
                theOpenOffset, theShowCardTooltips );
    }


    LayoutType( Dimension theTileSize, Dimension theHorBorder, Dimension theVertBorder, int theShadowWidth,
            Dimension theSpacing, Dimension theBorderSpacing, Point theOpenOffset, boolean theShowCardTooltips )
    {
        this.tileSize = theTileSize;
        this.horizontalBorder = theHorBorder;
        this.verticalBorder = theVertBorder;
        this.shadowWidth = theShadowWidth;
        tilePosition = new Point( horizontalBorder.width, verticalBorder.width );
        componentSize = new Dimension(
                theTileSize.width + horizontalBorder.width + horizontalBorder.height + theShadowWidth,
                theTileSize.height + verticalBorder.width + verticalBorder.height + theShadowWidth );
        this.spacing = theSpacing;
        this.borderSpacing = theBorderSpacing;
        this.openOffset = theOpenOffset;
        // Integer division halves the open offset toward zero: (-4, -4) gives (-2, -2), and
        // GIANT's (-6, -6) gives (-3, -3).
        this.hoverOffset = new Point( openOffset.x / 2, openOffset.y / 2 );
        this.showCardTooltips = theShowCardTooltips;
    }


    /**
     * Returns the stored instance, which is shared by every user of this constant, so callers must
     * not modify it. The same holds for the other Dimension and Point getters.
     */
    public Dimension getSize()
    {
        return componentSize;
    }


    public Dimension getHorizontalBorder()
    {
        return horizontalBorder;
    }


    public Dimension getVerticalBorder()
    {
        return verticalBorder;
    }


    public int getShadowWidth()
    {
        return shadowWidth;
    }


    public Dimension getTileSize()
    {
        return tileSize;
    }


    public Point getTilePosition()
    {
        return tilePosition;
    }


    public Dimension getSpacing()
    {
        return spacing;
    }


    public Dimension getBorderSpacing()
    {
        return borderSpacing;
    }


    public Point getOpenOffset()
    {
        return openOffset;
    }


    public Point getHoverOffset()
    {
        return hoverOffset;
    }


    public boolean isShowCardTooltips()
    {
        return showCardTooltips;
    }
}
