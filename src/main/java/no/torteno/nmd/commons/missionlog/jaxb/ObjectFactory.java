package no.torteno.nmd.commons.missionlog.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the no.torteno.nmd.commons.missionlog.jaxb package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All five names use the same namespace as the package-level schema annotation. This keeps the
     * wrapped elements matching the root elements declared on the classes; changing the URI in
     * only one place would make them disagree.
     */
    private final static QName _Missionslog_QNAME = new QName("http://www.torteno.no/formats/missionlog/v1", "missionslog");
    private final static QName _Missionlog_QNAME = new QName("http://www.torteno.no/formats/missionlog/v1", "missionlog");
    private final static QName _Log_QNAME = new QName("http://www.torteno.no/formats/missionlog/v1", "log");
    private final static QName _Collection_QNAME = new QName("http://www.torteno.no/formats/missionlog/v1", "collection");
    private final static QName _List_QNAME = new QName("http://www.torteno.no/formats/missionlog/v1", "list");

    /**
     * Create a new <CODE>ObjectFactory</CODE> that can be used to create new
     * instances of schema derived classes for package:
     * no.torteno.nmd.commons.missionlog.jaxb
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MissionsLogType }
     *
     * @return
     */
    public MissionsLogType createMissionsLogType() {
        // The factory methods return empty instances. Their list fields stay null until first
        // accessed through the getter.
        return new MissionsLogType();
    }

    /**
     * Create an instance of {@link MissionLogType }
     *
     * @return
     */
    public MissionLogType createMissionLogType() {
        return new MissionLogType();
    }

    /**
     * Create an instance of {@link LogType }
     *
     * @return
     */
    public LogType createLogType() {
        return new LogType();
    }

    /**
     * Create an instance of {@link JaxbCollection }
     *
     * @return
     */
    public JaxbCollection createJaxbCollection() {
        return new JaxbCollection();
    }

    /**
     * Create an instance of {@link ListType }
     *
     * @return
     */
    public ListType createListType() {
        return new ListType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MissionsLogType }{@code >}}
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/missionlog/v1", name = "missionslog")
    public JAXBElement<MissionsLogType> createMissionslog(MissionsLogType value) {
        // Passing null as scope makes JAXBElement treat the name as a global element. This matches
        // the unscoped @XmlElementDecl above it.
        return new JAXBElement<>(_Missionslog_QNAME, MissionsLogType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MissionLogType }{@code >}}
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/missionlog/v1", name = "missionlog")
    public JAXBElement<MissionLogType> createMissionlog(MissionLogType value) {
        return new JAXBElement<>(_Missionlog_QNAME, MissionLogType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LogType }{@code >}}
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/missionlog/v1", name = "log")
    public JAXBElement<LogType> createLog(LogType value) {
        return new JAXBElement<>(_Log_QNAME, LogType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JaxbCollection }{@code >}}
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/missionlog/v1", name = "collection")
    public JAXBElement<JaxbCollection> createCollection(JaxbCollection value) {
        // The declared type passed here must match the generic type of the returned element, or
        // marshalling uses the wrong binding.
        return new JAXBElement<>(_Collection_QNAME, JaxbCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JaxbCollection }{@code >}}
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/missionlog/v1", name = "list")
    public JAXBElement<JaxbCollection> createList(JaxbCollection value) {
        return new JAXBElement<>(_List_QNAME, JaxbCollection.class, null, value);
    }

}
