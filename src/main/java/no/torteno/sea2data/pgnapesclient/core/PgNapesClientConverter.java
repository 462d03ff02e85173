/*
 * Static wrappers around the api package: logon calls Mgr.connect with a user name and password,
 * and the two export methods call ExportEchoUtils.export for a cruise into a named file.
 */
package no.torteno.sea2data.pgnapesclient.core;

import api.ExportEchoUtils;
import api.Mgr;

public class PgNapesClientConverter {
    
    
    /**
     * Success is judged by the result of Mgr.connect; the outcome is printed to standard output.
     */
    public static Boolean logon(String userName,String userPassword) {
        if (Mgr.connect(userName, userPassword)) {
            System.out.println("Connected...");
            return true;
        } else {
            System.out.println("Connection failed.");
            return false;
        }
    }
    
    /**
     * The two exports differ only in the fourth argument, true for LUF20 and false for LUF5; the
     * third is null in both.
     */
    public static void exportLUF20(String cruise,String fileName) {
        ExportEchoUtils.export(fileName, cruise, null, true);
    }
    
     public static void exportLUF5(String cruise,String fileName) {
        ExportEchoUtils.export(fileName, cruise, null, false);
    }   
}
