package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Value object for a standard section. The record's label, parent class and version are fixed by
 * the BaseVO constructor call below.
 */
public class StandardSectionVO extends BaseVO {

    private String sectionName;
    private String code;
    private Float lowestMeasuredDepth;
    private String idSeaarea;

    /**
     * No parent VO class is given, so this type is top level rather than nested under another
     * value object.
     */
    public StandardSectionVO() {
        super("Standard Section", null, "1.0.7");
    }

    /**
     * @return the sectionName
     */
    public String getSectionName() {
        return sectionName;
    }

    /**
     * @param sectionName the sectionName to set
     */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the lowestMeasuredDepth
     */
    public Float getLowestMeasuredDepth() {
        return lowestMeasuredDepth;
    }

    /**
     * @param lowestMeasuredDepth the lowestMeasuredDepth to set
     */
    public void setLowestMeasuredDepth(Float lowestMeasuredDepth) {
        this.lowestMeasuredDepth = lowestMeasuredDepth;
    }

    /**
     * @return the idSeaarea
     */
    public String getIdSeaarea() {
        return idSeaarea;
    }

    /**
     * @param idSeaarea the idSeaarea to set
     */
    public void setIdSeaarea(String idSeaarea) {
        this.idSeaarea = idSeaarea;
    }

    @Override
    public String description() {
        if (sectionName == null) {
            return "";
        }
        return sectionName;
    }
}
