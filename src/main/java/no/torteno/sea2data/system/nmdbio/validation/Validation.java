/*
 * Runs per-individual checks over every fish station, catch sample and individual of a mission. It
 * returns a report with one line per failing individual, giving its location and a hint. The
 * condition test compares the factor from IndividualUtils with the species' minimum and maximum,
 * and the length test compares with the species' maximum length. The hint helpers invert K =
 * 100·W/L³ to suggest weight and length ranges, and all labels come from NbBundle messages.
 */
package no.torteno.sea2data.system.nmdbio.validation;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.bio.utils.IndividualUtils;

import org.openide.util.NbBundle;

/**
 * Contains specific tests
 * Each test returns a string.
 * An empty string means no error.
 */
public class Validation
{
	/**
	 * Internal test codes that select the branch in getIndividualFails and
	 * getIndividualValidationHint.
	 */
	private static final int TESTCODE_INDIVIDUAL_CONDITION = 0;
	private static final int TESTCODE_INDIVIDUAL_MAXLENGTH = 1;

    /**
     * Returns the detected errors, one per line.
     * An empty string means no errors detected
     */
	@NbBundle.Messages({"CONDITION=Condition", "OUTSIDERANGE=outside allowed range", "MAX=Max", "WEIGHT=Weight",
			"LENGTH=Length"})
    public static String testCondition(IMissionBO mission)
    {
		return testIndividual(mission, TESTCODE_INDIVIDUAL_CONDITION);
    }

    /**
     * Tests length against maximum in species list
     */
	@NbBundle.Messages({"EXCEEDS=exceeds"})
    public static String testMaxLength(IMissionBO mission)
    {
		return testIndividual(mission, TESTCODE_INDIVIDUAL_MAXLENGTH);
    }

	private static String testIndividual(IMissionBO mission, int testCode)
	{
		String res = "";

		for (IFishStationBO fs : mission.getFishStations())
		{
			for (ICatchSampleBO cs : fs.getCatchSamples())
			{
				// Samples without a species are skipped, because both the bounds and the location
				// text come from the species.
				if (cs.getSpecies() == null)
				{
					continue;
				}
				for (IIndividualBO individual : cs.getIndividuals())
				{
					if (getIndividualFails(individual, testCode))
					{
						// Each failure appends a line such as "Station: 5, Species: ..., Sample:
						// 1, Individual: 3: " followed by the hint and a newline.
						res+= getWhere(individual) + ": " + getIndividualValidationHint(individual, testCode) + "\n";
					}
				}
			}
		}
		return res;
	}

	private static String getIndividualValidationHint(IIndividualBO individual, int testCode)
	{
		switch (testCode)
		{
			case TESTCODE_INDIVIDUAL_CONDITION:	return getConditionHint(individual);
			case TESTCODE_INDIVIDUAL_MAXLENGTH:	return getMaxLengthHint(individual);
		}
		return "";
	}


	/** Returns true if test fails */
	private static Boolean getIndividualFails(IIndividualBO individual, int testCode)
	{
		Double len;	
		switch (testCode)
		{
			case TESTCODE_INDIVIDUAL_CONDITION:
				
                Double conditionFactor = IndividualUtils.getConditionFactor(individual);

                // The individual passes whenever the factor or either bound is missing. A factor
                // equal to a bound also passes.
                if (conditionFactor == null)
				{
					return false;
				}

				Double minCond = individual.getCatchSample().getSpecies().getMinCond();
				Double maxCond = individual.getCatchSample().getSpecies().getMaxCond();
	
				if (minCond != null && maxCond != null)
                {
					if ((conditionFactor < minCond )|| (conditionFactor > maxCond))
					{
						return true;
					}
				}
				return false;
		
	case TESTCODE_INDIVIDUAL_MAXLENGTH:

				len = individual.getLength();
		
				// A missing length or species maximum passes; only a length strictly above the
				// maximum fails.
				if (len == null)
				{
					return false;
				}
				Double maxLenInCM = individual.getCatchSample().getSpecies().getMaxLen();
 		
				if (maxLenInCM != null)
				{
					if (len > maxLenInCM)
					{
						return true;
					}
				}
				return false;
		}
		return false;
	}

	@NbBundle.Messages({"STATION=Station"})
	private static String getWhere(IFishStationBO fs)
	{
		String sStation = NbBundle.getMessage(Validation.class, "STATION");

		return String.format("%s: %d", sStation, fs.getSerialNo() );
	}

