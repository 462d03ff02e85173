package no.torteno.sea2data.biotic.fileloader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.PreyBO;
import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.SyncDataException;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

/**
 * Each line represents the stomach contents of an individual.
 */
public class SPDStomach extends SPDBase {

	/**
	 * Interval codes with a known step size; other codes are treated as development stages.
	 */
	private static final String VALID_INTERVAL_VALUES = "123456PQRSTU";
	private final String fishNo;
	private final String preyCode;
	private final String prey;
	private final String digestionDegree;
	private final String unitCount;
	private final String count;
	private final String unitWeight;
	private final String weight;
	private final String interval;
	private final String lengthMeasurement;
	private final String minLength;
	private final String lengthCounts;
	private Integer partNo;
	private String idTaxaPrey;


	public SPDStomach(String line, ISPDStorage storage) {
		super(line, storage);
		this.storage = storage;
		int len = line.length();
		/*
		access 40 Fisk 40 - 43 i 1 char R/- Integer 3.0
		access 43 Bytte- art 43 - 44 i 1 char R/- Taxa
		access 44 Fellesnavn 44 - 56 i 12 char O/- Char
		access 56 Fordøyningsgrad 56 - 57 i 1 char O/- UdpListelement
		access 57 Mengdeenhet 57 - 58 i 1 char O/- UdpListelement
		access 58 Antall items/gram 58 - 62 i 4 char O/- Integer 3.0
		access 62 Vekt.enhet 62 - 63 i 1 char O/- UdpListelement
		access 63 Vekt (mg.) 63 - 69 i 6 char O/- Decimal 9.3
		access 69 Lengdeint. 69 - 70 i 1 char O/- UdpListeelement
		access 70 Lengdemålstype 70 - 71 i 1 char O/- UdpListeelement
		access 71 Minste lengde/bredde 71 - 74 i 3 char O/- Integer 3.0
		access 74 Antall av lave Variabel O 936 char O/- Integer 3.0
		*/

		fishNo = Conversion.safeSubstring(line, 40, 43);
		preyCode = Conversion.safeSubstring(line, 43, 44);
		prey = Conversion.safeSubstring(line, 44, 56);
		digestionDegree = Conversion.safeSubstring(line, 56, 57);
		unitCount = Conversion.safeSubstring(line, 57, 58);
		count = Conversion.safeSubstring(line, 58, 62);
		unitWeight = Conversion.safeSubstring(line, 62, 63);
		weight = Conversion.safeSubstring(line, 63, 69);
		interval = Conversion.safeSubstring(line, 69, 70);
		lengthMeasurement = Conversion.safeSubstring(line, 70, 71);
		minLength = Conversion.safeSubstring(line, 71, 74);
		// Everything after column 74 is the variable-length count field; shorter lines get an
		// empty one.
		if (len > 74) {
			lengthCounts = line.substring(74);
		} else {
			lengthCounts = "";
		}
		// Locate taxa
		idTaxaPrey = null;
		// Taxa is only looked up when both the prey code and the name are present; otherwise
		// idTaxaPrey stays null.
		if (!preyCode.trim().isEmpty() && !prey.trim().isEmpty()) {
			TaxaVO taxa = getTaxa(preyCode.trim(), prey.trim());
			if (taxa != null) {
				idTaxaPrey = taxa.getId();
			}
		}
	}

	@Override
	public String toString() {
		return super.toString() + "\t" + fishNo + "\t" + preyCode + "\t" + prey
				+ "\t" + digestionDegree + "\t" + unitCount + "\t" + count
				+ "\t" + unitWeight + "\t" + weight + "\t" + interval + "\t"
				+ lengthMeasurement + "\t" + minLength + "\t" + lengthCounts;
	}

	public static String headers() {
		return SPDBase.headers()
				+ "\tfishNo"
				+ "\tpreyCode"
				+ "\tprey"
				+ "\tdigestionDegree"
				+ "\tunitCount"
				+ "\tcount"
				+ "\tunitWeight"
				+ "\tweight"
				+ "\tinterval"
				+ "\tlengthMeasurement"
				+ "\tminLength"
				+ "\tlengthCounts";
	}

