/*
 * Builds lists of export-ready fishstation trees for biotic data, either from an SPD file or from
 * the database. The three-argument export method picks the source. A filename sends the data
 * through ImportSPD and straight into populateBOsBeforeExport. Otherwise it opens transactions,
 * fills the UDP-name and taxa-name maps held in instance fields, and then runs the mission or
 * whole-database export. Both of those feed exportCommon, which walks stations, catches, samples
 * and individuals, attaches prey and age records, and finally copies the whole tree into the
 * bo-package classes. The one-argument export methods read the two maps, so a call to them before
 * the three-argument method has filled the maps hands null maps to the BOs.
 */
package no.torteno.sea2data.biotic.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.torteno.sea2data.biotic.db.ISPBiotic;
import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.db.SPDStorageDatabaseImpl;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.fileloader.SPDImportException;
import no.torteno.sea2data.biotic.vo.AgeDeterminationBO;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchBO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationBO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.PreyBO;
import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.biotic.vo.SampleBO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

import org.openide.util.Lookup;

public class ExportBioticBO {

    /**
     * UDP list element id mapped to its display name. It is rebuilt on each database export, holds
     * an extra null key mapped to a single space, and is passed to every BO's addUdpValues.
     */
    private Map<String, String> udpListValues;
    /**
     * Taxa id mapped to a TaxaType holding a type number and a display name. Type 2 means the
     * Norwegian name was used; type 1 means the Nodc code was used instead.
     */
    private Map<String, TaxaType> taxaListValues;
    /**
     * Starts empty and is passed to each station BO's addUdpValues; nothing in this class puts
     * entries into it.
     */
    private Map<String, PlatformCodeInfo> platformCodeInfoMap = new HashMap<String, PlatformCodeInfo>();
    /**
     * Static, so every instance of the class shares the same map.
     */
    static Map<String, TaxaVO> taxaMap = new HashMap<String, TaxaVO>();
    private String strataSystemName = null;

