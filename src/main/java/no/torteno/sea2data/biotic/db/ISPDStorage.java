/*
 * Declares the storage contract for biotic data: reference lookups for nation, platform,
 * equipment, taxa, stock, UDP list elements and vobject properties, mission handling, and
 * exists-check, insert, update and read methods for the stored biotic types. The read methods
 * chain by parameter type from MissionVO to FishstationVO, CatchVO, SampleVO, IndividualVO and
 * PreyVO, then to prey lengths and development stages, so a caller can walk a whole mission tree.
 * An IValueObjectServiceProvider is held through a setter and getter pair. Transaction control is
 * exposed as startTransaction, commit and stopTransaction.
 */
package no.torteno.sea2data.biotic.db;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.MarkingVO;
import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.SerialnumberVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyTaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

/**
 * Interface of the SPD storage operations on biotic data.
 */
public interface ISPDStorage {

    /**
     * Sets the IValueObjectServiceProvider to use while doing IO to the
     * database.
     *
     * @param valueObjectServiceProvider
     */
    void setValueObjectServiceProvider(IValueObjectServiceProvider valueObjectServiceProvider);

    /**
     * Returns the provider passed to setValueObjectServiceProvider.
     */
    IValueObjectServiceProvider getValueObjectServiceProvider();

    NationVO getNation(NationVO n);

    /**
     * Takes only the id as a String, whereas getNation takes a whole NationVO.
     */
    NationVO getNationById(String id);

    PlatformcodeVO getplatform(PlatformcodeVO p);

    /**
     * Interface methods are implicitly public and abstract, so the explicit public here and on
     * other members changes nothing.
     */
    public String getShipCodeSPDIdFromUDPList(String name);

    /**
     * Retrieves one or more MissionVO from the database.
     * 
     * @param missionVO
     * @return 
     */
    List<Object> getMissions(MissionVO missionVO);

    /**
     * The code is a primitive int, so unlike the Integer that createNewMissionByKey takes, it can
     * never be null; the result is a String id.
     */
    public String getIDMissionType(int missiontpyekode);

    /**
     * Prepares a new MissionVO object.
     * 
     * @param year
     * @param preliminaryStationNumber
     * @param missionTypeID
     * @param serialNo
     * @return 
     */
    MissionVO createNewMissionByKey(int year, int preliminaryStationNumber, Integer missionTypeID, int serialNo);

    /**
     * Inserts a new mission into the database.
     * 
     * @param missionVO 
     */
    void insertNewMission(MissionVO missionVO) throws SPDStorageException;

    /**
     * Retrieves the mission code of a mission identified by year,
     * missiontype and serialnumber.
     *
     * @param m The MissionVO with attributes year, missiontype and serialnumber
     * initiated.
     * @return
     */
    String getMissionCode(MissionVO m);

    /**
     * Raw List result: elements come back as Object and need a cast, and this signature does not
     * fix the keys expected in the Map.
     */
    public List getStationByMissionDateAndStationNumber(Map<String, Object> param);

    public List getStationsByMissionStationNumberAndDatabase(Map<String, Object> theParamMap);

    public SerialnumberVO getSerialNumber(SerialnumberVO theSerialnumberVO);

    /**
     * @param fishstationVO
     * @return the found fishstationVO or null.
     */    
    FishstationVO checkIfFishstationExists(FishstationVO fishstationVO);
    
    /**
     * This and the two other property getters without parameters take no criteria, while
     * getVobjectPropertyVO selects by a parameter map.
     */
    VobjectPropertyVO getFishAmountVobjectProperty();
    
    VobjectPropertyVO getFishDistributionVobjectProperty();
    
    /**
     * Fishstation, sample, catch, individual, marking and prey each have a checkIf...Exists method
     * that returns the same VO type, next to insert and update methods that declare
     * SPDStorageException.
     */
    void insertFishStation(FishstationVO fishstationVO) throws SPDStorageException;
    
