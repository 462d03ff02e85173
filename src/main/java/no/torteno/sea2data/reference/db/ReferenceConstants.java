/*
 * Holds the reference schema's name as a constant.
 */
package no.torteno.sea2data.reference.db;

/**
 * 
 * * Constants
 * 
 */
public interface ReferenceConstants {

	public static final String SCHEMA_NAME = "nmdreference";

}
