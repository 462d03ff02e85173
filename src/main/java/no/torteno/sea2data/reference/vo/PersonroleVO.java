/*
 * Ties a person to a role in a database as a BaseVO, and keeps the person's names, employee
 * number, password, privilege level, role name and description alongside the three ids.
 * description() turns the database and role ids into text through ISP lookups, so its result
 * depends on those records being found when it is called.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.db.ISP;

/**
 *
 * The database we are logged on it is used to do login , the rest of info is
 * keep for convenient
 */
public class PersonroleVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_person;
    private String id_role;
    private String id_database;
    private String databasename;
    private String firstname;
    private String familyname;
    private Integer employee_no;
    private String pwd;
    private Integer privelige_level;
    private String name;
    private String description;


    /**
     * Constructor
     */
    public PersonroleVO() {
        // Passes PersonVO.class to BaseVO, where most VOs in this package pass null.
        super("Person role", PersonVO.class, "1.0.7");
    }

    /**
     * Copies only the given person's id into id_person; names and the other person fields stay
     * null until set.
     */
    public PersonroleVO(PersonVO vo) {
        this();
        id_person = vo.getId();
    }

    public String getId_person() {
        return id_person;
    }

    public void setId_person(String id_person) {
        this.id_person = id_person;
    }

    public String getId_role() {
        return id_role;
    }

    public void setId_role(String id_role) {
        this.id_role = id_role;
    }

    public String getId_database() {
        return id_database;
    }

    public void setId_database(String id_database) {
        this.id_database = id_database;
    }

    public String getDatabasename() {
        return databasename;
    }

    public void setDatabasename(String databasename) {
        this.databasename = databasename;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    /**
     * Plain concatenation: familyname "A" and firstname "B" give "A, B", while an unset part shows
     * up as the text "null", as in "null, B".
     */
    public String getFullname() {
        return familyname + ", " + firstname;
    }

    public Integer getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(Integer employee_no) {
        this.employee_no = employee_no;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrivelige_level() {
        return privelige_level;
    }

    public void setPrivelige_level(Integer privelige_level) {
        this.privelige_level = privelige_level;
    }


    @Override
    public String description() {
        // Both ids are required: with either one missing the result is "" and no lookup is made.
        // Otherwise a database description "X" and a role description "Y" give "X Y".
        if ((id_database != null) && (id_role != null)) {
            return ISP.lookupDescription(id_database, DatabaseVO.class)  + " " + ISP.lookupDescription(id_role, RoleVO.class);
        } else {
            return "";
        }
    }
}
