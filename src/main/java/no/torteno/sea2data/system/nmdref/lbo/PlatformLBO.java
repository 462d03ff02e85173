/*
 * Exposes a platform record as typed properties over its level item, together with the platform's
 * codes held at the "platformcode" sub level. getPlatformCodes() builds the full code list once
 * and caches it in this wrapper. getPlatformCodes(system, date) filters that cached list, and
 * getPlatformCode takes the first match. The nation is set by key string and read back as a
 * NationLBO.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IPlatformCodeBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class PlatformLBO extends BaseLBO implements IPlatformBO {

    /**
     * Filled on the first getPlatformCodes() call and returned unchanged on later calls, so it
     * reflects the sub level as it was at that first read.
     */
    private List<IPlatformCodeBO> plCodes;

    public PlatformLBO(LevelItem item) {
        super(item);
    }

    @Override
    public Integer getPlatform() {
        return getItem().getValueAsInteger("platform");
    }

    @Override
    public void setPlatform(Integer platform) {
        getItem().setValue("platform", platform);
    }

    @Override
    public INationBO getNation() {
        // Returns null, through LBOUtils.check, when the nation field holds no item.
        return LBOUtils.check(new NationLBO((LevelItem) getItem().getValue("nation")));
    }

    @Override
    public void setNation(String key) {
        getItem().setValueAsString("nation", key);
    }

    @Override
    public String getPlatformname() {
        return getItem().getValueAsString("platformname");
    }

    @Override
    public void setPlatformname(String platformname) {
        getItem().setValue("platformname", platformname);
    }

    @Override
    public String getCallsignal() {
        return (String) getItem().getValue("callsignal");
    }

    @Override
    public void setCallsignal(String callsignal) {
        getItem().setValue("callsignal", callsignal);
    }

    @Override
    public String getIocnodc() {
        return getItem().getValueAsString("iocnodc");
    }

    @Override
    public void setIocnodc(String iocnodc) {
        getItem().setValue("iocnodc", iocnodc);
    }

    @Override
    public String getFishRegister() {
        return getItem().getValueAsString("fishregister");
    }

    @Override
    public void setFishRegisger(String fishregister) {
        getItem().setValue("fishregister", fishregister);
    }

    @Override
    public Date getValidFrom() {
        return (Date) getItem().getValue("validfrom");
    }

    @Override
    public Date getValidTo() {
        return (Date) getItem().getValue("validto");
    }

    @Override
    public IPlatformCodeBO insertPlatformCode() {
        // Adds a new child item at the "platformcode" sub level and returns it wrapped so the
        // caller can fill in system, dates and code.
        return new PlatformCodeLBO(getItem().insertLevelItem("platformcode", false));
    }

    @Override
    public String getNodc() {
        // Drops the first two characters of iocnodc. For example, "12AB" gives "AB", while a blank
        // value, or one of two characters or fewer such as "12", gives null.
        String iocnodc = getIocnodc();
        if ((iocnodc != null && (!iocnodc.trim().isEmpty())) && iocnodc.length() > 2) {
            return iocnodc.substring(2);
        }
        return null;
    }

    @Override
    public String getPlatformCode(String system, Date d) {
        // The filter below walks the stored order backwards, so index 0 is the last matching code
        // in sub-level order.
        List<IPlatformCodeBO> plcs = getPlatformCodes(system, d);
        if (plcs != null && !plcs.isEmpty()) {
            return plcs.get(0).getCode();
        }
        return null;
    }

    @Override
    public List<IPlatformCodeBO> getPlatformCodes(String system, Date d) {
        List<IPlatformCodeBO> plcs = new ArrayList<>();
        List<IPlatformCodeBO> plcsall = getPlatformCodes();
        // Iterating from the end reverses the stored order in the result list.
        for (int i = plcsall.size() - 1; i >= 0; i--) {
            IPlatformCodeBO plc = plcsall.get(i);
            // The system must match exactly, and a code with a null system raises
            // NullPointerException here. A null date accepts every code of that system. Otherwise
            // the date must fall within both bounds inclusively: a date equal to validTo passes
            // because it is not after it, and a missing bound leaves that side open.
            if (plc.getSystem().equals(system) && (d == null || ((plc.getValidFrom() == null || (!d.before(plc.getValidFrom())))
                    && (plc.getValidTo() == null || (!d.after(plc.getValidTo())))))) {
                plcs.add(plc);
            }
        }
        return plcs;
    }

    @Override
    public List<IPlatformCodeBO> getPlatformCodes() {
        if (this.plCodes != null) {
            return plCodes;
        }
        plCodes = new ArrayList<>();
        // Reads the child items once; the loop wraps each of them in a PlatformCodeLBO.
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("platformcode");
        for (LevelItem l : ll) {
            plCodes.add(LBOUtils.check(new PlatformCodeLBO(l)));
        }
        return plCodes;
    }

}
