package no.torteno.sea2data.hub.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Role of a cruise person. Deleted per mission through the cruise persons of the mission.
 */
public class CruisePersonRoleVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idCruisePerson;
    private String idRole;

    public CruisePersonRoleVO() {
        // The parent is CruisePersonVO, matching idCruisePerson, so a role reaches its mission
        // only through that person.
        super("Cruise person role", CruisePersonVO.class, "1.0.7");
    }

    public String getIdCruisePerson() {
        return idCruisePerson;
    }

    public void setIdCruisePerson(String idCruisePerson) {
        this.idCruisePerson = idCruisePerson;
    }

    public String getIdRole() {
        return idRole;
    }

    public void setIdRole(String idRole) {
        this.idRole = idRole;
    }
}
