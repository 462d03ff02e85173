package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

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
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="MissionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mission" type="{http://www.torteno.no/formats/nmdbiotic/v1.3}MissionType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionsType", propOrder = {
    "mission"
})
@XmlRootElement(name = "missions")
public class MissionsType {

    // Unmarshalling a missions element with no mission children leaves this null; getMission
    // covers that case.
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
        // An absent list and an empty list look the same to callers, because both come back as an
        // empty list and both marshal to a missions element with no children.
        if (mission == null) {
            mission = new ArrayList<MissionType>();
        }
        // With no setter, replacing all missions means clearing this returned list and adding to
        // it again.
        return this.mission;
    }

}