    /**
     * Method to populate BOs with to be exported data.
     *
     * @param fbos
     * @return
     */
    private List<no.torteno.sea2data.biotic.bo.FishstationBO> populateBOsBeforeExport(List<FishstationBO> fbos) {
        // The result holds exactly one export station per input station, in input order, because
        // each one is appended before its fields are filled.
        List<no.torteno.sea2data.biotic.bo.FishstationBO> fbosToExport = new ArrayList<no.torteno.sea2data.biotic.bo.FishstationBO>();

        for (FishstationBO fboLocal : fbos) {
            no.torteno.sea2data.biotic.bo.FishstationBO fboToExport = new no.torteno.sea2data.biotic.bo.FishstationBO();
            fbosToExport.add(fboToExport);

            // copy field by field into the export BO classes, whose child lists end in "Collection"
            fboToExport.setArea(fboLocal.getArea());
            // The remaining station fields are plain getter-to-setter copies; description() is the
            // one source accessor that is not a getter.
            fboToExport.setBottomDepthStart(fboLocal.getBottomDepthStart());
            fboToExport.setBottomDepthStop(fboLocal.getBottomDepthStop());
            fboToExport.setCatchNumber(fboLocal.getCatchNumber());
            fboToExport.setCatchStartDate(fboLocal.getCatchStartDate());
            fboToExport.setCatchStopDate(fboLocal.getCatchStopDate());
            fboToExport.setComment(fboLocal.getComment());
            fboToExport.setCountryCode(fboLocal.getCountryCode());
            fboToExport.setCurrentDirectionBottom(fboLocal.getCurrentDirectionBottom());
            fboToExport.setCurrentDirectionEquipment(fboLocal.getCurrentDirectionEquipment());
            fboToExport.setCurrentDirectionSurface(fboLocal.getCurrentDirectionSurface());
            fboToExport.setCurrentSpeedBottom(fboLocal.getCurrentSpeedBottom());
            fboToExport.setCurrentSpeedEquipment(fboLocal.getCurrentSpeedEquipment());
            fboToExport.setCurrentSpeedSurface(fboLocal.getCurrentSpeedSurface());
            fboToExport.setDataQuality(fboLocal.getDataQuality());
            fboToExport.setDatasource(fboLocal.getDatasource());
            fboToExport.setDepthGear(fboLocal.getDepthGear());
            fboToExport.setDescription(fboLocal.description());
            fboToExport.setDirectionGps(fboLocal.getDirectionGps());
            fboToExport.setDirectionGyro(fboLocal.getDirectionGyro());
            fboToExport.setDistance(fboLocal.getDistance());
            fboToExport.setEquipmentCount(fboLocal.getEquipmentCount());
            fboToExport.setEquipmentNo(fboLocal.getEquipmentNo());
            fboToExport.setFishPlant(fboLocal.getFishPlant());
            fboToExport.setFishingDepthMax(fboLocal.getFishingDepthMax());
            fboToExport.setFishingDepthMin(fboLocal.getFishingDepthMin());
            fboToExport.setFishingGearCode(fboLocal.getFishingGearCode());
            fboToExport.setGearCondition(fboLocal.getGearCondition());
            fboToExport.setHourUnknownStartDate(fboLocal.getHourUnknownStartDate());
            fboToExport.setHourUnknownStopDate(fboLocal.getHourUnknownStopDate());
            fboToExport.setLast_edited(fboLocal.getLast_edited());
            fboToExport.setLatitudeEnd(fboLocal.getLatitudeEnd());
            fboToExport.setLatitudeStart(fboLocal.getLatitudeStart());
            fboToExport.setLocation(fboLocal.getLocation());
            fboToExport.setLogStart(fboLocal.getLogStart());
            fboToExport.setLogStop(fboLocal.getLogStop());
            fboToExport.setLongitudeEnd(fboLocal.getLongitudeEnd());
            fboToExport.setLongitudeStart(fboLocal.getLongitudeStart());
            fboToExport.setMissionCode(fboLocal.getMissionCode());
            fboToExport.setMoonPhase(fboLocal.getMoonPhase());
            fboToExport.setOriginal(fboLocal.getOriginal());
            fboToExport.setOriginalFormat(fboLocal.getOriginalFormat());
            fboToExport.setPlatformcode(fboLocal.getPlatformcode());
            fboToExport.setPlatformcodesys(fboLocal.getPlatformcodesys());
            fboToExport.setQualityCode(fboLocal.getQualityCode());
            fboToExport.setSalinityEquipmentDepth(fboLocal.getSalinityEquipmentDepth());
            fboToExport.setSerialNo(fboLocal.getSerialNo());
            fboToExport.setSoaktime(fboLocal.getSoaktime());
            fboToExport.setSpeedEquipment(fboLocal.getSpeedEquipment());
            fboToExport.setSpeedVessel(fboLocal.getSpeedVessel());
            fboToExport.setStartDate(fboLocal.getStartDate());
            fboToExport.setStationNo(fboLocal.getStationNo());
            fboToExport.setStationType(fboLocal.getStationType());
            fboToExport.setStopDate(fboLocal.getStopDate());
            fboToExport.setStrataArea(fboLocal.getStrataArea());
            fboToExport.setStrataName(fboLocal.getStrataName());
            fboToExport.setStratificationSystem(fboLocal.getStratificationSystem());
            fboToExport.setSunUp(fboLocal.getSunUp());
            fboToExport.setSystem(fboLocal.getSystem());
            fboToExport.setTemperatureEquipmentDepth(fboLocal.getTemperatureEquipmentDepth());
            fboToExport.setTrawlDoorSpread(fboLocal.getTrawlDoorSpread());
            fboToExport.setTrawlOpening(fboLocal.getTrawlOpening());
            fboToExport.setTrawlQuality(fboLocal.getTrawlQuality());
            fboToExport.setTrawlStdDoorSpread(fboLocal.getTrawlStdDoorSpread());
            fboToExport.setTrawlStdOpening(fboLocal.getTrawlStdOpening());
            fboToExport.setTrawlWingSpread(fboLocal.getTrawlWingSpread());
            fboToExport.setTripNo(fboLocal.getTripNo());
            fboToExport.setWireLength(fboLocal.getWireLength());
            fboToExport.setYear(fboLocal.getYear());

            //catches
            Set<CatchBO> catchBOs = fboLocal.getCatchBOs();
            for (CatchBO catchboLocal : catchBOs) {
                no.torteno.sea2data.biotic.bo.CatchBO catchboToExport = new no.torteno.sea2data.biotic.bo.CatchBO();
                fboToExport.getCatchBOCollection().add(catchboToExport);
                catchboToExport.setDescription(catchboLocal.description());
                catchboToExport.setEnglishname(catchboLocal.getEnglishname());
                catchboToExport.setFishingArea(catchboLocal.getFishingArea());
                catchboToExport.setLast_edited(catchboLocal.getLast_edited());
                catchboToExport.setMeasurementType(catchboLocal.getMeasurementType());
                catchboToExport.setNorwegianname(catchboLocal.getNorwegianname());
                catchboToExport.setOriginal(catchboLocal.getOriginal());
                catchboToExport.setScientificname(catchboLocal.getScientificname());
                catchboToExport.setTargetSpecies(catchboLocal.getTargetSpecies());
                catchboToExport.setTaxa(catchboLocal.getTaxa());
                catchboToExport.setTaxaTypeCode(catchboLocal.getTaxaTypeCode());
                catchboToExport.setTotalCount(catchboLocal.getTotalCount());
                catchboToExport.setTotalVolume(catchboLocal.getTotalVolume());
                catchboToExport.setTotalWeight(catchboLocal.getTotalWeight());

                // Samples are nested under their export catch the same way, so the export tree
                // mirrors the source tree level by level.
                Set<SampleBO> sampleBOs = catchboLocal.getSampleBOs();
                for (SampleBO sampleboLocal : sampleBOs) {
                    no.torteno.sea2data.biotic.bo.SampleBO sampleboToExport = new no.torteno.sea2data.biotic.bo.SampleBO();
                    catchboToExport.getSampleBOCollection().add(sampleboToExport);
                    sampleboToExport.setComment(sampleboLocal.getComment());
                    sampleboToExport.setConservationtype(sampleboLocal.getConservationtype());
                    sampleboToExport.setDescription(sampleboLocal.description());
                    sampleboToExport.setFrozenSample(sampleboLocal.getFrozenSample());
                    sampleboToExport.setGenetics(sampleboLocal.getGenetics());
                    sampleboToExport.setGroup(sampleboLocal.getGroup());
                    sampleboToExport.setInumber(sampleboLocal.getInumber());
                    sampleboToExport.setLast_edited(sampleboLocal.getLast_edited());
                    sampleboToExport.setLengthType(sampleboLocal.getLengthType());
                    sampleboToExport.setMeasurementTypeSampled(sampleboLocal.getMeasurementTypeSampled());
                    sampleboToExport.setMeasurementTypeTotal(sampleboLocal.getMeasurementTypeTotal());
                    sampleboToExport.setNonBiological(sampleboLocal.getNonBiological());
                    sampleboToExport.setOriginal(sampleboLocal.getOriginal());
                    sampleboToExport.setParasite(sampleboLocal.getParasite());
                    sampleboToExport.setPerson(sampleboLocal.getPerson());
                    sampleboToExport.setRaisingFactor(sampleboLocal.getRaisingFactor());
                    sampleboToExport.setSampleNo(sampleboLocal.getSampleNo());
                    sampleboToExport.setSampledCount(sampleboLocal.getSampledCount());
                    sampleboToExport.setSampledVolume(sampleboLocal.getSampledVolume());
                    sampleboToExport.setSampledWeight(sampleboLocal.getSampledWeight());
                    sampleboToExport.setSampletype(sampleboLocal.getSampletype());
                    sampleboToExport.setStock(sampleboLocal.getStock());
                    sampleboToExport.setStomach(sampleboLocal.getStomach());
                    sampleboToExport.setTotalCount(sampleboLocal.getTotalCount());
                    sampleboToExport.setTotalVolume(sampleboLocal.getTotalVolume());
                    sampleboToExport.setTotalWeight(sampleboLocal.getTotalWeight());

                    // Individuals come from a List, so their order in the export collection
                    // matches the source order.
                    List<IndividualBO> individualBOs = sampleboLocal.getIndividualBOs();

                    for (IndividualBO individualboLocal : individualBOs) {
                        no.torteno.sea2data.biotic.bo.IndividualBO individualboToExport =
                                new no.torteno.sea2data.biotic.bo.IndividualBO();
                        sampleboToExport.getIndividualBOCollection().add(individualboToExport);

                        individualboToExport.setAge(individualboLocal.getAge());
                        individualboToExport.setComment(individualboLocal.getComment());
                        individualboToExport.setDescription(individualboLocal.description());
                        individualboToExport.setDigestDeg(individualboLocal.getDigestDeg());
                        individualboToExport.setFat(individualboLocal.getFat());
                        individualboToExport.setFromLengthFrequency(individualboLocal.getFromLengthFrequency());
                        individualboToExport.setGonadWeight(individualboLocal.getGonadWeight());
                        individualboToExport.setIndividualNo(individualboLocal.getIndividualNo());
                        individualboToExport.setLast_edited(individualboLocal.getLast_edited());
                        individualboToExport.setLength(individualboLocal.getLength());
                        individualboToExport.setLengthType(individualboLocal.getLengthType());
                        individualboToExport.setLiver(individualboLocal.getLiver());
                        individualboToExport.setLiverParasite(individualboLocal.getLiverParasite());
                        individualboToExport.setLiverWeight(individualboLocal.getLiverWeight());
                        individualboToExport.setMeasurementType(individualboLocal.getMeasurementType());
                        individualboToExport.setOriginal(individualboLocal.getOriginal());
                        individualboToExport.setSex(individualboLocal.getSex());

                        // Special code, special stage and stage are copied as is, with no lookup
                        // against the UDP maps.
                        individualboToExport.setSpecialCode(individualboLocal.getSpecialCode());
                        individualboToExport.setSpecialStage(individualboLocal.getSpecialStage());
                        individualboToExport.setStage(individualboLocal.getStage());

                        individualboToExport.setStomachFill(individualboLocal.getStomachFill());
                        individualboToExport.setStomachFill2(individualboLocal.getStomachFill2());
                        individualboToExport.setStomachWeight(individualboLocal.getStomachWeight());
                        individualboToExport.setVertebrae(individualboLocal.getVertebrae());
                        individualboToExport.setVolume(individualboLocal.getVolume());
                        individualboToExport.setWeight(individualboLocal.getWeight());
                        //PREY!
                        Set<PreyBO> preyBOs = individualboLocal.getPreyBOs();
                        // Only the taxa and taxa type code of each prey are carried over; the prey
                        // length and development stage lists attached in exportCommon are not
                        // copied into the export prey.
                        for (PreyBO preyboLocal : preyBOs) {
                            no.torteno.sea2data.biotic.bo.PreyBO preyboToExport = new no.torteno.sea2data.biotic.bo.PreyBO();
                            individualboToExport.getPreyBOCollection().add(preyboToExport);

                            preyboToExport.setTaxa(preyboLocal.getTaxa());
                            preyboToExport.setTaxaTypeCode(preyboLocal.getTaxaTypeCode());

                        }

                        //AGE
                        Set<AgeDeterminationBO> ageDeterminationBOs = individualboLocal.getAgeDeterminationBOs();
                        // Every age determination of the individual is copied with all of its
                        // fields, including the nine growth zones and both otolith weights.
                        for (AgeDeterminationBO adboLocal : ageDeterminationBOs) {
                            no.torteno.sea2data.biotic.bo.AgeDeterminationBO adboToExport =
                                    new no.torteno.sea2data.biotic.bo.AgeDeterminationBO();
                            individualboToExport.getAgeDeterminationBOCollection().add(adboToExport);

                            adboToExport.setAge(adboLocal.getAge());
                            adboToExport.setAgeMedium(adboLocal.getAgeMedium());
                            adboToExport.setCalibration(adboLocal.getCalibration());
                            adboToExport.setCoastalAnnuli(adboLocal.getCoastalAnnuli());
                            adboToExport.setDescription(adboLocal.description());
                            adboToExport.setEmbedding(adboLocal.getEmbedding());
                            adboToExport.setGenetics(adboLocal.getGenetics());
                            adboToExport.setGrowthZone1(adboLocal.getGrowthZone1());
                            adboToExport.setGrowthZone2(adboLocal.getGrowthZone2());
                            adboToExport.setGrowthZone3(adboLocal.getGrowthZone3());
                            adboToExport.setGrowthZone4(adboLocal.getGrowthZone4());
                            adboToExport.setGrowthZone5(adboLocal.getGrowthZone5());
                            adboToExport.setGrowthZone6(adboLocal.getGrowthZone6());
                            adboToExport.setGrowthZone7(adboLocal.getGrowthZone7());
                            adboToExport.setGrowthZone8(adboLocal.getGrowthZone8());
                            adboToExport.setGrowthZone9(adboLocal.getGrowthZone9());
                            adboToExport.setGrowthZonesTotal(adboLocal.getGrowthZonesTotal());
                            adboToExport.setHyalineZones(adboLocal.getHyalineZones());
                            adboToExport.setImage(adboLocal.getImage());
                            adboToExport.setLast_edited(adboLocal.getLast_edited());
                            adboToExport.setMedium(adboLocal.getMedium());
                            adboToExport.setOceanicAnnuli(adboLocal.getOceanicAnnuli());
                            adboToExport.setOriginal(adboLocal.getOriginal());
                            adboToExport.setOtolithCentre(adboLocal.getOtolithCentre());
                            adboToExport.setOtolithEdge(adboLocal.getOtolithEdge());
                            adboToExport.setOtolithLength(adboLocal.getOtolithLength());
                            adboToExport.setPreparation(adboLocal.getPreparation());
                            adboToExport.setReadDate(adboLocal.getReadDate());
                            adboToExport.setReadability(adboLocal.getReadability());
                            adboToExport.setReaderLevel(adboLocal.getReaderLevel());
                            adboToExport.setSeaAge(adboLocal.getSeaAge());
                            adboToExport.setSmoltAge(adboLocal.getSmoltAge());
                            adboToExport.setSpawningAge(adboLocal.getSpawningAge());
                            adboToExport.setSpawningZones(adboLocal.getSpawningZones());
                            adboToExport.setType(adboLocal.getType());
                            adboToExport.setVerifiedBy(adboLocal.getVerifiedBy());
                            adboToExport.setWeight(adboLocal.getWeight());
                            adboToExport.setWeightLeftOtolith(adboLocal.getWeightLeftOtolith());
                            adboToExport.setWeightRightOtolith(adboLocal.getWeightRightOtolith());

                        }
                    }
                }
            }
        }
        // On an empty input list this returns an empty list, never null.
        return fbosToExport;
    }

