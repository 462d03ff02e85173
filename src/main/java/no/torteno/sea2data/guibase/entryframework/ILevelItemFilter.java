/*
 * Narrows a list of level items to those matching a key string.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.List;

public interface ILevelItemFilter {

    List<LevelItem> filter(final String filterKeys, final List<LevelItem> levelItems);
}
