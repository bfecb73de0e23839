package com.talvaria.mes.apps.masterdata.ifc.ui;

import java.awt.Color;
import java.util.Collection;
import java.util.List;

/**
 * Describes all information that is needed to display an element as card, tile, tag or stack in the corresponding layout.
 */
public interface ITileable
{
    /**
     * Return the title of the element.
     * Depending on the layout type the property can have two different meanings:
     * <ul>
     * <li>Card Layout: compose and display title information for this card</li>
     * <li>Tile Layout: compose and display title information for this tile</li>
     * </ul>
     *
     * @return the main information string.
     */
    String getTitle();


    /**
     * Return the sub title of the element.
     * Depending on the layout type the property can have two different meanings:
     * <ul>
     * <li>Card Layout: display shortened sub title information here</li>
     * <li>Tile Layout: display type information here</li>
     * </ul>
     *
     * @return the sub title.
     */
    String getSubtitle();


    /**
     * Return the footer information of the element.
     * Depending on the layout type the property can have two different meanings or be not needed:
     * <ul>
     * <li>Card Layout: display only property Information in the more info tooltip, not here</li>
     * <li>Tile Layout: display property information here</li>
     * </ul>
     *
     * @return the footer text.
     */
    String getFooter();


    /**
     * Return the status of the element.
     * Depending on the layout type the property can have two different meanings or be not needed:
     * <ul>
     * <li>Card Layout: display status information</li>
     * <li>Tile Layout: tile layout has no need for a status</li>
     * </ul>
     *
     * @return the status of the element.
     */
    String getStatus();


    String getMainGroupId();


    String getSubGroupId();


    Color getBackgroundColor();


    Color getFontColor();


    /**
     * Some beans have an identifier, some are templates...
     *
     * @return the icon hint based on the layout type.
     */
    String getIcon( LayoutType layoutType );


    /**
     * Some beans have an identifier, some are templates...
     *
     * @return the icon type image based on the layout type.
     */
    String getTypeIcon( LayoutType layoutType );


    /**
     * The list may mix name/value pairs with separators, blank lines, column breaks and captions
     * (see PropertyValue), and its content may differ per layout type.
     */
    List<PropertyValue> getPropertyValues( LayoutType layoutType );


    /**
     * @return the text of searchable properties for comparing "live".
     */
    Collection<String> getSearchTexts();


    boolean isDraggable();


    /**
     * Opened, hovered and context-menu state are kept on the element itself rather than in the
     * model.
     */
    void setOpened( boolean opened );


    boolean isOpened();


    void setHovered( boolean hovered );


    boolean isHovered();


    void setIsShowingContextMenu( boolean showingContextMenu );


    boolean isShowingContextMenu();
}
