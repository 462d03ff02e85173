/*
 * Exposes a nation record as typed properties, each read or written through a named field of the
 * wrapped level item. The pgnapes value is read and written as a plain string.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class NationLBO extends BaseLBO implements INationBO {

    public NationLBO(LevelItem item) {
        super(item);
    }

    @Override
    public Integer getNation() {
        // Uses the plain integer getter, unlike the NULL variants used in FixedCoastalStationLBO.
        return getItem().getValueAsInteger("nation");
    }

    @Override
    public void setNation(Integer nation) {
        getItem().setValue("nation", nation);
    }

    @Override
    public String getIoc() {
        return getItem().getValueAsString("ioc");
    }

    @Override
    public void setIoc(String ioc) {
        getItem().setValueAsString("ioc", ioc);
    }

    @Override
    public String getPgNapes() {
        return getItem().getValueAsString("pgnapes");
    }

    @Override
    public void setPgNapes(String key) {
        // The parameter is named as a key, but the getter above returns the same field as a string
        // rather than a wrapped reference.
        getItem().setValueAsString("pgnapes", key);
    }

    @Override
    public String getName() {
        return getItem().getValueAsString("name");
    }

    @Override
    public void setName(String name) {
        getItem().setValueAsString("name", name);
    }

}
