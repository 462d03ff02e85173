/*
 * A named level in a tree of levels that lists its fields and sub-levels; it can find a level by
 * name anywhere below it and look up field descriptions.
 */
package no.torteno.sea2data.imrbase.level;

import java.util.List;

public interface ILevel extends ILevelProvider{
    public String getLevelDescription();

    public String getLevelName();

    public List<String> getLevelNames();

    public ILevel getLevelByName(String name);

    public Boolean isTestLevel();

    public IField getField(String fieldName);

    public List<IField> getLevelFields();
    
    @Override
    default ILevel findDescendentLevel(String level) {
        // A level matches itself before its sub-levels are searched.
        if (getLevelName().equals(level)) {
            return this;
        }
        return ILevelProvider.super.findDescendentLevel(level);
    }

    default String getFieldDescr(String field) {
        final IField f = getField(field);
        if (f == null) {
            // An unknown field gives an empty description rather than null.
            return "";
        }
        return f.getFieldDescription();
    }
}