    /**
     * USE FOR STATION IMPORTED FROM BOTH SOURCES: FROM FILE, FROM DATABASE
     *
     * populate fbo, catchbo, samplebo, individualbo from given
     *
     * @param mission
     * @param filename if a filname is given file based import is used
     * @return fbosToExport
     */
    public List<no.torteno.sea2data.biotic.bo.FishstationBO> export(String mission, String filename, Boolean hasFilter) throws FileNotFoundException, IOException, IllegalAccessException, SPDStorageException {
        // Both locals stay null on the database path if neither the mission nor the filter branch
        // runs, so the method can return null.
        List<FishstationBO> fbos = null;
        List<no.torteno.sea2data.biotic.bo.FishstationBO> fbosToExport = null;
        // A non-null filename takes precedence: mission and hasFilter are then ignored and no
        // database transaction is opened.
        if (filename != null) {
            ImportSPD ispd = new ImportSPD();

            // The station BOs read from the file are copied directly; no UDP or taxa lookups are
            // done on this path.
            fbos = ispd.readSpdFile(filename, false, true, null, null);
            fbosToExport = populateBOsBeforeExport(fbos);

        } else {
            try {
                // The reference-data transaction is opened before the UDP lists and taxa are
                // queried below.
                ISP.startTransaction(TaxaVO.class, true);
                /**
                 * usefull as values for UDP referenced fields
                 */
                List<UdpListelementVO> udpLists = ISP.queryAll(UdpListelementVO.class);
                // The map is rebuilt on every database export, so names always reflect the
                // reference data at call time.
                udpListValues = new HashMap<String, String>();

                for (UdpListelementVO ulvo : udpLists) {
                    udpListValues.put(ulvo.getId(), ulvo.getName());
                }
                //sets possible null Id to String value
                udpListValues.put(null, " ");
                taxaListValues = new HashMap<String, TaxaType>();
                List<TaxaVO> taxaVOs = ISP.queryAll(TaxaVO.class);
                for (TaxaVO taxaVO : taxaVOs) {
                    String name = taxaVO.getNorwegianname();
                    // Norwegian name preferred: a taxon with Norwegian name "torsk" becomes
                    // TaxaType(2, "torsk"). A taxon with a null or empty name falls back to its
                    // Nodc code with type 1.
                    int taxaType = 2;
                    if (name == null || name.isEmpty()) {
                        name = taxaVO.getNodc();
                        taxaType = 1;
                    }
                    taxaListValues.put(taxaVO.getId(), new TaxaType(taxaType, name));
                }
                // Fishstation and mission transactions are opened after the maps are filled and
                // are closed in the finally block, even if an export throws.
                ISP.startTransaction(FishstationVO.class, true);
                ISP.startTransaction(MissionVO.class, true);
                // With a mission, only that mission's stations are exported.
                if (mission != null) {
                    fbosToExport = export(mission);
                }

                // hasFilter is unboxed here. When it is true it replaces any mission result with
                // the export of every station in the database.
                if (hasFilter) {
                    fbosToExport = export(hasFilter);
                }

            } finally {
                ISP.stopTransaction(FishstationVO.class, true);
                ISP.stopTransaction(MissionVO.class, true);
            }
        }
        return fbosToExport;
    }

