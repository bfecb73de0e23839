/*
 * Adds a grid of sublot rows to an identification exception view. createGridPanel builds the grid
 * with the model's status and names it, has the subclass fill it through refreshGrid, and adds it
 * to the given panel. refreshSublotsGrid asks the model for rows filtered by output status and
 * hands them to the grid.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatGrid0610;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.shared.product.wd.IdentificationModel0610;

import java.util.EnumSet;
import java.util.List;

import javax.swing.JPanel;

abstract class AbstractIdentificationWithGridExceptionView0610<IdentificationModelType extends IdentificationModel0610>
  extends AbstractIdentificationExceptionView0610<IdentificationModelType>
{
  protected OWManProdMatGrid0610 grid;
  
  protected AbstractIdentificationWithGridExceptionView0610(OWManProdMatExceptionView0610 pExceptionView)
  {
    super(pExceptionView);
  }
  
  protected void createGridPanel(JPanel pPanel, String pGridtitle)
  {
    grid = new OWManProdMatGrid0610(getModel().getStatus());
    grid.getGrid().setName(pGridtitle);
    
    // The grid must be assigned before this call, because refreshGrid ends in refreshSublotsGrid,
    // which dereferences it; calling refreshSublotsGrid before createGridPanel throws
    // NullPointerException.
    refreshGrid();
    pPanel.add(grid);
  }
  
  public abstract void refreshGrid();
  
  public void refreshSublotsGrid(EnumSet<SublotOutputStatus> pFilterStatusSet)
  {
    List rowsToBeTransferred = getModel().getRowListForGrid(pFilterStatusSet);
    grid.setObjects(rowsToBeTransferred);
  }
}