	/**
	 * Throws NumberFormatException when the fish number field is blank or not numeric.
	 */
	public int getFishNo() {
		return Integer.parseInt(fishNo.trim());
	}

	
	public String getIdTaxaPrey() {
		return idTaxaPrey;
	}

	
	/**
	 * @param currentIndividual
	 * @param skipIfExist Do not update prey if it exists
	 * @return The converted prey, or null if the record could not be encoded
	 * @throws SyncDataException
	 */
	public PreyBO convert(IndividualBO currentIndividual, Boolean skipIfExist) throws SyncDataException {
		PreyBO p = update(currentIndividual, skipIfExist);
		return p;
	}

	/**
	 * @param currentIndividual
	 * @return The converted prey, or null if the record could not be encoded
	 * @throws SyncDataException
	 */
	public PreyBO convert(IndividualBO currentIndividual) throws SyncDataException {
		// Defaults to leaving existing prey records untouched.
		return convert(currentIndividual, true);
	}

	
	/**
	 * Update prey from this object.
	 *
	 * @param currentIndividual IndividualBO the prey belongs to
	 * @param skipIfExist
	 * @return Updated prey BO
	 * @throws SyncDataException
	 */
	public PreyBO update(IndividualBO currentIndividual, Boolean skipIfExist) throws SyncDataException {

		// Collect stuff
		FishstationVO currentFishstation = getCurrentFishstationVO(currentIndividual);
		// Code lists are looked up valid at the station start date, or the stop date when no start
		// is set.
		Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
		try {
			Boolean bNewS = false;
			// Test if (individual, partNo) exist in the database
			PreyVO askPreyVO = new PreyVO();  // New prey
			askPreyVO.setId_individual(currentIndividual.getIndividualVO().getId());
			askPreyVO.setPartNo(partNo);
			setTaxaID(askPreyVO);

			// The lookup is by individual, partNo and taxa; partNo must be set through setPartNo
			// before update, otherwise it is null in the query.
			PreyVO preyVO = storage.checkIfPreyExists(askPreyVO);
			if (preyVO == null) {
				preyVO = new PreyVO();  // New prey
				preyVO.init();
				// The new prey takes the individual id from the BO while the query used the VO's
				// id.
				preyVO.setId_individual(currentIndividual.getId());
				preyVO.setPartNo(partNo);
				setTaxaID(preyVO);
				bNewS = true; // New prey
			}


			// Mandatory values
			String idUdplistPreyCode = storage.getidUDPListByttedyrKode(preyCode.trim());
			preyVO.setIdPreyCode(idUdplistPreyCode);

			// Optional values

			// Set Digest degree
			setDigestDegree(currentIndividual, preyVO);

			// Set total Count
			setTotalCount(preyVO);

			// Set total weight
			setTotalWeight(currentIndividual, preyVO);

			// Set lengthUnit
			setLengthUnit(currentIndividual, preyVO);

			// Set interval
			Double intervalMeter = 0.01;
			int factor = 100;
			boolean isDevStage = false;
			if (!interval.trim().isEmpty()) {
				// "C" marks copepodite stage counts: minLength then holds the first stage number
				// and lengthCounts holds counts per stage rather than per length.
				isDevStage = interval.equalsIgnoreCase("C");
				if (isDevStage) {
					// No delta length preset
				} else {
					// An unknown code leaves the 0.01 m / 100 defaults in place.
					switch (interval.charAt(0)) {
						case ('1'):
							intervalMeter = 0.001; //"10 dyp";
							factor = 1000;
							break;
						case ('2'):
							intervalMeter = 0.005; //"50 dyp";
							factor = 1000;
							break;
						case ('3'):
							intervalMeter = 0.01;  //"100 dyp";
							factor = 100;
							break;
						case ('4'):
							intervalMeter = 0.03;  // "300 dyp";
							factor = 100;
							break;
						case ('5'):
							intervalMeter = 0.05;  // "500 dyp";
							factor = 100;
							break;
						case ('6'):
							intervalMeter = 0.0005;  //"5 dyp";
							factor = 10000;
							break;
						case ('P'):
							intervalMeter = 0.0001;  //"1 dyp";
							factor = 10000;
							break;
						case ('Q'):
							intervalMeter = 0.002;  //"20 dyp";
							factor = 1000;
							break;
						case ('R'):
							intervalMeter = 0.003;  //"30 dyp";
							factor = 1000;
							break;
						case ('S'):
							intervalMeter = 0.02; // "200 dyp";
							factor = 100;
							break;
						case ('T'):
							intervalMeter = 0.1; // "1000 dyp";
							factor = 100;
							break;
						case ('U'):
							intervalMeter = 0.2; // "2000 dyp";
							factor = 100;
							break;
					}
				}

				// Any non-blank code other than the ones in VALID_INTERVAL_VALUES is looked up as
				// a development stage instead of an interval, including "C".
				if (VALID_INTERVAL_VALUES.contains(interval)) {
					UdpListelementVO udpelement = getudpelement("BIO_INTERVALL", interval, fishstationDate);
					if (udpelement != null) {
						preyVO.setIdInterval(udpelement.getId());
					}
				} else {
					UdpListelementVO udpelement = getudpelement("BIO_UTVIKLINGSTRINN", interval, fishstationDate);
					if (udpelement != null) {
						preyVO.setIdDevStage(udpelement.getId());
					}
				}
			}

			List<PreyLengthVO> preyLengths = null;
			List<PreyDevStageVO> devStageVOs = null;
			if (!lengthCounts.trim().isEmpty()) {
				if (isDevStage) {
					// Count of Kopepod development stages
					Integer startStage = Integer.parseInt(minLength.trim());
					devStageVOs = convertDevStages(preyVO, lengthCounts, startStage, currentIndividual);
				} else {
					// Count of prey length per length interval
					Double minLengthMeter = Double.parseDouble(minLength.trim()) / factor;
					preyLengths = convertLengthFrequencies(preyVO, lengthCounts, intervalMeter, minLengthMeter);
				}
			}

			if (isDbAccess()) {
				// Write to database model
				saveData(bNewS, preyVO, preyLengths, devStageVOs, skipIfExist);
			}

			// Write also to PreyBO legacy
			PreyBO preyBO = new PreyBO();
			preyBO.setPreyVO(preyVO);
			preyBO.setTaxa(prey);
			preyBO.setPreyDevStageVOs(devStageVOs);
			preyBO.setPreyLengthVOs(preyLengths);

			return preyBO;
		} catch (NumberFormatException ex) {
			return null;
		} catch (SPDStorageException | IllegalAccessException ex) {
			SyncDataException sde = new SyncDataException("Could not save prey: " + ex.getMessage());
			sde.initCause(ex);
			throw sde;
		}
	}

