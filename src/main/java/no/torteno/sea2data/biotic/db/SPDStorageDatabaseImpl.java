/*
 * Stores and looks up biotic survey data (missions, fish stations, catches, samples, individuals,
 * prey, markings, age determinations) and the reference data they point to, by passing each
 * request to the static ISP and ISPReference helpers. Lookups hand a new or partly filled value
 * object to ISP as a template, often with a named query and an optional parameter map or value,
 * and cast the result. Writes call ISP insert, update or delete and turn IllegalAccessException
 * into SPDStorageException. Nested records are read one level at a time through context queries,
 * from fish station down to catch, sample, individual, prey and prey length or stage.
 * Transactions, and the service provider installed through the setter, are held by ISP, not by
 * this object.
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
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISPReference;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.SerialnumberVO;
import no.torteno.sea2data.reference.vo.StockSynonymVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyTaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

import org.openide.util.Lookup;

public class SPDStorageDatabaseImpl implements ISPDStorage {

    /**
     * Kept only so the getter can return it; the setter also passes the same provider to ISP,
     * which does the actual work.
     */
    private IValueObjectServiceProvider provider;

    public NationVO getNation(NationVO askNation) {
        // The caller fills the ask object with the fields the named query matches on; the untyped
        // result is cast to NationVO.
        return (NationVO) ISP.queryForObject(askNation, "getNationByNationioc");
    }

    public NationVO getNationById(String id) {
        // A null or empty id returns null at once, so no query is run for a blank reference.
        if (id == null || id.isEmpty()) {
            return null;
        }
        NationVO askNation = new NationVO();
        askNation.setId(id);
        NationVO nation = ISP.queryById(askNation);
        return nation;
    }

    public PlatformcodeVO getplatform(PlatformcodeVO platformcodevo) {
        return (PlatformcodeVO) ISP.queryForObject(platformcodevo, "getPlatformcodeByDatePlatformcodePlatformcodesys");
    }

    public String getShipCodeSPDIdFromUDPList(String shipcode) {
        // Resolves a ship code to the id of its element in the UDP list named SKIPSKODE_SPD.
        return ISPReference.lookupUdpListelement("SKIPSKODE_SPD", shipcode).getId();
    }

    public List<Object> getMissions(MissionVO mission) {
        return ISP.queryForObjectList(mission, "getMissionsByDateAndPlatformAndMissionTypeAndNotMissionstatus");
    }

    public String getIDMissionType(int missionType) {
        return ISPReference.lookupMissiontypeByKey(missionType).getId();
    }

    public MissionVO createNewMissionByKey(int missionType, int startYear, Integer platform, int missionNumber) {
        // Builds the mission code by joining the four parts with dashes, for example type 4, year
        // 2000, platform 1019 and number 3 give "4-2000-1019-3"; a null platform gives "null" in
        // the third part.
        String missionKey = missionType + "-" + startYear + "-" + platform + "-" + missionNumber;
        // The mission data provider is fetched from the global Lookup on every call; Lookup
        // returns null when no implementation is registered.
        IMissionDataProvider missionDP = Lookup.getDefault().lookup(IMissionDataProvider.class);
        return missionDP.createMissionByCode(missionKey);
    }

    public void insertNewMission(MissionVO mission) throws SPDStorageException {
        // IllegalAccessException from ISP is wrapped in SPDStorageException, so callers catch one
        // checked type; other exceptions from ISP pass through unchanged. The other insert, update
        // and delete methods below follow the same pattern.
        try {
            ISP.insert(mission, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert mission", ex);
        }
    }

    public String getMissionCode(MissionVO mission) {
        IMissionDataProvider missionDP = Lookup.getDefault().lookup(IMissionDataProvider.class);
        return missionDP.getMissionCode(mission);
    }

    public List getStationByMissionDateAndStationNumber(Map<String, Object> myStationMap) {
        // The map keys must match the parameters of the named station query, because they are
        // passed to ISP unchanged.
        return ISP.queryForObjectList(new StationVO(), "getStationByMissionAndDateAndStationnumber", myStationMap);

    }

    public SerialnumberVO getSerialNumber(SerialnumberVO serialnumber) {
        return (SerialnumberVO) ISP.queryForObject(serialnumber,
                "getSerialnumberByNumber");
    }

    public FishstationVO checkIfFishstationExists(FishstationVO askFishstation) {
        // Existence checks pass the partly filled template to ISP.queryByKey and return its match.
        // The matching insert and update methods below are then used to write the record.
        return ISP.queryByKey(askFishstation);
    }

    public VobjectPropertyVO getFishAmountVobjectProperty() {
        // Looks up the property descriptor by name on FishstationVO; the extra-value lookups below
        // do the same for other names and classes.
        return ISPReference.getVObjectProperty(FishstationVO.class, "FishAmount");
    }

    public VobjectPropertyVO getFishDistributionVobjectProperty() {
        return ISPReference.getVObjectProperty(FishstationVO.class, "FishDistribution");
    }

    public void insertFishStation(FishstationVO fishstationVO) throws SPDStorageException {
        try {
            ISP.insert(fishstationVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert fishstation" + fishstationVO.getSerialNo(), ex);
        }
    }

    public void insertUDPValues(Collection<UdpValueVO> udpValues) throws SPDStorageException {
        try {
            // Values are inserted one at a time, so the first failure stops the loop and leaves
            // the remaining values unsaved; values already inserted are not undone here.
            for (UdpValueVO udpValueVO : udpValues) {
                ISP.insert(udpValueVO, Boolean.TRUE);
            }
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert UDP values", ex);
        }
    }

    public EquipmentVO getEquipment(EquipmentVO askVO) {
        return ISP.queryByKey(askVO);
    }

    public List getStationsByMissionStationNumberAndDatabase(Map<String, Object> myStationMap) {
        return ISP.queryForObjectList(new StationVO(), "getStationByMissionStationnumberAndDatabase", myStationMap);
    }

    public void deleteFishStation(FishstationVO askFishstation) throws SPDStorageException {
        try {
            ISP.delete(askFishstation);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert UDP values", ex);
        }
    }

    public SampleVO checkIfSampleExists(SampleVO askSample) {
        return ISP.queryByKey(askSample);
    }

    public String getIDUDPListOtSkj(String otolithScaleTrimed) {
        return ISPReference.lookupUdpListelement("OT/SKJ", otolithScaleTrimed).getId();
    }

    public void insertSample(SampleVO sampleVO) throws SPDStorageException {
        try {
            ISP.insert(sampleVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert Sample values", ex);
        }
    }

    public void updateCatch(CatchVO catchVO) throws SPDStorageException {
        try {
            ISP.update(catchVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update Catch values", ex);
        }
    }

    public void updateSample(SampleVO sampleVO) throws SPDStorageException {
        try {
            ISP.update(sampleVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update Sample values", ex);
        }
    }

    public CatchVO checkIfCatchExists(CatchVO currentCatch) {
        return ISP.queryByKey(currentCatch);
    }

    public void insertCatch(CatchVO catchVO) throws SPDStorageException {
        try {
            ISP.insert(catchVO, Boolean.TRUE);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert Catch values", ex);
        }
    }

    public void setErrorMessage(String e) {

    }

    public VobjectPropertyVO getFatPercentVobjectPropertyVO() {
        return ISPReference.getVObjectProperty(IndividualVO.class, "fatpercent");
    }

    public IndividualVO checkIfIndividualExists(IndividualVO askIndividual) {
        return ISP.queryByKey(askIndividual);
    }

    public PreyVO checkIfPreyExists(PreyVO preyVO) {
        return ISP.queryByKey(preyVO);
    }

    public void insertIndividual(IndividualVO individualVO) throws SPDStorageException {
        try {
            ISP.insert(individualVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert Individual values", ex);
        }
    }

    public void setExtraLength(IndividualBO theIndividual, Double length, String prop) throws SPDStorageException {
        // If the named property is not defined for IndividualVO, the method returns without
        // storing anything and without an error.
        VobjectPropertyVO vobjectp = ISPReference.getVObjectProperty(IndividualVO.class, prop);
        if (vobjectp != null) {
            try {
                // The extra length is stored as a UDP value tied to the individual by its id,
                // holding the length as a double and pointing at the property by its id.
                UdpValueVO udpValueVO = new UdpValueVO(IndividualVO.class);
                udpValueVO.init();
                udpValueVO.setIdGuid(theIndividual.getIndividualVO().getId());
                udpValueVO.setValueDouble(length);
                udpValueVO.setIdVObjectProperty(vobjectp.getId());
                ISP.insert(udpValueVO, Boolean.TRUE);
            } catch (IllegalAccessException ex) {
                throw new SPDStorageException("Unable to insert Individual values", ex);
            }
        }
    }

    public Double getExtraLength(Map<String, UdpValueVO> udpValueMap, IndividualVO individualVO, String prop) {
        // The map key is the individual id followed directly by the property id, for example "I1"
        // and "P9" give "I1P9", so the map must be built with the same concatenation. A missing
        // entry or one without a double value gives null.
        UdpValueVO uvv = udpValueMap.get(individualVO.getId() + getIndividualVobjectPropertyID(prop));
        if (uvv != null && uvv.getValueDouble() != null) {
            return uvv.getValueDouble();
        }
        return null;
    }

    public void updateIndividual(IndividualVO individualVO) throws SPDStorageException {
        try {
            ISP.update(individualVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update Individual values", ex);
        }
    }

    public String getIndividualVobjectPropertyID(String property) {
        return ISPReference.getVObjectPropertyId(IndividualVO.class, property);

    }

    public VobjectPropertyTaxaVO getVobjectPropertyTaxaVOByKey(VobjectPropertyTaxaVO vopt, Date date, String elmKey) throws SPDStorageException {
        // Every call throws, whatever arguments are passed.
        throw new SPDStorageException("This is not implemented:This function cannot be used until overlapping specialstages is implemented. See RefSys.getSpecialStageTable");
    }

    public UdpVO getUdpVOById(UdpVO askUdpVO) {
        return ISP.queryById(askUdpVO);
    }

    public AgeDeterminationVO getAgeDeterminationVOByKey(AgeDeterminationVO askVO) {
        return ISP.queryByKey(askVO);
    }

    public void insertAgeDeterminationVO(AgeDeterminationVO advo) throws SPDStorageException {
        try {
            ISP.insert(advo, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to isnert AgeDetermination values", ex);
        }
    }

    public void updateAgeDeterminationVO(AgeDeterminationVO advo) throws SPDStorageException {
        try {
            ISP.update(advo, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update AgeDetermination values", ex);
        }
    }

    public MarkingVO checkIfMarkingExists(MarkingVO askMark) {
        return ISP.queryByKey(askMark);
    }

    public void insertMarkingVO(MarkingVO markingvo) throws SPDStorageException {
        try {
            ISP.insert(markingvo, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to isnert Marking values", ex);
        }
    }

    public void updateMarkingVO(MarkingVO markingvo) throws SPDStorageException {
        try {
            ISP.update(markingvo, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update Marking values", ex);
        }
    }

    public VobjectPropertyVO getVobjectPropertyVO(Map<String, Object> askMap) {
        // The ask map supplies the object name and property name that the named query matches on.
        return (VobjectPropertyVO) ISP.queryForObject(new VobjectPropertyVO(), "getVobjectPropertyByObjectnameAndPropertyname", askMap);
    }

    public String getidUDPListByttedyrKode(String preycode) {
        UdpVO askUdp = new UdpVO("BYTTEDYRKODE_SPD");
        // Looks up the UDP named BYTTEDYRKODE_SPD by key; if no match is found, the unsaved ask
        // object is used as the parent so the element query can still run.
        UdpVO resultUdp = ISP.queryByKey(askUdp);
        if (resultUdp == null) {
            resultUdp = askUdp;
        }
        // The element template is tied to the found UDP and carries the prey code as its name;
        // null is returned when no element matches.
        UdpListelementVO askUdpList = new UdpListelementVO(resultUdp);
        askUdpList.setName(preycode);
        UdpListelementVO result = ISP.queryByKey(askUdpList);
        if (result != null) {
            return result.getId();
        }
        return null;
    }

    public void insertPreyVO(PreyVO preyVO) throws SPDStorageException {
        try {
            ISP.insert(preyVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert Prey values", ex);
        }
    }

    public void updatePreyVO(PreyVO preyVO) throws SPDStorageException {
        try {
            ISP.update(preyVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update Prey values", ex);
        }
    }

    public void insertPreyLengthVO(PreyLengthVO lengthVO) throws SPDStorageException {
        try {
            ISP.insert(lengthVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert Prey length values", ex);
        }
    }

    public void insertPreyDevStageVO(PreyDevStageVO devStageVO) throws SPDStorageException {
        try {
            ISP.insert(devStageVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to insert Prey development stage values", ex);
        }
    }

    public TaxaVO getTaxaByTSN(String taxaCode, String stockCode) {
        TaxaVO askTaxa = new TaxaVO();
        // The TSN travels as the query parameter, while the TaxaVO template stays empty.
        return (TaxaVO) ISP.queryForObject(askTaxa, "getTaxaByTsn", taxaCode);
    }

    public TaxaVO getTaxaByAphiaID(String aphiaID, String stockCode) {
        TaxaVO askTaxa = new TaxaVO();
        // Unlike the TSN lookup, the AphiaID is set on the template itself, and the named query
        // reads it from there.
        askTaxa.setAphiaID(aphiaID);
        return (TaxaVO) ISP.queryForObject(askTaxa, "getTaxaByAphiaID");
    }

    public List<TaxaVO> getTaxaByQueryType(TaxaVO askTaxa, String query, String taxacode, String stockCode) {
        // The query name and taxa code come from the caller, so one method serves several taxa
        // queries.
        return ISP.queryForVOList(askTaxa, query, taxacode);
    }

    public StockVO getStockByTaxaAndName(Map<String, Object> myStockMap) {
        return (StockVO) ISP.queryForObject(new StockVO(), "getStockByIdTaxaAndName", myStockMap);
    }

    public UdpListelementVO getUDPlistElementByElementNameAndUDPName(Map<String, Object> params) {
        return (UdpListelementVO) ISP.queryForObject(new UdpListelementVO(), "getUdpListelementByUdpnameAndUdpListelementname", params);
    }

    public UdpListelementVO getUDPlistElementByElementNameUDPNameAndDate(Map<String, Object> params) {
        return (UdpListelementVO) ISP.queryForObject(new UdpListelementVO(), "getUdpListelementByUdpnameUdpListelementnameAndDate", params);
    }

    public boolean useStationPlatformWihtoutCheckingSerialNumbersFirst() {
        // Always answers false for this storage.
        return false;
    }

    public CatchVO getCatchById(CatchVO catchVO) {
        return ISP.queryById(catchVO);
    }

    public FishstationVO getFishstationByID(FishstationVO fishstationVO) {
        return ISP.queryById(fishstationVO);
    }

    public SampleVO getSampleById(SampleVO sampleVO) {
        return ISP.queryById(sampleVO);
    }

    public Integer createSerialNo(Integer stationNo) {
        // Serial numbers are not generated by this storage
        return null;
    }

    public void deleteMission(MissionVO mission) throws SPDStorageException {
        try {
            ISP.delete(mission);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to delete Mission", ex);
        }
    }

    public void updateFishStation(FishstationVO fishstationVO) throws SPDStorageException {
        try {
            ISP.update(fishstationVO, true);
        } catch (IllegalAccessException ex) {
            throw new SPDStorageException("Unable to update Fishstation", ex);
        }
    }

    public void commit() {
        // Commit, start and stop are all keyed on the FishstationVO class, so they act on the one
        // ISP transaction that covers the whole fish station tree written through this class.
        ISP.commit(FishstationVO.class);
    }

    public void stopTransaction() {
        ISP.stopTransaction(FishstationVO.class, true);
    }

    public void startTransaction() {
        ISP.startTransaction(FishstationVO.class, false);
    }

    public List<FishstationVO> getFishstationsByMission(MissionVO missionVO) {
        // Context queries return the child records of the given parent, here the fish stations of
        // one mission. The methods below walk the tree in the same way: catch, sample, individual,
        // prey, and prey length or development stage.
        return ISP.queryForObjectListByContext(FishstationVO.class, missionVO);
    }

    public FishstationVO getFishstationByYearAndSerialNumber(FishstationVO askFishstation) {
        return (FishstationVO) ISP.queryForObject(askFishstation, "getFishstationBySerialNumberAndDate");
    }

    public List<Object> getFishstationByYearAndSerialNumbers(Map params) {
        // The parameter map must carry the serial numbers and year the named query expects; the
        // rows come back as untyped objects.
        return ISP.queryForObjectList(new FishstationVO(), "getFishstationsBySerialNumbersAndYear", params);
    }

    public List<FishstationVO> getFishstationByDates(Map params) {
        return ISP.queryForVOList(new FishstationVO(), "getFishstationsByDates", params);
    }

    public List<FishstationVO> getFishstationsByYear(Integer year) {
        FishstationVO askFishstation = new FishstationVO();
        // Only the year is set on the template, so the named query selects by year alone.
        askFishstation.setYear(year);
        return ISP.queryForVOList(askFishstation, "getFishstationsByYear");
    }

    public List<UdpValueVO> getUdpValuesForIndividualByFishstation(FishstationVO fishstationVO) {
        // Returns the UDP values for individuals gathered through the fish station's context.
        return ISP.getUdpValuesByContext(fishstationVO);
    }

    public List<CatchVO> getCatchByFishstation(FishstationVO fishstationVO) {
        return ISP.queryForObjectListByContext(CatchVO.class, fishstationVO);
    }

    public TaxaVO getTaxaByCatch(CatchVO catchVO) {
        TaxaVO taxaVO = new TaxaVO();
        // The taxa is read by the id stored on the catch, not through a context query.
        taxaVO.setId(catchVO.getIdTaxa());
        return ISP.queryById(taxaVO);
    }

    public List<SampleVO> getSamplesByCatch(CatchVO catchVO) {
        return ISP.queryForObjectListByContext(SampleVO.class, catchVO);
    }

    public List<IndividualVO> getIndividualsBySample(SampleVO sampleVO) {
        return ISP.queryForObjectListByContext(IndividualVO.class, sampleVO);
    }

    public List<PreyVO> getPreysByIndividual(IndividualVO individualVO) {
        return ISP.queryForObjectListByContext(PreyVO.class, individualVO);
    }

    public List<PreyLengthVO> getPreyLengthsByPrey(PreyVO preyVO) {
        return ISP.queryForObjectListByContext(PreyLengthVO.class, preyVO);
    }

    public List<PreyDevStageVO> getPreyDevStagesByPrey(PreyVO preyVO) {
        return ISP.queryForObjectListByContext(PreyDevStageVO.class, preyVO);
    }

    public List<UdpListelementVO> getUDPListElements() {
        return ISP.queryAll(UdpListelementVO.class);
    }

    public List<TaxaVO> getTaxas() {
        return ISP.queryAll(TaxaVO.class);
    }

    public List<UdpValueVO> getUdpValuesByFishStation(FishstationVO fishstationVO) {
        // Returns the UDP values that ISP.getUdpValues finds for the fish station itself.
        return ISP.getUdpValues(fishstationVO);
    }

    public PlatformVO getPlatformById(String id) {
        // The PlatformVO is built from the id alone, just to serve as the lookup template.
        return ISP.queryById(new PlatformVO(id));
    }

    public List<PlatformcodeVO> getPlatformCodesByPlatform(PlatformVO platform, Date d) {
        // Returns the platform codes linked to the platform through a context query.
        return ISP.queryForObjectListByContext(PlatformcodeVO.class, platform);
    }

    public Integer getMissionTypeFromMission(MissionVO mission) {
        // Looks up the mission type by the id held on the mission and returns its numeric code;
        // the cast requires that ISP.lookup return a MissiontypeVO.
        return ((MissiontypeVO) ISP.lookup(mission.getId_missiontype(), MissiontypeVO.class)).getCode();
    }

    public String getStockNameByStockId(String stockId) {
        StockSynonymVO askssvo = new StockSynonymVO();
        askssvo.setId_stock(stockId);
        // An empty StockSynonymVO is the result template, while the filled one carrying the stock
        // id is the query parameter; the found name is trimmed of surrounding spaces, and null is
        // returned when nothing matches.
        StockSynonymVO ssvo = (StockSynonymVO) ISP.queryForObject(new StockSynonymVO(), "getStockSynonymForSPDByStockId", askssvo);
        if (ssvo != null) {
            return ssvo.getName().trim();
        }
        return null;
    }

    public List<MarkingVO> getMarkingsByIndividual(IndividualVO individualVO) {
        return ISP.queryForObjectListByContext(MarkingVO.class, individualVO);
    }

    public List<AgeDeterminationVO> getAgeDeterminationsByIndividual(IndividualVO individualVO) {
        return ISP.queryForObjectListByContext(AgeDeterminationVO.class, individualVO);
    }

    public List<UdpListelementVO> getCopepodeDevStages() {
        // Returns every element of the UDP list named BIO_KOPEPODITT.
        return ISPReference.queryUdpListelements("BIO_KOPEPODITT");
    }

    @Override
    public EquipmentVO getEquipmentById(EquipmentVO askVO) {
        return ISP.queryById(askVO);
    }

    @Override
    public void replaceUdpValuesByGuid(BaseVO baseVO, Collection<UdpValueVO> udpValues) throws Exception {
        // Replaces the UDP values tied to the object's GUID, working on whatever connection target
        // ISP currently holds.
        ISP.replaceUdpValuesByGuid(ISP.getConnectionTarget(), baseVO, udpValues);
    }

    @Override
    public void setValueObjectServiceProvider(IValueObjectServiceProvider provider) {
        this.provider = provider;
        // ISP holds the provider statically, so setting it here changes the provider for every
        // user of ISP, not only this instance.
        ISP.setValueObjectServiceProvider(provider);
    }

    @Override
    public IValueObjectServiceProvider getValueObjectServiceProvider() {
        return this.provider;
    }

    @Override
    public Boolean isVIndividual(IndividualVO vo) {
        throw new UnsupportedOperationException("Not needed yet");
    }

    @Override
    public List<Object> getDistinctYearsInFishstations() {
        // Passes the FishstationVO class rather than an instance as the template; each element of
        // the list is one distinct year value.
        return ISP.queryForObjectList(FishstationVO.class, "getDistinctYearsInFishstations");
    }
}
