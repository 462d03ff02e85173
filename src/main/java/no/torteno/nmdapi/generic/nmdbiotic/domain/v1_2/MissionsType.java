package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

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

    // Top-level container. Each mission is written as a repeated mission element directly under
    // missions, in list order. An empty or never-touched list marshals as an empty missions
    // element.
    protected List<MissionType> mission;

    /**
     * Gets the value of the mission property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the mission property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getMission().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MissionType }
     *
     *
     */
    public List<MissionType> getMission() {
        // First access replaces null with an empty live list; additions through it are marshalled.
        if (mission == null) {
            mission = new ArrayList<>();
        }
        return this.mission;
    }

}
