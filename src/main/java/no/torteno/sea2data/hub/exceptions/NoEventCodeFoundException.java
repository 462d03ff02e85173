/*
 * Thrown when an event code has no entry in the event code mapping; it carries no message.
 */
package no.torteno.sea2data.hub.exceptions;

public class NoEventCodeFoundException extends HubException {
    
    public NoEventCodeFoundException() {
        super();
    }
}
