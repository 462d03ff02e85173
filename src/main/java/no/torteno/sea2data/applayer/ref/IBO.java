package no.torteno.sea2data.applayer.ref;

import java.util.List;

import no.torteno.sea2data.imrbase.level.ILevel;

/**
 * Common contract for the reference objects. IFixedCoastalStationBO, INationBO, IPlatformBO,
 * IRefBO and ISpeciesBO extend it, while IIndividualListBO, IPlatformCodeBO and ITableBO do not.
 */
public interface IBO {

	public String getKey();

	/**
	 * Get a description from key
	 *
	 * @param lang
	 * @return
	 */
	public String getValueAsTableDescription(String lang);

	public String getAdress();

	public IRefSys getRefSys();

	/**
	 * Compare object values - persistent properties only
	 *
	 * @param object
	 * @return
	 */
	public boolean hasSameContent(IBO object);

	/**
	 * Make a deep copy the BO
	 *
	 * @param from BO object to copy from
	 */
	public void copyFrom(IBO from);

	/**
	 * Delete an object
	 */
	public void delete();

	/**
	 * Save changes
	 */
	public void save();

	/**
	 * Get other objects at same level
	 *
	 * @param property
	 * @return
	 */
	public List<IBO> getLevelObjects(String property);

	public ILevel getLevel();

	public String getKeyAsString();

	/**
	 * Ensure all properties are read from DB. Avoid properties owned by
	 * memory only to be saved to DB, including dirty data.
	 */
	public void clearCache();

	public String getDict();
}
