package no.torteno.sea2data.guibase.entryframework;

import org.dom4j.Element;

/** Basic implementation of IName interface. */
public class NameSupport implements IName {

    String name;
    String description;
    private String[] aliasTokens = null;
    
    public NameSupport(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public NameSupport() {
        this("","");
    }    
    
    public NameSupport load(Element elm) {
        name = elm.attributeValue("name");
        description = elm.attributeValue("description");
        // Description is never null after loading; name can be.
        if (description==null) description="";
        return this;
    }  
    
    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString(){
        return getDescription();
    }    
    
    /** Used typically in translative contexts, where a systemarea should refer to objects in a prior/other
     * system area. For example a vessel number renamed from N123ABC to N456BCD across different local versions 
     * of the tables.
     */
    public boolean equalsByName(String name){
        // Equals original or one of the aliases
        if (getName() != null && getName().equals(name)) {
            return true;
        }
        if (aliasTokens != null) {
            for (String tok : aliasTokens) {
                // Aliases come from setAlias, split on ';', e.g. "A;B" gives two aliases.
                if (tok.equals(name)) return true;
            }
        }
        return false;                
    }
    
    public void setAlias(String alias) {
        if (alias!=null) aliasTokens = alias.split(";");
    }    
}