    void insertUDPValues(Collection<UdpValueVO> collection) throws SPDStorageException;

    public EquipmentVO getEquipment(EquipmentVO equipmentVO);
    
    public EquipmentVO getEquipmentById(EquipmentVO equipment);
    
    /**
     * Among the stored biotic types, only fishstation has its own delete method; missions have
     * deleteMission.
     */
    void deleteFishStation(FishstationVO fishstationVO) throws SPDStorageException;
    
    SampleVO checkIfSampleExists(SampleVO sample);
 
    
    String getIDUDPListOtSkj(String otSkjIn);

    void insertSample(SampleVO sampleVO) throws SPDStorageException;
    
    void updateCatch(CatchVO catchVO) throws SPDStorageException;

    void updateSample(SampleVO sampleVO) throws SPDStorageException ;
    
    CatchVO checkIfCatchExists(CatchVO c);

    void insertCatch(CatchVO catchVO) throws SPDStorageException;
    
    VobjectPropertyVO getFatPercentVobjectPropertyVO();
    
    
    IndividualVO checkIfIndividualExists(IndividualVO individual);

    PreyVO checkIfPreyExists(PreyVO preyVO);

    void insertIndividual(IndividualVO individualVO) throws SPDStorageException;

    void updateIndividual(IndividualVO individualVO) throws SPDStorageException;

    void updatePreyVO(PreyVO preyVO) throws SPDStorageException;
    
    String getIndividualVobjectPropertyID(String par);

    /**
     * The only getter here that declares SPDStorageException; alongside the key object it takes a
     * date to test and a taxa string.
     */
    VobjectPropertyTaxaVO getVobjectPropertyTaxaVOByKey(VobjectPropertyTaxaVO vobjectPropertyTaxa, Date dateToTest, String taxaForBooking) throws SPDStorageException;
    
    public UdpVO getUdpVOById(UdpVO udpVO);

    /**
     * Age determination uses a get-by-key lookup in place of a checkIf...Exists method, with its
     * own insert and update below.
     */
    AgeDeterminationVO getAgeDeterminationVOByKey(AgeDeterminationVO ageDeterminationVO);

    void insertAgeDeterminationVO(AgeDeterminationVO ageDeterminationVO) throws SPDStorageException;
    
    public void updateAgeDeterminationVO(AgeDeterminationVO ageDeterminationVO) throws SPDStorageException;
    
    MarkingVO checkIfMarkingExists(MarkingVO markingVO);

    void insertMarkingVO(MarkingVO markingVO) throws SPDStorageException;
    
    void updateMarkingVO(MarkingVO markingVO)throws SPDStorageException ;

    /**
     * Map-keyed lookups like this one and getStockByTaxaAndName take their criteria as untyped
     * entries, so the compiler does not catch a misspelled key.
     */
    VobjectPropertyVO getVobjectPropertyVO(Map<String, Object> param);
    
    String getidUDPListByttedyrKode(String idEquipment);

    void insertPreyVO(PreyVO preyVO) throws SPDStorageException;
    
    void insertPreyLengthVO(PreyLengthVO preyLength) throws SPDStorageException;
    
    void insertPreyDevStageVO(PreyDevStageVO preyDevStage) throws SPDStorageException;
            
    /**
     * The TSN and AphiaID lookups each take a database string alongside the identifier.
     */
    TaxaVO getTaxaByTSN(String TSN, String database);

    TaxaVO getTaxaByAphiaID(String AphiaID, String database);

    List<TaxaVO> getTaxaByQueryType(TaxaVO taxaVO, String from_tsn, String to_tsn, String taxaName);    

    StockVO getStockByTaxaAndName(Map<String, Object> param);

    UdpListelementVO getUDPlistElementByElementNameAndUDPName(Map<String, Object> param);
    
    UdpListelementVO getUDPlistElementByElementNameUDPNameAndDate(Map<String, Object> param);

    CatchVO getCatchById(CatchVO catchVO);

