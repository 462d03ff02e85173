/*
 * Static helpers that find reference-schema records for other code. Most methods build a probe
 * value object that holds only a key or id, pass it to the IDataQueryProvider found through the
 * NetBeans default Lookup when the class loads, and return the stored record. When nothing matches
 * they return the probe itself, so callers get a non-null object. Strata and UDP value lookups
 * instead send named queries with a parameter map through ISP.queryForObject. Vobject and vobject
 * property records are memoized in two static maps, and a property lookup first resolves its
 * class's vobject.
 */
package no.torteno.sea2data.reference.db;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.reference.vo.AcousticCategoryVO;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.PlatformcodesysVO;
import no.torteno.sea2data.reference.vo.StationtypeVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.StrataSystemVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.reference.vo.VobjectVO;

import org.openide.util.Lookup;

/**
 * * Lookup of constants in Reference schema
 *  */
public class ISPReference extends MissiontypeConstants {
    
    /**
     * Keys of platform code systems. Each is passed to lookupPlatformcodeSysByKey to get the code
     * system id that filters platform code queries.
     */
    public static final int PLATFORM_CODE_SYS_ICES_SHIPCODE = 3;
    public static final int PLATFORM_CODE_SYS_IOC_NODC_SHIPCODE = 4;
    
    public static final int EVENTTYPE_POSITION_POINT = 3100;
    
    /**
     * Memo from class to vobject record. A null query result is stored but reads back as null, so
     * a class with no record is queried again on every call.
     */
    private static final Map<Class, VobjectVO> mapClassVobject = new HashMap<>();
    /**
     * Memo of vobject property records keyed by the string built in getVObjectProperty. A null
     * result is queried again each time, as in mapClassVobject.
     */
    private static final Map<String, VobjectPropertyVO> mapPropVobjectProperty = new HashMap<>();
    
    /**
     * An IDataQueryProvider must be registered in the default Lookup before this class loads,
     * because Lookup returns null when none is found and this field is never reassigned.
     */
    private static final IDataQueryProvider dataQueryProvider 
            = Lookup.getDefault().lookup(IDataQueryProvider.class);

    /**
     * Runs the named query getstrata_name for the given strata system and position and casts the
     * result to String. The h_ parameter keys must match the names the query expects.
     */
    public static String lookupStrataName(String strataSystemName, Double lat, Double lon) {
        Map params = new HashMap();
        params.put("h_stratasystemname", strataSystemName);
        params.put("h_lat", lat);
        params.put("h_lon", lon);
        return (String) ISP.queryForObject(new StrataSystemVO(), "getstrata_name", params);
    }

    /**
     * Takes the same parameters as lookupStrataName but runs getstrata_area and casts the result
     * to Double.
     */
    public static Double lookupStrataArea(String strataSystemName, Double lat, Double lon) {
        Map params = new HashMap();
        params.put("h_stratasystemname", strataSystemName);
        params.put("h_lat", lat);
        params.put("h_lon", lon);
        return (Double) ISP.queryForObject(new StrataSystemVO(), "getstrata_area", params);
    }

    public static List<StockVO> getStocksByTsn(Integer tsn) {
        Map params = new HashMap();
        params.put("h_tsn", tsn);
        // The cast through raw List turns the provider's untyped list into List<StockVO> without
        // checking elements, so a wrong element type fails only when it is read.
        return (List<StockVO>) (List) dataQueryProvider.queryForObjectList(StockVO.class, "getStocksByTsn", params);
    }

    public static String lookupAcousticCategoryDescription(String id) {
        AcousticCategoryVO askVO = new AcousticCategoryVO(id);
        AcousticCategoryVO result = dataQueryProvider.queryById(askVO);
        if (result != null && result.description() != null) {
            return result.description();
        }
        // Returns an empty string, not null, when the category is missing or has no description,
        // so callers can display the result directly.
        return "";
    }