	/**
	 * @param prey
	 * @param lengthCounts
	 * @param intervalMeter
	 * @param minLengthMeter
	 * @return
	 */
	private List<PreyLengthVO> convertLengthFrequencies(PreyVO prey, String lengthCounts, Double intervalMeter, Double minLengthMeter) {
		List<PreyLengthVO> lengthVOs = new ArrayList<>();
		// lengthCounts is read as consecutive two-character count fields; blank fields are skipped
		// but still advance the length, so field i always maps to minLength + i*interval. A
		// trailing odd character is ignored.
		for (int i = 0; i < lengthCounts.length() / 2; i++) {
			String val = lengthCounts.substring(i*2, i*2+2).trim();
			if (!val.isEmpty()) {
				Integer lfCount = Integer.parseInt(val);
				Double lfLength = minLengthMeter + i * intervalMeter;
				// Snaps the length down to a multiple of intervalMeter; the 1e-13 nudge keeps a
				// value like 0.03 that sums to 0.0299999 from dropping a whole interval, e.g. 0.02
				// + 1*0.01 stays 0.03.
				lfLength = intervalMeter * (int) ((lfLength+1e-13)/intervalMeter); // Adjust due to rounding errors and round off from below.

				PreyLengthVO lengthVO = new PreyLengthVO();
				lengthVO.init();
				lengthVO.setId_prey(prey.getId());
				lengthVO.setLength(lfLength);
				lengthVO.setCount(lfCount);
				lengthVOs.add(lengthVO);
			}
		}
		return lengthVOs;
	}

