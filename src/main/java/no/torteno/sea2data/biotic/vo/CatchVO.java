/*
 * Holds one catch as a mutable bean tied to a fishstation through idFishstation, registered with
 * BaseVO under a name string, the FishstationVO class and a version string. description turns the
 * stored taxa id into a name through ISPBiotic, while the three name fields are plain storage that
 * nothing in this class fills.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.biotic.db.ISPBiotic;
import no.torteno.sea2data.core.vo.BaseVO;

public class CatchVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idTaxa;
    private String idMeasurementType;
    private String fishingArea;
    private Boolean targetSpecies;
    private Double totalWeight;
    private Double totalVolume;
    private Integer totalCount;
    private String idFishstation;
    /**
     * These names are never compared with idTaxa; description ignores them and looks the name up
     * from the taxa id instead.
     */
    private String norwegianname;
    private String scientificname;
    private String englishname;

    public CatchVO() {
        super("Catch", FishstationVO.class, "1.0.7");
    }

    /**
     * Copies the station's id once, so a null fishstationVO throws NullPointerException and later
     * changes to the station's id are not seen here.
     */
    public CatchVO(FishstationVO fishstationVO) {
        this();
        setIdFishstation(fishstationVO.getId());
    }

    public String getIdTaxa() {
        return idTaxa;
    }

    public void setIdTaxa(String idTaxa) {
        this.idTaxa = idTaxa;
    }

    public String getIdMeasurementType() {
        return idMeasurementType;
    }

    public void setIdMeasurementType(String idMeasurementType) {
        this.idMeasurementType = idMeasurementType;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getIdFishstation() {
        return idFishstation;
    }

    /**
     * Final because the constructor calls it: an override in a subclass would otherwise run before
     * that subclass's own fields were initialised.
     */
    public final void setIdFishstation(String idFishstation) {
        this.idFishstation = idFishstation;
    }

    public String getFishingArea() {
        return fishingArea;
    }

    public void setFishingArea(String fishingArea) {
        this.fishingArea = fishingArea;
    }

    public Boolean getTargetSpecies() {
        return targetSpecies;
    }

    public void setTargetSpecies(Boolean targetSpecies) {
        this.targetSpecies = targetSpecies;
    }

    @Override
    public String toString() {
        // The three name fields are left out of this text, so two catches differing only in names
        // print the same.
        return "CatchVO{" + "idTaxa=" + idTaxa + "idMeasurementType=" + idMeasurementType + "fishingArea=" + fishingArea + "targetSpecies=" + targetSpecies + "totalWeight=" + totalWeight + "totalVolume=" + totalVolume + "totalNumber=" + totalCount + "idFishstation=" + idFishstation + '}';
    }

    @Override
    public String description() {
        // Checked first so ISPBiotic.getTaxaName is never called with a null id; an unset taxa
        // gives "" without any lookup.
        if (idTaxa == null) {
            return "";
        }
        return ISPBiotic.getTaxaName(idTaxa);
    }

    public String getNorwegianname() {
        return norwegianname;
    }

    public void setNorwegianname(String norwegianname) {
        this.norwegianname = norwegianname;
    }

    public String getScientificname() {
        return scientificname;
    }

    public void setScientificname(String scientificname) {
        this.scientificname = scientificname;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

}
