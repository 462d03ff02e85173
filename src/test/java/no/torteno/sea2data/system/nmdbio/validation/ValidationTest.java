/*
 * Runs the condition and maximum-length checks on one cod sample and compares the exact report
 * text. A helper builds a type 4 mission with station serial 4 and one cod sample, from pairs of
 * length and weight.
 */
package no.torteno.sea2data.system.nmdbio.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Condition and maximum length against the species limits in the bundled ref.xml (TORSK: condition
 * 0.5..1.5, max length 200 cm): only the fish that breaks a rule is reported.
 */
@ExtendWith(NMDBIOTestSupport.class)
public class ValidationTest {

    /**
     * Values come in pairs: length in cm, then weight in g, where 0 means no weight is set.
     * Specimen numbers run 1, 2, … in pair order, and an odd number of values overruns the array.
     */
    private static IMissionBO cod(double... lengthAndWeight) {
        IMissionBO m = NMDBIOTestSupport.mission(NMDBIOTestSupport.standalone(), "4");
        ICatchSampleBO cs = m.insertFishStation().insertCatchSample();
        cs.getFishStation().setSerialNo(4);
        cs.setSpecies("164712");
        cs.setSampleNumber(1);
        for (int i = 0; i < lengthAndWeight.length; i += 2) {
            IIndividualBO ind = cs.insertIndividual();
            ind.setSpecimenNo(i / 2 + 1);
            ind.setLength(lengthAndWeight[i], "cm");
            if (lengthAndWeight[i + 1] > 0) {
                ind.setWeight(lengthAndWeight[i + 1], "g");
            }
        }
        return m;
    }

    @Test
    void conditionReportsOnlyTheFishOutsideTheSpeciesRange() {
        // K = 100 W / L^3: 640 g at 40 cm gives 1.0, 2000 g gives 3.13
        IMissionBO m = cod(40, 640, 40, 2000);
        // 100 × 2000 / 40³ = 3.125, shown as 3.13. The hint comes from the range 0.5..1.5: at 40
        // cm that allows about 320 to 960 g. For 2000 g it allows lengths from the cube root of
        // 100 × 2000 / K, about 51 to 73 cm.
        assertEquals("Station: 4, Species: TORSK, Sample: 1, Individual: 2: Condition 3.13 outside allowed range 0.50..1.50."
                + " Hint: Weight min..Max: 321..960g, Length min..Max: 51..73cm.\n",
                Validation.testCondition(m));
    }

    @Test
    void maxLengthReportsOnlyTheFishLongerThanTheSpeciesMaximum() {
        // 199.5 cm stays under the 200 cm limit and 250 cm goes over it, so exactly one line is
        // expected, for individual 2.
        IMissionBO m = cod(199.5, 0, 250, 0);
        String res = Validation.testMaxLength(m);
        assertEquals(1, res.split("\n").length, res);
        assertEquals(true, res.endsWith("Individual: 2: Length 250 cm exceeds max length 200 cm.\n"), res);
    }
}
