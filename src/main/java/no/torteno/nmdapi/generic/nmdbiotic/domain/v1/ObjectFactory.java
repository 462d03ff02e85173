package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the no.torteno.nmdapi.generic.nmdbiotic.domain.v1
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Missions_QNAME = new QName("http://www.torteno.no/formats/nmdbiotic/v1", "missions");
    private final static QName _Mission_QNAME = new QName("http://www.torteno.no/formats/nmdbiotic/v1", "mission");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: no.torteno.nmdapi.generic.nmdbiotic.domain.v1
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MissionsType }
     *
     */
    public MissionsType createMissionsType() {
        return new MissionsType();
    }

    /**
     * Create an instance of {@link MissionType }
     *
     */
    public MissionType createMissionType() {
        return new MissionType();
    }

    /**
     * Create an instance of {@link FishStationType }
     *
     */
    public FishStationType createFishStationType() {
        return new FishStationType();
    }

    /**
     * Create an instance of {@link CatchSampleType }
     *
     */
    public CatchSampleType createCatchSampleType() {
        return new CatchSampleType();
    }

    /**
     * Create an instance of {@link IndividualType }
     *
     */
    public IndividualType createIndividualType() {
        return new IndividualType();
    }

    /**
     * Every field of the returned object starts out null, so all elements and attributes are
     * absent until they are set.
     */
    public AgeDeterminationType createAgeDeterminationType() {
        return new AgeDeterminationType();
    }

    /**
     * Create an instance of {@link PreyType }
     *
     */
    public PreyType createPreyType() {
        return new PreyType();
    }

    /**
     * Create an instance of {@link CopepodedevstageType }
     *
     */
    public CopepodedevstageType createCopepodedevstageType() {
        return new CopepodedevstageType();
    }

    /**
     * Create an instance of {@link PreylengthType }
     *
     */
    public PreylengthType createPreylengthType() {
        return new PreylengthType();
    }

    /**
     * Create an instance of {@link TagType }
     *
     * @return TagType
     *
     */
    public TagType createTagType() {
        return new TagType();
    }


    /**
     * Create an instance of {@link StringDescriptionType }
     * 
     * @return StringDescriptionType
     */
    public StringDescriptionType createStringDescriptionType() {
        return new StringDescriptionType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MissionsType
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmdbiotic/v1", name = "missions")
    public JAXBElement<MissionsType> createMissions(MissionsType value) {
        // A null scope declares the element as global, so it can serve as a document root.
        // Wrapping supplies the element name that a bare MissionsType does not carry.
        return new JAXBElement<>(_Missions_QNAME, MissionsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MissionType
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmdbiotic/v1", name = "mission")
    public JAXBElement<MissionType> createMission(MissionType value) {
        // A null scope declares the element as global, so a single mission can be marshalled as
        // its own root element.
        return new JAXBElement<>(_Mission_QNAME, MissionType.class, null, value);
    }
}
