/*
 * Checks that compass letters written into a fish station's direction field come back from
 * getDirection as degrees, with north given as 360 rather than 0.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(NMDBIOTestSupport.class)
public class FishstationImplTest {

    @Test
    void typedCompassLettersGiveCompassBearings() {
        IFishStationBO fs = NMDBIOTestSupport.mission(NMDBIOTestSupport.standalone(), "4").insertFishStation();
        String[] letters = {"n", "Ø", "s", "v", "nv"};
        double[] bearings = {360, 90, 180, 270, 315};
        for (int i = 0; i < letters.length; i++) {
            ((BaseLBO) fs).getItem().setValueAsString("direction", letters[i]);
            assertEquals(bearings[i], fs.getDirection(), letters[i]);
        }
    }
}
