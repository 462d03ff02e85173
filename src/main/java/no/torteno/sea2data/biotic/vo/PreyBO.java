/*
 * Pairs a prey record (preyVO) with its lists of dev-stage, length and individual records, and
 * keeps a resolved taxa name and type code in fields inherited from the superclass. addUdpValues
 * fills those fields from a taxa lookup keyed by preyVO's idTaxa, and compareTo then sorts prey by
 * that name. The lists are stored as given, with no copy.
 */
package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.io.TaxaType;

public class PreyBO extends no.torteno.sea2data.biotic.bo.PreyBO implements Comparable<PreyBO>, Serializable {

    private PreyVO preyVO;
    private List<PreyDevStageVO> preyDevStageVOs;
    private List<PreyLengthVO> preyLengthVOs;
    private List<PreyIndividualVO> preyIndividualVOs;

    @Override
    public int compareTo(PreyBO p) {
        // An unresolved (null) taxa sorts after every resolved one, and two unresolved prey
        // compare equal.
        if (taxa != null && p.taxa != null) {
            // String comparison goes by UTF-16 code unit, so it is case-sensitive: "Zoea" sorts
            // before "amphipod".
            return taxa.compareTo(p.taxa);
        }
        return taxa == null ? (p.taxa == null ? 0 : 1) : -1;
    }

    public List<PreyDevStageVO> getPreyDevStageVOs() {
        return preyDevStageVOs;
    }

    public void setPreyDevStageVOs(List<PreyDevStageVO> preyDevStageVOs) {
        this.preyDevStageVOs = preyDevStageVOs;
    }

    public List<PreyIndividualVO> getPreyIndividualVOs() {
        return preyIndividualVOs;
    }

    public void setPreyIndividualVOs(List<PreyIndividualVO> preyIndividualVOs) {
        this.preyIndividualVOs = preyIndividualVOs;
    }

    public List<PreyLengthVO> getPreyLengthVOs() {
        return preyLengthVOs;
    }

    public void setPreyLengthVOs(List<PreyLengthVO> preyLengthVOs) {
        this.preyLengthVOs = preyLengthVOs;
    }

    public PreyVO getPreyVO() {
        return preyVO;
    }

    public void setPreyVO(PreyVO preyVO) {
        this.preyVO = preyVO;
    }

    @Override
    public String getTaxa() {
        return taxa;
    }

    @Override
    public void setTaxa(String taxa) {
        this.taxa = taxa;
    }

    @Override
    public int getTaxaTypeCode() {
        return taxaTypeCode;
    }

    @Override
    public void setTaxaTypeCode(int taxaTypeCode) {
        this.taxaTypeCode = taxaTypeCode;
    }

    /**
     * preyVO must be set first, or this throws NullPointerException. When idTaxa has no entry in
     * taxaMap, taxa and taxaTypeCode keep their earlier values, so compareTo may still see a null
     * taxa.
     */
    public void addUdpValues(Map<String, TaxaType> taxaMap, Map<String, String> udpMap) {
        TaxaType taxaType = taxaMap.get(preyVO.getIdTaxa());
        if (taxaType != null) {
            taxa = taxaType.getName();
            taxaTypeCode = taxaType.getTaxaCode();
        }
    }
}
