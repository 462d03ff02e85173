/*
 * Describes one gear configuration as a Serializable bean keyed by a string id, with mostly
 * primitive int settings, a nullable trawlMaterial, a last-edited date and a short original value.
 * Unlike the other VOs here it does not extend BaseVO. Identity rests on id alone: equals and
 * hashCode ignore every other field, so two configurations with the same id are interchangeable in
 * sets and maps however their settings differ.
 */
package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.Date;

public class EquipmentConfigurationVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * The int fields read 0 when never set, so 0 cannot be told apart from a missing value;
     * trawlMaterial is the only numeric setting that is boxed and can be null.
     */
    private int equipmentType;
    private String description;
    private int trawlType;
    private Integer trawlMaterial;
    private int equipmentNo;
    private int bridleLength;
    private int bridleDiameter;
    private int sweepLength;
    private int sweepDiameter;
    private int trawlConfiguration;
    private int juvenileBag;
    private int bottomPanel;
    private int tail;
    private int noOfFloats;
    private int buoyancyFloats;
    private int floatType;
    private int strappingWidth;
    private int strappingDistance;
    private String idRTrawlDoor;
    private int trawlDoorFixing;
    private int multiSampler;
    /**
     * Stored as an int, not text; description is the only free-text field.
     */
    private int comment;
    private int groundGear;
    /**
     * Stored and returned by reference, so mutating the Date obtained from getLastEdited changes
     * this object's value too.
     */
    private Date lastEdited;
    /**
     * A short, so passing an int expression to setOriginal needs an explicit cast.
     */
    private short original;

    /**
     * Leaves id null; two such instances compare equal and share hash code 0 until an id is set.
     */
    public EquipmentConfigurationVO() {
    }

    /**
     * Sets only the id; every int field stays 0 and the other reference fields stay null.
     */
    public EquipmentConfigurationVO(String id) {
        this.id = id;
    }

    /**
     * Assigns every field except trawlMaterial, which stays null until setTrawlMaterial is called;
     * the parameters are positional, so swapping two adjacent ints such as bridleLength and
     * bridleDiameter still compiles.
     */
    public EquipmentConfigurationVO(String id, int equipmentType, String description, int trawlType, int equipmentNo, int bridleLength, int bridleDiameter, int sweepLength, int sweepDiameter, int trawlConfiguration, int juvenileBag, int bottomPanel, int tail, int noOfFloats, int buoyancyFloats, int floatType, int strappingWidth, int strappingDistance, String idRTrawlDoor, int trawlDoorFixing, int multiSampler, int comment, int groundGear, Date lastEdited, short original) {
        this.id = id;
        this.equipmentType = equipmentType;
        this.description = description;
        this.trawlType = trawlType;
        this.equipmentNo = equipmentNo;
        this.bridleLength = bridleLength;
        this.bridleDiameter = bridleDiameter;
        this.sweepLength = sweepLength;
        this.sweepDiameter = sweepDiameter;
        this.trawlConfiguration = trawlConfiguration;
        this.juvenileBag = juvenileBag;
        this.bottomPanel = bottomPanel;
        this.tail = tail;
        this.noOfFloats = noOfFloats;
        this.buoyancyFloats = buoyancyFloats;
        this.floatType = floatType;
        this.strappingWidth = strappingWidth;
        this.strappingDistance = strappingDistance;
        this.idRTrawlDoor = idRTrawlDoor;
        this.trawlDoorFixing = trawlDoorFixing;
        this.multiSampler = multiSampler;
        this.comment = comment;
        this.groundGear = groundGear;
        this.lastEdited = lastEdited;
        this.original = original;
    }

    public String getId() {
        return id;
    }

    /**
     * Changing id changes equals and hashCode, so an instance held in a HashSet or used as a
     * HashMap key must not have its id changed, or it can no longer be found there.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTrawlType() {
        return trawlType;
    }

    public void setTrawlType(int trawlType) {
        this.trawlType = trawlType;
    }

    public Integer getTrawlMaterial() {
        return trawlMaterial;
    }

    public void setTrawlMaterial(Integer trawlMaterial) {
        this.trawlMaterial = trawlMaterial;
    }

    public int getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(int equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public int getBridleLength() {
        return bridleLength;
    }

    public void setBridleLength(int bridleLength) {
        this.bridleLength = bridleLength;
    }

    public int getBridleDiameter() {
        return bridleDiameter;
    }

    public void setBridleDiameter(int bridleDiameter) {
        this.bridleDiameter = bridleDiameter;
    }

    public int getSweepLength() {
        return sweepLength;
    }

    public void setSweepLength(int sweepLength) {
        this.sweepLength = sweepLength;
    }

    public int getSweepDiameter() {
        return sweepDiameter;
    }

    public void setSweepDiameter(int sweepDiameter) {
        this.sweepDiameter = sweepDiameter;
    }

    public int getTrawlConfiguration() {
        return trawlConfiguration;
    }

    public void setTrawlConfiguration(int trawlConfiguration) {
        this.trawlConfiguration = trawlConfiguration;
    }

    public int getJuvenileBag() {
        return juvenileBag;
    }

    public void setJuvenileBag(int juvenileBag) {
        this.juvenileBag = juvenileBag;
    }

    public int getBottomPanel() {
        return bottomPanel;
    }

    public void setBottomPanel(int bottomPanel) {
        this.bottomPanel = bottomPanel;
    }

    public int getTail() {
        return tail;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public int getNoOfFloats() {
        return noOfFloats;
    }

    public void setNoOfFloats(int noOfFloats) {
        this.noOfFloats = noOfFloats;
    }

    public int getBuoyancyFloats() {
        return buoyancyFloats;
    }

    public void setBuoyancyFloats(int buoyancyFloats) {
        this.buoyancyFloats = buoyancyFloats;
    }

    public int getFloatType() {
        return floatType;
    }

    public void setFloatType(int floatType) {
        this.floatType = floatType;
    }

    public int getStrappingWidth() {
        return strappingWidth;
    }

    public void setStrappingWidth(int strappingWidth) {
        this.strappingWidth = strappingWidth;
    }

    public int getStrappingDistance() {
        return strappingDistance;
    }

    public void setStrappingDistance(int strappingDistance) {
        this.strappingDistance = strappingDistance;
    }

    public String getIdRTrawlDoor() {
        return idRTrawlDoor;
    }

    public void setIdRTrawlDoor(String idRTrawlDoor) {
        this.idRTrawlDoor = idRTrawlDoor;
    }

    public int getTrawlDoorFixing() {
        return trawlDoorFixing;
    }

    public void setTrawlDoorFixing(int trawlDoorFixing) {
        this.trawlDoorFixing = trawlDoorFixing;
    }

    public int getMultiSampler() {
        return multiSampler;
    }

    public void setMultiSampler(int multiSampler) {
        this.multiSampler = multiSampler;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getGroundGear() {
        return groundGear;
    }

    public void setGroundGear(int groundGear) {
        this.groundGear = groundGear;
    }

    public Date getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(Date lastEdited) {
        this.lastEdited = lastEdited;
    }

    public short getOriginal() {
        return original;
    }

    public void setOriginal(short original) {
        this.original = original;
    }

    @Override
    public int hashCode() {
        // Yields 0 for a null id and otherwise exactly id.hashCode(), matching equals, which
        // compares only id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false, and a subclass instance
        // with the same id still counts as equal.
        if (!(object instanceof EquipmentConfigurationVO)) {
            return false;
        }
        EquipmentConfigurationVO other = (EquipmentConfigurationVO) object;
        // Two null ids count as equal; a null and a non-null id do not, in either order.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears, so an instance with id "7" prints as
        // vofornew.EquipmentConfiguration[id=7].
        return "vofornew.EquipmentConfiguration[id=" + id + "]";
    }

}
