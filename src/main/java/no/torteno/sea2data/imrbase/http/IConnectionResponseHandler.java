package no.torteno.sea2data.imrbase.http;

import java.net.HttpURLConnection;

/**
 * Implementations decide what counts as success; REST throws WebServiceException carrying any
 * non-null message they return.
 */
public interface IConnectionResponseHandler {

    /**
     * callback for receiving data and status from a connection 
     * returns an error message, or null when success. 
     *
     * @param con
     * @param verb operation
     * @param data optional data sent
     * @return
     */
    public String formatResponse(final HttpURLConnection con,String verb,String data);

}
