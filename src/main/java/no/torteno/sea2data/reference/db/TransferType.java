/*
 * Kinds of transfer: moving ownership of originals, or copying everything, originals only, or
 * copies only.
 */
package no.torteno.sea2data.reference.db;

public enum TransferType {

    OWNERSHIP_OF_ORIGINAL,
    COPY_OF_ALL,
    COPY_OF_ORIGINAL,
    COPY_OF_COPY,
}
