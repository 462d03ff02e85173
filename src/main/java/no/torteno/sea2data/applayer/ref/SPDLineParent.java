/*
 * Lets an object list its child SPDLine records by a one-character id and append new ones.
 */
package no.torteno.sea2data.applayer.ref;

import java.util.List;

public interface SPDLineParent {

    public List<SPDLine> getLines(char id);

    public SPDLine insertLine(char id);
}
