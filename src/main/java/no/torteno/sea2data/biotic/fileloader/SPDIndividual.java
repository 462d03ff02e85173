/*
 * Parses one fixed-width individual record of an SPD biotic file into text fields and builds from
 * them an individual with its UDP values, an age determination and a marking. Each is written to
 * ISPDStorage when the inherited isDbAccess() is true. The constructor only cuts columns. update,
 * also reached through convert, decodes codes against UDP lists dated by the fish station,
 * converts units, checks whether the individual already exists, and then inserts or updates it.
 * extractAgeInfo and extractMarking need the IndividualBO that update returned, so they run after
 * it. offset shifts the fish number, and addPartNoToStomachs numbers the stomachs list per prey
 * taxon.
 */
package no.torteno.sea2data.biotic.fileloader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.MarkingVO;
import no.torteno.sea2data.biotic.vo.SampleBO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyTaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

public class SPDIndividual extends SPDBase {

	private final static Logger LOG = Logger.getLogger(SPDIndividual.class.getName());
	/**
	 * Raw fixed-width fields, each cut from the line at a fixed column range in the constructor
	 * and kept as text until update, extractAgeInfo or extractMarking convert them.
	 */
	private final String fishNo;
	private final String measurementType;
	private final String weightVolume;
	/**
	 * Not final because the constructor may overwrite the column value with "1" after reading it.
	 */
	private String lengthMeasurementType;
	private final String length;
	/**
	 * Holds the result of the first successful convertedLength call, so later calls skip the parse
	 * and division; a blank length is never cached.
	 */
	private Double lengthCached;
	private final String fat;
	private final String sex;
	private final String stadium;
	private final String specialStadium;
	private final String stomachFilling;
	private final String digestion;
	private final String liverSize;
	private final String parasite;
	private final String specialCode;
	private final String vertebrae;
	private final String age;
	private final String spawnAge;
	private final String spawnZones;
	private final String readability;
	private final String type;
	private final String edge;
	private final String core;
	private final String calibration;
	private final String growthZones;
	private final String tagType;
	private final String serialCode;
	private final String tagNo;

	/**
	 * Unit code for the gonad, liver and stomach weights, read only when the line reaches column
	 * 110.
	 */
	private final String weightVolumeExtra;
	private final String gonad;
	private final String liver;
	private final String gutted;
	private final String stomach;
	/**
	 * Added to the parsed fish number in getFishNo and update; it must be set before those calls
	 * to affect the stored individual number.
	 */
	private int offset = 0;
	/**
	 * Prey entries attached to this individual by the caller; addPartNoToStomachs assigns their
	 * part numbers.
	 */
	private List<SPDStomach> stomachs = new ArrayList<>();

	/**
	 * True when the trimmed line ends at or before column 53, where the length field ends, and the
	 * weight/volume field is blank, meaning the record carries a length and nothing after it.
	 */
	public boolean hasLengthOnly() {
		return this.getStr().trim().length() <= 53 && this.weightVolume.trim().isEmpty();
	}

	public SPDIndividual(String line, ISPDStorage storage) {
		super(line, storage);
		int len = line.length();
		// Columns are zero-based and end-exclusive, so 40 to 43 is a three-character fish number.
		fishNo = Conversion.safeSubstring(line, 40, 43);
		measurementType = Conversion.safeSubstring(line, 43, 44);
		weightVolume = Conversion.safeSubstring(line, 44, 49);
		this.lengthMeasurementType = Conversion.safeSubstring(line, 49, 50);
		// When the inherited zero-group check on the species name is true, the length type is
		// forced to "1", which makes convertedLength divide by 1000 and update use step size
		// 0.001.
		if (isZeroGroupSpecifiedInSpeciesName()) {
			this.lengthMeasurementType = "1";
		}
		length = Conversion.safeSubstring(line, 50, 53);
		fat = Conversion.safeSubstring(line, 53, 54);
		// Sex is read with a plain substring only when the line is long enough to contain column
		// 54; shorter lines get an empty sex, which update treats as code 0.
		if (len >= 55) {
			sex = line.substring(54, 55);
			if (!sex.trim().isEmpty()) {
				Integer sexCode = Conversion.safeStringtoIntegerNULL(sex);
				// A numeric sex code above 2 is only flagged in the level info here, with a "SEX:"
				// marker; update reports it again when it fails the 0/1/2 check.
				if (sexCode != null && sexCode > 2) {
					this.setLevelInfo("SEX:" + sex + ":");
				}
			}
		} else {
			sex = "";
		}
		stadium = Conversion.safeSubstring(line, 55, 56);
		specialStadium = Conversion.safeSubstring(line, 56, 58);
		stomachFilling = Conversion.safeSubstring(line, 58, 59);
		digestion = Conversion.safeSubstring(line, 59, 60);
		liverSize = Conversion.safeSubstring(line, 60, 61);
		parasite = Conversion.safeSubstring(line, 61, 62);
		// Pads specialCode to exactly four characters whatever the line length, for example a
		// 64-character line gives two read characters plus two spaces. handleSpecialCodes and
		// getV63 rely on this to take substrings 0 to 4 without bounds errors.
		if (len < 63) {
			specialCode = "    ";
		} else if (len == 63) {
			specialCode = line.substring(62, 63) + "   ";
		} else if (len == 64) {
			specialCode = line.substring(62, 64) + "  ";
		} else if (len == 65) {
			specialCode = line.substring(62, 65) + " ";
		} else {
			specialCode = line.substring(62, 66);
		}
		vertebrae = Conversion.safeSubstring(line, 66, 68).trim();
		age = Conversion.safeSubstring(line, 68, 70).trim();
		spawnAge = Conversion.safeSubstring(line, 70, 72).trim();
		spawnZones = Conversion.safeSubstring(line, 72, 74).trim();
		readability = Conversion.safeSubstring(line, 74, 75);
		type = Conversion.safeSubstring(line, 75, 76);
		edge = Conversion.safeSubstring(line, 76, 77);
		core = Conversion.safeSubstring(line, 77, 78);
		calibration = Conversion.safeSubstring(line, 78, 80);
		growthZones = Conversion.safeSubstring(line, 80, 100);
		tagType = Conversion.safeSubstring(line, 100, 101);
		// Serial code and tag number are cut only when the line reaches column 103; otherwise both
		// stay empty so extractMarking and the fat-percent branch in update see them as blank.
		if (len >= 103) {
			this.serialCode = Conversion.safeSubstring(line, 101, 103);
			this.tagNo = Conversion.safeSubstring(line, 103, 109);
		} else {
			this.serialCode = "";
			this.tagNo = "";
		}
		// The extra-weight unit and the gonad weight need at least 110 characters; liver, gutted
		// and stomach are always cut through safeSubstring.
		if (len >= 110) {
			this.weightVolumeExtra = Conversion.safeSubstring(line, 109, 110).trim();
			this.gonad = Conversion.safeSubstring(line, 110, 114);
		} else {
			this.weightVolumeExtra = "";
			this.gonad = "";
		}
		liver = Conversion.safeSubstring(line, 114, 118);
		gutted = Conversion.safeSubstring(line, 119, 123);
		stomach = Conversion.safeSubstring(line, 123, 127);

	}