    /**
     * The value of hasFilter is never read; the Boolean argument only selects this overload, which
     * exports every fishstation. It uses the taxa and UDP maps as they were last filled by the
     * three-argument export.
     */
    public List<no.torteno.sea2data.biotic.bo.FishstationBO> export(Boolean hasFilter) {

        List<FishstationBO> fbos;
        List<no.torteno.sea2data.biotic.bo.FishstationBO> fbosToExport = null;

        // A new list receives the intermediate station BOs that exportCommon fills in place.
        fbos = new ArrayList<FishstationBO>();
        List<FishstationVO> fishstationVOs = null;
        //filter may work with whole db only

        fishstationVOs = ISP.queryAll(FishstationVO.class);
        // Prints the number of stations found to standard output.
        System.out.println("antall " + fishstationVOs.size());
        fbosToExport = exportCommon(new SPDStorageDatabaseImpl(), fishstationVOs, fbos);

        return fbosToExport;
    }

    /**
     * method reads data for selected mision and stores values into fbo Export
     * is made in 2 stepss:1. biotic values are stored into fbos in "fbos" list
     * 2. combined with UDP informsation into second list named fbosToExport,
     * then this list is used to build one eat by ISP engine BioticDocument
     */
    public List<no.torteno.sea2data.biotic.bo.FishstationBO> export(String mission) {

        List<FishstationBO> fbos;
        List<no.torteno.sea2data.biotic.bo.FishstationBO> fbosToExport = null;

        fbos = new ArrayList<FishstationBO>();
        List<FishstationVO> fishstationVOs;
        //only for one missionID

        IMissionDataProvider missionDP = Lookup.getDefault().lookup(IMissionDataProvider.class);
        // A key VO is built from the mission code and then used to fetch the stored mission, whose
        // id scopes the station query.
        MissionVO askVO = missionDP.createMissionByCode(mission);
        MissionVO missionVO = missionDP.getMissionByKey(askVO);
        System.out.println("IDMISSION" + missionVO.getId());
        // Only stations belonging to this mission's context are returned.
        fishstationVOs = ISP.queryForObjectListByContext(FishstationVO.class, missionVO);
        System.out.println("antall " + fishstationVOs.size());
        fbosToExport = exportCommon(new SPDStorageDatabaseImpl(), fishstationVOs, fbos);

        return fbosToExport;
    }

