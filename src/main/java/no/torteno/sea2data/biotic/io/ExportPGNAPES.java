/*
 * Writes a mission's fish station data to two tab-separated text files: one row per exported catch
 * and one row per measured individual. It walks each station's catches, then their samples, then
 * the sample's individuals. Country, species, station type and list values are resolved through
 * reference lookups, and each row is written through writeln. Progress goes to the caller's task,
 * and status text goes to every SyncListener registered through addListener, which setLevelInfo
 * reads from the shared listener list.
 */
package no.torteno.sea2data.biotic.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISPReference;
import no.torteno.sea2data.reference.db.SyncListener;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

import org.openide.util.Lookup;

public class ExportPGNAPES {

    /**
     * Listeners that receive the per-station status text; there are none until addListener is
     * called.
     */
    private final List<SyncListener> listeners = new ArrayList<SyncListener>();

    /**
     * fileName is a base path rather than a full file name: both outputs are created beside it
     * with their own suffix, and any existing files of those names are overwritten.
     */
    public void exportPgNapes(MissionVO missionVO, String fileName, TaskBase task) throws IOException {

        File file = new File(fileName);

        // File.toString gives the path as given, so a base of "out/m1" yields "out/m1.catch.txt"
        // and "out/m1.biology.txt".
        BufferedWriter catchout = new BufferedWriter(new FileWriter(file + ".catch.txt"));
        BufferedWriter biologyout = new BufferedWriter(new FileWriter(file + ".biology.txt"));
        // The header column order must match the field order of the rows written further down for
        // each file.
        writeln(Arrays.asList("COUNTRY", "VESSEL", "CRUISE", "STATION", "STTYPE", "YEAR", "SPECIES", "CATCH", "TOWTIME",
                "WIRELENGTH", "TOWSPEED", "TRAWLDEPTH"), catchout, "\t");
        writeln(Arrays.asList("COUNTRY", "VESSEL", "CRUISE", "STATION", "STTYPE", "YEAR", "SPECIES", "LENGTH", "WEIGHT",
                "AGESCALE", "AGEOTOLITH", "SEX", "MATURATION", "STOMFULLNESS", "STOMACHWT", "RECNR"), biologyout, "\t");
        // Maps list element id to name so a maturation value's list guid can be turned into its
        // display name without a query per individual.
        List<UdpListelementVO> udpLists = ISP.queryAll(UdpListelementVO.class);
        HashMap<String, String> udpListValues = new HashMap<String, String>();
        for (UdpListelementVO ulvo : udpLists) {
            udpListValues.put(ulvo.getId(), ulvo.getName());
        }
        List<FishstationVO> fishstationVOs = ISP.queryForObjectListByContext(FishstationVO.class, missionVO);
        IMissionDataProvider mdp = Lookup.getDefault().lookup(IMissionDataProvider.class);
        PlatformVO platform = mdp.getPlatformByMission(missionVO);
        // Country and vessel are looked up once per export and repeated on every row, since all
        // stations share the mission's platform.
        String country = ISPReference.lookupNation(platform).getPgnapescode();
        String vessel = platform.getPlatformcallsignal();
        String cruise = mdp.getCruiseMissionByMission(missionVO).getCruisecode();
        // Progress runs from zero up to the number of stations, advancing by one per processed
        // station.
        task.setMaxOp(fishstationVOs.size());
        task.setOp(0);
        task.setStartoptime(Calendar.getInstance().getTimeInMillis());
        for (FishstationVO fishstation : fishstationVOs) {
            List<UdpValueVO> udpValueVOs = ISP.getUdpValuesByContext(fishstation);
            // The map is looked up later with the individual's id joined to a property id, so one
            // map per station covers all of its individuals.
            Map<String, UdpValueVO> udpValueMap = ExportSpd.convertUdpList2Map(udpValueVOs);
            // Display status in UI
            setLevelInfo("Processing serialno " + fishstation.getSerialNo() + "\n");
            String station = String.valueOf(fishstation.getStationNo());
            EquipmentVO eq = (EquipmentVO) ISP.lookup(fishstation.getIdEquipment(), EquipmentVO.class);
            // A station whose equipment is missing or has no code is skipped whole and writes no
            // rows.
            if (eq != null && eq.getCode() != null) {
                // Station type is derived from the leading digits of the equipment code
                String c = eq.getCode().toString();
                String stType = "";
                // Only the leading digits are tested, so a code of 3270 gives TRAWL; a code
                // matching none of the listed prefixes leaves the type blank.
                if (c.startsWith("31") || c.startsWith("32")) {
                    stType = "TRAWL";
                } else if (c.startsWith("34")) {
                    stType = "UTRAWL";
                } else if (c.startsWith("35")) {
                    stType = "PTRAWL";
                } else if (c.startsWith("37")) {
                    stType = "SEINE";
                } else if (c.startsWith("41")) {
                    stType = "GILLNET";
                } else if (c.startsWith("51")) {
                    stType = "LONGLINE";
                }
                String year = String.valueOf(fishstation.getYear());
                String towTime = "";
                if (fishstation.getStartDate() != null && fishstation.getStopDate() != null) {
                    // The difference in milliseconds is divided down to whole minutes with integer
                    // division, so a 10:00:00 to 10:45:30 tow gives 2730000 / 1000 / 60 = 45.
                    towTime = String.valueOf((fishstation.getStopDate().getTime() - fishstation.getStartDate().getTime()) / 1000 / 60);
                }
                // safeIntegertoString gives null for null, which writeln cannot write: blank instead.
                String wireLength = fishstation.getWireLength() != null ? Conversion.safeIntegertoString(fishstation.getWireLength()) : "";
                // The "0.0" pattern writes the speed with one decimal place.
                String towSpeed = Conversion.formatDoubletoDecimalString(fishstation.getSpeedEquipment(), "0.0");
                // intValue truncates, so a maximum depth of 152.7 is written as 152.
                String fishDepth = fishstation.getFishingDepthMax() != null
                        ? Conversion.safeIntegertoString(fishstation.getFishingDepthMax().intValue())
                        : "";
                List<CatchVO> catchVOs = ISP.queryForObjectListByContext(CatchVO.class, fishstation);
                for (CatchVO catchVO : catchVOs) {
                    TaxaVO taxaVO = (TaxaVO) ISP.lookup(catchVO.getIdTaxa(), TaxaVO.class);
                    // Catches whose taxon is unknown or has no code are left out of both files.
                    if (taxaVO != null && taxaVO.getPgnapes() != null && !taxaVO.getPgnapes().isEmpty()) {
                        String species = taxaVO.getPgnapes();
                        List<SampleVO> sVOs = ISP.queryForObjectListByContext(SampleVO.class, catchVO);
                        for (SampleVO sampleVO : sVOs) {
                            // Only sample number 1 of each catch is exported: its total weight
                            // fills the CATCH column, and only its individuals reach the biology
                            // file.
                            if (sampleVO.getSampleNo() == 1) {
                                String cat = String.valueOf(sampleVO.getSampleTotalWeight());
                                writeln(Arrays.asList(country, vessel, cruise, station, stType, year, species, cat, towTime,
                                        wireLength, towSpeed, fishDepth), catchout, "\t");
                                List<IndividualVO> individualVOs = ISP.queryForObjectListByContext(IndividualVO.class, sampleVO);
                                // The sample's list element is fetched once and then decides, for
                                // every individual in the sample, which age column is used.
                                UdpListelementVO voOtSkj = ISP.queryById(new UdpListelementVO(sampleVO.getIdUdpOtSkj()));
                                for (IndividualVO individualVO : individualVOs) {

                                    // Length is multiplied by 100 and weight by 1000 before
                                    // formatting, so a length of 0.25 is passed on as 25.0.
                                    String length = individualVO.getLength() != null
                                            ? Conversion.safeDoubletoString(Double.valueOf(individualVO.getLength() * 100.0))
                                            : "";
                                    String weight = individualVO.getWeight() != null
                                            ? Conversion.safeDoubletoString(Double.valueOf(individualVO.getWeight() * 1000.0))
                                            : "";
                                    List<AgeDeterminationVO> ageDetVOs = ISP.queryForObjectListByContext(AgeDeterminationVO.class, individualVO);
                                    Integer age = individualVO.getAge();
                                    boolean isOto = true;
                                    // When age determinations exist, the first one's age replaces
                                    // the individual's own age, and the sample's list element may
                                    // switch the age to the scale column. Without determinations,
                                    // the age stays in the otolith column.
                                    if (ageDetVOs.size() > 0) {
                                        age = ageDetVOs.get(0).getAge();
                                        if (voOtSkj != null) {
                                            // Only a list element named "2" keeps the otolith
                                            // column; any other name moves the age to the scale
                                            // column.
                                            isOto = voOtSkj.getName().equals("2");
                                        }
                                    }
                                    String ageScale = "";
                                    String ageOtolith = "";
                                    if (age != null) {
                                        // The age lands in exactly one of the two columns, and
                                        // both columns stay blank when no age is known.
                                        ageScale = (isOto) ? "" : age.toString();
                                        ageOtolith = (isOto) ? age.toString() : "";
                                    }
                                    UdpListelementVO vo = ISP.queryById(new UdpListelementVO(individualVO.getIdSex()));
                                    String sex = "";
                                    if (vo != null) {
                                        sex = vo.getName();
                                    }
                                    // Maturation is blank unless the individual has a value for
                                    // the specialstage property and that value's list guid is in
                                    // the name map.
                                    UdpValueVO udpValueVOspecialstage = udpValueMap.get(individualVO.getId() + ISPReference.getVObjectPropertyId(IndividualVO.class, "specialstage"));
                                    String maturation = null;
                                    if (udpValueVOspecialstage != null) {
                                        maturation = udpListValues.get(udpValueVOspecialstage.getValueUdpListGuid());
                                    }
                                    if (maturation == null) {
                                        maturation = "";
                                    }
                                    // The vo variable is reused here for the stomach fill list
                                    // element; a missing element gives a blank column.
                                    vo = ISP.queryById(new UdpListelementVO(individualVO.getIdStomachFill()));
                                    String stomachfullness = (vo != null) ? vo.getName() : "";
                                    String stomachWeight = (individualVO.getStomachWeight() != null) ? individualVO.getStomachWeight().toString() : "";
                                    String recnr = individualVO.getIndividualNo() != null ? individualVO.getIndividualNo().toString() : "";
                                    writeln(Arrays.asList(country, vessel, cruise, station, stType, year, species,
                                            length,
                                            weight, ageScale, ageOtolith, sex, maturation, stomachfullness, stomachWeight, recnr), biologyout, "\t");
                                }

                            }
                        }
                    }
                }
                task.setOp(task.getOp() + 1);
            }
        }
        // Each writer is flushed and then closed so that buffered rows reach the files.
        catchout.flush();
        catchout.close();
        biologyout.flush();
        biologyout.close();
    }

    /**
     * Joins the items with del, adds no delimiter after the last item, and ends the row with the
     * platform line separator from newLine. Values are written unquoted, so every item must be
     * non-null.
     */
    private void writeln(List<String> items, BufferedWriter out, String del) throws IOException {
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            out.write(item);
            if (i < items.size() - 1) {
                out.write(del);
            }
        }
        out.newLine();
    }

    public void addListener(SyncListener syncListener) {
        listeners.add(syncListener);
    }

    public void removeListener(SyncListener syncListener) {
        // Removes every entry equal to the given listener, so a listener that was added twice is
        // dropped completely.
        listeners.removeIf(listener -> listener.equals(syncListener));
    }

    /**
     * Sends the text to each registered listener in the order they were added; with no listeners,
     * the text is discarded.
     */
    private void setLevelInfo(String s) {
        if (listeners.size() > 0) {
            for (SyncListener listener : listeners) {
                listener.setLevelInfo(s);
            }
        }
    }
}
