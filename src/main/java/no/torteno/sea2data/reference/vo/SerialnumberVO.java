/*
 * Value object for a named range of serial numbers, from lowernumber to uppernumber, with a free
 * description text. Its description() label is the range name alone.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 *  SerialnumberVO:
 * Serial number ranges, for example for station numbers.
 */
public class SerialnumberVO extends BaseVO {

   private static final long serialVersionUID = 1L;
   /**
    * Both bounds are boxed Integers that stay null until set.
    */
   private Integer lowernumber; // Lowest number in the range
    private Integer uppernumber; // Highest number in the range
    private String name; // Name for range of numbers
    private String description; // description

    public SerialnumberVO (String id) {
        this();
        setId(id);
    }

   public SerialnumberVO () {
   		super("Serial number", null,"1.0.7");
    }

    public String getDescription () {
        return description;
    }

    public void setDescription (String description) {
        this.description = description;
    }

    public Integer getLowernumber () {
        return lowernumber;
    }

    public void setLowernumber (Integer lowernumber) {
        this.lowernumber = lowernumber;
    }

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    public Integer getUppernumber () {
        return uppernumber;
    }

    public void setUppernumber (Integer uppernumber) {
        this.uppernumber = uppernumber;
    }

    @Override
    public String description () {
        // A null name gives an empty label; the description text and the bounds are not part of
        // it.
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

}