    /**
     * The fbos list passed in is filled in place with the intermediate BOs, so the caller can
     * still read them afterwards. storage is used only by the individuals' UDP lookup.
     */
    public List<no.torteno.sea2data.biotic.bo.FishstationBO> exportCommon(ISPDStorage storage, List<FishstationVO> fishstationVOs, List<FishstationBO> fbos) {
        List<no.torteno.sea2data.biotic.bo.FishstationBO> fbosToExport;
        for (Object o : fishstationVOs) {
            // The list is iterated as Object and cast back, which is why each element must be a
            // FishstationVO.
            FishstationVO fishstationVO = (FishstationVO) o;
            FishstationBO fishstationBO = new FishstationBO();
            fishstationBO.setFishstationVO(fishstationVO);
            fbos.add(fishstationBO);
            // Station UDP values are resolved before its catches are queried. The station BO is
            // already in fbos at this point.
            fishstationBO.addUdpValues(udpListValues, platformCodeInfoMap);
            List<CatchVO> catchVOs = ISP.queryForObjectListByContext(CatchVO.class, fishstationVO);

            // UDP values for every individual of the station are loaded once per station and keyed
            // for lookup, instead of being queried per individual.
            List<UdpValueVO> udpValueVOs = ISPBiotic.getUdpValuesForIndividualByFishstation(fishstationVO);
            Map<String, UdpValueVO> udpValueMap = convertUdpList2Map(udpValueVOs);

            for (CatchVO catchVO : catchVOs) {
                CatchBO catchBO = new CatchBO();
                catchBO.setCatchVO(catchVO);
                // Catches, samples, prey and age determinations resolve UDP and taxa fields
                // through the same two shared maps.
                catchBO.addUdpValues(taxaListValues, udpListValues);
                fishstationBO.getCatchBOs().add(catchBO);
                List<SampleVO> sVOs = ISP.queryForObjectListByContext(SampleVO.class, catchVO);

                // All age determinations of the catch are fetched in one query and grouped by
                // individual id. For example, three records for individual A and one for B give A
                // mapped to three records and B to one, so each individual below needs only a map
                // lookup.
                List<AgeDeterminationVO> advos = ISP.queryForObjectListByContext(AgeDeterminationVO.class, catchVO);
                Map<String, List<AgeDeterminationVO>> ageMap = new HashMap<String, List<AgeDeterminationVO>>();
                for (AgeDeterminationVO ageDeterminationVO : advos) {
                    if (ageMap.containsKey(ageDeterminationVO.getId_individual())) {
                        ageMap.get(ageDeterminationVO.getId_individual()).add(ageDeterminationVO);
                    } else {
                        List<AgeDeterminationVO> advos1 = new ArrayList<AgeDeterminationVO>();
                        advos1.add(ageDeterminationVO);
                        ageMap.put(ageDeterminationVO.getId_individual(), advos1);
                    }
                }

                // Prey are grouped by individual id the same way, using a single query per catch.
                List<PreyVO> pvos = ISP.queryForObjectListByContext(PreyVO.class, catchVO);
                Map<String, List<PreyVO>> preyMap = new HashMap<String, List<PreyVO>>();
                for (PreyVO preyVO : pvos) {
                    if (preyMap.containsKey(preyVO.getId_individual())) {
                        preyMap.get(preyVO.getId_individual()).add(preyVO);
                    } else {
                        List<PreyVO> preyvos1 = new ArrayList<PreyVO>();
                        preyvos1.add(preyVO);
                        preyMap.put(preyVO.getId_individual(), preyvos1);
                    }
                }

                for (SampleVO sampleVO : sVOs) {
                    SampleBO sampleBO = new SampleBO();
                    sampleBO.setSampleVO(sampleVO);
                    sampleBO.addUdpValues(taxaListValues, udpListValues);
                    catchBO.getSampleBOs().add(sampleBO);
                    // Individuals are still queried per sample, since no grouping map is built for
                    // them.
                    List<IndividualVO> individualVOs = ISP.queryForObjectListByContext(IndividualVO.class, sampleVO);
                    for (IndividualVO individualVO : individualVOs) {
                        IndividualBO individualBO = new IndividualBO();
                        individualBO.setIndividualVO(individualVO);
                        // Individual UDP values are looked up in the station-wide map built from
                        // the guid-plus-property keys, with storage passed along.
                        individualBO.addUdpValues(storage, udpListValues, udpValueMap);
                        sampleBO.getIndividualBOs().add(individualBO);
                        // Individuals without prey records get null from the map and are skipped.
                        // Records whose individual id matches no individual in this catch's
                        // samples are never attached.
                        List<PreyVO> preyVOs = preyMap.get(individualVO.getId());
                        if (preyVOs != null) {
                            for (PreyVO preyVO : preyVOs) {
                                PreyBO preyBO = new PreyBO();
                                preyBO.setPreyVO(preyVO);
                                // Prey lengths and development stages are queried separately for
                                // each prey, so the number of queries grows with the number of
                                // prey.
                                List<PreyLengthVO> preyLengthVOs = ISP.queryForObjectListByContext(PreyLengthVO.class, preyVO);
                                List<PreyDevStageVO> preyDevStageVOs = ISP.queryForObjectListByContext(PreyDevStageVO.class, preyVO);
                                preyBO.setPreyLengthVOs(preyLengthVOs);
                                preyBO.setPreyDevStageVOs(preyDevStageVOs);
                                individualBO.getPreyBOs().add(preyBO);
                                // UDP values are added after the prey is linked to its individual;
                                // the order has no effect within this method.
                                preyBO.addUdpValues(taxaListValues, udpListValues);
                            }
                        }
                        // Age determinations are attached from the catch-level map in the same
                        // null-guarded way as prey.
                        List<AgeDeterminationVO> ageDeterminationVOs = ageMap.get(individualVO.getId());
                        if (ageDeterminationVOs != null) {
                            for (AgeDeterminationVO ageDeterminationVO : ageDeterminationVOs) {
                                AgeDeterminationBO ageDeterminationBO = new AgeDeterminationBO();
                                ageDeterminationBO.setAgeDeterminationVO(ageDeterminationVO);
                                ageDeterminationBO.addUdpValues(taxaListValues, udpListValues);
                                individualBO.getAgeDeterminationBOs().add(ageDeterminationBO);
                            }
                        }
                    }
                }
            }
        }
        //build the list of export fishstation BOs from the populated fbos
        fbosToExport = populateBOsBeforeExport(fbos);

        return fbosToExport;
    }

