/*
 * Adapts a CatchVO to the inherited CatchBO shape: taxa, taxaTypeCode and measurementType live in
 * inherited fields, while ids, totals, target species, fishing area, original and last-edited are
 * forwarded to the wrapped catchVO. addUdpValues fills the inherited fields by looking up the VO's
 * taxa id and measurement-type id in the caller's maps, so those VO ids must be set before it is
 * called. The object also carries a set of SampleBOs.
 */
package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import no.torteno.sea2data.biotic.io.TaxaType;
import no.torteno.sea2data.imrbase.util.Conversion;

/**
 * The superclass has the same simple name, which is why it is written fully qualified here.
 */
public class CatchBO extends no.torteno.sea2data.biotic.bo.CatchBO implements Serializable {

    /**
     * Starts as an empty HashSet; setSampleBOs stores the given set itself, so later changes
     * through either reference are seen by both.
     */
    private Set<SampleBO> sampleBOs = new HashSet<>();
    /**
     * Each new instance owns a fresh CatchVO; after setCatchVO swaps it, every forwarding accessor
     * reads and writes the new VO.
     */
    private CatchVO catchVO = new CatchVO();

    public CatchBO() {
    }

    public Set<SampleBO> getSampleBOs() {
        return sampleBOs;
    }

    public void setSampleBOs(Set<SampleBO> sampleBOs) {
        this.sampleBOs = sampleBOs;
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

    @Override
    public Integer getMeasurementType() {
        return measurementType;
    }

    @Override
    public void setMeasurementType(Integer measurementType) {
        this.measurementType = measurementType;
    }

    /**
     * From here the setters write through to catchVO rather than to inherited fields, so these
     * values are what getCatchVO exposes.
     */
    @Override
    public void setOriginal(Integer original) {
        catchVO.setOriginal(original);
    }

    @Override
    public void setLast_edited(Date last_edited) {
        catchVO.setLast_edited(last_edited);
    }

    public void setId(String id) {
        catchVO.setId(id);
    }

    public void init() {
        catchVO.init();
    }

    @Override
    public Integer getOriginal() {
        return catchVO.getOriginal();
    }

    @Override
    public Date getLast_edited() {
        return catchVO.getLast_edited();
    }

    public String getId() {
        return catchVO.getId();
    }

    @Override
    public void setTotalWeight(Double totalWeight) {
        catchVO.setTotalWeight(totalWeight);
    }

    @Override
    public void setTotalVolume(Double totalVolume) {
        catchVO.setTotalVolume(totalVolume);
    }

    @Override
    public void setTotalCount(Integer totalCount) {
        catchVO.setTotalCount(totalCount);
    }

    @Override
    public void setTargetSpecies(Boolean targetSpecies) {
        catchVO.setTargetSpecies(targetSpecies);
    }

    public void setIdFishstation(String idFishstation) {
        catchVO.setIdFishstation(idFishstation);
    }

    public void setIdTaxa(String idTaxa) {
        catchVO.setIdTaxa(idTaxa);
    }

    public void setIdMeasurementType(String idMeasurementType) {
        catchVO.setIdMeasurementType(idMeasurementType);
    }

    @Override
    public void setFishingArea(String fishingArea) {
        catchVO.setFishingArea(fishingArea);
    }

    public Double getTotalWeight() {
        return catchVO.getTotalWeight();
    }

    public Double getTotalVolume() {
        return catchVO.getTotalVolume();
    }

    public Integer getTotalCount() {
        return catchVO.getTotalCount();
    }

    @Override
    public Boolean getTargetSpecies() {
        return catchVO.getTargetSpecies();
    }

    public String getIdFishstation() {
        return catchVO.getIdFishstation();
    }

    public String getIdTaxa() {
        return catchVO.getIdTaxa();
    }

    public String getIdMeasurementType() {
        return catchVO.getIdMeasurementType();
    }

    @Override
    public String getFishingArea() {
        return catchVO.getFishingArea();
    }

    @Override
    public String description() {
        // Only this method guards against a null catchVO, which setCatchVO(null) can leave behind;
        // the forwarding accessors would throw NullPointerException instead.
        if (catchVO == null) {
            return "";
        }
        return catchVO.description();
    }

    public CatchVO getCatchVO() {
        return catchVO;
    }

    public void setCatchVO(CatchVO catchVO) {
        this.catchVO = catchVO;
    }

    /**
     * If the taxa id has no entry, taxa and taxaTypeCode keep their earlier values;
     * measurementType is overwritten on every call with whatever Conversion.imrParseInt returns
     * for the looked-up string, including when the measurement-type id is missing and Map.get
     * yields null.
     */
    public void addUdpValues(Map<String, TaxaType> taxaMap, Map<String, String> udpMap) {
        TaxaType taxaType = taxaMap.get(catchVO.getIdTaxa());
        if (taxaType != null) {
            taxa = taxaType.getName();
            taxaTypeCode = taxaType.getTaxaCode();
        }
        String udpVal = udpMap.get(catchVO.getIdMeasurementType());
        measurementType = Conversion.imrParseInt(udpVal);
    }

    @Override
    public String toString() {
        return "CatchBO{" + "taxa=" + taxa + ", measurementType=" + measurementType + ", catchVO=" + catchVO + '}';
    }
    
}