    FishstationVO getFishstationByID(FishstationVO fishstationVO);

    SampleVO getSampleById(SampleVO sampleVO);
    
    public void deleteMission(MissionVO theMissionToDelete) throws SPDStorageException;
    
    void updateFishStation(FishstationVO fishstationVO) throws SPDStorageException;
    
    /**
     * None of the three transaction methods declares an exception, unlike the insert and update
     * methods.
     */
    void commit();
    
    void stopTransaction();
    
    void startTransaction();

    public List<FishstationVO> getFishstationsByMission(MissionVO missionVO);

    FishstationVO getFishstationByYearAndSerialNumber(FishstationVO fishstationVO);

    /**
     * Returns List<Object> for a raw Map parameter, while getFishstationByDates returns typed
     * FishstationVO elements.
     */
    List<Object> getFishstationByYearAndSerialNumbers(Map params);

    List<FishstationVO> getFishstationByDates(Map params);

    List<FishstationVO> getFishstationsByYear(Integer year);

    /**
     * Same name and parameter as the static ISPBiotic.getUdpValuesForIndividualByFishstation,
     * which goes through ISP rather than through this interface.
     */
    List<UdpValueVO> getUdpValuesForIndividualByFishstation(FishstationVO fishstationVO);

    /**
     * Each of these read methods takes the parent VO and returns its children, so walking from a
     * fishstation down to prey development stages takes five nested calls.
     */
    List<CatchVO> getCatchByFishstation(FishstationVO fishstationVO);

    TaxaVO getTaxaByCatch(CatchVO catchVO);
    
    List<SampleVO> getSamplesByCatch(CatchVO catchVO);
  
    List<IndividualVO> getIndividualsBySample(SampleVO sampleVO);
   
    List<PreyVO> getPreysByIndividual(IndividualVO individualVO);
    
    List<PreyLengthVO> getPreyLengthsByPrey(PreyVO preyVO);
    
    List<PreyDevStageVO> getPreyDevStagesByPrey(PreyVO preyVO);

    List<UdpListelementVO> getUDPListElements();

    List<TaxaVO> getTaxas();

    List<UdpValueVO> getUdpValuesByFishStation(FishstationVO fishstationVO);

    public PlatformVO getPlatformById(String idPlatform);

    public List<PlatformcodeVO> getPlatformCodesByPlatform(PlatformVO platform, Date selectedDate);

    /**
     * Yields an Integer, the type that ISPBiotic.getSPDSkipKodeFromMissionType accepts; passing a
     * null result there throws NullPointerException at its switch.
     */
    Integer getMissionTypeFromMission(MissionVO missionVO);

    String getStockNameByStockId(String idStock);

    List<MarkingVO> getMarkingsByIndividual(IndividualVO individualVO);

    List<AgeDeterminationVO> getAgeDeterminationsByIndividual(IndividualVO individualVO);

    List<UdpListelementVO> getCopepodeDevStages();

    /**
     * Declares the broad Exception rather than SPDStorageException, so callers must catch
     * Exception itself.
     */
    void replaceUdpValuesByGuid(BaseVO baseVO, Collection<UdpValueVO> listeToReplace) throws Exception;
    
    boolean useStationPlatformWihtoutCheckingSerialNumbersFirst();
    
    Integer createSerialNo(Integer serialNo);
    
    /**
     * setExtraLength takes an IndividualBO and a preferred unit, while getExtraLength reads from a
     * String-keyed map of UdpValueVO together with an IndividualVO and a unit.
     */
    void setExtraLength(IndividualBO currentInd, Double theUDPValue, String preferredLengthUnit) throws SPDStorageException;
    
    Double getExtraLength(Map<String, UdpValueVO> udpValueMap, IndividualVO individualVO, String unit);

    public Boolean isVIndividual(IndividualVO individualVO);

    List<Object> getDistinctYearsInFishstations();
    
    void setErrorMessage(String msg);
}
