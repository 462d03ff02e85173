/*
 * Value object for one tag on an individual: the owning individual's key, a mark number, and the
 * ids of its marking type and serial code. Each accessor reads or writes its field directly.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Tag (marking) of an individual, linked to it by id_individual.
 */
public class MarkingVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * Links the tag to an individual; nothing here checks that the key exists.
     */
    private String id_individual;
    private Integer markNumber;
    private String idMarkingtype;
    private String idSerialcode;

    public MarkingVO() {
        // Passes IndividualVO.class to BaseVO where IndividualVO passes SampleVO.class.
        super("Marking", IndividualVO.class, "1.0.7");
    }

    public String getId_individual() {
        return id_individual;
    }

    public void setId_individual(String id_individual) {
        this.id_individual = id_individual;
    }

    public Integer getMarkNumber() {
        return markNumber;
    }

    public void setMarkNumber(Integer markNumber) {
        this.markNumber = markNumber;
    }

    public String getIdMarkingtype() {
        return idMarkingtype;
    }

    public void setIdMarkingtype(String idMarkingtype) {
        this.idMarkingtype = idMarkingtype;
    }

    public String getIdSerialcode() {
        return idSerialcode;
    }

    public void setIdSerialcode(String idSerialcode) {
        this.idSerialcode = idSerialcode;
    }
}
