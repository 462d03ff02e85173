/*
 * Binds the missions root element, turning each repeated mission child into one MissionType kept
 * in document order.
 */
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * List of missions; the document root of a v1 missions file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionsType", propOrder = {"mission"})
@XmlRootElement(name = "missions")
public class MissionsType {

    protected List<MissionType> mission;

    // Lazily created live list with no setter; callers add missions to it directly.
    public List<MissionType> getMission() {
        if (mission == null) {
            mission = new ArrayList<>();
        }
        return this.mission;
    }

}
