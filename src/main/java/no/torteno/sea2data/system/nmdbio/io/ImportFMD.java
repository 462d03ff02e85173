/*
 * Reads a line-oriented text file into a mission's biological data and then checks and completes
 * the catch samples it created. The file is read twice: the first pass only sizes the progress
 * bar, and the second applies the lines in order. In the second pass a SERIES line picks or
 * creates a fish station, SPEC picks a species, and LOT opens or reuses a catch sample. Any other
 * variable then writes a field of an individual in that sample. Parsing state is carried from line
 * to line: the current station, species and sample, the MILLI/CENTI mode, a zero-group flag and a
 * pending F1 sample type. That state means the order of lines decides where each value lands.
 * Reference-list mismatches and unknown variables are reported through the task's state text when
 * a task is present. After the file is read, each new sample gets its counts and weights derived,
 * the system area is saved and the first new station becomes the active item.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.test.biotictest.tests.TestUtil;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.bio.utils.CatchSampleUtils;
import no.torteno.sea2data.bio.utils.FishStationUtils;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.autocorrect.AutoCorrect;
import no.torteno.sea2data.system.nmdbio.levelitem.AgeDeterminationImpl;
import no.torteno.sea2data.system.nmdbio.levelitem.IndividualImpl;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.openide.util.Exceptions;

/**
 * Imports FMD files into a mission.
 *
 */
public class ImportFMD {

  /**
   * Runs the import inside a task dialog; the local job forwards the dialog's task to the
   * four-argument overload, so progress and messages are shown in that dialog.
   */
  public static void readFmdFile(File file, final IMissionBO mission) {
    // The local class captures file and mission, which is why both must be effectively final.
    class ImportJob implements TaskJob {

      @Override
      public void work(TaskBase task) throws TaskException {
        readFmdFile(task, file, mission, false);
      }
    };
    TaskDlg dlg = new TaskDlg(null, "Importerer...", new ImportJob(), true, true, false);
    dlg.startTask();
  }

  /**
   * Runs the import on the calling thread with a null task, so no progress is tracked and every
   * report that error() would write is dropped.
   */
  public static void readFmdFileDirect(File file, final IMissionBO mission, boolean silent) throws TaskException {
    readFmdFile(null, file, mission, silent);
  }

  /**
   * Throws TaskException only for an unreadable SERIES number. That exception leaves the method
   * before the save and the activation at the end run. IOException and NumberFormatException are
   * instead printed, and the save still follows.
   */
  public static void readFmdFile(TaskBase task, File file, final IMissionBO mission, boolean silent) throws TaskException {
    BufferedReader br = null;

    // Remembered so that the first station created by this import becomes the active level item
    // afterwards. It stays null when every SERIES number already existed in the mission.
    IFishStationBO firstImportedStation = null;

    try {

      //First, count the number of valid lines in the file in order to increment the progressbar
      int totalLineCount = 0;
      // A separate reader is used for the counting pass; it is closed in its own finally before
      // the main reader is opened.
      BufferedReader br2 = null;
      String str;
      try {
        // "8859_1" is Java's alias for the ISO-8859-1 charset, so each byte maps to one character.
        br2 = new BufferedReader(new InputStreamReader(new FileInputStream(file), "8859_1"));
        while ((str = br2.readLine()) != null) {
          // This count only sizes the progress bar. Its rule (split on single spaces, at least
          // three parts) is not the same as the main loop's rule for calling doProgress.
          String[] values = str.split(" ");
          if (values.length >= 3) {
            totalLineCount++;
          }
        }
      } finally {
        if (br2 != null) {
          br2.close();
        }
      }



      if (task != null) {
        task.initializeTask(totalLineCount);
        task.setTaskState("Kvalitetskontroll ved dataimport. Denne kontrollen må følges opp med videre testing i Editor.\nTest resultat:\n", true);
      }

      br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "8859_1"));
      // Station selected or created by the latest SERIES line; station variables that appear
      // before the first SERIES are ignored.
      IFishStationBO currentStation = null;
      // Species chosen by the latest SPEC line; a LOT line creates or selects a sample only while
      // this is non-null.
      ISpeciesBO species = null;

      // Sample opened by the latest LOT line. SERIES and SPEC do not reset it, so sample-level
      // lines that come after them and before the next LOT still go to the previous sample.
      ICatchSampleBO sample = null;

      // Set from the species prefix at each SPEC line. It can also become true at LOT under MILLI
      // with F1 value "10", and then stays true until the next SPEC.
      Boolean isZeroGroup = false;
      // Text split off the SPEC name. It is also the first part of the keys in samplesInFile, so
      // the same lot under a different prefix becomes a separate sample.
      String speciesPrefix = null;

      // Toggled by MILLI and CENTI lines and never reset, so the mode carries across samples and
      // stations for the rest of the file.
      Boolean milliMode = false;
      // The value of the latest F1 line. It is applied to every sample created after it, but not
      // to the sample that is already open.
      String sampleType = null;

      String variable;

      // Ids of the samples created from this file
      Set<String> samplesInFile = new HashSet<String>();
      // Create set of CatchSampleBO's from file so we can run checks afterwards on each
      Set<ICatchSampleBO> sampleBOsInFile = new HashSet<ICatchSampleBO>();
      // Counts every physical line, skipped ones included, so the line numbers in messages match
      // the file.
      int line = 0;

