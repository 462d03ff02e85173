/*
 * Checks value-object rules that other code depends on. A password's stored form must be
 * reproduced by a second object that was loaded with that form and given the same plain text.
 * Several naming helpers must build codes and statement names from fields and class names.
 */
package no.torteno.sea2data.reference.vo;

import static org.junit.jupiter.api.Assertions.*;

import no.torteno.sea2data.core.db.Linguistic;
import org.junit.jupiter.api.Test;

/**
 * Rules of the reference VOs that logon, password change, the SPD export and the mappers rest on.
 */
class ReferenceVOTest {

    @Test
    void passwordIsStoredHashedSoTheOldPasswordCheckMatches() {
        PersonVO p = new PersonVO();
        p.setPwd("secret");
        String stored = p.getPwd();
        assertNotEquals("secret", stored);
        // ISP.changeOwnPassword: setPwd(old) must give the same form as the stored value
        PersonVO loaded = new PersonVO();
        // The object is loaded with the already stored form, as a value read back from storage
        // would be, and the plain password is then set over it.
        loaded.setEncryptedPwd(stored);
        loaded.setPwd("secret");
        assertEquals(stored, loaded.getPwd());
        loaded.setPwd("other");
        assertNotEquals(stored, loaded.getPwd());
    }

    @Test
    void equipmentCodeValueAndStatementNames() {
        EquipmentVO e = new EquipmentVO();
        // With no code set, codeValue gives an empty string rather than failing.
        assertEquals("", e.codeValue());
        e.setCode(3270);
        assertEquals("3270", e.codeValue());

        UdpVO udp = new UdpVO("Kjønn");
        udp.setId("u1");
        UdpListelementVO probe = new UdpListelementVO(udp);
        assertEquals("u1", probe.getId_udp());
        assertEquals("Kjønn", probe.getUdpName());
        // The statement name joins the pojo name with a lookup method, and the class of the
        // context object picks the "ByUdp" part.
        assertEquals("UdpListelement.getUdpListelementsByUdp", Linguistic.cmdByContext(UdpListelementVO.class, udp));
        assertEquals("Trackmeasurementtype.getTrackmeasurementtypeByKey", Linguistic.cmdByKey(new TrackmeasurementtypeVO(4).getPojoName(), true));
        assertEquals("StrataSystem", new StrataSystemVO().getPojoName());
    }
}
