/*
 * Collects filter entries and derives SQL join text from them. Each entry is a six-element string
 * list added through setCqlfiltertext. getJoinclause later reads the attribute name and type from
 * each entry. The class name and global where flag are kept alongside the entries but take no part
 * in building the join.
 */
package no.torteno.sea2data.core.bo;

import java.util.ArrayList;
import java.util.List;

public class FilterBO {

    private String clazzname = "";
    private Boolean globalwhereclause = true;
    private List<List<String>> cqlfiltertexts = new ArrayList<>();
    private String joinclause = "";

    public String getClazzname(){
        return clazzname;
    }

    public void setClazzname(String clazzname){
        this.clazzname = clazzname;
    }

    public Boolean getGlobalwhereclause(){
        return globalwhereclause;
    }

    public void setGlobalwhereclause(Boolean globalwhereclause){
        this.globalwhereclause = globalwhereclause;
    }

    /**
     * The join text is rebuilt from scratch on every call, and only entries whose attribute type
     * is exactly "UDP" contribute. For example, the name "depth" adds " join udp_value as uvdepth
     * on p.id = uvdepth.id_guid ", so a query using it needs a table aliased p.
     */
    public String getJoinclause(){
        joinclause = "";
        for (List<String> list : cqlfiltertexts){
            String attributename = list.get(0);
            String attributetype = list.get(2);

            if (attributetype.equals("UDP")){
                joinclause = joinclause + " join udp_value as uv" + attributename + " on p.id = " + "uv" + attributename + ".id_guid ";
            }
        }
        return joinclause;
    }

    public List<List<String>> getCqlfiltertexts(){
        return cqlfiltertexts;
    }

    /**
     * A new list replaces the old one, so a list obtained earlier from getCqlfiltertexts keeps its
     * old entries.
     */
    public void clearCqlfiltertexts(){
        this.cqlfiltertexts = new ArrayList<>();
    }

    /**
     * Entry order is name, variable type, attribute type, SQL alias, filter text, comment;
     * getJoinclause depends on the name being at index 0 and the type at index 2.
     */
    public void setCqlfiltertext(String attributename, String variabletype, String attributetype, String sqlalias, String cqlfiltertext, String aComment){
        List<String> aCql = new ArrayList<>();
        aCql.add(attributename);
        aCql.add(variabletype);
        aCql.add(attributetype);
        aCql.add(sqlalias);
        aCql.add(cqlfiltertext);
        aCql.add(aComment);
        cqlfiltertexts.add(aCql);
    }
}
