package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Value object for one sample row under a catch, holding both catch-level totals and the sampled
 * subset used when raising counts, weights and volumes.
 */
public class SampleVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private Integer sampleNo;

    // codes : udpMEASUREMENTTYPE  none  mm_fork-length  mm_total-length  mm_carapase-length  kg  Number*gram g  ml
    private String idMeasurementTypeTotal;
    private String idGroup; // codes: udpSPECIESGROUP  none specie  class  family  order group genus  parv
    private String idConservationtype;
    private String idPerson;
    private String idStock;
    // it is total weight for whole caught group. Also it is weight that will be raised
    private Double sampleTotalWeight;
    // it is total volume for whole caught group. Also it is volume that will be raised
    private Double sampleTotalVolume;
    //it is total number of fishes. Also it is count that will be raised
    private Integer sampleTotalCount;
    // codes : udpSAMPLETYPE none   sample   super_sample
    private String idSampletype;
    // codes : udpLENGTHTYPE none    total    pouch_length    T0    T1    T2   
    private String idLengthType;
    // codes : udpOTSKIPLIST    none OT = pelagic trawl   SK = bottom trawl/Danseine   LI = longlines/set Nets   HB = hooks and lines   HC = handline   HP = traps   NT = nets and seines others = other gears that catch demersal species
    private String idUdpOtSkj;

    private String idStomach;
    /**
     * Stored as given; nothing in this class computes it from the totals and sampled amounts.
     */
    private Double raisingFactor;

    // codes : udpNONBIOLOGICAL none   plastic   plasticcontaminated   litter_non-plastic   litter_plastic   Sargassum
    private String idNonBiological;
    /**
     * Stored and printed as is; no code here reads it.
     */
    private Integer inumber;

    /**
     * Key of the owning catch, kept as a string.
     */
    private String id_catch;
    // it is total volume for sample
    // if there are no true sample, it means all
    private Double sampledVolume;
    // it is total weight for sample.
    // if there are no true sample, it means all
    private Double sampledWeight;
    //it is total number of fishes in sample.
    // if there are no true sample, it means all
    private Integer sampledCount;
    // codes : udpMEASUREMENTTYPE  none  mm_fork-length  mm_total-length  mm_carapase-length  kg  Number*gram g  ml
    private String idMeasurementTypeSampled;

    // codes : udpPARASITE none   Pelagic Type A   Pelagic Type B   Contact-Nematodes   Deep water Nematodes   Lampreia Nematode   Anisakis Type I   Anisakis Type II   Anisakis Type A   Anisakis Type B   Contracaecum   Type VI   Cod Worm   Tapeworm   Copepods
    private String idParasite;

    // codes : udpFROZENSAMPLE none   Frozen   Frozen Egg   Frozen Gill   Frozen Roe   Frozen Liver   Frozen Gonada   Heart   Frozen Hepatopancrease   Frozen Tail   Frozen Dorsal Muscle   Frozen Ventral Muscle   Frozen Pituitary Gland   Frozen Pancreas   Frozen Brain   Frozen Gizard   Frozen Eryth   Frozen Klupea   Frozen Thorpedo   Frozen Spinous Dogfish   Frozen White G Shark   Frozen S Shark   Frozen Tuna-fish   Frozen Tentacles
    private String idFrozenSample;

    private String comment;

    // codes - see udplist_GENETICSPD
    //Specifies the coded genetic sampling and species determination used
    private String idUdplistGeneticsSPD;

    public SampleVO(){
        // Registers this VO under the pojo name "Sample", with CatchVO as its parent class and a
        // schema version string passed to BaseVO.
        super("Sample", CatchVO.class, "1.0.7");
    }

    public Integer getSampleNo(){
        return sampleNo;
    }

    public void setSampleNo(Integer sampleNo){
        this.sampleNo = sampleNo;
    }

    public String getIdGroup(){
        return idGroup;
    }

    public void setIdGroup(String idGroup){
        this.idGroup = idGroup;
    }

    public String getIdConservationtype(){
        return idConservationtype;
    }

    public void setIdConservationtype(String idConservationtype){
        this.idConservationtype = idConservationtype;
    }

    public String getIdPerson(){
        return idPerson;
    }

    public void setIdPerson(String idPerson){
        this.idPerson = idPerson;
    }

    public String getIdStock(){
        return idStock;
    }

    public void setIdStock(String idStock){
        this.idStock = idStock;
    }

    public String getIdSampletype(){
        return idSampletype;
    }

    public void setIdSampletype(String idSampletype){
        this.idSampletype = idSampletype;
    }

    public String getIdLengthType(){
        return idLengthType;
    }

    public void setIdLengthType(String idLengthType){
        this.idLengthType = idLengthType;
    }

    public String getIdUdpOtSkj(){
        return idUdpOtSkj;
    }

    public void setIdUdpOtSkj(String idUdpOtSkj){
        this.idUdpOtSkj = idUdpOtSkj;
    }

    public Double getRaisingFactor(){
        return raisingFactor;
    }

    public void setRaisingFactor(Double raisingFactor){
        this.raisingFactor = raisingFactor;
    }

    public String getIdNonBiological(){
        return idNonBiological;
    }

    public void setIdNonBiological(String idNonBiological){
        this.idNonBiological = idNonBiological;
    }

    public Integer getInumber(){
        return inumber;
    }

    public void setInumber(Integer inumber){
        this.inumber = inumber;
    }

    public String getId_catch(){
        return id_catch;
    }

    public void setId_catch(String id_catch){
        this.id_catch = id_catch;
    }

    public String getIdFrozenSample(){
        return idFrozenSample;
    }

    public void setIdFrozenSample(String idFrozenSample){
        this.idFrozenSample = idFrozenSample;
    }

    public String getIdMeasurementTypeSampled(){
        return idMeasurementTypeSampled;
    }

    public void setIdMeasurementTypeSampled(String idMeasurementTypeSampled){
        this.idMeasurementTypeSampled = idMeasurementTypeSampled;
    }

    public String getIdMeasurementTypeTotal(){
        return idMeasurementTypeTotal;
    }

    public void setIdMeasurementTypeTotal(String idMeasurementTypeTotal){
        this.idMeasurementTypeTotal = idMeasurementTypeTotal;
    }

    public String getIdParasite(){
        return idParasite;
    }

    public void setIdParasite(String idParasite){
        this.idParasite = idParasite;
    }

    public Double getSampledWeight(){
        return sampledWeight;
    }

    public void setSampledWeight(Double sampledWeight){
        this.sampledWeight = sampledWeight;
    }

    public Integer getSampledCount(){
        return sampledCount;
    }

    public void setSampledCount(Integer sampledCount){
        this.sampledCount = sampledCount;
    }

    public String getIdStomach(){
        return idStomach;
    }

    public void setIdStomach(String idStomach){
        this.idStomach = idStomach;
    }

    public Double getSampleTotalWeight(){
        return sampleTotalWeight;
    }

    public void setSampleTotalWeight(Double sampleTotalWeight){
        this.sampleTotalWeight = sampleTotalWeight;
    }

    public Integer getSampleTotalCount(){
        return sampleTotalCount;
    }

    public void setSampleTotalCount(Integer sampleTotalCount){
        this.sampleTotalCount = sampleTotalCount;
    }

    public Double getSampledVolume(){
        return sampledVolume;
    }

    /**
     * Writes sampledVolume, not sampleTotalVolume; the two are easy to swap.
     */
    public void setSampledVolume(Double volume){
        this.sampledVolume = volume;
    }

    public Double getSampleTotalVolume(){
        return this.sampleTotalVolume;
    }

    public void setSampleTotalVolume(Double sampleTotalVolume){
        this.sampleTotalVolume = sampleTotalVolume;
    }

    public String getComment(){
        return comment;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    @Override
    public String toString(){
        // Debug output only; the field names have no separators between them, and comment and
        // idUdplistGeneticsSPD are left out.
        return "SampleVO{" + "sampleNo=" + sampleNo + "idMeasurementTypeTotal=" + idMeasurementTypeTotal + "idGroup=" + idGroup + "idConservationtype=" + idConservationtype + "idPerson=" + idPerson + "idStock=" + idStock + "totalWeight=" + sampleTotalWeight + "totalVolume=" + this.sampleTotalVolume + "totalCount=" + this.sampleTotalCount + "idSampletype=" + idSampletype + "idLengthType=" + idLengthType + "idUdpOtSkj=" + idUdpOtSkj + "idStomach=" + idStomach + "raisingFactor=" + raisingFactor + "idNonBiological=" + idNonBiological + "inumber=" + inumber + "id_catch=" + id_catch + "sampledVolume=" + sampledVolume + "sampledWeight=" + sampledWeight + "sampledCount=" + sampledCount + "idMeasurementTypeSampled=" + idMeasurementTypeSampled + "idParasite=" + idParasite + "idFrozenSample=" + idFrozenSample + '}';
    }

    @Override
    public String description(){
        // A sample with no number gives an empty description rather than the text "null".
        if (this.sampleNo == null){
            return "";
        }
        return this.sampleNo.toString();
    }

    public String getIdUdplistGeneticsSPD(){
        return idUdplistGeneticsSPD;
    }

    public void setIdUdplistGeneticsSPD(String idUdplistGeneticsSPD){
        this.idUdplistGeneticsSPD = idUdplistGeneticsSPD;
    }

}