	@NbBundle.Messages({"SPECIES=Species", "SAMPLE=Sample"})
	private static String getWhere(ICatchSampleBO cs) {
		
		String sWhere = getWhere(cs.getFishStation());
		String sSpecies = NbBundle.getMessage(Validation.class, "SPECIES");
		String sSample = NbBundle.getMessage(Validation.class, "SAMPLE");
		
		return String.format("%s, %s: %s, %s: %d", sWhere, sSpecies, cs.getSpecies().getHeaderDescr(), sSample, cs.getSampleNumber() );
	}	

	@NbBundle.Messages({"INDIVIDUAL=Individual"})
	private static String getWhere(IIndividualBO individual) {
		
		String sWhere = getWhere(individual.getCatchSample());
		String sIndividual = NbBundle.getMessage(Validation.class, "INDIVIDUAL");
		
		return String.format("%s, %s: %d", sWhere, sIndividual, individual.getSpecimenNo() );
	}	
	
	private static String getConditionHint(IIndividualBO individual)
	{
		Double minCond = individual.getCatchSample().getSpecies().getMinCond();
		Double maxCond = individual.getCatchSample().getSpecies().getMaxCond();
		
		// With length 30 cm and bounds 0.8..1.2, the weights are 0.8·27000/100 = 216 g and 324 g.
		// The lower weight has 1 added before truncation, so the hint shows 217..324 g.
		Integer minWeight = (int) (1+ weightFromLengthAndK(individual.getLength(), minCond));
		Integer maxWeight = weightFromLengthAndK(individual.getLength(), maxCond).intValue();
		// The length bounds swap the factors because a higher K means a shorter fish at the same
		// weight. At 270 g, the cube root of 22500 is about 28 cm for K 1.2 and the cube root of
		// 33750 is about 32 cm for K 0.8, so the hint shows 28..32 cm.
		Integer minLength = lenFromWeightAndK(individual.getWeight(), maxCond).intValue();
		Integer maxLength = lenFromWeightAndK(individual.getWeight(), minCond).intValue();
		
		String sCondition = NbBundle.getMessage(Validation.class, "CONDITION");
		String sOutsideRange = NbBundle.getMessage(Validation.class, "OUTSIDERANGE");
		String sMax = NbBundle.getMessage(Validation.class, "MAX");
		String sWeight = NbBundle.getMessage(Validation.class, "WEIGHT");
		String sLength = NbBundle.getMessage(Validation.class, "LENGTH");
		
		return String.format("%s %4.2f %s %4.2f..%4.2f. Hint: %s min..%s: %d..%dg, %s min..%s: %d..%dcm.",
			sCondition, IndividualUtils.getConditionFactor(individual),
			sOutsideRange, minCond, maxCond,
			sWeight, sMax, minWeight, maxWeight,
			sLength, sMax, minLength, maxLength);
	}

	private static String getMaxLengthHint(IIndividualBO individual)
	{
		// Both values are truncated to whole centimetres for the message.
		Integer maxLenInCm = individual.getCatchSample().getSpecies().getMaxLen().intValue();
		Integer len = individual.getLength("cm").intValue();

		String sMax = NbBundle.getMessage(Validation.class, "MAX");
		String sLength = NbBundle.getMessage(Validation.class, "LENGTH");
		String sExceeds = NbBundle.getMessage(Validation.class, "EXCEEDS");
		
		return String.format("%s %d cm %s %s %s %d cm.", sLength, len, sExceeds, sMax.toLowerCase(), sLength.toLowerCase(), maxLenInCm);
	}

	

    private static Double lenFromWeightAndK(Double wInG, Double k)
    {
    	if (wInG == null || k == null)
    	{
    		return null;
    	}
    	// Inverts K = 100·W/L³ and returns null if either input is null; 270 g with K 1.0 gives 30
    	// cm.
    	return Math.pow(100 * wInG / k, 1.0 / 3);
    }
    
    private static Double weightFromLengthAndK(Double lenInCM, Double k)
    {
    	if (lenInCM == null || k == null)
    	{
    		return null;
    	}
    	// Gives weight in grams from K = 100·W/L³; 30 cm with K 1.0 gives 270 g.
    	return k * Math.pow(lenInCM, 3) / 100;
    }
}
