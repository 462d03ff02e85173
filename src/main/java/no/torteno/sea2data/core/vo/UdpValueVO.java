package no.torteno.sea2data.core.vo;

/**
 * The value of one user-defined property (idVObjectProperty) of one object (idGuid). Only the
 * value field matching the property's type is set.
 */
public class UdpValueVO extends SharedBaseVO {

    private static final long serialVersionUID = 1L;
    private String idGuid;
    private String idVObjectProperty;
    private Double valueDouble;
    /**
     * Integer-typed properties are held as Long.
     */
    private Long valueInteger;
    private String valueText;
    private String valueUdpListGuid;

    public UdpValueVO() {
        // Built with no parent class; the constructors below set one through setParentClass.
        super("UDP value", null, "1.0.7");
    }

    /**
     * A value stored in the schema of the given class.
     */
    public UdpValueVO(Class parentClass) {
        this();
        setParentClass(parentClass);
    }

    /**
     * A value of the given object, stored in the schema of its class.
     */
    public UdpValueVO(BaseVO owner) {
        this(owner.getClass());
        // The owner's id is copied once here, so it must be set before this is built and is not
        // kept in step afterwards.
        idGuid = owner.getId();
    }

    public String getIdGuid() {
        return idGuid;
    }

    public void setIdGuid(String idGuid) {
        this.idGuid = idGuid;
    }

    public String getIdVObjectProperty() {
        return idVObjectProperty;
    }

    public void setIdVObjectProperty(String idVObjectProperty) {
        this.idVObjectProperty = idVObjectProperty;
    }

    public Double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(Double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public Long getValueInteger() {
        return valueInteger;
    }

    public void setValueInteger(Long valueInteger) {
        this.valueInteger = valueInteger;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getValueUdpListGuid() {
        return valueUdpListGuid;
    }

    public void setValueUdpListGuid(String valueUdpListGuid) {
        this.valueUdpListGuid = valueUdpListGuid;
    }
}
