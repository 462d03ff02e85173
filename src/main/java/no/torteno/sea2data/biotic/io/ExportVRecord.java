/*
 * Builds the fixed-width SPD "V" text record for one measured individual from its sample, taxon,
 * coded list values, per-individual property values and age readings. toSpdFormat appends every
 * field in column order to one StringBuilder, and helper methods each append a block of fixed
 * width, so the order of calls sets the column positions. Coded fields are looked up in
 * udpListValues by the individual's UDP ids. Species-specific values are fetched from udpValueMap
 * using keys built from the individual id and a property id supplied by the storage. For species
 * that carry extra lengths, more V lines separated by CRLF follow the main line in the same
 * returned string.
 */
package no.torteno.sea2data.biotic.io;

import java.util.List;
import java.util.Map;


import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.fileloader.SPDIndividual;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.MarkingVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.util.Utils;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.reference.vo.TaxaVO;

/**
 * Stateless: all data arrives through method arguments and the storage, so one instance can format
 * any number of individuals.
 */
@Deprecated
public class ExportVRecord {

  /**
   *  Write individual record according to the spd standard
   * @param storage
   * @param sampleVO
   * @param individualVO
   * @param sampleHeader
   * @param udpListValues
   * @param udpValueMap
   * @param taxaVO
   * @param ageDeterminationList
   * @return
   */
  public String toSpdFormat(ISPDStorage storage, SampleVO sampleVO, IndividualVO individualVO, String sampleHeader,
                            Map<String, String> udpListValues, Map<String, UdpValueVO> udpValueMap, TaxaVO taxaVO,
                            List<AgeDeterminationVO> ageDeterminationList) {

    // The business object is loaded with the UDP values here so that getSpecialStage and
    // getSpecialCode, read further down, have data.
    IndividualBO individualBO = new IndividualBO();
    individualBO.setIndividualVO(individualVO);
    individualBO.addUdpValues(storage, udpListValues, udpValueMap);

    // Fields have no separators, so each append must keep its exact width; the column notes in the
    // trailing comments hold only when sampleHeader always has the same length.
    StringBuilder builder = new StringBuilder("V"); //Record Type                        1- 1
    builder.append(sampleHeader);
    //Individual number (if individuals are recorded in sequence)
    builder.append(StrUtils.leftPad(individualVO.getIndividualNo(), 3, ' '));
    // The measurement type starts as the individual's coded list value, which may be null, and can
    // be overridden below.
    Integer measurementType = Conversion.safeStringtoIntegerNULL(udpListValues.get(individualVO.getIdMeasurementType()));
    //Weight or volume based on ru27, measurementtype
    if (individualVO.getWeight() != null && individualVO.getWeight() > 0) {
      // These bounds keep the weight within five digits. With the default factor of 1000, 99.999
      // becomes 99999. For example, 0.0005 is switched to type 9 and written as 500, and 150.0 is
      // switched to type 6 and written as 15000.
      if (individualVO.getWeight() < 0.001) {
        measurementType = 9; // mg
      } else if (individualVO.getWeight() > 99.999) {
        measurementType = 6; // decag
      }
    } else if (individualVO.getVolume() != null) { // volume
      // Volume type 2 is chosen only when there is no positive weight.
      measurementType = 2;
    }
    writeWeightVolume(measurementType, individualVO, builder);
    writeLengthUnitLength(individualVO, builder, udpListValues);
    builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdFat()), 1, ' ')); //22-22
    // A sex code of "0" is written as a blank, not as the digit.
    if ("0".equals(udpListValues.get(individualVO.getIdSex()))) {
      builder.append(" ");
    } else {
      builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdSex()), 1, ' ')); //23-23
    }

    //Only for king crab
    if ("KONGEKRABBE".equalsIgnoreCase(taxaVO.getNorwegianname().trim())) {
      // The map key combines the individual id with the storage's id for the named property; the
      // value's list GUID is then resolved to its code through udpListValues.
      UdpValueVO udpValueVOspecialstage = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("specialstage"));
      if (udpValueVOspecialstage != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOspecialstage.getValueUdpListGuid()), 1, ' '));//24-24
      } else {
        // A missing property value still writes blanks, so the following columns do not shift.
        builder.append(StrUtils.leftPad(null, 1, ' '));//24-24
      }
      UdpValueVO udpValueVOskallalder = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("skallalder"));
      if (udpValueVOskallalder != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOskallalder.getValueUdpListGuid()), 2, ' ')); //25-26
      } else {
        builder.append(StrUtils.leftPad(null, 2, ' '));//25-26
      }
    } else {
      //Maturity stage, based on ru26, udp_maturitystage
      builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdStage()), 1, ' '));//24-24
      // Special stage comes from the business object filled at the start of the method.
      builder.append(StrUtils.leftPad(individualBO.getSpecialStage(), 2, ' '));//25-26
    }

    builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdStomachFill()), 1, ' '));//7, stomachfill, udp_stomachfill 27-27
    builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdDigestDeg()), 1, ' '));//8, digestiondegree, udp_digestiondegree 28-28
    builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdLiver()), 1, ' '));//10, liver, udp_liver 29-29
    builder.append(StrUtils.leftPad(udpListValues.get(individualVO.getIdLiverParasite()), 1, ' '));//11, liverparasite, udp_liverParasite 30-30

    // The trimmed special code is used only by the final else branch of the chain below.
    String specialCode = null;
    if (individualBO.getSpecialCode() != null) {
      specialCode = individualBO.getSpecialCode().trim();
    }

    //31-34
    if (taxaVO.getNorwegianname() != null
            && (taxaVO.getNorwegianname().trim().equalsIgnoreCase("KONGEKRABBE")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("TROLLKRABBE")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("SNØKRABBE")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("TASKEKRABBE"))) {
      // Every branch of this species chain writes a total width of four (columns 31-34), so
      // vertebrae always starts at column 35. For these crabs, the sample's length type goes in
      // column 31. Without a sample or a sample length type, all four columns are blank.
      String lengthMeasurementType = null;
      if (sampleVO!=null && sampleVO.getIdLengthType() != null) { // samme som length type i prøven
        lengthMeasurementType = udpListValues.get(sampleVO.getIdLengthType());
      }
      if (lengthMeasurementType != null) {
        builder.append(StrUtils.leftPad(lengthMeasurementType, 1, ' '));//31-31
        builder.append(StrUtils.leftPad(null, 3, ' '));//32-34
      } else {
        builder.append(StrUtils.leftPad(null, 4, ' '));
      }
    } else if (taxaVO.getNorwegianname() != null && taxaVO.getNorwegianname().trim().equalsIgnoreCase("KOLMULE")) {
      // The code of the "gjellesvull" property goes in column 31, followed by three blanks.
      UdpValueVO udpValueVOgjellesvull = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("gjellesvull"));
      if (udpValueVOgjellesvull != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOgjellesvull.getValueUdpListGuid()), 1, ' ')); //31-31
        builder.append(StrUtils.leftPad(null, 3, ' ')); //32-34
      } else {
        builder.append(StrUtils.leftPad(null, 4, ' '));
      }
    } else if (taxaVO.getNorwegianname() != null
            && (taxaVO.getNorwegianname().trim().equalsIgnoreCase("SILD")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("BRISLING"))) {
      // Column 31 stays blank here, and the three "sopp_" properties fill columns 32, 33 and 34 in
      // turn.
      builder.append(StrUtils.leftPad(null, 1, ' '));//31-31
      UdpValueVO udpValueVOsoppSporer = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("sopp_sporer"));
      if (udpValueVOsoppSporer != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOsoppSporer.getValueUdpListGuid()), 1, ' ')); //32-32
      } else {
        builder.append(StrUtils.leftPad(null, 1, ' '));//32-32
      }

      UdpValueVO udpValueVOsoppYtre = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("sopp_ytre"));
      if (udpValueVOsoppYtre != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOsoppYtre.getValueUdpListGuid()), 1, ' ')); //33-33
      } else {
        builder.append(StrUtils.leftPad(null, 1, ' '));//33-33
      }
      UdpValueVO udpValueVOsoppHjerte = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("sopp_hjerte"));
      if (udpValueVOsoppHjerte != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOsoppHjerte.getValueUdpListGuid()), 1, ' ')); //34-34
      } else {
        builder.append(StrUtils.leftPad(null, 1, ' '));//34-34
      }
    } else if (taxaVO.getNorwegianname() != null && taxaVO.getNorwegianname().trim().equalsIgnoreCase("TORSK")) {
      // The "svartprikk" and "gjellemakk" codes fill columns 31 and 32, and columns 33-34 are
      // blank.
      UdpValueVO udpValueVOsvartprikk = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("svartprikk"));
      if (udpValueVOsvartprikk != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOsvartprikk.getValueUdpListGuid()), 1, ' ')); //31-31
      } else {
        builder.append(StrUtils.leftPad(null, 1, ' '));//31-31
      }
      UdpValueVO udpValueVOgjellemakk = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("gjellemakk"));
      if (udpValueVOgjellemakk != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOgjellemakk.getValueUdpListGuid()), 1, ' ')); //32-32
      } else {
        builder.append(StrUtils.leftPad(null, 1, ' '));//32-32
      }
      builder.append(StrUtils.leftPad(null, 2, ' '));//33-34
    } else if (taxaVO.getNorwegianname() != null
            && (taxaVO.getNorwegianname().trim().equalsIgnoreCase("VANLIG UER")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("SNABELUER")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("LUSUER")
            || taxaVO.getNorwegianname().trim().equalsIgnoreCase("UERFAMILIEN"))) {
      // The code of the "age_no_details" property goes in column 31. If it is absent, all four
      // columns are blank.
      UdpValueVO udpValueVOageNoDetails = udpValueMap.get(individualVO.getId()
              + storage.getIndividualVobjectPropertyID("age_no_details"));
      if (udpValueVOageNoDetails != null) {
        builder.append(StrUtils.leftPad(udpListValues.get(udpValueVOageNoDetails.getValueUdpListGuid()), 1, ' ')); //31-31
        builder.append(StrUtils.leftPad(null, 3, ' '));//32-34
      } else {
        builder.append(StrUtils.leftPad(null, 4, ' '));//31-34
      }
    } else {
      // Species not named above write the business object's special code across all four columns.
      builder.append(StrUtils.leftPad(specialCode, 4, ' '));//31-34
    }

    builder.append(StrUtils.leftPad(individualVO.getVertebrae(), 2, ' '));//6, vertebrae, 35-36
    // When the individual has its own age, it fills columns 37-38 and takes precedence over the
    // age from the first age determination. The flag tells writeAgeDetermination to skip that
    // field so it is not written twice.
    boolean writtenAgeDetermination = false;
    if (individualVO.getAge() != null) {
      builder.append(StrUtils.leftPad(individualVO.getAge(), 2, ' '));//5, age, 37-38
      writtenAgeDetermination = true;
    }

    // Age reading fields, then markings, then organ weights follow in this order because their
    // positions in the record are fixed.
    writeAgeDetermination(storage, individualVO, builder, udpListValues, writtenAgeDetermination, ageDeterminationList);
    writeMarkings(storage, individualVO, builder, udpListValues);

    writeWeightGonadLiverStomach(individualVO, builder);
    // Without a sample there is no sample length type, and every available extra length gets its
    // own line.
    String lengthTypeInSample = sampleVO!=null?
    		udpListValues.get(sampleVO.getIdLengthType()):null;
    // This call must come last because it may trim the record's trailing blanks and append further
    // lines.
    writeExtraLengthProperties(builder, sampleHeader, storage, individualVO, taxaVO, udpListValues, udpValueMap, lengthTypeInSample);
    return builder.toString();
  }

  /**
   * Writes one type digit followed by a five-column value. The factor converts the stored weight
   * into the unit of the type: 1000 for grams (type 1), 100 for decagrams (type 6) and 1000000 for
   * milligrams (type 9). Any other type keeps the gram factor.
   */
  private void writeWeightVolume(Integer measurementType, IndividualVO individualVO, StringBuilder builder) {
    int weightFactor = 1000;  //Multiply by 1000 to get gram
    if (measurementType != null) {
      switch (measurementType) {
        case 6:
          weightFactor = 100;
          break; // decag
        case 9:
          weightFactor = 1000000;
          break; // mg
      }
    }

    if (individualVO.getWeight() != null) {
      //guard against using measurementType 2, which is volume
      if (measurementType == null || measurementType == 2) {
        // A weight is never written with the volume type 2 or with no type; both become grams.
        measurementType = 1; // gram
      }
      double actualWeight = individualVO.getWeight() * weightFactor;
      Long weight = Math.round(actualWeight);
      // Grams are written only when the value is whole; otherwise values under 100 g are switched
      // to milligrams. For example, 0.0125 gives 12.5 g, which is not whole, so the record gets
      // type 9 and 12500.
      if (Math.abs(actualWeight - weight) >= 0.001 && measurementType == 1 && actualWeight < 100) { //Weight cannot be stored in whole grams
        measurementType = 9; //Use mg
        weightFactor = 1000000;
        weight = Math.round(individualVO.getWeight() * weightFactor);
      }
      // A weight that rounds to zero is written as blanks, not as 0.
      if (weight == 0) {
        weight = null;
      }
      builder.append(StrUtils.leftPad(measurementType, 1));
      builder.append(StrUtils.leftPad(weight, 5, ' '));
    } else if (individualVO.getVolume() != null) {
      builder.append(StrUtils.leftPad(measurementType, 1));
      // Volume is scaled by 1000 and rounded, with the type taken from the caller.
      Long volume = Math.round(individualVO.getVolume() * 1000);
      builder.append(StrUtils.leftPad(volume, 5, ' '));
    } else {
      //Missing volume and weight
      builder.append(StrUtils.leftPad(measurementType, 1));
      // With neither weight nor volume, five blanks keep the record aligned.
      builder.append("     ");
    }
  }

  private void writeLengthUnitLength(IndividualVO individualVO, StringBuilder builder, Map<String, String> udpListValues) {
    Integer lengthId = null;
    if (individualVO.getIdLengthType() != null) {
      // The length type's list value must parse as an integer; a missing or non-numeric value
      // makes parseInt throw NumberFormatException.
      lengthId = Integer.parseInt(udpListValues.get(individualVO.getIdLengthType()));
    }
    writeLengthUnitLength(builder, lengthId, individualVO.getLength());
  }

  /**
   * Writes a one-column length unit and a three-column length. The unit decides the scale factor
   * and the step the length is rounded down to. Unknown unit codes keep the centimetre scaling.
   */
  private static void writeLengthUnitLength(StringBuilder builder, Integer lengthId, Double len) {

    //Length unit and length
    if (lengthId == null && len != null) {
      // A length without a unit is written in centimetres. No unit and no length gives four
      // blanks.
      lengthId = 3; //Use cm by default
    }
    builder.append(StrUtils.leftPad(lengthId, 1, ' '));
    if (len != null) {
      // The length is scaled, divided by the step, truncated and multiplied back, so it is rounded
      // down to a multiple of the step. For example, 0.237 with unit 2 gives 0.237*1000/5 = 47.4,
      // which becomes 47*5 = 235. The 1e-6 stops floating-point error from dropping a whole unit:
      // 0.29*100 is 28.999999999999996, which becomes 29, not 28.
      int factor = 100; //Multiply by 100 to get cm
      int step = 1;
      if (lengthId != null) {
        switch (lengthId) {
          //case 1: 0.1 mm for instance herring. Problem 1 byte for biotic length!
          case 1:
            factor = 1000;
            step = 1;
            break;
          case 2:
            factor = 1000;
            step = 5;
            break; //5 mm
          case 3:
            factor = 100;
            step = 1;
            break; //cm
          case 4:
            factor = 100;
            step = 3;
            break; // every third cm ?
          case 5:
            factor = 100;
            step = 5;
            break; // every fifth cm ?
          case 6:
            factor = 10000;
            step = 5;
            break; // dm 5 intervals
          case 7:
            factor = 10000;
            step = 1;
            break; // dm
          //When 8 is exported, add logic to specialstage, maturity and formatrules
        }
      }

      //len can be given in several units. Scale by factor and round down to a multiple of step
      int length = (int) (len * factor / step + 1e-6)*step;
      builder.append(StrUtils.leftPad(length, 3, ' '));
    } else {
      builder.append(StrUtils.leftPad(null, 3, ' '));
    }
  }

  // Extend with stomach content
  private void writeWeightGonadLiverStomach(IndividualVO individualVO, StringBuilder builder) {
    // Writes one shared unit digit and then the gonad, liver and stomach weights. The unit is
    // blank when all three are null.
    Double gonad = individualVO.getGonadWeight();
    Double liver = individualVO.getLiverWeight();
    Double stomach = individualVO.getStomachWeight();

    // All three weights share one unit: "1" when they are all whole after scaling by 1000, and "3"
    // when any has a fraction, in which case all are multiplied by ten again. For example, gonad
    // 0.0125 and liver 0.02 give 12.5 and 20, so the unit becomes "3" and the values 125 and 200.
    String weightVol = " ";

    if (gonad != null) {
      gonad = Utils.round(gonad * 1000,4);
      weightVol = "1";
    } //Only round and multiply by 1000 (scale to g)

    if (liver != null) {
      weightVol = "1";
      liver = Utils.round(liver * 1000,4);
    }//Only round and multiply by 1000 (scale to g)

    if (stomach != null) {
      weightVol = "1";
      stomach = Utils.round(stomach * 1000,4);
    }//Only round and multiply by 1000 (scale to g)

    if ((gonad != null && (gonad - gonad.intValue()) > 0)
            || (liver != null && (liver - liver.intValue()) > 0)
            || (stomach != null && (stomach - stomach.intValue()) > 0)) {
      weightVol = "3";
      if (gonad != null) {
        gonad = Utils.round(gonad * 10,4);
      }
      if (liver != null) {
        liver = Utils.round(liver * 10,4);
      }
      if (stomach != null) {
        stomach = Utils.round(stomach * 10,4);
      }
    }


    // Values are capped at 9999 so each fits its four columns.
    Integer gonadVal = ImrMath.safeMin(9999, Utils.roundToInt(gonad));
    Integer liverVal = ImrMath.safeMin(9999, Utils.roundToInt(liver));
    Integer stomachVal = ImrMath.safeMin(9999, Utils.roundToInt(stomach));
    builder.append(StrUtils.leftPad(weightVol, 1, ' '));
    builder.append(StrUtils.leftPad(gonadVal, 4, ' '));
    builder.append(StrUtils.leftPad(liverVal, 4, ' '));
    // The five blanks between liver and stomach weight keep stomach weight at its fixed position.
    builder.append("     ");
    builder.append(StrUtils.leftPad(stomachVal, 4, ' '));
  }

  /**
   * Marking fields are filled only when the individual has exactly one marking. Zero markings or
   * several markings both give nine blanks, matching the written widths of 1, 2 and 6.
   */
  private void writeMarkings(ISPDStorage storage, IndividualVO individualVO, StringBuilder builder, Map<String, String> udpListValues) {
    List<MarkingVO> markingVOs = storage.getMarkingsByIndividual(individualVO);
    if (markingVOs.size() == 1) {
      MarkingVO markingVO = markingVOs.get(0);
      builder.append(StrUtils.leftPad(udpListValues.get(markingVO.getIdMarkingtype()), 1, ' '));
      builder.append(StrUtils.leftPad(udpListValues.get(markingVO.getIdSerialcode()), 2, ' '));
      builder.append(StrUtils.leftPad(markingVO.getMarkNumber(), 6, ' '));
    } else {
      builder.append(" ");
      builder.append("  ");
      builder.append("      ");
    }
  }

  /**
   *  Write age determination.
   *
   * @param storage
   * @param individualVO
   * @param builder
   * @param udpListValues
   * @param writtenAgeDetermination
   * @param ageDeterminationList
   */
  private void writeAgeDetermination(ISPDStorage storage, IndividualVO individualVO,
                                     StringBuilder builder, Map<String, String> udpListValues,
                                     boolean writtenAgeDetermination, List<AgeDeterminationVO> ageDeterminationList) {
    List<AgeDeterminationVO> advos = ageDeterminationList;
    if (advos != null && !advos.isEmpty()) {
      // Only the first age determination in the list is written; the others are ignored.
      AgeDeterminationVO advo = advos.get(0);
      // Columns 37-38 get this reading's age only when the individual's own age has not already
      // filled them.
      if (!writtenAgeDetermination) {
        builder.append(StrUtils.leftPad(advo.getAge(), 2, ' ')); //37-38
      }
      builder.append(StrUtils.leftPad(advo.getSpawningAge(), 2, ' '));
      builder.append(StrUtils.leftPad(advo.getSpawningZones(), 2, ' '));
      builder.append(StrUtils.leftPad(udpListValues.get(advo.getIdReadability()), 1, ' '));
      builder.append(StrUtils.leftPad(udpListValues.get(advo.getIdType()), 1, ' '));
      builder.append(StrUtils.leftPad(udpListValues.get(advo.getIdOtolithEdge()), 1, ' '));
      builder.append(StrUtils.leftPad(udpListValues.get(advo.getIdOtolithCentre()), 1, ' '));
      builder.append(StrUtils.leftPad(advo.getCalibration(), 2, ' '));
      //Growth zones 1-9 followed by the total number of zones, two digits each
      for (int gz = 1; gz <= 10; gz++) {
        //Find growth zone for position
        Integer val = gz == 10 ? advo.getGrowthZonesTotal() : getGrowthZone(advo, gz);
        // Positions 1-9 are growth zones 1-9 and position 10 is the total, each two columns wide.
        // A value keeps its last two digits, so 123 is written as 23. A null value gives two
        // blanks.
        if (val != null) {
          //Mod 100 gives last digits
          val = ImrMath.safeMin(99,val % 100);
        }
        builder.append(StrUtils.leftPad(val, 2, ' '));
      }
    } else {
      // This blank branch writes the same widths as the filled branch: two for age when needed,
      // then ten for the reading fields and twenty for the growth zones.
      if (!writtenAgeDetermination) { //37-38
        builder.append("  ");
      }
      builder.append("  ");
      builder.append("  ");
      builder.append(" ");
      builder.append(" ");
      builder.append(" ");
      builder.append(" ");
      builder.append("  ");
      //Growth zones
      builder.append("                    ");
    }
  }

  /**
   * Each extra length property with a value gets its own additional V line. A property is skipped
   * when its measurement name matches the sample's length type, ignoring case, because that length
   * is already the main length. With a null sample type, nothing matches, so every valued property
   * is written.
   */
  private static void writeExtraLengthProperties(StringBuilder builder, String sampleHeader, ISPDStorage storage, 
		  IndividualVO individualVO, TaxaVO taxaVO, Map<String, String> udpListValues, Map<String, UdpValueVO> udpValueMap,
		  String lengthTypeInSample) {
    // The taxon name must be non-null here, because trim is called on it before any check.
    String species = taxaVO.getNorwegianname().trim();
    //Only for species supporting extra lengths. These will use new v-records to specify additional length
    if (SPDIndividual.isExtraLengthsSupportedBySpecies(species)) {
    	for (String prop : SPDIndividual.c_extralengthsProperties) {
    		Double length = storage.getExtraLength(udpValueMap,individualVO,prop);
    		if (length != null) {
        		String lengthMeasurement = SPDIndividual.getLengthMeasurementFromProperty(prop);
        		if (!lengthMeasurement.equalsIgnoreCase(lengthTypeInSample)) {
        		    // Without an individual length type, lengths of 1.0 or more are written in
        		    // centimetres and shorter ones with unit 1. For example, 0.35 is written with
        		    // unit 1 as 350, and 1.2 with unit 3 as 120.
        		    Integer lengthUnit = length>=1.0?3:1; // If written normally with one leading positon it would always be written as cm
        		    // An individual length type overrides that choice and must parse as an
        		    // integer.
        		    if (individualVO.getIdLengthType()!= null) {
        		    		lengthUnit = Integer.parseInt(udpListValues.get(individualVO.getIdLengthType()));
        		    }
        			Integer indNo = individualVO.getIndividualNo();
        			writeExtraLengthProperties(builder, sampleHeader, indNo,lengthUnit, length, lengthMeasurement);
        		}
    		}
    	}
    }
  }

  /**
   * Before starting a new line, trailing whitespace is stripped from everything already built, so
   * the previous line ends at its last non-blank character.
   */
  private static void writeExtraLengthProperties(StringBuilder builder, String sampleHeader, Integer indNo, Integer lengthUnit, Double length, String lengthMeasurement) {
	while (builder.length() > 0 && Character.isWhitespace(builder.charAt(builder.length() - 1))) {
      builder.deleteCharAt(builder.length() - 1);
    }
	// Lines inside the returned string are separated by CRLF.
	builder.append("\r\n");
    builder.append("V"); // 1-1
    builder.append(sampleHeader);
    //Individual number (if individuals are recorded in sequence)
    builder.append(StrUtils.leftPad(indNo, 3, ' '));
    // Six blanks cover the measurement type and weight columns, so the length unit and length land
    // at the same columns as in the main line.
    builder.append("      "); // Blank measurement type and weight
    writeLengthUnitLength(builder,lengthUnit,length);
    // Nine blanks skip columns 22-30, from fat through liver parasite, so the measurement name
    // starts in the column 31-34 field.
    builder.append("         ");
    builder.append(lengthMeasurement);

    
	}

/**
 * Maps positions 1-9 to the matching growth zone getter; any other position returns null.
 * writeAgeDetermination calls it only for positions 1-9.
 */
private Integer getGrowthZone(AgeDeterminationVO advo, int gz) {
    //Extract Growth in correct zone
    Integer val;
    switch (gz) {
      case 1:
        val = advo.getGrowthZone1();
        break;
      case 2:
        val = advo.getGrowthZone2();
        break;
      case 3:
        val = advo.getGrowthZone3();
        break;
      case 4:
        val = advo.getGrowthZone4();
        break;
      case 5:
        val = advo.getGrowthZone5();
        break;
      case 6:
        val = advo.getGrowthZone6();
        break;
      case 7:
        val = advo.getGrowthZone7();
        break;
      case 8:
        val = advo.getGrowthZone8();
        break;
      case 9:
        val = advo.getGrowthZone9();
        break;
      default:
        val = null;
    }
    return val;
  }
}
