/*
 * Binds a level item to an object of the biotic API and keeps the two in step over resource URLs.
 * Each item's path is built from its parent's path, its level name and its own key, with dashes
 * turned into slashes. Children are fetched on demand, new items are posted to the level path, and
 * edited items are put to their own URL. Deletes also go to that URL, and every call carries the
 * timestamp from creation or the last write. Field values move through reflected getters and
 * setters, converting framework types to the API's strings, BigInteger and BigDecimal.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveNotify;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.system.api.APIBioticManager;
import no.torteno.sea2data.system.api.BioticAPIHandler;
import no.torteno.sea2data.system.nmdbio.levelitem.MappedLevelItem;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

public class APILevelItem extends MappedLevelItem {

    /**
     * Cached resource id, the key with dashes turned into slashes. It follows the key only when
     * forced, so a mismatch with the current key means a key field changed after the id was fixed.
     */
    protected String idResource = null;
    /**
     * UTC epoch milliseconds sent with each post, put and delete. It is refreshed after every post
     * and put, but not after a delete.
     */
    Long epochGMTMilli = null;

    public APILevelItem(ILevelItemProvider parentProvider, Level level, Object obj, Map levelMap, Map fieldMap) {
        super(parentProvider, level, obj, levelMap, fieldMap);
        updateEpochGMTMilli();
    }

    /**
     * Converting LocalDateTime in UTC back to an instant in UTC gives the current instant.
     */
    private void updateEpochGMTMilli() {
        epochGMTMilli = LocalDateTime.now(IMRdate.utcZoneId).atZone(IMRdate.utcZoneId).toInstant().toEpochMilli();
    }

    /**
     * Subclasses can return false to keep a sublevel to the superclass's items, with no API fetch.
     */
    protected boolean isSubLevelRelevant(String sublevel) {
        return true;
    }

    @Override
    protected List<LevelItem> getInternalLevelItemsAtSubLevel(String subLevel) {
        // Fixes the id before any child path is built. Child objects come from this item's
        // resource path plus the sublevel's URL name, for example /<id>/log for missionlog. They
        // are appended to the superclass's items, and a null result adds nothing.
        updateIdResource(false);
        List<LevelItem> levelItems = super.getInternalLevelItemsAtSubLevel(subLevel);
        if (!isSubLevelRelevant(subLevel)) {
            return levelItems;
        }
        String api = getAPIByLevel(subLevel);
        List<Object> objs = apiMgr().getObjectsByURL(apiMgr().apiURLByRes(getResourcePath(api, subLevel), api), api);
        if (objs != null) {
            for (Object o : objs) {
                levelItems.add(createLevelItemByObject(subLevel, o));
            }

        }
        return levelItems;
    }

    protected String getObjectIdResource() {
        // A key a-b-c becomes the path a/b/c.
        return getKey().replace("-", "/");
    }

    private void updateIdResource(boolean force) {
        if ((idResource == null) || force) {
            idResource = getObjectIdResource();
        }
    }

    public String getIdResource() {
        updateIdResource(false);
        return idResource;
    }

    private String getAPIByLevel(String level) {
        // Only missionlog has its own API; every other level uses biotic.
        switch (level) {
            case "missionlog":
                return "missionlog";
        }
        return "biotic";
    }

    public String getLevelPath(String api) {
        // Asks the parent for its resource path extended with this item's level name. This
        // recurses up to the first provider that is not a LevelItem, which contributes an empty
        // string. Any LevelItem parent must be an APILevelItem, or the cast throws
        // ClassCastException.
        if (getParentProvider() instanceof LevelItem) {
            return ((APILevelItem) getParentProvider()).getResourcePath(api, getLevel().getName());
        }
        return "";

    }

    public String getResourcePath(String api) {
        // Example: a root with id 1, a fishstation with id 3 and a catchsample with id 7 give /1,
        // then /1/fishstation/3, then /1/fishstation/3/catchsample/7.
        return getLevelPath(api) + "/" + getIdResource();
    }

    public String getURLLevelName(String level) {
        // Maps missionlog to the URL segment log; other level names are used unchanged.
        switch (level) {
            case "missionlog":
                return "log";
        }
        return level;
    }

    public String getResourcePath(String api, String level) {
        return getResourcePath(api) + "/" + getURLLevelName(level);
    }

    public String getResourceURL() {
        // URL of this item itself; getLevelURL gives the URL of the collection it belongs to.
        String api = getAPIByLevel(getLevel().getName());
        return apiMgr().apiURLByRes(getResourcePath(api), api);
    }

    public String getLevelURL() {
        String api = getAPIByLevel(getLevel().getName());
        return apiMgr().apiURLByRes(getLevelPath(api), api);
    }

    protected APIBioticManager apiMgr() {
        return ((NMDBIOSystemArea) getSystemArea()).getApiMgr();
    }

    private boolean isIdResourceChanged() {
        // True when the current key maps to a different id from the cached one, that is, a key
        // field was edited after the id was fixed.
        return (!getObjectIdResource().equals(getIdResource()));
    }

    Collection<LevelItem> getUsedListValues(String f) {
        // Collects field f across every sibling at this level, this item included, as a set of the
        // list items already in use.
        ILevelItemProvider pr = getParentProvider();
        return pr.getLevelItemsAtSubLevel(getLevel().getName()).stream().map(li -> (LevelItem) li.getValue(f)).collect(Collectors.toSet());
    }

    @Override
    public void onBeforeSave() {

        // Unedited items need no pre-save step.
        if (!isEdited()) {
            return;
        }

        // Runs only when the key changed and isDuplicateKey returns false.
        if (!(!isIdResourceChanged() || isDuplicateKey())) {
            if (avoidIndexError()) {

                // Save once with a temporary free key value, then restore the wanted key
                for (Field f : getLevel().getFields()) {
                    // Each key field in turn gets a free value and is saved to the URL of the
                    // cached old id, which moves the id to the free key. The field then gets its
                    // wanted value back and is marked edited, so the following save puts it again.
                    if (!f.isKey()) {
                        continue;
                    }
                    Object newVal = null;
                    Object oldVal = getValue(f.getName());
                    if (f.getType().equals(Field.FieldType.ftInt)) {
                        Integer val = getValueAsInteger(f.getName());
                        // A null integer key is left as it is.
                        if (val == null) {
                            continue;
                        }
                        // The free integer is one above the largest value of this field among the
                        // siblings; a max of 5 gives 6.
                        newVal = getParentProvider().getFieldGroupValue(getLevel().getName(), f.getName(), "max", "", "").intValue() + 1;
                    } else if (f.getType().equals(Field.FieldType.ftList)) {
                        // Takes the first selectable list item that no sibling uses; when none is
                        // free the key is set to null.
                        Collection cl = getUsedListValues(f.getName());
                        List<LevelItem> items = getValueList(f);
                        newVal = items.stream().filter(l -> (!cl.contains(l))).findFirst().orElse(null);
                    }

                    this.setValue(f.getName(), newVal);

                    // Exceptions from the temporary save are discarded, so the wanted value is
                    // still restored afterwards.
                    try {
                        this.save((LevelItemSaveNotify) null);
                    } catch (Throwable e) {

                    }

                    this.setValue(f.getName(), oldVal);
                    this.setEdited(f.getName(), true);
                }
            }
        }
    }

    /**
     * Enables the temporary-key save for every level by default; subclasses can narrow it.
     */
    protected boolean avoidIndexError() {
        return true;
    }

    @Override
    public void internalsave() {
        // A new item fixes its id from the current key first, then posts to the path from
        // getPostPath.
        if (isNue()) {
            updateIdResource(true);
            String api = getAPIByLevel(getLevel().getName());
            String url = apiMgr().apiURLByRes(getPostPath(api), api);
            apiMgr().postObjectByURL(url, obj, epochGMTMilli);
            updateEpochGMTMilli();
        } else if (isEdited()) {
            // Checked before the put, because the put goes to the URL of the cached id; the id
            // moves to the new key only after the put.
            boolean idResChanged = this.isIdResourceChanged();

            apiMgr().putObjectByURL(getResourceURL(), obj, epochGMTMilli);
            updateEpochGMTMilli();
            if (idResChanged) {
                updateIdResource(true);
            }
        }
    }

    protected String getPostPath(String api) {
        return getLevelPath(api);
    }

    @Override
    public void delete() {
        // An item that was never saved has no server copy, so only the local delete runs.
        if (!isNue()) {
            apiMgr().deleteObjectByURL(getResourceURL(), epochGMTMilli);
        }
        super.delete();
    }

    @Override
    public void setValueInternal(String f, Object value) {

        String prop = f;
        Field field = this.getLevel().fieldByName(f);
        String etter = "set" + StrUtils.capitalizeFirstLetter(prop);

        // Only properties declared on the API object's class are written; other fields are
        // ignored. A non-null list item becomes its key, passed through resolveKeyValue for key
        // fields and BioticAPIHandler.sdt otherwise. Dates and times become formatted strings,
        // integers become BigInteger and doubles become BigDecimal.
        if (Refl.hasDeclaredField(obj.getClass(), prop)) {
            if (value != null) {
                switch (field.getType()) {
                    case ftList: {
                        String k = ((LevelItem) value).getKey();
                        value = field.isKey() ? resolveKeyValue(field, k) : BioticAPIHandler.sdt(k);
                        break;
                    }
                    case ftDate: {
                        value = IMRdate.formatDate((Date) value);
                        break;
                    }
                    case ftTime: {
                        value = IMRdate.formatTime((Date) value);
                        break;
                    }
                    case ftInt: {
                        value = BigInteger.valueOf((Integer) value);
                        break;
                    }
                    case ftFloat: {
                        value = BigDecimal.valueOf((Double) value);
                        break;
                    }
                }
            }
            // A key field set before the id was cached first caches the id from the current key.
            // It then clears the cached key and this field's stored value, so both are taken from
            // the object again.
            if (field.isKey() && (idResource == null)) {
                updateIdResource(false);
                key = null;
                valueMap.remove(field.getName());
            }
            Refl.invoke(obj, etter, value);

        }

    }

    /**
     * List item returned when a code matches none of the field's list items. Its description
     * fields read "#REF! code:" followed by the code, and every other field is null.
     */
    class ErrorKey extends LevelItem {

        String code;

        public ErrorKey(String code) {
            super(null, null);
            this.code = code;
        }

        @Override
        public String getKey() {
            return code;
        }

        @Override
        public String getValueAsString(String f, String unitTo) {
            if (f.startsWith("description")) {
                return "#REF! code:" + code;
            }
            return null;
        }

    }

    @Override
    public Object getValueInternal(String f) {
        // Without an API object every field is null. Fields not defined on the level, or not
        // declared on the object's class, go to the superclass.
        if (obj == null) {
            return null;
        }
        Field field = this.getLevel().fieldByName(f);
        if (field == null) {
            return super.getValueInternal(f);
        }
        String getter = "get" + StrUtils.capitalizeFirstLetter(f);

        if (Refl.hasDeclaredField(obj.getClass(), f)) {
            Object o = Refl.invoke(obj, getter);
            if (o != null) {
                switch (field.getType()) {
                    case ftList: {

                        // A list value is mapped back by looking up the sdtv form of the object's
                        // value among the field's items. The result is null for an empty list or
                        // the text "null", and an ErrorKey for a non-empty code with no match.
                        List<LevelItem> l = getValueList(field);
                        if ((l == null) || l.isEmpty()) {
                            return null;
                        }
                        String lookupKey = BioticAPIHandler.sdtv(o);
                        if (lookupKey.equals("null")) {
                            return null;
                        }
                        LevelItem refItem = LevelItem.lookupLevelItemByKey(getValueList(field), lookupKey);
                        if (refItem != null) {
                            return refItem;
                        } else {
                            if (!lookupKey.isEmpty()) {
                                return new ErrorKey(lookupKey);
                            }
                        }
                        return null;
                    }
                    case ftDate: {
                        return IMRdate.strToDate(o.toString());
                    }
                    case ftTime: {
                        return IMRdate.strToTime(o.toString());
                    }
                    case ftInt: {
                        // Integers and floats are unwrapped from BigInteger and BigDecimal; any
                        // other type is converted from its text by Conversion.
                        if (o instanceof BigInteger) {
                            return ((BigInteger) o).intValue();
                        }
                        return Conversion.safeStringtoIntegerNULL(o.toString());
                    }
                    case ftFloat: {
                        if (o instanceof BigDecimal) {
                            return ((BigDecimal) o).doubleValue();
                        }

                        return Conversion.safeStringtoDoubleNULL(o.toString());
                    }
                }
            }
            return o;
        } else {
            return super.getValueInternal(f);
        }

    }

    /**
     * Hook for key list fields. By default it passes the item key through unchanged, while non-key
     * list fields go through BioticAPIHandler.sdt instead.
     */
    protected Object resolveKeyValue(Field f, String k) {
        return k;
    }

}