	/**
	 * @param preyVO
	 * @param lengthCounts
	 * @param startStage
	 * @param currentIndividual
	 * @return
	 */
	private List<PreyDevStageVO> convertDevStages(PreyVO preyVO, String lengthCounts, Integer startStage, IndividualBO currentIndividual) {
		FishstationVO currentFishstation = getCurrentFishstationVO(currentIndividual);
		Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
		List<PreyDevStageVO> devStageVOs = new ArrayList<>();
		for (int i = 0; i < lengthCounts.length()/2; i++) {
			String val = lengthCounts.substring(i*2, i*2+2).trim();
			if (!val.isEmpty()) {
				Integer lfCount = Integer.parseInt(val);
				// Stages are consecutive from startStage, e.g. startStage 3 and the third field
				// give stage 5; stages with no list element for the station date are dropped.
				Integer lfDevStage = i + startStage;
				
				PreyDevStageVO devStageVO = new PreyDevStageVO(); 
				devStageVO.init();
				devStageVO.setId_prey(preyVO.getId());

				// Kopepoder UDP lists
				UdpListelementVO udpelement = getudpelement("BIO_KOPEPODITT", lfDevStage.toString(), fishstationDate);
				if (udpelement != null) {
					devStageVO.setIdDevStage(udpelement.getId());
					devStageVO.setCount(lfCount);
					devStageVOs.add(devStageVO);
				}
			}
		}
		return devStageVOs;
	}

	/**
	 * Index of prey in stomach
	 * @return the partNo
	 */
	public Integer getPartNo() {
		return partNo;
	}

	/**
	 * @param partNo the partNo to set
	 */
	public void setPartNo(Integer partNo) {
		this.partNo = partNo;
	}

	/**
	 * @param bNewS
	 * @param preyVO
	 * @param preyLengths
	 * @param devStageVOs
	 * @param skipIfExist
	 * @throws SyncDataException
	 * @throws SPDStorageException 
	 */
	private void saveData(Boolean bNewS, PreyVO preyVO, List<PreyLengthVO> preyLengths, List<PreyDevStageVO> devStageVOs, Boolean skipIfExist) throws
			SyncDataException, SPDStorageException, IllegalAccessException {
		if (bNewS) {
			storage.insertPreyVO(preyVO);
			if (preyLengths!= null) {
				for (PreyLengthVO lengthVO : preyLengths) {
					storage.insertPreyLengthVO(lengthVO);
				}
			}
			if (devStageVOs != null) {
				for (PreyDevStageVO devStageVO : devStageVOs) {
					storage.insertPreyDevStageVO(devStageVO);
				}
			}
		} else if (!bNewS && !skipIfExist) {
			// An existing prey is not updated when it has a nonzero weight but no taxa; the
			// exception is passed on to the caller of update.
			if (preyVO.getIdTaxa() == null && preyVO.getTotalWeight() != null && preyVO.getTotalWeight() != 0.0) {
				throw new SyncDataException("Taxa not found for prey with weight " + preyVO.getTotalWeight());
			}
			// Existing length and stage rows are all deleted before the new ones are inserted, so
			// a rerun replaces rather than adds to them.
			storage.updatePreyVO(preyVO);
			List<PreyLengthVO> existingPreyLengthVOs = ISP.queryForObjectListByContext(PreyLengthVO.class, preyVO);
			for (PreyLengthVO preyLengthVO : existingPreyLengthVOs) {
				ISP.delete(preyLengthVO);
			}
			List<PreyDevStageVO> existingPreyDevStageVOs = ISP.queryForObjectListByContext(PreyDevStageVO.class, preyVO);
			for (PreyDevStageVO preyDevStageVO : existingPreyDevStageVOs) {
				ISP.delete(preyDevStageVO);
			}
			if (preyLengths != null) {
				for (PreyLengthVO lengthVO : preyLengths) {
					storage.insertPreyLengthVO(lengthVO);
				}
			}
			if (devStageVOs != null) {
				for (PreyDevStageVO devStageVO : devStageVOs) {
					storage.insertPreyDevStageVO(devStageVO);
				}
			}
		}
	}