	/**
	 * Tab-separated dump in the same column order as headers(). growthZones() ends each of its ten
	 * slots with a tab, so tagType follows it with no separator of its own.
	 */
	@Override
	public String toString() {
		return super.toString()
				+ "\t" + fishNo
				+ "\t" + measurementType
				+ "\t" + weightVolume
				+ "\t" + lengthMeasurementType
				+ "\t" + length
				+ "\t" + fat
				+ "\t" + sex
				+ "\t" + stadium
				+ "\t" + specialStadium
				+ "\t" + stomachFilling
				+ "\t" + digestion
				+ "\t" + liverSize
				+ "\t" + parasite
				+ "\t" + specialCode
				+ "\t" + vertebrae
				+ "\t" + age
				+ "\t" + spawnAge
				+ "\t" + spawnZones
				+ "\t" + readability
				+ "\t" + type
				+ "\t" + edge
				+ "\t" + core
				+ "\t" + calibration
				+ "\t" + growthZones()
				+ tagType
				+ "\t" + serialCode
				+ "\t" + tagNo
				+ "\t" + weightVolumeExtra
				+ "\t" + gonad
				+ "\t" + liver
				+ "\t" + gutted
				+ "\t" + stomach;
	}

	/**
	 * Header row matching toString; the ten grZone columns correspond to the ten two-character
	 * slots that growthZones() emits.
	 */
	public static String headers() {
		return SPDBase.headers()
				+ "\tfishNo"
				+ "\tmeasurementType"
				+ "\tweightVolume"
				+ "\tlengthMeasurementType"
				+ "\tlength"
				+ "\tfat"
				+ "\tsex"
				+ "\tstadium"
				+ "\tspecialStadium"
				+ "\tstomachFilling"
				+ "\tdigestion"
				+ "\tliverSize"
				+ "\tparasite"
				+ "\tspecialCode"
				+ "\tvertebrae"
				+ "\tage"
				+ "\tspawnAge"
				+ "\tspawnZones"
				+ "\treadability"
				+ "\ttype"
				+ "\tedge"
				+ "\tcore"
				+ "\tcalibration"
				+ "\tgrZone1"
				+ "\tgrZone2"
				+ "\tgrZone3"
				+ "\tgrZone4"
				+ "\tgrZone5"
				+ "\tgrZone6"
				+ "\tgrZone7"
				+ "\tgrZone8"
				+ "\tgrZone9"
				+ "\tgrZonesTot"
				+ "\ttagType"
				+ "\tserialCode"
				+ "\ttagNo"
				+ "\tweightVolumeExtra"
				+ "\tgonad"
				+ "\tliver"
				+ "\tgutted"
				+ "\tstomach";
	}

	public String getLength() {
		return length;
	}

	/**
	 * Converts the raw length to metres by dividing by a divisor chosen from the first character
	 * of the length type: '1' or '2' gives 1000, '6' or '7' gives 10000, and any other character
	 * or a blank type gives 100. For example length "235" with type "1" gives 0.235, and with type
	 * "3" gives 2.35. A non-numeric length makes parseDouble throw.
	 */
	public Double convertedLength() {
		if (lengthCached != null) {
			return lengthCached;
		}
		
		int i = 100;
		
		// Calculate unit multiplier
		if (!this.lengthMeasurementType.trim().isEmpty()) {
			char x = this.lengthMeasurementType.charAt(0);
			switch (x) {
			case '1':
			case '2':
				i = 1000;
				break;
			case '6':
			case '7':
				i = 10000;
				break;
			default:
				i = 100;
			}
		}
		if (length.trim().isEmpty()) {
			return null;
		}
		Double myDouble = Double.parseDouble(length.trim());
		myDouble = myDouble / i;
		lengthCached = myDouble;
		return lengthCached;
	}

	public String getSex() {
		return sex;
	}

	public String getSpecStage() {
		return specialStadium;
	}

	/**
	 * Blank or non-numeric handling depends on Conversion.safeStringtoInteger; the offset is added
	 * to whatever it returns.
	 */
	public int getFishNo() {
		return Conversion.safeStringtoInteger(fishNo.trim()) + offset;
	}

	/**
	 * Delegates to update with no task, so unknown sex codes are only recorded in the error text
	 * and not reported to a task.
	 */
	public IndividualBO convert(SampleBO currentSample, Boolean skipIfExist) {
		IndividualBO theIndividual;
		theIndividual = this.update(currentSample, skipIfExist, null);
		return theIndividual;
	}

	/**
	 * Defaults skipIfExist to true, so an individual already in storage is left unchanged.
	 */
	public IndividualBO convert(SampleBO currentSample) {
		return this.convert(currentSample, true);
	}

