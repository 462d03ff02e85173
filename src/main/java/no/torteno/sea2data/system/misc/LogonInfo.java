/*
 * Holds one set of connection details: host, user name, password and a reader flag. All four are
 * set by the constructor and read through getters, but the fields are package-private and not
 * final, so code in the same package can still change them.
 */
package no.torteno.sea2data.system.misc;

public class LogonInfo
{  
    String host;
    String userName;
    String password;
    Boolean asReader;
    

    public LogonInfo(String host, String userName, String password, Boolean asReader)
    {
        this.host = host;
        this.userName = userName;
        this.password = password;
        this.asReader = asReader;
    }

    public Boolean getAsReader()
    {
        return asReader;
    }

    public String getHost()
    {
        return host;
    }

    public String getPassword()
    {
        return password;
    }

    public String getUserName()
    {
        return userName;
    }

   

    
  
   
}
