package no.torteno.sea2data.reference.vo;

import java.util.Date;
import no.torteno.sea2data.core.vo.BaseVO;

/**
 * One element of a UDP list, e.g. a sex or maturity code. The key is the list (id_udp, or udpName
 * when the UdpVO probe was not found) plus the element name.
 */
public class UdpListelementVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_udp;
    private String udpName; // name of the list, read with the key lookups
    private String name;
    private String description;
    /**
     * Both validity dates are boxed and may be null.
     */
    private Date validfrom;
    private Date validto;

    public UdpListelementVO() {
        super("List element", UdpVO.class, "1.0.7");
    }

    /**
     * Reference constructor that only sets the id.
     */
    public UdpListelementVO(String id) {
        this();
        setId(id);
    }

    /**
     * Probe for an element of the given list.
     */
    public UdpListelementVO(UdpVO udp) {
        this();
        // The list must not be null. Both its id and its name are copied, so either one can serve
        // as the key.
        this.id_udp = udp.getId();
        this.udpName = udp.getUdpName();
    }

    public String getId_udp() {
        return id_udp;
    }

    public void setId_udp(String id_udp) {
        this.id_udp = id_udp;
    }

    public String getUdpName() {
        return udpName;
    }

    public void setUdpName(String udpName) {
        this.udpName = udpName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getValidfrom() {
        return validfrom;
    }

    public void setValidfrom(Date validfrom) {
        this.validfrom = validfrom;
    }

    public Date getValidto() {
        return validto;
    }

    public void setValidto(Date validto) {
        this.validto = validto;
    }

    @Override
    public String description() {
        // Gives the description, not the name, and "" when it is null.
        return description == null ? "" : description;
    }
}
