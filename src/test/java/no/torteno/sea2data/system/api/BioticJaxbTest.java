/*
 * Checks the JAXB side of the biotic API without a server. Every generated package must yield a
 * JAXBContext. A mission with a station, sample and individual must marshal and unmarshal through
 * BioticAPIHandler's jaxB with values and scales kept. ListAll rows must map to MissionType by
 * element name, including numbers wider than int. Schema documentation built by AnnotationParser
 * must read back through its JAXB package.
 */
package no.torteno.sea2data.system.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import annotations.AnnotationParser;
import no.torteno.formats.nmdcommon.v2.ListType;
import no.torteno.nmd.commons.documentation.jaxb.v1_0.ImrDocType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.CatchsampleType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.FishstationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.IndividualType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionType;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The JAXB packages of the biotic API, the common response formats and the schema documentation.
 */
public class BioticJaxbTest {

    @Test
    public void everyPackageBuildsAContext() throws Exception {
        // JAXBContext.newInstance on a package name throws JAXBException when the package cannot
        // be bound, so finishing the loop means all five biotic versions load.
        for (String v : new String[]{"v1", "v1_1", "v1_2", "v1_3", "v1_4"}) {
            JAXBContext.newInstance("no.torteno.nmdapi.generic.nmdbiotic.domain." + v);
        }
        JAXBContext.newInstance("no.torteno.nmdapi.generic.response.v1");
        JAXBContext.newInstance("no.torteno.formats.nmdcommon.v2");
        JAXBContext.newInstance("no.torteno.nmd.commons.documentation.jaxb.v1_0");
    }

    @Test
    public void missionRoundTripsThroughTheHandlerContext() {
        MissionType m = new MissionType();
        m.setMissiontype("4");
        m.setYear(BigInteger.valueOf(2019));
        FishstationType fs = new FishstationType();
        fs.setSerialno(BigInteger.valueOf(39001));
        // sdt wraps a code in the type the station type field takes, and sdtv reads the code back
        // out.
        fs.setStationtype(BioticAPIHandler.sdt("3"));
        fs.setLatitudestart(new BigDecimal("70.50"));
        CatchsampleType cs = new CatchsampleType();
        cs.setSpecies("164712");
        IndividualType ind = new IndividualType();
        ind.setSpecimenno(BigInteger.ONE);
        ind.setSex(BioticAPIHandler.sdt("2"));
        ind.setLength(new BigDecimal("0.315"));
        cs.getIndividual().add(ind);
        fs.getCatchsample().add(cs);
        m.getFishstation().add(fs);

        BioticAPIHandler h = new BioticAPIHandler();
        String xml = h.jaxB.marshal(m);
        // Only the end of the tag is matched, so a namespace prefix on the element does not
        // matter.
        assertTrue(xml.contains("stationtype>3</"), xml);
        MissionType back = h.jaxB.unmarshal(xml);
        FishstationType fb = back.getFishstation().get(0);
        IndividualType ib = fb.getCatchsample().get(0).getIndividual().get(0);
        assertEquals(BigInteger.valueOf(2019), back.getYear());
        // toPlainString shows the scale, so "70.50" proves the trailing zero survived, which a
        // numeric comparison would not.
        assertEquals("70.50", fb.getLatitudestart().toPlainString());
        assertEquals("3", BioticAPIHandler.sdtv(fb.getStationtype()));
        assertEquals("2", BioticAPIHandler.sdtv(ib.getSex()));
        // BigDecimal.equals also compares scale, so 0.315 must come back with exactly three
        // decimals.
        assertEquals(new BigDecimal("0.315"), ib.getLength());
    }

    @Test
    public void listAllRowsBecomeMissions() {
        String xml = "<list xmlns=\"http://www.torteno.no/formats/nmdcommon/v2\"><row>"
                + "<element name=\"missiontype\">4</element><element name=\"year\">2019</element>"
                + "<element name=\"platform\">4174</element><element name=\"missionnumber\">2</element>"
                + "<element name=\"unknown\">x</element></row></list>";
        // The unknown element has no MissionType field, and the mapping must skip it without
        // failing.
        ListType lt = new BioticAPIHandler().jaxB.unmarshal(xml);
        MissionType m = BioticAPIHandler.getBioticMissionTypeByRowElement(lt.getRow().get(0));
        assertEquals("4", m.getMissiontype());
        assertEquals(BigInteger.valueOf(2019), m.getYear());
        assertEquals("4174", m.getPlatform());
        assertEquals(BigInteger.valueOf(2), m.getMissionnumber());
    }

    @Test
    public void aNumberPastIntRangeIsReadWhole() {
        String xml = "<list xmlns=\"http://www.torteno.no/formats/nmdcommon/v2\"><row>"
                + "<element name=\"missionnumber\">99999999999</element></row></list>";
        ListType lt = new BioticAPIHandler().jaxB.unmarshal(xml);
        // 99999999999 is above Integer.MAX_VALUE (2147483647), so a mapping through int would
        // overflow. Both mappers are checked.
        assertEquals(new BigInteger("99999999999"), BioticAPIHandler.getBioticMissionTypeByRowElement(lt.getRow().get(0)).getMissionnumber());
        assertEquals(new BigInteger("99999999999"), APIBioticManager.getBioticMissionTypeByRowElement(lt.getRow().get(0)).getMissionnumber());
    }

    @Test
    public void imrDocRoundTrips() throws Exception {
        // The override returns fixed documentation, so parseDocumentationDom can be called with
        // null and no schema node is read.
        AnnotationParser p = new AnnotationParser() {
            @Override
            public ImrDocType parseDocumentation(Node reference) {
                // The arguments are two descriptions, then two names, then the reference href. The
                // assertions below expect the second of each pair to be the "en" entry.
                return makeDocumentation("Stasjon", "Station", "stasjon", "station", "http://ref/station");
            }
        };
        Element e = (Element) p.parseDocumentationDom(null);
        // The element is looked up by namespace and local name, so the prefix used in the DOM does
        // not matter.
        Element ref = (Element) e.getElementsByTagNameNS("http://www.torteno.no/formats/nmddocumentation/v1_0", "referenceTable").item(0);
        assertEquals("http://ref/station", ref.getAttribute("href"));
        // This is an unchecked cast: unmarshal returns Object, here a JAXBElement holding an
        // ImrDocType.
        JAXBElement<ImrDocType> back = (JAXBElement<ImrDocType>) JAXBContext
                .newInstance("no.torteno.nmd.commons.documentation.jaxb.v1_0").createUnmarshaller().unmarshal(e);
        ImrDocType d = back.getValue();
        assertEquals("en", d.getDescription().get(1).getLang());
        assertEquals("Station", d.getDescription().get(1).getValue());
        assertEquals("station", d.getName().get(1).getValue());
        assertEquals("http://ref/station", d.getReferenceTable().getHref());
    }

}
