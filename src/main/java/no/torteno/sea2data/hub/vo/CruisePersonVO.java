/*
 * Holds a person's role on a cruise as a mission id, a person id and a free-text description.
 * description() builds a display label by looking up the person through the IDataQueryProvider
 * registered in the default Lookup. The no-arg constructor passes the BaseVO label, the MissionVO
 * class and a version string, and the MissionVO constructor also copies the mission's id.
 */
package no.torteno.sea2data.hub.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.vo.PersonVO;

import org.openide.util.Lookup;

public class CruisePersonVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String description;
    private String fullname;
    private String idPerson;
    private String idMission;

    public CruisePersonVO() {
        super("Cruise person", MissionVO.class, "1.0.7");
    }

    public CruisePersonVO(MissionVO missionVO) {
        this();
        idMission = missionVO.getId();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIdPerson() {
        return idPerson;
    }

    public void setIdPerson(String idPerson) {
        this.idPerson = idPerson;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    /**
     * Returns "" while description is unset. Otherwise it returns the person's own description, a
     * space, then this description, so "A" and "cook" give "A cook". If no person matches
     * idPerson, the result starts with the space.
     */
    @Override
    public String description() {
        if (description == null) {
            return "";
        }
        IDataQueryProvider queryProvider = Lookup.getDefault().lookup(IDataQueryProvider.class);

        PersonVO person = new PersonVO(idPerson);
        person = queryProvider.queryById(person);
        String comp = "";
        if (person != null) {
            comp = person.getDescription();
        }

        comp += " " + description;

        return comp;
    }
}
