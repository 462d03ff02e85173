/*
 * Exposes an individual-list record as typed properties backed by named fields of the wrapped
 * level item. Species and sex are set by key string. Species reads back as a SpeciesLBO wrapper,
 * or null when none is linked, and sex reads back as an integer.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import java.util.Date;

import no.torteno.sea2data.applayer.ref.IIndividualListBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class IndividualListLBO extends BaseLBO implements IIndividualListBO {

    public IndividualListLBO(LevelItem item) {
        super(item);
    }

    @Override
    public String getProperty() {
        return getItem().getValueAsString("property");
    }

    @Override
    public void setProperty(String property) {
        getItem().setValueAsString("property", property);
    }

    @Override
    public ISpeciesBO getSpecies() {
        // LBOUtils.check yields null when the species field holds no item.
        return LBOUtils.check(new SpeciesLBO((LevelItem) getItem().getValue("species")));
    }

    @Override
    public void setSpecies(String key) {
        getItem().setValueAsString("species", key);
    }

    @Override
    public Integer getSex() {
        // Read with the plain integer getter, although the setter below takes a key string.
        return getItem().getValueAsInteger("sex");
    }

    @Override
    public void setSex(String key) {
        getItem().setValueAsString("sex", key);
    }

    @Override
    public Date getValidFrom() {
        // Casts the stored value directly, so a value of any type other than Date raises
        // ClassCastException; getValidTo does the same.
        return (Date) getItem().getValue("validfrom");
    }

    @Override
    public void setValidFrom(Date validFrom) {
        getItem().setValue("validfrom", validFrom);
    }

    @Override
    public Date getValidTo() {
        return (Date) getItem().getValue("validto");
    }

    @Override
    public void setValidTo(Date validTo) {
        getItem().setValue("validto", validTo);
    }

    @Override
    public String getTable() {
        return getItem().getValueAsString("table");
    }

    @Override
    public void setTable(String table) {
        // Writes through setValue, while getTable reads the field back as a string.
        getItem().setValue("table", table);
    }

}