	/**
	 * Builds an IndividualBO from the parsed fields and persists it. Returns null when the length
	 * type is unknown, when the record is diverted to an extra length by handleMultiLength, or
	 * when any exception escapes. Problems that don't stop the conversion are gathered in errorMsg
	 * and written to the level info at the end.
	 */
	public IndividualBO update(SampleBO currentSample, Boolean skipIfExist, TaskBase task) {

		StringBuilder errorMsg = new StringBuilder();
		try {

			// Collects UDP values from several steps; their owning id is only assigned near the
			// end, once the individual's id is known.
			Collection<UdpValueVO> udpValues = new ArrayList<>();

			Boolean isNew = false;
			IndividualBO theIndividual = new IndividualBO();

			Integer individualnumber = Conversion.safeStringtoIntegerNULL(this.fishNo.trim());
			individualnumber += offset;

			Double stepsize = null;
			String sStep = lengthMeasurementType;
			theIndividual.setLengthType(sStep.trim());
			// Maps the length type to a step size: "1" to 0.001, "2" to 0.005, "3" to 0.01, "4" to
			// 0.03, "5" to 0.05, "6" to 0.0005 and "7" to 0.0001. Here the step size only serves
			// as a flag that a valid type exists for the later "Lengdeenhet" lookup.
			if (!sStep.trim().isEmpty()) {

				if (sStep.equals("1")) {
					stepsize = 0.001;
				} else if (sStep.equals("2")) {
					stepsize = 0.005;
				} else if (sStep.equals("3")) {
					stepsize = 0.01;
				} else if (sStep.equals("4")) {
					stepsize = 0.03;
				} else if (sStep.equals("5")) {
					stepsize = 0.05;
				} else if (sStep.equals("6")) {
					stepsize = 0.0005;
				} else if (sStep.equals("7")) {
					stepsize = 0.0001;
				} else {
					LOG.log(Level.SEVERE, 
							"illegal stepsize in this individual:{0}", sStep);
					errorMsg.append("Illegal stepsize :").append(sStep).append(":");
					// Returning here skips the final setLevelInfo, so the appended message is only
					// logged, not stored on the record.
					return null;
				}

			}
			// Computed now but set on the individual only after the existence check.
			Double convertedLength = convertedLength();

			// Retreive udp information at fishstation level
			FishstationVO currentFishstation = this.getCurrentFishstationVO(currentSample);

			// Set the dates for retrieval of udp information.
			Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();

			// Fat
			UdpListelementVO fatUdp = getudpelement("Fett", fat, fishstationDate);
			// The raw code is always kept; the UDP id is set only when the code is found in the
			// "Fett" list for the station date.
			theIndividual.setFat(fat);
            if (fatUdp != null) {
    			theIndividual.setIdFat(fatUdp.getId());
            }
			// Sex
			Integer iSex = null;
			String sSex = this.sex.trim();
			theIndividual.setSex(sSex);

			// Blank and "0" both map to 0; "1" and "2" keep their value. For the two species named
			// below, any other code is accepted silently and iSex stays null. Every other case is
			// an error.
			if (sSex.equals("") || sSex.equals("0")) {
				iSex = 0;
			} else if (sSex.equals("1")) {
				iSex = 1;
			} else if (sSex.equals("2")) {
				iSex = 2;
			} else if (getSpecies().trim().equalsIgnoreCase("DYPVANNSREKE")) {
				// Sex does not need to be reported for species "DYPVANNSREKE" and "SJØKREPS"
			} else if (getSpecies().trim().equalsIgnoreCase("SJØKREPS")) {
				// Sex does not need to be reported for species "DYPVANNSREKE" and "SJØKREPS"
			} else {
				if (task != null) {
					task.setTaskState("Ukjent kode kjønn " + this.sex + "\n", true);
				}
				errorMsg.append("illegal SEX :").append(this.sex).append(":");
			}
			// The "Kjønn" lookup uses the trimmed code whatever the outcome above, so a blank sex
			// looks up the empty code.
			UdpListelementVO sexUdp = getudpelement("Kjønn", sSex, fishstationDate);
			if (sexUdp != null) {
    			theIndividual.setIdSex(sexUdp.getId());
            }

			// Stadium
			if (this.stadium != null && getSpecies().trim().equalsIgnoreCase("KONGEKRABBE")) {
				theIndividual.setSpecialStage(this.stadium.trim());
				if (iSex == 1) {
					this.addUdpValueForTaxaProperty(currentSample, udpValues, "specialstage", this.stadium, iSex, errorMsg, fishstationDate);
				}
			} else {
				UdpListelementVO stadiumUdp = getudpelement("Stadium", this.stadium.trim(), fishstationDate);
                theIndividual.setStage(this.stadium.trim());
                if (stadiumUdp == null) {
                    LOG.log(Level.SEVERE, "Illegal Stadium:{0}:", this.stadium);
                    errorMsg.append("Illegal Stadium:").append(this.stadium).append(":");
                } else {
                    theIndividual.setIdStage(stadiumUdp.getId());
                }
			}

			// For KONGEKRABBE the special-stadium column is a "skallalder" value looked up as
			// sex-independent (0). For other species a non-blank value is stored as the special
			// stage and looked up with the individual's sex code.
			if (this.specialStadium != null && getSpecies().trim().equalsIgnoreCase("KONGEKRABBE")) {
				Integer sexIndependent = 0;
				this.addUdpValueForTaxaProperty(currentSample, udpValues, "skallalder", this.specialStadium, sexIndependent, errorMsg, fishstationDate);
			} else if (!this.specialStadium.trim().isEmpty()) {
				theIndividual.setSpecialStage(this.specialStadium.trim());
				this.addUdpValueForTaxaProperty(currentSample, udpValues, "specialstage", this.specialStadium, iSex, errorMsg, fishstationDate);
			}

			// Fat percent is carried in the tag number field for this particular series
			boolean isdbaccess = isDbAccess();
			Integer year = getYear();
			String species = getSpecies().trim();
			String speciesCode = getSpeciesCode().trim();
			Integer seriesNo = getSeriesNo();
			// Only one series in one year, with the given species text and species code, reads the
			// tag number column as a fat percent; every other record uses that column as a tag
			// number in extractMarking.
			if (!this.tagNo.trim().isEmpty() && isdbaccess && year == 2011 && "SILD'G03".equalsIgnoreCase(species)
					&& "2".equals(speciesCode) && seriesNo == 39038) {
				String sfatPercent = this.tagNo;
				Double fatPercent = null;
				if (!sfatPercent.trim().isEmpty()) {
					sfatPercent = sfatPercent.trim();
					// The last digit is the decimal
					if (sfatPercent.length() == 1) {
						fatPercent = Double.parseDouble("0." + sfatPercent);
					} else if (sfatPercent.length() > 1) {
						fatPercent = Double.parseDouble(sfatPercent.substring(0, sfatPercent.length() - 1) + "."
								+ sfatPercent.substring(sfatPercent.length() - 1, sfatPercent.length()));
					}
					VobjectPropertyVO vobjectp = storage.getFatPercentVobjectPropertyVO();
					if (vobjectp != null) {
						UdpValueVO udpValueVO = new UdpValueVO(IndividualVO.class);
						udpValueVO.init();
						// This id is set before the existence check and is overwritten by the loop
						// that assigns the final individual id to all collected values.
						udpValueVO.setIdGuid(theIndividual.getIndividualVO().getId());
						udpValueVO.setValueDouble(fatPercent);
						udpValueVO.setIdVObjectProperty(vobjectp.getId());
						udpValues.add(udpValueVO);
					}
				}
			}

			// Stomach filling
			UdpListelementVO stFillUdp = getudpelement("Magefylling", stomachFilling, fishstationDate);
			theIndividual.setStomachFill(stomachFilling);
            if (stFillUdp != null) {
    			theIndividual.setIdStomachFill(stFillUdp.getId());
            }
			// Digestion degree
			UdpListelementVO digestDegreeUdp = getudpelement("Fordøyningsgrad", digestion, fishstationDate);
			theIndividual.setDigestDeg(digestion);
            if (digestDegreeUdp != null) {
    			theIndividual.setIdDigestDeg(digestDegreeUdp.getId());
            }
			// Liver size
			UdpListelementVO liverUdp = getudpelement("Lever", liverSize, fishstationDate);
			theIndividual.setLiver(liverSize);
            if (liverUdp != null) {
    			theIndividual.setIdLiver(liverUdp.getId());
            }
			// Parasite
			UdpListelementVO parasiteUdp = getudpelement("Parasitt", parasite, fishstationDate);
			theIndividual.setLiverParasite(parasite);
            if (parasiteUdp != null) {
    			theIndividual.setIdParasite(parasiteUdp.getId());
            }

			// Vertebrae
			try {
				// safeStringtoIntegerNULL is expected to absorb bad input; the catch is a second
				// guard that leaves vertebrae null.
				Integer vertCount = Conversion.safeStringtoIntegerNULL(vertebrae);
				theIndividual.setVertebrae(vertCount);
			} catch (NumberFormatException nfe) {
				theIndividual.setVertebrae(null);
			}
			// Produce weight and volume fields ...
			Integer meas = Conversion.safeStringtoIntegerNULL(measurementType);
			Integer weightVol = Conversion.safeStringtoIntegerNULL(weightVolume);
			Integer guttedWeightVol = Conversion.safeStringtoIntegerNULL(gutted);
			// A missing measurement type defaults to 1 when a weight is present, otherwise to 4
			// when only a gutted weight is present; the first rule wins when both weights exist.
			if (meas == null && weightVol != null) {
				meas = 1;
			}
			if (meas == null && guttedWeightVol != null) {
				meas = 4;
			}
			if (meas != null) {
				switch (meas) {
				case 2: {
					// SPD stores volume in mm3, we store in cm3
					Double volume = weightVol != null ? Calc.roundTo(weightVol / 1000.0, 3) : null;
					theIndividual.setVolume(volume);
					break;
				}
				default: {
					// We expect weight. Gutted weight is placed in case 4, and
					// substitutes the weight field when no weight is given
					String measT = "" + (meas == 6 || meas == 9 ? 1 : meas);
					theIndividual.setMeasurementType("" + measT);
					UdpListelementVO udpMeas = getudpelement("Fangst mål", measT, fishstationDate);
                    if (udpMeas != null) {
    					theIndividual.setIdMeasurementType(udpMeas.getId());
                    }
					// The whole weight takes precedence; the gutted weight is used only when no
					// weight value parses.
					Integer wgt = weightVol != null ? weightVol : guttedWeightVol;
					if (wgt != null) {
						// weight is in mg and we expect in gram
						Double fac = meas != 9 ? (meas == 6 ? 100. : 1000.) : 1e6;
						Double weight = wgt / fac;
						theIndividual.setWeight(weight);
					}
					break;
				}
				}
			}
			// The extra-weight unit code picks the divisor for gonad, liver and stomach weights:
			// "1" or "2" gives 1000, "3" gives 10000, and any other non-blank code leaves values
			// undivided. For example gonad "52" with code "3" gives 0.0052.
			if (!this.weightVolumeExtra.trim().isEmpty()) {
				Double conversion = 1d;
				if (this.weightVolumeExtra.equals("1")) {
					conversion = 1000d;
				} else if (this.weightVolumeExtra.equals("2")) {
					conversion = 1000d;
				} else if (this.weightVolumeExtra.equals("3")) {
					conversion = 10000d;
				}
				if (!this.gonad.trim().isEmpty()) {
					Double gonadWeight = Double.parseDouble(this.gonad.trim());
					theIndividual.setGonadWeight(gonadWeight / conversion);
				}
				if (!this.liver.trim().isEmpty()) {
					Double liverWeight = Double.parseDouble(this.liver.trim());
					theIndividual.setLiverWeight(liverWeight / conversion);
				}
				if (!this.stomach.trim().isEmpty()) {
					Double stomachWeight = Double.parseDouble(this.stomach.trim());
					theIndividual.setStomachWeight(stomachWeight / conversion);
				}
			} else {
				// Without a unit code the three weights are divided by 1000, the same as codes "1"
				// and "2".
				Double conversion = 1000d;
				if (!this.gonad.trim().isEmpty()) {
					Double gonadWeight = Double.parseDouble(this.gonad.trim());
					theIndividual.setGonadWeight(gonadWeight / conversion);
				}
				if (!this.liver.trim().isEmpty()) {
					Double liverWeight = Double.parseDouble(this.liver.trim());
					theIndividual.setLiverWeight(liverWeight / conversion);
				}
				if (!this.stomach.trim().isEmpty()) {
					Double stomachWeight = Double.parseDouble(this.stomach.trim());
					theIndividual.setStomachWeight(stomachWeight / conversion);
				}
			}

			// The existing individual is identified by sample id plus individual number (offset
			// included). Without database access every individual counts as new.
			IndividualVO askIndividual = new IndividualVO();
			askIndividual.setId_sample(currentSample.getId());
			askIndividual.setIndividualNo(individualnumber);
			if (isDbAccess()) {
				askIndividual = storage.checkIfIndividualExists(askIndividual);
			} else {
				askIndividual = null;
			}
			if (askIndividual == null) {
				isNew = true;
				theIndividual.init();
			} else {
				theIndividual.setLast_edited(new Date());
				theIndividual.setId(askIndividual.getId());
				theIndividual.setOriginal(askIndividual.getOriginal());
				theIndividual.setComment(askIndividual.getComment());
			}

			theIndividual.setId_sample(currentSample.getId());
			theIndividual.setIndividualNo(individualnumber);

			if (!age.trim().isEmpty()) {
				theIndividual.setAge(Conversion.safeStringtoIntegerNULL(age.trim()));
			}
			if (convertedLength != null) {
				theIndividual.setLength(convertedLength);
			}

			if (stepsize != null) {
				UdpListelementVO udpelementLengthmeasurementtype = getudpelement("Lengdeenhet", sStep, fishstationDate);
				if (udpelementLengthmeasurementtype == null) {
					LOG.log(Level.SEVERE, "Error: illegal lengthmeasurementtype{0}", sStep);
					errorMsg.append("Illegal lengthmeasurementtype ").append(sStep).append(":");
				} else {
					theIndividual.setIdLengthType(udpelementLengthmeasurementtype.getId());
				}
			}
			
			// Handle several lengths
			if (this.handleMultiLength(udpValues, theIndividual, currentSample)) {
				return null;
			}
			
			// Handle other special codes
            udpValues.addAll(handleSpecialCodes(IndividualVO.class, currentSample));
			
			// Runs after the id is settled, so every collected value points at the inserted or
			// updated individual.
			for (UdpValueVO udpValueVO : udpValues) {
				udpValueVO.setIdGuid(theIndividual.getId());
			}

			if (isDbAccess()) {
				// New individuals are inserted with their UDP values. Existing ones are updated,
				// with their UDP values replaced, only when skipIfExist is false; otherwise
				// nothing is written but the built object is still returned.
				if (isNew) {
					storage.insertIndividual(theIndividual.getIndividualVO());
					storage.insertUDPValues(udpValues);
				} else if (!isNew && !skipIfExist) {
					storage.updateIndividual(theIndividual.getIndividualVO());
					storage.replaceUdpValuesByGuid(theIndividual.getIndividualVO(), udpValues);
				}
			}
			if (errorMsg.length() > 0) {
				this.setLevelInfo(errorMsg.toString());
			}
			return theIndividual;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Looks up the taxa-specific definition of an individual property, keyed on taxa id, sex
	 * dependency, property id and valid-from date. It then resolves propertyValue in the UDP list
	 * that definition names. A value is added only when both the definition's UDP and the list
	 * element are found; a missing definition is logged and appended to errorMsg.
	 */
	private void addUdpValueForTaxaProperty(SampleBO currentSample, Collection<UdpValueVO> udpValues, String property, String propertyValue, Integer iSex, StringBuilder errorMsg, Date date) throws SPDStorageException {
		if (isDbAccess()) {

			VobjectPropertyTaxaVO vopt = new VobjectPropertyTaxaVO();
			String taxaId = getIdTaxa();
			vopt.setId_taxa(taxaId);
			vopt.setSexdependent(iSex);
			vopt.setId_vobjectproperty(storage.getIndividualVobjectPropertyID(property));
			vopt.setValidfrom(date);

			// The date parameter selects the taxa definition, while the list element below is
			// looked up with the fish station date recomputed from currentSample.
			vopt = storage.getVobjectPropertyTaxaVOByKey(vopt, date, propertyValue.trim());
			FishstationVO currentFishstation = this.getCurrentFishstationVO(currentSample);

			// Set the dates for retrieval of udp information.
			Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
			if (vopt != null) {
				UdpVO askUdpVO = new UdpVO();
				askUdpVO.setId(vopt.getIdUdp());
				UdpVO udpVO = storage.getUdpVOById(askUdpVO);
				if (udpVO != null) {
					UdpListelementVO udpListelementForPropertyValue = getudpelement(udpVO.getUdpName(), propertyValue.trim(), fishstationDate);
					if (udpListelementForPropertyValue != null) {
						UdpValueVO udpValueVO = new UdpValueVO(IndividualVO.class);
						udpValueVO.init();
						udpValueVO.setValueUdpListGuid(udpListelementForPropertyValue.getId());
						udpValueVO.setIdVObjectProperty(vopt.getId_vobjectproperty());
						udpValues.add(udpValueVO);
					}
				}
			} else {
				LOG.log(Level.SEVERE, "No " + property + " found {0}", getSpecies());
				errorMsg.append("No ").append(property).append(" found ").append(getSpecies()).append(":Sex:").append(iSex).append(":IdTaxa:").append(this.getIdTaxa()).append(":");
			}
		}
	}

	public AgeDeterminationVO extractAgeInfo(IndividualBO individualBO) {
		return extractAgeInfo(individualBO, true);
	}

	/**
	 * Builds an age determination from the age, spawning, calibration, growth-zone and otolith
	 * columns and returns null when none of them carry data. Otherwise it inserts it, or for an
	 * existing one updates it unless skipIfExist is true. A storage failure goes to the level
	 * info, and the object is still returned.
	 */
	public AgeDeterminationVO extractAgeInfo(IndividualBO individualBO, Boolean skipIfExist) {
		AgeDeterminationVO advo = new AgeDeterminationVO();
		advo.init();
		advo.setId_individual(individualBO.getId());
		boolean empty = true;
		if (!age.trim().isEmpty()) {
			advo.setAge(Conversion.safeStringtoIntegerNULL(age.trim()));
			empty = false;
		}
		if (!spawnAge.trim().isEmpty()) {
			advo.setSpawningAge(Conversion.safeStringtoIntegerNULL(spawnAge.trim()));
			empty = false;
		}
		if (!spawnZones.trim().isEmpty()) {
			advo.setSpawningZones(Conversion.safeStringtoIntegerNULL(spawnZones.trim()));
			empty = false;
		}
		if (!calibration.trim().isEmpty()) {
			advo.setCalibration(Conversion.safeStringtoIntegerNULL(calibration.trim()));
			empty = false;
		}
		// The 20-character field holds ten two-character slots: nine growth zones and a total. The
		// first time a value falls below the previous one and is under 50, 100 is added to it and
		// to all later values. For example "85920512" gives 85, 92, 105 and 112.
		if (!growthZones.trim().isEmpty()) {
			int prevValue = 0;
			int growthOffset = 0;
			for (int i = 0; i + 1 < growthZones.length(); i += 2) {
				String val = growthZones.substring(i, i + 2).trim();
				int iVal = 0;
				// A blank slot is skipped without changing prevValue but still uses up its slot
				// position, so later values keep their zone numbers.
				if (!val.isEmpty()) {
					iVal = Conversion.safeStringtoIntegerNULL(val);
					if (growthOffset == 0 && iVal < prevValue && iVal < 50) {
						growthOffset = 100;
					}
					iVal = iVal + growthOffset;
					prevValue = iVal;
					advo = setGrowthZone(advo, i, iVal);
				}
			}
			empty = false;
		}
		FishstationVO currentFishstation = getCurrentFishstationVO(individualBO);

		// Set the dates for retrieval of udp information.
		Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
		if (!readability.trim().isEmpty()) {
			empty = false;
			UdpListelementVO readUdp = getudpelement("OTOLITH_READABILITY", readability.trim(), fishstationDate);
			advo.setIdReadability(readUdp.getId());
		}
		// Otolith type is only decoded for TORSK and SILD, using the species text before any
		// apostrophe; for other species a non-blank type neither sets a value nor counts as data.
		if (!type.trim().isEmpty()) {
			String species = getSpecies();
			if (species.indexOf("'") > -1) {
				species = species.substring(0, species.indexOf("'"));
			}
			species = species.trim();
			if (species.equalsIgnoreCase("TORSK")) {
				UdpListelementVO typeUdp = getudpelement("OTOLITH_TYPE_COD", type.trim(), fishstationDate);
				empty = false;
				advo.setIdType(typeUdp.getId());
			} else if (species.equalsIgnoreCase("SILD")) {
				UdpListelementVO typeUdp = getudpelement("OTOLITH_TYPE_HERRING", type.trim(), fishstationDate);
				empty = false;
				advo.setIdType(typeUdp.getId());
			}
		}
		if (!edge.trim().isEmpty()) {
			empty = false;
			UdpListelementVO edgeUdp = getudpelement("OTOLITH_EDGE", edge.trim(), fishstationDate);
			advo.setIdOtolithEdge(edgeUdp.getId());
		}
		if (!core.trim().isEmpty()) {
			empty = false;
			UdpListelementVO coreUdp = getudpelement("OTOLITH_CENTRE", core.trim(), fishstationDate);
			advo.setIdOtolithCentre(coreUdp.getId());
		}
		if (empty) {
			return null;
		}
		// An existing determination is matched on individual id, read date and person as they
		// stand on the newly built object.
		AgeDeterminationVO askVO = new AgeDeterminationVO();
		askVO.setId_individual(advo.getId_individual());
		askVO.setReadDate(advo.getReadDate());
		askVO.setIdPerson(advo.getIdPerson());
		if (isDbAccess()) {
			askVO = storage.getAgeDeterminationVOByKey(askVO);
		} else {
			askVO = null;
		}
		boolean newAge = true;
		if (askVO != null) {
			advo.setId(askVO.getId());
			newAge = false;
		}
		if (isDbAccess()) {
			try {
				if (newAge) {
					storage.insertAgeDeterminationVO(advo);
				} else if (!skipIfExist) {
					storage.updateAgeDeterminationVO(advo);
				}
			} catch (SPDStorageException ex) {
				LOG.log(Level.SEVERE, null, ex);
				this.setLevelInfo(ex.getMessage() + ":");
			}
		}

		return advo;

	}

	public MarkingVO extractMarking(IndividualBO individualBO) {
		return extractMarking(individualBO, true);
	}

	/**
	 * Builds a marking from tag number, tag type and serial code. Type and serial code count only
	 * when their list element is found, so a record whose only codes are unknown gives null. An
	 * existing marking is matched by individual id alone and updated only when skipIfExist is
	 * false.
	 */
	public MarkingVO extractMarking(IndividualBO individualBO, Boolean skipIfExist) {
		MarkingVO markingvo = new MarkingVO();
		markingvo.init();
		markingvo.setId_individual(individualBO.getId());
		FishstationVO currentFishstation = getCurrentFishstationVO(individualBO);
		Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
		boolean empty = true;
		if (!tagNo.trim().isEmpty()) {
			markingvo.setMarkNumber(Conversion.safeStringtoIntegerNULL(tagNo.trim()));
			empty = false;
		}
		if (!tagType.trim().isEmpty()) {
			UdpListelementVO listelementVO = getudpelement("MARKINGTYPE", tagType.trim(), fishstationDate);
			if (listelementVO != null) {
				markingvo.setIdMarkingtype(listelementVO.getId());
				empty = false;
			}
		}
		if (!this.serialCode.trim().isEmpty()) {
			UdpListelementVO listelementVO = getudpelement("SERIALCODE", serialCode.trim(), fishstationDate);
			if (listelementVO != null) {
				markingvo.setIdSerialcode(listelementVO.getId());
				empty = false;
			}
		}
		if (empty) {
			markingvo = null;
		} else {
			boolean newItem = true;

			MarkingVO askMark = new MarkingVO();
			askMark.setId_individual(markingvo.getId_individual());
			if (isDbAccess()) {
				askMark = storage.checkIfMarkingExists(askMark);
			} else {
				askMark = null;
			}
			if (askMark != null) {
				newItem = false;
				markingvo.setId(askMark.getId());
				markingvo.setOriginal(askMark.getOriginal());
				markingvo.setLast_edited(new Date());
			}
			try {
				if (isDbAccess()) {
					if (newItem) {
						// init is called again just before the insert of a new marking.
						markingvo.init();
						storage.insertMarkingVO(markingvo);
					} else {
						if (!skipIfExist) {
							storage.updateMarkingVO(markingvo);
						}
					}
				}
			} catch (SPDStorageException ex) {
				LOG.log(Level.SEVERE, null, ex);
				this.setLevelInfo(ex.getMessage() + ":");
			}

		}
		return markingvo;

	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public List<SPDStomach> getStomachs() {
		return stomachs;
	}

	public void setStomachs(List<SPDStomach> stomachs) {
		this.stomachs = stomachs;
	}

	/**
	 * Splits the four-character special code into four one-character codes and turns them into UDP
	 * values according to the species text before any apostrophe. Lookups that find no list
	 * element yield null entries, which are removed before returning. Species outside the listed
	 * groups record an unknown-special-code message.
	 */
	private List<UdpValueVO> handleSpecialCodes(Class target, SampleBO currentSample) {
		List<UdpValueVO> udpValueVOs = new ArrayList<>();

		StringBuilder errorMsg = new StringBuilder();

		if (!this.specialCode.trim().isEmpty()) {

			String species = getSpecies();
			if (species.indexOf("'") > -1) {
				species = species.substring(0, species.indexOf("'"));
			}
			species = species.trim();

			String firstCode = this.specialCode.substring(0, 1).trim();
			String secondCode = this.specialCode.substring(1, 2).trim();
			String thirdCode = this.specialCode.substring(2, 3).trim();
			String fourthCode = this.specialCode.substring(3, 4).trim();
			UdpListelementVO udpelement;
			UdpValueVO udpValueVO;

			//Retreive udp information at fishstation level
			FishstationVO currentFishstation = this.getCurrentFishstationVO(currentSample);

			// Set the dates for retrieval of udp information.
			Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
			// For the four crab species the first code is not a UDP value; handleMultiLength uses
			// it as the length type of an extra length.
			if (species.equalsIgnoreCase("KONGEKRABBE") || species.equalsIgnoreCase("TROLLKRABBE") || species.equalsIgnoreCase("SNØKRABBE") || species.equalsIgnoreCase("TASKEKRABBE")) {
				if (!firstCode.isEmpty()) {
					// For crabs the first code is an extra length type, see handleMultiLength
				}
			} else if (species.equalsIgnoreCase("KOLMULE")) {
				if (!firstCode.isEmpty()) {
					udpelement = getudpelement("GJELLESVULL", firstCode, fishstationDate);
					udpValueVO = createUdpValueVO(target, udpelement, "gjellesvull");
					udpValueVOs.add(udpValueVO);
				}
			} else if (species.equalsIgnoreCase("SILD") || species.equalsIgnoreCase("BRISLING")) {
				if (!secondCode.isEmpty()) {
					udpelement = getudpelement("SOPP_SPORER", secondCode, fishstationDate);
					udpValueVO = createUdpValueVO(target, udpelement, "sopp_sporer");
					udpValueVOs.add(udpValueVO);
				}
				if (!thirdCode.isEmpty()) {
					udpelement = getudpelement("SOPP_YTRE", thirdCode, fishstationDate);
					udpValueVO = createUdpValueVO(target, udpelement, "sopp_ytre");
					udpValueVOs.add(udpValueVO);
				}
				if (!fourthCode.isEmpty()) {
					udpelement = getudpelement("SOPP_HJERTE", fourthCode, fishstationDate);
					udpValueVO = createUdpValueVO(target, udpelement, "sopp_hjerte");
					udpValueVOs.add(udpValueVO);
				}
			} else if (species.equalsIgnoreCase("TORSK")) {

				if (!firstCode.isEmpty()) {
					udpelement = getudpelement("SVARTPRIKK", firstCode, fishstationDate);
					udpValueVO = createUdpValueVO(target, udpelement, "svartprikk");
					udpValueVOs.add(udpValueVO);
				}
				if (!secondCode.isEmpty()) {
					udpelement = getudpelement("GJELLEMAKK", secondCode, fishstationDate);
					udpValueVO = createUdpValueVO(target, udpelement, "gjellemakk");
					udpValueVOs.add(udpValueVO);
				}
			} else if (species.equalsIgnoreCase("VANLIG UER") || species.equalsIgnoreCase("SNABELUER") || species.equalsIgnoreCase("LUSUER") || species.equalsIgnoreCase("UERFAMILIEN")) {

				// The first code is looked up even when blank, so an empty code still goes through
				// createUdpValueVO.
				udpelement = getudpelement("AGE_NO_DETAILS", firstCode, fishstationDate);
				udpValueVO = createUdpValueVO(target, udpelement, "age_no_details");
				udpValueVOs.add(udpValueVO);
			} else {
				errorMsg.append("Ukjent spesialkode:").append(this.specialCode).append(species);
				this.setLevelInfo(errorMsg.toString() + ":");
			}
		}
		udpValueVOs.removeAll(Collections.singleton(null));
		return udpValueVOs;
	}

	/**
	 * Returns null and notes the property name in the level info when the list element is missing.
	 * Otherwise it links the element's id to the individual property found by object name and
	 * property name.
	 */
	private UdpValueVO createUdpValueVO(Class target, UdpListelementVO udpelement, String propertyName) {
		if (udpelement == null) {
			this.setLevelInfo("Udp element not found:" + propertyName + ":");
			return null;
		}
		Map<String, Object> askMap = new HashMap<>();
		askMap.put("objectname", IndividualVO.class.getName());
		askMap.put("propertyname", propertyName);
		VobjectPropertyVO propertyVO = storage.getVobjectPropertyVO(askMap);
		if (propertyVO == null) {
			this.setLevelInfo("Property not found:" + propertyName + ":");
		}
		UdpValueVO udpValueVO = new UdpValueVO(target);
		udpValueVO.init();
		udpValueVO.setValueUdpListGuid(udpelement.getId());
		udpValueVO.setIdVObjectProperty(propertyVO.getId());
		return udpValueVO;
	}

	/**
	 * Maps the character position of a two-character slot to its field: positions 0 to 16 step by
	 * two to zones 1 to 9, and position 18 to the total. Other positions are ignored.
	 */
	private AgeDeterminationVO setGrowthZone(AgeDeterminationVO advo, int i, int iVal) {
		switch (i / 2) {
		case 0:
			advo.setGrowthZone1(iVal);
			break;
		case 1:
			advo.setGrowthZone2(iVal);
			break;
		case 2:
			advo.setGrowthZone3(iVal);
			break;
		case 3:
			advo.setGrowthZone4(iVal);
			break;
		case 4:
			advo.setGrowthZone5(iVal);
			break;
		case 5:
			advo.setGrowthZone6(iVal);
			break;
		case 6:
			advo.setGrowthZone7(iVal);
			break;
		case 7:
			advo.setGrowthZone8(iVal);
			break;
		case 8:
			advo.setGrowthZone9(iVal);
			break;
		case 9:
			advo.setGrowthZonesTotal(iVal);
			break;

		}
		return advo;
	}

	/**
	 * Numbers stomach entries per prey taxon in list order, for example prey A, B, A gives 1, 1,
	 * 2. Entries with a null prey taxon always get 1, since the null key is never matched.
	 */
	public void addPartNoToStomachs() {
		HashMap<String, Integer> partNoMap = new HashMap<>();
		for (SPDStomach spdStomach : this.getStomachs()) {
			String key = spdStomach.getIdTaxaPrey();
			Integer val;
			if(key != null && partNoMap.containsKey(key)){
				val = partNoMap.get(key);
				val++;
			} else {
				val = 1;
			}
			spdStomach.setPartNo(val);
			partNoMap.put(key, val);
		}
	}

	/**
	 * Formats the ten growth-zone slots for toString, each followed by a tab, and gives ten bare
	 * tabs when the field is blank. Unlike extractAgeInfo, every drop below the previous value
	 * adds another 100 with no under-50 condition. For example "900510" gives 90, 105 and 110.
	 */
	private String growthZones() {
		StringBuilder retVal = new StringBuilder();
		if(!growthZones.trim().isEmpty()){
			int prevValue = 0;
			int growthOffset = 0;
			for (int i = 0; i + 1 < growthZones.length(); i += 2) {
				String val = growthZones.substring(i, i + 2).trim();
				int iVal = 0;
				if (!val.isEmpty()) {
					iVal = Conversion.safeStringtoIntegerNULL(val);
					iVal = iVal + growthOffset;
					if(iVal < prevValue){
						growthOffset += 100;
						iVal = iVal + growthOffset;
					}
					prevValue = iVal;
					retVal.append(iVal);
				}
					retVal.append("\t");
			}
		} else {
			retVal.append("\t\t\t\t\t\t\t\t\t\t");
		}
		return retVal.toString();
	}
	
	/**
	 * Only these four crab species can carry an extra length given by the first special-code
	 * character.
	 */
	public static boolean isExtraLengthsSupportedBySpecies(String species) {
		species = Conversion.safeStr(species);
        return species.equalsIgnoreCase("KONGEKRABBE")
                || species.equalsIgnoreCase("TROLLKRABBE")
                || species.equalsIgnoreCase("SNØKRABBE")
                || species.equalsIgnoreCase("TASKEKRABBE");
	}

        /**
         * True when the species supports extra lengths, the first special-code character is
         * non-blank and it differs from the sample's length type. For example sample type "C" with
         * first code "L" means this line is a carapace width rather than the main length.
         */
        public static boolean isExtraLengthsAtIndividual(String species, String firstCode, String sampleLengthMeasurement) {
		if (isExtraLengthsSupportedBySpecies(species) && !firstCode.isEmpty() && !sampleLengthMeasurement.equals(firstCode)) return true;
        return false;
    }
	
    
	/**
	 * Returns true when the line is an extra length, which makes update stop and return null. The
	 * individual's converted length is stored under the property named by the first special-code
	 * character, and a storage failure is only logged.
	 */
	private boolean handleMultiLength(Collection<UdpValueVO> udpValues, IndividualBO theIndividual, SampleBO currentSample) {
		String species = getSpecies();
		species = species.trim();
		if(!isExtraLengthsAtIndividual(species, getV63(), currentSample.getLengthType()))return false;
        Double len = theIndividual.getLength();
		if(len != null){
			try {
				storage.setExtraLength(theIndividual, len, getPropertyFromLengthMeasurement(getV63()));
			} catch (SPDStorageException ex) {
				LOG.log(Level.SEVERE,"Not stored check the SPD file", ex);
			}
		}
		return true;
	}
	
	/**
	 * v63 is the first char in specialCode, used as the length measurement
	 * type of extra lengths.
	 */
	public String getV63() {
		if (specialCode.isEmpty()) {
			return "";
		}
		// Trimmed, so a space in the first position gives an empty code that
		// isExtraLengthsAtIndividual rejects.
		return this.specialCode.substring(0, 1).trim();
	}
	
	/**
	 * Property names of the extra lengths, in the same order as their codes in the two mapping
	 * methods below.
	 */
	public static String[] c_extralengthsProperties = {"diametre", "mantlelength", "carapacelength", "headlength", "snouttoendoftail", "snouttoendsqueezed", "snouttoanalfin", "snouttodorsalfin", "forklength", "snouttoboneknob", "lengthwithouthead", "carapacewidth", "rightclawwidth", "rightclawlength", "meroslength", "meroswidth", "japanesecut"};
	/**
	 * Maps an extra length property name to its length measurement code.
	 */
	public static String getLengthMeasurementFromProperty(String prop) {
		// Reverse of getPropertyFromLengthMeasurement: each property maps to the code that maps
		// back to it. Unknown names give the empty string.
		switch (prop) {
		case "diametre":
			return "A";
		case "mantlelength":
			return "B";
		case "carapacelength":
			return "C";
		case "headlength":
			return "D";
		case "snouttoendoftail":
			return "E";
		case "snouttoendsqueezed":
			return "F";
		case "snouttoanalfin":
			return "G";
		case "snouttodorsalfin":
			return "H";
		case "forklength":
			return "I";
		case "snouttoboneknob":
			return "J";
		case "lengthwithouthead":
			return "K";
		case "carapacewidth":
			return "L";
		case "rightclawwidth":
			return "M";
		case "rightclawlength":
			return "N";
		case "meroslength":
			return "O";
		case "meroswidth":
			return "p";
		case "japanesecut":
			return "R";
		default:
			return "";
		}
	}

        /**
         * Maps an extra-length code to its property name for storage.setExtraLength. Unknown
         * codes, including the empty code, give the empty string.
         */
        public static String getPropertyFromLengthMeasurement(String prop) {
		switch (prop) {
		case "A":
			return "diametre";
		case "B":
			return "mantlelength";
		case "C":
			return "carapacelength";
		case "D":
			return "headlength";
		case "E":
			return "snouttoendoftail";
		case "F":
			return "snouttoendsqueezed";
		case "G":
			return  "snouttoanalfin";
		case "H":
			return "snouttodorsalfin";
		case "I":
			return "forklength";
		case "J":
			return "snouttoboneknob";
		case "K":
			return "lengthwithouthead";
		case "L":
			return "carapacewidth";
		case "M":
			return "rightclawwidth";
		case "N":
			return "rightclawlength";
		case "O":
			return "meroslength";
		case "p":
			return "meroswidth";
		case "R":
			return "japanesecut";
		default:
			return "";
		}
	}
	public String getLengthMeasurementType() {
		return this.lengthMeasurementType;
	}
}