	/**
	 * @param preyVO
	 */
	private void setTaxaID(PreyVO preyVO) {
		preyVO.setIdTaxa(idTaxaPrey);
	}

	/**
	 * Optional values
	 * @param currentIndividual
	 * @param preyVO
	 */
	private void setDigestDegree(IndividualBO currentIndividual, PreyVO preyVO) {
		FishstationVO currentFishstation = getCurrentFishstationVO(currentIndividual);
		Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
		UdpListelementVO digestDegreeUdp = getudpelement("Fordøyningsgrad", digestionDegree.trim(), fishstationDate);
		if (digestDegreeUdp != null) {
			preyVO.setIdDigestDeg(digestDegreeUdp.getId());
		}
	}
	/**
	 * @param preyVO
	 */
	private void setTotalCount(PreyVO preyVO) {
		int i = 1;
		// Count unit "2" scales the count by 100 and "3" by 1000; any other unit keeps it as
		// given. A large count times the scale can overflow int.
		if (unitCount.equals("2")) {
			i = 100;
		} else if (unitCount.equals("3")) {
			i = 1000;
		}
		if (!count.trim().isEmpty()) {
			Integer totalCount = 0;
			totalCount = Integer.parseInt(count.trim());
			totalCount = totalCount * i;
			preyVO.setTotalCount(totalCount);
		}
	}
	/**
	 * @param preyVO
	 */
	private void setTotalWeight(IndividualBO currentIndividual, PreyVO preyVO) {
		Integer wgt = Conversion.safeStringtoIntegerNULL(weight.trim());
		Integer wUnit = Conversion.safeStringtoIntegerNULL(unitWeight.trim());
		// A positive weight with no unit is read as unit 2; a zero or blank weight leaves the unit
		// unset.
		if (wgt != null && wgt > 0 && wUnit == null) {
			// Default if any weight is missing 1 unit = 1 gram
			wUnit = 2;
		}
		if (wUnit != null) {
			FishstationVO currentFishstation = getCurrentFishstationVO(currentIndividual);
			Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
			UdpListelementVO weightUnit = getudpelement("PreyWeightUnit", wUnit + "", fishstationDate);
			if (weightUnit != null) {
				preyVO.setIdWeightUnit(weightUnit.getId());
			}
		}
		if (wgt != null) {
			// Divides the raw weight into grams: unit 1 keeps it, 2 divides by 1000, 3 by 1 000
			// 000, any other unit by 1 000 000 000; no unit means 1000.
			int factor = (wUnit != null) ? ((wUnit == 2 ) ? 1000 : ((wUnit == 1) ? 1 : ((wUnit == 3) ? 1000000 : 1000000000))) : 1000; // ++gram
			preyVO.setTotalWeight(Calc.roundTo(wgt.doubleValue() / factor, 9));
		}
	}

	/**
	 * @param preyVO
	 */
	private void setLengthUnit(IndividualBO currentIndividual, PreyVO preyVO) {
		FishstationVO currentFishstation = getCurrentFishstationVO(currentIndividual);
		Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
		UdpListelementVO lengthUnit = getudpelement("Lengthmeasurementtype", lengthMeasurement, fishstationDate);
		if (lengthUnit != null) {
			preyVO.setIdLengthType(lengthUnit.getId());
		}
	}

}