    /**
     * Counts the non-blank lines of the given file.
     *
     * @param FileName
     * @return
     */
    public int getNoLines(String FileName) throws SPDImportException {
        // Only non-blank lines are counted. A file with lines "a", "", "  " and "b" yields 2.
        int n = 0;
        try {
            File aFile = new File(FileName);
            // "8859_1" is a Java alias for ISO-8859-1, so every byte decodes to one character and
            // no decoding error can occur.
            BufferedReader input =
                    new BufferedReader(new InputStreamReader(new FileInputStream(aFile), "8859_1"));

            String line;
            while ((line = input.readLine()) != null) {
                // trim removes leading and trailing whitespace, so lines holding only spaces or
                // tabs are skipped too.
                if (line.trim().isEmpty()) {
                    continue;
                }
                n++;
            }
        } catch (Exception ex) {
            // Any failure, including a missing file, is wrapped in SPDImportException, so callers
            // handle a single exception type.
            throw new SPDImportException(ex);
        }
        return n;
    }

    /**
     * Builds the lookup used by individuals' UDP resolution. On an empty list it returns an empty
     * map.
     */
    private Map<String, UdpValueVO> convertUdpList2Map(List<UdpValueVO> udpValueVOs) {
        Map<String, UdpValueVO> retMap = new HashMap<String, UdpValueVO>();
        for (UdpValueVO udpValueVO : udpValueVOs) {
            // The key is the guid followed directly by the property id; a guid "g1" with property
            // "p2" gives "g1p2". When two values share a key, the later one replaces the earlier.
            retMap.put(udpValueVO.getIdGuid() + udpValueVO.getIdVObjectProperty(), udpValueVO);
        }
        return retMap;
    }
}
