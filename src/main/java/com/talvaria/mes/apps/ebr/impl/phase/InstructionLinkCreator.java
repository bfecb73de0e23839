/*
 * Builds a read-only, transparent HTML pane for an instruction-link definition. Body font, text
 * color and margins come from the configured style sheet, and the link color is set separately on
 * the anchor rule. The definition's instruction text is combined with the link parameter data into
 * HTML and set as the pane's text. The pane gets a fixed preferred width and a height measured
 * from its wrapped content, and activated links go to an InstructionLinkHandler. A private editor
 * kit replaces the HTML paragraph views with ones that use their own minor-axis size rule.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLink;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLinkDefinition;
import com.talvaria.mes.services.s88.ifc.processparameter.MESParamInstructionLinkHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;
import java.util.Optional;

import javax.swing.JEditorPane;
import javax.swing.SizeRequirements;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ParagraphView;
import javax.swing.text.html.StyleSheet;

/**
 * Class to create the Instruction Link
 */
public class InstructionLinkCreator
{
   /**
    * Style sheet property read for the body text color.
    */
   private static final String EDITORKITFOREGROUNDCOLOR_PROPERTY = "foreground-color";
   /**
    * Control name under which font and colors are looked up in the style sheet.
    */
   private static final String INSTRUCTIONLINK_CONTROLNAME = "InstructionLink";

   /**
    * Creates an instruction link pane
    * 
    * @param instrLinkDefinition the instruction link definition providing the instruction text
    * @return the configured editor pane
    */
   public JEditorPane createInstructionLinkEditorPane(IPhaseExecutor executor,
                                                      IMESParamInstructionLinkDefinition instrLinkDefinition,
                                                      List<IMESParamInstructionLink> instrLinkParamData)
   {

      JEditorPane pane = new JEditorPane();
      // Paragraphs in this pane are laid out by the custom paragraph views from this kit.
      LetterWrappingHTMLEditorKit kit = new LetterWrappingHTMLEditorKit();
      pane.setEditable(false);
      pane.setOpaque(false);
      pane.setEditorKit(kit);
      // Styles below are changed on this kit's style sheet, so they shape how the pane renders its
      // HTML.
      StyleSheet styleSheet = kit.getStyleSheet();
      // Font and color set on the body rule apply to all text in the document.
      Style style = styleSheet.getStyle(HTML.Tag.BODY.toString());

      // Font and Foreground Color of editor pane
      Font configuredFont = StyleSheetUtility.getConfiguredFont(INSTRUCTIONLINK_CONTROLNAME, "", pane.getFont());
      // The pane's own font and white are passed as the defaults for the lookups.
      Color configuredColor = StyleSheetUtility.getConfiguredColor(INSTRUCTIONLINK_CONTROLNAME, EDITORKITFOREGROUNDCOLOR_PROPERTY, Color.WHITE);

      StyleConstants.setFontFamily(style, configuredFont.getFamily());
      StyleConstants.setFontSize(style, configuredFont.getSize());
      StyleConstants.setForeground(style, configuredColor);

      // Fixed spacing: 3 above, 9 below and a right indent of 9.
      StyleConstants.setSpaceAbove(style, 3);
      StyleConstants.setSpaceBelow(style, 9);
      StyleConstants.setRightIndent(style, 9);

      // The definition's instruction text and the link parameter data are combined into the HTML
      // shown in the pane.
      String text = MESParamInstructionLinkHelper.replacePlaceholdersWithHrefs(instrLinkDefinition.getInstructionText(), instrLinkParamData);
      
      //Color of href tag can not be set if the attribute "style" was set.
      Color nameColor = StyleSheetUtility.getConfiguredColor(INSTRUCTIONLINK_CONTROLNAME, "name-color", Color.WHITE);
      // The anchor rule of the same style sheet carries the link color, defaulting to white.
      Style linkStyle = styleSheet.getStyle(HTML.Tag.A.toString());
      StyleConstants.setForeground(linkStyle, nameColor);
      
      pane.setText(text);

      // With no highlighter, selected text is not painted as a selection.
      pane.setHighlighter(null);

      // The preferred width is later fixed at 976 whatever the content; only the height read after
      // this sizing is kept.
      pane.setSize(UIConstants.DEFAULT_PANEL_SIZE); // This
                                                    // size
                                                    // is
                                                    // only
      // used to determine the corresponding prefered size
      // of the editor pane

      // compute the height of the editor pane and set according size (note:
      // with the set width)
      pane.setPreferredSize(new Dimension(976, pane.getPreferredSize().height));

      // A new handler per pane, bound to the executor and this pane so its error dialogs can use
      // the phase status and the pane as parent.
      pane.addHyperlinkListener((new InstructionLinkHandler(executor, pane))::handleHyperlinkEvent);

      return pane;
   }

   /**
    * Editor kit whose view factory gives HTML paragraphs a custom minor-axis size calculation.
    */
   private static class LetterWrappingHTMLEditorKit extends HTMLEditorKit {
      private static final long serialVersionUID = -1356317755225883501L;

      @Override
      public ViewFactory getViewFactory() {
         return new HTMLEditorKit.HTMLFactory() {
            @Override
            public View create(Element elem) {
               // The standard view is created only to detect paragraphs; for those it is discarded
               // and a new ParagraphView on the same element is returned, other views are returned
               // unchanged.
               View view = super.create(elem);
               if (view instanceof ParagraphView) {
                  return new ParagraphView(elem) {
                     @Override
                     protected SizeRequirements calculateMinorAxisRequirements(int axis, SizeRequirements r) {
                        // Reuses the requirements object passed in, or creates one when it is
                        // null.
                        r = Optional.ofNullable(r).orElseGet(() -> new SizeRequirements());
                        float pref = layoutPool.getPreferredSpan(axis);
                        // Minimum and preferred come straight from the layout pool, with preferred
                        // never below minimum; e.g. minimum 120 and pool preferred 80 give
                        // preferred 120.
                        r.minimum = (int) layoutPool.getMinimumSpan(axis);
                        r.preferred = Math.max(r.minimum, (int) pref);
                        // No upper bound, so the paragraph can take any width it is offered.
                        r.maximum = Integer.MAX_VALUE;
                        r.alignment = 0.5f;
                        return r;
                     }
                  };
               }
               return view;
           }
        };
      }
   }
   
}
