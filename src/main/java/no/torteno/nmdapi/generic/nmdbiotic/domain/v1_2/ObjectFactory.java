package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2 package.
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

    /**
     * Both names must use the same namespace as package-info. If they differ, these declarations
     * describe elements that documents in this package never contain.
     */
    private final static QName _Missions_QNAME = new QName("http://www.torteno.no/formats/nmdbiotic/v1.2", "missions");
    private final static QName _Mission_QNAME = new QName("http://www.torteno.no/formats/nmdbiotic/v1.2", "mission");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MissionsType }
     *
     */
    public MissionsType createMissionsType() {
        // JAXB finds the package's classes through these create methods when a context is built
        // from the package name, so any new type in the package needs a create method here.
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
     * Create an instance of {@link FishstationType }
     *
     */
    public FishstationType createFishstationType() {
        return new FishstationType();
    }

    /**
     * Create an instance of {@link CatchsampleType }
     *
     */
    public CatchsampleType createCatchsampleType() {
        return new CatchsampleType();
    }

    /**
     * Create an instance of {@link IndividualType }
     *
     */
    public IndividualType createIndividualType() {
        return new IndividualType();
    }

    /**
     * Create an instance of {@link AgedeterminationType }
     *
     */
    public AgedeterminationType createAgedeterminationType() {
        return new AgedeterminationType();
    }

    /**
     * Create an instance of {@link TagType }
     *
     */
    public TagType createTagType() {
        return new TagType();
    }

    /**
     * Create an instance of {@link PreyType }
     *
     */
    public PreyType createPreyType() {
        return new PreyType();
    }

    /**
     * Create an instance of {@link PreylengthType }
     *
     */
    public PreylengthType createPreylengthType() {
        return new PreylengthType();
    }

    /**
     * Create an instance of {@link CopepodedevstageType }
     *
     */
    public CopepodedevstageType createCopepodedevstageType() {
        return new CopepodedevstageType();
    }

    /**
     * Create an instance of {@link StringDescriptionType }
     *
     */
    public StringDescriptionType createStringDescriptionType() {
        return new StringDescriptionType();
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link MissionsType
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmdbiotic/v1.2", name = "missions")
    public JAXBElement<MissionsType> createMissions(MissionsType value) {
        // The null scope makes this a global element declaration. Wrapping lets a caller marshal a
        // MissionsType under exactly this name. MissionsType also carries its own root annotation
        // with the same local name.
        return new JAXBElement<>(_Missions_QNAME, MissionsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link MissionType
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmdbiotic/v1.2", name = "mission")
    public JAXBElement<MissionType> createMission(MissionType value) {
        // Same as createMissions, for a single mission as the root element.
        return new JAXBElement<>(_Mission_QNAME, MissionType.class, null, value);
    }

}
