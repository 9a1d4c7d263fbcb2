/*
 * Input template for print screens, using the given screen id and the "skin" bundle.
 */
package plfx.showcase.screen.input.print;

import plfx.screen.pay.InputTemplateImpl;

public class ShowcasePrintTemplate extends InputTemplateImpl {

     public ShowcasePrintTemplate(String screenId){
         super(screenId, "skin");
        
     }

}