      while ((str = br.readLine()) != null) {
        line++;

        // Checked on the untrimmed line, so a header or other line is skipped only when this
        // letter is its very first character.
        if (str.startsWith("[") || str.startsWith("S") || str.startsWith("L") || str.startsWith("P")) {
          continue;
        }
        // With a limit of six, the sixth field keeps the rest of the line, inner spaces included.
        // For example, "1 2 3 SPEC 5 A_B C" gives values[4] = "5" and values[5] = "A_B C". Field 3
        // is the variable name and field 4 its value.
        String[] values = str.trim().split("\\s+", 6);
        // A line with fewer than four fields has no variable name, so it is neither processed nor
        // counted as progress.
        if (values.length < 4) {
          continue;
        }
        if (task != null) {
          task.doProgress();
        }
        // Variable names are matched case-sensitively against the cases below.
        variable = values[3];
        switch (variable) {
          // The mode only affects LENGTH lines read after this one; the condition check later
          // reports samples that mix mm and cm units.
          case "MILLI":
            milliMode = true;
            continue;
          case "CENTI":
            milliMode = false;
            continue;
          case "AGINGSTRUCTURE":
          case "AGESAMPLE":
            if (sample != null) {
              sample.setAgingStructure(values[4]);
            }
            continue;
          case "GROUP":
            if (sample != null) {
              sample.setGroup(values[4]);
            }
            continue;
          case "SAMPLETYPE":
            if (sample != null) {
              sample.setSampleType(values[4]);
            }
            continue;
          case "F1":
            sampleType = values[4];
            continue;
          case "SERIES":
            // A non-numeric serial number stops the whole import with a TaskException rather than
            // skipping the line.
            Integer catchNo = Conversion.safeStringtoIntegerNULL(values[4]);
            if (catchNo == null) {
              throw new TaskException(values[4] + " is not a valid serial no");
            }
            // An existing station with the same catch number is reused, so a second import of the
            // same series adds to it instead of creating a duplicate. Only new stations receive
            // position data, system, area and a gear count of 1.
            currentStation = MissionUtils.getFishStationByCatchNo(mission, catchNo);
            if (currentStation == null) {
              currentStation = mission.insertFishStation(true);
              currentStation.setSerialNo(catchNo);
              if (firstImportedStation == null) {
                firstImportedStation = currentStation;
              }
              //Set position information
              HubLinkInterface hubLink = HubLinkFactory.getHubLinkImplementation(!getSystemArea(mission).isDatabase());
              // The hub link implementation is chosen by whether the mission's system area is a
              // database one; it may fill in the start position before any LAT or LON line is
              // read.
              hubLink.populateFishstationWithPosInformation(currentStation, getSystemArea(mission));
              //Set up system and area/location
              currentStation.setSystem(2);
              // Area and location are worked out from the start position as it stands now, and
              // worked out again after every LAT and LON line.
              setAreaLocation(currentStation);
              //Default only one gear...
              currentStation.setGearCount(1);
            }
            if (task != null) {
              task.setTaskState("\n" + file.getName() + ": SERIENR " + catchNo + "...\n", true);
            }
            continue;
          case "PLATFORM":
            // Station variables on lines with a sixth field are ignored, because each of these
            // cases requires exactly five fields.
            if (currentStation != null && values.length == 5) {
              // The lookup uses the station's start date and time as they stand when this line is
              // read, so DATE and TIME lines placed after it do not affect which platform is
              // found.
              IPlatformBO pl = mission.getRefSys().getPlatformByCallSignal(values[4], currentStation.getStartDateTime());
              if (pl != null) {
                currentStation.setPlatform(pl.getKey());
              }
            }
            continue;
          case "DATE":
            if (currentStation != null && values.length == 5) {
              Integer mt = Ref.getCodeAsInt(mission.getMissionType());
              // For mission type codes 3 and 10 the file's DATE and TIME are stored as the stop;
              // for all others, and when the mission type is not set, they are stored as the start.
              Boolean isStopdate = mt != null && (mt.equals(3) || mt.equals(10));
              // Only the date part is set here; TIME sets the time part through the same
              // start-or-stop rule.
              if (isStopdate) {
                currentStation.setStopDate(IMRdate.strToDate(values[4]));
              } else {
                currentStation.setStartDate(IMRdate.strToDate(values[4]));
              }
            }
            continue;
          // Follows the same mission-type rule as DATE, so under types 3 and 10 the file's time
          // becomes the stop time.
          case "TIME":
            if (currentStation != null && values.length == 5) {
              Integer mt = Ref.getCodeAsInt(mission.getMissionType());
              Boolean isStopdate = mt != null && (mt.equals(3) || mt.equals(10));
              if (isStopdate) {
                currentStation.setStopTime(IMRdate.strToTime(values[4]));
              } else {
                currentStation.setStartTime(IMRdate.strToTime(values[4]));
              }
            }

            continue;
          case "LAT":
            if (currentStation != null && values.length == 5) {
              // Parsed with a decimal point; an unreadable value stores null and the area lookup
              // then runs without a latitude.
              currentStation.setLatitudeStart(Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]));
              setAreaLocation(currentStation);
            }
            continue;
          case "LON":
            if (currentStation != null && values.length == 5) {
              currentStation.setLongitudeStart(Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]));
              setAreaLocation(currentStation);
            }
            continue;
          // Both spellings set the same field, and the later line wins.
          case "GEAR":
          case "EQPCODE":
            if (currentStation != null && values.length == 5) {
              currentStation.setGear(values[4]);
            }
            continue;
          // An unreadable count stores null, which replaces the default of 1 set when the station
          // was created.
          case "GEARCOUNT":
          case "EQPCOUNT":
            if (currentStation != null && values.length == 5) {
              currentStation.setGearCount(Conversion.safeStringtoIntegerNULL(values[4]));
            }
            continue;
          // The start is derived backwards from the stop. It therefore only works when a stop date
          // already exists, which happens when DATE appears earlier under mission type 3 or 10.
          case "SOAKTIME":
            if (currentStation != null && values.length == 5) {
              Double soakTime = Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]);
              currentStation.setSoakTime(soakTime);
              // The combined stop date-time is preferred; when it is null the stop date alone is
              // used, which gives a start counted back from that date's own time value.
              Date stopDateTime = currentStation.getStopDateTime() != null ? currentStation.getStopDateTime() : currentStation.getStopDate();
              if (stopDateTime != null && soakTime != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(stopDateTime);
                // Converts fractional hours to whole minutes by truncating each part: 2.75 hours
                // gives 2*60 + 45 = 165 minutes. An unreadable SOAKTIME value sets no start.
                int nMin = (soakTime.intValue() * 60 + (int) ((soakTime - soakTime.intValue()) * 60));
                // Example: a stop of 12:00 and a soak time of 2.75 hours subtract 165 minutes and
                // give a start of 09:15, possibly on the previous day.
                cal.add(Calendar.MINUTE, -nMin);
                currentStation.setStartDate(cal.getTime());
                // The start time is only set when a stop time is known, so a date-only stop yields
                // only a start date.
                if (currentStation.getStopTime() != null) {
                  currentStation.setStartTime(cal.getTime());
                }
              }
            }
            continue;
          case "FISHDEPMIN":
            if (currentStation != null && values.length == 5) {
              currentStation.setFishingDepthMin(Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]));
            }
            continue;
          case "FISHDEPMAX":
            if (currentStation != null && values.length == 5) {
              currentStation.setFishingDepthMax(Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]));
            }
            continue;
          case "SCOMMENT":
            if (currentStation != null) {
              // The greedy first group makes the match take the text between the last two single
              // quotes. For example, "x SCOMMENT 'a' 'b'" stores "b". A line without two quotes
              // leaves the comment unchanged.
              Pattern p = Pattern.compile("^.*'(.*)'.*$");
              Matcher m = p.matcher(str);
              if (m.matches()) {
                currentStation.setComment(m.group(1));
              }
            }
            continue;

          // SPEC lines are only used once a station exists. The name is read from the sixth field
          // and needs that field to be present.
          case "SPEC":
            if (currentStation == null) {
              continue;
            }
            String s = values[5];
            String specCode = s;
            speciesPrefix = null;
            // The separators are tried in order and only the first one found is used. With "-" the
            // prefix comes before it, for example "0_gr-SILD" gives prefix "0_gr" and code "SILD".
            // With ">" or "_O_" the code comes before it and the prefix keeps the separator, for
            // example "X>Y" gives code "X" and prefix ">Y".
            for (String split : Arrays.asList("-", ">", "_O_")) {
              if (s.contains(split)) {
                if (split.equals("-")) {
                  specCode = s.substring(s.indexOf("-") + split.length());
                  speciesPrefix = s.substring(0, s.indexOf(split));
                } else {
                  specCode = s.substring(0, s.indexOf(split));
                  speciesPrefix = s.substring(s.indexOf(split));
                }
                break;
              }
            }
            // Underscores become spaces only in the species code, so "A_B" is looked up as "A B"
            // while the prefix keeps its underscores.
            specCode = specCode.replaceAll("_", " ");
            // Decided before the unknown-species fallback replaces the prefix, so that fallback
            // never changes the zero-group flag.
            isZeroGroup = isZeroGroupSpecifiedInSpeciesName(speciesPrefix);
            // The Norwegian name is tried first and then the Latin name; if both fail, the
            // "UKJENT" species is used and the whole code becomes the prefix, so it ends up in the
            // sample comment.
            species = mission.getRefSys().getSpeciesByNorwegianName(specCode, false);
            if (species == null) {
              species = mission.getRefSys().getSpeciesByLatinName(specCode, false);
            }
            if (species == null) {
              species = mission.getRefSys().getSpeciesByNorwegianName("UKJENT", false);
              speciesPrefix = specCode;
              if (task != null) {
                task.setTaskState("Art " + specCode + " finnes ikke i referanse listen.\n", true);
              }
            }
            // A zero-group entry for the unstocked "sild" species is switched to the same name
            // with stock "G03".
            if (isZeroGroup && species != null && species.getNorwegianName().equalsIgnoreCase("sild")
                    && (species.getStock() == null || species.getStock().isEmpty())) {
              species = mission.getRefSys().getSpeciesByNorwegianNameAndStock("sild", "G03");
            }
            continue;
          // A sample is reused only if this import created it under the same prefix and address.
          // Returning later to the same species and lot appends to that sample, while a matching
          // sample that was already in the station gets a new sample next to it.
          case "LOT":
            if (currentStation != null && species != null) {
              // An unreadable lot number is passed on as null, both to the lookup and to the new
              // sample's number.
              Integer sampleNo = Conversion.safeStringtoIntegerNULL(values[4]);
              ICatchSampleBO askSample = FishStationUtils.getCatchSampleBySpeciesAndSampleNo(currentStation, species, sampleNo);
              if (askSample != null && samplesInFile.contains((speciesPrefix != null ? speciesPrefix : "") + askSample.getAdress())) {
                sample = askSample;
              } else {
                sample = currentStation.insertCatchSample();
                // Only samples created here are collected for the checks after the file is read;
                // reused samples are already in the set.
                sampleBOsInFile.add(sample);
                sample.setSpecies(species.getKey());
                sample.setSampleNumber(sampleNo);
                samplesInFile.add((speciesPrefix != null ? speciesPrefix : "") + sample.getAdress());
                // Add speciesPrefix to comment
                if (speciesPrefix != null) {
                  sample.setComment(speciesPrefix);
                  if (isZeroGroup) {
                    error(task, "INFO: Bruk av " + speciesPrefix + "-" + species.getNorwegianName().toUpperCase() + " i linje " + line + " kan evt. erstattes med bruk av " + species.getNorwegianName().toUpperCase() + ", MILLI og Gruppe 10 må settes manuelt i Editor.\n");
                  }
                }
                // The pending F1 value is applied to each new sample. Under MILLI, an F1 of "10"
                // also switches the zero-group flag on for this and later lots of the same SPEC.
                if (sampleType != null) {
                  sample.setSampleType(sampleType);
                  if (milliMode && sampleType.equals("10")) {
                    isZeroGroup = true;
                  }
                }
                // Zero-group samples get group "10"; a GROUP line read later can still overwrite
                // it.
                if (isZeroGroup) {
                  sample.setGroup("10");
                }
                // Conservation and product type default to "1". Length measurement defaults to "E"
                // and product type to null for the two species named in the helpers below.
                sample.setConservation("1");
                sample.setProductType("1");
                sample.setLengthMeasurement(getLengthMeasurementFromSpecies(species));
                sample.setSampleProductType(getSampleProductType(species));
              }

            }
            continue;
          // Repeated TOTAL_WEIGHT lines for one sample add up. For example, 1.2 then 0.8 gives 2.0
          // kg. Zero and unreadable values are skipped, and rounding to 9 decimals trims
          // floating-point noise from the sums.
          case "TOTAL_WEIGHT":
            if (sample == null) {
              continue;
            }
            Double d = Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]);
            if (d != null && d != 0) {
              if (sample.getWeight("kg") != null) {
                d += sample.getWeight("kg");
              }
              sample.setWeight(Calc.roundTo(d, 9), "kg");
            }
            continue;

          case "COUNT":
          case "ANTALL":
            if (sample == null) {
              continue;
            }
            // Counts add up the same way. An unreadable value is skipped.
            Integer d2 = Conversion.safeStringtoIntegerNULL(values[4]);
            if (d2 == null) {
              continue;
            }
            // Example: COUNT 10 followed by ANTALL 5 for the same sample stores 15.
            if (sample.getCount() != null) {
              d2 += sample.getCount();
            }
            sample.setCount(d2);
            continue;
          // Accumulates into the length sample weight in the same way as TOTAL_WEIGHT, skipping
          // zero and unreadable values.
          case "SAMPLE_WEIGHT":
            if (sample == null) {
              continue;
            }
            Double d3 = Conversion.safeStringtoDoubleNULLEnglishFormat(values[4]);
            if (d3 != null && d3 != 0) {
              if (sample.getLengthSampleWeight("kg") != null) {
                d3 += sample.getLengthSampleWeight("kg");
              }
              sample.setLengthSampleWeight(Calc.roundTo(d3, 9), "kg");
            }
            continue;
          // Uses the same last-quoted-text rule as SCOMMENT, but writes to the open sample.
          case "CCOMMENT":
            if (sample != null) {
              Pattern p = Pattern.compile("^.*'(.*)'.*$");
              Matcher m = p.matcher(str);
              if (m.matches()) {
                sample.setComment(m.group(1));
              }
            }
            continue;
          // END lines are matched explicitly so they never reach the individual handling and its
          // unknown-variable report.
          case "END":
            continue;
          default:
            // Every remaining variable is an individual-level value, so it needs an open sample
            // and a species with a Norwegian name; the SPESK cases below switch on that name.
            if (sample == null || species == null || species.getNorwegianName() == null) {
              continue;
            }
            if (variable.equals("ICOMMENT")) {
              // The second group is the text after the closing quote and one more character. For
              // example, "... ICOMMENT 'soft' 7" gives comment "soft" for individual 7. When there
              // is no match or no number, the line falls through to the generic path below.
              Pattern p = Pattern.compile("^.*'(.*)'.(.*).*$");
              Matcher m = p.matcher(str);
              if (m.matches()) {
                Integer no = Conversion.safeStringtoIntegerNULL(m.group(2));
                if (no != null) {
                  IIndividualBO ind = CatchSampleUtils.getIndividualByIndividualNo(sample, no);
                  // A comment for an individual that does not exist is dropped, and no individual
                  // is created for it.
                  if (ind != null) {
                    ind.setComment(m.group(1));
                  }
                  continue;
                }
              }
            }

            // The individual number comes from the sixth field; the first line naming a new number
            // creates that individual, and later lines update it.
            Integer no = Conversion.safeStringtoIntegerNULL(values[5]);
            IIndividualBO ind = CatchSampleUtils.getIndividualByIndividualNo(sample, no);
            if (ind == null) {
              ind = sample.insertIndividual();
              // Product type is "" for mission types 9 and 13 and "1" otherwise, but the sample's
              // own product type code replaces either when it is set.
              Integer mt = Ref.getCodeAsInt(mission.getMissionType());
              String pt = mt != null && (mt == 9 || mt == 13) ? "" : "1";
              if (sample.getSampleProductType() != null) {
                pt = Ref.getCode(sample.getSampleProductType());
              }
              ind.setProductType(pt);
              ind.setSpecimenNo(no);
            }
            String indValue = values[4];
            switch (variable) {
              case "VEKT":
              case "WEIGHT":
                // Individual weights are read in kg; zero and unreadable values leave any earlier
                // weight unchanged.
                Double w = Conversion.safeStringtoDoubleNULLEnglishFormat(indValue);
                if (w != null
                        && w != 0) {
                  ind.setWeight(w, "kg");
                }
                break;
              case "FATPERCENT":
              case "FETTPROSENT":
                Double f = Conversion.safeStringtoDoubleNULLEnglishFormat(indValue);
                if (f != null
                        && f != 0) {
                  ind.setFatPercent(f);
                }
                break;

              case "LENGDE":
              case "LENGTH":
                Double l = Conversion.safeStringtoDoubleNULLEnglishFormat(indValue);
                if (l == null) {
                  break;
                }
                // The unit code follows the branches below. Under MILLI or for zero group it is
                // "1". Otherwise a value up to 50 keeps its decimals with "2", and a larger value
                // is truncated with "3", for example 63.8 becomes 63.
                String lUnit = "3";
                if (milliMode || isZeroGroup) {
                  lUnit = "1"; // mm
                } else if (l <= 50) {
                  lUnit = "2"; // cm
                  // l is in cm                            
                } else if (l > 50) {
                  Integer li = l.intValue();
                  l = (double) li;
                }
                ind.setLengthUnit(lUnit);
                // The number is taken as mm only for zero group under CENTI; in every other case,
                // MILLI included, it is stored as cm. For example, MILLI with 45 stores 45 cm with
                // unit code "1".
                Boolean numberInMM = isZeroGroup && (milliMode == false);
                ind.setLength((double) l, numberInMM ? "mm" : "cm");
                break;

              case "KJØNN":
              case "SEX":
                // The reference check only reports a mismatch; the value is stored either way,
                // which holds for every checkListValue call here.
                checkListValue(task, line, ind.getRefSys(), "sex", indValue);
                ind.setSex(indValue);
                break;

              case "STADIUM":
              case "STAGE":
                ind.setStage(indValue);
                checkListValue(task, line, ind.getRefSys(), "stage", indValue);
                break;

              case "GENETIKKNR":
              case "GENETICSNUMBER":
                ind.setGeneticsNumber(Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "SPESIALSTADIUM":
              case "SPESIALST":
              case "SPESIALST.":
                // Special-stage tables depend on species, sex and station start date (today when
                // none is set), so SEX should precede this variable for the right tables to be
                // used.
                Date fDate = ind.getCatchSample().getFishStation().getStartDate();
                if (fDate==null) {
                    fDate = new Date();
                }
                List<String> tables = IndividualImpl.getTableNames("specialstage", species, Ref.getCodeAsInt(ind.getSex()), fDate);
                if (tables != null && !tables.isEmpty()) {
                  checkListValue(task, line, ind.getRefSys(), tables, indValue);
                  ind.setSpecialStage(indValue);
                } else {
                  // When no table exists, the value is not stored and the error names the species
                  // and the sex code, or "blank" when no sex is set.
                  Integer i = Ref.getCodeAsInt(ind.getSex());
                  error(task, "FEIL i linje " + line + ": Spesialstadieliste eksisterer ikke for kombinasjonen art=" + ind.getCatchSample().getSpecies().getNorwegianNameWithStock() + " og kjønn=" + (i == null ? "blank" : i) + ".\n");
                }
                break;
              case "FETT":
                checkListValue(task, line, ind.getRefSys(), "fat", indValue);
                ind.setFat(indValue);
                break;
              case "MAGEFL":
              case "MAGE":
                checkListValue(task, line, ind.getRefSys(), "stomachfill", indValue);
                ind.setStomachFillField(indValue);
                break;
              case "FORD.GR.":
              case "FORD.GR":
                checkListValue(task, line, ind.getRefSys(), "digestion", indValue);
                ind.setDigestion(indValue);
                break;
              case "LEVER":
                checkListValue(task, line, ind.getRefSys(), "liver", indValue);
                ind.setLiver(indValue);
                break;

              case "PARASITT":
                checkListValue(task, line, ind.getRefSys(), "liverparasite", indValue);
                ind.setLiverParasite(indValue);
                break;
              // The meaning of the SPESK variables depends on the species name in upper case; for
              // species not listed, the value is silently ignored.
              case "SPESK1":
                switch (species.getNorwegianName().toUpperCase()) {
                  case "KOLMULE":
                    checkListValue(task, line, ind.getRefSys(), "swollengills", indValue);
                    ind.setSwollenGills(indValue);
                    break;
                  case "TORSK":
                    checkListValue(task, line, ind.getRefSys(), "blackspot", indValue);
                    ind.setBlackSpot(indValue);
                    break;
                  case "KONGEKRABBE":
                    checkListValue(task, line, ind.getRefSys(), "lengthmeasurement", indValue);
                    // For this species the value sets the sample's length measurement rather than
                    // a field of the individual.
                    sample.setLengthMeasurement(indValue);
                    break;
                }
                break;
              case "SPESK2":
                switch (species.getNorwegianName().toUpperCase()) {
                  case "SILD":
                  case "SILD.G03":
                  case "SILD.G05":
                  case "SILD.G07":
                  case "BRISLING":
                    checkListValue(task, line, ind.getRefSys(), "fungusspores", indValue);
                    ind.setFungusSpores(indValue);
                    break;
                  case "TORSK":
                    checkListValue(task, line, ind.getRefSys(), "gillworms", indValue);
                    ind.setGillWorms(indValue);
                    break;
                }
                break;
              case "SPESK3":
                switch (species.getNorwegianName().toUpperCase()) {
                  case "SILD":
                  case "SILD.G03":
                  case "SILD.G05":
                  case "SILD.G07":
                  case "BRISLING":
                    checkListValue(task, line, ind.getRefSys(), "fungusouter", indValue);
                    ind.setFungusOuter(indValue);
                    break;
                }
                break;
              case "SPESK4":
                switch (species.getNorwegianName().toUpperCase()) {
                  case "SILD":
                  case "SILD.G03":
                  case "SILD.G05":
                  case "SILD.G07":
                  case "BRISLING":
                    checkListValue(task, line, ind.getRefSys(), "fungusheart", indValue);
                    ind.setFungusHeart(indValue);
                    break;
                }
                break;
              // Integer-valued variables store null when the value is unreadable, replacing any
              // earlier value.
              case "VIRVLER":
                ind.setVertebrae(Conversion.safeStringtoIntegerNULL(indValue));
                break;

              case "ALDER":
                ind.setAge(Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "G:ALDER":
              case "G.ALDER":
              case "GYTEALDER":
                ind.setSpawningAge(Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "GYTESONER":
              case "G.SONER":
                ind.setSpawningZones(Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "LESBARHET":
                checkListValue(task, line, ind.getRefSys(), "readability", indValue);
                ind.setReadability(indValue);
                break;
              // The reference table for otolith type is chosen from the species' Norwegian name.
              case "TYPE":
                String specno = ind.getCatchSample().getSpecies().getNorwegianName();
                checkListValue(task, line, ind.getRefSys(), AgeDeterminationImpl.resolveOtolithType(specno), indValue);
                ind.setOtolithType(indValue);
                break;
              case "RAND":
                checkListValue(task, line, ind.getRefSys(), "otolithedge", indValue);
                ind.setOtolithEdge(indValue);
                break;
              case "KJERNE":
                checkListValue(task, line, ind.getRefSys(), "otolithcentre", indValue);
                ind.setOtolithCentre(indValue);
                break;

              case "KALIBR":
              case "KALIBR.":
                ind.setCalibration(Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE1":
                ind.setGrowthZone(1, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE2":
                ind.setGrowthZone(2, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE3":
                ind.setGrowthZone(3, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE4":
                ind.setGrowthZone(4, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE5":
                ind.setGrowthZone(5, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE6":
                ind.setGrowthZone(6, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE7":
                ind.setGrowthZone(7, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE8":
                ind.setGrowthZone(8, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONE9":
                ind.setGrowthZone(9, Conversion.safeStringtoIntegerNULL(indValue));
                break;
              case "VEKSTSONETOT":
                ind.setGrowthZonesTotal(Conversion.safeStringtoIntegerNULL(indValue));
                break;
              // Only positive tag numbers are stored; zero, negative and unreadable values leave
              // the tag number unchanged.
              case "MERKENR":
                Integer i = Conversion.safeStringtoIntegerNULL(indValue);
                if (i != null && i > 0) {
                  ind.setTagNo(i);
                }
                break;
              case "MERKETYPE":
                ind.setTagType(indValue);
                break;
              case "GONADEVEKT":
              case "GONADEMENGDE":
                Double gw = Conversion.safeStringtoDoubleNULLEnglishFormat(indValue);
                // A zero gonad weight is stored as null, while LEVERMENGDE stores zero as it
                // stands.
                if (gw != null && gw == 0) {
                  gw = null;
                }
                ind.setGonadWeight(gw, "kg");
                break;
              case "LEVERMENGDE":
                ind.setLiverWeight(Conversion.safeStringtoDoubleNULLEnglishFormat(indValue), "kg");
                break;
              // These variables are accepted without storing anything, so they are not reported as
              // unknown.
              case "SERIEKODE":
                // Ignore
                break;
              case "SLØYDVEKT":
                // Ignore
                break;
              // An unknown variable is reported with a "LINJE" prefix; by this point the
              // individual has already been created.
              default:
                error(line, task, "FEIL: Ukjent variable " + variable + " i FMD fil.\n");
            }
        }
      }
      // Check catchsamples
      for (ICatchSampleBO cs : sampleBOsInFile) {
        // Only samples created in this import are checked; HashSet iteration gives no fixed order,
        // so their messages can come in any order.
        onCatchsampleImportedByFMD(task, cs);
      }
    } catch (IOException | NumberFormatException ex) {
      // The exception is printed and the loop ends early, but the save and activation after the
      // finally block still run on the partial data.
      Exceptions.printStackTrace(ex);
    } finally {
      try {
        if (br != null) {
          br.close();
        }
      } catch (IOException ex) {
        Exceptions.printStackTrace(ex);
      }
    }
    ((BaseLBO) mission).getItem().getSystemArea().save(null);

    // if first imported station, set as active object
    if (firstImportedStation != null) {
      ((BaseLBO) mission).getItem().getEf().setActiveLevelItem(((BaseLBO) firstImportedStation).getItem());
    }
  }

  /**
   * Shortcut for messages that already carry their line number in the text.
   */
  private static void error(TaskBase task, String error) {
    error(null, task, error);
  }

  /**
   * Adds a "LINJE n, " prefix when a line is given and makes sure the message ends with a newline;
   * without a task nothing is reported.
   */
  private static void error(Integer line, TaskBase task, String error) {
    if (task != null) {
      if (line != null) {
        error = "LINJE " + line + ", " + error;
      }
      if (!error.endsWith("\n")) {
        error = error + "\n";
      }
      task.setTaskState(error, true);
    }
  }

  /**
   * Returns null, after logging at SEVERE, when the mission is null or not a BaseLBO; callers here
   * use the result without a null check.
   */
  private static NMDBIOSystemArea getSystemArea(IMissionBO mission) {
    if (mission instanceof BaseLBO) {
      return (NMDBIOSystemArea) ((BaseLBO) mission).getItem().getSystemArea();
    } else if (mission == null) {
      Logger.getLogger(LevelItemStorageDatabaseImpl.class.getName()).severe("Something went wrong when we tried to get the system area. IMissionBO is null");
    } else {
      Logger.getLogger(LevelItemStorageDatabaseImpl.class.getName()).log(Level.SEVERE, "Something went wrong when we tried to get the system area. IMissionBO is not a BaseLBO but a : {0}", mission.getClass().getCanonicalName());
    }
    return null;
  }

  /**
   * Case-insensitive match against the listed spellings. Prefixes from the ">" and "_O_" splits
   * keep the separator, so only the "-" form of a SPEC name can mark a zero group.
   */
  private static Boolean isZeroGroupSpecifiedInSpeciesName(String speciesPrefix) {
    return (speciesPrefix != null && (speciesPrefix.equalsIgnoreCase("0_gr")
            || speciesPrefix.equalsIgnoreCase("0 gr")
            || speciesPrefix.equalsIgnoreCase("0")
            || speciesPrefix.equalsIgnoreCase("ogr")
            || speciesPrefix.equalsIgnoreCase("o_gr")
            || speciesPrefix.equalsIgnoreCase("o gr")
            || speciesPrefix.equalsIgnoreCase("o")
            || speciesPrefix.equalsIgnoreCase("ogr")));
  }

  /**
   * Falls back to "E" when the species has no expected length measurement, except for the two
   * names checked, which keep null.
   */
  private static String getLengthMeasurementFromSpecies(ISpeciesBO species) {
    String lMeas = Bio.getExpectedLengthMeasurment(species);
    String noName = Bio.getNoName(species);
    if (lMeas == null && !"BRENNMANET".equals(noName) && !"BLÅ BRENNMANET".equals(noName)) {
      return "E";
    } else {
      return lMeas;
    }
  }

  /**
   * The two names checked get no sample product type; every other species gets "1", which new
   * individuals then inherit.
   */
  private static String getSampleProductType(ISpeciesBO species) {
    String noName = Bio.getNoName(species);
    if ("BRENNMANET".equals(noName) || "BLÅ BRENNMANET".equals(noName)) {
      return null;
    } else {
      return "1";
    }
  }

  /**
   * Renumbers the individuals so that those for which Bio.isVIndividual(ii, true, true) holds come
   * first, then the rest, each group kept in list order. For example, specimens 1 (other), 2 and 3
   * (both matching) give m = 4; 1 becomes 5, then 2 and 3 become 1 and 2, and 5 becomes 3.
   */
  private static void reOrderIndividuals(ICatchSampleBO cs) {
    int m = 0;
    for (IIndividualBO ii : cs.getIndividuals()) {
      m = Math.max(m, ii.getSpecimenNo());
    }
    m += 1;
    // Moving the non-matching individuals to m or above separates the two groups by number alone
    // for the next two loops.
    for (IIndividualBO ii : cs.getIndividuals()) {
      if (!Bio.isVIndividual(ii, true, true)) {
        ii.setSpecimenNo(ii.getSpecimenNo() + m);
      }
    }
    int idx = 1;
    for (IIndividualBO ii : cs.getIndividuals()) {
      if (ii.getSpecimenNo() < m) {
        ii.setSpecimenNo(idx++);
      }
    }
    for (IIndividualBO ii : cs.getIndividuals()) {
      if (ii.getSpecimenNo() >= m) {
        ii.setSpecimenNo(idx++);
      }
    }
    // Sorting by specimen number afterwards makes the list order match the new numbers.
    if (cs.getIndividuals().size() > 1) {
      ((BaseLBO) cs).getItem().sort("individual", "specimenno", true, false);
    }
  }

  /**
   * Because LAT and LON arrive on separate lines, the first call may run with one coordinate still
   * null.
   */
  private static void setAreaLocation(IFishStationBO currentStation) {
    AutoCorrect.setAreaLocationFromPos(currentStation, currentStation.getLatitudeStart(), currentStation.getLongitudeStart());
  }

  private static void checkListValue(TaskBase task, int line, IRefSys refSys, Object table, String indValue) {
    // The table is either a single table name or a list of names, as passed for special stages.
    IRefBO item = (table instanceof String ? refSys.getItemByTableNameAndKey((String) table, indValue) : refSys.getItemByTableNamesAndKey((List<String>) table, indValue));

    if (item == null) {
      Double i = Conversion.safeStringtoDoubleNULL(indValue);
      // Values that parse to numeric zero, such as "0" or "0.0", are accepted without a report
      // even when not in the list.
      if (i != null && i == 0) {
        return;
      }
      error(task, "FEIL i linje " + line + ": Verdi " + indValue + " finnes ikke i referanse liste '" + table + "'\n");
    }
  }

  public static void onCatchsampleImportedByFMD(TaskBase task, ICatchSampleBO cs) {
    // Cached values are dropped first so that the condition and sum tests below read the values
    // set during this import.
    cs.clearCache(); // Clear cache so tests will be made on current values

    // A fish sample without individuals gets only this notice; the renumbering, counts, weight
    // sums and count estimate are all skipped.
    if (cs.getIndividuals().isEmpty() && Bio.isFish(cs.getSpecies())) {
      error(task, "INFO: Prøve " + cs.getKeyAsString() + " er fisk og har ingen lengdemålinger.\n");
      return;
    }

    // Renumbering comes first so the specimen numbers in later warnings refer to the final
    // numbering.
    reOrderIndividuals(cs);
    //SUM WEIGHT AND CONDITION
    Double sumw = null;
    // These counters stay null unless a qualifying individual exists, so samples without such
    // individuals get null counts rather than zero.
    Integer lsc = null;
    Integer isc = null;
    Integer isw = null;

    // CHECK CONDITION 
    Double l3 = TestUtil.getSumOfLCube(cs);
    Double weight = cs.getLengthSampleWeight("g");
    Double minCond = cs.getSpecies().getMinCond();
    // The accepted range is half of the species minimum and 1.5 times its maximum, with defaults
    // of 0.001 and 40. For example, min 0.6 and max 1.4 accept 0.3 to 2.1.
    minCond = (minCond == null ? 0.001 : 0.5 * minCond);
    Double maxCond = cs.getSpecies().getMaxCond();
    maxCond = (maxCond == null ? 40.0 : 1.5 * maxCond);
    Double cond = Calc.roundTo(TestUtil.getCond(weight, l3), 5);
    if (cond != null && cond != 0 && (cond < minCond || cond > maxCond)) {
      String cstr = cond < minCond ? "lav" : "høy";
      error(task, "FEIL: Prøve Kondisjon " + cond + " ved " + cs.getKeyAsString() + " er for " + cstr + ", dette kan skyldes feil i inntasting eller at MILLI og CENTI er brukt på feil måte.\n");
    }

    //SUM UP WEIGHT
    Set<Integer> lenIntervals = new HashSet<>();

    // An individual with no length or length zero is reported but still counted below by its other
    // values.
    for (IIndividualBO i : cs.getIndividuals()) {
      if (i.getLength() == null || i.getLength() == 0) {
        error(task, "ADVARSEL: Prøve " + cs.getKeyAsString() + ", individ " + i.getSpecimenNo() + " mangler lengde.\n");
      }
      // Collects the unit codes so that a mix of code "1" (mm) with any other code can be reported
      // after the loop.
      Integer lenInt = Ref.getCodeAsInt(i.getLengthUnit());
      if (lenInt != null) {
        lenIntervals.add(lenInt);
      }
      // Only individuals matching Bio.isVIndividual count toward the specimen count, the weighed
      // count and the weight sum.
      if (Bio.isVIndividual(i, true, true)) {
        if (isc == null) {
          isc = 0;
        }
        isc++;
        Double w = i.getWeight("kg");
        if (w != null) {
          if (isw == null) {
            isw = 0;
          }
          isw++;
          if (sumw == null) {
            sumw = 0.0;
          }
          sumw += w;
        }
      }

      // Any individual with a length counts toward the length sample count, whether or not it
      // matches the test above.
      Double l = i.getLength("cm");
      if (l != null) {
        if (lsc == null) {
          lsc = 0;
        }
        lsc++;
      }
    }
    if (lenIntervals.contains(1) && lenIntervals.size() > 1) {
      error(task, "FEIL: Prøve " + cs.getKeyAsString() + " inneholder individer med både mm og cm intervall. Dette kan skyldes at MILLI eller CENTI er brukt underveis i prøven. MILLI og CENTI må settes hhv før og etter alle lengdemålingene i prøven.\n");
    }
    // Both counts are always written, so values already on the sample are replaced, including by
    // null.
    cs.setLengthSampleCount(lsc);
    cs.setSpecimenSampleCount(isc);
    // A system-area setting decides whether the sum of individual weights replaces the sample
    // weight.
    Boolean useSum = getSystemArea(cs.getFishStation().getMission()).isSumUpLengtSampleWeightOnImport();
    if (isw != null && sumw != null && lsc != null) {
      Double lsw = cs.getLengthSampleWeight("kg");
      // Example: individual weights summing to 1.0 kg against a SAMPLE_WEIGHT of 0.9 kg give 0.1 /
      // 0.9 * 100 = 11.11 percent, which is above 11 and is reported.
      if (isw >= lsc) { // Sum only legal if all individual weights exists
        if (lsw != null) {
          Double pct = Calc.roundTo((Math.abs(sumw - lsw) / lsw) * 100, 2);
          if (pct > 11) {
            error(task, "ADVARSEL: Prøve " + cs.getKeyAsString() + " med SAMPLE_WEIGHT = " + lsw + " og sum av individvekter =" + Calc.roundTo(sumw, 6) + ", dette gir avvik " + pct + " prosent.\n");
          }
        }
        if (useSum) {
          cs.setLengthSampleWeight(Calc.roundTo(sumw, 9), "kg");
        }
      }
    }

    // CHECK WEIGHT
    if (cs.getWeight() == null) {
      // Missing weights and sample weights are only reported; the import keeps the sample either
      // way.
      error(task, "INFO: Prøve " + cs.getKeyAsString() + " mangler totalvekt.\n");
    }

    // CHECK SAMPLE WEIGHT
    if (cs.getLengthSampleWeight() == null && cs.getIndividuals().size() > 0) {
      error(task, "INFO: Prøve " + cs.getKeyAsString() + " mangler prøvevekt.\n");
    }

    // Calculate estimated count - if count is missing
    if (cs.getCount() == null && cs.getWeight() != null && cs.getLengthSampleWeight() != null
            && cs.getLengthSampleWeight() > 0 && cs.getLengthSampleCount() != null && cs.getLengthSampleCount() > 0
            && cs.getWeight() >= cs.getLengthSampleWeight()) {
      // Estimates the count from the weight ratio times the length sample count. For example, 12
      // kg over 3 kg times 50 gives 200. Adding 0.499999 before truncating rounds to the nearest
      // integer, with exact halves rounding down, so 200.5 gives 200.
      cs.setCount((int) (.499999 + (cs.getWeight() / cs.getLengthSampleWeight()) * cs.getLengthSampleCount()));
    }
  }
}
