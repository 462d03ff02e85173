/*
 * Builds a small tree of BOs in memory (station, catch, sample, and an individual with prey and
 * age) and passes it to the private populateBOsBeforeExport by reflection. The result is the
 * biotic.bo export tree, checked level by level for the copied values. No database is read for the
 * mission code, because the code is set on the station.
 */
package no.torteno.sea2data.biotic.io;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.List;

import no.torteno.sea2data.biotic.vo.AgeDeterminationBO;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchBO;
import no.torteno.sea2data.biotic.vo.FishstationBO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.PreyBO;
import no.torteno.sea2data.biotic.vo.SampleBO;
import org.junit.jupiter.api.Test;

/**
 * The BO-tree export copies the database BOs into the biotic.bo export tree.
 */
class ExportBioticBOTest {

    @Test
    void populateCopiesTheTreeIntoTheExportBOs() throws Exception {
        FishstationBO fs = new FishstationBO();
        fs.setSerialNo(77);
        fs.setStationType("trawl");
        fs.setMissionCode("4-2019-1172-3"); // otherwise looked up in the database
        CatchBO c = new CatchBO();
        c.setTaxa("TORSK");
        c.setTotalWeight(12.5);
        fs.getCatchBOs().add(c);
        SampleBO s = new SampleBO();
        s.setSampleNo(1);
        c.getSampleBOs().add(s);
        IndividualBO i = new IndividualBO();
        i.setIndividualNo(3);
        i.setLength(0.42);
        i.setSex("2");
        s.getIndividualBOs().add(i);
        PreyBO p = new PreyBO();
        p.setTaxa("RAUDÅTE");
        i.getPreyBOs().add(p);
        // The age determination gets a VO attached before its age is set.
        AgeDeterminationBO a = new AgeDeterminationBO();
        a.setAgeDeterminationVO(new AgeDeterminationVO());
        a.setAge(5);
        i.getAgeDeterminationBOs().add(a);

        // The method is private, so it is looked up by its List parameter and opened with
        // setAccessible.
        Method m = ExportBioticBO.class.getDeclaredMethod("populateBOsBeforeExport", List.class);
        m.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<no.torteno.sea2data.biotic.bo.FishstationBO> out = (List<no.torteno.sea2data.biotic.bo.FishstationBO>) m.invoke(new ExportBioticBO(), List.of(fs));

        no.torteno.sea2data.biotic.bo.FishstationBO xfs = out.get(0);
        assertEquals(77, xfs.getSerialNo());
        assertEquals("trawl", xfs.getStationType());
        assertEquals("4-2019-1172-3", xfs.getMissionCode());
        no.torteno.sea2data.biotic.bo.CatchBO xc = xfs.getCatchBOCollection().iterator().next();
        assertEquals("TORSK", xc.getTaxa());
        assertEquals(12.5, xc.getTotalWeight());
        no.torteno.sea2data.biotic.bo.SampleBO xs = xc.getSampleBOCollection().iterator().next();
        // The export sample's description is its sample number as text, so 1 gives "1".
        assertEquals("1", xs.description());
        no.torteno.sea2data.biotic.bo.IndividualBO xi = xs.getIndividualBOCollection().iterator().next();
        assertEquals(0.42, xi.getLength());
        assertEquals("2", xi.getSex());
        // Likewise, the individual's description is its number as text, so 3 gives "3".
        assertEquals("3", xi.description());
        assertEquals("RAUDÅTE", xi.getPreyBOCollection().iterator().next().getTaxa());
        assertEquals(5, xi.getAgeDeterminationBOCollection().iterator().next().getAge());
    }
}
