/*
 * Country lookup record, exposed as an id and a name.
 */
package levelitem;

public interface ICountryBO {
    public String getCountryid();

    public String getCountryname();

}
