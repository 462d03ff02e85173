package no.torteno.sea2data.hub.io;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.hub.exceptions.HubException;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

/**
 *
 * This class is use to insert the UDPvalues into the database.
 *
 */
public class InsertUDPValue {

    private Map<String, String> udpPropertyUDPIDs;
    final private IDataQueryProvider idqp;
    final private List<UDPpropertyLoader> udpPropertyLoaders;

    /**
     *
     * @param idqp The DB connection.
     * @param udpPropertyLoaders The UDPPropertyLoader classes that has the attribute @UDPproperty annotation.
     */
    public InsertUDPValue(final IDataQueryProvider idqp, final List<UDPpropertyLoader> udpPropertyLoaders) {
        this.idqp = idqp;
        this.udpPropertyLoaders = udpPropertyLoaders;
        fillUDPGuidMap();
    }

    /**
     * Use to get the uuid of the wanted udpvalues.
     */
    private void fillUDPGuidMap() {
        udpPropertyUDPIDs = new HashMap<>();
        // The query map is reused: objectname is set once per loader and propertyname once per
        // property.
        Map ask = new HashMap();
        for (UDPpropertyLoader propLoader : udpPropertyLoaders) {
            ask.put("objectname", propLoader.getClazz().getName());
            for (String propName : propLoader.getPropertyNames()) {
                ask.put("propertyname", propName);
                VobjectPropertyVO vop = (VobjectPropertyVO) idqp.queryForObject(VobjectPropertyVO.class, "getVobjectPropertyByObjectnameAndPropertyname", ask);
                // Throws a NullPointerException when a property has no matching row in the
                // database.
                udpPropertyUDPIDs.put(udpKey(propLoader.getClazz().getName(), propName), vop.getId());
            }
        }
    }

    private static String udpKey(final String objectName, final String propName) {
        return objectName + "#" + propName;
    }

    /**
     *
     * Called to insert a double value into the HUB database
     * @param vo The VO to use.
     * @param value The double value to insert.
     * @param udpName A String with the name of the UDPName to use.
     * @throws no.torteno.sea2data.hub.exceptions.HubException If program has not sufficient access.
     */
    public void insertUDPValue(final BaseVO vo, final Double value, final String udpName) throws HubException {
        UdpValueVO udpValueVO = new UdpValueVO(vo.getClass());
        udpValueVO.setIdGuid(vo.getId());
        // An udpName that was not found while building the map gives a null property id.
        udpValueVO.setIdVObjectProperty(this.udpPropertyUDPIDs.get(udpKey(vo.getClass().getName(), udpName)));
        UdpValueVO tmp = idqp.queryByKey(udpValueVO);
        udpValueVO = initUdpValueObject(tmp, udpValueVO);
        udpValueVO.setValueDouble(value);
        saveObject(tmp, udpValueVO);
    }

    /**
     *
     * Called to insert a String value into the HUB database
     * @param vo The VO to use.
     * @param value The String value to insert.
     * @param udpName A String with the name of the UDPName to use.
     * @throws no.torteno.sea2data.hub.exceptions.HubException If program has not sufficient access.
     */
    void insertUDPValue(final BaseVO vo, final String value, final String udpName) throws HubException {
        UdpValueVO udpValueVO = new UdpValueVO(vo.getClass());
        udpValueVO.setIdGuid(vo.getId());
        udpValueVO.setIdVObjectProperty(this.udpPropertyUDPIDs.get(udpKey(vo.getClass().getName(), udpName)));
        UdpValueVO tmp = idqp.queryByKey(udpValueVO);
        udpValueVO = initUdpValueObject(tmp, udpValueVO);
        udpValueVO.setValueText(value);
        saveObject(tmp, udpValueVO);
    }

    /**
     *
     * Called to insert a Long value into the HUB database
     * @param vo The VO to use.
     * @param value The Long value to insert.
     * @param udpName A String with the name of the UDPName to use.
     * @throws no.torteno.sea2data.hub.exceptions.HubException If program has not sufficient access.
     */
    void insertUDPValue(final BaseVO vo, final Long value, final String udpName) throws HubException {
        UdpValueVO udpValueVO = new UdpValueVO(vo.getClass());
        udpValueVO.setIdGuid(vo.getId());
        udpValueVO.setIdVObjectProperty(this.udpPropertyUDPIDs.get(udpKey(vo.getClass().getName(), udpName)));
        UdpValueVO tmp = idqp.queryByKey(udpValueVO);
        udpValueVO = initUdpValueObject(tmp, udpValueVO);
        udpValueVO.setValueInteger(value);
        saveObject(tmp, udpValueVO);
    }

    /**
     * Helper method.
     *
     * @param tmp The object retrived from the HUBdatabase
     * @param udpValueVO The newly object.
     * @throws HubException If program has not sufficient access.
     */
    private void saveObject(UdpValueVO tmp, UdpValueVO udpValueVO) throws HubException {
        try {
            if (tmp == null) {
                idqp.insert(udpValueVO, true);
            } else {
                idqp.update(udpValueVO, Boolean.TRUE);
            }
        } catch (IllegalAccessException ex) {
            throw new HubException("User doesn't have the right privileges", ex);
        }
    }

    /**
     * Helper method.
     *
     * @param tmp The object retrived from the HUBdatabase
     * @param udpValueVO The newly object.
     * @return UdpValueVO instance.
     */
    private UdpValueVO initUdpValueObject(UdpValueVO tmp, UdpValueVO udpValueVO) {
        if (tmp == null) {
            udpValueVO.init();
        } else {
            udpValueVO = tmp;
        }
        return udpValueVO;
    }
}
