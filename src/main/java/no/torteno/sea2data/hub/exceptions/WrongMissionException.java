/*
 * Checked exception that carries only a message text.
 */
package no.torteno.sea2data.hub.exceptions;

public class WrongMissionException extends Exception{
    
    public WrongMissionException(String message) {
        super(message);
    }
}
