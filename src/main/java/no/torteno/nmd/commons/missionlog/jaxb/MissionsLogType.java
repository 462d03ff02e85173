package no.torteno.nmd.commons.missionlog.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML schema definition for the mission log.
 *
 *
 * <p>
 * Java class for MissionsLogType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="MissionsLogType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="missionlog" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionsLogType", propOrder = {
    "mission"
})
@XmlRootElement(name = "missionslog")
public class MissionsLogType {

    // The list is the only content of the root. A null or empty list gives a root element with no
    // children. Entries are written in list order.
    @XmlElement(name = "missionlog")
    protected List<MissionLogType> mission;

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
     * <pre>
     *    getMission().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MissionLogType }
     *
     *
     * @return
     */
    public List<MissionLogType> getMission() {
        // getMission never returns null. The returned list is the live one, so adding to it is the
        // way to add missions.
        if (mission == null) {
            mission = new ArrayList<>();
        }
        return this.mission;
    }

}
