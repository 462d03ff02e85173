package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * A person who may log on (username and password) or take part in a cruise.
 * setPwd stores the SHA-256 hex of the given clear text, so getPwd always gives the stored (hashed)
 * form; a hash read from the database goes in through setEncryptedPwd (mapper: pwd AS encryptedPwd).
 */
public class PersonVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String firstname;
    private String familyname;
    private String username;
    private Integer employee_no;
    private String email;

    public PersonVO() {
        super("Person", null, "1.0.7");
    }

    /**
     * Reference constructor that only sets the id.
     */
    public PersonVO(String id) {
        this();
        setId(id);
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(Integer employee_no) {
        this.employee_no = employee_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String pwd;

    public String getPwd() {
        return pwd;
    }

    /**
     * @param pwd the password in clear text; null clears it
     */
    public void setPwd(String pwd) {
        // Null stays null instead of being hashed. A value that is already a hash would be hashed
        // again here, so stored hashes must go in through setEncryptedPwd.
        this.pwd = pwd == null ? null : DigestUtils.sha256Hex(pwd);
    }

    /**
     * Gives the same field as getPwd, so both return the hashed form.
     */
    public String getEncryptedPwd() {
        return pwd;
    }

    /**
     * Stores the value as given, with no hashing.
     */
    public void setEncryptedPwd(String encryptedPwd) {
        this.pwd = encryptedPwd;
    }

    /**
     * First name and family name, e.g. "Ola Nordmann".
     */
    public String getDescription() {
        // Trimming drops the separating space when a part is missing. A null firstname with
        // familyname "Nordmann" gives "Nordmann", and both null give "".
        return ((firstname == null ? "" : firstname) + " " + (familyname == null ? "" : familyname)).trim();
    }

    @Override
    public String description() {
        return getDescription();
    }
}
