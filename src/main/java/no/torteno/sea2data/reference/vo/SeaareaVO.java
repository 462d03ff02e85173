/*
 * Sea area value object built on DescriptiveVO, whose name and description fields make up its
 * label.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.DescriptiveVO;

/**
 * SeaareaVO ;Sea area definitions
 */
public class SeaareaVO extends DescriptiveVO {

	
    public SeaareaVO () {
   		super("Sea area", null,"1.0.7");
    }

      @Override
    public String description () {
        // The label is "name - description" only when both are set, otherwise it is empty.
        if (name !=null && description !=null){
            return this.getName() + " - " + this.getDescription();
        }else {
            return "";
        }
    }

}
