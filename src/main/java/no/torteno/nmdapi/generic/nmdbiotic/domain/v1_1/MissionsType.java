package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MissionsType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionsType", propOrder = {
    "mission"
})
@XmlRootElement(name = "missions")
public class MissionsType {

    // This is the only member of the root "missions" element; it stays null until getMission() is
    // first called.
    protected List<MissionType> mission;

    /**
     * Gets the value of the mission property.
     *
     * @return possible object is {@link List<MissionType> }
     *
     */
    public List<MissionType> getMission() {
        // This creates the list lazily, so an empty missions document and a new instance both give
        // an empty list rather than null.
        if (mission == null) {
            mission = new ArrayList<MissionType>();
        }
        return this.mission;
    }

}