    /**
     * vo must not be null. On a miss the returned NationVO is the probe built from the platform's
     * nation id.
     */
    public static NationVO lookupNation(no.torteno.sea2data.reference.vo.PlatformVO vo) {
        NationVO askVO = new NationVO(vo.getId_nation());
        NationVO result = dataQueryProvider.queryById(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }

    /**
     * The lookup...ByKey methods below share one pattern. The key is set on an empty VO,
     * queryByKey returns the match, and on a miss the probe is returned, so a missing record is
     * never signalled by null.
     */
    public static AcousticCategoryVO lookupAcousticCategoryByKey(Integer acousticcategory) {
        AcousticCategoryVO askVO = new AcousticCategoryVO();
        askVO.setAcousticcategory(acousticcategory);
        AcousticCategoryVO result = dataQueryProvider.queryByKey(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }

    public static StationtypeVO lookupStationtypeByKey(Integer code) {
        StationtypeVO askVO = new StationtypeVO();
        askVO.setCode(code);
        StationtypeVO result = dataQueryProvider.queryByKey(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }

    public static EquipmentVO lookupEquipmentByKey(Integer code) {
        EquipmentVO askVO = new EquipmentVO();
        askVO.setCode(code);
        EquipmentVO result = dataQueryProvider.queryByKey(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }
    
    public static PlatformVO lookupPlatformByKey(Integer code) {
        PlatformVO askVO = new PlatformVO(code);
        PlatformVO result = dataQueryProvider.queryByKey(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }
    
    public static MissiontypeVO lookupMissiontypeByKey(Integer missiontype) {
        MissiontypeVO askVO = new MissiontypeVO(missiontype);
        MissiontypeVO result = dataQueryProvider.queryByKey(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }
    
    public static PlatformcodesysVO lookupPlatformcodeSysByKey(Integer platformcodesys) {
        PlatformcodesysVO askVO = new PlatformcodesysVO(platformcodesys);
        PlatformcodesysVO result = dataQueryProvider.queryByKey(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }
    
    public static AcousticCategoryVO lookupAcousticCategoryById(String id) {
        AcousticCategoryVO askVO = new AcousticCategoryVO(id);
        AcousticCategoryVO result = dataQueryProvider.queryById(askVO);
        if (result != null) {
            return result;
        }
        return askVO;
    }

    /**
     * Works in two steps. The UDP is first resolved by name, falling back to the probe UDP, and
     * then serves as parent of the list element queried by name. A miss returns the unsaved
     * element probe.
     */
    public static UdpListelementVO lookupUdpListelement(String udpName, String udpListElementName) {
        UdpVO askUdp = new UdpVO(udpName);
        UdpVO resultUdp = dataQueryProvider.queryByKey(askUdp);
        if (resultUdp == null) {
            resultUdp = askUdp;
        }
        UdpListelementVO askUdpList = new UdpListelementVO(resultUdp);
        askUdpList.setName(udpListElementName);
        UdpListelementVO result = dataQueryProvider.queryByKey(askUdpList);
        if (result != null) {
            return result;
        }
        return askUdpList;
    }

    /**
     * Resolves the UDP by name as lookupUdpListelement does, then lists UdpListelementVO records
     * with that UDP passed as context.
     */
    public static List<UdpListelementVO> queryUdpListelements(String udpName) {
        UdpVO askVO = new UdpVO(udpName);
        UdpVO result = dataQueryProvider.queryByKey(askVO);
        if (result == null) {
            result = askVO;
        }
        return dataQueryProvider.queryForObjectListByContext(UdpListelementVO.class, result);
    }
    
    /**
     * Uses MISSIONTYPE_SCIENTIFIC_CRUISE (4), inherited from MissiontypeConstants.
     */
    public static MissiontypeVO getMissionTypeCruise() {
        return ISPReference.lookupMissiontypeByKey(ISPReference.MISSIONTYPE_SCIENTIFIC_CRUISE);
    }
    
    /**
     * Unlike the lookup...ByKey methods, this returns null when no platform code matches or when
     * the platform record is missing.
     */
    private static PlatformVO getPlatformcodesByPlatformCodeAndDateAndCodeSys(String platformCode,
            Date date, int codeSys) {
        PlatformcodeVO platformCodeVO = new PlatformcodeVO();
        // lookupPlatformcodeSysByKey never returns null, so getId() is always reachable. For an
        // unknown code system the id comes from the probe.
        platformCodeVO.setId_platformcodesys(
            lookupPlatformcodeSysByKey(codeSys).getId());
        platformCodeVO.setPlatformcode(platformCode);
        // Both validity bounds carry the same date. The named query reads its criteria from this
        // probe VO, which is why the parameter argument is null.
        platformCodeVO.setFirstvaliddate(date);
        platformCodeVO.setLastvaliddate(date);

        List<PlatformcodeVO> platformcodeVOs 
            = dataQueryProvider.queryForVOList(
                platformCodeVO,
                "getPlatformcodesByPlatformCodeAndDateAndCodeSys", null);
        if (!platformcodeVOs.isEmpty()) {
            PlatformVO askVO
                = new PlatformVO(platformcodeVOs.get(0).getId_platform());
            PlatformVO result
                = dataQueryProvider.queryById(askVO);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
    
    /**
     * Resolves through code system 3 (PLATFORM_CODE_SYS_ICES_SHIPCODE) and returns null if nothing
     * matches.
     */
    public static PlatformVO getPlatformFromIcesShipCodeAndDate(String icesShipCode, Date date) {
        return getPlatformcodesByPlatformCodeAndDateAndCodeSys(
                icesShipCode, date, PLATFORM_CODE_SYS_ICES_SHIPCODE);
    }
    
    /**
     * Same as getPlatformFromIcesShipCodeAndDate, but goes through code system 4.
     */
    public static PlatformVO getPlatformFromNODCIOCCodeAndDate(String code, Date date) {
        return getPlatformcodesByPlatformCodeAndDateAndCodeSys(
                code, date, PLATFORM_CODE_SYS_IOC_NODC_SHIPCODE);
    }
    
    private static VobjectVO getVObject(Class clazz) {
        VobjectVO vo = mapClassVobject.get(clazz);
        if (vo == null) {
            // Vobject records are keyed by the fully qualified class name from getName().
            vo = dataQueryProvider.queryByKey(new VobjectVO(clazz.getName()));
            mapClassVobject.put(clazz, vo);
        }
        return vo;
    }
    
    /**
     * Find vobjectproperty for clazz.prop
     * @param clazz
     * @param prop
     * @return 
     */
    public static VobjectPropertyVO getVObjectProperty(Class clazz,
            String prop) {
        // Cache key includes the class, since different classes may share property names
        String key = clazz + "." + prop;
        // Class.toString() adds the prefix "class ", so for class p.Foo and prop "x" the key is
        // "class p.Foo.x".
        VobjectPropertyVO vop = mapPropVobjectProperty.get(key);
        if (vop == null) {
            // The class's vobject is resolved and memoized first. If none exists, the property
            // probe is built with a null vobject.
            vop = dataQueryProvider.queryByKey(new VobjectPropertyVO(getVObject(clazz), prop));
            mapPropVobjectProperty.put(key, vop);
        }
        return vop;
    }
    
    /**
     * Get vobjectproperty id for clazz.prop
     * @param clazz
     * @param prop
     * @return 
     */
    public static String getVObjectPropertyId(Class clazz,
            String prop) {
        // Returns null when no property record exists for clazz.prop.
        VobjectPropertyVO vo =  getVObjectProperty(clazz, prop);
        if (vo != null) {
            return vo.getId();
        }
        return null;
    }
    
    /**
     * Get UDP value for basevo's property
     * 
     * @param vo must have guid / id
     * @param propertyName
     * @return Possibly null
     */
    public static String getValueTextByBaseVOAndPropertyName(
            BaseVO vo, String propertyName) {
        // Each typed getter only picks a named query and casts the result. The query must return
        // that type, or the cast throws ClassCastException.
        return (String) getValueObjectByBaseVOAndPropertyName(vo, propertyName, "getValueTextByGuidAndPropertyName");
    }
    
    /**
     * Get UDP value for basevo's property
     * 
     * @param vo must have guid / id
     * @param propertyName
     * @return Possibly null
     */
    public static Integer getValueIntegerByBaseVOAndPropertyName(
            BaseVO vo, String propertyName) {
        return (Integer) getValueObjectByBaseVOAndPropertyName(vo, propertyName,
                "getValueIntegerByGuidAndPropertyName");
    }
    
    /**
     * Get UDP value for basevo's property
     * 
     * @param vo must have guid / id
     * @param propertyName
     * @return Possibly null
     */
    public static Double getValueDoubleByBaseVOAndPropertyName(
            BaseVO vo, String propertyName) {
        return (Double) getValueObjectByBaseVOAndPropertyName(vo, propertyName,
                "getValueDoubleByGuidAndPropertyName");
    }
    
    /**
     * Get UDP value for basevo's property
     * 
     * @param vo must have guid / id
     * @param propertyName
     * @return Possibly null
     */
    private static Object getValueObjectByBaseVOAndPropertyName(
            BaseVO vo, String propertyName, String query) {
        // vo.getId() is sent as h_idGuid and propertyName as h_PropertyName. The UdpValueVO is
        // built from vo's runtime class, so a subclass instance passes its own class.
        Map<String, Object> m = new HashMap<>();
		m.put("h_idGuid", vo.getId());
		m.put("h_PropertyName", propertyName);
		return ISP.queryForObject(new UdpValueVO(vo.getClass()), query, m);
    }
}
