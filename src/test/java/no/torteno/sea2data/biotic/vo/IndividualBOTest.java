/*
 * Checks IndividualBO as a wrapper over IndividualVO. Setters write into the VO, and addUdpValues
 * turns stored ids into labels. The VO classes give parent ids, parent and root classes, and
 * statement names built from class names.
 */
package no.torteno.sea2data.biotic.vo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.core.db.Linguistic;
import no.torteno.sea2data.core.vo.UdpValueVO;
import org.junit.jupiter.api.Test;

/**
 * The individual wrapper writes through to the VO fields that the SPD/PGNAPES exports read, and
 * the VO names give the statement names and context ids the mappers use.
 */
class IndividualBOTest {

    @Test
    void settersWriteThroughToTheVOAndParasiteGoesToLiverParasite() {
        IndividualBO bo = new IndividualBO();
        // setIdParasite writes the VO's liver parasite id.
        bo.setIdParasite("udp-parasite");
        bo.setWeight(0.25);
        bo.setId_sample("s1");
        bo.setLiverParasite("2");

        IndividualVO vo = bo.getIndividualVO();
        assertEquals("udp-parasite", vo.getIdLiverParasite());
        assertEquals(0.25, vo.getWeight());
        assertEquals("s1", vo.getId_sample());
        // a label stays on the BO and never changes the id in the VO
        assertEquals("2", bo.getLiverParasite());
        assertEquals("udp-parasite", vo.getIdLiverParasite());
    }

    @Test
    void addUdpValuesResolvesLabelsAndSpecialStage() {
        IndividualVO vo = new IndividualVO();
        vo.setId("ind1");
        vo.setIdSex("g-sex");
        vo.setIdLiverParasite("g-par");
        IndividualBO bo = new IndividualBO();
        bo.setIndividualVO(vo);
        bo.setStage("old");

        // Proxy storage: asked for the property id of "specialstage" it gives "prop-ss"; any other
        // call gives null.
        ISPDStorage storage = (ISPDStorage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ISPDStorage.class},
                (p, m, a) -> m.getName().equals("getIndividualVobjectPropertyID") && "specialstage".equals(a[0]) ? "prop-ss" : null);
        // Maps list element ids to labels: "g-sex" to "1", "g-par" to "3", "g-ss" to "45".
        Map<String, String> udp = new HashMap<>();
        udp.put("g-sex", "1");
        udp.put("g-par", "3");
        udp.put("g-ss", "45");
        UdpValueVO special = new UdpValueVO();
        special.setValueUdpListGuid("g-ss");
        Map<String, UdpValueVO> values = new HashMap<>();
        // UDP values are keyed by the individual id followed by the property id, here
        // "ind1prop-ss".
        values.put("ind1" + "prop-ss", special);

        // Sex and liver parasite come from the VO's ids looked up in udp; the special stage comes
        // from the UDP value's guid "g-ss", then udp, giving "45".
        bo.addUdpValues(storage, udp, values);
        assertEquals("1", bo.getSex());
        assertEquals("3", bo.getLiverParasite());
        assertEquals("45", bo.getSpecialStage());
        assertNull(bo.getStage(), "an id with no entry wipes the earlier label");
    }

    @Test
    void contextIdsAndStatementNames() {
        SampleVO sample = new SampleVO();
        sample.setId("s9");
        IndividualVO ind = new IndividualVO();
        ind.putContextID(sample);
        assertEquals("s9", ind.getId_sample());
        assertEquals(SampleVO.class, ind.parentVOClass());
        assertEquals(no.torteno.sea2data.biotic.vo.FishstationVO.class, ind.rootVOClass());

        // Each name is the class name without VO, then "get", the plural, "By" and the context
        // class without VO, so IndividualVO under a SampleVO gives
        // "Individual.getIndividualsBySample".
        assertEquals("Individual.getIndividualsBySample", Linguistic.cmdByContext(IndividualVO.class, sample));
        assertEquals("PreyLength.getPreyLengthsByPrey", Linguistic.cmdByContext(PreyLengthVO.class, new PreyVO()));
        assertEquals("Marking.getMarkingsByIndividual", Linguistic.cmdByContext(MarkingVO.class, ind));
    }
}
