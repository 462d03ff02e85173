/*
 * Named value object for a unit class; the id constructor sets the id after the base setup.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.NamedVO;

public class UnitclassVO extends NamedVO {

    private static final long serialVersionUID = 1L;

    public UnitclassVO() {
        super("Unitclass", null, "1.0.7");
    }

    public UnitclassVO(String Id) {
        this();
        this.setId(Id);
    }
}
